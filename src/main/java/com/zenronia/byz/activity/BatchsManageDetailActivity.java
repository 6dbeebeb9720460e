/*
 * Shows a paged list of pig batch records for the batch number passed in the launching Intent,
 * above a scrollable row of tabs built from a summary request. When the fragment's view is
 * created, ViewHold sends the summary request. Its response creates one radio tab per summary
 * entry, and checking the first tab runs the first filtered list search. Typing in the search box,
 * pulling for more rows, switching tabs and ending a batch all rework one shared request body
 * (bean), the page counter and current_did_state. current_did_state decides whether results
 * replace or extend the list and which pull-down completion is signalled. A scan result comes back
 * through the activity's onActivityResult and lands in the search box, whose text watcher then
 * re-runs the search.
 */
package com.zenronia.byz.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BatcharchivesManageAdapter;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.BatchArchivesListRsp;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ScreenUtils;
import com.zenronia.byz.util.SizeHelper;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品猪批次明细
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BatchsManageDetailActivity extends ActionBarActivity {

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points to this object, so
	 * destroying an older instance never clears a newer one.
	 */
	public static BatchsManageDetailActivity instance = null;
	public BatcharchivesManageFragment fragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// After a configuration change the fragment manager has already recreated the fragment, so
		// it is looked up rather than added a second time, which would stack two lists in the
		// container.
		if (savedInstanceState == null) {
			fragment = new BatcharchivesManageFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		} else {
			fragment = (BatcharchivesManageFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
		instance = this;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page span opened in onResume under the same page name.
		StatService.onPageEnd(this, "商品猪管理-猪只类型明细");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "商品猪管理-猪只类型明细");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the scanner that ViewHold starts with startActivityForResult on this
		// activity. The returned "result" string goes into the search box, and that box's text
		// watcher triggers the search.
		switch (requestCode) {
			/** 扫一扫 **/
			case 1:
				if (resultCode == RESULT_OK) {
					Bundle b = data.getExtras();
					// viewHold exists only once the fragment's onCreateView has run.
					fragment.viewHold.setScan(b.getString("result"));
				}
				break;
		}
	}

	public static class BatcharchivesManageFragment extends Fragment {

		public ViewHold viewHold;

		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Nullable
		@Override
		public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.fragment_batchmanagedetail, container, false);
			// Building the ViewHold already sends the tab summary request, so the network call
			// starts before the view is returned.
			viewHold = new ViewHold(v, inflater);
			UtilsStyle.setTranslateStatusBar(getActivity(), v);
			return v;
		}

		/**
		 * Holds all views and list state for one fragment view, and is the callback for clicks,
		 * pull-down paging and the adapter's batch-end action.
		 */
		public class ViewHold implements View.OnClickListener, PullDownViewNoWithRefresh.OnPullDownListener, BatcharchivesManageAdapter.BatchedEnd {

			private ImageView ib_sacn;
			private HorizontalScrollView hs_activity_tabbar;
			private LinearLayout tab_layout;
			private List<BatchArchivesBean> archivesBeans;
			private String selectedChannel;
			private RadioGroup myRadioGroup;
			private float mCurrentCheckedRadioLeft; // 当前被选中的RadioButton距离左侧的距离
			private PopupWindow popupWindow;
			private String[] more = { "请选择", "批量配种" };
			private LinearLayout dialogLayout;
			private ListView pulldownview;
			private ListView dialogListView;
			private long mill;

			/**
			 * Holds one of the WHAT_DID_* values for the request in flight. handleRsp uses it to
			 * choose replace or append, and mUIHandler uses it to pick which pull-down completion
			 * to signal.
			 */
			public int current_did_state;
			private static final int WHAT_DID_LOAD_DATA = 0;
			private static final int WHAT_DID_REFRESH = 1;
			private static final int WHAT_DID_MORE = 2;
			/**
			 * One-based page counter: reset to 1 by tab switch, refresh and text search, raised by
			 * onMore, and lowered again by onSearchFailed when a load-more fails.
			 */
			int curentPage = 1;
			int pageNum = 10;
			private String[] type_name = { "总数", "哺乳数", "保育数", "育肥数", "残次数", "后备数" };
			String pk_pk_vtype;
			/**
			 * Captured when ViewHold is built inside onCreateView, while the fragment is attached
			 * to its activity.
			 */
			Activity ctx = BatcharchivesManageFragment.this.getActivity();
			/**
			 * Single request body shared by every search; several paths replace it with a fresh
			 * object to drop earlier filters, and makeSearchRequestBody refills the common fields
			 * before each send.
			 */
			BatchArchivesBean bean = new BatchArchivesBean();

			ImageButton ib_back;
			ImageButton ib_home;
			TextView tv_title;
			EditText edit_search;
			PullDownViewNoWithRefresh mPullDownView;
			ProgressDialog progressDialog;
			BatcharchivesManageAdapter adapter;

			private String regnm = "";

			public void setScan(String result) {
				edit_search.setText(result);
			}

			/**
			 * Seeds the shared bean with the batch number before initView, because initView sends
			 * the first request built from that bean.
			 */
			public ViewHold(View v, LayoutInflater inflater) {
				String bthno = getActivity().getIntent().getStringExtra("bthno");
				bean.setBthno(bthno);
				initView(v, inflater);
			}

			void initView(View v, LayoutInflater inflater) {
				ib_sacn = (ImageView) v.findViewById(R.id.ib_sacn);
				ib_sacn.setOnClickListener(this);
				tab_layout = (LinearLayout) v.findViewById(R.id.tab_layout);
				hs_activity_tabbar = (HorizontalScrollView) v.findViewById(R.id.hs_activity_tabbar);
				archivesBeans = new ArrayList<BatchArchivesBean>();

				tv_title = (TextView) v.findViewById(R.id.tv_title);
				tv_title.setText("商品猪管理");
				ib_back = (ImageButton) v.findViewById(R.id.ib_back);
				ib_home = (ImageButton) v.findViewById(R.id.ib_home);
				edit_search = (EditText) v.findViewById(R.id.edit_search);

				mPullDownView = (PullDownViewNoWithRefresh) v.findViewById(R.id.pulldownview);
				adapter = new BatcharchivesManageAdapter(getActivity());
				adapter.setBatchedEnd(this);

				pulldownview = mPullDownView.getListView();
				pulldownview.setAdapter(adapter);
				mPullDownView.setOnPullDownListener(this);

				// 显示修改公共标题
				ib_home.setImageDrawable(getResources().getDrawable(R.drawable.add_bg));

				// 开启自动加载功能
				mPullDownView.enableAutoFetchMore(true, 1);
				// 注册事件
				ib_back.setOnClickListener(this);
				ib_home.setOnClickListener(this);
				edit_search.setOnClickListener(this);
				pk_pk_vtype = getActivity().getIntent().getStringExtra("pk_pk_vtype");
				// A missing pk_pk_vtype extra becomes an empty string, the same rule
				// makeSearchRequestBody reapplies on every request.
				bean.setPk_vtype(pk_pk_vtype != null ? pk_pk_vtype : "");
				// Only the summary is requested here; the list itself first loads when initGroup
				// checks the first tab.
				searchPigSum(makeSearchRequestBody(curentPage, pageNum));
				pulldownview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
						// The position indexes the adapter's current list directly; rows with an
						// empty batch number open nothing.
						String value = adapter.pigArchives.get(position).getBthno();
						if (!"".equals(value)) {
							Intent intent = new Intent(getActivity(), BatcharchivesShowActivity.class);
							intent.putExtra("bthno", value);
							startActivity(intent);
						}
					}
				});
				searchListener();

			}

			private void searchListener() {

				// 查询条件
				edit_search.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						// Every edit posts its own runnable 1000 ms later; searchhhandler decides
						// which of them actually searches.
						Handler handler = new Handler();
						handler.postDelayed(new searchhhandler(), 1000);
					}

				});
			}

			/**
			 * Adds one radio tab per summary bean and wires tab selection to a fresh list search.
			 */
			private void initGroup(List<BatchArchivesBean> archivesBeans) {
				myRadioGroup = new RadioGroup(getActivity());
				myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
				tab_layout.addView(myRadioGroup);
				// Tab width leaves 52 dp of margin and splits the rest by four. If 52 dp is 156 px
				// on a 1080 px screen, each tab is (1080 - 156) / 4 = 231 px wide.
				int width = (ScreenUtils.getScreenWidth(ctx) - AndroidUtils.dp2px(ctx, 52)) / 4;
				for (int i = 0; i < archivesBeans.size(); i++) {
					String channel = archivesBeans.get(i).getPk_vtype();
					RadioButton radio = new RadioButton(getActivity());
					radio.setButtonDrawable(android.R.color.transparent);// 去处RadioButton中的RadioButton图标
					radio.setBackgroundResource(R.drawable.login_btn_submit3);// 每个RadioButton的背景色
					ColorStateList csl = getResources().getColorStateList(R.color.radiobtn_text_color); // 资源文件
					radio.setTextColor(csl);

					LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT, 17);
					// addView(radio, params) below applies these RadioGroup params, so their 4 dp
					// left gap before every tab after the first is what takes effect.
					RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT, 17);
					if (i == 0) {
						params.setMargins(0, 0, 0, 0);
					} else {
						params.setMargins(AndroidUtils.dp2px(ctx, 4), 0, 0, 0);
					}
					radio.setLayoutParams(linearParams);
					radio.setPadding(0, AndroidUtils.dp2px(getActivity(), 7), 0, AndroidUtils.dp2px(getActivity(), 7));
					radio.setTextSize(14);
					radio.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
					radio.setText(channel);
					radio.setTag(channel);
					// The id equals the tab's index in archivesBeans, which the change listener
					// relies on to fetch the tab's bean from checkedId.
					radio.setId(i);
					myRadioGroup.addView(radio, params);
				}
				myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Runs on every check, including the programmatic check of the first tab
						// at the end of initGroup.
						int radioButtonId = group.getCheckedRadioButtonId();
						// 根据ID获取RadioButton的实例
						RadioButton rb = (RadioButton) getActivity().findViewById(radioButtonId);
						selectedChannel = (String) rb.getTag();
						mCurrentCheckedRadioLeft = rb.getLeft();// 更新当前选中的RadioButton距离左侧的距离
						// 让选中的RadioButton显示在ScrollView的中央
						int width = SizeHelper.dp2px(getActivity(), 120);
						// Scrolls so the chosen tab's left edge sits 120 dp in from the strip's
						// left, keeping it near the middle.
						hs_activity_tabbar.smoothScrollTo((int) mCurrentCheckedRadioLeft - width, 0);

						// A new bean drops any name filter from the search box (regnm is cleared
						// too), while makeSearchRequestBody restores times, farm, user and type.
						bean = new BatchArchivesBean();
						bean.setBthno(getActivity().getIntent().getStringExtra("bthno"));

						current_did_state = WHAT_DID_LOAD_DATA;
						curentPage = 1;
						regnm = "";
						// The tab's pen key, the second comma part of its statePrest, becomes the
						// list filter.
						bean.setPk_BdPigpen(archivesBeans.get(checkedId).getPk_regnm());
						search(makeSearchRequestBody(curentPage, pageNum));
					}
				});

				// Checking the first tab fires the listener above, which performs the initial list
				// load; with no summary entries the list stays empty.
				if (!archivesBeans.isEmpty()) {
					myRadioGroup.check(myRadioGroup.getChildAt(0).getId());
				}
			}

			/**
			 * Back closes the screen; the add button is refused for the visitor role and otherwise
			 * replaces this screen with the add screen; the scan icon opens the scanner.
			 */
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.ib_back:
						getActivity().finish();
						break;
					case R.id.ib_home:

						MyApplication myApplication = (MyApplication) getActivity().getApplication();
						String role = myApplication.getRole().trim();
						if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
							ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
						} else {
							Intent intent = new Intent(getActivity(), BatcharchivesManageAddActivity.class);
							startActivity(intent);
							getActivity().finish();
						}
						break;
					case R.id.ib_sacn: // 扫一扫
						Intent inService = new Intent();

						inService.setClass(ctx, MipcaActivityCapture.class);
						int flag = Intent.FLAG_ACTIVITY_CLEAR_TOP;
						inService.setFlags(flag);
						// Started from the activity rather than the fragment, so the result
						// arrives in BatchsManageDetailActivity.onActivityResult with request code
						// 1.
						ctx.startActivityForResult(inService, 1);
						break;

				}
			}

			/**
			 * Each summary entry's statePrest is split on commas: part one plus the count makes
			 * the tab label, and part two is the pen key. For example "A,B" with cnt "12" gives
			 * the label "A\n(12)" and the key "B". Entries are appended to archivesBeans before
			 * initGroup builds the tabs.
			 */
			private void setGridView(JSONArray data) {
				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObject= data.optJSONObject(i);
					String[] strings= jsonObject.optString("statePrest").split(",");
					BatchArchivesBean archivesBean= new BatchArchivesBean();
					archivesBean.setPk_vtype(strings[0]+"\n(" +jsonObject.optString("cnt")+")");
					archivesBean.setIncnt(jsonObject.optString("cnt"));
					archivesBean.setPk_regnm(strings[1]);
					archivesBeans.add(archivesBean);
				}
				initGroup(archivesBeans);
				
			}

			/**
			 * Shows a toast when there is no connection, so callers only need to stop.
			 */
			boolean isOnLine() {
				if (!NetworkUtil.checkNetConn(getActivity())) {
					ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
					return false;
				}
				return true;
			}

			private void showProgress() {
				progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
			}

			private void stopProgress() {
				// Needs showProgress to have run first, since progressDialog is only assigned
				// there.
				progressDialog.cancel();
			}

			/**
			 * Rolls a failed load-more back to the previous page, so the next onMore asks for the
			 * same page again. The completion message is still sent so the pull-down view leaves
			 * its loading state.
			 */
			private void onSearchFailed() {
				if (current_did_state == WHAT_DID_MORE) {
					curentPage--;
				}
				mUIHandler.sendEmptyMessage(current_did_state);
			}

			/**
			 * Sends the shared bean, which the caller has just filled through
			 * makeSearchRequestBody. Both the response and error paths end by signalling
			 * current_did_state.
			 */
			void search(BatchArchivesBean pigArchivesBean) {
				if (!isOnLine()) {
					onSearchFailed();
					return;
				}
				NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/SelectBatch", makeSearchRequestData(bean), searchRspListener, searchErrorListener,
						BatcharchivesManageFragment.this.getActivity());
			}

			/**
			 * On no connection it returns without any pull-down signal, since the summary request
			 * does not drive paging.
			 */
			void searchPigSum(BatchArchivesBean pigArchivesBean) {
				if (!isOnLine()) {
					return;
				}
				NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/selectByPigBatchSum", makeSearchRequestData(bean), searchPigSumRspListener,
						errorListener, BatcharchivesManageFragment.this.getActivity());
			}

			/**
			 * The response is a JSON array whose element 0 is the header and element 1 the body.
			 * Only rspCode "0000" updates the list, otherwise rspDesc is toasted, and in both
			 * cases the pull-down completion for current_did_state is sent.
			 */
			private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					if (response != null) {
						JSONArray jsonArray = null;
						JSONObject headJsonObject = null;
						String str = response.toString();
						System.out.println("String str=" + str);
						try {
							jsonArray = new JSONArray(response.toString());
							headJsonObject = jsonArray.optJSONObject(0);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
						if (responceHeader.getRspCode().equals("0000")) {
							JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
							handleRsp(bodyJsonObject);
						} else {
							Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
						}
						mUIHandler.sendEmptyMessage(current_did_state);
					}

				}

			};

			/**
			 * Same header and body layout as the list search. It also requires an attached
			 * activity, because setGridView builds views with getActivity().
			 */
			private Response.Listener<JSONArray> searchPigSumRspListener = new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					if (response != null && getActivity() != null) {
						JSONArray jsonArray = null;
						JSONObject headJsonObject = null;
						String str = response.toString();
						System.out.println("String str=" + str);
						try {
							jsonArray = new JSONArray(response.toString());
							headJsonObject = jsonArray.optJSONObject(0);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
						if (responceHeader.getRspCode().equals("0000")) {
							JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
							JSONArray data = bodyJsonObject == null ? null : bodyJsonObject.optJSONArray("data");
							if (data != null) {
								setGridView(data);
							}
						} 
					}

				}
			};

			/**
			 * Reads only the header. On "0000" it shows the description and reloads page one
			 * through onRefresh, unless the fragment has been detached meanwhile.
			 */
			private Response.Listener<JSONArray> batchEndRspListener = new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					if (response != null) {
						JSONObject jsonObject = null;
						String str = response.toString();
						System.out.println("String str=" + str);
						try {
							jsonObject = new JSONArray(response.toString()).optJSONObject(0);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						ResponceHeader responceHeader = new Gson().fromJson(jsonObject.toString(), ResponceHeader.class);
						if (responceHeader.getRspCode().equals("0000")) {
							Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
							if (getActivity() == null) {
								return;
							}
							onRefresh();
						} else {
							Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
						}
					}

				}

			};

			/**
			 * Created while ViewHold is constructed on the main thread, so its messages are
			 * handled there. It maps each WHAT_DID_* value to the matching pull-down completion
			 * call.
			 */
			private android.os.Handler mUIHandler = new android.os.Handler() {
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

			/**
			 * 返回Header
			 */
			RequestHeader makeRequestHead() {
				// Only the device IMEI is filled; every other header field goes out as an empty
				// string.
				RequestHeader header = new RequestHeader();
				header.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
				header.reqCode = "";
				header.reqTime = "";
				header.tokenId = "";
				header.transactionId = "";
				return header;
			}

			void handleRsp(JSONObject object) {
				if (object != null) {
					BatchArchivesListRsp pigArchivesBeanRsp = new Gson().fromJson(object.toString(), BatchArchivesListRsp.class);
					// The second argument is true except for load-more pages, so the flag is false
					// only when a new page must extend the list.
					adapter.addDatas(pigArchivesBeanRsp.batchArchivesList, current_did_state != WHAT_DID_MORE);
				}
			}

			/**
			 * Used by the summary and batch-end requests, which have no paging state to undo.
			 */
			private Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					HandleResponse.handleErroResponse(error, ctx);
				}
			};

			private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					HandleResponse.handleErroResponse(error, ctx);
					// Unlike errorListener, it also rolls back the page and ends the pull-down
					// loading state.
					onSearchFailed();
				}
			};

			/**
			 * 返回修改批次结束字符
			 */
			String makebatchEndRequestData(BatchArchivesBean bean) {
				// Same two-element [header, body] JSON array as makeSearchRequestData, with the
				// ended batch item as the body.
				Collection<Object> reqData = new ArrayList<Object>();
				reqData.add(makeRequestHead());
				reqData.add(bean);
				return new Gson().toJson(reqData);
			}

			/**
			 * 返回查询 Body
			 */
			BatchArchivesBean makeSearchRequestBody(int curentPage, int pageNum) {
				// Fills and returns the shared bean itself rather than a copy. The Intent's start
				// and end times are reapplied on every call, so tab or text resets never lose
				// them.
				Intent intent = BatcharchivesManageFragment.this.getActivity().getIntent();
				if (intent!=null) {
					bean.setStart_time(intent.getStringExtra("starttime"));
					bean.setEnd_time(intent.getStringExtra("endtime"));
				}
				bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
				bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
				bean.setPk_vtype(pk_pk_vtype != null ? pk_pk_vtype : "");
				// page_size receives the page counter and page_num receives the page length (10),
				// in that order.
				bean.setPage_size(curentPage);
				bean.setPage_num(pageNum);
				return bean;
			}

			/**
			 * 返回查询字符串
			 */
			String makeSearchRequestData(BatchArchivesBean bean) {
				// Serialises to a JSON array of [header, body] with Gson.
				Collection<Object> reqData = new ArrayList<Object>();
				reqData.add(makeRequestHead());
				reqData.add(bean);
				return new Gson().toJson(reqData);
			}

			/**
			 * Restarts at page one in load mode; it is also called after a successful batch end.
			 */
			public void onRefresh() {
				current_did_state = WHAT_DID_LOAD_DATA;
				curentPage = 1;
				search(makeSearchRequestBody(curentPage, pageNum));
			}

			/**
			 * The page is raised before sending, so a failure must undo it, which onSearchFailed
			 * does.
			 */
			@Override
			public void onMore() {
				current_did_state = WHAT_DID_MORE;
				curentPage++;
				search(makeSearchRequestBody(curentPage, pageNum));
			}

			/**
			 * Takes both the filter bean and the rows from an outside caller and then signals a
			 * load-more completion, not a fresh load.
			 */
			public void getSearchResult(List<BatchArchivesBean> pigArchivesBeans, BatchArchivesBean data) {
				bean = data;
				adapter.pigArchives = pigArchivesBeans;
				adapter.notifyDataSetChanged();
				mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
			}

			// 输入停止一秒后按名称重新查询
			class searchhhandler implements Runnable {

				@Override
				public void run() {
					if (getActivity() == null) {
						return;
					}
					// Searches only if at least 1000 ms have passed since this path last searched,
					// and reads the box at run time. With edits at 0 and 300 ms, the run at 1000
					// ms searches the full text and sets mill; the run at 1300 ms sees 300 ms and
					// does nothing.
					if (System.currentTimeMillis() - mill >= 1000) {
						// A fresh bean clears the tab's pen filter, so a text search covers every
						// pen.
						bean = new BatchArchivesBean();
						mill = System.currentTimeMillis();
						current_did_state = WHAT_DID_LOAD_DATA;
						regnm = edit_search.getText().toString().trim();
						bean.setRegnm(regnm);
						curentPage = 1;
						search(makeSearchRequestBody(curentPage, pageNum));
					}
				}
			}

			/**
			 * Stamps the current user on the item and sends the batch-end update; the response
			 * listener reloads the list.
			 */
			void batchedEnd(final BatchArchivesBean item){
				if (!isOnLine()) {
					return;
				}
				item.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
				NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/updatePDBatch", makebatchEndRequestData(item), batchEndRspListener,
						errorListener, ctx);
			}

			/**
			 * Adapter callback for ending a batch; the visitor role only gets a toast, and
			 * everyone else must confirm first.
			 */
			@Override
			public void batchedEndItem(final BatchArchivesBean item) {

				MyApplication myApplication = (MyApplication) getActivity().getApplication();
				String role = myApplication.getRole().trim();
				if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
					ToastUtil.showToast(getActivity(), R.string.visitor_no_auth);
				} else {
					showbatchEndDialog(item);
				}
			}

			/**
			 * The custom dialog view has its own confirm and cancel buttons. Confirm sends the
			 * request before dismissing, and cancel only dismisses.
			 */
			private void showbatchEndDialog(final BatchArchivesBean item) {
				LayoutInflater inflater = ctx.getLayoutInflater();
				View view = inflater.inflate(R.layout.produce_operate_delete_dialog, null);
				TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);
				TextView noEditText = (TextView) view.findViewById(R.id.tv_no);
				TextView titleEditText = (TextView) view.findViewById(R.id.tv_modify);
				titleEditText.setText(getString(R.string.is_batch_end));
				AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				final AlertDialog dialog = builder.create();
				okTextView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						batchedEnd(item);
						dialog.dismiss();
					}
				});
				noEditText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setView(view);
				dialog.show();
			}
		}

	}

}
