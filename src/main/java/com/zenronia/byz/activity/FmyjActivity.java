/*
 * Shows a pageable list of warning entries for one item whose id and title come from the starting
 * intent's extras. Each query runs on a worker thread with the farm key from the "user_login_info"
 * preferences, the id and the shared pageInfo, then posts its JSON reply to handler. On the main
 * thread, handler parses the reply into WarningBean rows for the adapter and ends the matching
 * pull-down state. A static load type is set by initView, onRefresh, onMore and each reply's
 * message code, and it decides whether rows replace the list or follow it. Taps on a row's record
 * or production action open other screens with values cut from the row's text.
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

public class FmyjActivity extends Activity implements View.OnClickListener,
		PullDownView.OnPullDownListener, WarningDetailAdapter.MyProduction,
		WarningDetailAdapter.MyRecord {
	ImageView backIV;
	ImageView leftmeunIV;
	/** 数据加载为初始情况 */
	private static final int WHAT_DID_LOAD_DATA = 0X00;
	/** 数据加载为刷新情况 */
	private static final int WHAT_DID_REFRESH = 0X01;
	/** 数据加载为加载更多情况 */
	private static final int WHAT_DID_MORE = 0X02;
	/** 判断加载数据的状态(刷新/加载 更多/初始加载等的状态) */
	private static int WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
	TextView titleTV;
	private PullDownView mPullDownView;
	private ListView listView;
	WarningDetailAdapter adapter;
	PageInfo pageInfo;
	ProgressDialog progressDialog;
	IWarnRemind warnRemind;
	/**
	 * These codes are all above WHAT_DID_MORE, so the handler never copies them into the load
	 * type.
	 */
	final int MSG_SEARCH_SUCCESS = 3;
	final int MSG_SEARCH_FAIL = 4;
	final int MSG_SEARCH_DETIAL_SUCCESS = 5;
	SharedPreferencesUtil sp;
	/**
	 * Start values only; after initView the page actually in use lives in pageInfo.currentPage.
	 */
	int currentPage = 1;
	int pageNum = 10;
	int flag = 1;
	String id = "";

	/**
	 * Built while the activity is constructed on the main thread, so messages from the worker
	 * thread are handled there and may touch the adapter and views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only codes 0 to 2 overwrite the type, so handlerSearchDetail sees the type of the
			// reply it is parsing; a fail message with code 4 leaves it as it was.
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
				ToastUtil.showToast(FmyjActivity.this, "查询失败!");
				break;
			case MSG_SEARCH_DETIAL_SUCCESS:
				handlerSearchDetail((JSONObject) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fenmianyujin_detail_show);
		initView();
	}

	/**
	 * 初始化视图
	 */
	public void initView() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
		sp = new SharedPreferencesUtil(this, "user_login_info");
		pageInfo = new PageInfo(pageNum, currentPage);
		pageInfo.currentPage = 1;
		pageInfo.pageNum = 10;

		mPullDownView = (PullDownView) findViewById(R.id.pulldownview);
		mPullDownView.setOnPullDownListener(this);// 添加监听器
		backIV = (ImageView) findViewById(R.id.ib_back);
		leftmeunIV = (ImageView) findViewById(R.id.ib_home);
		titleTV = (TextView) findViewById(R.id.tv_title);

		backIV.setOnClickListener(this);
		leftmeunIV.setOnClickListener(this);
		warnRemind = new WarnRemind();

		listView = mPullDownView.getListView();
		adapter = new WarningDetailAdapter(this);
		adapter.setMyProduction(this);
		adapter.setMyRecord(this);
		listView.setAdapter(adapter);
		mPullDownView.enableAutoFetchMore(true, 1);

		// The intent must carry extras holding "name" and "id"; getExtras returns null when there
		// are none, and the next line would then throw.
		Bundle bundle = getIntent().getExtras();
		String name = bundle.getString("name");
		id = bundle.getString("id");
		titleTV.setText(name);
		// First query, sent with the initial load type that was set at the top of this method.
		searchDetail(id);
	}

	/**
	 * 验证网络是否连通
	 */
	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(FmyjActivity.this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	/**
	 * 相关数据验证
	 */
	boolean check() {
		if (!isOnLine()) {
			return false;
		}
		return true;
	}

	/**
	 * 点击进入界面或点击刷新的时候查询相关的数据
	 */
	public void searchDetail(final String id) {
		// The query runs on a worker thread. Its result comes back through handler, tagged with
		// the load type that is current when the request starts.
		if (check()) {
			// Reading it here rather than inside run() means a later onRefresh or onMore cannot
			// retag a request that has already started.
			final int loadType = WHAT_LOAD_DATA_TYPE;
			new Thread(new Runnable() {
				@Override
				public void run() {
					// When no farm key was stored, no query runs and no message reaches handler,
					// so no notifyDid call ends the pull-down state.
					String pk_pigfarmString = sp.getString("pk_pig_farm_key");
					if (pk_pigfarmString == null) {
						ToastUtil.showToast(FmyjActivity.this, "用户信息验证失败!");
					} else {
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

	/**
	 * 处理查询
	 */
	void handlerSearchDetail(JSONObject result) {
		// A good reply has status "1" and a "result" string holding a JSON array, for example
		// [{"rspCode":"0000"},{"list":[{"name":"A","pk_pigpen":"7"}]}], which yields one
		// WarningBean named A with pen key 7.
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result
							.optString("result"));
					if (jsonArray != null) {
						// An empty array, or a "0000" reply with no second element or no "list",
						// throws JSONException, which the catch below reports as MSG_SEARCH_FAIL.
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONObject json = jsonArray.getJSONObject(1);
							JSONArray array = json.getJSONArray("list");
							if (array != null) {
								List<WarningBean> items = new ArrayList<WarningBean>();
								for (int i = 0; i < array.length(); i++) {
									WarningBean warningBean = new WarningBean();
									json = array.getJSONObject(i);
									warningBean.setName(json.optString("name"));
									warningBean.setPk_pigpen(json
											.optString("pk_pigpen"));
									items.add(warningBean);
								}
								// The handler sets the static type from msg.what before this runs. Only
								// load-more passes false, so its rows follow the existing ones.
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
				// With any status other than "1", "result" holds a message that is shown as is, and
				// a failed load-more gives its page back.
				if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
					pageInfo.currentPage--;
				}
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}

		} else {
			// A null reply from the query is shown as the generic failure toast through the
			// handler.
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

	/**
	 * Besides closing the dialog, this collapses the pull-down header to height 0 while the view
	 * is on screen.
	 */
	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (mPullDownView != null && mPullDownView.isShown()) {
			mPullDownView.setHeaderHeight(0);// 展示时位置
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onRefresh() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_REFRESH;
		// When offline, the refresh state is closed at once and no query is sent.
		if (!isOnLine()) {
			mPullDownView.notifyDidRefresh();
			return;
		}
		// A refresh always goes back to the first page.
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
		// The page is advanced before the request, so pageInfo already names the page being
		// fetched; for example page 2 becomes 3, and a reply whose status is not "1" brings it
		// back to 2.
		pageInfo.currentPage++;
		searchDetail(id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_home:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		default:
			break;
		}
	}

	// 列表记录点击事件，进入母猪档案
	@Override
	public void MyRecordItem(String item, int position) {
		Intent intent = new Intent();
		intent.setClass(this, PigarchivesSownShowActivity.class);
		String cfarm = item;
		// Keeps the text after the first colon on the first line, so "No:123\nMore" gives "123".
		// An item with no line break is used whole, a first line with no colon is kept as is, and
		// "No:" gives an empty string, which opens nothing.
		if (cfarm.indexOf("\n") != -1) {
			cfarm = cfarm.split("\n")[0];
			if (cfarm.indexOf(":") != -1) {
				String[] parts = cfarm.split(":");
				cfarm = parts.length > 1 ? parts[1] : "";
			}
		}
		MyApplication myApplication = (MyApplication) getApplication();
		final String role = myApplication.getRole().trim();
		// The stored role must parse as an integer, otherwise parseInt throws. Visitors get a
		// toast and no screen opens.
		if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
			ToastUtil.showToast(FmyjActivity.this, R.string.visitor_no_auth);
		} else {
			if (!TextUtils.isEmpty(cfarm)) {
				intent.putExtra("cfarm", cfarm);
				startActivity(intent);
			}
		}
	}

	// 列表生产点击事件，进入分娩录入
	@Override
	public void MyProductionItem(String item, int position) {
		Intent intent = new Intent();
		intent.setClass(this, FarrowAddActivity.class);
		String cfarm = item;
		String pigpen = item;
		if (cfarm.indexOf("\n") != -1) {
			cfarm = cfarm.split("\n")[0];
			if (cfarm.indexOf(":") != -1) {
				String[] parts = cfarm.split(":");
				cfarm = parts.length > 1 ? parts[1] : "";
			}
		}
		// The pen is taken from the fifth line, index 4, so a multi-line item needs at least five
		// lines. For example "a:1\nb\nc\nd\nPen:P5" gives "P5", and "Pen:" keeps "Pen:" because
		// the length check finds nothing after the colon.
		if (pigpen.indexOf("\n") != -1) {
			pigpen = pigpen.split("\n")[4];
			if (pigpen.indexOf(":") != -1) {// 冒号后可能没有内容，再判断一下长度
				if (pigpen.split(":").length > 1) {
					pigpen = pigpen.split(":")[1];
				}
			}
		}
		MyApplication myApplication = (MyApplication) getApplication();
		final String role = myApplication.getRole().trim();
		if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
			ToastUtil.showToast(FmyjActivity.this, R.string.visitor_no_auth);
		} else {
			// Only cfarm is checked before opening the screen. The pen key comes from the adapter
			// row at the same position, so position must index adapter.items.
			if (!TextUtils.isEmpty(cfarm)) {
				intent.putExtra("pigpen", pigpen);
				String pk_pigpen = adapter.items.get(position).getPk_pigpen();
				intent.putExtra("pk_pigpen", pk_pigpen);
				intent.putExtra("cfarm", cfarm);
				startActivity(intent);
			}
		}
	}
}
