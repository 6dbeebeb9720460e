/*
 * Shows a paged, pull-to-refresh list of specialist clinic entries fetched from a remote service.
 * Each kind of load (initial, refresh or more) sets the shared WHAT_LOAD_DATA_TYPE and adjusts
 * pageInfo. search() then runs the request on a worker thread and posts the JSON to mUIHandler,
 * tagged with that type. The handler parses the JSON with handlerSearch, which appends beans to
 * specialistClinics and passes the list to the adapter. It then tells the PullDownView which load
 * finished and dismisses any progress dialog. Tapping a row opens a detail screen for that bean,
 * and the adapter's call delegate dials a number.
 */
package com.zenronia.byz.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.SpecialistAdapter;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.bean.SpecialistClinicBean;
import com.zenronia.byz.model.SpecialistClinic;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.CallUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.PullDownView;
import com.zenronia.byz.view.SpecialistDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ByzZJMZFragment extends MyAppBaseFragment implements
		PullDownView.OnPullDownListener, SpecialistAdapter.MyCallDelegate {

	private PullDownView mPullDownView;
	private ListView mListView;
	private SpecialistAdapter specialistAdapter;
	SpecialistClinic specialistClinic;
	ProgressDialog progressDialog;
	List<SpecialistClinicBean> items = new ArrayList<SpecialistClinicBean>();
	public SpecialistClinicBean specialistClinicBean;
	final int MSG_SEARCH_SUCCESS = 101;
	final int MSG_SEARCH_FAIL = 102;
	PageInfo pageInfo;

	int currentPage = 1;
	int pageNum = 10;

	public List<SpecialistClinicBean> specialistClinics = null;
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;
	/**
	 * Static, so it is shared by every instance of this class. Its value when the worker thread
	 * builds the message decides which handler branch runs.
	 */
	private static int WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
	/**
	 * A Handler built without a Looper binds to the thread constructing the fragment, so
	 * handleMessage runs there and can touch views and the adapter.
	 */
	private Handler mUIHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				handlerSearch((JSONObject) msg.obj);
				specialistAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidLoad(specialistAdapter.getCount());
				break;
			case WHAT_DID_REFRESH:
				handlerSearch((JSONObject) msg.obj);
				specialistAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidRefresh();
				break;
			case WHAT_DID_MORE:
				// Size before parsing. If a load-more adds nothing, the page number is stepped
				// back so the next load-more asks for the same page again. For example, page 3
				// comes back empty, currentPage returns to 2, and the next onMore requests 3
				// again.
				int countBefore = specialistClinics.size();
				handlerSearch((JSONObject) msg.obj);
				if (specialistClinics.size() == countBefore) {
					pageInfo.currentPage--;
				}
				specialistAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidMore();
				break;
			default:
				break;
			}

			// Runs after every message, including unknown what values.
			hideLoadingDialog();
		};
	};

	public ByzZJMZFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.specialist_show, null);
		initView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	void initView(View view) {

		/** 初始化标题 */
		initTitleView(view,
				getResources().getString(R.string.title_zjmz));
		mPullDownView = (PullDownView) view.findViewById(R.id.pulldownview);
		specialistAdapter = new SpecialistAdapter(getActivity());
		mPullDownView.setOnPullDownListener(this);
		mListView = mPullDownView.getListView();
		mListView.setAdapter(specialistAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps at positions with no matching entry in specialistClinics are ignored, so
				// get() cannot throw.
				if (position >= specialistClinics.size()) {
					return;
				}
				SpecialistClinicBean bean = specialistClinics.get(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bean", bean);
				ActivityJumpUtil.jumpToTargetUI(getActivity(),
						SpecialistDetailActivity.class, bundle);
			}
		});
		mPullDownView.enableAutoFetchMore(true, 1);
		specialistAdapter.setCallDelegate(this);
		specialistClinic = new SpecialistClinic();
		// Page size 10, starting at page 1. This must exist before initDatas, because search reads
		// it on the worker thread.
		pageInfo = new PageInfo(pageNum, currentPage);
		initDatas();
	}

	void showDeleLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(),
				"正在删除该数据,请稍候...");
	}

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(),
				"正在查询数据,请稍候...");
	}

	void hideLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Returns false and shows a toast when NetworkUtil reports no connection.
	 */
	public boolean isOnLine() {
		boolean flag = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			flag = false;
		}
		return flag;
	}

	boolean check() {
		return isOnLine();
	}

	void search() {
		if (check()) {
			new Thread(new Runnable() {

				@Override
				public void run() {

					// Runs off the UI thread. A null result is still sent, and handlerSearch
					// reports it as a failure.
					JSONObject jsonObject = specialistClinic.serach(pageInfo);
					// msg.what is read here, on the worker thread, so a load type changed before
					// this point tags the message with the new type.
					Message msg = mUIHandler.obtainMessage();
					msg.obj = jsonObject;
					msg.what = WHAT_LOAD_DATA_TYPE;
					mUIHandler.sendMessage(msg);
				}
			}).start();
		} else {
			// Offline: no message will arrive, so a load-more's page is given back and the pull
			// indicator is hidden here.
			if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
				pageInfo.currentPage--;
			}
			mPullDownView.hideLoading();
		}
	}

	/**
	 * Starts an empty list but leaves pageInfo.currentPage as it is.
	 */
	public void initDatas() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
		specialistClinics = new ArrayList<SpecialistClinicBean>();
		search();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches this fragment from the adapter so no call requests reach it after destruction.
		specialistAdapter.setCallDelegate(null);
	}

	@Override
	public void onRefresh() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_REFRESH;
		// A refresh restarts at page 1 with an empty list, so parsed entries replace rather than
		// extend earlier pages.
		pageInfo.currentPage = 1;
		specialistClinics = new ArrayList<SpecialistClinicBean>();
		search();
	}

	void loadMoreData() {
		// Incremented before the request. It is stepped back if the device is offline or the page
		// comes back empty.
		pageInfo.currentPage++;
		search();
	}

	@Override
	public void onMore() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_MORE;
		loadMoreData();
	}

	/**
	 * Expects status "1" and a result string holding a JSON array. Element 0 carries rspCode and
	 * rspDesc; when rspCode is "0000", element 1 holds ExpertList. A non-"0000" code shows
	 * rspDesc. A status other than "1" shows the result text, or the generic failure if that text
	 * is empty. Null input or any JSONException, such as a missing element 1 or ExpertList, ends
	 * in searchFail.
	 */
	void handlerSearch(JSONObject jsonObject) {
		
		if (jsonObject != null) {
			String success = jsonObject.optString("status");
			// 调用WebService失败或者Android服务器端未成功
			if (success.equals("1")) {
				try {
	
					// The result field is itself a JSON string, so it is parsed a second time
					// here.
					JSONArray jsonArray = new JSONArray(jsonObject.optString("result"));
					// Webservice返回结果
					if (jsonArray != null) {
						// 该接口中WebService有两种返回:
						// 一是成功情况--第一个Item[]中的rspCode为0000,第二个Item[]有具体的返回结果;
						// 二是失败情况--第一个Item[]中的rspCode不为0000
						JSONObject jsonObjectTemp = jsonArray.getJSONObject(0);
						String success1 = jsonObjectTemp.optString("rspCode");
						String rspDesc = jsonObjectTemp.optString("rspDesc");
						if (success1.equals("0000")) {
							JSONObject jsonObject1 = jsonArray.getJSONObject(1);
							JSONArray breedList = jsonObject1.getJSONArray("ExpertList");
							if (breedList != null) {
								for (int i = 0; i < breedList.length(); i++) {
									JSONObject jsonObject2 = breedList
											.getJSONObject(i);
									// optString turns missing fields into empty strings rather
									// than throwing.
									SpecialistClinicBean clinicBean = new SpecialistClinicBean();
									clinicBean.setPk_spcialist_clinic(jsonObject2
											.optString("pk_spcialist_clinic"));
									clinicBean.setTitle(jsonObject2
											.optString("title"));
									clinicBean.setIntroduce(jsonObject2
											.optString("introduce"));
									clinicBean.setPhoneNum(jsonObject2
											.optString("phonenum"));
									clinicBean.setCommended(jsonObject2
											.optString("commended"));
									clinicBean.setDesc(jsonObject2.optString("descs"));
									// specialistClinics is reset only by initDatas and onRefresh,
									// so load-more pages accumulate in it. For example, two pages
									// of 10 give 20 entries.
									specialistClinics.add(clinicBean);
								}
								specialistAdapter.addDatas(specialistClinics, true);
							}
						} else {
							if (getActivity() != null) {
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
			
				String errorDesc = jsonObject.optString("result");
				if (errorDesc != null && errorDesc.length() > 0) {
					if (getActivity() != null) {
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

	void deleteFail() {
		if (getActivity() != null) {
			ToastUtil.showToast(getActivity(), "删除失败");
		}
	}

	void searchFail() {
		if (getActivity() != null) {
			ToastUtil.showToast(getActivity(), "查询失败");
		}
	}

	/**
	 * Reached through the adapter's delegate when a row's call action is used.
	 */
	@Override
	public void call(String phone) {
		CallUtil.call(phone, getActivity());
	}
}
