/*
 * Shows the movement history of one material, named by the "matnm" extra, as a list that loads
 * more pages as it is scrolled. `initView` wires the views and sends the page-1 request. `onMore`
 * raises `pageNum` and sends the next one. Each request is a JSON array of header and
 * `historyBean`. The response listener reads the body's "data" array and uses `current_did_state`
 * to append or replace rows. It then posts that state to `mUIHandler`, which ends the pull-down
 * view's loading state.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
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
import com.zenronia.byz.adapter.MateriaHistoryAdapter;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.WuliaoHistoryBean;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaterialHistoryActivity extends Activity implements
		View.OnClickListener, PullDownViewNoWithRefresh.OnPullDownListener { 
	TextView titleTV;
	ImageView leftmeunIV, backIV;
	
	private PullDownViewNoWithRefresh mPullDownView;  
	private ListView listView;
	/**
	 * These codes serve both as values of current_did_state and as messages for mUIHandler.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;
	MateriaHistoryAdapter adapter;
	SharedPreferencesUtil sp;
	
	/**
	 * Created once in initView with the material name; makeSearchRequestBody overwrites its farm,
	 * user and paging fields before each request.
	 */
	WuliaoHistoryBean historyBean;
	
	final int MSG_SEARCH_SUCCESS = 3;
	final int MSG_SEARCH_FAIL = 4;
	
	/**
	 * 1-based page counter, raised by onMore and lowered again when a load-more is offline or
	 * fails.
	 */
	int pageNum = 1;
	int pageSize = 10;
	String cfarm = "";
	
	ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.materiahistory_show);
		initView();
	}

	public void initView() { 
		String matnm = getIntent().getStringExtra("matnm");
		historyBean = new WuliaoHistoryBean();
		historyBean.setMatnm(matnm);
		sp = new SharedPreferencesUtil(this, "user_login_info");
		backIV = (ImageView) findViewById(R.id.ib_back);
		leftmeunIV = (ImageView) findViewById(R.id.ib_home);
		titleTV = (TextView) findViewById(R.id.tv_title); 
		
		backIV.setOnClickListener(this);
		
		leftmeunIV.setVisibility(View.GONE);
		 
		
		mPullDownView = (PullDownViewNoWithRefresh) findViewById(R.id.pulldownview);
		listView = mPullDownView.getListView();
		 
		adapter = new MateriaHistoryAdapter(this);
		listView.setAdapter(adapter); 
		
		mPullDownView.setOnPullDownListener(MaterialHistoryActivity.this);
 
		mPullDownView.enableAutoFetchMore(true, 1);
		
		titleTV.setText("物料管理轨迹");
		
		// The first request asks for page 1 in the WHAT_DID_LOAD_DATA state, so its rows replace
		// the empty list.
		searchDetail(makeSearchRequestBody(pageNum, pageSize));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
								long arg3) {
			} 
		});  
	}
   public boolean isOnLine() {
		boolean is = true;
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			is = false;
		}
		return is;
	}

	boolean check() {
		if (!isOnLine())
			return false;
		return true;
	}
	
	public void searchDetail(WuliaoHistoryBean bean) {
		if (!isOnLine()) {
			// Offline: the page raised by onMore is rolled back and the view is still notified so
			// it stops loading.
			if (current_did_state == WHAT_DID_MORE) {
				pageNum--;
			}
			mUIHandler.sendEmptyMessage(current_did_state);
			return;
		}
		NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/materialRecord",
				makeSearchRequestData(bean), searchRspListener, errorListener,
				this);
	}

	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			// Cancels the progress dialog if one was created; with none it does nothing.
			stopProgress();
			if (response != null) {
				String str = response.toString();
				System.out.println("String str=" + str);

				JSONArray jsonArray = null;
				JSONObject headJsonObject = null;
				try {
					jsonArray = new JSONArray(str);
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
				if (responceHeader.getRspCode().equals("0000")) {

					JSONObject jsonObject = jsonArray.optJSONObject(1);
					// Here the body's "data" field is the row array itself; it may be null, which
					// handleRsp handles.
					JSONArray depList = jsonObject.optJSONArray("data");
					handleRsp(depList);
				} else {
					Toast.makeText(MaterialHistoryActivity.this,
							responceHeader.getRspDesc(), Toast.LENGTH_SHORT)
							.show();
				}
				// Posts the current state so notifyDidLoad or notifyDidMore matches the request
				// that just finished.
				mUIHandler.sendEmptyMessage(current_did_state);
			}
		}
	};
 
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			HandleResponse.handleErroResponse(error,
					MaterialHistoryActivity.this);
			if (current_did_state == WHAT_DID_MORE) {
				pageNum--;
			}
			// Always posts WHAT_DID_LOAD_DATA, so a failed load-more also ends with notifyDidLoad.
			mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
		}
	};

	String makeSearchRequestData(WuliaoHistoryBean bean) {
		Collection<Object> obj = new ArrayList<Object>();
		obj.add(makeRequestHead());
		obj.add(bean);
		Gson gson = new Gson();
		return gson.toJson(obj);
	}

	RequestHeader makeRequestHead() {
		RequestHeader head = new RequestHeader();
		head.imei = ((MyApplication) getApplicationContext()).getImei();
		head.reqCode = "";
		head.reqTime = "";
		head.tokenId = "";
		head.transactionId = "";
		return head;
	}
	/**
	 * Starts in load mode, so the first response replaces the list.
	 */
	public int current_did_state = WHAT_DID_LOAD_DATA;

	/**
	 * The arguments become the bean's page number and size, e.g. onMore after page 1 sends page 2
	 * with size 10.
	 */
	WuliaoHistoryBean makeSearchRequestBody(int pagenum, int pagesize) {
		historyBean.setPk_pigfarm(((MyApplication) getApplication())
				.getPk_pigfarm());
		historyBean.setUser_id(((MyApplication) getApplication()).getUserId_2());
		historyBean.setPageNumber(pagenum);
		historyBean.setPageSize(pagesize);
		return historyBean;
	}

	void handleRsp(JSONArray depList) {
		if (depList != null) {
			Type collectionType = new TypeToken<List<WuliaoHistoryBean>>() {
			}.getType();
			List<WuliaoHistoryBean> data = new Gson().fromJson(
					String.valueOf(depList), collectionType);
			// Replaces the list on a fresh load and appends on load-more, e.g. page 2 adds its
			// rows after the first 10.
			boolean isclear = true;
			if (current_did_state == WHAT_DID_MORE) {
				isclear = false;
			}

			adapter.addDatas(data, isclear);
		} else {
			// MSG_SEARCH_FAIL (4) has no case in mUIHandler's switch, so this message produces no
			// action there.
			mUIHandler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}
	private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				mPullDownView.notifyDidLoad();
				break;
			case WHAT_DID_REFRESH:
				mPullDownView.notifyDidRefresh();
				break;
			case WHAT_DID_MORE:
				mPullDownView.notifyDidMore();
				break;
			}
		}
	};
	@Override
	public void onResume() {
		super.onResume(); 
	}

 
  
   private void showProgress() {
		progressDialog = ProgressDialog.show(MaterialHistoryActivity.this, "",
				getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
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
 
	@Override
	public void onMore() {
		// Switches to append mode before the request, so the response listener adds rows and calls
		// notifyDidMore.
		current_did_state = WHAT_DID_MORE;
		pageNum++;
		searchDetail(makeSearchRequestBody(pageNum,pageSize));
	}
}
