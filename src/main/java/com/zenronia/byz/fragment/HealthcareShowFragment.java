/*
 * Shows healthcare records as a paged pull-down list and lets the user open or delete them.
 * Initial loads, refreshes and load-more pages are fetched through IHealthcare on background
 * threads. Each reply goes to mUIHandler as a message whose what code names the kind of load. The
 * handler parses the JSON into healthcares, hands the list to the adapter and tells the
 * PullDownView the load is done. Deletion runs from the adapter delegate to a confirm dialog, then
 * a delete thread, the handler and handlerDelete. pageInfo, healthcareBean and the two search
 * times are shared state that must be set before search runs.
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
import com.zenronia.byz.adapter.HealthcareAdapter;
import com.zenronia.byz.model.HealthcareBean;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.model.Healthcare;
import com.zenronia.byz.model.IHealthcare;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.HealthcareDetailActivity;
import com.zenronia.byz.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**个体保健UI Fragment
 */
public class HealthcareShowFragment extends Fragment implements PullDownView.OnPullDownListener,
	HealthcareAdapter.MyDeleDelegate,HealthcareAdapter.MyEditDelegate{
	/**
	 * Codes 0 to 2 are the load kinds, and the handler relies on them being the lowest values. It
	 * copies any what up to WHAT_DID_MORE back into WHAT_LOAD_DATA_TYPE, so codes 3 and 4 leave
	 * the load type unchanged.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;
	private static final int WHAT_SHOW_RESULT_BY_SEARCH = 3;
	private static final int WHAT_DID_DELETE = 4;
	IHealthcare healthcare;
	/**
	 * Static, so it is shared by every instance. It is read when search() starts, so it must be
	 * set before, and the handler sets it back from the reply's message.
	 */
	private static int WHAT_LOAD_DATA_TYPE = 0;
	List<HealthcareBean> items = new ArrayList<HealthcareBean>();
	private HealthcareAdapter healthcareAdapter;
	final int MSG_SEARCH_SUCCESS = 101;
	final int MSG_SEARCH_FAIL = 102;
	ProgressDialog progressDialog;
	public HealthcareBean healthcareBean;
	// 滑動
	private PullDownView mPullDownView;
	private ListView mListView;
	int currentPage = 1;// 當前頁數
	int pageNum = 10;// 默认每頁记录数
	/**
	 * Stays null until initDatas or onRefresh creates it. handlerSearch appends parsed rows to it,
	 * so it must be non-null before a successful reply arrives.
	 */
	public List<HealthcareBean> healthcares = null;
	public String searchStartTime = "",searchEndTime = "";// 查询开始时间 查询结束时间

	/*Handler*/
	private Handler mUIHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			
			if (msg.what <= WHAT_DID_MORE) {
				WHAT_LOAD_DATA_TYPE = msg.what;
			}
			switch(msg.what) {
				case WHAT_DID_LOAD_DATA:
					handlerSearch((JSONObject) msg.obj);
					healthcareAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidLoad(healthcareAdapter.getCount());
					
					break;
				case WHAT_DID_REFRESH:
					handlerSearch((JSONObject) msg.obj);
					healthcareAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidRefresh();
					
					break;
				case WHAT_DID_MORE:
					// A null reply means the fetch returned nothing, so the page counter is
					// stepped back and the next onMore asks for the same page. For example, going
					// from page 2 to 3 fails and the counter returns to 2. handlerSearch then
					// shows the failure toast.
					if (msg.obj == null) {
						pageInfo.currentPage--;
					}
					handlerSearch((JSONObject) msg.obj);
					healthcareAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidMore();
					
					break;	
				case WHAT_SHOW_RESULT_BY_SEARCH:
					// Results from the search screen replace the list shown, and notifyDidLoad
					// gets the new row count.
					healthcareAdapter.addDatas(healthcares, true);
					mPullDownView.notifyDidLoad(healthcareAdapter.getCount());
					
					break;
				case WHAT_DID_DELETE:
					Bundle bundle = msg.getData();
					// When the delete call returned null, the message has no bundle entry, so
					// deleteBean is null. handlerDelete(null, null) then only shows the failure
					// toast.
					HealthcareBean deleteBean = (HealthcareBean) bundle.get("healthcarebean");
					handlerDelete((JSONObject)msg.obj,deleteBean);

					break;
				
				default:
					break;

			}
			// Runs for every message, including loads that never showed a dialog;
			// hideLoadingDialog ignores a missing or closed dialog.
			hideLoadingDialog();
			
		};
	};
	/**
	 * Field initializers run in textual order, so this is built from pageNum 10 and currentPage 1.
	 * After that only pageInfo.currentPage changes, and currentPage keeps its first value.
	 */
	PageInfo pageInfo = new PageInfo(pageNum, currentPage);

	public static HealthcareShowFragment newInstance(){

		HealthcareShowFragment frgment=new HealthcareShowFragment();

		return frgment;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View  view = inflater.inflate(R.layout.breeding_show, null);

		initView(view);

		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// search and delete call this object, so they need onActivityCreated to have run first.
		healthcare = new Healthcare();
		healthcareBean = new HealthcareBean();
	}

	/*初始化View*/
	void initView(View view){

		mPullDownView = (PullDownView) view.findViewById(R.id.pulldownview);
		healthcareAdapter = new HealthcareAdapter(getActivity());
		mPullDownView.setOnPullDownListener(this);

		mListView = mPullDownView.getListView();
		mListView.setAdapter( healthcareAdapter);

		mPullDownView.enableAutoFetchMore(true, 1);
		//设置代理 
		healthcareAdapter.setDeleDelegate(this);
		healthcareAdapter.setEditDelegate(this);
	}

	/*Progress Dialog*/
	void showDeleLoadingDialog(){

		progressDialog = DialogUtil.dialogProgress(getActivity(),"正在删除该数据,请稍候...");

	}
	void showSearchLoadingDialog(){

		progressDialog = DialogUtil.dialogProgress(getActivity(),"正在查询数据,请稍候...");

	}
	/*取消 Progress Dialog*/
	void hideLoadingDialog(){

		if(progressDialog != null && progressDialog.isShowing()) {

			progressDialog.dismiss();

		}
	}

	public boolean isOnLine(){

		// 检查网络是否连接

		if(NetworkUtil.checkNetConn(getActivity()) == false){

			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			return false;

		}else {

			return true;
		}
	}

	boolean check(){//检查

		return isOnLine();

	}

	/**
	 * The server call runs off the UI thread. A null result posts an empty message of the load
	 * type. When offline, the pull view's loading state is cleared and a load-more page is given
	 * back.
	 */
	void search(final HealthcareBean bean,final String startTime,final String endTime){// 搜索

		if (check()) {

			// Captured on the UI thread so that another load changing the static field cannot
			// change which handler branch this reply takes.
			final int loadType = WHAT_LOAD_DATA_TYPE;
			new Thread(new Runnable() {

				@Override
				public void run() {

					// pageInfo is read on this thread as it stands when the call runs, so the page
					// number set just before search is the one requested.
					JSONObject result = healthcare.serach(bean,startTime,endTime,pageInfo);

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
		}else{
			if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
				pageInfo.currentPage--;
			}
			mPullDownView.hideLoading();
		}

	}
	
	public void initDatas(HealthcareBean bean,String startTime,String endTime) {// 查询数据

		// Marks this as a first load. The search runs only while healthcares is null, so later
		// calls do nothing until onRefresh replaces the list.
		WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
		if (healthcares == null) {
			healthcares = new ArrayList<HealthcareBean>();
			search(bean,startTime,endTime);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches this fragment so the adapter no longer calls back into it after its view is
		// gone.
		healthcareAdapter.setDeleDelegate(null);
		healthcareAdapter.setEditDelegate(null);
	}

	@Override
	public void onRefresh() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_REFRESH;
		// The new empty list makes the reply replace the rows shown. Clearing the filter bean and
		// times drops any search from the search screen, and page 1 restarts paging.
		healthcares = new ArrayList<HealthcareBean>();
		HealthcareBean bean = new HealthcareBean();
		healthcareBean = bean;
		searchStartTime = "";
		searchEndTime = "";
		pageInfo.currentPage = 1;// 当前的页数
		search(bean, "", "");
	}

	void loadMoreData(){
		// The page number is raised before the fetch. The handler, or search when offline, lowers
		// it again if nothing came back.
		pageInfo.currentPage++;
		search(healthcareBean,searchStartTime,searchEndTime);

	}

	@Override
	public void onMore() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_MORE;
		loadMoreData();
	}
	/*删除数据*/
	void delete(final HealthcareBean item){

		showDeleLoadingDialog();

		new Thread(new Runnable() {

			@Override
			public void run() {

				JSONObject result = healthcare.delete(item,CommonConfigs.USER_ID);

				if ( result != null) {

					Message msg = mUIHandler.obtainMessage();
					Bundle bundle = new Bundle();
					bundle.putSerializable("healthcarebean", item);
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
	/*删除 返回处理*/
	void handlerDelete(JSONObject result,HealthcareBean item) {
		
		if (result != null) {
			
			// The expected reply has status "1" and a "result" string holding a JSON array.
			// Element 0 of that array carries rspCode and rspDesc, and rspCode "0000" means
			// success.
			if (result.optString("status").equals("1")) {
				try {
					
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if(jsonArray != null ){
					JSONObject jsonObject = jsonArray.getJSONObject(0);// 返回信息
					String success = jsonObject.optString("rspCode");//成功 失败标识
					String rspDesc = jsonObject.optString("rspDesc");//成功 失败消息
					if(success.equals("0000")) {//成功
						// Removes the row from the adapter's own list and redraws it. The toast
						// shows the server's message.
						healthcareAdapter.healthcares.remove(item);
						healthcareAdapter.notifyDataSetChanged();
						if (getActivity() != null) {
							ToastUtil.showToast(getActivity(), rspDesc,Toast.LENGTH_LONG);
						}
					}else {

						if (getActivity() != null) {
							ToastUtil.showToast(getActivity(), rspDesc);
						}
					}
					}
					else {
						deleteFail();
					}

				} catch (JSONException e1) {
					deleteFail();
					e1.printStackTrace();
				}
			} else {
				// 错误
				String errorDesc = result.optString("result");
				if (errorDesc != null && errorDesc.length() > 0) {
					if (getActivity() != null){ 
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

	/*显示删除 询问信息框*/
	void showDeleDialog(final HealthcareBean item){

		/*提示框*/
		DialogUtil.dialogMessage(
				getActivity(), "删除提示",
				"是否删除这条数据?", "是", "", "否",
				new DialogUtil.DialogOnClickListener() {

					@Override
					public void onDialogClick(DialogInterface dialog,
							int whichButton, int source) {

						// Only a source of -5 starts the delete thread; any other source just
						// closes the dialog.
						if (source == -5) {// 刪除

							delete(item);

						} else {
							dialog.dismiss();
						}

					}
		});
	}

	/*实现删除代理*/
	@Override
	public void removeItem(HealthcareBean item) {

		showDeleDialog(item);
	
	}
	/*实现编辑代理*/
	@Override
	public void editItem(HealthcareBean item) {
		
		Bundle bundle = new Bundle();
		// The detail screen receives the record under the key "immuneBean" together with its
		// title.
		bundle.putString("title", "个体保健记录明细");
		bundle.putSerializable("immuneBean", item);
		ActivityJumpUtil.jumpToTargetUI(getActivity(), HealthcareDetailActivity.class, bundle);
	}
	
	/*查询 返回处理*/
	void handlerSearch(JSONObject result){

		if (result != null) {

			if (result.optString("status").equals("1")) {
				try {

					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if(jsonArray != null ){
						JSONObject jsonObject = jsonArray.getJSONObject(0);// 返回信息
						String success = jsonObject.optString("rspCode");//成功 失败标识
						String rspDesc = jsonObject.optString("rspDesc");//成功 失败消息
						if(success.equals("0000")) {//成功
							// Element 1 must hold the "bjList" array. If it is missing,
							// getJSONArray throws, and the catch below shows the failure toast.
							JSONObject dataJsonObject = jsonArray.getJSONObject(1);
							JSONArray breedList = dataJsonObject.getJSONArray("bjList");//获取 档案消息

							if(breedList != null ){	
								// Each entry becomes one HealthcareBean. optString turns any
								// missing key into an empty string rather than failing.
								for (int  i = 0; i < breedList.length(); i++) {
									JSONObject breedJsonObject = breedList.getJSONObject(i);
								    HealthcareBean bean = new HealthcareBean();
									bean.setPk_yz_sf_reccare(breedJsonObject.optString("pk_yz_sf_reccare"));
									bean.setPk_vtype(breedJsonObject.optString("pk_vtype"));
									bean.setPk_pigpen(breedJsonObject.optString("pk_pigpen"));
									bean.setIncnt(breedJsonObject.optString("incnt"));
									bean.setPigpen(breedJsonObject.optString("pigpen"));
									bean.setScrno(breedJsonObject.optString("scrno"));
									bean.setVtype(breedJsonObject.optString("vtype"));
									bean.setDbilldate(breedJsonObject.optString("dbilldate"));
									
									healthcares.add(bean);
								}

								// healthcares holds every page so far, so every load passes true.
								healthcareAdapter.addDatas(healthcares,true);
							}
						}else {

							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}
					}
					else {
						searchFail();
					}

				} catch (JSONException e1) {
					searchFail();
					e1.printStackTrace();
				}
			} else {
				// 错误
				String errorDesc = result.optString("result");
				if (errorDesc != null && errorDesc.length() > 0) {
					if (getActivity() != null){ 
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

	void deleteFail(){

		// Toasts only while the fragment is attached, because getActivity is null after detach.
		if (getActivity() != null) {
			ToastUtil.showToast(getActivity(), "删除失败");
		}
	}

	void searchFail(){

		if (getActivity() != null) {
			ToastUtil.showToast(getActivity(), "查询失败");
		}
	}

	/*显示查询界面的结果*/
	public void showResultFromSearchUI(List<HealthcareBean> healthcares,HealthcareBean seachBean,String startTime,String endTime) {
		// Keeps the search screen's filter and resets the page to 1, so the next onMore fetches
		// page 2 of that same search. The list given here becomes healthcares, and later pages
		// append to it. A null list still stores the filter but shows nothing.
		healthcareBean = seachBean;
		searchStartTime = startTime;
		searchEndTime = endTime;
		pageInfo.currentPage = 1;
		if (healthcares != null) {
			this.healthcares = healthcares;
			mUIHandler.sendEmptyMessage(WHAT_SHOW_RESULT_BY_SEARCH);
		}
	}


}
