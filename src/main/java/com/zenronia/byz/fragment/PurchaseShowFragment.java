/*
 * Shows purchase records in a pull-down list with refresh, paged load-more, delete and edit. Each
 * query runs on a worker thread and posts its JSON under the load mode that was current when it
 * started. The handler appends parsed rows to the running purchases list and hands that whole list
 * to the adapter. Load-more reads the next page through the shared pageInfo using the stored
 * conditions purchaseBean, searchStartTime and searchEndTime. The search page sets those
 * conditions through showResultFromSearchUI, and refresh replaces them with empty ones. Deletes
 * ask for confirmation, call the server, and remove the row on success. Edits are forwarded to the
 * parent fragment.
 */
package com.zenronia.byz.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.PurchaseAdapter;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.model.PurchaseBean;
import com.zenronia.byz.model.IPurchase;
import com.zenronia.byz.model.Purchase;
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

public class PurchaseShowFragment extends Fragment implements PullDownView.OnPullDownListener,PurchaseAdapter.MyDeleDelegate, PurchaseAdapter.MyEditDelegate{
	  
	/**
	 * The handler treats any what up to WHAT_DID_MORE as a load mode, so the three load constants
	 * must stay the lowest values.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = WHAT_DID_LOAD_DATA + 1;
	private static final int WHAT_DID_MORE = WHAT_DID_REFRESH + 1;
	private static final int WHAT_SHOW_RESULT_BY_SEARCH = WHAT_DID_MORE +1;
	private static final int WHAT_DID_DELETE = WHAT_SHOW_RESULT_BY_SEARCH + 1;
	/**
	 * Static, so the load mode is shared by every instance. Its value when search() starts picks
	 * the handler branch for that reply, and the handler sets it back before rows are appended.
	 */
	private static int WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
	
	private PullDownView mPullDownView;
	ProgressDialog progressDialog;
	private ListView mListView;
	IPurchase purchase;
	    
	private PurchaseAdapter purchaseAdapter;
	List<PurchaseBean> items = new ArrayList<PurchaseBean>();
	
	final int MSG_SEARCH_SUCCESS = 101;
	final int MSG_SEARCH_FAIL = 102;
	int currentPage = 1;
    int pageNum = 10;
    /**
     * Stays null until the first initDatas, which uses null as its "not yet loaded" test. After
     * that it accumulates every fetched page.
     */
    public List<PurchaseBean> purchases =  null;
    public String searchStartTime = "";
    public String searchEndTime = "";
    private Handler mUIHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Storing the mode here lets handlerSearch's page rollback see the mode of this reply.
			// WHAT_SHOW_RESULT_BY_SEARCH and WHAT_DID_DELETE leave the mode unchanged.
			if (msg.what <= WHAT_DID_MORE) {
				WHAT_LOAD_DATA_TYPE = msg.what;
			}
			switch (msg.what)
			{
			case WHAT_DID_LOAD_DATA:
				handlerSearch((JSONObject)msg.obj);
				purchaseAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidLoad(purchaseAdapter.getCount());
				break;
			case WHAT_DID_REFRESH:
				handlerSearch((JSONObject)msg.obj);
				purchaseAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidRefresh();
				break;
			case WHAT_DID_MORE:
				handlerSearch((JSONObject)msg.obj);
				purchaseAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidMore();
				break;
			case WHAT_SHOW_RESULT_BY_SEARCH:
				// These rows were already parsed by the search page, so they only replace the
				// adapter's contents.
				purchaseAdapter.addDatas(purchases, true);
				mPullDownView.notifyDidLoad(purchaseAdapter.getCount());
				break;
			case WHAT_DID_DELETE:
				// The deleted bean travels in the Bundle via putSerializable, which requires
				// PurchaseBean to be Serializable.
				PurchaseBean item = (PurchaseBean)msg.getData().get("purchaseBean");
				handlerDelete((JSONObject)msg.obj,item);
				break;
			default:
				break;
			}
			
			hideLoadingDialog();
		}
		
	};
	/**
	 * Paging state lives in pageInfo.currentPage. The int fields only seed it when the fragment is
	 * constructed.
	 */
	PageInfo pageInfo = new PageInfo(pageNum, currentPage);
	public PurchaseBean purchaseBean;

	
	public static PurchaseShowFragment newInstance(){
		
		PurchaseShowFragment fragment = new PurchaseShowFragment();
		
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.breeding_show, null);
		initView(view);
		
		return view;
	
		}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		// The model and the default empty conditions exist only from onActivityCreated on, so
		// searches must not start earlier.
		purchase = new Purchase();
		purchaseBean = new PurchaseBean();
	}	
	
	void initView(View view){
		mPullDownView = (PullDownView) view.findViewById(R.id.pulldownview);
		
		purchaseAdapter = new PurchaseAdapter(getActivity());
		mPullDownView.setOnPullDownListener(this);
		
		// 获取ListView对象
		mListView = mPullDownView.getListView();
		
		mListView.setAdapter(purchaseAdapter);
		
		// 开启自动加载功能(非必须)
		mPullDownView.enableAutoFetchMore(true, 1);
		
		purchaseAdapter.setDeleDelegate(this);
		purchaseAdapter.setEditDelegate(this);
	}
	
	void showDeleLoadingDialog(){
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在删除该数据,请稍候...");
	}
	
	
	/**
	 * 显示加载对话框
	 */
	void showSearchLoadingDialog(){
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
	}
	
	/**
	 * 隐藏加载对话框
	 */
	void hideLoadingDialog(){
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

	
	/**
	 * 校验网络是否连接
	 */
	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	
	boolean check(){
		return isOnLine();
	}
	
	void search(final PurchaseBean bean,final String startTime, final String endTime){
		if(check()){
			// The mode is read on the calling thread, before the worker starts.
			final int loadType = WHAT_LOAD_DATA_TYPE;
			 new Thread(new Runnable() {
				
				@Override
				public void run() {
					JSONObject result = purchase.serach(bean ,startTime,endTime,pageInfo);
					// A null result is posted too, so handlerSearch reports the failed search and
					// the loading views are notified.
					Message msg = mUIHandler.obtainMessage();
					msg.obj = result;
					// The mode is the one current when the request started, so a mode change
					// in between does not reroute this reply.
					msg.what = loadType;
					mUIHandler.sendMessage(msg);
				}
			}).start();
			
		}else{
			// No message will follow when offline, so the pull indicator is cleared here and a
			// load-more gives its page back.
			if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
				pageInfo.currentPage--;
			}
			mPullDownView.hideLoading();
		}
		
	}
	
	public void initDatas(PurchaseBean bean,String startTime,String endTime){
		// Only the first call fetches anything. Later calls just reset the mode, and the passed
		// conditions are used for this request alone.
		WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
		if(purchases==null){
			purchases = new ArrayList<PurchaseBean>();
			search(bean,startTime,endTime);
		}
	}
	
	@Override
    public void onDestroyView() {
		super.onDestroyView();
		// Clearing the delegates keeps the adapter from calling back into a fragment whose view is
		// gone.
		purchaseAdapter.setDeleDelegate(null);
		purchaseAdapter.setEditDelegate(null);
	}
	
    /**
     * 刷新加载的回调方法
     */
	@Override
	public void onRefresh() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_REFRESH;
		purchases = new ArrayList<PurchaseBean>();
		
		PurchaseBean bean = new PurchaseBean();
		pageInfo.currentPage = 1;
		// Refresh queries with an empty bean and empty dates, which replace the stored search
		// conditions for load-more.
		purchaseBean = bean;
		searchStartTime = "";
		searchEndTime = "";
		search(bean,"","");
		
	}
	
	
	void loadMoreData(){
		// The page advances before the request. After page 1, this asks for page 2, and any
		// failure path moves it back to 1.
		pageInfo.currentPage++;
		search(purchaseBean,searchStartTime,searchEndTime);
		
    }
	
    /**
     * 加载更多的回调方法
     */
	@Override
	public void onMore() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_MORE;
		loadMoreData();
	}
	
	void delete(final PurchaseBean item){
		
		// The dialog is dismissed by the handler when the WHAT_DID_DELETE reply arrives.
		showDeleLoadingDialog();
		
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
					// Deletes are sent with the global CommonConfigs.USER_ID.
					JSONObject result = purchase.delete(item ,CommonConfigs.USER_ID);
					Message msg = mUIHandler.obtainMessage();
					Bundle bundle = new Bundle();
					bundle.putSerializable("purchaseBean", item);
					msg.setData(bundle);
					msg.obj = result;
					msg.what = WHAT_DID_DELETE;
					mUIHandler.sendMessage(msg);
				
			}
		}).start();
	}

	/**
	 * The reply follows the same shape as a search reply. On rspCode "0000" the row leaves the
	 * adapter's list and the server's description is shown as a long toast. Any other code shows
	 * the description as the message.
	 */
	void handlerDelete(JSONObject result,PurchaseBean item){
		if (result != null) {
			if (result.optString("status").equals("1")) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							purchaseAdapter.items.remove(item);
							purchaseAdapter.notifyDataSetChanged();
							if(getActivity()!=null){
								ToastUtil.showToast(getActivity(), rspDesc, Toast.LENGTH_LONG);
							}
						} else {
							if(getActivity()!=null){
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					} else {
						deleteFail();
					}
					
				} catch (JSONException e) {
					deleteFail();
					e.printStackTrace();
				}
				
			} else {
				String errorDesc = result.optString("result");
				if(errorDesc!=null && errorDesc.length() > 0){
					if(getActivity()!=null){
						ToastUtil.showToast(getActivity(), errorDesc);
					}
				}else{
					deleteFail();
				}
			}
		}else{
			deleteFail();
		}
	}
	
	/**
	 * 删除之前的提示框
	 */
	void showDeleDialog(final PurchaseBean item){
		DialogUtil.dialogMessage(getActivity(), "删除提示",
				"是否删除这条数据?", "是", "", "否",new DialogUtil.DialogOnClickListener() {
					
					@Override
					public void onDialogClick(DialogInterface dialog, int whichButton, int source) {
						
						// -5 来自确认按钮
						if(source == -5){
							delete(item);
						}else {
							dialog.dismiss();
						}
					}
				});
	}

	@Override
	public void removeItem(PurchaseBean item) {
		
		showDeleDialog(item);
	}
	
	@Override
	public void editItem(PurchaseBean item) {
		// This requires the parent to be an AccountBookCGFragment, which owns the edit page.
		AccountBookCGFragment accountBookCGFragment =(AccountBookCGFragment)getParentFragment();
		accountBookCGFragment.viewHolder.goEditUI(item);
	}
	
	/**
	 * Unlike the search page, this method appends rows to purchases instead of building a new
	 * list, so pages pile up until refresh or a new search replaces the list.
	 */
	void handlerSearch(JSONObject result){
		if (result != null) {
			if (result.optString("status").equals("1")) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							// getJSONArray throws when the key is missing, which lands in the
							// catch as a failed search.
							JSONArray breedList = jsonArray.getJSONObject(1).getJSONArray("swprocurementList");
							if (breedList != null) {
								
								for(int i=0;i<breedList.length();i++){
		        					JSONObject breedJsonObject = breedList.getJSONObject(i);
		        					PurchaseBean bean = new PurchaseBean();
		        					bean.setPk_yz_sf_swprocurement(breedJsonObject.optString("pk_yz_sf_swprocurement"));
		        					bean.setMatnm(breedJsonObject.optString("matnm"));
		        					bean.setMoney(breedJsonObject.optString("money"));
		        					bean.setPrice(breedJsonObject.optString("price"));
		        					bean.setSupplier(breedJsonObject.optString("supplier"));
		        					bean.setCount(breedJsonObject.optString("count"));
		        					bean.setUnit(breedJsonObject.optString("unit"));
		        					bean.setDbilldate(breedJsonObject.optString("dbilldate"));
		        					
		        					purchases.add(bean);
		        				}
		        				
								// purchases holds every page fetched since the last reset,
								// so each load replaces the adapter's rows with it.
								purchaseAdapter.addDatas(purchases, true);
								
							}
							
						} else {
							if(getActivity()!=null){
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					} else {
						searchFail();
					}
					
				} catch (JSONException e) {
					searchFail();
					e.printStackTrace();
				}
				
			} else {
				// A failed load-more fetched no page, so the next one asks for it again.
				if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
					pageInfo.currentPage--;
				}
				String errorDesc = result.optString("result");
				if(errorDesc!=null && errorDesc.length() > 0){
					if(getActivity()!=null){
						ToastUtil.showToast(getActivity(), errorDesc);
					}
				}else{
					searchFail();
				}
			}
		}else{
			// A null reply to a load-more also gives its page back. For example, page 3 falls back
			// to 2, so the next pull asks for 3 again.
			if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
				pageInfo.currentPage--;
			}
			searchFail();
		}
	}
	
	void deleteFail(){
		if(getActivity()!=null){
			ToastUtil.showToast(getActivity(), "删除失败");
		}
	}
	
	void searchFail(){
		if(getActivity()!=null){
			ToastUtil.showToast(getActivity(), "查询失败");
		}
	}
    
	/**
	 * Stores the conditions and restarts paging at 1. It adopts the given list as purchases, so
	 * later pages append to it; for example, 10 search rows plus page 2 give 20. Rendering is
	 * posted through the handler. A null list changes the stored conditions but leaves the
	 * displayed rows as they are.
	 */
	public void showResultFromSearchUI(List<PurchaseBean> purchases,PurchaseBean seachBean,String startTime,String endTime){
		 purchaseBean = seachBean;
		 searchStartTime = startTime;
		 searchEndTime = endTime;
		 pageInfo.currentPage = 1;
		 if(purchases!=null){
			 this.purchases = purchases;
			 mUIHandler.sendEmptyMessage(WHAT_SHOW_RESULT_BY_SEARCH);
		 }
	}
	
}
