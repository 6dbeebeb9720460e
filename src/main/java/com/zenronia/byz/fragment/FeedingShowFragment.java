/*
 * Shows a paged list of feeding records in a pull-down list and deletes records after
 * confirmation. Each load (initial, refresh or more) runs feeding.serach on a new thread, which
 * posts the JSON reply to mUIHandler tagged with its load type. The handler parses the reply into
 * the shared feedings list through handlerSearch, gives that list to the adapter and tells the
 * PullDownView which load finished. pageInfo carries the page number: onRefresh and
 * showResultFromSearchUI reset it to 1, onMore raises it, and a more-load that is offline or gets
 * no reply lowers it back. The adapter calls removeItem and editItem; a delete runs through a
 * confirm dialog, a background request and handlerDelete.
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
import com.zenronia.byz.adapter.FeedingAdapter;
import com.zenronia.byz.model.FeedingBean;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.model.Feeding;
import com.zenronia.byz.model.IFeeding;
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

/**
 * Registered as the PullDownView listener and as the adapter's delete and edit delegate in
 * initView, so both call back into this fragment.
 */
public class FeedingShowFragment extends Fragment implements PullDownView.OnPullDownListener,FeedingAdapter.MyDeleDelegate,FeedingAdapter.MyEditDelegate{

	
	/**
	 * The handler treats any what at or below WHAT_DID_MORE as a load type, so codes 0 to 2 must
	 * stay the three load kinds.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;
	private static final int WHAT_SHOW_RESULT_BY_SEARCH=3;
	private static final int WHAT_DID_DELETE = 4;
	/**
	 * Static, so every instance shares it. search() reads it when the query starts, and the
	 * handler sets it back from the reply's message before handling it.
	 */
	private static int WHAT_LOAD_DATA_TYPE=0;
	private FeedingAdapter feedingAdapter;
	private PullDownView mPullDownView;
	private ListView mListView;
	IFeeding feeding;
	/* 弹出框 */
	ProgressDialog progressDialog;
	List<FeedingBean> items = new ArrayList<FeedingBean>();
	final int MSG_SEARCH_SUCCESS = 101;
	final int MSG_SEARCH_FAIL = 102;
	/* 当前页码 */
	int currentPage = 1;
	/* 每页显示数量 */
	int pageNum = 10;
	public static FeedingShowFragment newInstance(){
		FeedingShowFragment frgment=new FeedingShowFragment();
		
		return frgment;
	}
	/**
	 * Field initialisers run before this body, so pageInfo gets page size 10 and page 1.
	 */
	public FeedingShowFragment(){
		pageInfo=new PageInfo(pageNum,currentPage);
	}
	/**
	 * Stays null until initDatas runs; initDatas treats null as "not loaded yet".
	 */
	public List<FeedingBean> feedings=null;
	public FeedingBean feedingBean;
	public String searchStartTime="";
	public String searchEndTime="";
	/**
	 * Built with no Looper argument, so messages are handled on the thread that constructed the
	 * fragment; the worker threads make their UI changes only through it.
	 */
	private Handler mUIHandler = new Handler() {

		public void handleMessage(Message msg) {
			// Only load replies restore the load type; delete and search-result messages leave it
			// as it was.
			if (msg.what <= WHAT_DID_MORE) {
				WHAT_LOAD_DATA_TYPE = msg.what;
			}
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				handlerSearch((JSONObject) msg.obj);
				feedingAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidLoad(feedingAdapter.getCount());
				break;
			case WHAT_DID_REFRESH:
				handlerSearch((JSONObject) msg.obj);
				feedingAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidRefresh();
				break;
			case WHAT_DID_MORE:
				// A null obj means the request returned nothing, so the page is stepped back and
				// the next more-load asks for the same page again; handlerSearch(null) then shows
				// the failure toast.
				if (msg.obj == null) {
					pageInfo.currentPage--;
				}
				handlerSearch((JSONObject) msg.obj);
				feedingAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidMore();
				break;
			// The list was already fetched by the search UI and is passed on unparsed.
			case WHAT_SHOW_RESULT_BY_SEARCH:
				feedingAdapter.addDatas(feedings, true);
				mPullDownView.notifyDidLoad(feedingAdapter.getCount());
				break;
			case WHAT_DID_DELETE:
				FeedingBean item =(FeedingBean) msg.getData().get("feedingbean");
				handlerDelete((JSONObject) msg.obj,item);
				break;
			}
			// Runs after every message, so a shown delete or search dialog is closed whichever
			// reply arrives.
			hideLoadingDialog();
		}
	};
	PageInfo pageInfo;
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.breeding_show, null);
		initView(view);
		return view;
	}
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// search uses feeding, so no load can start before this runs.
		feeding=new Feeding();
		feedingBean=new FeedingBean();
		
	}
	void initView(View view) {
		mPullDownView = (PullDownView) view.findViewById(R.id.pulldownview);  
		feedingAdapter=new FeedingAdapter(getActivity());
		mPullDownView.setOnPullDownListener(this);
		mListView = mPullDownView.getListView();
		mListView.setAdapter(feedingAdapter);
		mPullDownView.enableAutoFetchMore(true, 1);
		feedingAdapter.setDeleDelegate(this);
		feedingAdapter.setEditDelegate(this);
	}

	/**
	 * 显示删除加载框
	 */
	void showDeleLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在删除该数据,请稍候...");
	}
	/**
	 * 显示查询加载框
	 */
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
	}
	/**
	 * 销毁加载框
	 */
	void hideLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss(); 
		}
	}
	/**
	 * 判断是否有网络,如果没有网络 ,则显示相应的提示
	 * @return
	 */
	public boolean isOnLine() {
		// Returns false and shows a toast when NetworkUtil reports no connection.
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	/**
	 * 在请求网络之前,先检查网络
	 * 
	 * @return
	 */
	boolean check() {
		boolean isFlag = false;
		// 检查是否有网络
		isFlag = isOnLine();
		if (!isFlag) {
			return isFlag;
		}

		return isFlag;
	}
	/**
	 * 加载数据 - 适用于初始化、下拉到顶部及加载更多
	 * @param bean
	 */
	void search(final FeedingBean bean,final String startTime,final String endTime) {

		if (check()) {
			// Taken now so the reply carries this call's type even if another load changes the
			// static field before the thread finishes.
			final int loadType = WHAT_LOAD_DATA_TYPE;
			new Thread(new Runnable() {

				@Override
				public void run() {
					// The network call runs off the handler's thread and reads pageInfo as it
					// stands at that moment.
					JSONObject result = feeding.serach(bean,startTime,endTime, pageInfo);
					/* 在主线程中刷新UI */
					if (result != null) {
						Message msg = mUIHandler.obtainMessage();
						msg.obj = result;
						msg.what = loadType;
						mUIHandler.sendMessage(msg);
					} else {
						mUIHandler.sendEmptyMessage(loadType);
					}
				}
			}).start();
		} else {
			// Offline during a more-load: undo loadMoreData's increment so the page number is
			// unchanged, then stop the list's loading indicator.
			if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
				pageInfo.currentPage--;
			}
			mPullDownView.hideLoading();
		}
	}
	public void initDatas(FeedingBean bean,String startTime,String endTime){
		// Only the first call loads. A second call finds feedings non-null and returns without a
		// request.
		WHAT_LOAD_DATA_TYPE=WHAT_DID_LOAD_DATA;
		if(feedings==null){
			feedings=new ArrayList<FeedingBean>();
			search(bean, startTime, endTime);
		}
	}
	public void onDestroyView() {
		super.onDestroyView();
		feedingAdapter.setDeleDelegate(null);
		feedingAdapter.setEditDelegate(null);
		
	}
	/* 下拉到顶部 */
	public void onRefresh() {
		// A refresh drops the accumulated rows and the saved criteria, then loads page 1 with an
		// empty bean and empty times.
		WHAT_LOAD_DATA_TYPE=WHAT_DID_REFRESH;
		//由于是下拉到顶操作,使用默认的空查询条件
		feedings = new ArrayList<FeedingBean>(); 
		FeedingBean bean = new FeedingBean();
		pageInfo.currentPage=1;
		feedingBean=bean;
		searchStartTime="";
		searchEndTime="";
		
		search(bean, "", "");
	}

	void loadMoreData(){
		// Raised before the request: page 1 becomes 2, and an offline check or an empty reply puts
		// it back to 1.
		pageInfo.currentPage++; 
		//根据页面传来的查询条件查询数据
		search(feedingBean,searchStartTime,searchEndTime);
	}
	/* 下拉-加载更多 */
	public void onMore() {
		WHAT_LOAD_DATA_TYPE=WHAT_DID_MORE;
		loadMoreData();
	}

	/**
	 * 删除操作
	 */
	void delete(final FeedingBean item){
		
		// Shown before the thread starts; the handler closes it when the reply arrives.
		showDeleLoadingDialog();
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				JSONObject result = feeding.delete(item, CommonConfigs.USER_ID);
				if (result != null) {
					Message msg = mUIHandler.obtainMessage();
					Bundle bundle=new Bundle();
					// The deleted row travels in the Bundle so the handler knows which item to
					// remove; putSerializable requires FeedingBean to be Serializable.
					bundle.putSerializable("feedingbean", item);
					msg.setData(bundle);
					msg.obj = result;
					msg.what = WHAT_DID_DELETE;
					mUIHandler.sendMessage(msg);
				} else {
					mUIHandler.sendEmptyMessage(WHAT_DID_DELETE);
				}
			}
		}).start();
	
	}
	/**
	 * 删除执行失败
	 */
	void deleteFail(){
		if(getActivity()!=null){
			ToastUtil.showToast(getActivity(), "删除失败");
		}
	}
	/**
	 * 删除处理,处理失败操作及成功操作,当处理成功的时候,从list中显示删除操作
	 * @param result
	 */
	void handlerDelete(JSONObject result,FeedingBean item) {
		// Expected reply: status "1" and a result string holding a JSON array whose element 0
		// carries rspCode and rspDesc, where "0000" means success.
		if (result != null) {
			// 当status等于1的时候,解析数据是成功的时候意思。
			if (result.optString("status").equals("1")) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						// An empty array makes getJSONObject(0) throw, which falls into the catch
						// and counts as a failed delete.
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							// The row leaves the list only on "0000"; any other code just shows
							// rspDesc.
							feedingAdapter.feedings.remove(item);
							feedingAdapter.notifyDataSetChanged();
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
				// When status is not "1", the result field is shown as the error text, and an
				// empty one falls back to the generic failure toast.
				String errorDesc = result.optString("result");
				if (errorDesc != null && errorDesc.length() > 0) {
					if(getActivity()!=null){
						ToastUtil.showToast(getActivity(), errorDesc);
					}
				} else {
					deleteFail();
				}
			}
		} else {
			deleteFail();
		}
	}
	/* 显示删除确认对话框 */
	void showDeleDialog(final FeedingBean item){
		DialogUtil.dialogMessage(getActivity(), "删除提示", "是否删除这条数据?", "是", "", "否", new DialogUtil.DialogOnClickListener() {
			
			@Override
			public void onDialogClick(DialogInterface dialog, int whichButton, int source) {
				// Only source -5 starts the delete; every other source just closes the dialog.
				if(source==-5){
					delete(item);
				}else{
					dialog.dismiss();
				}
			}
		});
	}
	/**
	 * 删除某一条记录的时候,执行的操作
	 */
	@Override
	public void removeItem(FeedingBean item) {
		showDeleDialog(item);
	}
	@Override
	public void editItem(FeedingBean item) {
		// Casts the parent fragment to AccountBookSWFragment, so hosting this fragment elsewhere
		// throws ClassCastException here.
		AccountBookSWFragment accountBookSWFragment = (AccountBookSWFragment) getParentFragment();
		accountBookSWFragment.viewHolder.goEditUI(item);
		
	}
	/**
	 * 搜索,查询网络数据解析操作
	 * 
	 * @param result
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			// 当status等于1的时候,解析数据是成功的时候意思。
			if (result.optString("status").equals("1")) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							// Element 1 holds recfeedList; each row is copied into a new
							// FeedingBean, and optString turns any missing key into an empty
							// string.
							JSONArray breedList = jsonArray.getJSONObject(1)
									.getJSONArray("recfeedList");
							if (breedList != null) {
								for (int i = 0; i < breedList.length(); i++) {
									JSONObject breedJsonObject = breedList
											.getJSONObject(i);
									FeedingBean bean = new FeedingBean();
									bean.setPk_yz_bd_recfeed(breedJsonObject.optString("pk_yz_bd_recfeed"));
									bean.setMatnm(breedJsonObject
											.optString("matnm"));
									bean.setWeght(breedJsonObject
											.optString("weght"));
									bean.setPigpen(breedJsonObject
											.optString("pigpen"));
									bean.setPk_pigpen(breedJsonObject
											.optString("pk_pigpen"));
									bean.setState(breedJsonObject
											.optString("state"));
									bean.setPk_state(breedJsonObject.optString("pk_state"));
									bean.setVtype(breedJsonObject
											.optString("vtype"));
									bean.setPk_vtype(breedJsonObject
											.optString("pk_vtype"));
									bean.setDbilldate(breedJsonObject
											.optString("dbilldate"));
									// Rows are appended, so refresh and initial loads start from
									// an empty list and each more-load adds its page after the
									// earlier ones.
									feedings.add(bean);
								}
								// feedings holds every row loaded since the last reset (onRefresh
								// or initDatas), so every load hands over the whole accumulated
								// list with true.
								feedingAdapter.addDatas(feedings,true);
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
				String errorDesc = result.optString("result");
				if (errorDesc != null && errorDesc.length() > 0) {
					if(getActivity()!=null){
						ToastUtil.showToast(getActivity(), errorDesc);
					}
				} else {
					searchFail();
				}
			}
		} else {
			searchFail();
		}
	}
	void searchFail() {
		if(getActivity()!=null){
			ToastUtil.showToast(getActivity(), "查询失败");
		}
	}
	/**
	 * The search UI supplies its first page already fetched, and the criteria are saved so a later
	 * onMore continues the same search. With the page reset to 1, the next more-load asks for page
	 * 2. A null list still updates the criteria but keeps the rows on screen.
	 */
	public void showResultFromSearchUI(
			List<FeedingBean> feedings, FeedingBean seachBean,String startTime,String endTime) {
		this.feedingBean=seachBean;
		this.searchStartTime=startTime;
		this.searchEndTime=endTime;
		pageInfo.currentPage=1;
		if(feedings!=null){
			this.feedings=feedings;
			// Routed through the handler rather than called directly, so the adapter update runs
			// on the handler's thread.
			mUIHandler.sendEmptyMessage(WHAT_SHOW_RESULT_BY_SEARCH);
		}
		
	}
}
