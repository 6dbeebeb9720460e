/*
 * Shows a paged list of news items (title, date and body) in a pull-down list and opens a detail
 * screen when a row is tapped. The first load, pull-to-refresh and auto load-more all go through
 * search. search calls todayView.serach on a worker thread with the shared pageInfo and posts the
 * JSON result to mUIHandler, tagged with a load type. The handler parses the result with
 * handlerSearch, appends the items to todayViews and pushes the whole list into the adapter.
 * showResultFromSearchUI takes an already-fetched list and stores its filter and time range, so
 * later load-more pages reuse them.
 */
package com.zenronia.byz.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.TodayViewAdapter;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.bean.TodayViewBean;
import com.zenronia.byz.model.ITodayView;
import com.zenronia.byz.model.TodayView;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownView;
import com.zenronia.byz.view.PullDownView.OnPullDownListener;
import com.zenronia.byz.view.TodayViewDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class TodayViewShowFragment extends Fragment implements OnPullDownListener{
	
		private TodayViewAdapter todayViewAdapter;
		private PullDownView mPullDownView;
		private ListView mListView;
		List<TodayViewBean> items = new ArrayList<TodayViewBean>();
		/**
		 * The handler copies any code up to WHAT_DID_MORE into WHAT_LOAD_DATA_TYPE as a load type.
		 * WHAT_SHOW_RESULT_BY_SEARCH and WHAT_DID_DELETE are higher, so they leave it unchanged.
		 */
		private static final int WHAT_DID_LOAD_DATA = 0;
		private static final int WHAT_DID_REFRESH = 1;
		private static final int WHAT_DID_MORE = 2;
		private static final int WHAT_SHOW_RESULT_BY_SEARCH = 3;
		private static final int WHAT_DID_DELETE = 4;
		/**
		 * Static, so every instance of this fragment shares it. It is set just before each search,
		 * which tags its request with it. The handler sets it back from the message's type, and
		 * handlerSearch reads it to give a failed load-more's page back.
		 */
		private static int WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
		ProgressDialog progressDialog;
		ITodayView todayView;
		public TodayViewBean todayViewBean;
		final int MSG_SEARCH_SUCCESS = 101;
		final int MSG_SEARCH_FAIL = 102;
		/**
		 * These seed pageInfo further down (page size 10, starting page 1). Field initializers run
		 * in order, so both are set before pageInfo is built.
		 */
		int currentPage = 1;
		int pageNum = 10;
		/**
		 * Stays null until initDatas runs. initDatas searches only while it is null, so a later
		 * call keeps the current list.
		 */
		public List<TodayViewBean> todayViews = null;
		public String searchStartTime = "";
		public String searchEndTime = "";
	public static TodayViewShowFragment newInstance(){
			TodayViewShowFragment frgment = new TodayViewShowFragment();
			return frgment;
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
			todayView = new TodayView();
			todayViewBean = new TodayViewBean();
			initDatas(todayViewBean,"", "");
		}
		
		void initView(View view){
			mPullDownView = (PullDownView) view.findViewById(R.id.pulldownview);
			todayViewAdapter = new TodayViewAdapter(getActivity());
			mPullDownView.setOnPullDownListener(this);
			mListView = mPullDownView.getListView();
			mListView.setAdapter(todayViewAdapter);
			mPullDownView.enableAutoFetchMore(true, 1);
			mListView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View itemView,
						int position, long id) {
					// position indexes todayViews directly, relying on the adapter having been
					// filled from this same list through addDatas.
					TodayViewBean bean = todayViews.get(position);
					Bundle bundle = new Bundle();
					// The detail screen receives the tapped item as a Serializable under the key
					// "bean".
					bundle.putSerializable("bean", bean);
					ActivityJumpUtil.jumpToTargetUI(getActivity(), TodayViewDetail.class, bundle);
				}

			});
		}
		

		
		
		void showDeleLoadingDialog(){
			progressDialog = DialogUtil.dialogProgress(getActivity(), "正在删除该数据,请稍候...");
		}
		
		void showSearchLoadingDialog(){
			progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
		}
		
		void hideLoadingDialog(){
			// The handler calls this after every message, so it must tolerate the case where no
			// dialog was ever opened.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		
		public boolean isOnLine(){
			// The toast is shown here, so callers only branch on the boolean.
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			} else {
				return true;
			}
		}
		
		
		boolean check(){
			return isOnLine();
		}
		
		void search(final TodayViewBean bean, final String startTime, final String endTime){
			if(check()){
				final int loadType = WHAT_LOAD_DATA_TYPE;
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						// This runs on the worker thread, so the page requested is whatever
						// pageInfo holds when the thread reaches this call.
						JSONObject result = todayView.serach(bean, startTime, endTime, pageInfo);
						// A null result is posted too, so handlerSearch reports the failed search
						// and the loading views are notified.
						Message msg = mUIHandler.obtainMessage();
						msg.obj = result;
						// The type is the one current when search was called, so a refresh or
						// load-more started in between does not relabel this result.
						msg.what = loadType;
						mUIHandler.sendMessage(msg);
					}
				}).start();
			}else{
				// Offline: a load-more has already advanced the page in loadMoreData, so it is
				// stepped back and the next attempt asks for the same page. hideLoading stops the
				// pull-down indicator because no message will arrive.
				if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
					pageInfo.currentPage--;
				}
				mPullDownView.hideLoading();
			}
		}
		
		public void initDatas(TodayViewBean bean, String startTime, String endTime){
			// Setting the type before search routes the result to the WHAT_DID_LOAD_DATA branch,
			// which calls notifyDidLoad.
			WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
			if (todayViews == null) {
				todayViews = new ArrayList<TodayViewBean>();
				search(bean, startTime, endTime);
			}
		}
		
		@Override
		public void onDestroyView() {
			super.onDestroyView();
		}
		
		
		
		private Handler mUIHandler = new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				// Resetting the shared type from the message lets handlerSearch's page rollback
				// see the type of the request that produced this result, not one started later.
				if (msg.what <= WHAT_DID_MORE) {
					WHAT_LOAD_DATA_TYPE = msg.what;
				}
				switch (msg.what) {
				case WHAT_DID_MORE:
					handlerSearch((JSONObject) msg.obj);
					todayViewAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidMore();
					break;
					
				case WHAT_DID_REFRESH:
					handlerSearch((JSONObject) msg.obj);
					todayViewAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidRefresh();
					break;
					
				case WHAT_SHOW_RESULT_BY_SEARCH:
					// The list came from showResultFromSearchUI already parsed, so it replaces the
					// adapter's rows without going through handlerSearch.
					todayViewAdapter.addDatas(todayViews, true);
					mPullDownView.notifyDidLoad(todayViewAdapter.getCount());
					break;
					
				case WHAT_DID_LOAD_DATA:
					handlerSearch((JSONObject) msg.obj);
					todayViewAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidLoad(todayViewAdapter.getCount());
					break;
				default:
					break;
				}
				hideLoadingDialog();
			}
		};


		@Override
		public void onRefresh() {
			WHAT_LOAD_DATA_TYPE = WHAT_DID_REFRESH;
			// A fresh empty list makes the page-1 result replace the rows instead of being
			// appended to the old pages.
			todayViews = new ArrayList<TodayViewBean>();
			TodayViewBean bean = new TodayViewBean();
			// Refresh starts again from page 1 with an empty bean and no time range, which replace
			// the stored search filter for load-more.
			pageInfo.currentPage = 1;
			todayViewBean = bean;
			searchStartTime = "";
			searchEndTime = "";
			search(bean, "", "");
		}

		
		/**
		 * One PageInfo is shared by every load. Refresh and showResultFromSearchUI reset it to
		 * page 1, and load-more advances it.
		 */
		PageInfo pageInfo = new PageInfo(pageNum, currentPage);
		
		void loadMoreData(){
			// The page is advanced before the request. It is taken back only if the device is
			// offline or the result is null. Example: page 3 shown, onMore moves it to 4, a null
			// result returns it to 3.
			pageInfo.currentPage++;
			search(todayViewBean, searchStartTime, searchEndTime);
		}
		
		
		@Override
		public void onMore() {
			WHAT_LOAD_DATA_TYPE = WHAT_DID_MORE;
			loadMoreData();
		}
		
		
		void handlerSearch(JSONObject result){
			if (result != null) {
				// Status "1" means the "result" field holds a JSON array string. Element 0 carries
				// rspCode and rspDesc, and element 1 carries pignewsList. Items are appended only
				// when rspCode is "0000"; any other code shows rspDesc.
				if (result.optString("status").equals("1")) {
					try {
						JSONArray jsonArray = new JSONArray(result.optString("result"));
						if (jsonArray != null) {
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							String success = jsonObject.optString("rspCode");
							String rspDesc = jsonObject.optString("rspDesc");
							if (success.equals("0000")) {
								JSONArray breedList = jsonArray.getJSONObject(1).getJSONArray("pignewsList");
								if (breedList != null) {
									for (int i = 0; i < breedList.length(); i++) {
										JSONObject breedJsonObject = breedList.getJSONObject(i);
										TodayViewBean bean = new TodayViewBean();
										bean.setTitle(breedJsonObject.optString("title"));
										bean.setDbilldate(breedJsonObject.optString("dbilldate"));
										bean.setBody(breedJsonObject.optString("body"));
										todayViews.add(bean);
									}
									// todayViews holds every page fetched since the last reset,
									// so each load replaces the adapter's rows with it.
									todayViewAdapter.addDatas(todayViews, true);
									return;
								}
							}else {
								if (getActivity() != null) {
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
				}else {
					// With any other status, "result" is read as error text: it is shown if
					// non-empty, otherwise the generic failure toast appears.
					String errorDesc = result.optString("result");
					if (errorDesc != null && errorDesc.length() > 0) {
						if (getActivity() != null) {
							ToastUtil.showToast(getActivity(), errorDesc);
						}
					}else {
						searchFail();
					}
				}
			}else {
					if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
						pageInfo.currentPage--;
					}
					searchFail();
			}
		}
		
		void searchFail(){
			// The handler can run after the fragment has left its activity. Skipping the toast
			// then avoids passing a null context.
			if (getActivity() != null) {
				ToastUtil.showToast(getActivity(), "查询失败");
			}
		}
		
		/**
		 * The filter and time range are kept, and the page is reset to 1, so the next onMore asks
		 * for page 2 with the same filter. A null list still stores the filter but leaves the rows
		 * unchanged.
		 */
		public void showResultFromSearchUI(List<TodayViewBean> todayViews, TodayViewBean seachBean, String startTime, String endTime) {
			this.todayViewBean = seachBean;
			this.searchStartTime = startTime;
			this.searchEndTime = endTime;
			pageInfo.currentPage = 1;
			if (todayViews != null) {
				this.todayViews = todayViews;
				mUIHandler.sendEmptyMessage(WHAT_SHOW_RESULT_BY_SEARCH);
			}
		}
		
}
