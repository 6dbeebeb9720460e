/*
 * Shows the warning entries for the current farm. On creation it takes the screen title from the
 * launching intent. A worker thread then fetches warning data using the farm key held by the
 * application and passes the JSON to a main-thread handler. The handler parses the response into
 * WarningBean rows for WarningDetailAdapter, ends the pull-down indicator that matches the message
 * code, and dismisses the loading dialog. Tapping a row's record or production action parses farm
 * and pen values out of the row text and opens another screen, unless the user has the visitor
 * role.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.WarningDetailAdapter;
import com.zenronia.byz.model.IWarnRemind;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.model.WarnRemind;
import com.zenronia.byz.model.WarningBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YcmzttyjActivity extends Activity implements View.OnClickListener, PullDownView.OnPullDownListener,
		WarningDetailAdapter.MyProduction, WarningDetailAdapter.MyRecord {

	private final static int WHAT_DID_LOAD_DATA = 0;
	private final static int WHAT_DID_REFRESH = 1;
	private final static int WHAT_DID_MORE = 2;
	/**
	 * Static, so every instance shares it. initView resets it to WHAT_DID_LOAD_DATA, and its value
	 * is both the message code of the fetch result and what decides the addDatas flag.
	 */
	private static int WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;

	private Handler handler;
	ImageView backIV;
	TextView titleTV;
	ImageView leftmeunIV;
	ProgressDialog progressDialog;
	private PullDownView mPullDownView;
	private ListView listView;
	WarningDetailAdapter adapter;
	final int MSG_SEARCH_SUCCESS = 3, MSG_SEARCH_FAIL = 4,
			MSG_SEARCH_DETIAL_SUCCESS = 5;
	int currentPage = 1, pageNum = 10;
	int flag = 1;
	String id = "";
	PageInfo pageInfo;
	IWarnRemind warnRemind;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wran_remind_detail_show);
		// Built on the main thread in onCreate, so handleMessage runs there and may touch views;
		// the worker thread in searchDetail only sends it messages.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case WHAT_DID_LOAD_DATA:
					handlerSearchDetail((JSONObject) msg.obj);
					adapter.notifyDataSetChanged();
					mPullDownView.notifyDidLoad();
					break;

				case WHAT_DID_REFRESH:
					handlerSearchDetail((JSONObject) msg.obj);
					adapter.notifyDataSetChanged();
					mPullDownView.notifyDidRefresh();
					break;

				case WHAT_DID_MORE:
					handlerSearchDetail((JSONObject) msg.obj);
					adapter.notifyDataSetChanged();
					mPullDownView.notifyDidMore();
					break;
				case MSG_SEARCH_SUCCESS:
					break;
				case MSG_SEARCH_DETIAL_SUCCESS:
					handlerSearchDetail((JSONObject) msg.obj);
					break;

				case MSG_SEARCH_FAIL:
					ToastUtil.showToast(YcmzttyjActivity.this, "查询失败!");
					break;

				default:
					break;
				}
				// Runs after every message, including a MSG_SEARCH_FAIL that handlerSearchDetail
				// queued while handling a data message, so the dialog closes whichever path ran.
				hideSearchLoadingDialog();
			}
		};
		initView();
	}

	public void initView() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
		pageInfo = new PageInfo(pageNum, currentPage);
		pageInfo.currentPage = 1;
		pageInfo.pageNum = 10;
		mPullDownView = (PullDownView) findViewById(R.id.pulldownview);
		mPullDownView.setOnPullDownListener(this);
		backIV = (ImageView) findViewById(R.id.ib_back);
		leftmeunIV = (ImageView) findViewById(R.id.ib_home);
		titleTV = (TextView) findViewById(R.id.tv_title);
		backIV.setOnClickListener(this);
		leftmeunIV.setVisibility(View.GONE);
		warnRemind = new WarnRemind();
		listView = mPullDownView.getListView();
		adapter = new WarningDetailAdapter(this);
		adapter.setMyProduction(this);
		adapter.setMyRecord(this);
		listView.setAdapter(adapter);
		// Auto fetch is off, and onMore only ends the footer's loading, so no paging load is ever
		// started here.
		mPullDownView.enableAutoFetchMore(false, 1);
		// Expects "id" and "name" extras. If the activity is launched without extras, bundle is
		// null and getString throws.
		Bundle bundle = getIntent().getExtras();
		id = bundle.getString("id");
		String name = bundle.getString("name");
		titleTV.setText(name);
		searchDetail(id);
	}

	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	boolean check() {
		if (!isOnLine())
			return false;
		return true;
	}

	public void searchDetail(final String id) {
		if (!check())
			return;
		// Shown before the thread starts. It is hidden either by the handler or by the runnable
		// posted when the farm key is missing.
		showSearchLoadingDialog();
		new Thread(new Runnable() {

			@Override
			public void run() {
				MyApplication application = (MyApplication) getApplication();
				String PK_PIG_FARM = application.getPk_pigfarm();
				// No message is sent on this path, so the handler's closing hide would never run;
				// the posted runnable shows the toast and hides the dialog itself.
				if (PK_PIG_FARM == null) {
					handler.post(new Runnable() {
						public void run() {
							ToastUtil.showToast(YcmzttyjActivity.this, "用户信息验证失败!");
							hideSearchLoadingDialog();
						}
					});
					return;
				}  
					// The request is keyed by the application's farm key; the id parameter does
					// not reach it.
					JSONObject result = warnRemind.searchwaringinfo(PK_PIG_FARM);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					// Nothing here changes WHAT_LOAD_DATA_TYPE after initView, so this is
					// WHAT_DID_LOAD_DATA and the handler ends with notifyDidLoad.
					msg.what = WHAT_LOAD_DATA_TYPE;
					handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * Expects status "1" and a "result" string holding a JSON array: element 0 carries rspCode and
	 * rspDesc, and element 1 holds "list". For example,
	 * [{"rspCode":"0000"},{"list":[{"name":"A","pk_pigpen":"7"}]}] yields one row named A with pen
	 * key 7.
	 */
	void handlerSearchDetail(JSONObject result) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONArray array = jsonArray.getJSONObject(1).getJSONArray("list");
							if (array != null) {
								List<WarningBean> items = new ArrayList<WarningBean>();
								for (int i = 0; i < array.length(); i++) {
									WarningBean warningBean = new WarningBean();
									JSONObject json = array.getJSONObject(i);
									warningBean.setName(json.optString("name"));
									warningBean.setPk_pigpen(json.optString("pk_pigpen"));
									items.add(warningBean);
								}
								// addDatas gets false only for a paging load and true for the
								// initial load and for refresh.
								if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
									adapter.addDatas(items, false);
								} else {
									adapter.addDatas(items, true);
								}
							}
						} else {
							if (this != null) {
								ToastUtil.showToast(this, rspDesc);
							}
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					// A malformed array or a missing element throws here. The queued failure
					// message is handled after the current one and shows the failure toast.
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
				
			} else {
				// When status is not "1", "result" carries error text instead of the array, so it
				// is shown directly.
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}

	}
	
	void handlerSearch(List<WarningBean> items){
		adapter.addDatas(items, true);
	}


	void gotoShowUI() {
		flag = 1;
	}

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Collapses the pull header so a refresh indicator does not stay open after the load ends.
		if (mPullDownView != null && mPullDownView.isShown()) {
			mPullDownView.setHeaderHeight(0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onRefresh() {
		// A pull only closes the indicator; no data is fetched again.
		mPullDownView.notifyDidRefresh();
	}

	@Override
	public void onMore() {
		mPullDownView.notifyDidMore();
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

	@Override
	public void MyRecordItem(String item, int position) {
		Intent intent = new Intent();
		intent.setClass(YcmzttyjActivity.this, PigarchivesSownShowActivity.class);
		String cfarm = item;
		// Row text such as "Farm:A1\nPen:3" gives "A1": the first line, then the piece after the
		// first colon. Text without a newline is used whole. The -1 limit keeps a trailing empty
		// piece, so "Farm:" gives "" instead of failing on index 1.
		if (cfarm.indexOf("\n") != -1) {
			cfarm = cfarm.split("\n")[0];
			if (cfarm.indexOf(":") != -1) {
				cfarm = cfarm.split(":", -1)[1];
			}
		}
		MyApplication myApplication = ((MyApplication) getApplication());
		String role = myApplication.getRole().trim();
		// The role must be a numeric string; anything else makes parseInt throw.
		if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
			ToastUtil.showToast(this, R.string.visitor_no_auth);
		} else {
			// An empty farm value ends the tap silently, with no toast.
			if (TextUtils.isEmpty(cfarm)) {
				return;
			}
			intent.putExtra("cfarm", cfarm);
			startActivity(intent);
		}
	}

	@Override
	public void MyProductionItem(String item, int position) {
		Intent intent = new Intent();
		intent.setClass(YcmzttyjActivity.this, DielimtAddActivity.class);
		String cfarm = item;
		String pigpen = item;
		if (cfarm.indexOf("\n") != -1) {
			cfarm = cfarm.split("\n")[0];
			if (cfarm.indexOf(":") != -1) {
				cfarm = cfarm.split(":", -1)[1];
			}
		}
		// The second line, split after its colon, gives the pen: "Farm:A1\nPen:3" gives "3".
		// Without the limit, split drops trailing empty pieces, so "Pen:" has length 1 and stays
		// "Pen:". Text without a newline leaves pigpen as the whole item.
		if (pigpen.indexOf("\n") != -1) {
			pigpen = pigpen.split("\n")[1];
			if (pigpen.indexOf(":") != -1 && pigpen.split(":").length > 1) {
				pigpen = pigpen.split(":")[1];
			}
		}
		MyApplication myApplication = ((MyApplication) getApplication());
		String role = myApplication.getRole().trim();
		if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
			ToastUtil.showToast(this, R.string.visitor_no_auth);
		} else {
			if (TextUtils.isEmpty(cfarm)) {
				return;
			}
			intent.putExtra("cfarm", cfarm);
			intent.putExtra("flag", "0");
			intent.putExtra("pigpen", pigpen);
			// position must be a valid index into adapter.items, since the pen key is read from
			// the row bean rather than from the text.
			intent.putExtra("pk_pigpen", adapter.items.get(position).getPk_pigpen());
			startActivity(intent);
		}
	}

}
