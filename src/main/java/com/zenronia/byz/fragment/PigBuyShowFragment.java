package com.zenronia.byz.fragment;

import android.annotation.SuppressLint;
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
import com.zenronia.byz.adapter.BuyPigAdapter;
import com.zenronia.byz.bean.BuyPigBean;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.model.BuyPig;
import com.zenronia.byz.model.IBuyPig;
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

@SuppressLint("HandlerLeak")
public class PigBuyShowFragment extends Fragment implements
		PullDownView.OnPullDownListener, BuyPigAdapter.MyDeleDelegate, BuyPigAdapter.MyEditDelegate {

	private PullDownView mPullDownView;
	private ListView mListView;
	private BuyPigAdapter buyPigAdapter;

	List<BuyPigBean> items = new ArrayList<BuyPigBean>();

	IBuyPig buyPig;
	ProgressDialog progressDialog;
	
	
	
	private final static int WHAT_DID_LOAD_DATA = 0;
	private final static int WHAT_DID_REFRESH = 1;
	private final static int WHAT_DID_MORE = 2;
	private final static int WHAT_SHOW_RESULT_BY_SEARCH = 3;
	private final static int WHAT_DID_DELETE = 4;
	/**
	 * Static, so every instance shares it, whatever its typeFlag. Each load path sets it before
	 * calling search; its value when search starts picks the handler branch, and the handler
	 * sets it back from that before handlerSearch reads it.
	 */
	private static int WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;

	final int MSG_SEARCH_SUCCESS = 101;
	final int MSG_SEARCH_FAIL = 102;
	int currentPage = 1;
	int pageNum = 10;
	public List<BuyPigBean> buyPigList = null;
	public BuyPigBean buyPigBean;

	public String searchStartTime = "";
	public String searchEndTime = "";
	PageInfo pageInfo;
	int typeFlag = 1;

	public PigBuyShowFragment() {
		this(1);
	}

	public PigBuyShowFragment(int flag) {
		this.typeFlag = flag;
		pageInfo = new PageInfo(pageNum, currentPage);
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
		// search and delete call buyPig, so they depend on this having run first.
		buyPig = new BuyPig();
		buyPigBean = new BuyPigBean();
		buyPigBean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);

	}

	void initView(View view) {
		mPullDownView = (PullDownView) view.findViewById(R.id.pulldownview);
		buyPigAdapter = new BuyPigAdapter(getActivity(), typeFlag);
		mPullDownView.setOnPullDownListener(this);
		mListView = mPullDownView.getListView();
		mListView.setAdapter(buyPigAdapter);
		mPullDownView.enableAutoFetchMore(true, 1);
		buyPigAdapter.setDeleDelegate(this);
		buyPigAdapter.setEditDelegate(this);
	}

	/**
	 * 显示删除数据时的进度对话框
	 */
	void showDeleLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在删除该数据,请稍候...");

	}

	/**
	 * 显示查询数据时的进度对话框
	 */
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");

	}

	/**
	 * 隐藏进度对话框
	 */
	void hideLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 判断网络是否连接
	 * 
	 * @return
	 */
	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	/**
	 * 查询前先检查网络。如果查询前需要对查询条件进行验证校验，也需要在这方法里面加。
	 * 
	 * @return
	 */
	boolean check() {

		if (!isOnLine()) {
			return false;
		}
		return true;
	}

	/**
	 * 查询操作
	 * 
	 * @param searchBuyPigBean
	 *            :查询条件
	 * @param queryStartTime
	 *            :查询开始时间
	 * @param queryEndTime
	 *            :查询结束时间
	 */
	void search(final BuyPigBean searchBuyPigBean,
			final String queryStartTime, final String queryEndTime) {
		if (check()) {
			final int loadType = WHAT_LOAD_DATA_TYPE;
			new Thread(new Runnable() {
				@Override
				public void run() {


					// Writes typeFlag into the caller's bean from the worker thread.
					searchBuyPigBean.setTypeFlag(String.valueOf(typeFlag));

					final JSONObject result = buyPig.serach(
							searchBuyPigBean, queryStartTime, queryEndTime,
							pageInfo);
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
		} else {
			if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
				pageInfo.currentPage -= 1;
			}
			mPullDownView.hideLoading();
		}
	}

	/**
	 * 加载出listview控件的初始数据
	 * 
	 * @param searchBuyPigBean
	 *            :查询条件
	 * @param queryStartTime
	 *            :查询开始时间
	 * @param queryEndTime
	 *            :查询结束时间
	 */
	public void initDatas(final BuyPigBean searchBuyPigBean,
			final String queryStartTime, final String queryEndTime) {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
		// Queries only while buyPigList is null. Once onRefresh or showResultFromSearchUI has set
		// a list, later calls do nothing.
		if (buyPigList == null) {// 如果buyPigList为空，那么查询该数据后才会显示到控件上
			buyPigList = new ArrayList<BuyPigBean>();
			// A new first list (the add page clears buyPigList after an edit), so from page 1.
			pageInfo.currentPage = 1;
			// Its criteria are the ones load-more goes on with, as onRefresh stores its own.
			buyPigBean = searchBuyPigBean;
			searchStartTime = queryStartTime;
			searchEndTime = queryEndTime;
			search(searchBuyPigBean, queryStartTime, queryEndTime);
		}
	}

	/**
	 * 销毁视图时移除适配器的回调
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Keeps the adapter from calling back into this fragment after its view is gone.
		buyPigAdapter.setDeleDelegate(null);// 移除点击事件
		buyPigAdapter.setEditDelegate(null);// 移除点击事件
	}

	@Override
	public void onRefresh() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_REFRESH;
		buyPigList = new ArrayList<BuyPigBean>();

		BuyPigBean bean = new BuyPigBean();
		bean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);
		pageInfo.currentPage = 1;
		buyPigBean = bean;
		searchStartTime = "";
		searchEndTime = "";

		// Refresh queries with only the farm key and empty times, and stores them as the
		// buyPigBean, searchStartTime and searchEndTime that load-more reuses.
		search(bean, "", "");
	}

	void loadMoreData() {
		// Incremented before the request, so the first load-more asks for page 2. Page size stays
		// at the pageNum of 10 set in the constructor.
		pageInfo.currentPage++;
		search(buyPigBean, searchStartTime, searchEndTime);
	}

	@Override
	public void onMore() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_MORE;
		loadMoreData();
	}

	/**
	 * 删除操作
	 */
	void delete(final BuyPigBean item) {
		showDeleLoadingDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject result = buyPig.delete(item, CommonConfigs.USER_ID);
				Message msg = mUIHandler.obtainMessage();
				Bundle bundle = new Bundle();
				// The handler reads the deleted row back under this same "buyPigBean" key.
				bundle.putSerializable("buyPigBean", item);
				msg.setData(bundle);
				msg.obj = result;
				msg.what = WHAT_DID_DELETE;
				mUIHandler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 处理删除操作结果
	 */
	void handlerDelete(JSONObject result, BuyPigBean item) {
		if (result != null) {
			// Success needs status "1" and then rspCode "0000" in element 0 of the array parsed
			// from "result". Element 1 carries tradingList.
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(
							result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						// 将返回的数据解析获取。
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							//删除成功
							buyPigAdapter.buyPigs.remove(item);
							// Also from the list a load-more hands the adapter, or the row comes back.
							buyPigList.remove(item);
							buyPigAdapter.notifyDataSetChanged();
							// getActivity() is checked because results can arrive after the
							// fragment has detached.
							if(getActivity() != null)ToastUtil.showToast(getActivity(), rspDesc, Toast.LENGTH_LONG);
						}else{
							//删除失败，并提示错误信息
							if(getActivity() != null)ToastUtil.showToast(getActivity(), rspDesc);
						}

					}else{
						//删除失败
						deleteFail();
					}

				} catch (JSONException e1) {
					//删除失败
					deleteFail();
					e1.printStackTrace();
				}

			} else {
				//删除失败
				String errorDesc = result.optString("result");
				if (errorDesc != null && errorDesc.length() > 0) {
					if(getActivity() != null)ToastUtil.showToast(getActivity(), errorDesc);
				}else{
					deleteFail();
				}
			}
		} else {
			//删除失败
			deleteFail();
		}
	}

	/**
	 * 判断是否删除的对话框
	 */
	void showDeleDialog(final BuyPigBean item) {
		DialogUtil.dialogMessage(getActivity(), "删除提示", "是否删除这条数据?",
				"是", "", "否", new DialogUtil.DialogOnClickListener() {

					@Override
					public void onDialogClick(DialogInterface dialog,
							int whichButton, int source) {
						if (source == -5) {// 点"是"
							delete(item);
						} else {
							dialog.dismiss();
						}

					}
				});
	}

	/**
	 * 按删除键
	 */
	@Override
	public void removeItem(BuyPigBean bean) {
		showDeleDialog(bean);
	}

	/**
	 * 按编辑键
	 */
	@Override
	public void editItem(BuyPigBean bean) {

		// The parent fragment must be an AccountBookBuyPigFragment, or this cast throws
		// ClassCastException.
		AccountBookBuyPigFragment accountBookBuyPigFragment = (AccountBookBuyPigFragment) getParentFragment();
		accountBookBuyPigFragment.viewHolder.goEditUI(bean);

	}

	/**
	 * 查询信息后，处理返回的结果
	 * 
	 * @param result
	 *            :查询的结果
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(
							result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						// 将返回的数据解析获取。
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							// 获取tradingList的参数
							JSONArray breedList = jsonArray.getJSONObject(1)
									.getJSONArray("tradingList");// tradingList对应的值是一个数组
							if (breedList != null) {

								for (int i = 0; i < breedList.length(); i++) {
									// 将breedList里面的数据解析出来。
									JSONObject breedJsonObject = breedList
											.getJSONObject(i);
									BuyPigBean bean = new BuyPigBean();
									bean.setPk_yz_sf_trading(breedJsonObject
											.optString("pk_yz_sf_trading"));// 主键id
									bean.setBreed(breedJsonObject
											.optString("breed"));// 品种
									bean.setDays(breedJsonObject
											.optString("days"));// 日龄
									bean.setDbilldate(breedJsonObject
											.optString("dbilldate"));// 销售日期
									bean.setNumber(breedJsonObject
											.optString("number"));// 数量
									bean.setPrice(breedJsonObject
											.optString("price"));// 均价
									bean.setTgsex(breedJsonObject
											.optString("tgsex"));// 性别
									bean.setPk_tgsex(breedJsonObject
											.optString("pk_tgsex"));
									bean.setPk_vtype(breedJsonObject
											.optString("pk_vtype"));
									bean.setVtype(breedJsonObject
											.optString("vtype"));// 阶段
									bean.setPk_breed(breedJsonObject
											.optString("pk_breed"));
									bean.setTowgt(breedJsonObject
											.optString("towgt"));// 规格

									bean.setVoperator(breedJsonObject
											.optString("voperator"));// 操作名称
									bean.setVoperatorid(breedJsonObject
											.optString("voperatorid"));// 操作人id

									bean.setUsername(breedJsonObject
											.optString("username"));// 用户名
									bean.setNikename(breedJsonObject
											.optString("nikename"));// 昵称

									// buyPigList is cleared only by onRefresh and
									// showResultFromSearchUI, not by onMore. After a load-more it
									// holds the rows of every page fetched since the last reset,
									// less those deleted.
									buyPigList.add(bean);
								}
								// buyPigList holds every page fetched since the last reset,
								// so each load replaces the adapter's rows with it.
								buyPigAdapter.addDatas(buyPigList, true);
							}

						} else {
							// 查询失败，并提示错误信息
							if (getActivity() != null)ToastUtil.showToast(getActivity(), rspDesc);
						}

					} else {
						// 查询失败
						searchFail();
					}

				} catch (JSONException e1) {
					// 查询失败
					searchFail();
					e1.printStackTrace();
				}

			} else {
				// 查询失败
				// A failed more-load fetched no page, so the next one asks for it again.
				if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
					pageInfo.currentPage -= 1;
				}
				String errorDesc = result.optString("result");
				if (errorDesc != null && errorDesc.length() > 0) {
					if (getActivity() != null)ToastUtil.showToast(getActivity(), errorDesc);
				} else {
					searchFail();
				}
			}
		} else {
			// 查询失败
			if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
				pageInfo.currentPage -= 1;
			}
			searchFail();
		}
	}

	void deleteFail() {
		if(getActivity() != null)ToastUtil.showToast(getActivity(), "删除失败");
	}

	void searchFail() {
		if(getActivity() != null)ToastUtil.showToast(getActivity(), "查询失败");
	}

	/**
	 * A Handler built with no Looper binds to the constructing thread. handlerSearch and the
	 * adapter updates run there, not on the worker threads.
	 */
	private Handler mUIHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what <= WHAT_DID_MORE) {
				WHAT_LOAD_DATA_TYPE = msg.what;
			}
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				handlerSearch((JSONObject) msg.obj);
				// 通知适配器数据集已经改变，如果不做通知，列表将不会刷新
				buyPigAdapter.notifyDataSetChanged();
				// 通知PullDownView加载完毕
				mPullDownView.notifyDidLoad(buyPigAdapter.getCount());

				break;
			case WHAT_DID_MORE:

				handlerSearch((JSONObject) msg.obj);
				buyPigAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidMore();
				break;
			case WHAT_DID_REFRESH:
				handlerSearch((JSONObject) msg.obj);
				buyPigAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidRefresh();
				break;
			case WHAT_SHOW_RESULT_BY_SEARCH:
				// 点击查询框的查询后，将查询到的数据显示处理
				buyPigAdapter.addDatas(buyPigList, true);
				mPullDownView.notifyDidLoad(buyPigAdapter.getCount());
				break;
			case WHAT_DID_DELETE:
				BuyPigBean bean = (BuyPigBean) msg.getData().get("buyPigBean");
				handlerDelete((JSONObject) msg.obj, bean);
				break;

			}
			// Runs after every message type, so the single progressDialog field covers both the
			// delete and the search dialogs.
			hideLoadingDialog();
		};
	};

	public void showResultFromSearchUI(List<BuyPigBean> buyPigList,
			BuyPigBean seachBean, String startTime, String endTime) {
		// The criteria are kept even when buyPigList is null, so the next load-more uses them.
		// The search's list is its first page, so load-more goes on from page 1.
		this.buyPigBean = seachBean;
		this.searchStartTime = startTime;
		this.searchEndTime = endTime;
		pageInfo.currentPage = 1;
		if (buyPigList != null) {
			this.buyPigList = buyPigList;
			mUIHandler.sendEmptyMessage(WHAT_SHOW_RESULT_BY_SEARCH);
		}
	}


}
