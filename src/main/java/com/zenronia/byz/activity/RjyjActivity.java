/*
 * Shows a paged list of warning details for the id given in the starting intent, with
 * pull-to-refresh and load-more. searchDetail checks the network and shows a progress dialog. It
 * then fetches one page on a worker thread, using the farm key stored in shared preferences and
 * pageInfo, and sends the JSON result to handler with the load type as "what". handler parses the
 * result with handlerSearchDetail, updates the adapter and the PullDownView, and dismisses the
 * dialog. onRefresh and onMore move pageInfo.currentPage before fetching, and the adapter calls
 * back into MyRecordItem and MyProductionItem, which pull values from the item text and open other
 * screens for users who are not visitors.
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
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RjyjActivity extends Activity implements View.OnClickListener,
		PullDownView.OnPullDownListener, WarningDetailAdapter.MyProduction,
		WarningDetailAdapter.MyRecord {
	/**
	 * The values 0 to 2 are both message codes and load types, which is why handler treats any
	 * "what" up to WHAT_DID_MORE as a page result.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;
	/**
	 * This is static, so it outlives any one screen. Its value when a query starts becomes the
	 * message "what" and decides whether the handler calls notifyDidLoad, notifyDidRefresh or
	 * notifyDidMore; the handler sets it back from that "what".
	 */
	private static int WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
	final int MSG_SEARCH_SUCCESS = 3;
	/**
	 * Codes 3 and up are above the load-type range, so handling them never changes
	 * WHAT_LOAD_DATA_TYPE.
	 */
	final int MSG_SEARCH_FAIL = 4;
	/**
	 * Parses the result without telling the PullDownView that a load has finished.
	 */
	final int MSG_SEARCH_DETIAL_SUCCESS = 5;

	WarningDetailAdapter adapter;
	ImageView backIV, leftmeunIV;
	TextView titleTV;
	SharedPreferencesUtil sp;
	private PullDownView mPullDownView;
	private ListView listView;
	PageInfo pageInfo;
	/**
	 * These seed pageInfo. After that, paging reads and writes pageInfo.currentPage, not this
	 * field.
	 */
	int currentPage = 1;
	int pageNum = 10;
	int flag = 1;
	ProgressDialog progressDialog;
	IWarnRemind warnRemind;

	/**
	 * Read from the intent in initView and reused by onRefresh and onMore, so each page is fetched
	 * for the same id.
	 */
	String id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wran_remind_detail_show);
		initView();
	}

	public void initView() {

		// The static field keeps whatever an earlier screen left, so it is reset here. Otherwise a
		// first load could take the load-more path and append instead of replace.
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
		adapter = new WarningDetailAdapter(RjyjActivity.this);
		adapter.setMyProduction(this);
		adapter.setMyRecord(this);
		listView.setAdapter(adapter);
		mPullDownView.enableAutoFetchMore(true, 1);

		Bundle bundle = getIntent().getExtras();

		id = bundle.getString("id");
		String name = bundle.getString("name");
		titleTV.setText(name);
		searchDetail(id);
	}

	public boolean isOnLine() {
		boolean flag = true;
		if (!NetworkUtil.checkNetConn(RjyjActivity.this)) {
			ToastUtil.showToast(RjyjActivity.this, "网络未连接,请检查网络配置!");
			flag = false;
		}

		return flag;
	}

	boolean check() {
		return isOnLine();
	}

	/**
	 * Nothing happens without a connection, apart from the toast shown by isOnLine.
	 */
	public void searchDetail(final String id) {

		if (check()) {

			showSearchLoadingDialog();
			// Read on the calling thread before the worker starts, so the message carries the type
			// that was current when the request began.
			final int loadType = WHAT_LOAD_DATA_TYPE;
			new Thread(new Runnable() {

				public void run() {

					// This runs on a worker thread. If the farm key is missing, the message and
					// the dialog's dismissal are posted to the handler's thread.
					String pk_pigfarmString = sp
							.getString("pk_pig_farm_key");
					// With no stored farm key no request is sent, and posting to handler lets the
					// toast and the dialog dismissal run on the handler's thread.
					if (pk_pigfarmString == null) {
						handler.post(new Runnable() {
							public void run() {
								ToastUtil.showToast(RjyjActivity.this, "用户信息验证失败!");
								hideSearchLoadingDialog();
							}
						});
					} else {
						// A blocking call kept off the UI thread. A null result is accepted and
						// handled by handlerSearchDetail as a failure.
						JSONObject result = warnRemind.searchWarnRemindDetail(
								pk_pigfarmString, id, pageInfo);

						Message msg = handler.obtainMessage();
						msg.obj = result;
						// The load type is the one current when the request started.
						msg.what = loadType;
						handler.sendMessage(msg);
					}
				}
			}).start();
		}
	}

	/**
	 * Expects status "1" with "result" holding a JSON array. Element 0 carries rspCode and
	 * rspDesc, and element 1 carries "list". Only rspCode "0000" fills the list. Any other status
	 * shows "result" as toast text. A JSONException is reported as MSG_SEARCH_FAIL.
	 */
	void handlerSearchDetail(JSONObject result) {

		if (result != null) {

			if (result.optString("status").equals("1")) {

				try {
					JSONArray jsonArray = new JSONArray(result
							.optString("result"));
					if (jsonArray != null) {

						// getJSONObject throws JSONException if the array is empty or the element
						// is not an object, which ends in MSG_SEARCH_FAIL.
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");

						if (success.equals("0000")) {

							// The second element is required when rspCode is "0000", and a missing
							// one also ends in MSG_SEARCH_FAIL.
							JSONObject jObject1 = jsonArray.getJSONObject(1);

							JSONArray array = jObject1.getJSONArray("list");
							if (array != null) {
								List<WarningBean> items = new ArrayList<WarningBean>();
								for (int i = 0; i < array.length(); i++) {
									WarningBean warningBean = new WarningBean();
									JSONObject json = array.getJSONObject(i);

									warningBean.setName(json.optString("name"));
									warningBean.setPk_pigpen(json
											.optString("pk_pigpen"));

									items.add(warningBean);

								}
								// handler has just set WHAT_LOAD_DATA_TYPE from this message's
								// "what", so load-more pages are appended with false and first
								// loads and refreshes pass true.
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
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			} else {
				// A failed load-more fetched no page, so the next one asks for it again.
				if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
					pageInfo.currentPage--;
				}
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}

		} else {
			// A null result from a load-more also gives back the page number that onMore added.
			if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
				pageInfo.currentPage--;
			}
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	/**
	 * Hands a ready-made list to the adapter with the same true flag used for first loads and
	 * refreshes.
	 */
	void handlerSearch(List<WarningBean> items) {

		adapter.addDatas(items,true);
	}

	void gotoShowUI() {

		flag = 1;
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds this activity, so
	 * handleMessage runs there and can touch views.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only load results update the shared load type. MSG_SEARCH_FAIL, which
			// handlerSearchDetail itself sends, leaves it unchanged.
			if (msg.what <= WHAT_DID_MORE) {
				WHAT_LOAD_DATA_TYPE = msg.what;
			}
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

			case MSG_SEARCH_FAIL:

				ToastUtil.showToast(RjyjActivity.this, "查询失败!");
				break;

			case MSG_SEARCH_DETIAL_SUCCESS:

				handlerSearchDetail((JSONObject) msg.obj);

				break;

			default:
				break;
			}
			// Runs after every message, including failures, so the dialog from searchDetail is
			// always dismissed once a message arrives.
			hideSearchLoadingDialog();
		}
	};

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(RjyjActivity.this,
				"正在查询数据,请稍候...");
	}

	/**
	 * Also collapses the pull-down header, so a finished or failed refresh does not leave it open.
	 */
	void hideSearchLoadingDialog() {

		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();

		if (mPullDownView != null && mPullDownView.isShown()) {
			// Only when the PullDownView exists and is on screen.
			mPullDownView.setHeaderHeight(0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onRefresh() {
		// The type is set before the network check so the matching notify call ends the refresh
		// even when no request is sent.
		WHAT_LOAD_DATA_TYPE = WHAT_DID_REFRESH;
		if (!isOnLine()) {
			mPullDownView.notifyDidRefresh();
			return;
		}
		// A refresh always starts again from page 1.
		pageInfo.currentPage = 1;
		searchDetail(id);
	}

	@Override
	public void onMore() {
		// Set first for the same reason as in onRefresh, so notifyDidMore ends the load-more state
		// even when offline.
		WHAT_LOAD_DATA_TYPE = WHAT_DID_MORE;
		if (!isOnLine()) {
			mPullDownView.notifyDidMore();
			return;
		}
		// The page moves forward before the request. If the request fails, handlerSearchDetail
		// moves it back: page 2 becomes 3 here and returns to 2 on failure, so the next onMore
		// asks for 3 again.
		pageInfo.currentPage++;
		searchDetail(id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			RjyjActivity.this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void MyRecordItem(String content, int index) {

		Intent intent = new Intent();
		intent.setClass(RjyjActivity.this, PigarchivesSownShowActivity.class);

		String cfarm = content;

		// Only the first line is used, and only the text between its first and second colon. For
		// example, "耳号:A001\n..." gives "A001", and "耳号:\n..." gives "". Text without a newline is
		// passed on whole.
		if (cfarm.indexOf("\n") != -1) {
			cfarm = cfarm.split("\n")[0];

			if (cfarm.indexOf(":") != -1) {

				String[] parts = cfarm.split(":");
				cfarm = parts.length > 1 ? parts[1] : "";

			}

		}

		MyApplication myApplication = (MyApplication) RjyjActivity.this
				.getApplication();
		// The role must be numeric text, or parseInt throws NumberFormatException. A visitor gets
		// only a toast.
		String role = myApplication.getRole().trim();
		if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {// 是否为游客

			ToastUtil.showToast(RjyjActivity.this, R.string.visitor_no_auth);
		} else {
			// An empty value from the parsing above, such as from "耳号:", opens nothing.
			if (!TextUtils.isEmpty(cfarm)) {
				intent.putExtra("cfarm", cfarm);
				startActivity(intent);
			}

		}

	}

	/**
	 * Reads cfarm the same way as MyRecordItem, and pigpen from the fifth line of the same text,
	 * then opens the pregnancy screen with both values and the pk_pigpen of the tapped item.
	 */
	@Override
	public void MyProductionItem(String content, int index) {

		Intent intent = new Intent();
		intent.setClass(RjyjActivity.this, PregnancyAddActivity.class);

		String cfarm = content;
		String pigpen = content;

		if (cfarm.indexOf("\n") != -1) {
			cfarm = cfarm.split("\n")[0];

			if (cfarm.indexOf(":") != -1) {

				String[] parts = cfarm.split(":");
				cfarm = parts.length > 1 ? parts[1] : "";

			}

		}

		if (pigpen.indexOf("\n") != -1) {
			// When the text has a newline it must have at least five lines, or index 4 throws. For
			// example, a fifth line "栏位:P3" gives "P3", and a fifth line with no colon is used
			// whole.
			pigpen = pigpen.split("\n")[4];

			if (pigpen.indexOf(":") != -1) {
				if (pigpen.split(":").length > 1)

					pigpen = pigpen.split(":")[1];
			}

		}

		MyApplication myApplication = (MyApplication) RjyjActivity.this
				.getApplication();
		String role = myApplication.getRole().trim();
		if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {// 是否为游客

			ToastUtil.showToast(RjyjActivity.this, R.string.visitor_no_auth);
		} else {
			if (!TextUtils.isEmpty(cfarm)) {
				intent.putExtra("cfarm", cfarm);
				intent.putExtra("pigpen", pigpen);
				// index is taken to match the adapter's item list, so pk_pigpen comes from the
				// same row that produced content.
				String pk_pigpen = adapter.items.get(index).getPk_pigpen();
				intent.putExtra("pk_pigpen", pk_pigpen);
				startActivity(intent);
			}

		}

	}

}
