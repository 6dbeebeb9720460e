/*
 * Shows a paged, pull-to-refresh list of warning entries for one record passed in the "Bean"
 * extra, and opens follow-up screens from list items. initView reads the record's pk and title,
 * then searchDetail queries on a worker thread with the farm pk from the application and the
 * shared pageInfo. The result comes back to the handler with a code that says whether it was a
 * first load, a refresh or a load-more. The handler parses it in handlerSearchDetail, feeds
 * WarningDetailAdapter and ends the matching pull-down state. onRefresh and onMore set the load
 * type and page before each query.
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
import com.zenronia.byz.model.WorkParameterBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SsyjActivity extends Activity implements View.OnClickListener,
		PullDownView.OnPullDownListener,
		WarningDetailAdapter.MyProduction, WarningDetailAdapter.MyRecord {
	ImageView leftmeunIV;
	ImageView backIV;
	TextView titleTV;

	WorkParameterBean bean;
	WarningDetailAdapter adapter;

	ProgressDialog progressDialog;

	IWarnRemind warnRemind;

	// 当前加载数据的类型
	private static int WHAT_LOAD_DATA_TYPE = 0;
	/**
	 * Load-type codes double as message codes and must stay at or below WHAT_DID_MORE, since the
	 * handler copies any code up to it into WHAT_LOAD_DATA_TYPE. That field is static, so it is
	 * shared by every instance of this activity.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;

	// listview下拉刷新，加载更多
	private PullDownView mPullDownView;
	private ListView listView;

	/**
	 * Outcome codes start above WHAT_DID_MORE, so receiving one never overwrites the current load
	 * type.
	 */
	final int MSG_SEARCH_SUCCESS = 3;
	final int MSG_SEARCH_FAIL = 4;
	final int MSG_SEARCH_DETIAL_SUCCESS = 5;

	/**
	 * Initial values handed to PageInfo; onRefresh and onMore change pageInfo.currentPage, not
	 * currentPage.
	 */
	int currentPage = 1;
	int pageNum = 10;
	PageInfo pageInfo;

	int flag = 1;// 按钮标志

	String id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wran_remind_detail_show);
		// 设置状态栏
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	public void initView() {
		bean = new WorkParameterBean();
		bean = (WorkParameterBean) getIntent().getSerializableExtra(
				"Bean");
		// 首次进入界面按普通加载处理
		WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
		// pageInfo is passed to every query, so the page it holds when the worker thread reads it
		// decides which page is fetched.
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

		// The record's pk is kept in id and reused by every refresh and load-more query.
		id = bean.getPk();// 数据来源
		String name = bean.getTitle();

		titleTV.setText(name);

		searchDetail(id);
	}

	/**
	 * Shows a toast when there is no connection, so each failed check warns the user once.
	 */
	public boolean isOnLine() {
		boolean bln = true;
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			bln = false;
		}
		return bln;
	}

	boolean check() {
		return isOnLine();
	}

	/*
	 * 在子线程中查询预警详情，结果交给Handler处理
	 */

	public void searchDetail(final String id) {
		if (check()) {
			// The query runs off the UI thread. The message code is read from WHAT_LOAD_DATA_TYPE
			// when the query is started, not when it returns.
			final int loadType = WHAT_LOAD_DATA_TYPE;
			new Thread(new Runnable() {

				@Override
				public void run() {
					MyApplication application = (MyApplication) getApplication();
					String PK_PIG_FARM = application.getPk_pigfarm();

					JSONObject result = warnRemind.searchWarnRemindDetail(
							PK_PIG_FARM, id, pageInfo);
					TLog.i("result___" + result);
					// obj may be null when the query gives back nothing, and handlerSearchDetail
					// treats that as a failure.
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = loadType;
					handler.sendMessage(msg);
				}
			}).start();
		} else {
			// 离线时没有结果返回，退回加载更多所翻的页并结束加载状态
			if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
				pageInfo.currentPage--;
			}
			mPullDownView.hideLoading();
		}
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only load-type codes (0 to 2) restore WHAT_LOAD_DATA_TYPE, so handlerSearchDetail
			// sees the type that started this query even if another load began in the meantime.
			// MSG_SEARCH_FAIL (4) leaves it unchanged.
			if (msg.what <= WHAT_DID_MORE) {
				WHAT_LOAD_DATA_TYPE = msg.what;
			}
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				break;
			// Each load case parses first and then ends its own pull-down state, so the spinner is
			// cleared even when parsing failed or the result was null.
			case WHAT_DID_LOAD_DATA: {
				JSONObject obj = (JSONObject) msg.obj;
				handlerSearchDetail(obj);
				adapter.notifyDataSetChanged();
				mPullDownView.notifyDidLoad();
			}
				break;
			case WHAT_DID_REFRESH: {
				JSONObject obj = (JSONObject) msg.obj;
				handlerSearchDetail(obj);
				adapter.notifyDataSetChanged();
				mPullDownView.notifyDidRefresh();
			}
				break;
			case WHAT_DID_MORE: {
				JSONObject obj = (JSONObject) msg.obj;
				handlerSearchDetail(obj);
				adapter.notifyDataSetChanged();
				mPullDownView.notifyDidMore();
			}
				break;

			case MSG_SEARCH_FAIL:
				ToastUtil.showToast(SsyjActivity.this, "查询失败!");
				break;
			case MSG_SEARCH_DETIAL_SUCCESS: {
				JSONObject obj = (JSONObject) msg.obj;
				handlerSearchDetail(obj);
			}
			default:
				break;
			}
		}

	};

	/**
	 * On status "1", "result" is a JSON array string. Element 0 holds rspCode and rspDesc, and
	 * element 1 holds "list" when rspCode is "0000". Any other status shows "result" as a toast. A
	 * JSONException shows the "查询失败!" toast.
	 */
	void handlerSearchDetail(JSONObject result) {
		// A null result means the query gave nothing back. A load-more page is rolled back, so
		// page 3 returns to 2, and a failure toast is queued through the handler.
		if (result == null) {
			if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
				pageInfo.currentPage--;
			}
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		} else {
			String status = result.optString("status");
			if (status.equals("1")) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							// Element 1 must exist and hold "list", or getJSONObject throws and
							// the failure toast is shown instead.
							JSONArray array = jsonArray.getJSONObject(1)
									.getJSONArray("list");
							if (array != null) {
								List<WarningBean> items = new ArrayList<WarningBean>();
								for (int i = 0; i < array.length(); i++) {
									WarningBean warningBean = new WarningBean();
									JSONObject json = array.getJSONObject(i);
									warningBean.setName(json.optString("name"));
									warningBean.setPk_pigpen(json.optString("pk_pigpen"));
									items.add(warningBean);
								}
								// The mode comes from WHAT_LOAD_DATA_TYPE as restored by the
								// handler. Only a load-more page passes false; a first load or
								// refresh passes true.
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
				String errorDesc = result.optString("result");
				ToastUtil.showToast(SsyjActivity.this, errorDesc);
			}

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

	/**
	 * Does nothing to a dialog that was never created or is already closed, and collapses the
	 * pull-down header only while that view is shown.
	 */
	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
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
		WHAT_LOAD_DATA_TYPE = WHAT_DID_REFRESH;
		pageInfo.currentPage = 1;
		searchDetail(id);
	}

	@Override
	public void onMore() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_MORE;
		// The page is advanced before the query and put back when it fails or cannot be sent.
		pageInfo.currentPage++;
		searchDetail(id);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; it finishes the activity.
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
		default:
			break;
		}
	}


	/**
	 * Takes the batch number from the item text. With a line break, the first line is used, and if
	 * it has a colon, the text between the first colon and any next one. For example
	 * "No:A17\nmore" gives "A17". Text without a line break is used whole. Visitors get a toast
	 * and nothing opens; an empty batch number also opens nothing.
	 */
	@Override
	public void MyRecordItem(String item, int position) {
		Intent intent = new Intent();
		intent.setClass(SsyjActivity.this, BatcharchivesShowActivity.class);

		String bthno = item;

		if (bthno.indexOf("\n") != -1) {
			bthno = bthno.split("\n")[0];
			if (bthno.indexOf(":") != -1) {
				bthno = bthno.split(":", -1)[1];
			}

		}

		// 判断角色是否为游客，游客没有修改确认权限
		MyApplication myApplication = (MyApplication) getApplication();
		// The role from the application must be a numeric string, or parseInt throws.
		String role = myApplication.getRole().trim();
		if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
			ToastUtil.showToast(SsyjActivity.this,
					R.string.visitor_no_auth);
		} else if (!TextUtils.isEmpty(bthno)) {
			intent.putExtra("bthno", bthno);
			startActivity(intent);
		}
	}

	@Override
	public void MyProductionItem(String item, int position) {
		Intent intent = new Intent();
		intent.setClass(SsyjActivity.this, SaleAdd2Activity.class);

		String cfarm = item;
		String pigpen = item;
		String pigtypename = item;

		if (cfarm.indexOf("\n") != -1) {
			cfarm = cfarm.split("\n")[0];
			if (cfarm.indexOf(":") != -1) {
				cfarm = cfarm.split(":", -1)[1];
			}
		}
		if (pigtypename.indexOf("\n") != -1) {
			pigtypename = pigtypename.split("\n")[1];
			if (pigtypename.indexOf(":") != -1) {
				pigtypename = pigtypename.split(":", -1)[1];
			}
		}
		if (pigpen.indexOf("\n") != -1) {
			pigpen = pigpen.split("\n")[5];
			if (pigpen.indexOf(":") != -1
					&& pigpen.split(":").length > 1) {
				pigpen = pigpen.split(":")[1];
			}
		}
		// 判断角色是否为游客，游客没有修改确认权限
		MyApplication myApplication = (MyApplication) getApplication();
		String role = myApplication.getRole().trim();
		if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
			ToastUtil.showToast(SsyjActivity.this,
					R.string.visitor_no_auth);
		} else if (!TextUtils.isEmpty(cfarm)) {
			intent.putExtra("cfarm", cfarm);
			intent.putExtra("pigpen", pigpen);
			// position must index adapter.items as currently loaded, since pk_pigpen is read from
			// the bean rather than from the item text.
			String pk_pigpen = adapter.items.get(position)
					.getPk_pigpen();
			intent.putExtra("pk_pigpen", pk_pigpen);
			intent.putExtra("pigtypename", pigtypename);
			startActivity(intent);
		}
	}

}
