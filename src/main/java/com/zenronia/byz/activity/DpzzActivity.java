/*
 * Shows a paged, pull-to-refresh list of warning entries for one id passed in the starting intent,
 * and opens record or breeding screens when an entry's actions are tapped. searchDetail runs the
 * query on a worker thread and posts the JSON reply to the handler, tagged with the load type
 * (first load, refresh or more). The handler parses the reply into WarningBean rows, feeds the
 * adapter, ends the pull view's state and hides the progress dialog. WHAT_LOAD_DATA_TYPE and
 * pageInfo are shared by the pull callbacks, the worker and the parser, so onRefresh and onMore
 * set them before calling searchDetail.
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

/**
 * 
 * 警报详细信息
 * 
 */

public class DpzzActivity extends Activity implements View.OnClickListener,PullDownView.OnPullDownListener,WarningDetailAdapter.MyProduction,WarningDetailAdapter.MyRecord {

	/**
	 * Load types 0 to 2 serve both as handler message codes and as values of WHAT_LOAD_DATA_TYPE.
	 */
	private final static int WHAT_DID_LOAD_DATA = 0;
	private final static int WHAT_DID_REFRESH = 1;
	private final static int WHAT_DID_MORE = 2;
	/**
	 * Static, so every instance of this activity shares it; initView resets it, the pull callbacks
	 * set it, and handleMessage copies any message code of 2 or less into it before parsing.
	 */
	private static int WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
	private PullDownView mPullDownView;
	private ListView listView;
	WarningDetailAdapter adapter;
	
	ImageView backIV, leftmeunIV;
	SharedPreferencesUtil sp;
	TextView titleTV;
	IWarnRemind warnRemind;
	ProgressDialog progressDialog;
	/**
	 * The +2 offset gives 3, 4 and 5, so these codes never collide with the load types 0 to 2, and
	 * the handler does not copy them into WHAT_LOAD_DATA_TYPE.
	 */
	static final int MSG_SEARCH_SUCCESS = 0x01 + 2;
	static final int MSG_SEARCH_FAIL = 0x02 + 2;
	static final int MSG_SEARCH_DETIAL_SUCCESS=0x03+2;
	/**
	 * Holds the page sent with each query; onRefresh resets currentPage to 1, onMore increments
	 * it, and a failed more-load decrements it again.
	 */
	PageInfo pageInfo;
	int currentPage=1;
	int pageNum=10;
	int flag = 1;
	String id="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wran_remind_detail_show);
		initView();
	}


	public void initView() {

		WHAT_LOAD_DATA_TYPE=WHAT_DID_LOAD_DATA;
		sp = new SharedPreferencesUtil(this, "user_login_info");
		pageInfo=new PageInfo(pageNum, currentPage);
		pageInfo.currentPage=1;
		pageInfo.pageNum=10;
		
		mPullDownView = (PullDownView) findViewById(R.id.pulldownview);
		mPullDownView.setOnPullDownListener(this);
		
		backIV = (ImageView) findViewById(R.id.ib_back);
		leftmeunIV = (ImageView) findViewById(R.id.ib_home);
		titleTV = (TextView) findViewById(R.id.tv_title);
		
		backIV.setOnClickListener(this);
		leftmeunIV.setVisibility(View.GONE);
		
		this.warnRemind = new WarnRemind();
		listView=mPullDownView.getListView();
		//使用上下文实例化Warningdetailadappter的构造函数
		adapter=new WarningDetailAdapter(this);
		//调用myproduction 与myrecord 的监听接口
		adapter.setMyProduction(this);
		adapter.setMyRecord(this);
		listView.setAdapter(adapter);
		mPullDownView.enableAutoFetchMore(true, 1);
		
		// The starting intent must carry extras with an id and a name. The id is kept for every
		// later refresh and more-load, and the name is shown as the title; getExtras returns null
		// when no extras were put.
		Bundle bundle=getIntent().getExtras();
		//取出详细列表中id与主题
		id=bundle.getString("id");
		String name=bundle.getString("name");
		titleTV.setText(name);
		//调用查询接口
		searchDetail(id);

	}

	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this,"网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	boolean check() {
		return isOnLine();
	}
	//查询预警详细列表信息接口
	public void searchDetail(final String id) {
		// When offline, check only shows a toast and nothing is queried.
		if (this.check()) {
			showSearchLoadingDialog();
			final int loadType = WHAT_LOAD_DATA_TYPE;
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The farm key stored under user_login_info is sent with each query; when it
					// is missing, no message is posted to the handler.
					String pk_pigfarmString = sp.getString("pk_pig_farm_key");
					if (pk_pigfarmString == null) {
						ToastUtil.showToast(DpzzActivity.this,"用户信息验证失败!");
					} else {
						JSONObject result = warnRemind.searchWarnRemindDetail(pk_pigfarmString, id,pageInfo);
						Message msg = handler.obtainMessage();
						msg.obj = result;
						// The load type is the one current when the query started, so a later pull
						// cannot change it before a slow reply arrives.
						msg.what = loadType;
						handler.sendMessage(msg);
					}
				}
			}).start();
		}
	}
    //解析查询预警详细列表解析json数据
	void handlerSearchDetail(JSONObject result) {
		// Expects status "1" and a result string holding a JSON array. Element 0 carries rspCode
		// and rspDesc, and only when rspCode is "0000" is element 1's list read, giving one
		// WarningBean per entry with its name and pk_pigpen.
		if (result != null) {
			String status = result.optString("status");
			if (status.equals("1")) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String rspCode = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (rspCode.equals("0000")) {
							JSONArray warningspigsty = jsonArray.getJSONObject(1).getJSONArray("list");
							if (warningspigsty != null) {
								List<WarningBean> items = new ArrayList<WarningBean>();
								for (int i = 0; i < warningspigsty.length(); i++) {
									WarningBean warningBean = new WarningBean();
									JSONObject json=warningspigsty.getJSONObject(i);
									warningBean.setName(json.optString("name"));
									warningBean.setPk_pigpen(json.optString("pk_pigpen"));
									items.add(warningBean);
								}
								// A more-load passes false to addDatas; a first load or a refresh
								// passes true.
								if (WHAT_LOAD_DATA_TYPE==WHAT_DID_MORE) {
									adapter.addDatas(items, false);
								}else {
									adapter.addDatas(items,true);
								}
								
							}
						} else {
							if (this != null) {
								ToastUtil.showToast(this,rspDesc);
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
				// Undoes onMore's increment so the next more-load asks for the same page again;
				// for example, page 2 became 3 in onMore and goes back to 2 here.
				if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
					pageInfo.currentPage--;
				}
				// On any status other than "1", the server's result text is shown as the message.
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this,errorDesc);
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	void handlerSearch(List<WarningBean> items) {
		adapter.addDatas(items,true);

	}

	void gotoShowUI() {
		flag = 1;
	}

	void showSearchLoadingDialog() {
		this.progressDialog = DialogUtil.dialogProgress(this,"正在查询数据,请稍候...");
	}

	/**
	 * Also collapses the pull view's header to height 0, so a visible refresh header does not stay
	 * open after a reply.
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
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only the load-type codes 0 to 2 are copied into the shared WHAT_LOAD_DATA_TYPE. This
			// way handlerSearchDetail below sees the type the query started with, not one set by a
			// later pull.
			if (msg.what <= WHAT_DID_MORE) {
				WHAT_LOAD_DATA_TYPE = msg.what;
			}
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				break;
			case MSG_SEARCH_FAIL:
				ToastUtil.showToast(DpzzActivity.this, "查询失败!");
				break;
				//搜索详细信息列表信息
			case MSG_SEARCH_DETIAL_SUCCESS:
				handlerSearchDetail((JSONObject) msg.obj);
				break;
			// Each load type parses the reply, redraws the list and tells the pull view which
			// operation finished.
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
			}
			// Runs after every handled message, failures included, so the dialog opened in
			// searchDetail is dismissed once a reply arrives.
			hideSearchLoadingDialog();

		}
	};


	@Override
	public void onRefresh() {
		WHAT_LOAD_DATA_TYPE=WHAT_DID_REFRESH;
		// When offline, the refresh is ended at once so the pull view does not stay in its
		// refreshing state.
		if (!isOnLine()) {
			mPullDownView.notifyDidRefresh();
			return;
		}
		//将当前页设为1
		pageInfo.currentPage=1;
		//调用search接口
		searchDetail(id);
		
		
	}

	@Override
	public void onMore() {
		WHAT_LOAD_DATA_TYPE=WHAT_DID_MORE;
		if (!isOnLine()) {
			mPullDownView.notifyDidMore();
			return;
		}
		// The page is advanced only after the online check, so an offline pull leaves it
		// unchanged.
		pageInfo.currentPage++;
		searchDetail(id);
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			this.finish();
			break;
		default:
			break;
		}
	}


	//记录快速录入的Intent 同时判断权限问题
	@Override
	public void MyRecordItem(String item,int position) {
		Intent intent=new Intent();
		intent.setClass(DpzzActivity.this, PigarchivesSownShowActivity.class);
		// Takes the text after the colon on the item's first line; for example, "Farm:A12\nPen:3"
		// gives "A12". Text with no newline is used whole. A first line like "Farm:" yields "",
		// because split drops the trailing empty part, so nothing is started.
		String cfarm=item;
		//取第一行冒号后的内容
		if (cfarm.indexOf("\n")!=-1) {
			String strs[]=cfarm.split("\n");
			cfarm=strs[0];
			if (cfarm.indexOf(":")!=-1) {
				String strs2[]= cfarm.split(":");
				cfarm=strs2.length>1 ? strs2[1] : "";
			}
		}
		//验证用户的权限问题
		MyApplication application = (MyApplication) getApplication();
		String role = application.getRole();
		role = role.trim();
		// The role is read as a trimmed integer; the visitor role only gets a toast, and no screen
		// is opened.
		if(Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE){
			ToastUtil.showToast(this, R.string.visitor_no_auth);
		}else{
			if (!TextUtils.isEmpty(cfarm)) {
				intent.putExtra("cfarm", cfarm);
				startActivity(intent);
			}
		}

	}

//我的繁育插入intent 同时判断用户权限问题
	@Override
	public void MyProductionItem(String item, int position) {
		Intent intent=new Intent();
		intent.setClass(DpzzActivity.this, BreedingAddActivity.class);
		String cfarm=item;
		String pigpen=item;
		if (cfarm.indexOf("\n")!=-1) {
			String strs[]=cfarm.split("\n");
			cfarm=strs[0];
			if (cfarm.indexOf(":")!=-1) {
				String strs2[]= cfarm.split(":");
				cfarm=strs2.length>1 ? strs2[1] : "";
			}
		}
		// The pen value is taken from the seventh line (index 6), after its colon, and kept whole
		// if that line has no colon. Item text without a newline is passed on unchanged.
		if (pigpen.indexOf("\n")!=-1) {
			String strs[]=pigpen.split("\n");
			pigpen=strs[6];
			if (pigpen.indexOf(":")!=-1) {
				String strs2[]= pigpen.split(":");
				if (strs2.length>1) {
					pigpen=strs2[1];
				}
			}
		}
		
		MyApplication application = (MyApplication) getApplication();
		String role = application.getRole();
		role = role.trim();
		if(Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE){
			ToastUtil.showToast(this, R.string.visitor_no_auth);
		}else{
			if (!TextUtils.isEmpty(cfarm)) {
				
				intent.putExtra("cfarm", cfarm);
				intent.putExtra("tgsex", "0");
				intent.putExtra("pigpen", pigpen);
				// The pen key comes from the adapter's row at the tapped position rather than from
				// the item text.
				String pk_pigpen = this.adapter.items.get(position).getPk_pigpen();
				intent.putExtra("pk_pigpen", pk_pigpen);
				startActivity(intent);
			}
		}
	}


}
