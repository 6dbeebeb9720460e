/*
 * Shows a pull-to-refresh, paged list of pig school entries fetched from the network. Each load
 * runs pigSchool.serach on a worker thread, which posts the JSON reply to mUIHandler. The handler
 * parses the reply with handlerSearch, appends the rows to pigSchools, pushes that list into the
 * adapter and tells PullDownView the load finished. All loads share the static load mode,
 * pageInfo.currentPage and the stored search criteria, and a failed more-load winds the page
 * number back.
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
import com.zenronia.byz.adapter.PigSchoolAdapter;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.bean.PigSchoolBean;
import com.zenronia.byz.model.IPigSchool;
import com.zenronia.byz.model.PigSchool;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PigSchoolViewDetail;
import com.zenronia.byz.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PigSchoolShowFragment extends Fragment implements PullDownView.OnPullDownListener,PigSchoolAdapter.MyEditDelegate {

	private final static int WHAT_DID_LOAD_DATA = 0x00; // 加载数据成功的消息
	private final static int WHAT_DID_REFRESH = 0x01; // 刷新成功的消息
	private final static int WHAT_DID_MORE = 0x02; // 查询更多成功的消息
	private final static int WHAT_SHOW_RESULT_BY_SEARCH = 0x03; // 显示查询结果
   private final static int WHAT_DID_DELETE = 0x04;      //删除成功的消息
   /**
    * Current load mode: search tags its reply with it, and the offline branch and handlerSearch
    * read it to decide on a page rollback. Because it is static, all instances of this class share
    * it.
    */
   private static int WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
   

   List<PigSchoolBean> items = new ArrayList<PigSchoolBean>();    //存入列表的数据
   private PullDownView mPullDownView;
   private ListView mListView;
   private PigSchoolAdapter pigSchoolAdapter;  
   
   final int MSG_SEARCH_SUCCESS = 101;
   final int MSG_SEARCH_FAIL = 102;
   IPigSchool pigSchool;
   public PigSchoolBean pigSchoolBean;

	ProgressDialog progressDialog;
	int currentPage = 1;
	int pageNum = 10;
	/**
	 * Built from a page size of 10 and page 1; currentPage is then changed in place by refresh,
	 * more-loads, rollbacks and showResultFromSearchUI.
	 */
	PageInfo pageInfo = new PageInfo(pageNum, currentPage);
	
	
	/**
	 * Stays null until the first initDatas call, so a later initDatas on the same instance does
	 * not fetch again.
	 */
	public List<PigSchoolBean> pigSchools = null;
	
	/**
	 * The last criteria, which loadMoreData reuses so that further pages follow the same query.
	 */
	public String searchStartTime = ""; // 开始时间
	public String searchEndTime = ""; // 结束时间
	
	public static PigSchoolShowFragment newInstance() {
		PigSchoolShowFragment frgment = new PigSchoolShowFragment();
		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.breeding_show, null);
		initView(view);

		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// pigSchool must exist before initDatas, because the worker thread started by search calls
		// it. initView has already run in onCreateView, so the adapter and pull view exist when
		// the reply is handled.
		pigSchool = new PigSchool();
		pigSchoolBean = new PigSchoolBean();
		initDatas(pigSchoolBean, "", "");
	}

	void initView(View view) {
	   // 下拉刷新View
		mPullDownView = (PullDownView) view.findViewById(R.id.pulldownview);
		pigSchoolAdapter = new PigSchoolAdapter(getActivity());

		mPullDownView.setOnPullDownListener(this);
		// 获取ListView对象
		mListView = mPullDownView.getListView();
        mListView.setAdapter(pigSchoolAdapter);
        // When the view is rebuilt on an instance that already loaded, the kept list is shown
        // again, since initDatas will not refetch.
        if (pigSchools != null) {
            pigSchoolAdapter.addDatas(pigSchools, true);
        }
        mPullDownView.enableAutoFetchMore(true, 1);
        // The adapter calls editItem through this delegate; onDestroyView clears it again.
        pigSchoolAdapter.setEditDelegate(this);
				
	}
	
	void showDeleLoadingDialog(){  
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在删除该数据,请稍候...");
	}  
	
	void showSearchLoadingDialog(){  
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
	}
	
	void hideLoadingDialog(){  
	     if(progressDialog != null){  
	        if(progressDialog.isShowing()) progressDialog.dismiss();  
	     }  
	}
	
	/**
	 * description: 检查网络是否已经连接,判断当前网络状况
	 * 
	 * @return true网络状况正常 false网络已经断开
	 */
	public boolean isOnLine() {
		// Offline gives false and shows a toast, so search starts no thread.
		boolean isOnLine = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			isOnLine = false;
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
		}
		return isOnLine;
	}

	boolean check(){
		return isOnLine();
	}
	
	void search( final PigSchoolBean bean,final String startTime,final String endTime){
		 if(check()){
			final int loadType = WHAT_LOAD_DATA_TYPE;
			new Thread(new Runnable() {
	  			@Override
	  			public void run() { 
	  				// Runs on a worker thread. Every reply, null included, posts a message whose
	  				// what is the load type captured when this request started, so that type
	  				// picks the handler branch.
	  				JSONObject result = pigSchool.serach(bean, startTime, endTime,pageInfo);
	  		 		Message msg = mUIHandler.obtainMessage();
	  				msg.obj = result;
	  				msg.what  = loadType;
	  				mUIHandler.sendMessage(msg);
	  			}
	  		}).start();		 
		 }else{
			 // No reply message will come, so the page that loadMoreData added is undone here (3
			 // back to 2) and the pull indicator is hidden directly.
			 if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
			 	pageInfo.currentPage -= 1;
			 }
			 mPullDownView.hideLoading();
		 }
	}
	
	
	/**
	 * 下载初始化，从网络加载数据，下载
	 */
	public void initDatas( final PigSchoolBean bean,final String startTime,final String endTime) {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
		// Only the first call creates the list and fetches page 1.
		if (pigSchools == null) {
			pigSchools = new ArrayList<PigSchoolBean>();
			search(bean, startTime, endTime);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the adapter from calling back into this fragment once its view is gone.
		pigSchoolAdapter.setEditDelegate(null);
	}
	
	@Override
	public void onRefresh() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_REFRESH;
		// A new empty list, so handlerSearch appends page 1 to nothing instead of to the old rows.
		pigSchools = new ArrayList<PigSchoolBean>();
		PigSchoolBean bean = new PigSchoolBean();
		// Refresh restarts at page 1 with an empty bean and no dates. They replace any criteria
		// stored by showResultFromSearchUI.
		pageInfo.currentPage=1;
		pigSchoolBean = bean;
		searchStartTime = "";
		searchEndTime = "";
		search(bean, "", "");
	}
	
	void loadMoreData(){
		// The page is advanced before the request. It is undone if the device is offline, if the
		// reply is null, or if the status is not "1".
		pageInfo.currentPage ++;
		 search(pigSchoolBean, searchStartTime, searchEndTime); 
	}
	/**
	 * 下载更多数据
	 */
	@Override
	public void onMore() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_MORE;
		loadMoreData();
	}

	private Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Sets the static mode to the type of the reply being handled, so the rollback check
			// in handlerSearch matches this reply. The search-result message is not a load type
			// and leaves the mode alone.
			if (msg.what != WHAT_SHOW_RESULT_BY_SEARCH) WHAT_LOAD_DATA_TYPE = msg.what;
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				handlerSearch((JSONObject) msg.obj);
				pigSchoolAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidLoad(pigSchoolAdapter.getCount());
				break;
			case WHAT_DID_REFRESH:
				handlerSearch((JSONObject) msg.obj);
				pigSchoolAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidRefresh();
				break;
			case WHAT_DID_MORE:
				// A null reply to a more-load undoes the page step here; handlerSearch then only
				// shows the failure toast.
				if (msg.obj == null) pageInfo.currentPage--;
				handlerSearch((JSONObject) msg.obj);
				pigSchoolAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidMore();
				break;
			case WHAT_SHOW_RESULT_BY_SEARCH:
				// The list handed in by showResultFromSearchUI replaces the rows.
				pigSchoolAdapter.addDatas(pigSchools, true);
				mPullDownView.notifyDidLoad(pigSchoolAdapter.getCount());
				break;
			}
			// Runs after every message, so any progress dialog is closed whichever branch was
			// taken.
			hideLoadingDialog();
		};
	};
	
	/**
	 * 处理服务器返回的数据
	 * @param result
	 */
	void handlerSearch(JSONObject result){
		if (result != null) {
			// Expected shape: status "1" and a result string holding a JSON array. Element 0
			// carries rspCode and rspDesc, and element 1 holds pigschoolList. For example, rspCode
			// "0000" with two list items appends two beans.
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						// An empty array makes getJSONObject throw, which ends in the catch and
						// the failure toast.
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) { // 查询成功
							JSONArray breedList = jsonArray.getJSONObject(1).getJSONArray("pigschoolList");
							if (breedList != null) {
								for (int i = 0; i < breedList.length(); i++) {
									JSONObject breedJsonObject = breedList.getJSONObject(i);
									PigSchoolBean bean = new PigSchoolBean();
									bean.setTitle(breedJsonObject.optString("title"));
									bean.setCategory(breedJsonObject.optString("category"));
									bean.setBody(breedJsonObject.optString("body"));
									bean.setUserid(breedJsonObject.optString("userid"));
									pigSchools.add(bean);
								}
								// pigSchools keeps growing across pages until onRefresh replaces
								// it with a new list.
								// pigSchools holds every page fetched since the last reset,
								// so each load replaces the adapter's rows with it.
								pigSchoolAdapter.addDatas(pigSchools, true);
							}
						} else {
							// The reply can arrive after the fragment is detached, when
							// getActivity is null, so the toast is skipped.
							if(getActivity() != null){
							    ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					}else {
						 searchFail();
					}
				} catch (JSONException e) {
					 searchFail();
					e.printStackTrace();
				}
			} else {
				// A failed more-load fetched no page, so the next one asks for it again.
				if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
					pageInfo.currentPage -= 1;
				}
				// On a status other than "1", result is read as the error text; if it is empty,
				// the generic failure toast is shown instead.
				String errorDesc = result.optString("result");
				if (errorDesc != null && errorDesc.length() > 0) {
					if(getActivity() != null){
					ToastUtil.showToast(getActivity(),errorDesc);
					}
				}else {
					 searchFail();
				}
			}
		} else {
		  searchFail();
		}
	}
	
	void searchFail(){
		if(getActivity() != null){
		ToastUtil.showToast(getActivity(),"查询失败");
		}
	}
	
	/**
	 * 向该页面传 查询结果
	 * @param pigSchools
	 * @param seachBean
     * @param startTime
     * @param endTime
	 */
	public void showResultFromSearchUI(List<PigSchoolBean> pigSchools,
			PigSchoolBean seachBean, String startTime, String endTime) {
		// Stores the criteria and restarts at page 1, so later more-loads page through this query.
		this.pigSchoolBean = seachBean;
		this.searchStartTime = startTime;
		this.searchEndTime = endTime;
		pageInfo.currentPage = 1;
		// A null list leaves the current rows shown, though the criteria above are still replaced.
		if (pigSchools != null) {
			this.pigSchools = pigSchools;
			// Goes through mUIHandler like the network replies, so the adapter is updated in
			// handleMessage.
			mUIHandler.sendEmptyMessage(WHAT_SHOW_RESULT_BY_SEARCH);
		}
	}

	
	@Override
	public void editItem(PigSchoolBean item) {
		// Opens the detail screen with the tapped item serialized under the key "bean".
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", item);
		ActivityJumpUtil.jumpToTargetUI(getActivity(),PigSchoolViewDetail.class , bundle);	
	}
}
