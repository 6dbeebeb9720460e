/*
 * Loads per-category counts for the user's pig farm and shows them in a grid, where each cell
 * opens a detail screen. initView wires the grid and immediately calls search(), which checks the
 * network, then on a worker thread reads the farm key from the user_login_info preferences and
 * calls search on the WarnRemind model. The reply returns through handler to handlerSearch on the
 * main thread. handlerSearch turns the list into AccountAnalysisBean items, gives them to the
 * adapter and keeps them in items for click lookups. Tapping a cell passes its pk and name to
 * SsyjActivity through jumpToDetailUI.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.WarnRemindAdapter;
import com.zenronia.byz.bean.AccountAnalysisBean;
import com.zenronia.byz.model.IWarnRemind;
import com.zenronia.byz.model.WarnRemind;
import com.zenronia.byz.model.WorkParameterBean;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WarnRemindActivity extends Activity implements View.OnClickListener {
	TextView titleTV;
	ImageView backIV, leftmeunIV;
	SharedPreferencesUtil sp;
	private GridView gridview;
	IWarnRemind warnRemind;
	/**
	 * Replaced on each successful search and read by position in the click listener, so it must
	 * hold the same rows, in the same order, as the adapter.
	 */
	List<AccountAnalysisBean> items;
	private WarnRemindAdapter adapter;
	ProgressDialog progressDialog;
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warn_remind_show);
		initView();
	}

	public void initView() {
		sp = new SharedPreferencesUtil(WarnRemindActivity.this,
				"user_login_info");
		findViewById(R.id.ib_back).setOnClickListener(this);
		leftmeunIV = (ImageView) findViewById(R.id.ib_home);
		titleTV = (TextView) findViewById(R.id.tv_title);
		gridview = (GridView) findViewById(R.id.gridview);
		adapter = new WarnRemindAdapter(this, R.layout.bjtx_list_item);
		gridview.setAdapter(adapter);
		gridview.setEnabled(true);
		warnRemind = new WarnRemind();
		titleTV.setText("可上市数");
		leftmeunIV.setVisibility(View.GONE);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position can index items directly because items is the same list last passed to
				// the adapter.
				AccountAnalysisBean item = items.get(position);
				// A cell with an empty pk shows a server-error toast instead of opening the detail
				// screen.
				if (!item.getIdSring().isEmpty()) {
					jumpToDetailUI(item.getIdSring(), item.getNameString());
				} else {
					Toast.makeText(WarnRemindActivity.this, "服务端异常，未获取到主键",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		search();

	}

	public void search() {
		if (check()) {
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				public void run() {
					String pk_pigfarmString = sp.getString("pk_pig_farm_key");
					// A missing farm key ends the search on the worker. The toast and dialog
					// dismissal are posted to the main thread, and no message is sent, so
					// handleMessage does not run.
					if (pk_pigfarmString == null) {
						handler.post(new Runnable() {
							public void run() {
								ToastUtil
										.showToast(WarnRemindActivity.this, "用户信息验证失败!");
								hideSearchLoadingDialog();
							}
						});
					} else {
						new MyApplication();
						JSONObject result = warnRemind.search(pk_pigfarmString);
						Message msg = handler.obtainMessage();
						msg.obj = result;
						msg.what = MSG_SEARCH_SUCCESS;
						handler.sendMessage(msg);
					}
				}
			}).start();
		}
	}

	public boolean isOnLine() {
		boolean ifHasNet = true;
		if (!NetworkUtil.checkNetConn(WarnRemindActivity.this)) {
			ToastUtil.showToast(WarnRemindActivity.this, "网络未连接,请检查网络配置!");
			return false;
		}
		return ifHasNet;
	}

	/**
	 * There is no input to validate on this screen, so only connectivity decides whether search()
	 * proceeds.
	 */
	boolean check() {
		boolean result = false;
		return result = isOnLine();
	}

	private android.os.Handler handler = new android.os.Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if (WarnRemindActivity.this != null) {
					ToastUtil.showToast(WarnRemindActivity.this, "查询失败!");
				}
				break;
			}
			// Runs for both message kinds, so the loading dialog from search() closes after any
			// reply.
			hideSearchLoadingDialog();
		}
	};

	void handlerSearch(JSONObject result) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(
							result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							// A missing element 1 or "list" throws JSONException. The grid then
							// keeps its previous contents and 查询失败! is shown.
							jsonArray = jsonArray.getJSONObject(1).getJSONArray(
									"list");
							if (jsonArray != null) {
								// Example: a list [{pk:"a1",name:"X",count:"12"}] yields one bean
								// with id a1, name X and value 12, shown as a single cell.
								items = new ArrayList<AccountAnalysisBean>();
								for (int i = 0; i < jsonArray.length(); i++) {
									AccountAnalysisBean accountAnalysisBean = new AccountAnalysisBean();
									JSONObject son = jsonArray.getJSONObject(i);
									accountAnalysisBean.setIdSring(son
											.optString("pk"));
									accountAnalysisBean.setNameString(son
											.optString("name"));
									accountAnalysisBean.setValueString(son
											.optString("count"));
									items.add(accountAnalysisBean);
								}
								adapter.addDatas(items, true);
							}
							// The rspDesc toast is shown after a successful load even when the
							// list is empty.
							if (WarnRemindActivity.this != null) {
								ToastUtil.showToast(WarnRemindActivity.this,
										rspDesc, 1);
							}
						} else {
							if (WarnRemindActivity.this != null) {
								ToastUtil.showToast(WarnRemindActivity.this,
										rspDesc);
							}
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			} else {
				String error = result.optString("result");
				if (WarnRemindActivity.this != null) {
					ToastUtil.showToast(WarnRemindActivity.this, error);
				}
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	/**
	 * The detail screen receives the pk and the display name as the pk and title of a
	 * WorkParameterBean, under "Bean".
	 */
	void jumpToDetailUI(String idSring, String nameString) {
		Intent intent = new Intent(this, SsyjActivity.class);
		WorkParameterBean bean = new WorkParameterBean();
		bean.setPk(idSring);
		bean.setTitle(nameString);
		intent.putExtra("Bean", bean);
		startActivity(intent);
	}

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil
				.dialogProgress(this, "正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog() {
		// Dismisses only a dialog that exists and is still showing, so a call when the dialog was
		// never shown or is already closed does nothing.
		if (this != null && progressDialog != null
				&& progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		default:
			break;
		}
	}

}
