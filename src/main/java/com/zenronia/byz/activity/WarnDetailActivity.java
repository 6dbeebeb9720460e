/*
 * Shows a paged list of reminder (type "0") or warning (type "1") records for one category, which
 * the caller passes in as a serialized WorkParameterBean, and lets the user open an entry or
 * archive screen for each row. initView reads that bean, sets the title through settitle, wires
 * the adapter and pull-down list, then calls search. search sends a JSON array holding a header
 * and the same bean, now carrying farm key and page fields. Its listener feeds the rows into the
 * adapter, then posts the current load mode to handler, which tells the pull-down view which
 * gesture finished. onRefresh and onMore set the shared load mode and page number before
 * searching, and the stock-check warning row confirms through a dialog whose save removes the row
 * on success.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity2.BJBatchActivity;
import com.zenronia.byz.activity2.BJPageTwoActivity;
import com.zenronia.byz.adapter.WarnRemindDetail3Adapter;
import com.zenronia.byz.model.BeanBJRecord;
import com.zenronia.byz.model.BeanWorkParameter;
import com.zenronia.byz.model.IWarnRemind;
import com.zenronia.byz.model.ImmuneNewBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.WarnRemind;
import com.zenronia.byz.model.WorkParameterBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.PullDownView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, pull-down and adapter row callback, so buttons inside list rows
 * call back into MyProductionItem and MyRecordItem with the tapped BeanWorkParameter.
 */
public class WarnDetailActivity extends Activity implements View.OnClickListener,PullDownView.OnPullDownListener,WarnRemindDetail3Adapter.MyProduction,WarnRemindDetail3Adapter.MyRecord{
	TextView titleTV;
	ImageView leftmeunIV,backIV;
	/**
	 * These message codes start at 3 so they never collide with the load-mode codes 0 to 2 that go
	 * through the same handler.
	 */
	final int MSG_SEARCH_SUCCESS = 3;// 查询数据成功
	final int MSG_SEARCH_FAIL = 4;// 查询数据失败
	final int MSG_SEARCH_DETIAL_SUCCESS = 5;// 查询详细数据成功
	ProgressDialog progressDialog;
	IWarnRemind warnRemind;
	private PullDownView mPullDownView;
	WarnRemindDetail3Adapter adapter;
	private ListView listView;
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;
	/**
	 * Static, so it is shared by every instance of this activity; it records which gesture started
	 * the pending request so the reply, or onSearchFailed, finishes that same gesture in handler.
	 */
	private static int WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
	SharedPreferencesUtil sp;	// 保存用户登录数据
	/**
	 * One-based page index sent with each search: onRefresh resets it to 1, onMore raises it, and
	 * onSearchFailed lowers it again when a load-more request does not complete; pageSize stays
	 * 10.
	 */
	int  pageNum = 1;
	int  pageSize = 10;
	/**
	 * Category chosen by the caller; it is also the search request body, so makeSearchRequestBody
	 * writes the farm key and paging fields into this same object before every request.
	 */
	WorkParameterBean bean;
	/**
	 * Row confirmed in the stock-check dialog; saveRspListener removes exactly this object from
	 * the adapter items when the server reports success.
	 */
	BeanWorkParameter deleteItem;
	int flag = 1;
	String id = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wranandremind_detail_show);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}
	public void initView(){
		bean  = new WorkParameterBean();
		// The object created on the line above is replaced here, so the caller must supply the
		// "Bean" extra; settitle and the adapter read its type and subtype right away.
		bean= (WorkParameterBean) this.getIntent().getSerializableExtra("Bean");
		// Reset because the static mode may still hold the gesture of an earlier instance.
		WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
		sp = new SharedPreferencesUtil(this, "user_login_info");
		mPullDownView = (PullDownView) findViewById(R.id.pulldownview);
		mPullDownView.setOnPullDownListener(this);
		backIV = (ImageView) findViewById(R.id.ib_back);
		leftmeunIV = (ImageView) findViewById(R.id.ib_home);
		titleTV = (TextView) findViewById(R.id.tv_title);
		backIV.setOnClickListener(this);
		leftmeunIV.setVisibility(View.GONE);
		settitle(titleTV,bean);
		
		warnRemind = new WarnRemind();
		//加载适配器，预警提醒详细信息
		listView = mPullDownView.getListView();
		// The adapter receives the category's subtype and type from the passed bean, and the two
		// setters below route its row buttons back to this activity.
		adapter = new WarnRemindDetail3Adapter(this,bean.subtype,bean.type);
		adapter.setMyProduction(this);
		adapter.setMyRecord(this);
		listView.setAdapter(adapter);
		mPullDownView.enableAutoFetchMore(true, 1);
		// The first page goes out in WHAT_DID_LOAD_DATA mode, so handler finishes it with
		// notifyDidLoad.
		search();
	}
	/**
	 * Builds the title in two steps: the subtype string picks a position, then the position picks
	 * the text. For reminders, subtypes "0" to "7" keep their number, "15" to "18" become 8 to 11
	 * (backfat), "19" to "21" become 12 to 14 (immunization), "22" becomes 15 and "23" to "25"
	 * become 16 to 18. Example: type "0", subtype "20", days "7", A1 "2" gives position 13 and the
	 * title 产后7天免疫(提前2天)提醒. An unknown subtype keeps -1 and leaves the title empty.
	 */
	private void settitle(TextView titleTV2,WorkParameterBean bean) {
		int myPosition = -1;
		String myTitle="";
		TLog.i("____________"+bean.type);
		if(bean.type.equals("0")){
			switch (bean.subtype) {
			case "0":
				myPosition=0;
				break;
			case "1":
				myPosition=1;
				break;
			case "2":
				myPosition=2;
				break;
			case "3":
				myPosition = 3;
				break;
			case "4":
				myPosition = 4;
				break;
			case "5":
				myPosition = 5;
				break;
			case "6":
				myPosition = 6;
				break;
			case "7":
				myPosition = 7;
				break;
			//背膘
			case "15":
				myPosition = 8;
				break;
			case "16":
				myPosition = 9;
				break;
			case "17":
				myPosition = 10;
				break;
			case "18":
				myPosition = 11;
				break;
				
			//免疫
			case "19":
				myPosition = 12;
				break;
			case "20":
				myPosition = 13;
				break;
			case "21":
				myPosition = 14;
				break;
				
			//普免
			case "22":
				myPosition = 15;
				break;
			
			//保健提醒
			case "23":
				myPosition = 16;
				break;
			case "24":
				myPosition = 17;
				break;
			case "25":
				myPosition = 18;
				break;
			default:
				break;
			}
			switch (myPosition) {
			//妊娠提醒
			case 0:
				myTitle="断奶未配提醒";
				break;
			case 1:
				myTitle="空返流待配提醒";
				break;
			case 2:
				myTitle="后备待配提醒";
				break;
			case 3:
				myTitle="怀孕查返情提醒";
				break;
			case 4:
				myTitle="怀孕B超测孕提醒";
				break;
			case 5:
				myTitle="分娩提醒";
				break;
			case 6:
				myTitle="断奶提醒";
				break;
			case 7:
				myTitle="经产母猪未配淘汰提醒";
				break;
			case 8:
				myTitle="28天测背提醒";
				break;
			case 9:
				myTitle="70天测背膘提醒";
				break;
			case 10:
				myTitle="分娩测背膘提醒";
				break;
			case 11:
				myTitle="断奶测背膘提醒";
				break;
			case 12:
				myTitle="产前"+bean.days+"天免疫(提前"+bean.A1+"天)提醒";
				break;
			case 13:
				myTitle="产后"+bean.days+"天免疫(提前"+bean.A1+"天)提醒";
				break;
			case 14:
				myTitle="断奶后"+bean.days+"天免疫(提前"+bean.A1+"天)提醒";
				break;
			case 15:	
				// Within general immunization, immune_type "3" switches to the boar title; any
				// other value gets the general title.
				if(bean.immune_type.equals("3"))
					myTitle = "经产公猪提醒";
				else
					myTitle = "普免提醒";
				break;
			case 16:
				myTitle = "产前保健提醒";
				break;
			case 17:
				myTitle = "产后保健提醒";
				break;
			case 18:
				myTitle = "全群保健提醒";
				break;
			default:
				break;
			}
		}else if(bean.type.equals("1")){
			String str = bean.subtype;
			switch (str) {
			case "0":
				myPosition=0;
				break;
			case "1":
				myPosition=1;
				break;
			case "2":
				myPosition=2;
				break;
			case "3":
				myPosition = 3;
				break;
			case "4":
				myPosition = 4;
				break;
			case "5":
				myPosition = 5;
				break;
			case "6":
				myPosition = 6;
				break;
			case "7":
				myPosition = 7;
				break;
			case "8":
				myPosition = 8;
				break;
			case "9":
				myPosition = 9;
				break;
			case "10":
				myPosition = 10;
				break;
			case "11":
				myPosition = 11;
				break;
			case "12":
				myPosition = 12;
				break;
			case "13":
				myPosition = 13;
				break;
			case "14":
				myPosition = 14;
				break;
			case "15":
				myPosition = 15;
				break;
			case "16":
				myPosition = 16;
				break;
			case "17":
				myPosition = 17;
				break;
			case "18":
				myPosition = 18;
				break;
			case "19":
				myPosition = 19;
				break;
			case "20":
				myPosition = 20;
				break;
			case "21":
				myPosition = 21;
				break;
			case "22":
				myPosition = 22;
				break;
			case "23":
				myPosition = 23;
				break;
			case "24":
				myPosition = 24;
				break;
			case "25":
				myPosition = 25;
				break;
			case "26":
				myPosition = 26;
				break;
			default:
				myPosition = -1;
				break;
			}
			switch (myPosition) {
			//妊娠预警
			case 0:
				myTitle="断奶未配预警";
				break;
			case 1:
				myTitle="空返流待配预警";
				break;
			case 2:
				myTitle="后备待配预警";
				break;
			case 3:
				myTitle="怀孕查返情预警";
				break;
			case 4:
				myTitle="怀孕B超测孕预警";
				break;
			case 5:
				myTitle="分娩预警";
				break;
			case 6:
				myTitle="断奶预警";
				break;
			case 7:
				myTitle="连续返情淘汰预警";
				break;
			case 8:
				myTitle="连续空怀淘汰预警";
				break;
			case 9:
				myTitle="连续流产淘汰预警";
				break;
			case 10:
				myTitle="连续多胎产合格仔过少预警";
				break;
				
			//生产预警
			case 11:
				myTitle="经产母猪未配预警";
				break;
			case 12:
				myTitle="经产母猪胎龄预警";
				break;
			case 13:
				myTitle="后备母猪日龄预警";
				break;
			case 14:
				myTitle="批次出栏预警";
				break;
				
			//背膘预警
			case 15:
				myTitle="28天测背预警";
				break;
			case 16:
				myTitle="70天测背膘预警";
				break;
			case 17:
				myTitle="分娩测背膘预警";
				break;
			case 18:
				myTitle="断奶测背膘预警";
				break;
				
			//免疫预警
			case 19:
				// Warning titles for immunization use A2, the overdue day count, where reminder
				// titles use A1, the lead day count.
				myTitle="产前"+bean.days+"天免疫(超"+bean.A2+"天)预警";
				break;
			case 20:
				myTitle="产后"+bean.days+"天免疫(超"+bean.A2+"天)预警";
				break;
			case 21:
				myTitle="断奶后"+bean.days+"天免疫(超"+bean.A2+"天)预警";
				break;
			case 22:	
				if(bean.immune_type.equals("3"))
					myTitle = "经产公猪预警";
				else
					myTitle = "普免预警";
				break;
				
				//保健
			case 23:
				// Subtype 23 is the stock-check warning, the one MyProductionItem handles with a
				// dialog instead of a new screen.
				myTitle = "盘点预警";
				break;
			case 24:
				myTitle = "产前保健预警";
				break;
			case 25:
				myTitle = "产后保健预警";
				break;
			case 26:
				myTitle = "全群保健预警";
				break;
			default:
				break;
			}
		}
		// A type other than "0" or "1", or an unmatched subtype, leaves the title empty.
		titleTV2.setText(myTitle);
	}

	/**
	 * @Description 判断是否有网络
	 * @return boolean
	 */
	public boolean isOnLine() {
		// Shows the offline toast itself, so callers only need to stop on false.
		boolean result = true;
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			result = false;
		}
		return result;
	}
	/**
	 * @Description 判断是否有网络
	 * @return boolean
	 */
	boolean check() {
		return isOnLine();
	}
	/**
	 * 创建保存请求结构
	 * @return
	 */
	String makeSaveRequestData(BeanWorkParameter bean) {
		// The request is a two-element JSON array: the header first, then the record being saved.
		Collection<Object> objects = new ArrayList<Object>();
		objects.add(makeRequestHead());
		
		objects.add(bean);
		TLog.i("data111111:" + new Gson().toJson(objects));
		return new Gson().toJson(objects);
	}
	/**
	 * 创建搜索请求结构
	 * @return
	 */
	String makeSearchRequestData() {
		// Same two-element shape as the save request, with the paging search body in second place.
		Collection<Object> objects = new ArrayList<Object>();
		objects.add(makeRequestHead());
		objects.add(makeSearchRequestBody());
		TLog.i("data111111:" + new Gson().toJson(objects));
		return new Gson().toJson(objects);
	}
	/**
	 * 创建请求头
	 * @return
	 */
	RequestHeader makeRequestHead() {
		// Only the device IMEI from the application is filled; the other header fields are sent as
		// empty strings.
		RequestHeader header = new RequestHeader();
		String imei = ((MyApplication)this.getApplicationContext()).getImei();
		header.imei = imei;
		header.reqCode = "";
		header.reqTime = "";
		header.tokenId = "";// token认证
		header.transactionId = "";
		return header;
	}
	/**
	 * 创建搜索请求体
	 * @return
	 */
	WorkParameterBean makeSearchRequestBody() {
		// Writes into the category bean itself, so the current pageNum and pageSize go out with
		// every search.
		bean.pk_pigfarm=((MyApplication)this.getApplication()).getPk_pigfarm();
		bean.pageNum=pageNum;
		bean.pageSize=pageSize;
		return bean;
	}
	/**
	 * 查询数据
	 */
	void search() {
		// Each branch that sends no request still calls onSearchFailed, so a pull-down or
		// load-more spinner never stays open.
		if (check()) {
			// A null farm key in the saved login data means the user must log in again; the
			// request is not sent.
			String role_id = sp.getString("pk_pig_farm_key");
			if(role_id == null){
				ToastUtil.showToast(WarnDetailActivity.this, "用户信息验证失败，请重新登录!");
				onSearchFailed();
				return;
			}
			showSearchLoadingDialog();
			String url = "";
			// The endpoint follows the category: reminder lists for type "0", warning lists for
			// type "1".
			if(bean.type.equals("0")){
				url="http://byz.example:9999/control/"+"/remindWarn/selectRemindList";
			}else if(bean.type.equals("1")){
				url="http://byz.example:9999/control/"+"/remindWarn/selectWarnList";
			}
			// Replies go to searchRspListener; network or server errors go to searchErrorListener.
			NetRequestUtil.makeJSONArrayHttpRequest(url,
					makeSearchRequestData(), searchRspListener, searchErrorListener,
					this);
		} else {
			onSearchFailed();
		}
	}
	/**
	 * 查询未发出或失败: 结束下拉或加载更多, 加载更多的页码退回
	 */
	void onSearchFailed() {
		// Example: page 2 is shown, onMore raises pageNum to 3, and the request fails, so pageNum
		// drops back to 2 and the next pull asks for page 3 again.
		if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
			pageNum--;
		}
		// Posting the current mode makes handler close whichever pull-down gesture is waiting.
		handler.sendEmptyMessage(WHAT_LOAD_DATA_TYPE);
	}
	/**
	 * 保存或更新数据
	 */
	void save(BeanWorkParameter bean) {
		// Offline saves stop after the toast, before any dialog is shown.
		if (!isOnLine()) return;
		showSearchLoadingDialog();
		// The stock date comes from the row's first state entry, so getState must hold at least
		// one element.
		bean.stockdate = bean.getState().get(0).getValue();
		bean.user_id = ((MyApplication) this.getApplication()).getUserId_2();
		String url = "http://byz.example:9999/control/"
				+ "/remindWarn/updateWarnHandle";
		NetRequestUtil.makeJSONArrayHttpRequest(url,
				makeSaveRequestData(bean), saveRspListener,
				errorListener, this);
	}
	/**
	 * 保存更新的的响应处理
	 */
	private Response.Listener<JSONArray> saveRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			hideSearchLoadingDialog();
			if (response != null) {
				JSONObject params = null;
				System.out.println("String str="+response.toString());
				try {
					JSONArray array = new JSONArray(response.toString());
					params = array.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponceHeader httpResponseHead = new Gson().fromJson(params.toString(),
						ResponceHeader.class);
				if(httpResponseHead.getRspCode().equals("0000")){
					adapter.items.remove(deleteItem);
					adapter.notifyDataSetChanged();
					Toast.makeText(WarnDetailActivity.this, httpResponseHead.getRspDesc(), Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(WarnDetailActivity.this, httpResponseHead.getRspDesc(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
	/**
	 * 搜索返回的数据处理
	 */
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		// Element 0 of the reply is the header and element 1 the body; on "0000" the body goes to
		// handlerSearchDetail, otherwise the server description is shown. Either way the current
		// mode is then posted to handler so the gesture ends.
		@Override
		public void onResponse(JSONArray response) {
			hideSearchLoadingDialog();
			if (response != null) {
				JSONArray array = null;
				JSONObject params = null;
				TLog.i("String str=:" + response.toString());
				try {
					array = new JSONArray(response.toString());
					params = array.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponceHeader httpResponseHead = new Gson().fromJson(params.toString(), ResponceHeader.class);
				if (httpResponseHead.getRspCode().equals("0000")) {
					try {
						handlerSearchDetail(array.optJSONObject(1));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(WarnDetailActivity.this, httpResponseHead.getRspDesc(), Toast.LENGTH_SHORT).show();
				}
				handler.sendEmptyMessage(WHAT_LOAD_DATA_TYPE);
			}
		}
	};
	/**
	 * 搜索错误的响应处理
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			hideSearchLoadingDialog();
			HandleResponse.handleErroResponse(error, WarnDetailActivity.this);
		}
	};
	/**
	 * 搜索请求错误的响应处理
	 */
	private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
		// Adds onSearchFailed to the shared error handling so the page number rolls back and the
		// pull-down gesture ends.
		@Override
		public void onErrorResponse(VolleyError error) {
			errorListener.onErrorResponse(error);
			onSearchFailed();
		}
	};
	/**
	 * Reads the "data" array of the reply body. Rows found while loading more are passed to
	 * addDatas with false; rows from a first load or a refresh are passed with true. An empty page
	 * clears the list with a "no data" toast, except when loading more: then the shown rows stay,
	 * no toast appears and pageNum stays advanced.
	 */
	void handlerSearchDetail(JSONObject result) throws JSONException {
		if (result != null) {
			JSONArray array = result.optJSONArray("data");
			ArrayList<BeanWorkParameter> list = new ArrayList<BeanWorkParameter>();
			if (array.length() > 0) {
				Gson gson = new Gson();
				List<BeanWorkParameter> r=null;
				r = gson.fromJson(array.toString(),new TypeToken<ArrayList<BeanWorkParameter>>() {}.getType());
				// 视图更新
				if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
					adapter.addDatas(r, false);
				} else {
					adapter.addDatas(r, true);
				}
			} else if (WHAT_LOAD_DATA_TYPE != WHAT_DID_MORE) {
				adapter.items.clear();
				ToastUtil.showToast(this, "查无数据");
			}
		} else {
			ToastUtil.showToast(this, "查无数据");
		}
	}
	/**
	 * @Description 显示数据搜索中的对话框
	 */
	void showSearchLoadingDialog() {
		// Each call stores a new dialog in progressDialog, so hideSearchLoadingDialog only
		// dismisses the most recent one.
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}
	/**
	 * @Description 取消数据搜索中的对话框
	 */
	void hideSearchLoadingDialog() {
		// Also collapses the pull-down header to zero height, so a refresh header does not stay
		// open after any reply.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (mPullDownView != null && mPullDownView.isShown()) {
			mPullDownView.setHeaderHeight(0);
		}
	}
	// 处理刷新和加载更多
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				adapter.notifyDataSetChanged();
				mPullDownView.notifyDidLoad();
				break;
			case WHAT_DID_REFRESH:// 刷新
				adapter.notifyDataSetChanged();
				mPullDownView.notifyDidRefresh();
				break;
			case WHAT_DID_MORE:// 加载更多
				adapter.notifyDataSetChanged();
				mPullDownView.notifyDidMore();
				break;
			case MSG_SEARCH_FAIL: // 查询数据失败
				ToastUtil.showToast(WarnDetailActivity.this, "查询失败!");
				break;
			}
			hideSearchLoadingDialog();
		}
	};
	@Override
	public void onResume() {
		super.onResume();
	};
	@Override
	public void onRefresh() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_REFRESH;
		pageNum = 1;
		search();
	}
	@Override
	public void onMore() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_MORE;
		pageNum++;
		search();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back button acts; the home button is hidden in initView.
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_home:
			break;
		default:
			break;
		}
	}
	@Override
	public void MyRecordItem(BeanWorkParameter bean,int position) {
		Intent intent = new Intent();
		if(this.bean.type.equals("1") && this.bean.subtype.equals("14")){
			intent.putExtra("bthno", bean.getCfarm());
			intent.setClass(this, BatcharchivesShowActivity.class);
		}else{
			intent.putExtra("cfarm", bean.getCfarm());
			intent.setClass(this, PigarchivesSownShowActivity.class);
		}
		startActivity(intent);
	}
	@Override
	public void MyProductionItem(BeanWorkParameter bean,int position) {
		MyApplication myApplication = (MyApplication) getApplication();
		String role_id = myApplication.getRole().trim();
		if(Integer.parseInt(role_id)==CommonConfigs.VISITOR_ROLE){
			ToastUtil.showToast(this, R.string.visitor_no_auth);
		}else{
			Intent intent = new Intent();
			if(this.bean.type.equals("0")){
				intent.putExtra("cfarm", bean.getCfarm());
				intent.putExtra("pigpen", bean.getPigpen());
				intent.putExtra("pk_pigpen", bean.getPk_pigpen());
				if(Integer.parseInt(this.bean.subtype)<3){
					intent.putExtra("tgsex", "0");
					intent.setClass(this, BreedingAddActivity.class);
				//返情日期 测孕
				}else if((Integer.parseInt(this.bean.subtype)==3)||(Integer.parseInt(this.bean.subtype)==4)){
					intent.setClass(this, PregnancyAddActivity.class);
				}else if((Integer.parseInt(this.bean.subtype)==5)){
					intent.setClass(this, FarrowAddActivity.class);
				}else if((Integer.parseInt(this.bean.subtype)==6)){
					intent.setClass(this, WeanAddActivity.class);
				}else if((Integer.parseInt(this.bean.subtype)==7)){
					intent.setClass(this, DielimtAddActivity.class);
				}else if(Integer.parseInt(this.bean.subtype)>=15&&Integer.parseInt(this.bean.subtype)<=18){
					// Backfat entry takes "parit" from the row's second state entry, so at least
					// two entries must exist.
					intent.putExtra("parit",bean.getState().get(1).getValue());
					intent.setClass(this, BeiBiaoAddActivity.class);
				}else if(Integer.parseInt(this.bean.subtype)>=19&&Integer.parseInt(this.bean.subtype)<=22){
					// The immunization screen gets one ImmuneNewBean built from the row, while
					// DAYS comes from the category bean because the row does not carry it.
					ImmuneNewBean bean2 = new ImmuneNewBean();
					bean2.CFARMS = bean.getSOWNO();
					bean2.cfarm = bean.getCfarm();
					bean2.IMMUNENAME = bean.getIMMUNE_NAME();
					bean2.IMMUNE_ID = bean.getIMMUNE_ID();
					bean2.VACCINNAME = bean.getVACCIN_NAME();
					bean2.VACCIN_ID = bean.getVACCIN_ID();
					bean2.PK_PIGPENS = bean.getPk_pigpen();
					bean2.IMMUNETYPE = bean.getIMMUNE_TYPE();
					bean2.DAYS=this.bean.days;
					TLog.i("---02---"+bean2.DAYS);
					intent.putExtra("bean", bean2);
					intent.setClass(this, ImmunePage2Activity.class);
				}
				else if(Integer.parseInt(this.bean.subtype)==23||Integer.parseInt(this.bean.subtype)==24||Integer.parseInt(this.bean.subtype)==25){
					BeanBJRecord bean2 = new BeanBJRecord();
					bean2.HEALTH_ID = bean.HEALTH_ID;
					bean2.SETDRUG_ID = bean.SETDRUG_ID;
					bean2.DRUG_ID = bean.DRUG_ID;
					bean2.HEALTHNAME = bean.HEALTH_IDNAME;
					bean2.SETDRUGNAME = bean.SETDRUG_IDNAME;
					bean2.DRUGNAME = bean.DRUG_IDNAME;
					bean2.PIGTYPENAME = bean.PIGTYPE_IDNAME;
					bean2.UNIT = bean.UNIT;
					bean2.DOSE = bean.DOSE;
					bean2.DBILLDATE = bean.DILLDATE;
					bean2.CFARM = bean.getCfarm();
					bean2.UNITNAME = bean.UNIT_IDNAME;
					bean2.INDNO = bean.INDNO;
					bean2.PIGTYPE_ID = bean.PIGTYPE_ID;
					intent.putExtra("bean1", bean2);
					// Health-care rows split by PIGTYPE_ID: "2001" opens BJBatchActivity and any
					// other value opens BJPageTwoActivity.
					if(bean.getPIGTYPE_ID().equals("2001"))
						intent.setClass(this, BJBatchActivity.class);
					else
						intent.setClass(this, BJPageTwoActivity.class);
				}
			}else if(this.bean.type.equals("1")){
				intent.putExtra("cfarm", bean.getCfarm());
				intent.putExtra("pigpen", bean.getPigpen());
				intent.putExtra("pk_pigpen", bean.getPk_pigpen());
				if(Integer.parseInt(this.bean.subtype)<3){
					intent.putExtra("tgsex", "0");
					intent.setClass(this, BreedingAddActivity.class);
					//返情日期 测孕
				}else if((Integer.parseInt(this.bean.subtype)==3)||(Integer.parseInt(this.bean.subtype)==4)){
					intent.setClass(this, PregnancyAddActivity.class);
				}else if((Integer.parseInt(this.bean.subtype)==5)){
					intent.setClass(this, FarrowAddActivity.class);
				}else if((Integer.parseInt(this.bean.subtype)==6)){
					intent.setClass(this, WeanAddActivity.class);
				}else if((Integer.parseInt(this.bean.subtype)>=7&&Integer.parseInt(this.bean.subtype)<=13)){
					intent.setClass(this, DielimtAddActivity.class);
				}else if((Integer.parseInt(this.bean.subtype)==14)){
					// The sale entry screen receives the row's pig type name with surrounding
					// spaces trimmed.
					intent.putExtra("pigtypename", bean.getTypeName().trim());
					intent.setClass(this, SaleAdd2Activity.class);
				}else if(Integer.parseInt(this.bean.subtype)>=15&&Integer.parseInt(this.bean.subtype)<=18){
					intent.putExtra("parit",bean.getState().get(1).getValue());
					intent.setClass(this, BeiBiaoAddActivity.class);
				}else if(Integer.parseInt(this.bean.subtype)>=19&&Integer.parseInt(this.bean.subtype)<=22){
					ImmuneNewBean bean2 = new ImmuneNewBean();
					bean2.CFARMS = bean.getSOWNO();
					bean2.cfarm = bean.getCfarm();
					bean2.IMMUNENAME = bean.getIMMUNE_NAME();
					bean2.IMMUNE_ID = bean.getIMMUNE_ID();
					bean2.VACCINNAME = bean.getVACCIN_NAME();
					bean2.VACCIN_ID = bean.getVACCIN_ID();
					bean2.PK_PIGPENS = bean.getPk_pigpen();
					bean2.IMMUNETYPE = bean.getIMMUNE_TYPE();
					bean2.DAYS=this.bean.days;
					TLog.i("---01---"+bean2.DAYS);
					intent.putExtra("bean", bean2);
					intent.setClass(this, ImmunePage2Activity.class);
				}else if(Integer.parseInt(this.bean.subtype)==22){
				}
				else if(Integer.parseInt(this.bean.subtype)==23){
					// The stock-check warning opens no entry screen; the dialog decides whether to
					// mark the row as handled.
					showbatchEndDialog(bean);
				}
				else if(Integer.parseInt(this.bean.subtype)==24||Integer.parseInt(this.bean.subtype)==25||Integer.parseInt(this.bean.subtype)==26){
					BeanBJRecord bean2 = new BeanBJRecord();
					bean2.HEALTH_ID = bean.HEALTH_ID;
					bean2.SETDRUG_ID = bean.SETDRUG_ID;
					bean2.DRUG_ID = bean.DRUG_ID;
					bean2.HEALTHNAME = bean.HEALTH_IDNAME;
					bean2.SETDRUGNAME = bean.SETDRUG_IDNAME;
					bean2.DRUGNAME = bean.DRUG_IDNAME;
					bean2.PIGTYPENAME = bean.PIGTYPE_IDNAME;
					bean2.UNIT = bean.UNIT;
					bean2.DOSE = bean.DOSE;
					bean2.DBILLDATE = bean.DILLDATE;
					bean2.CFARM = bean.getCfarm();
					bean2.UNITNAME = bean.UNIT_IDNAME;
					bean2.INDNO = bean.INDNO;
					bean2.PIGTYPE_ID = bean.PIGTYPE_ID;
					intent.putExtra("bean1", bean2);
					if(bean.getPIGTYPE_ID().equals("2001"))
						intent.setClass(this, BJBatchActivity.class);
					else
						intent.setClass(this, BJPageTwoActivity.class);
					
				}
			}
			// Reminders always start the prepared intent; warnings start it unless the subtype is
			// 23, which the dialog above already handled.
			if((Integer.parseInt(this.bean.type.trim()))==0){
				startActivity(intent);
			}else if(Integer.parseInt(this.bean.subtype)==23){
				//盘点预警由弹窗处理，不跳转
				
			}else{
				startActivity(intent);
			}
		}
	}
	/**
	 * 盘点预警提醒
	 */
	private void showbatchEndDialog(final BeanWorkParameter bean) {
		View view = getLayoutInflater().inflate(R.layout.produce_operate_delete_dialog,null);
		TextView setStateOkTV = (TextView) view.findViewById(R.id.tv_ok);
		TextView setStateNoTV = (TextView) view.findViewById(R.id.tv_no);
		TextView txView = (TextView)view.findViewById(R.id.tv_modify);
		txView.setText("该数据是否已处理?");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final AlertDialog dialog = builder.create();
		setStateOkTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteItem = bean;
				save(bean);
				dialog.dismiss();
			}
		});
		setStateNoTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setView(view);
		dialog.show();
	}
	
}
