/*
 * Shows feed archive records in a pull-down list and lets the user refresh, page through and
 * delete them. Each load runs feedArchives.serach on a worker thread and posts the JSON reply to
 * mUIHandler, which parses it on the handler's thread, appends the rows to feedArchiveses and
 * hands that whole list to the adapter. The page lives in pageInfo.currentPage, and the filter
 * lives in feedArchivesBean, searchStartTime and searchEndTime; onRefresh and
 * showResultFromSearchUI reset these, and onMore reuses them. Deletes pass through a confirm
 * dialog, a worker thread and the same handler. onActivityCreated must run before any search or
 * delete, since it creates feedArchives.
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
import com.zenronia.byz.adapter.FeedArchivesAdapter;
import com.zenronia.byz.model.FeedArchivesBean;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.model.FeedArchives;
import com.zenronia.byz.model.IFeedArchives;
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

public class FeedArchivesShowFragment extends Fragment implements com.zenronia.byz.view.PullDownView.OnPullDownListener,FeedArchivesAdapter.MyDeleDelegate{

	/**
	 * handleMessage copies codes up to WHAT_DID_MORE back into WHAT_LOAD_DATA_TYPE, so load codes
	 * must stay at 0 to 2 and every other code above 2.
	 */
	private final static int WHAT_DID_LOAD_DATA 		= 0x00;
	private final static int WHAT_DID_REFRESH 			= 0x01;
	private final static int WHAT_DID_MORE 				= 0x02;
	private final static int WHAT_SHOW_RESULT_BY_SEARCH = 0x03;
	private final static int WHAT_DID_DELETE = 0x04;
	

	List<FeedArchivesBean> items = new ArrayList<FeedArchivesBean>();
	private PullDownView mPullDownView;
	private ListView mListView;
	private FeedArchivesAdapter feedArchivesAdapter;
	/**
	 * Static, so every instance shares it. It is set before each search, read when the query
	 * starts as the message's what, and set back from it by the handler before handlerSearch
	 * reads it.
	 */
	private static int WHAT_LOAD_DATA_TYPE = 0x00;
	final int MSG_SEARCH_SUCCESS 	= 0x65;
	final int MSG_SEARCH_FAIL 	 	= 0x66;
	ProgressDialog progressDialog;
	IFeedArchives feedArchives;
	
	int currentPage = 1;
	int pageNum = 10;
	public FeedArchivesBean feedArchivesBean;
	public List<FeedArchivesBean> feedArchiveses = null;
	/**
	 * Built from pageNum 10 and page 1. Later paging changes only pageInfo.currentPage, so the
	 * currentPage field stays 1.
	 */
	PageInfo pageInfo = new PageInfo(pageNum, currentPage);
	public String searchStartTime = "";
	public String searchEndTime = "";
	public static FeedArchivesShowFragment newInstance() {
		FeedArchivesShowFragment frgment = new FeedArchivesShowFragment();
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
		feedArchives = new FeedArchives();
		feedArchivesBean = new FeedArchivesBean();
		
	}
	void initView(View view){
		mPullDownView = (PullDownView)view.findViewById(R.id.pulldownview);
		feedArchivesAdapter = new FeedArchivesAdapter(getActivity());
		// Pulls and list-end fetches come back to this fragment through onRefresh and onMore.
		mPullDownView.setOnPullDownListener(this);
		mListView = mPullDownView.getListView();
		mListView.setAdapter(feedArchivesAdapter);
		mPullDownView.enableAutoFetchMore(true, 1);
		// The adapter reaches removeItem through this delegate, which onDestroyView clears.
		feedArchivesAdapter.setDeleDelegate(this);
	}
	void showDeleLoadingDialog(){
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在删除该数据,请稍候...");	
	}
	void showSearchLoadingDialog(){
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");	
	}
	/**
	 * Does nothing when no dialog was made or it is already closed, so handleMessage can call it
	 * after every message.
	 */
	void hideLoadingDialog(){
		if (progressDialog!=null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	/**
	 * Returns false and shows a toast when NetworkUtil reports no connection; otherwise returns
	 * true.
	 */
	public boolean isOnLine(){
		boolean bl = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			bl = false;
		}
		return bl;
	}
	boolean check(){
		return isOnLine();
	}
	void search(final FeedArchivesBean bean,final String startTime,final String endTime){
		if (check()) {
			// The type is captured now, so the message carries the type this request was made for
			// even if a later pull changes the static field before the thread ends.
			final int loadType = WHAT_LOAD_DATA_TYPE;
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					JSONObject result = feedArchives.serach(bean, startTime, endTime, pageInfo);
					// A null result is posted too, so the pull-down notify call and
					// hideLoadingDialog still run for that request.
					Message msg = mUIHandler.obtainMessage();
					msg.obj = result;
					msg.what = loadType;
					mUIHandler.sendMessage(msg);
				}
			}).start();			
		}else {
			// When offline, the increment loadMoreData made is undone (page 2 became 3, now back
			// to 2), and hideLoading stops the pull indicator, since no message will arrive.
			if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
				pageInfo.currentPage--;
			}
			mPullDownView.hideLoading();
		}
	}

	/**
	 * Loads only while feedArchiveses is still null, so repeat calls do nothing. Neither item nor
	 * the times are stored, so a later onMore pages with feedArchivesBean and the stored times.
	 */
	public void initDatas(FeedArchivesBean item,final String startTime,final String endTime) {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
		if (feedArchiveses==null) {
			feedArchiveses = new ArrayList<FeedArchivesBean>();
			search(item, startTime, endTime);
			
		}


	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		feedArchivesAdapter.setDeleDelegate(null);
	}
	@Override
	public void onRefresh() {
		// Refresh starts again at page 1 with a fresh list, a blank bean and empty times. The
		// stored search filter is cleared too, so later onMore pages match.
		WHAT_LOAD_DATA_TYPE = WHAT_DID_REFRESH;
		feedArchiveses = new ArrayList<FeedArchivesBean>();		
		FeedArchivesBean bean = new FeedArchivesBean();			
		pageInfo.currentPage = 1;
		feedArchivesBean = bean;
		searchStartTime = "";
		searchEndTime = "";
		search(bean, "", "");
		
	}
	void loadMoreData(){
		// The page is raised before the query, e.g. from 1 to ask for 2. If the load fails, search
		// or the handler lowers it again.
		pageInfo.currentPage++;
		search(feedArchivesBean, searchStartTime, searchEndTime);
	}
	@Override
	public void onMore() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_MORE;
		loadMoreData();

	}
	/**
	 * The row's bean rides in the message bundle, so the handler knows which row to drop once the
	 * reply arrives.
	 */
	void delete(final FeedArchivesBean item){
		showDeleLoadingDialog();
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				JSONObject result = feedArchives.delete(item, CommonConfigs.USER_ID);
				Message msg = mUIHandler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putSerializable("feedArchivesbean", item);
				msg.setData(bundle);
				msg.obj = result;
				msg.what = WHAT_DID_DELETE;
				mUIHandler.sendMessage(msg);
			}
		}).start();			
	}
	/**
	 * Success needs status "1" and a result string holding a JSON array whose first object has
	 * rspCode "0000". Any other code shows rspDesc, and a bad or missing reply shows the generic
	 * failure toast.
	 */
	void handlerDelete(JSONObject result,FeedArchivesBean item){
		if (result!=null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray!=null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String code = jsonObject.optString("rspCode");
						String msg = jsonObject.optString("rspDesc");
						if (code.equals("0000")) {							
							// The row is taken from both lists before the adapter is told to
							// redraw.
							feedArchivesAdapter.feedArchiveses.remove(item);
							// Also from the list a load-more hands the adapter, or the row comes back.
							feedArchiveses.remove(item);
							feedArchivesAdapter.notifyDataSetChanged();
							// The activity can be gone if the fragment detached while the thread
							// ran, so every toast checks for it first.
							if (getActivity()!=null) {
								ToastUtil.showToast(getActivity(), msg,Toast.LENGTH_LONG);
							}
						}else {
							if (getActivity()!=null) {
								ToastUtil.showToast(getActivity(), msg);
							}
						}					
					}else {
						deleteFail();
					}
				}catch (JSONException e) {
					deleteFail();
					e.printStackTrace();
				}		
			}else {
				// For a status other than "1", the result text is shown as the error when it is
				// not empty.
				String errorDesc = result.optString("result");
				if (errorDesc!=null && errorDesc.length() > 0) {
					if (getActivity()!=null) {
						ToastUtil.showToast(getActivity(), errorDesc);
					}
				}else {
					deleteFail();
				}
			}		
		}else{
			deleteFail();
		}
	}
	
	void showDeleDialog(final FeedArchivesBean item){
		DialogUtil.dialogMessage(getActivity(), "删除提示", "是否删除这条数据?", "是", "", "否", new DialogUtil.DialogOnClickListener() {
			
			@Override
			public void onDialogClick(DialogInterface dialog, int whichButton, int source) {
				// Only a source of -5 starts the delete; any other click just closes the dialog.
				if (source == -5) {
					delete(item);
				}else {
					dialog.dismiss();
				}
			}
		});
	}

	@Override
	public void removeItem(FeedArchivesBean item) {
		showDeleDialog(item);
	}
	
	/**
	 * Same reply shape as handlerDelete, plus a second array element holding swarchivesList. If
	 * that element is missing, getJSONObject throws, which is caught and shown as a search
	 * failure.
	 */
	void handlerSearch(JSONObject result){
		if (result!=null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray!=null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String code = jsonObject.optString("rspCode");
						String msg = jsonObject.optString("rspDesc");
						if (code.equals("0000")) {
							JSONObject jsonObject2 = jsonArray.getJSONObject(1);
							JSONArray breedList = jsonObject2.getJSONArray("swarchivesList");
							if (breedList!=null) {
								for (int i = 0; i < breedList.length(); i++) {
									JSONObject breedJsonObject = breedList.getJSONObject(i);
									// optString turns absent keys into empty strings, so a partial
									// record still becomes a row.
									FeedArchivesBean bean = new FeedArchivesBean();
									bean.setPk_yz_pd_swarchives(breedJsonObject.optString("pk_yz_pd_swarchives"));
									bean.setCname(breedJsonObject.optString("cname"));
									bean.setUnit(breedJsonObject.optString("unit"));
									bean.setSpecific(breedJsonObject.optString("specific"));
									bean.setInventory(breedJsonObject.optString("inventory"));
									bean.setInvname(breedJsonObject.optString("invname"));
									bean.setInvnames(breedJsonObject.optString("invnames"));
									feedArchiveses.add(bean);
								}
								// feedArchiveses holds every page fetched since the last reset,
								// so each load replaces the adapter's rows with it.
								feedArchivesAdapter.addDatas(feedArchiveses,true);
								
							}
						}else {
							if (getActivity()!=null) {
								ToastUtil.showToast(getActivity(), msg);
							}
						}					
					}else {
						searchFail();
					}
				}catch (JSONException e) {
					searchFail();
					e.printStackTrace();
				}		
			}else {
				String errorDesc = result.optString("result");
				if (errorDesc!=null && errorDesc.length() > 0) {
					if (getActivity()!=null) {
						ToastUtil.showToast(getActivity(), errorDesc);
					}
				}else {
					searchFail();
				}
			}		
		}else{
			searchFail();
		}
	}
	void deleteFail(){
		if (getActivity()!=null) {
			ToastUtil.showToast(getActivity(), "删除失败");
		}
	}
	void searchFail(){
		if (getActivity()!=null) {
			ToastUtil.showToast(getActivity(), "查询失败");
		}
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the fragment, so
	 * worker threads can post here and the handling runs on that thread.
	 */
	private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only the three load codes are copied back; search-result and delete messages leave
			// the static value as it is.
			if (msg.what <= WHAT_DID_MORE) {
				WHAT_LOAD_DATA_TYPE = msg.what;
			}
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				handlerSearch((JSONObject)msg.obj);
				feedArchivesAdapter.notifyDataSetChanged();
				// The first load passes the row count, while refresh and load-more use their own
				// notify calls.
				mPullDownView.notifyDidLoad(feedArchivesAdapter.getCount());
				break;

			case WHAT_DID_REFRESH:
				handlerSearch((JSONObject)msg.obj);
				feedArchivesAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidRefresh();
				break;

			case WHAT_DID_MORE:
				// A failed load-more (no reply, or a status other than "1" such as a connection
				// failure) gives its page back, so the next one asks for it again.
				if (msg.obj == null || !((JSONObject) msg.obj).optString("status").equals("1")) {
					pageInfo.currentPage--;
				}
				handlerSearch((JSONObject)msg.obj);
				feedArchivesAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidMore();
				break;
			case WHAT_SHOW_RESULT_BY_SEARCH:
				// Shows the list handed in by showResultFromSearchUI without a network call.
				feedArchivesAdapter.addDatas(feedArchiveses, true);
				mPullDownView.notifyDidLoad(feedArchivesAdapter.getCount());
				break;
			case WHAT_DID_DELETE:
				// Uses the same bundle key that delete wrote.
				FeedArchivesBean feedArchivesBean = (FeedArchivesBean)msg.getData().get("feedArchivesbean");
				handlerDelete((JSONObject)msg.obj,feedArchivesBean);
				break;
			default:
				break;
			}

			// Runs after every message, whichever case ran.
			hideLoadingDialog();
		}
	};

	/**
	 * Takes rows found by a separate search screen and stores its filter with page 1, so the next
	 * onMore asks for page 2 of that query and appends to this same list. With a null list, the
	 * filter and page are still reset but nothing is shown.
	 */
	public void showResultFromSearchUI(List<FeedArchivesBean> feedArchiveses,FeedArchivesBean seachBean,String startTime,String endTime){
		feedArchivesBean = seachBean;
		searchStartTime = startTime;
		searchEndTime = endTime;
		pageInfo.currentPage = 1;
		if (feedArchiveses!=null) {
			this.feedArchiveses = feedArchiveses;
			mUIHandler.sendEmptyMessage(WHAT_SHOW_RESULT_BY_SEARCH);
		}

	}
}
