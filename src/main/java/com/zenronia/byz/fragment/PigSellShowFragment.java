/*
 * Shows a paged list of pig trading records of one type, with pull-to-refresh, automatic load-more
 * and delete. Each fetch runs sellPig.serach on a new thread and posts the JSON reply to
 * mUIHandler. The handler's branch follows the load mode: it parses rows into buyPigList through
 * handlerSearch, then tells the PullDownView that the load, refresh or more step is done.
 * buyPigList gathers every page since the last reset and is handed whole to the adapter.
 * pageInfo.currentPage is raised before a more-load and lowered again when that load gets no
 * usable reply. sellPig is only created in onActivityCreated, so initDatas and the pull callbacks
 * must come after it.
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
import com.zenronia.byz.adapter.BuyPigAdapter;
import com.zenronia.byz.bean.BuyPigBean;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.model.ISellPig;
import com.zenronia.byz.model.SellPig;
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
 * 猪只买卖记录-显示的fragment
 * 
 */
public class PigSellShowFragment extends Fragment implements PullDownView.OnPullDownListener,
		BuyPigAdapter.MyDeleDelegate, BuyPigAdapter.MyEditDelegate {
	/**
	 * These values double as load modes: search() sends the WHAT_LOAD_DATA_TYPE of its start as
	 * msg.what, so the handler branch follows the mode set before the request started.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;//加载数据
	private static final int WHAT_DID_REFRESH = 1;//刷新
	private static final int WHAT_DID_MORE = 2;//加载更多
	private static final int WHAT_SHOW_RESULT_BY_SEARCH = 3;//查询到数据之后显示
	private static final int WHAT_DID_DELETE = 4;
	/** 将要获取数据的Message类型 */
	private static int WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA; 

	/**
	 * 显示的ListView
	 */
	private ListView mListView;
	/**
	 * 自定义的拉动下拉加载上拉的ListView
	 */
	private PullDownView mPullDownView;
	/**
	 * ListView的适配器
	 */
	private BuyPigAdapter buyPigAdapter;
	/**
	 * 适配器的数据集合
	 */
	List<BuyPigBean> items = new ArrayList<BuyPigBean>();
	private Handler mUIHandler;
	final int MSG_SEARCH_SUCCESS = 0x65;
	final int MSG_SEARCH_FAIL = 0x66;
	/**
	 * Search criteria reused by loadMoreData; onRefresh and showResultFromSearchUI replace it.
	 */
	public BuyPigBean buyPigBean;
	ProgressDialog progressDialog;
	public PigSellShowFragment() {
		// The no-argument form uses type 1.
		this(1);
	}

	/**
	 * @param flag 类型标记
	 */
	public PigSellShowFragment(int flag) {
		super();
		// 处理查询完成后事件
		mUIHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Modes 0 to 2 are written back so that handlerSearch, which checks
				// WHAT_LOAD_DATA_TYPE to roll back the page, sees the mode of the request that
				// produced this reply and not whatever a later pull set.
				if (msg.what <= WHAT_DID_MORE) {
					WHAT_LOAD_DATA_TYPE = msg.what;
				}
				switch (msg.what) {
				case WHAT_DID_LOAD_DATA:
					
					// 处理查询到的数据
					handlerSearch((JSONObject) msg.obj);
					buyPigAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidLoad(buyPigAdapter.getCount()); // 回调：ListView加载全部数据完毕
					
					break;
				case WHAT_DID_REFRESH:
					// 处理查询到的数据
					handlerSearch((JSONObject) msg.obj);
					buyPigAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidRefresh(); // 回调：ListView刷新完毕
					break;
				case WHAT_DID_MORE:
					handlerSearch((JSONObject) msg.obj);
					buyPigAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidMore(); // 回调：ListView更多完毕
					break;
				case WHAT_SHOW_RESULT_BY_SEARCH:
					// Shows the list stored by showResultFromSearchUI; no fetch took place, so
					// handlerSearch is not involved.
					buyPigAdapter.addDatas(buyPigList, true);
					mPullDownView.notifyDidLoad(buyPigAdapter.getCount()); // 回调：ListView加载全部数据完毕
					break;
				case WHAT_DID_DELETE:
					// The bean travels in the message's Bundle so the reply handler knows which
					// row to drop.
					BuyPigBean buyPigBean = (BuyPigBean) msg.getData().get("buyPigBean");
					handlerDelete((JSONObject)msg.obj, buyPigBean);
					break;
				default:
				}
				// Runs after every message type; the null and isShowing checks make it do nothing
				// when no dialog is up.
				hideLoadingDialog();
			}
		};
		// Field initializers have already run here, so pageNum is 10 and currentPage 1 when
		// PageInfo is built.
		this.typeFlag = flag;
		// Later paging changes pageInfo.currentPage, never the currentPage field.
		pageInfo = new PageInfo(pageNum, currentPage);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.breeding_show, null);
		initView(view);
		return view;
	}
	/**
	 * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// search and delete call sellPig on their threads, so no fetch or delete may start before
		// this line runs.
		sellPig = new SellPig();
		buyPigBean = new BuyPigBean();
		// Default criteria for load-more hold only the farm key until onRefresh or
		// showResultFromSearchUI replaces them.
		buyPigBean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);
	}
	
	/**
	 * 初始化View
	 * 
	 * @param view
	 */
	void initView(View view) {
		mPullDownView = (PullDownView) view.findViewById(R.id.pulldownview);
		// The adapter gets the same type flag that search stamps on each request bean.
		buyPigAdapter = new BuyPigAdapter(getActivity(),typeFlag);
		// The pull view calls back onRefresh and onMore.
		mPullDownView.setOnPullDownListener(this);
		mListView = mPullDownView.getListView();
		mListView.setAdapter(buyPigAdapter);
		mPullDownView.enableAutoFetchMore(true, 1);
		// The adapter calls removeItem and editItem; onDestroyView unsets both.
		buyPigAdapter.setDeleDelegate(this);
		buyPigAdapter.setEditDelegate(this);
	}

	/**
	 * 显示删除加载Dialog
	 */
	void showDeleLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(),"正在删除该数据,请稍候...");
	}
	/**
	 * 显示搜索Dialog
	 */
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(),"正在查询数据,请稍候...");
	}
	/**
	 * 隐藏Dialog
	 */
	void hideLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	/**
	 * 网络判断
	 * @return
	 */
	public boolean isOnLine() {
		// Shows the offline toast itself, so callers of check need not warn again.
		boolean isConnect = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			isConnect = false;
		}
		return isConnect;
	}
	boolean check(){
		return isOnLine();
	}

	/**
	 * 搜索列表信息
	 * @param bean 要查询的实体类
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 */
	void search(final BuyPigBean bean,final String startTime,final String endTime) {
		if (check()) {
			final int loadType = WHAT_LOAD_DATA_TYPE;
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Writes the type flag into the caller's bean, so stored criteria keep it on
					// later pages too.
					bean.setTypeFlag(String.valueOf(typeFlag));
					// The blocking network call runs on this new thread, not on the caller's.
					JSONObject result = sellPig.serach(bean, startTime, endTime,pageInfo);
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
		}else{
			// Offline load-more: loadMoreData already raised the page, so it is lowered back, e.g.
			// 3 becomes 4 there and returns to 3 here. hideLoading is then called because no reply
			// will come to notify the pull view.
			if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
				pageInfo.currentPage -= 1;
			}
			mPullDownView.hideLoading();
		}
	}
	
	/**
	 * 类型标记
	 */
	public int typeFlag = 1;
	/**
	 * 猪只买卖业务接口
	 */
	ISellPig sellPig;

	/***
	 * 初始化数据
	 * @param bean 查询的实体类
	 * @param startTime 起始时间
	 * @param endTime 结束时间
	 */
	public void initDatas(BuyPigBean bean,String startTime,String endTime) {
		// The plain-load mode must be set before search captures it.
		WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;
		// Only the first call fetches: afterwards buyPigList is never null again, because
		// onRefresh and showResultFromSearchUI only ever assign non-null lists.
		if (buyPigList == null) {
			
			buyPigList = new ArrayList<BuyPigBean>();
			
			search(bean,startTime,endTime);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the adapter's references to this fragment along with its view.
		buyPigAdapter.setDeleDelegate(null);
		buyPigAdapter.setEditDelegate(null);
	}

	//当前页码
	int currentPage = 1;
	//显示数量
	int pageNum = 10;
	//传输的pageinfo
	PageInfo pageInfo;
	
	/**
	 * buypiglist猪只买卖记录的集合
	 */
	public List<BuyPigBean> buyPigList = null;
	@Override
	public void onRefresh() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_REFRESH;
		// Refresh starts from an empty list at page 1. It uses a bean holding only the farm key
		// and no dates, and stores them in place of the search criteria for load-more.
		buyPigList = new ArrayList<BuyPigBean>();
		BuyPigBean bean = new BuyPigBean();
		bean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);
		pageInfo.currentPage = 1;
		buyPigBean = bean;
		searchStartTime = "";
		searchEndTime = "";
		search(bean, "", "");
	}
	/**
	 * 加载更多数据
	 */
	void loadMoreData(){
		// Raised before the request; search's offline branch and handlerSearch's no-reply branches
		// lower it again, and a successful load keeps it. The criteria come from
		// onActivityCreated, onRefresh or showResultFromSearchUI.
		pageInfo.currentPage += 1;
		search(buyPigBean,searchStartTime,searchEndTime);
	}
	/**
	 * 开始时间
	 */
	public String searchStartTime = "";
	/**
	 * 结束时间
	 */
	public String searchEndTime = "";
	@Override
	public void onMore() {
		// The mode must be set before loadMoreData, because search captures it when it starts.
		WHAT_LOAD_DATA_TYPE = WHAT_DID_MORE;
		loadMoreData();
	}
	
	
	/**
	 * 删除
	 * @param item
	 */
	void delete(final BuyPigBean item){
		// The dialog is closed by the handler's common hideLoadingDialog call after the delete
		// reply.
		showDeleLoadingDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A null result is posted as well; handlerDelete turns it into the failure toast.
				JSONObject result = sellPig.delete(item, CommonConfigs.USER_ID);
				Message msg = mUIHandler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putSerializable("buyPigBean", item);
				msg.setData(bundle);
				msg.obj = result;
				msg.what = WHAT_DID_DELETE;
				mUIHandler.sendMessage(msg);
			}
		}).start();		
	}
	
	/**
	 * 处理删除的结果
	 * @param result 服务端返回的json结果
	 * @param item 要删除的实体
	 */
	void handlerDelete(JSONObject result, BuyPigBean item) {
		// Reads status. On "1", the result string is parsed as a JSON array whose first object
		// carries rspCode and rspDesc, and rspCode "0000" means the delete succeeded.
		if (result != null) {

			// optString gives an empty string for a missing key, so a reply without status takes
			// the else branch instead of throwing.
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						// On an empty array, getJSONObject throws JSONException, which ends in
						// deleteFail.
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");

						if (success.equals("0000")) {
							// Removes the entry from the adapter's list and from buyPigList, which
							// the next load-more hands to the adapter again.
							buyPigAdapter.buyPigs.remove(item);
							buyPigList.remove(item);
							buyPigAdapter.notifyDataSetChanged();
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(), rspDesc, Toast.LENGTH_LONG);
							}

						} else {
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
				// For any status other than "1", the result text is shown as the error, with the
				// generic toast when that text is empty.
				String errorDesc = result.optString("result");
				if (errorDesc != null && errorDesc.length() > 0) {
					if (getActivity() != null) {
										
						ToastUtil.showToast(getActivity(),errorDesc);
					}
				} else {
					deleteFail();
				}
			}

		} else {
			deleteFail();
		}

	}
	
	/**
	 * 显示删除之前的提示框
	 */
	void showDeleDialog(final BuyPigBean item){
		// Deletion only starts from this dialog's callback, never directly from the adapter.
		DialogUtil.dialogMessage(getActivity(), "删除提示", "是否删除这条数据?", "是", "", "否",new DialogUtil.DialogOnClickListener() {

			@Override
			public void onDialogClick(DialogInterface dialog, int whichButton,
					int source) {
				// source为-5时确认删除
				if (source == -5) {
					delete(item);
				} else {
					// Any other button only closes the dialog, so no request is sent.
					dialog.dismiss();
				}
				
			}
		});
	}

	@Override
	public void removeItem(BuyPigBean item) {
		// The adapter's delete request goes through the confirm dialog first.
		showDeleDialog(item);
	}

	@Override
	public void editItem(BuyPigBean item) {
		// The parent must be an AccountBookSellPigFragment, or the cast throws ClassCastException;
		// a null parent fails on the next line.
		AccountBookSellPigFragment accountBookBuyPigFragment = (AccountBookSellPigFragment)getParentFragment();
		accountBookBuyPigFragment.viewHolder.goEditUI(item);
	}
	
	
	/**
	 * 处理查询结果
	 * 
	 * @param result
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {

			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");

						if (success.equals("0000")) {

							// The second array element carries tradingList; if that element or key
							// is missing, the JSONException leads to searchFail.
							jsonObject = jsonArray.getJSONObject(1);
							JSONArray breedList = jsonObject
									.getJSONArray("tradingList");
							if (breedList != null) {
								for (int i = 0; i < breedList.length(); ++i) {
									jsonObject = breedList.getJSONObject(i);
									BuyPigBean bean = new BuyPigBean();
									// optString yields an empty string for absent keys, so every
									// bean field is set even for partial rows.
									bean.setPk_yz_sf_trading(jsonObject
											.optString("pk_yz_sf_trading"));
									bean.setBreed(jsonObject.optString("breed"));
									bean.setDays(jsonObject.optString("days"));
									bean.setDbilldate(jsonObject.optString("dbilldate"));
									bean.setNumber(jsonObject.optString("number"));
									bean.setPrice(jsonObject.optString("price"));
									bean.setTgsex(jsonObject.optString("tgsex"));
									bean.setPk_tgsex(jsonObject.optString("pk_tgsex"));
									bean.setPk_vtype(jsonObject.optString("pk_vtype"));
									bean.setVtype(jsonObject.optString("vtype"));
									bean.setPk_breed(jsonObject.optString("pk_breed"));
									bean.setTowgt(jsonObject.optString("towgt"));
									bean.setVoperator(jsonObject.optString("voperator"));
									bean.setVoperatorid(jsonObject.optString("voperatorid"));
									bean.setUsername(jsonObject.optString("username"));
									bean.setNikename(jsonObject.optString("nikename"));

									// Appended, so a more-load places page 2's rows after page
									// 1's.
									buyPigList.add(bean);
								}
								// buyPigList holds every page fetched since the last reset,
								// so each load replaces the adapter's rows with it.
								buyPigAdapter.addDatas(buyPigList, true);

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
				// A failed more-load fetched no page, so the next one asks for it again.
				if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
					pageInfo.currentPage -= 1;
				}
				String errorDesc = result.optString("result");
				if (errorDesc != null && errorDesc.length() > 0) {
					if (getActivity() != null) {
										
						ToastUtil.showToast(getActivity(),errorDesc);
					}
				} else {
					searchFail();
				}
			}

		} else {
			// No reply at all. For example, when page 4 requested by onMore fails, currentPage
			// goes back to 3 so the next pull asks for 4 again.
			if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
				pageInfo.currentPage -= 1;
			}
			searchFail();
		}

	}
	/**
	 * 删除失败时的统一提示
	 */
	void deleteFail(){
		// Skipped once the fragment is detached, since there is no Activity to show the toast on.
		if (getActivity() != null) {
			ToastUtil.showToast(getActivity(), "删除失败");
		}
	}
	/**
	 * 查询失败时的统一提示
	 */
	void searchFail(){
		if (getActivity() != null) {
			ToastUtil.showToast(getActivity(), "查询失败");
		}
	}
	
	/**
	 * 通过searchFragment 展示搜索的数据
	 * @param buyPigList
	 * @param seachBean
	 * @param startTime
	 * @param endTime
	 */
	public void showResultFromSearchUI(List<BuyPigBean> buyPigList, BuyPigBean seachBean, String startTime, String endTime) {
		// Stores the search page's criteria, and currentPage is reset to 1, so load-more continues
		// that search from page 2.
		buyPigBean = seachBean;
		searchStartTime = startTime;
		searchEndTime = endTime;
		pageInfo.currentPage = 1;
		// A null list still updates the criteria but shows nothing.
		if (buyPigList != null) {
			this.buyPigList = buyPigList;
			// The list reaches the adapter through the handler; the empty message carries nothing,
			// so the handler reads the buyPigList field. Code 3 is above WHAT_DID_MORE, so the
			// load mode stays unchanged.
			mUIHandler.sendEmptyMessage(WHAT_SHOW_RESULT_BY_SEARCH);
			return;
		}
	}
}
