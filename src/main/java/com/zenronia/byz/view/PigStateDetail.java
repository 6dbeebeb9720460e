/*
 * Lists the names under one pig-state entry, whose id and display name arrive as intent extras,
 * with pull-to-refresh and load-more paging. Every fetch goes through searchDetail, which calls
 * the model on a worker thread with the farm key, the id and the shared pageInfo. It posts the
 * reply under the current load mode: first load, refresh or more. The handler parses the reply,
 * updates the adapter and tells the pull view which kind of load finished. onRefresh resets to
 * page 1, while onMore advances the page first and takes it back if the request cannot be sent or
 * is refused.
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

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.WarnRemindDetailAdapter;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.fragment.PigStateFragment;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 猪状态详情
 */
public class PigStateDetail extends Activity implements View.OnClickListener,PullDownView.OnPullDownListener {
	
    TextView titleTV;
    
    ImageView leftmeunIV;
    
    ImageView backIV;
    
    ProgressDialog progressDialog;
    
    IAccountAnalysis pigState;
    
    WarnRemindDetailAdapter adapter;
    
    /**
     * These codes start at 3, so they never clash with the load-mode codes 0 to 2, which are also
     * used as message types.
     */
    final int MSG_SEARCH_SUCCESS=3;
	
	final int MSG_SEARCH_FAIL=4;
	
	final int MSG_SEARCH_DETIAL_SUCCESS=5;
	
	int currentPage=1;
	
	int pageNum=10;
	
	int flag=1;
	
	private static final int WHAT_DID_LOAD_DATA=0;
	
	private static final int WHAT_DID_REFRESH=1;
	
	private static final int WHAT_DID_MORE=2;
	
	/**
	 * The current load mode. It is set before each fetch and read both when the reply is posted
	 * and when it is parsed. Being static, it is shared by every instance of this screen.
	 */
	private static int WHAT_LOAD_DATA_TYPE=WHAT_DID_LOAD_DATA;
	
	private ListView listView;
	
	private PullDownView mPullDownView;
	
	String id="";
	
	/**
	 * Page cursor sent with every request. Only currentPage changes after setup; pageNum stays at
	 * 10.
	 */
	PageInfo pageInfo;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wran_remind_detail_show);
		initView();
	}

	public static PigStateFragment newInstance(){
		PigStateFragment frgment = new PigStateFragment();
		return frgment;
	}
	
	public void initView(){		
		// Starts at page 1 with 10 rows per page.
		pageInfo = new PageInfo(pageNum, currentPage);
		pageInfo.currentPage=1;
		pageInfo.pageNum=10;		
		mPullDownView=(PullDownView)findViewById(R.id.pulldownview);
		mPullDownView.setOnPullDownListener(this);
		backIV=(ImageView)findViewById(R.id.backIV);
		leftmeunIV=(ImageView)findViewById(R.id.leftmeunIV);
		titleTV = (TextView)findViewById(R.id.titleTV);
		backIV.setOnClickListener(this);
		leftmeunIV.setVisibility(View.GONE);
	
		pigState = new AccountAnalysis();
		
		listView = mPullDownView.getListView();
		adapter = new WarnRemindDetailAdapter(this);
		listView.setAdapter(adapter);
		mPullDownView.enableAutoFetchMore(true, 1);
		id=getIntent().getStringExtra("id");
		String name =getIntent().getStringExtra("name");
		titleTV.setText(name);
		// Set explicitly so that a mode left in the static field by another instance cannot turn
		// the first fetch into a refresh or a more-load.
		WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
		searchDetail(id);
	}
	
	
	 public boolean isOnLine() {
			boolean b = true;
			if (!NetworkUtil.checkNetConn(this)) {
				ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
				b = false;
			}
			return b;
		}
		
		boolean check() {
			return isOnLine();
		}
		
		public void searchDetail(final String id){
			if (check()) {
				showSearchLoadingDialog();
				new Thread(new Runnable() {
					@Override
					public void run() {
						JSONObject json = pigState.searchPigStateDetail(CommonConfigs.PK_PIG_FARM,id,pageInfo);
						Message msg = handler.obtainMessage();
						msg.obj = json;
						// The mode becomes the message type, which selects the matching pull-view
						// callback in the handler.
						msg.what = WHAT_LOAD_DATA_TYPE;
						handler.sendMessage(msg);
					}
				}).start();
			} else {
				// Offline no reply comes: the more-load's page is given back and the pull view stops.
				if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
					pageInfo.currentPage -= 1;
				}
				mPullDownView.hideLoading();
			}
		}
				
		/**
		 * On rspCode "0000", element 1's "list" array is reduced to each entry's "name". A
		 * more-load passes false to addDatas; the first load and refreshes pass true. Example:
		 * after one more-load the page is 2; if the reply's status is not "1", the page drops back
		 * to 1 and the next onMore asks for page 2 again.
		 */
		void handlerSearchDetail(JSONObject result){				
			if (result != null) {
				if (result.optString("status").equals("1")) {
					try {
						JSONArray jsonArray = new JSONArray(result.optString("result"));
						if (jsonArray != null) {
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							String success = jsonObject.optString("rspCode");
							String rspDesc = jsonObject.optString("rspDesc");
							if (success.equals("0000")) {								
								JSONObject jsonObject1 = jsonArray.getJSONObject(1);	
								JSONArray array=jsonObject1.getJSONArray("list");
								if (array!=null) {	
									List<String> items= new ArrayList<String>();
									for (int i = 0; i < array.length(); i++) {
										items.add(array.getJSONObject(i).optString("name"));								
									}
									if (WHAT_LOAD_DATA_TYPE==WHAT_DID_MORE) {
										adapter.addDatas(items,false);
									}else{
										adapter.addDatas(items,true);
									}									
								}					
							}else{
								if(PigStateDetail.this != null)
								ToastUtil.showToast(this, rspDesc);	
							}
						}else{
							handler.sendEmptyMessage(MSG_SEARCH_FAIL);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					// A failed more-load fetched no page, so the next one asks for it again.
					if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
						pageInfo.currentPage -= 1;
					}
					String errorDesc = result.optString("result");
					ToastUtil.showToast(this, errorDesc);
				}				
			}else{
				handler.sendEmptyMessage(MSG_SEARCH_FAIL);
			}
		}
		

		
		/**
		 * Each load mode parses the reply, refreshes the list and then notifies the pull view: the
		 * first load passes the adapter's item count, while refresh and more only signal that they
		 * are done. The dialog and pull header are reset after every message.
		 */
		private Handler handler=new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case WHAT_DID_LOAD_DATA:
					JSONObject json = (JSONObject) msg.obj;
					handlerSearchDetail(json);
					adapter.notifyDataSetChanged();
					mPullDownView.notifyDidLoad(adapter.getCount());
					break;
				case WHAT_DID_REFRESH:
					JSONObject jsonObject = (JSONObject) msg.obj;
					handlerSearchDetail(jsonObject);
					adapter.notifyDataSetChanged();
					mPullDownView.notifyDidRefresh();
					break;
				case WHAT_DID_MORE:
					JSONObject jsonObject1 = (JSONObject) msg.obj;
					handlerSearchDetail(jsonObject1);
					adapter.notifyDataSetChanged();
					mPullDownView.notifyDidMore();
				break;
				case MSG_SEARCH_FAIL:
					ToastUtil.showToast(PigStateDetail.this, "查询失败!");
					break;
				case MSG_SEARCH_DETIAL_SUCCESS:
					JSONObject json1=(JSONObject)msg.obj;
					handlerSearchDetail(json1);
					break;
				}
				hideSearchLoadingDialog();
			};
		};
		
		/**
		 * Hands a ready list to the adapter the same way a first load or a refresh does.
		 */
		void handlerSearch(List<String> items){
			adapter.addDatas(items, true);
		}
		
		void gotoShowUI(){
	        flag = 1;
	    }
		
		void showSearchLoadingDialog() {
			progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
		}

		void hideSearchLoadingDialog() {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Also sets the pull view's header height to 0 when the view is on screen, once any
			// reply has been handled.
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
			// A refresh always starts from the first page, whatever more-loads came before it.
			pageInfo.currentPage=1;
			searchDetail(id);		
		}

		@Override
		public void onMore() {		
			// The page advances before the request is sent; a request that fails or cannot be sent
			// gives it back.
			WHAT_LOAD_DATA_TYPE = WHAT_DID_MORE;
			pageInfo.currentPage += 1;//页数加一
			searchDetail(id);				
		}
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.backIV:
				finish();
				break;
			}
		}
	
}
