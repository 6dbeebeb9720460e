/*
 * Shows a paged list of transfer records loaded from a server and lets the user delete a record or
 * open it for editing. search() runs the request on a background thread and posts the JSON reply
 * to mUIHandler, tagged with the kind of load. On the main thread, handlerSearch appends the
 * parsed rows to transfers, the adapter is refilled and PullDownView is told the load finished.
 * Paging and filter state (pageInfo.currentPage, transferBean, searchStartTime, searchEndTime)
 * carry over between calls, so a load-more repeats the last search one page further on. A delete
 * asks for confirmation, posts the server reply back and removes the row only on success.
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
import com.zenronia.byz.adapter.TransferAdapter;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.model.TransferBean;
import com.zenronia.byz.model.Transfer;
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

public class TransferShowFragment extends Fragment implements
		PullDownView.OnPullDownListener, TransferAdapter.MyDeleDelegate, TransferAdapter.MyEditDelegate {

	/**
	 * Codes 0 to 2 are the three load kinds, and handleMessage tests them with <= WHAT_DID_MORE,
	 * so any new code must be numbered above 2.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;
	private static final int WHAT_SHOW_RESULT_BY_SEARCH = 3;
	private static final int WHAT_DID_DELETE = 4;
	/**
	 * Static, so every instance shares it. It is set just before each search, which tags its
	 * request with it; handleMessage sets it back from the message's type, and a failed load-more
	 * reads it to give its page back.
	 */
	private static int WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
	private PullDownView mPullDownView;
	private ListView mListView;
	List<TransferBean> items = new ArrayList<TransferBean>();
	private TransferAdapter transferAdapter;
	Transfer transfer;
	public TransferBean transferBean;
	ProgressDialog progressDialog;
	final int MSG_SEARCH_SUCCESS = 101;
	final int MSG_SEARCH_FAIL = 102;

	int currentPage = 1;
	int pageNum = 10;
	/**
	 * Requests read their page from pageInfo, and after construction only pageInfo.currentPage is
	 * moved; the currentPage field keeps its start value.
	 */
	PageInfo pageInfo;
	/**
	 * Null until the first initDatas call, which is the only call that starts the first search;
	 * after that, onRefresh resets it and showResultFromSearchUI replaces it.
	 */
	public List<TransferBean> transfers = null;

	public static TransferShowFragment newInstance() {
		TransferShowFragment frgment = new TransferShowFragment();
		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.breeding_show, null);
		initView(view);
		return view;
	}

	public TransferShowFragment() {
		// With the defaults, each request asks for 10 rows starting at page 1.
		pageInfo = new PageInfo(pageNum, currentPage);
	}

	/**
	 * 刷新UI的主线程Handler
	 * */
	private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The request's own tag is copied back into the shared type, so handlerSearch's
			// null-result branch checks the kind of load that produced this reply.
			if (msg.what <= WHAT_DID_MORE) {
				WHAT_LOAD_DATA_TYPE = msg.what;
			}
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				handlerSearch((JSONObject) msg.obj);
				transferAdapter.notifyDataSetChanged();
				// notifyDidLoad gets the adapter's row count after the new rows are applied.
				mPullDownView.notifyDidLoad(transferAdapter.getCount());
				break;
			case WHAT_DID_REFRESH:
				handlerSearch((JSONObject) msg.obj);
				transferAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidRefresh();
				break;
			case WHAT_DID_MORE:
				handlerSearch((JSONObject) msg.obj);
				transferAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidMore();
				break;

			case WHAT_SHOW_RESULT_BY_SEARCH:
				// The rows were already placed in transfers by showResultFromSearchUI, so no
				// parsing happens here.
				transferAdapter.addDatas(transfers, true);
				mPullDownView.notifyDidLoad(transferAdapter.getCount());
				break;

			case WHAT_DID_DELETE:
				// A failed delete arrives as an empty message, so item and msg.obj are both null
				// and handlerDelete reports a failure.
				TransferBean item = (TransferBean) msg.getData().get(
						"breedingbean");
				handlerDelete((JSONObject) msg.obj, item);

				break;

			default:
				break;
			}
			// Runs for every message, so the delete dialog is closed whether the delete worked or
			// not.
			hideLoadingDialog();
		}

	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// The request object used by the search and delete threads is created here; transferBean
		// starts as an empty filter.
		transfer = new Transfer();
		transferBean = new TransferBean();

	}

	/**
	 * 初始化UI
	 * 
	 * @param view
	 */
	void initView(View view) {
		// 获取PullDownView实例
		mPullDownView = (PullDownView) view.findViewById(R.id.pulldownview);
		transferAdapter = new TransferAdapter(getActivity());

		// This fragment receives pull-to-refresh and load-more calls as onRefresh and onMore.
		mPullDownView.setOnPullDownListener(this);
		mListView = mPullDownView.getListView();

		mListView.setAdapter(transferAdapter);
		// 不显示加载更多的按钮，直接滚动到底部自动加载更多
		mPullDownView.enableAutoFetchMore(true, 1);
		// The adapter's delete and edit actions call back into removeItem and editItem.
		transferAdapter.setDeleDelegate(this);
		transferAdapter.setEditDelegate(this);

	}

	/**
	 * 显示删除的dialog对话框
	 */
	void showDeleLoadingDialog() {
		// Only the most recent dialog is kept, and hideLoadingDialog dismisses just that one.
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在删除该数据,请稍候...");
	}

	/**
	 * 显示执行查询的dialog对话框
	 */
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
	}

	/**
	 * 隐藏当前的ProgressDialog
	 */
	void hideLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public boolean isOnLine() {
		boolean flag = true;
		// When offline, the user also gets a toast, so callers need not show one.
		if (!NetworkUtil.checkNetConn(getActivity())) {
			flag = false;
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
		}
		return flag;
	}

	boolean check() {
		boolean flag = true;
		if (!this.isOnLine()) {
			flag = false;
		}
		return flag;
	}

	/**
	 * 执行查询请求
	 * 
	 * @param bean
	 * @param endTime 
	 * @param startTime 
	 */
	void search(final TransferBean bean, final String startTime, final String endTime) {
		if (check()) {
			// The type is read before the thread starts, so a later change to the shared static
			// value cannot retag this request.
			final int loadType = WHAT_LOAD_DATA_TYPE;
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The farm key is written into the caller's bean, so the stored filter object
					// is changed too.
					bean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);
					// A null result is posted too, so handlerSearch reports the failed search and
					// the loading views are notified.
					JSONObject result = transfer.serach(bean, startTime, endTime, pageInfo);
					Message msg = mUIHandler.obtainMessage();
					msg.obj = result;
					msg.what = loadType;
					mUIHandler.sendMessage(msg);
				}
			}).start();
		} else {
			// When offline, the pull-down loading indicator is stopped here, because no message
			// will reach the handler; a load-more gives its page back.
			if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
				pageInfo.currentPage--;
			}
			mPullDownView.hideLoading();
		}
	}

	/**
	 * 初始化数据
	 */
	public void initDatas(TransferBean bean, String startTime, String endTime) {
		// The load type is reset even when transfers already exists and no search is started.
		WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
		if (transfers == null) {
			transfers = new ArrayList<TransferBean>();
			this.search(bean, startTime, endTime);
		}
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
		// After the view is gone, the adapter no longer calls back into this fragment.
		transferAdapter.setDeleDelegate(null);
		transferAdapter.setEditDelegate(null);
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_REFRESH;
		// A new list makes the refreshed page replace the rows gathered so far instead of being
		// added to them.
		transfers = new ArrayList<TransferBean>();
		TransferBean bean = new TransferBean();
		bean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);
		// A refresh always restarts at page 1 with only the farm key set and no time range, which
		// replace the stored search filter for load-more.
		pageInfo.currentPage = 1;
		transferBean = bean;
		searchStartTime = "";
		searchEndTime = "";
		this.search(bean,"","");
	}

	/*
	 * 上拉加载更多
	 */
	void loadMoreData() {
		// The page is moved forward before the request. It is moved back only when the device is
		// offline or the reply is null. Example: page 2 becomes 3, a null reply turns it back into
		// 2, and the next scroll asks for page 3 again.
		pageInfo.currentPage++;

		this.search(transferBean, searchStartTime, searchEndTime);
	}

	@Override
	public void onMore() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_MORE;
		loadMoreData();
	}

	void delete(final TransferBean item) {

		if (check()) {
			showDeleLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// When the reply is null, an empty message is still sent, so the handler
					// closes the dialog and shows a failure.
					JSONObject result = transfer.delete(item,
							CommonConfigs.USER_ID);
					if (result != null) {
						Message msg = mUIHandler.obtainMessage();
						Bundle bundle = new Bundle();
						bundle.putSerializable("breedingbean", item);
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
	}

	void handlerDelete(JSONObject result, TransferBean item) {

		if (result != null) {
			// Status "1" means a reply came back. Its "result" string is a JSON array whose
			// element 0 carries rspCode and rspDesc. Only rspCode "0000" counts as a deleted
			// record.
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result
							.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {

							// The row is taken out of the adapter's own list. The fragment's
							// transfers list is left as it is.
							transferAdapter.transfers.remove(item);
							transferAdapter.notifyDataSetChanged();

							// The reply can arrive after the fragment has been detached, and then
							// no toast is shown.
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc,
										Toast.LENGTH_LONG);
							}
						} else {
							// 提示用户的错误
							if (getActivity() != null) {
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
				// 请求出错
				String errorDesc = result.optString("result");
				if (errorDesc != null && errorDesc.length() > 0) {
					if (getActivity() != null) {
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

	void showDeleDialog(final TransferBean item) {
		DialogUtil.dialogMessage(getActivity(), "删除提示", "是否删除这条数据?", "是", "",
				"否", new DialogUtil.DialogOnClickListener() {
					@Override
					public void onDialogClick(DialogInterface dialog,
							int whichButton, int source) {
						// Only a source value of -5 starts the delete. Any other value just closes
						// the dialog.
						if (source == -5) {
							delete(item);

						} else {
							dialog.dismiss();
						}
					}

				});
	}

	@Override
	public void removeItem(TransferBean item) {
		showDeleDialog(item);

	}

	@Override
	public void editItem(TransferBean item) {
		// The parent fragment must be an AccountBookZSFragment, or this cast throws. Its
		// viewHolder opens the edit screen for the item.
		AccountBookZSFragment accountBookZQFragment = (AccountBookZSFragment) getParentFragment();
		accountBookZQFragment.viewHolder.goEditUI(item);
	}

	void handlerSearch(JSONObject result) {

		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result
							.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							// Element 1 of the array holds transferList. Each entry is copied
							// field by field, and a missing key becomes an empty string through
							// optString.
							JSONArray breedList = jsonArray.getJSONObject(1)
									.getJSONArray("transferList");
							if (breedList != null) {
								for (int i = 0; i < breedList.length(); i++) {
									JSONObject breedJsonObject = breedList
											.getJSONObject(i);
									TransferBean bean = new TransferBean();
									bean.setPk_yz_sf_transfer(breedJsonObject
											.optString("pk_yz_sf_transfer"));
									bean.setInpen(breedJsonObject
											.optString("inpen"));
									bean.setOtpen(breedJsonObject
											.optString("otpen"));
									bean.setPk_otpen(breedJsonObject
											.optString("pk_otpen"));
									bean.setType(breedJsonObject
											.optString("type"));
									bean.setIncnt(breedJsonObject
											.optString("incnt"));
									bean.setInwgt(breedJsonObject
											.optString("inwgt"));
									bean.setIndno(breedJsonObject
											.optString("indno"));
									bean.setDbilldate(breedJsonObject
											.optString("dbilldate"));
									bean.setPk_pigpen(breedJsonObject
											.optString("pk_pigpen"));
									// Rows are added to the rows from earlier pages. This is how
									// load-more builds up the full list until a refresh or a new
									// search resets it.
									transfers.add(bean);

								}

								// transfers holds every page fetched since the last reset,
								// so each load replaces the adapter's rows with it.
								transferAdapter.addDatas(transfers, true);
								return;
							}
						}
						// 提示用户的错误
						else if (getActivity() != null) {
							// When the server refuses the search, its message is shown and the
							// rows stay as they were.
							ToastUtil.showToast(getActivity(), rspDesc);
						}
					} else {
						searchFail();
					}
				} catch (JSONException e) {
					searchFail();
					e.printStackTrace();
				}
			} else {
				// 请求出错
				String errorDesc = result.optString("result");
				if (errorDesc != null && errorDesc.length() > 0) {
					if (getActivity() != null) {
						ToastUtil.showToast(getActivity(), errorDesc);
					}
				} else {
					searchFail();
				}
			}
		} else {
			// This is the only failure path here that moves a load-more back to its previous page.
			if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
				pageInfo.currentPage--;
			}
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
	
	public String searchStartTime = "";
	public String searchEndTime = "";
	/**
	 * Called with the first page of results from a separate search screen. The filter and time
	 * range are stored, and the page is reset to 1, so the next load-more fetches page 2 with the
	 * same filter. If the list is null, the fields are still updated, but the rows are not
	 * replaced and no message is sent.
	 */
	public void showResultFromSearchUI(List<TransferBean> transfers,
			TransferBean seachBean, String startTime, String endTime) {
		transferBean= seachBean;
		searchStartTime = startTime;
		searchEndTime = endTime;
		pageInfo.currentPage = 1;
		if (transfers != null) {
			this.transfers = transfers;
			mUIHandler.sendEmptyMessage(WHAT_SHOW_RESULT_BY_SEARCH);
		}
	}
}
