/*
 * Hosts the breeding-pig archive list: the activity holds one fragment whose ViewHold builds the
 * screen, loads one page of pig records plus per-state counts, and handles search, paging,
 * scanning and the add menu. Each query goes through makeSearchRequestBody, which fills the shared
 * bean, and is sent either to the local DB operator op when the app is offline or over HTTP with
 * Volley. Both paths feed handleRsp for the list and setPigType/setGridView for the counts, then
 * post current_did_state to mUIHandler so the pull-down view ends its loading state. Page number,
 * clFlg and bean are shared state that every new search resets.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.PigRecycleViewAdapter;
import com.zenronia.byz.adapter.PigmanageAdapter;
import com.zenronia.byz.dialog.SelectByPigtypeDialog;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.dboperate.BYZ_ARCHIVESMANAGE_OP;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.model.PigArchivesListRsp;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PigarchivesManageShowActivity extends ActionBarActivity {

	/**
	 * Set in onCreate on both paths, so onActivityResult can reach the fragment's ViewHold.
	 */
	public PigarchivesManageFragment fragment = null;
	/**
	 * Static handle to the live activity; onDestroy clears it only if it still points at that
	 * instance.
	 */
	public static PigarchivesManageShowActivity instance = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// On a restore the fragment manager has already re-added the fragment, so it is looked up
		// instead of added a second time.
		if (savedInstanceState == null) {
			fragment = new PigarchivesManageFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (PigarchivesManageFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}
		instance = this;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the StatService page timing that onResume starts under the same page name.
		StatService.onPageEnd(this,"种猪档案主页");
	}

	@Override
	protected void onResume() {

		super.onResume();
		StatService.onPageStart(this,"种猪档案主页");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer instance may have replaced the reference before this one is destroyed; the check
		// keeps that newer value.
		if (instance == this) {
			instance = null;
		}

	}

	public static class PigarchivesManageFragment extends Fragment {

		public PigarchivesManageFragment() {
		}

		public ViewHold viewHold;
		
		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Nullable
		@Override
		public View onCreateView(LayoutInflater inflater,
				@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.fragment_pigarchivesmanage, container, false);
			// Every view lookup, listener and first query starts in the ViewHold constructor, so
			// they run each time the fragment view is created.
			viewHold = new ViewHold(rootView, inflater);
			UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
			return rootView;
		}

		public class ViewHold implements View.OnClickListener, PullDownViewNoWithRefresh.OnPullDownListener,SelectByPigtypeDialog.SearchType {
			/**
			 * Doubles as the message code sent to mUIHandler: 0 for a fresh load, 2 for a
			 * next-page fetch. handleRsp appends only when it is 2.
			 */
			public int current_did_state = WHAT_DID_LOAD_DATA;
			
			ProgressDialog progressDialog;
			PigmanageAdapter adapter;
			ImageButton ib_back, ib_home;
			EditText edit_search;
			private ImageView ib_sacn;// 扫描按钮
			
			public void setScan(String code) {// 设置扫描结果
				edit_search.setText(code);
			}
			TextView tv_title;
			Activity ctx;
			PullDownViewNoWithRefresh mPullDownView;
			private ListView pulldownview;
			/**
			 * One-based page counter. onMore raises it, onSearchFailed lowers it after a failed
			 * next-page fetch, and new searches reset it to 1.
			 */
			int curentPage = 1;// 分页查询中当前页码数
			int pageNum = 10;
			private LinearLayout dialogLayout;
			private ListView dialogListView;
			private PopupWindow popupWindow;
			TextView edit_total_type;
			/**
			 * "1" means the counts response also rebuilds the horizontal grid from "datacl". Text
			 * and type searches set it to "0", so after them only the header counts refresh. It is
			 * also sent in the request bean.
			 */
			private String clFlg = "1";
			private String cfarm = "";
			private String cfarm_flg = "0";
			private RecyclerView gridView;
			private List<BatchArchivesBean> archivesBeans;
			private PigRecycleViewAdapter listAdapter;
			/**
			 * Request bean shared by every query. makeSearchRequestBody fills and returns this
			 * same object, and new searches replace it with a fresh one.
			 */
			PigArchivesBean bean;
			private List<BatchArchivesBean> batchArchivesBeans;
			private HorizontalScrollView scrollview;
			private BYZ_ARCHIVESMANAGE_OP op;
			// 菜单实现的item
			private String[] more = { "添加种猪信息", "批量配种", "批量转舍", "批量销售" };
			private String[] type_name = { "总数", "母猪数", "公猪数" };

			/**
			 * The "cfarm" extra is copied into the bean here and shown in the search box by
			 * initView.
			 */
			public ViewHold(View container, LayoutInflater inflater) {
				ctx = getActivity();
				cfarm = getActivity().getIntent().getStringExtra("cfarm");
				bean = new PigArchivesBean();
				bean.setCfarm(cfarm);
				initView(container, inflater);
			}

			@SuppressLint("InflateParams")
			void initView(View container, LayoutInflater inflater) {
				op = new BYZ_ARCHIVESMANAGE_OP(DBManager.getInstance());
				ib_sacn = (ImageView) container.findViewById(R.id.ib_sacn);
				ib_sacn.setOnClickListener(this);
				archivesBeans = new ArrayList<BatchArchivesBean>();
				batchArchivesBeans = new ArrayList<BatchArchivesBean>();
				edit_total_type = (TextView) container
						.findViewById(R.id.edit_total_type);
				edit_total_type.setOnClickListener(this);
				gridView = (RecyclerView) container.findViewById(R.id.grid);

				tv_title = (TextView) container.findViewById(R.id.tv_title);
				tv_title.setText("种猪管理");
				ib_back = (ImageButton) container.findViewById(R.id.ib_back);
				ib_home = (ImageButton) container.findViewById(R.id.ib_home);
				ib_home.setImageDrawable(getResources().getDrawable(
						R.drawable.add_bg));
				edit_search = (EditText) container.findViewById(R.id.edit_search);
				// Set before searchListener attaches the watcher, so this prefill does not start a
				// debounced search.
				edit_search.setText(cfarm);
				mPullDownView = (PullDownViewNoWithRefresh) container.findViewById(R.id.pulldownview);

				// 实例化上拉加载下拉刷新适配器
				adapter = new PigmanageAdapter(getActivity());
				pulldownview = mPullDownView.getListView();
				pulldownview.setAdapter(adapter);

				mPullDownView
						.setOnPullDownListener(this);
				mPullDownView.enableAutoFetchMore(true, 1);
				mPullDownView.enableAutoFetchMore(true, 1);
				// 实例化点击事件
				ib_back.setOnClickListener(this);
				ib_home.setOnClickListener(this);
				edit_search.setOnClickListener(this);
				// Offline, results come through op's listener callbacks instead of Volley
				// listeners, so the callbacks must be registered before op.search is called.
				if (MyApplication.getInstance().isOffline()) {
					op.setSqlQueryListen(new SqlQueryService() {
						@Override
						public void SqlQuerySucess(String reponse) {
							stopProgress();
							try {
								JSONObject bodyJsonObject = new JSONObject(reponse);
								// The offline result has the same body shape as element 1 of the
								// online response, so both paths share handleRsp.
								handleRsp(bodyJsonObject);
								
								mUIHandler.sendEmptyMessage(current_did_state);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						@Override
						public void SqlQueryFail(String message) {
							stopProgress();
							ToastUtil.showToast(getActivity(), message);
							onSearchFailed();
						}

					});
					op.setSqlQuerysearchNumListen(new SqlQueryService() {
						@Override
						public void SqlQuerySucess(String reponse) {
							JSONObject object = null;
							try {
								object = new JSONObject(reponse);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Same handling as searchPigSumRspListener: the grid is rebuilt only
							// while clFlg is "1", and the header counts always are.
							if (clFlg.equals("1")) {
								JSONArray data = object.optJSONArray("datacl");
								setGridView(data);
							}
							JSONArray data = object.optJSONArray("data");
							setPigType(data);
						}

						@Override
						public void SqlQueryFail(String message) {
							ToastUtil.showToast(getActivity(), message);
						}

					});
					showProgress();
					// The first offline query is posted 100 ms later, after the progress dialog
					// has been shown.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							op.search(makeSearchRequestBody(curentPage, pageNum));
							// Both calls receive the same bean object, so the counts query uses
							// the same filters and page values as the list query.
							op.searchPigSum(makeSearchRequestBody(curentPage, pageNum));
						}
					}, 100);
				} else {
					search(makeSearchRequestBody(curentPage, pageNum));
					searchPigSum(makeSearchRequestBody(curentPage, pageNum));// 得到数量与统计
				}
				// 某条点击事件
				pulldownview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// The row position indexes the adapter's list directly. Rows with an empty
						// code do nothing, and rows whose pk_tgsex is neither "0" nor "1" open
						// nothing.
						String cfarm = adapter.pigArchives.get(arg2).getCfarm();
						String pk_tgsex = adapter.pigArchives.get(arg2)
								.getPk_tgsex();
						String pk_prest = adapter.pigArchives.get(arg2).getPk_prest();
						if (!"".equals(cfarm)) {
							if ("0".equals(pk_tgsex)) {
								Intent intent = new Intent(getActivity(),PigarchivesSownShowActivity.class);
								intent.putExtra("cfarm", cfarm);
								intent.putExtra("pk_prest", pk_prest);
								startActivity(intent);
							} else if ("1".equals(pk_tgsex)) {
								Intent intent = new Intent(getActivity(),PigarchivesBoarShowActivity.class);
								intent.putExtra("cfarm", cfarm);
								startActivity(intent);
							}
						}
					}
				});
				searchListener();
			}
			/**
			 * 搜索事件，已做搜索智能优化
			 */
			private void searchListener(){
			
				edit_search.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}
					
					@Override
					public void afterTextChanged(Editable s) {
										
						Handler handler = new Handler();
						// Each edit posts its own runnable; searchhhandler decides which of them
						// actually search.
						handler.postDelayed(new searchhhandler(), 1000);
					}
				});
			}
			/**
			 * Time of the last accepted text search. It starts at 0, so the first runnable always
			 * passes.
			 */
			private long mill;
			
			class searchhhandler implements Runnable {
				@Override
				public void run() {
					// A runnable searches only if at least 1000 ms have passed since the last
					// accepted search. For example, edits at t=0 and t=300 run at t=1000
					// (accepted, mill=1000) and t=1300 (300 ms later, skipped).
					if ((System.currentTimeMillis() - mill) >= 1000) {
						// A fresh bean drops any state filter set by searchTypeitem, so a text
						// search is not narrowed by the last type picked.
						bean = new PigArchivesBean();
						mill = System.currentTimeMillis();
						current_did_state = WHAT_DID_LOAD_DATA;
						curentPage = 1;
						clFlg = "0";
						if (MyApplication.getInstance().isOffline()) {
							op.search(makeSearchRequestBody(curentPage, pageNum));
							op.searchPigSum(makeSearchRequestBody(curentPage, pageNum));
						} else {
							search(makeSearchRequestBody(curentPage, pageNum));
							searchPigSum(makeSearchRequestBody(curentPage,pageNum));// 得到数量与统计
						}
					}
				}
			}

			/**
			 * 设置头部信息
			 * @param data
			 */
			private void setPigType(JSONArray data) {
				// Element 0's cnt is taken as the overall total, so data must hold at least one
				// element.
				edit_total_type.setText("全部"+ "(" + data.optJSONObject(0).optString("cnt")	+ ")");
				batchArchivesBeans.clear();
				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObject = data.optJSONObject(i);
					String strings = jsonObject.optString("statePrest");
					String cnt = jsonObject.optString("cnt");
					BatchArchivesBean archivesBean = new BatchArchivesBean();
					// The label shows state and count, e.g. statePrest "A" with cnt "5" becomes
					// "A(5)"; pk_regnm keeps the bare state for the type dialog.
					archivesBean.setPk_vtype(strings + "(" + cnt + ")");
					archivesBean.setPk_regnm(strings);
					batchArchivesBeans.add(archivesBean);
				}
			}
			/**
			 * 把数据填充到显示数据的表格上
			 * @param data
			 */
			private void setGridView(JSONArray data) {
				archivesBeans.clear();
				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObject = data.optJSONObject(i);
					String strings = jsonObject.optString("statePrest");
					// Each statePrest must contain a comma: "A,B" gives display value A and key B,
					// and the key is passed on a tap to the detail screen as "pk_regnm".
					String[] split = strings.split(",");
					BatchArchivesBean archivesBean = new BatchArchivesBean();
					archivesBean.setPk_vtype(split[0]);
					archivesBean.setIncnt(jsonObject.optString("cnt"));
					archivesBean.setPk_regnm(split[1]);
					archivesBeans.add(archivesBean);
				}
				// Responses can arrive after the fragment is detached, so the adapter is built
				// only while an activity is attached.
				if (getActivity() != null) {
					listAdapter = new PigRecycleViewAdapter(getActivity());
					listAdapter.addDatas(archivesBeans, true);
					LinearLayoutManager layoutManager = new LinearLayoutManager(
							getActivity());
					layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
					gridView.setLayoutManager(layoutManager);
					gridView.setAdapter(listAdapter);
					listAdapter.setOnClick(new PigRecycleViewAdapter.onClick() {
						@Override
						public void setonclick(int position) {
							Intent intent = new Intent(getActivity(),
									PigarchivesManageDetailActivity.class);
							Bundle bundle = getActivity().getIntent()
									.getExtras();
							if (bundle != null) {
								// The date range this screen was opened with is passed on, so the
								// detail screen keeps the same period.
								intent.putExtra("starttime", bundle.getString("starttime"));
								intent.putExtra("endtime", bundle.getString("endtime"));
							}
							intent.putExtra("pk_regnm", archivesBeans.get(position).getPk_regnm());
							startActivity(intent);
						}
					});
				}
			}

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ib_back:// 返回键
					getActivity().finish();
					break;
				case R.id.ib_home:// 菜单点击
					MyApplication myApplication = (MyApplication) getActivity()
							.getApplication();
					String role = myApplication.getRole().trim();
					// The role string must parse as an integer; visitors get a toast and no menu.
					if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {// 如果角色为游客的话
						ToastUtil.showToast(getActivity(),R.string.visitor_no_auth);
					} else {
						int top = ib_home.getTop();
						int bottom = ib_home.getBottom();
						// Popup position from the button: with bottom 100 and a 1080-pixel-wide
						// screen, y = 150 and x = 1080 / 3 * 2 - 20 = 700.
						int y = bottom * 3 / 2;
						// 获取屏幕宽度
						WindowManager wm = getActivity().getWindowManager();
						int width = wm.getDefaultDisplay().getWidth() / 3 * 2 - 20;
						showMorePopupWindow(width, y);
					}
					break;
				case R.id.ib_sacn:
					Intent intent = new Intent();
					intent.setClass(ctx, MipcaActivityCapture.class);
					// FLAG_ACTIVITY_CLEAR_TOP is set with setFlags, which replaces any existing
					// flags. The scanner is started from the activity, so its result arrives in
					// the activity's onActivityResult with requestCode 1.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					ctx.startActivityForResult(intent, 1);
					break;
				case R.id.edit_total_type:
					// The dialog receives the current count list and the header view; the item the
					// user picks comes back through searchTypeitem.
					SelectByPigtypeDialog checkPigfarmDialog = new SelectByPigtypeDialog(getActivity(),R.style.myDialog, batchArchivesBeans,edit_total_type);
					checkPigfarmDialog.setSearchType(this);
					showDialog(checkPigfarmDialog);
					break;
				}
			}

			void showDialog(Dialog dialog) {
				Window dialogWindow = dialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.CENTER);
				lp.gravity = Gravity.CENTER;
				DisplayMetrics dm = new DisplayMetrics();
				getActivity().getWindowManager().getDefaultDisplay()
						.getMetrics(dm);
				// The dialog fills 70% of each screen dimension, e.g. 756 x 1344 on a 1080 x 1920
				// display.
				lp.height = (int) (dm.heightPixels * 0.7);
				lp.width = (int) (dm.widthPixels * 0.7);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setCancelable(true);
				dialogWindow.setAttributes(lp);
				dialog.show();
			}

			public void showMorePopupWindow(int x, int y) {
				dialogLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_dialog, null);
				dialogListView = (ListView)dialogLayout.findViewById(R.id.lv_dialog);
				dialogListView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.text,R.id.tv_text, more));
				popupWindow = new PopupWindow(getActivity());
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				// The popup is one third of the screen wide, and its height wraps the four menu
				// rows.
				popupWindow.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 3);
				popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
				popupWindow.setOutsideTouchable(true);
				popupWindow.setFocusable(true); // 聚焦
				popupWindow.setContentView(dialogLayout);
				popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
				popupWindow.showAtLocation((View) getActivity()
						.findViewById(R.id.fragment_pigarchivesmanage),
						Gravity.LEFT | Gravity.TOP, x, y);
				dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
						// Each position dismisses the popup and opens its own screen. Position 0
						// is started through the activity with request code 11, so its result
						// arrives in the activity's onActivityResult.
						if (arg2 == 1) {
							popupWindow.dismiss();
							popupWindow = null;
							Intent intent = new Intent(getActivity(),BatchedXiaoShouActivity.class);
							startActivity(intent);
						} else if (arg2 == 0) {
							popupWindow.dismiss();
							popupWindow = null;
							Intent intent = new Intent(getActivity(),PigarchivesManageAddActivity.class);
							getActivity().startActivityForResult(intent, 11);
						} else if (arg2 == 2) {
							popupWindow.dismiss();
							popupWindow = null;
							Intent intent = new Intent(getActivity(),BatchedZhuanSheBActivity.class);
							startActivity(intent);
						} else if (arg2 == 3) {
							popupWindow.dismiss();
							popupWindow = null;
							Intent intent = new Intent(getActivity(),BatchedSalePage1Activity.class);
							startActivity(intent);
						}
					}
				});
			}
			/**
			 * Shows a toast and returns false when there is no connection, so callers can stop
			 * before sending a request.
			 */
			boolean isOnLine() {
				if (!NetworkUtil.checkNetConn(getActivity())) {
					ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
					return false;
				}
				return true;
			}

			private void onSearchFailed() {
				stopProgress();
				// Undoes the increment made in onMore, so the next fetch asks for the same page
				// again. For example, a failure on page 3 sets it back to 2, and the next onMore
				// retries 3.
				if (current_did_state == WHAT_DID_MORE) {
					curentPage--;
				}
				// Sent on failure as well, so the pull-down view leaves its loading state either
				// way.
				mUIHandler.sendEmptyMessage(current_did_state);
			}

			private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					HandleResponse.handleErroResponse(error, ctx);
					onSearchFailed();
				}
			};
			private void showProgress() {
				progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
						.getString(R.string.loading));
			}
			private void stopProgress() {
				if (progressDialog != null) {
					progressDialog.cancel();
				}
			}
			private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					// Only the first online query shows a progress dialog; stopProgress is safe
					// when none was shown.
					stopProgress();
					if (response != null) {
						System.out.println("String str=" + response.toString());

						JSONArray array = null;
						try {
							array = new JSONArray(response.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The response is a two-element array: header first, body second.
						JSONObject headJsonObject = array.optJSONObject(0);
						ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
						String rspCode = responceHeader.getRspCode();
						if (rspCode.equals("0000")) {
							JSONObject bodyJsonObject = array.optJSONObject(1);
							handleRsp(bodyJsonObject);
						} else if (rspCode.equals("") && responceHeader.getRspDesc().equals("查询无数据")) {
							handleRsp(new JSONObject());
						}
						// Other header codes leave the list unchanged, but the loading state still
						// ends here.
						mUIHandler.sendEmptyMessage(current_did_state);
					}
				}
			};
			private Response.Listener<JSONArray> searchPigSumRspListener = new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					if (response != null) {
						System.out.println("String str=" + response.toString());
						JSONArray array=null;
						try {
							 array = new JSONArray(response.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						JSONObject headJsonObject = array.optJSONObject(0);
						ResponceHeader responceHeader = new Gson().fromJson(
								headJsonObject.toString(), ResponceHeader.class);
						// 然后判断请求是否成功
						String rspCode = responceHeader.getRspCode();
						// Only a "0000" header updates the counts; any other code is ignored
						// without a message.
						if (rspCode.equals("0000")) {
							JSONObject bodyJsonObject = array.optJSONObject(1);
							if (clFlg.equals("1")) {
								JSONArray data = bodyJsonObject.optJSONArray("datacl");
								setGridView(data);
							}
							JSONArray data = bodyJsonObject.optJSONArray("data");
							setPigType(data);
						} 
					}
				}
			};
			private Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					HandleResponse.handleErroResponse(error, ctx);
				}
			};
			void search(PigArchivesBean bean) {
				if (!isOnLine()) {
					// Going through onSearchFailed rolls back the page counter and ends the
					// loading footer, just as a network error would.
					onSearchFailed();
					return;
				}
				// The argument came from makeSearchRequestBody, which returns this same bean, so
				// sending this.bean sends those values.
				NetRequestUtil.makeJSONArrayHttpRequest("http://farm-server.example:9999/control/SelectArchives",makeSearchRequestData(this.bean), searchRspListener,searchErrorListener, getActivity());
			}
			void searchPigSum(PigArchivesBean bean) {
				if (!isOnLine()) {
					return;
				}
				NetRequestUtil.makeJSONArrayHttpRequest("http://farm-server.example:9999/control/selectByPigSum", makeSearchRequestData(this.bean),searchPigSumRspListener, errorListener, getActivity());
			}
			void handleRsp(JSONObject bodyJsonObject) {
				List<PigArchivesBean> pigArchivesList = null;
				if (bodyJsonObject != null) {
					PigArchivesListRsp listRsp = new Gson().fromJson(
							bodyJsonObject.toString(), PigArchivesListRsp.class);
					boolean isclear;
					// 2 is WHAT_DID_MORE: next-page results are appended, and any other state
					// replaces the list.
					if (current_did_state == 2) {
						isclear = false;
					} else {
						isclear = true;
					}
					pigArchivesList = listRsp.pigArchivesList;
					adapter.addDatas(pigArchivesList, isclear);
				}
			}
			String makeSearchRequestData(PigArchivesBean bean) {
				// The request body is a JSON array of [header, bean], the same layout as the
				// responses.
				Collection collection = new ArrayList<>();
				collection.add(makeRequestHead());
				collection.add(bean);
				return new Gson().toJson(collection);
			}
			RequestHeader makeRequestHead() {
				RequestHeader requestHeader = new RequestHeader();
				// Only the device IMEI is filled; the other header fields are sent as empty
				// strings.
				requestHeader.imei = ((MyApplication) ctx.getApplicationContext())
						.getImei();
				requestHeader.reqCode = "";
				requestHeader.reqTime = "";
				requestHeader.tokenId = "";
				requestHeader.transactionId = "";
				return requestHeader;
			}
			PigArchivesBean makeSearchRequestBody(int curentPage, int pageNum) {
				// The start and end times come from the launching intent's extras, and the farm
				// code is re-read from the search box on every call.
				Bundle bundle = getActivity().getIntent().getExtras();
				if (bundle != null) {
					bean.setStart_time(bundle.getString("starttime"));
					bean.setEnd_time(bundle.getString("endtime"));
				}
				cfarm = edit_search.getText().toString().trim();
				bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
				bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
				bean.setClFlg(clFlg);
				bean.setCfarm(cfarm);
				bean.setCfarm_flg(cfarm_flg);
				// Both values are stored as given: the page counter in page_size and the row count
				// in page_num.
				bean.setPage_size(curentPage);
				bean.setPage_num(pageNum);
				return bean;
			}

			@Override
			public void onMore() {
				// Setting WHAT_DID_MORE first makes handleRsp append and lets onSearchFailed roll
				// the page back. Only the list is fetched, not the counts.
				current_did_state = WHAT_DID_MORE;
				curentPage += 1;
				if (MyApplication.getInstance().isOffline()) {
					op.search(makeSearchRequestBody(curentPage, pageNum));
				} else {
					search(makeSearchRequestBody(curentPage, pageNum));
				}
			}
			
			/**
			 * Replaces the list with the given results, adopts the given bean for later queries,
			 * restarts paging at 1, and closes the footer through the next-page notification.
			 */
			public void getSearchResult(List<PigArchivesBean> pigArchivesBeans,PigArchivesBean bean) {
				this.bean = bean;
				curentPage = 1;
				adapter.pigArchives = pigArchivesBeans;
				adapter.notifyDataSetChanged();
				mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
			}
			private static final int WHAT_DID_LOAD_DATA = 0;
			private static final int WHAT_DID_REFRESH = 1;
			private static final int WHAT_DID_MORE = 2;
			/**
			 * Created on the thread that builds ViewHold (the UI thread in onCreateView), so the
			 * pull-down view is always notified on that thread.
			 */
			private Handler mUIHandler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case WHAT_DID_LOAD_DATA:
						mPullDownView.notifyDidLoad();
						break;
					case WHAT_DID_REFRESH:
						mPullDownView.notifyDidRefresh();
						break;
					case WHAT_DID_MORE:
						mPullDownView.notifyDidMore();
						break;
					}
				}
			};
			
			@Override
			public void searchTypeitem(String string) {
				// A fresh bean keeps only the chosen state filter plus what makeSearchRequestBody
				// adds. clFlg "0" keeps the grid as it was, and only the list is queried.
				bean = new PigArchivesBean();
				current_did_state = WHAT_DID_LOAD_DATA;
				curentPage = 1;
				clFlg = "0";
				bean.setPk_state(string);
				showProgress();
				if (MyApplication.getInstance().isOffline()) {
					op.search(makeSearchRequestBody(curentPage, pageNum));
				} else {
					search(makeSearchRequestBody(curentPage, pageNum));
				}
			}
		}
	}

	// 扫描二维码返回结果
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 1 comes from the scan button.
		case 1:
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				// fragment is assigned in onCreate, from the fragment manager on a restore.
				// setScan's setText fires the search watcher, so a scan result starts a search.
				fragment.viewHold.setScan(bundle.getString("result"));

			}
			break;

		default:
			break;
		}
	}

}
