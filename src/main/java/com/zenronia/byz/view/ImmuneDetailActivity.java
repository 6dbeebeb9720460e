/*
 * Shows a list of values for one immune record passed in the launching intent. onCreate builds the
 * views and starts a search. search runs the remote query on a worker thread and posts the JSON
 * reply to handler. The handler then parses it on the main thread through handlerSearch, fills the
 * adapter and dismisses the progress dialog. A failed parse posts a second, fail message that
 * shows a toast, and a destroyed flag set in onDestroy makes the handler drop any reply that
 * arrives after the screen has closed.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.ImmuneDetailAdapter;
import com.zenronia.byz.bean.AccountAnalysisBean;
import com.zenronia.byz.model.ImmuneBean;
import com.zenronia.byz.model.IImmune;
import com.zenronia.byz.model.Immune;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImmuneDetailActivity extends Activity implements
		android.view.View.OnClickListener {
	ProgressDialog progressDialog;
	IImmune immune;
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	ImageView backIV;
	TextView titleTV;
	private ListView listView;
	private ImmuneDetailAdapter adapter;
	List<AccountAnalysisBean> items;
	/**
	 * Read from the intent in initView before search runs; the worker thread dereferences it, so
	 * the activity must be started with an "immuneBean" extra.
	 */
	ImmuneBean immuneBean = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.immune_detail);
		initView();
	}

	/**
	 * Set in onDestroy and checked first in handleMessage, so a reply a worker thread posts after
	 * destruction is discarded instead of reaching the adapter and toasts.
	 */
	private boolean destroyed = false;

	@Override
	protected void onDestroy() {
		destroyed = true;
		// Drops replies already queued and closes the dialog; a message posted later is still
		// caught by the destroyed flag.
		handler.removeCallbacksAndMessages(null);
		hideSearchLoadingDialog();
		super.onDestroy();
	}

	public void initView() {
		findViewById(R.id.backIV).setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.titleTV);

		listView = (MyListView) findViewById(R.id.listview);
		adapter = new ImmuneDetailAdapter(this);
		listView.setAdapter(adapter);

		String title = getIntent().getStringExtra("title");
		immuneBean = (ImmuneBean) getIntent().getSerializableExtra("immuneBean");

		immune = new Immune();
		titleTV.setText(title);

		// Called last so the title, adapter, model and immuneBean are all set before the query
		// reads them.
		search();
	}

	/**
	 * 在后台线程中查询明细数据
	 */
	public void search() {
		if (check()) {
			showSearchLoadingDialog();

			new Thread(new Runnable() {
				@Override
				public void run() {
					// The query blocks, so it runs off the main thread; a null result is still
					// posted as MSG_SEARCH_SUCCESS, and handlerSearch turns it into a fail
					// message.
					JSONObject result = immune.searchDetail(immuneBean.getDbilldate(),immuneBean.getPk_pigpen(), immuneBean.getPk_vtype());
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	public boolean isOnLine() {
		boolean isOnLine = true;
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			isOnLine = false;
		}
		return isOnLine;
	}

	boolean check() {
		return isOnLine();
	}

	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper and
	 * its callbacks may touch views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (destroyed)
				return;
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;

			case MSG_SEARCH_FAIL:
				if (handler != null) {
					ToastUtil.showToast(ImmuneDetailActivity.this, "查询失败!");
				}
				break;

			default:
				break;
			}
			// Runs after every message, so a failed parse hides the dialog for the success message
			// and again for the fail message; the isShowing check makes the second call do
			// nothing.
			hideSearchLoadingDialog();
		};

	};

	void handlerSearch(JSONObject result) {
		if (result != null) {
			String status = result.optString("status");
			if (status.equals("1")) {
				try {
					// The result string is a JSON array. Element 0 carries rspCode and rspDesc,
					// and element 1 carries the payload with its list. A missing element throws
					// JSONException, which is logged and reported as a failed search.
					JSONArray jsonArray = new JSONArray(result
							.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");

						// 当rspCode 为0000是说明调取成功 .
						if (success.equals("0000")) {

							JSONObject jsonContent = jsonArray
									.getJSONObject(1);
							JSONArray bodyArray = jsonContent.getJSONArray("list");
							if (bodyArray != null) {
								items = new ArrayList<AccountAnalysisBean>();
								for (int i = 0; i < bodyArray.length(); i++) {
									AccountAnalysisBean bean = new AccountAnalysisBean();
									// Only the "indno" field of each list entry is kept, as the
									// bean's value string; an empty list still passes an empty
									// list to the adapter.
									bean.setValueString(bodyArray.getJSONObject(i).optString("indno"));
									items.add(bean);
								}
								adapter.addDatas(items,true);
							}

							if (this != null)
								ToastUtil.showToast(this, rspDesc, Toast.LENGTH_LONG);
						} else {
							if (this != null)
								ToastUtil.showToast(this, rspDesc);
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			} else {
				// 接口返回失败状态,显示错误信息
				String errorDesc = result.optString("result");
				if (this != null)
					ToastUtil.showToast(this, errorDesc);
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}

	/**
	 * Handles being called before any dialog was shown or after it was already dismissed.
	 */
	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIV:
			this.finish();
			break;
		default:
			break;
		}

	}

}
