/*
 * Shows a paged list of warning entries for the item named by the "id" and "name" extras. Each
 * query runs warnRemind.searchWarnRemindDetail on a new thread and posts the JSON to a Handler on
 * the main thread. The load type set by initView, onRefresh or onMore is captured per query, sent
 * back as Message.what and stored in handledLoadType. handlerSearchDetail then uses it to decide
 * whether to append or replace and whether to roll back the page. Pull-down refresh resets to page
 * 1, and auto-fetch-more advances one page. Adapter click callbacks parse the clicked row's text
 * for a farm and a pen, then open WeanAddActivity or PigarchivesSownShowActivity for users without
 * the visitor role.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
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
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DnyjActivity extends Activity implements View.OnClickListener,
		PullDownView.OnPullDownListener, WarningDetailAdapter.MyRecord,
		WarningDetailAdapter.MyProduction {
	ImageView leftmeunIV;
	ImageView backIV;// 返回
	TextView titleTV;// 标题
	 ProgressDialog progressDialog;
	/**
	 * These codes share the handler's switch with the load-type codes 0 to 2, so they must stay
	 * distinct from them.
	 */
	final int MSG_SEARCH_SUCCESS = 3;
	final int MSG_SEARCH_FAIL = 4;
	final int MSG_SEARCH_DETIAL_SUCCESS = 5;
	WarningDetailAdapter adapter;

	private PullDownView mPullDownView;
	SharedPreferencesUtil sp;
	PageInfo pageInfo;
	IWarnRemind warnRemind;

	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;
	/**
	 * Static, so every instance shares it. initView resets it to the initial-load code.
	 * searchDetail reads it to tag each query as an initial, refresh or more load.
	 */
	private static int WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
	/**
	 * Set from every handled message's what before dispatch, including MSG_SEARCH_FAIL (4). It
	 * tells handlerSearchDetail which kind of load produced the response.
	 */
	private int handledLoadType = WHAT_DID_LOAD_DATA;

	/**
	 * These only seed PageInfo; paging afterwards goes through pageInfo.currentPage.
	 */
	int currentPage = 1;
	int pageNum = 10;
	int flag = 1;
	private ListView listView;
	String id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wran_remind_detail_show);
		initView();
	}

	public void initView() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
		sp = new SharedPreferencesUtil(this, "user_login_info");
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
		mPullDownView.enableAutoFetchMore(true, 1);

		Intent it = getIntent();
		Bundle bundle = it.getExtras();
		// getExtras returns null when the Intent has no extras, and this call then throws. A
		// missing "name" leaves the title text null.
		String name = bundle.getString("name");
		id = bundle.getString("id");
		titleTV.setText(name);
		searchDetail(id);
	}

	/**
	 * Shows the offline toast itself, so callers only need to return.
	 */
	public boolean isOnLine() {
		boolean isTrue = true;
		if (!NetworkUtil.checkNetConn(this)) {
			isTrue = false;
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
		}
		return isTrue;
	}

	boolean check() {
		// 校验在线环境
		if (!isOnLine()) {
			return false;
		}
		return true;
	}

	// 查询详情
	public void searchDetail(final String id) {
		if (check()) {
			showSearchLoadingDialog();
			// Captured before the thread starts, so a later onRefresh or onMore changing the
			// static does not relabel this query's response.
			final int loadType = WHAT_LOAD_DATA_TYPE;
			new Thread(new Runnable() {
				@Override
				public void run() {
					String pk_pigfarmString = sp
							.getString("pk_pig_farm_key");
					// When the farm key is absent, no message is posted for this query.
					if (pk_pigfarmString == null) {
						ToastUtil.showToast(DnyjActivity.this, "用户信息验证失败!");
					} else {
						// Reads the shared pageInfo, whose currentPage was already set by
						// onRefresh or onMore.
						JSONObject result = warnRemind.searchWarnRemindDetail(
								pk_pigfarmString, id, pageInfo);
						Message msg = handler.obtainMessage();
						msg.obj = result;
						msg.what = loadType;
						handler.sendMessage(msg);
					}

				}
			}).start();
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Recorded before handlerSearchDetail runs, which reads it to choose between appending
			// and replacing.
			handledLoadType = msg.what;
			switch (msg.what) {
			case MSG_SEARCH_FAIL:
				ToastUtil.showToast(DnyjActivity.this, "查询失败!");
				break;
			case MSG_SEARCH_DETIAL_SUCCESS:
				handlerSearchDetail((JSONObject) msg.obj);
				break;
			case WHAT_DID_LOAD_DATA:
				handlerSearchDetail((JSONObject) msg.obj);
				// After the adapter updates, each load type ends the pull view's matching load,
				// refresh or more state.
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

			default:
				break;
			}
			// Runs for every message, including failures, and does nothing if the dialog is
			// already gone.
			hideSearchLoadingDialog();
		};
	};

	/**
	 * Expects status "1" and "result" as a JSON array string. Element 0 holds rspCode/rspDesc and
	 * element 1 holds "list". A missing element throws JSONException, reported as MSG_SEARCH_FAIL.
	 */
	void handlerSearchDetail(JSONObject jsonResult) {
		if (jsonResult != null) {
			if (jsonResult.optString("status").equals("1")) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(jsonResult.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);

						String successString = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						// Any other rspCode shows rspDesc, and the list is left as it was.
						if (successString.equals("0000")) {
							JSONObject object2 = jsonArray.getJSONObject(1);
							JSONArray jsonArray2 = object2.getJSONArray("list");
							if (jsonArray2 != null) {
								List<WarningBean> items = new ArrayList<WarningBean>();
								for (int i = 0; i < jsonArray2.length(); i++) {
									WarningBean warningBean = new WarningBean();
									JSONObject ob = jsonArray2.getJSONObject(i);
									// Only name and pk_pigpen are copied; the click handlers later
									// read pk_pigpen by position.
									warningBean.setName(ob.optString("name"));
								
									warningBean.setPk_pigpen(ob.optString("pk_pigpen"));
									items.add(warningBean);
								}
								// The second argument is false only for a load-more response and
								// true for initial and refresh loads.
								if (handledLoadType == WHAT_DID_MORE) {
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
				} catch (JSONException e) {
					e.printStackTrace();
					// The failure is posted, not handled inline, so it runs after this message and
					// sets handledLoadType to 4.
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			} else {
				// With any status other than "1", "result" is shown as the error text, and a failed
				// load-more gives its page back.
				if (handledLoadType == WHAT_DID_MORE) {
					// For example, onMore raised the page from 2 to 3; a failed reply puts it back
					// to 2, so the next onMore asks for page 3 again.
					pageInfo.currentPage--;
				}
				String errorDesc = jsonResult.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}
		} else {
			// A null result from the request is treated as a failed query.
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	void handlerSearch(List<WarningBean> items) {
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

		// Collapses the pull view's header once loading ends, but only while the view is visible.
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
		// Set before the online check, so it still applies to the next query even when this
		// refresh stops early.
		WHAT_LOAD_DATA_TYPE = WHAT_DID_REFRESH;
		if (!isOnLine()) {
			mPullDownView.notifyDidRefresh();
			return;
		}
		// Refresh always restarts at page 1.
		pageInfo.currentPage = 1;
		searchDetail(id);
	}

	@Override
	public void onMore() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_MORE;
		if (!isOnLine()) {
			mPullDownView.notifyDidMore();
			return;
		}
		// For example, page 1 becomes 2; handlerSearchDetail undoes this if the status is not "1".
		pageInfo.currentPage += 1;
		searchDetail(id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:// 返回
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void MyProductionItem(String item, int poisition) {
		Intent intent = new Intent();
		intent.setClass(this, WeanAddActivity.class);
		String cfarm = null;
		cfarm = item;
		String pigpen = null;
		pigpen = item;
		// Without a newline, the whole text is kept. With one, the first line is kept and cut
		// after its first colon, so "Farm:F1:x" gives "F1" and "Farm:" gives "", which stops the
		// launch below.
		if (cfarm.indexOf("\n") != -1) {
			cfarm = cfarm.split("\n")[0];
			if (cfarm.indexOf(":") != -1) {
				cfarm = cfarm.split(":").length > 1 ? cfarm.split(":")[1] : "";
			}
		}
		if (pigpen.indexOf("\n") != -1) {
			// Text with a newline must have at least five lines; the fifth gives the pen. For
			// example, "A:F1\nb\nc\nd\nPen:P3" gives cfarm "F1" and pigpen "P3".
			pigpen = pigpen.split("\n")[4];
			if (pigpen.indexOf(":") != -1) {
				if (pigpen.split(":").length > 1) {
					pigpen = pigpen.split(":")[1];
				}
			}
		}
		MyApplication myApplication = (MyApplication) getApplication();
		String roleString = myApplication.getRole().trim();
		if (Integer.parseInt(roleString) == CommonConfigs.VISITOR_ROLE) {
			ToastUtil.showToast(this, R.string.visitor_no_auth);
		} else {
			// An empty farm does nothing, without any toast.
			if (!TextUtils.isEmpty(cfarm)) {
				intent.putExtra("cfarm", cfarm);
				intent.putExtra("pigpen", pigpen);
				String pk_pigpen = null;
				// The position must index adapter.items, since pk_pigpen is read from the
				// adapter's data rather than from the text.
				pk_pigpen = adapter.items.get(poisition).getPk_pigpen();
				intent.putExtra("pk_pigpen", pk_pigpen);
				startActivity(intent);
			}
		}
	}

	@Override
	public void MyRecordItem(String item, int poisition) {
		Intent intent = new Intent();
		intent.setClass(this, PigarchivesSownShowActivity.class);
		String cfarm = null;
		cfarm = item;
		// Uses the same farm parsing as MyProductionItem but passes only cfarm to the record
		// screen.
		if (cfarm.indexOf("\n") != -1) {
			cfarm = cfarm.split("\n")[0];
			if (cfarm.indexOf(":") != -1) {
				cfarm = cfarm.split(":").length > 1 ? cfarm.split(":")[1] : "";
			}
		}
		MyApplication myApplication = (MyApplication) getApplication();
		String roleString = myApplication.getRole().trim();
		if (Integer.parseInt(roleString) == CommonConfigs.VISITOR_ROLE) {
			ToastUtil.showToast(this, R.string.visitor_no_auth);
		} else {
			if (!TextUtils.isEmpty(cfarm)) {
				intent.putExtra("cfarm", cfarm);
				startActivity(intent);
			}
		}
	}
}
