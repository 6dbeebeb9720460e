/*
 * Lists specialist clinics in a PullDownView with pull-to-refresh and automatic load-more paging.
 * initDatas, onRefresh and onMore set the shared load type; search captures it and fetches the
 * page described by pageInfo on a worker thread. It then posts a message whose code is that load
 * type. The handler parses the message through handlerSearch, which appends beans to
 * specialistClinics and passes the list to the adapter. It then tells PullDownView which kind of
 * load finished. pageInfo.currentPage is advanced by load-more and moved back when that load comes
 * back empty or cannot start offline.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.SpecialistAdapter;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.bean.SpecialistClinicBean;
import com.zenronia.byz.model.SpecialistClinic;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家门诊
 * 
 *
 */
public class SpecialistActivity extends Activity implements PullDownView.OnPullDownListener,
		SpecialistAdapter.MyCallDelegate {

	/**
	 * These codes serve both as load types and as the message codes the handler switches on.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;

	private PullDownView mPullDownView;
	private ListView mListView;
	private SpecialistAdapter specialistAdapter;
	public SpecialistClinicBean specialistClinicBean;

	/**
	 * Static, so it is shared by every instance. Whichever of initDatas, onRefresh and onMore ran
	 * last before a search decides which completion callback that search fires.
	 */
	private static int WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;

	List<SpecialistClinicBean> items = new ArrayList<SpecialistClinicBean>();
	SpecialistClinic specialistClinic;
	ProgressDialog progressDialog;

	/**
	 * Page request state, starting with 10 rows per page on page 1; it is passed as-is to
	 * specialistClinic.serach.
	 */
	PageInfo pageInfo;

	/**
	 * 消息标识
	 */
	final int MSG_SEARCH_SUCCESS = 101;

	/**
	 * 失败消息标识
	 */
	final int MSG_SEARCH_FAIL = 102;

	int currentPage = 1;
	int pageNum = 10;// 一页中多少条数据

	/**
	 * 专家门诊列表
	 */
	public List<SpecialistClinicBean> specialistClinics = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specialist_show);
		initView();
	}

	void initView() {
		mPullDownView = (PullDownView) findViewById(R.id.pulldownview);
		specialistAdapter = new SpecialistAdapter(this);
		mPullDownView.setOnPullDownListener(this);
		mListView = mPullDownView.getListView();
		mListView.setAdapter(specialistAdapter);
		// Turns on automatic fetching of more rows, which arrives as onMore calls.
		mPullDownView.enableAutoFetchMore(true, 1);
		specialistAdapter.setCallDelegate(this);
		specialistClinic = new SpecialistClinic();
		pageInfo = new PageInfo(pageNum, currentPage);
	}

	void showDeleLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(this, "正在删除该数据,请稍候...");
	}

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}

	void hideLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public boolean isOnLine() {
		boolean flag = true;
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			flag = false;
		}

		return flag;
	}

	boolean check() {
		return isOnLine();
	}

	void search() {
		if (check()) {
			final int what = WHAT_LOAD_DATA_TYPE;
			new Thread(new Runnable() {

				@Override
				public void run() {
					JSONObject result = specialistClinic.serach(pageInfo);
					if (result != null) {
						Message msg = mUIHandler.obtainMessage();
						msg.obj = result;
						// The load type is the one taken when this search started.
						msg.what = what;
						mUIHandler.sendMessage(msg);
					} else {
						// A null result still sends the same code, with no object, so the handler
						// can end the pull-down state; handlerSearch then shows the failure toast.
						mUIHandler.sendEmptyMessage(what);
					}
				}
			}).start();
		} else {
			// Offline means no message will come back, so the pull-down loading indicator is
			// hidden here, and a load-more gives its page back.
			if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
				pageInfo.currentPage--;
			}
			mPullDownView.hideLoading();
		}
	}

	/**
	 * Its parameters are not read. Only the first call, while specialistClinics is null, creates
	 * the list and searches; later calls only reset the load type.
	 */
	public void initDatas(SpecialistClinicBean bean, String startTime, String endTime) {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
		if (specialistClinics == null) {
			specialistClinics = new ArrayList<SpecialistClinicBean>();
			search();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the delegate so the adapter keeps no callback into this activity after it is
		// destroyed.
		specialistAdapter.setCallDelegate(null);
	}

	@Override
	public void onRefresh() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_REFRESH;
		// Refresh restarts from the first page, into a list of its own when no load has made one.
		pageInfo.currentPage = 1;
		if (specialistClinics == null) {
			specialistClinics = new ArrayList<SpecialistClinicBean>();
		}
		search();
	}

	/**
	 * 加载更多数据
	 */
	void loadMoreData() {
		// The page is advanced before searching, for example from 1 to 2; a null result or an
		// offline check moves it back to 1.
		pageInfo.currentPage++;
		search();
	}

	@Override
	public void onMore() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_MORE;
		loadMoreData();
	}

	/**
	 * Callback from the adapter's call delegate; here it does nothing.
	 */
	@Override
	public void call(String phone) {
	}

	private Handler mUIHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				handlerSearch((JSONObject) msg.obj);
				specialistAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidLoad(specialistAdapter.getCount());
				break;

			case WHAT_DID_REFRESH:
				// Old rows are cleared only when a result arrived, so a failed refresh keeps the
				// current list on screen.
				if (msg.obj != null && specialistClinics != null) {
					specialistClinics.clear();
				}
				handlerSearch((JSONObject) msg.obj);
				specialistAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidRefresh();
				break;

			case WHAT_DID_MORE:
				if (msg.obj == null) {
					pageInfo.currentPage--;
				}
				handlerSearch((JSONObject) msg.obj);
				specialistAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidMore();
				break;

			default:
				break;
			}
			hideLoadingDialog();
		}
	};

	/**
	 * Uses the same envelope as other searches: status "1", then a result array whose element 0
	 * holds rspCode and rspDesc and whose element 1 holds specialistList. Beans are appended to
	 * specialistClinics, so load-more pages accumulate. Each time, the whole list is handed to the
	 * adapter.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			String status = result.optString("status");// 1为成功
			if (status.equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONObject jsonContent = jsonArray.getJSONObject(1);
							JSONArray breedList = jsonContent.getJSONArray("specialistList");
							if (breedList != null) {

								for (int i = 0; i < breedList.length(); i++) {
									JSONObject breedJsonObject = breedList.getJSONObject(i);
									SpecialistClinicBean bean = new SpecialistClinicBean();
									bean.setPk_spcialist_clinic(breedJsonObject
											.optString("pk_spcialist_clinic"));
									bean.setTitle(breedJsonObject.optString("title"));
									bean.setIntroduce(breedJsonObject.optString("introduce"));
									bean.setPhoneNum(breedJsonObject.optString("phoneNum"));
									bean.setCommended(breedJsonObject.optString("commended"));
									bean.setDesc(breedJsonObject.optString("desc"));
									specialistClinics.add(bean);
								}

								specialistAdapter.addDatas(specialistClinics, true);
							}
						} else {
							if (this != null) {
								ToastUtil.showToast(this, rspDesc);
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
				// When status is not "1", the result text is shown as the error; if it is empty,
				// the generic failure toast is shown instead.
				String errorDesc = result.optString("result");
				if (errorDesc != null && errorDesc.length() > 0) {
					if (this != null) {
						ToastUtil.showToast(this, errorDesc);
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
		if (this != null) {
			ToastUtil.showToast(this, "删除失败");
		}
	}

	void searchFail() {
		if (this != null) {
			ToastUtil.showToast(this, "查询失败");
		}
	}
}
