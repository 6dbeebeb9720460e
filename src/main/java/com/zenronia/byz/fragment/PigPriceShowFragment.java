/*
 * Shows a paged pig price list in a pull-down list view and fetches each page on a worker thread.
 * initDatas, onRefresh and onMore set the static load mode and call search, which checks the
 * network, runs pigPrice.serach with the shared pageInfo, and posts the JSON reply tagged with
 * that mode to mUIHandler. The handler parses the reply in handlerSearch into pigPrices, which
 * keeps collecting rows until a refresh or an outside search result replaces it. It then tells the
 * adapter and PullDownView that the load has finished. Load-more requests reuse the saved bean and
 * dates.
 */
package com.zenronia.byz.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.PigPriceAdapter;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.bean.PigPriceBean;
import com.zenronia.byz.model.IPigPrice;
import com.zenronia.byz.model.PigPrice;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全网猪价显示页面
 */
public class PigPriceShowFragment extends Fragment implements PullDownView.OnPullDownListener{
	private ListView mListView;
	private PullDownView mPullDownView;
	private PigPriceAdapter pigPriceAdapter;
	IPigPrice pigPrice;
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;
	private static final int WHAT_SHOW_RESULT_BY_SEARCH = 3;
	private static final int WHAT_DID_DELETE = 4;  //删除
	/**
	 * Static, so the value is shared by every instance of this fragment. It picks the handler
	 * branch for the next request. search() reads it when called, so set
	 * it before calling search().
	 */
	private static int WHAT_LOAD_DATA_TYPE = 0; //加载数据方式
	List<PigPriceBean> items = new ArrayList<PigPriceBean>();   //列表
	public PigPriceBean pigPriceBean;
	private Handler mUIHandler;
	final int MSG_SEARCH_SUCCESS = 101;
	final int MSG_SEARCH_FAIL = 102;
	int currentPage = 1;
	int pageNum = 10;
	/**
	 * Shared with the worker threads: currentPage is read when serach runs, moved forward by
	 * load-more and moved back when that page fails.
	 */
	PageInfo pageInfo;
	ProgressDialog progressDialog;
	/**
	 * Rows collected since the last reset. It stays null until initDatas first runs, which is how
	 * initDatas knows to fetch only once.
	 */
	public List<PigPriceBean> pigPrices = null;
	/**
	 * Filters that each load-more reuses; showResultFromSearchUI sets them and onRefresh clears
	 * them.
	 */
	public String searchStartTime = "";
	public String searchEndTime = "";
	
	public static PigPriceShowFragment newInstance() {
		PigPriceShowFragment frgment = new PigPriceShowFragment();
		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.breeding_show,null);
		initView(view);
		return view;
	}	
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);  
        pigPrice = new PigPrice();
        pigPriceBean = new PigPriceBean();
        // Starts with an empty bean and no dates, which are also the filters load-more uses until
        // a search or refresh changes them.
        initDatas(pigPriceBean,"","");
    }
	
	/**
	 * Builds the handler and pageInfo here, so both exist before any lifecycle call. The Handler
	 * is bound to the looper of the thread that constructs the fragment, and every reply is
	 * handled on that thread.
	 */
	public PigPriceShowFragment() {
		mUIHandler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				// The mode is recorded before the switch so that handlerSearch's load-more check
				// matches this reply and not a later request. Results pushed from outside leave
				// the mode unchanged.
				if (msg.what != WHAT_SHOW_RESULT_BY_SEARCH) WHAT_LOAD_DATA_TYPE = msg.what;
				switch(msg.what){					
					case WHAT_DID_MORE:
						// A null reply on load-more undoes the page step here, and handlerSearch
						// then only shows the failure toast, so the page is not stepped back
						// twice. Example: page 3 is requested, the reply is null, and currentPage
						// goes back to 2.
						if (msg.obj == null) pageInfo.currentPage -= 1;
						handlerSearch((JSONObject) msg.obj);
						pigPriceAdapter.notifyDataSetChanged();
						mPullDownView.notifyDidMore();						
						break;
					case WHAT_DID_REFRESH:
						handlerSearch((JSONObject) msg.obj);
						pigPriceAdapter.notifyDataSetChanged();
						mPullDownView.notifyDidRefresh();						
						break;
					case WHAT_DID_LOAD_DATA:
						handlerSearch((JSONObject) msg.obj);
						pigPriceAdapter.notifyDataSetChanged();
						// notifyDidLoad receives the number of rows the adapter now holds.
						mPullDownView.notifyDidLoad(pigPriceAdapter.getCount());				
						break;
					case WHAT_SHOW_RESULT_BY_SEARCH:
						// Shows the list passed to showResultFromSearchUI in place of the current
						// rows.
						pigPriceAdapter.addDatas(pigPrices,true);
						mPullDownView.notifyDidLoad(pigPriceAdapter.getCount());
						break;
				}
				// Runs for every message, so any open loading dialog closes whatever the outcome.
				hideLoadingDialog();
			}		
		};	
		
		pageInfo = new PageInfo(pageNum, currentPage);
	}
	
	void initView(View view){
		mPullDownView = (PullDownView) view.findViewById(R.id.pulldownview);
		pigPriceAdapter = new PigPriceAdapter(getActivity());
		mPullDownView.setOnPullDownListener(this);
		mListView = mPullDownView.getListView();
		mListView.setAdapter(pigPriceAdapter);
		mPullDownView.enableAutoFetchMore(true, 1);
	}
	
	void showDeleLoadingDialog(){
		progressDialog = DialogUtil.dialogProgress(getActivity(),"正在删除该数据,请稍候...");
	}
	
	void showSearchLoadingDialog(){
		progressDialog = DialogUtil.dialogProgress(getActivity(),"正在查询数据,请稍候...");
	}
	
	void hideLoadingDialog(){
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	
	public boolean isOnLine() {
		boolean online = true;
		// Shows a toast when offline, so callers only need to act on the returned false.
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			online = false;
		}
		return online;
	}

	boolean check(){
		return isOnLine();
	}
	
	void search(final PigPriceBean bean,final String startTime, final String endTime){		
		if(check()){
			// The mode is copied now, so the reply is handled in the mode of this request even if
			// another request changes the static field before the thread finishes.
			final int what = WHAT_LOAD_DATA_TYPE;
			new Thread(new Runnable(){
				public void run(){
					// Runs off the main thread and reads pageInfo at this point, after any page
					// step made before search was called.
					JSONObject result = pigPrice.serach(bean,startTime,endTime,pageInfo);				
					// A null result is posted too, so the notifyDid call still runs for this request.
					Message msg = mUIHandler.obtainMessage();
					msg.obj = result;
					msg.what = what;
					mUIHandler.sendMessage(msg);
				}			
			}).start();
		}else{
			// When offline, load-more undoes the step made by loadMoreData (for example, page 2
			// goes back to 1). hideLoading ends the list's loading state, since no reply will
			// come.
			if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
				pageInfo.currentPage -= 1;
			}
			mPullDownView.hideLoading();
		}
	}
	
	public void initDatas(PigPriceBean bean,String startTime, String endTime) {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
		// Fetches only on the first call; later calls just set the mode and keep the rows already
		// held.
		if(pigPrices == null){
			pigPrices = new ArrayList<PigPriceBean>();
			search(bean,startTime , endTime);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onRefresh() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_REFRESH;
		// Refresh drops the rows collected so far and restarts at page 1 with an empty bean and no
		// dates, which replace the saved search filters for load-more.
		pigPrices = new ArrayList<PigPriceBean>();
		PigPriceBean bean = new PigPriceBean();
		pageInfo.currentPage = 1;
		pigPriceBean = bean;
		searchStartTime = "";
		searchEndTime = "";
		search(bean, "", "");
	}
	
	void loadMoreData(){
		// Steps to the next page before the fetch, and a failed or offline fetch steps it back.
		// Example: with page 1 shown, onMore asks for page 2, and a failure leaves currentPage at
		// 1.
		pageInfo.currentPage += 1;
		search(pigPriceBean, searchStartTime, searchEndTime);
	}

	@Override
	public void onMore() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_MORE;
		loadMoreData();
	}
	
	void handlerSearch(JSONObject result){
		if (result != null) {
			// A status of "1" means the request went through. The result field then holds a JSON
			// array whose first object carries rspCode and rspDesc, and whose second holds the
			// rows under pigrallyList.
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						// Any rspCode other than 0000 shows rspDesc and leaves the rows and
						// currentPage as they are, including a page step already made by
						// load-more.
						if (success.equals("0000")) {
							JSONArray breedList = jsonArray.getJSONObject(1).getJSONArray("pigrallyList");
							if (breedList != null) {
								for (int i= 0 ; i < breedList.length(); i++){
									JSONObject breedJsonObject = breedList.getJSONObject(i);
									PigPriceBean bean = new PigPriceBean();
									bean.setVtype(breedJsonObject.optString("vtype"));
									bean.setPrice(breedJsonObject.optString("price"));
									bean.setDescribe(breedJsonObject.optString("describe"));
									bean.setArea(breedJsonObject.optString("area"));
									bean.setDbilldate(breedJsonObject.optString("dbilldate"));
									pigPrices.add(bean);
								}
								
								// pigPrices holds every page fetched since the last reset,
								// so each load replaces the adapter's rows with it.
								pigPriceAdapter.addDatas(pigPrices, true);
							}
						} else {
							if (getActivity() != null){
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					}else{
						searchFail();
					}
				} catch (JSONException e) {	
					searchFail();
					e.printStackTrace();
				}
			}else{
				// A failed more-load fetched no page, so the next one asks for it again.
				if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
					pageInfo.currentPage -= 1;
				}
				// In this case the result field carries the server's error text; if it is empty,
				// the generic failure toast is shown instead.
				String errorDesc = result.optString("result");
				if (errorDesc != null && errorDesc.length() > 0){
					if (getActivity() !=null){
						ToastUtil.showToast(getActivity(), errorDesc);
					}
				}else{
					searchFail();
				}
			}
		}else{
			searchFail();	
		}
	}
		
	void searchFail(){
		if (getActivity() !=null){
			ToastUtil.showToast(getActivity(), "查询失败");
		}
	}
	
	/**
	 * Takes a result list found elsewhere along with its filters. The filters become the ones
	 * load-more reuses, the list replaces pigPrices, and the page restarts at 1, so the next
	 * load-more asks for page 2 and appends to this list. A null list still saves the filters but
	 * changes nothing on screen.
	 */
	public void showResultFromSearchUI(List<PigPriceBean> pigPrices,PigPriceBean seachBean,String startTime, String endTime){
		pigPriceBean = seachBean;
		searchStartTime = startTime;
		searchEndTime = endTime;
		if(pigPrices != null){
			this.pigPrices = pigPrices;
			pageInfo.currentPage = 1;
			// Posted rather than applied directly, so the adapter is updated on the handler's
			// thread and the loading dialog is closed there.
			mUIHandler.sendEmptyMessage(WHAT_SHOW_RESULT_BY_SEARCH);
		}
	}
}
