/*
 * Shows a farm's pig purchase records in a pull-down list, loading them page by page from the
 * server on worker threads and letting the user delete or edit single rows. Each load path sets
 * the shared load type, adjusts pageInfo and calls search(). The load paths are the first load,
 * refresh and load-more. The worker posts the JSON reply to mUIHandler, which parses it in
 * handlerSearch into buyPigList, hands the whole list to the adapter and tells the PullDownView
 * which kind of load finished. Deletes follow the same thread-to-handler route with their own
 * message code, and the search screen can push a finished result list in through
 * showResultFromSearchUI.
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
import com.zenronia.byz.adapter.IntroductionAdapter;
import com.zenronia.byz.bean.BuyPigBean;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.model.IIntroduction;
import com.zenronia.byz.model.Introduction;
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
 * Serves as the PullDownView's refresh and load-more listener and as the adapter's delete and edit
 * delegate; initView registers it in all three roles and onDestroyView clears the two adapter
 * delegates.
 */
public class IntroductionShowFragment extends Fragment implements PullDownView.OnPullDownListener
				,IntroductionAdapter.MyDeleDelegate,IntroductionAdapter.MyEditDelegate {
	
	private ListView mListView;
	private IntroductionAdapter introductionAdapter;
	IIntroduction introduction;
	List<BuyPigBean> items = new ArrayList<BuyPigBean>();
	
	final int MSG_SEARCH_SUCCESS = 101;
	final int MSG_SEARCH_FAIL = 102;
	/**
	 * These seed pageInfo's page size (10) and first page (1); field initializers run in text
	 * order, so both are set before pageInfo is built further down, and from then on only
	 * pageInfo.currentPage changes.
	 */
	int currentPage = 1;
	int  pageNum = 10;
	
	private PullDownView mPullDownView;

	ProgressDialog progressDialog;
	
	/**列表项目异步操作的全局变量*/
	public BuyPigBean buyPigBean; //查询条件
	/**
	 * Static, so every instance shares it. Each load path sets it before calling search(). The
	 * search copies it into msg.what when it starts, and handleMessage restores it from msg.what
	 * before handlerSearch reads it.
	 */
	private static int WHAT_LOAD_DATA_TYPE = 0;//发送信息的标识
	/**
	 * Message codes for mUIHandler; codes 0 to 2 double as load types, and the handler's `<=
	 * WHAT_DID_MORE` test relies on them being the lowest three, so reordering them would let
	 * search-result or delete messages overwrite the load type.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;
	private static final int WHAT_SHOW_RESULT_BY_SEARCH = 3;
	private static final int WHAT_DID_DELETE = 4;
	
	/**
	 * Holds the rows of every page loaded since the last refresh or search result; it stays null
	 * until initDatas first runs, which is how initDatas knows to load only once.
	 */
	public List<BuyPigBean> buyPigList = null;
	/**
	 * Date range of the current query, reused by load-more so later pages keep the same filter;
	 * refresh resets both to empty.
	 */
	public String searchStartTime = "";
	public String searchEndTime = "";

	public IntroductionShowFragment() {

	}
	
	public static IntroductionShowFragment  newInstance() {

		IntroductionShowFragment frgment = new IntroductionShowFragment();
		
		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.breeding_show, null);
		initView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The worker threads of search and delete call introduction, and load-more reads
		// buyPigBean, so both must exist before any load or delete starts.
		introduction = new Introduction();
		buyPigBean = new BuyPigBean();
		buyPigBean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);//不查询一段日期
	}
	

	void initView(View view) {
		mPullDownView = (PullDownView) view.findViewById(R.id.pulldownview);//利用xml将ListView嵌入
		
		introductionAdapter = new IntroductionAdapter(getActivity());
		/**给PullDownView 对象加载监听，项目的上拉加载 ，和下拉刷新的方法*/
		mPullDownView.setOnPullDownListener(this);
		
		mListView = mPullDownView.getListView();//从mPullDownView获得ListView
		mListView.setAdapter(introductionAdapter);//添加adapter
		
		// Load-more requests coming from the view reach this fragment through onMore.
		mPullDownView.enableAutoFetchMore(true, 1); // 自动加载
		
		// Row actions in the adapter call back into removeItem and editItem.
		introductionAdapter.setDeleDelegate(this);
		introductionAdapter.setEditDelegate(this);
	}
	
	
	//正在删除的数据的ProgressDialog的 dialog提示
	void showDeleLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在删除该数据,请稍候...");
	}

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
	}

	//隐藏dialog提示
	void hideLoadingDialog() {
		// Does nothing when no dialog was made or it is already closed, so the handler can call it
		// after every message.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	//判断网络是否连接
	 public  boolean isOnLine() {
			// Shows the offline toast itself, so callers only act on the boolean.
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
	  }
	 
		boolean check() {
			return isOnLine();
		}

		/**下面三个函数都是激活显示线程中的不同的加载方式*/
		
		/**查询的线程*/
		void search(final BuyPigBean bean,final String startTime,final String endTime) {
			// When offline, hide the pull-down indicator, or it keeps spinning with no request
			// running, and give a load-more's page back.
			if (check()) {
				// Captured now because the static type can be changed by another load before this
				// worker posts its reply.
				final int loadType = WHAT_LOAD_DATA_TYPE;
				new Thread(new Runnable() {
					@Override
					public void run() {
						// This runs off the main thread and reads pageInfo when it runs. A null
						// result posts an empty message, which handlerSearch reports as a failure.
						JSONObject result = introduction.serach(bean,startTime, endTime,pageInfo);
						if (result != null) {
							Message msg = mUIHandler.obtainMessage();
							msg.obj = result;
							// This carries the load type as it was when the search started. The
							// handler switches on it.
							msg.what = loadType;
							mUIHandler.sendMessage(msg);
						} else {
							// An empty message has a null obj; handlerSearch turns that into the
							// failure toast, and for a load-more the handler also gives the page
							// back.
							mUIHandler.sendEmptyMessage(loadType);
						}
					}
				}).start();
			}else {
				mPullDownView.hideLoading();
				if (WHAT_LOAD_DATA_TYPE == WHAT_DID_MORE) {
					pageInfo.currentPage--;
				}
			}
		}
		
		/**Frame创建时调用此方法获取服务器的数据*/
		public void initDatas(BuyPigBean bean,String startTime,String endTime) {
			// The type is set on every call, but the search runs only on the first call, while
			// buyPigList is still null.
			WHAT_LOAD_DATA_TYPE = WHAT_DID_LOAD_DATA;//0
			if (buyPigList == null) {
				buyPigList = new ArrayList<BuyPigBean>();
				/**在第一次创建Fragment的时候去加载数据*/
				search(bean,startTime,endTime);
			}
		}
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the delegates drops the adapter's references to this fragment once its view is
		// gone.
		introductionAdapter.setDeleDelegate(null);
		introductionAdapter.setEditDelegate(null);
	}
	
	//分页参数
	PageInfo pageInfo = new PageInfo(pageNum, currentPage);
	
	/**刷新数据的加载方法*/
	@Override
	public void onRefresh() {
		// Refresh always queries the farm with empty dates and starts at page 1. It resets
		// buyPigBean and the stored search dates to that default.
		WHAT_LOAD_DATA_TYPE =WHAT_DID_REFRESH;
		// A fresh list drops the old rows, and handlerSearch appends page 1 of the new reply into
		// it.
		buyPigList = new ArrayList<BuyPigBean>();
		BuyPigBean bean = new BuyPigBean();
		bean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);
		buyPigBean = bean;
		searchStartTime = "";
		searchEndTime = "";
		pageInfo.currentPage = 1;
		search(bean, "", "");
	}

	
	void loadMoreData() {
		// The page is raised before the request and lowered again by search() when offline or by
		// the handler when the reply fails; e.g. after pages 1 and 2, a failed third load goes 3
		// then back to 2.
		pageInfo.currentPage ++;
		search(buyPigBean, searchStartTime, searchEndTime);
	}

	
	/**更多数据的加载*/
	@Override
	public void onMore() {
		WHAT_LOAD_DATA_TYPE = WHAT_DID_MORE;
		loadMoreData();
	}
	
/**===========================异步处理的handler============*/
	
	private Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Only load-type codes 0 to 2 are written back into the static type; search-result and
			// delete codes leave it as it was.
			if (msg.what <= WHAT_DID_MORE) {
				WHAT_LOAD_DATA_TYPE = msg.what;
			}
			switch (msg.what) {
				case WHAT_DID_LOAD_DATA:
						handlerSearch((JSONObject) msg.obj);
						// The count is read after parsing, so an empty first page reports 0 rows.
						introductionAdapter.notifyDataSetChanged();
						// 通知mPullDownView
						mPullDownView.notifyDidLoad(introductionAdapter.getCount());
					break;
				case WHAT_DID_MORE:
						// A failed load-more (no reply, or a status other than "1" such as a connection
						// failure) gives its page back, so the next one asks for it again.
						if (msg.obj == null || !((JSONObject) msg.obj).optString("status").equals("1")) {
							pageInfo.currentPage--;
						}
						// handlerSearch still runs after a failure to show the matching toast; it
						// adds no rows, so buyPigList keeps its earlier pages.
						handlerSearch((JSONObject) msg.obj);
						introductionAdapter.notifyDataSetChanged();
						// 通知mPullDownView
						mPullDownView.notifyDidMore();
					break;
				case WHAT_DID_REFRESH:
						handlerSearch((JSONObject) msg.obj);
						introductionAdapter.notifyDataSetChanged();
						// 通知mPullDownView
						mPullDownView.notifyDidRefresh();
					break;
					
				case WHAT_SHOW_RESULT_BY_SEARCH:
					// 通知mPullDownView
					 introductionAdapter.addDatas(buyPigList, true);
					 mPullDownView.notifyDidLoad(introductionAdapter.getCount());
					break;
					
				case WHAT_DID_DELETE:
						// The deleted bean travels in the bundle because msg.obj carries the
						// server reply; on the empty failure message the bundle is empty, item is
						// null and handlerDelete shows the generic failure.
						Bundle bundle = msg.getData();
						BuyPigBean item  = (BuyPigBean) bundle.get("buyPigBean");
		                handlerDelete((JSONObject)msg.obj,item);
					break;
				default:
					break;
			}
			// Runs for every message, so a delete's progress dialog closes whatever the outcome.
			hideLoadingDialog();
		};
	};
	
/**==========================关于删除的处理===============================================*/
	
	/**删除数据的线程*/
	void delete(BuyPigBean item) {
		// The dialog opens on the main thread before the worker starts, and the WHAT_DID_DELETE
		// reply closes it.
		showDeleLoadingDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread and sends the row together with the configured user id.
				JSONObject result = introduction.delete(item,CommonConfigs.USER_ID);
				if (result != null) {
					Message msg = mUIHandler.obtainMessage();
					Bundle bundle = new Bundle();
					bundle.putSerializable("buyPigBean", item);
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
	
	
	
	/**处理删除的UI更新和数据更新*/
	void handlerDelete(JSONObject result,BuyPigBean item) {
		// A row leaves the list only when status is "1" and rspCode is "0000". Other rspCodes
		// toast rspDesc, and a different status toasts the server's result text. A missing reply,
		// an empty result text or unreadable JSON shows the generic delete-failed toast.
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					// The result field holds a JSON array in text form whose entry 0 carries
					// rspCode and rspDesc.
					JSONArray jsonArray = new JSONArray(
							result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray
								.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							// Removes the row from the adapter's own list and redraws it; nothing
							// is reloaded from the server.
							introductionAdapter.buyPigs.remove(item);
							introductionAdapter.notifyDataSetChanged();
							// getActivity() is null once the fragment is detached, which can
							// happen before the worker replies, so every toast here checks it
							// first.
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(),rspDesc, Toast.LENGTH_LONG);
							}
						} else if (success.equals("1001")) {
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(),rspDesc);
							}
						}else {
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(),rspDesc);
							}
						}
					}else {
						deleteFail();
					}
				} catch (JSONException e) {
					deleteFail();
					e.printStackTrace();
				}
			}else {
				String errorDesc = result.optString("result");
				if (errorDesc != null && errorDesc.length() > 0) {
					if (getActivity() != null) {
						ToastUtil.showToast(getActivity(),errorDesc);
					}
				}else {
					deleteFail();
				}
			}
		}else {
			deleteFail();
		}
	}
	
	/**删除dialog的弹出*/
	void showDeleDialog(final BuyPigBean item) {
		DialogUtil.dialogMessage(getActivity(), "删除提示", "是否删除这条数据?", "是", "", "否",
		new DialogUtil.DialogOnClickListener() {			
			@Override
			public void onDialogClick(DialogInterface dialog, int whichButton,
					int source) {
				// Only a source of -5 starts the delete; any other click just closes the dialog.
				if (source == -5) {
					delete(item);
				} else {
					dialog.dismiss();
				};
			}
		});
	}
	
	/**删除接口的实现方法*/
	@Override
	public void removeItem(BuyPigBean item) {
		showDeleDialog(item);
	}


/**======================关于编辑的处理======================================*/

	//编辑接口的实现方法
	@Override
	public void editItem(BuyPigBean item) {
		// Requires this fragment to be nested inside an AccountBookYZFragment, whose viewHolder
		// opens the edit screen for the row.
		AccountBookYZFragment accountBookYZFragment = (AccountBookYZFragment) getParentFragment();
		accountBookYZFragment.viewHolder.goEditUI(item);
	}


/**======================其他处理================================*/
	
	/**处理查询的*/
	void handlerSearch(JSONObject result) {
		// On status "1" and rspCode "0000", each entry of tradingList becomes a BuyPigBean
		// appended to buyPigList, and the whole list goes to the adapter. Every other outcome only
		// shows a toast and leaves the list as it was.
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(
							result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray
								.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							// Entry 0 holds the status codes and entry 1 the rows; getJSONArray
							// throws if tradingList is absent, and the catch reports that as a
							// failed search.
							JSONArray breedList = jsonArray.getJSONObject(1).getJSONArray("tradingList");
							if (breedList != null) {// 肯定不为空
								// optString gives an empty string for a missing key, so absent
								// fields become empty strings rather than null.
								for (int i = 0; i < breedList.length(); i++) {
									JSONObject breedJsonObject = breedList.getJSONObject(i);
									BuyPigBean bean = new BuyPigBean();
									bean.setPk_yz_sf_trading(breedJsonObject.optString("pk_yz_sf_trading"));
									bean.setBreed(breedJsonObject.optString("breed"));
									bean.setDays(breedJsonObject.optString("days"));
									bean.setDbilldate(breedJsonObject.optString("dbilldate"));
									bean.setNumber(breedJsonObject.optString("number"));
									bean.setPrice(breedJsonObject.optString("price"));
									bean.setTgsex(breedJsonObject.optString("tgsex"));
									bean.setPk_tgsex(breedJsonObject.optString("pk_tgsex"));
									bean.setPk_vtype(breedJsonObject.optString("pk_vtype"));
									bean.setPk_stran(breedJsonObject.optString("pk_stran"));
									bean.setStran(breedJsonObject.optString("stran"));
									bean.setVtype(breedJsonObject.optString("vtype"));
									bean.setPk_breed(breedJsonObject.optString("pk_breed"));
									bean.setTowgt(breedJsonObject.optString("towgt"));
									bean.setVoperator(breedJsonObject.optString("voperator"));
									bean.setVoperatorid(breedJsonObject.optString("voperatorid"));
									bean.setUsername(breedJsonObject.optString("username"));
									bean.setNikename(breedJsonObject.optString("nikename"));
									// Appending is what lets load-more add page 2 after page 1;
									// refresh and initDatas start from a new list.
									buyPigList.add(bean);
								}
								// buyPigList holds every page so far, so every load passes true.
								introductionAdapter.addDatas(buyPigList, true);
							}
						} else if (success.equals("1001")) {
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(),rspDesc);
							}
						}else {
							if (getActivity() != null) {
								ToastUtil.showToast(getActivity(),rspDesc);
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
				String errorDesc = result.optString("result");
				if (errorDesc != null && errorDesc.length() > 0) {
					if (getActivity() != null) {
						ToastUtil.showToast(getActivity(),errorDesc);
					}
				}else {
					searchFail();
				}
			}
		}else {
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
	
	//从查询的条件跳回到显示的UI
	public void showResultFromSearchUI(List<BuyPigBean> buyPigList,BuyPigBean seachBean,String startTime,String endTime) {
		// Keeps the search's bean and dates so later load-more calls continue the same query from
		// page 1.
		buyPigBean = seachBean;
		searchStartTime = startTime;
		searchEndTime = endTime;
		pageInfo.currentPage = 1;
		// A null list keeps the old rows and sends nothing; otherwise the rows are shown through
		// the handler's WHAT_SHOW_RESULT_BY_SEARCH case.
		if (buyPigList != null) {
			this.buyPigList = buyPigList;
			mUIHandler.sendEmptyMessage(WHAT_SHOW_RESULT_BY_SEARCH);
		}
	}
	

}
