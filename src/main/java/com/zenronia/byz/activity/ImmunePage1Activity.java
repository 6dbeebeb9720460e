/*
 * Lets the user choose an immune plan and, for individual breeding pigs, tick pigs from a paged
 * server list, then opens ImmunePage2Activity with a filled ImmuneNewBean. The activity only hosts
 * one fragment, whose ViewHold owns every view and all search state. initView wires the listeners
 * and runs the first search. Each search sends a header plus the bean through NetRequestUtil, and
 * the reply listener fills BatchedZhuanSheAdapter and signals the pull-down view through
 * mUIHandler. The one bean is shared: reSearch sets filters, makeSearchRequestBody sets farm and
 * paging, and checkData adds the chosen pigs and plan.
 */
package com.zenronia.byz.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BatchedZhuanSheAdapter;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.dialog.ImmunePlanAddTypeDialog;
import com.zenronia.byz.dialog.PigpenNewDialog;
import com.zenronia.byz.dialog.PigstateDialog;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BeanZhuanShe;
import com.zenronia.byz.model.ImmuneNewBean;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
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
 * 种猪免疫_新增--选择种猪页面
 */
public class ImmunePage1Activity extends ActionBarActivity {
	/**
	 * Static handle to the running screen, set in onCreate.
	 */
	public static ImmunePage1Activity instance = null;
	public BatchedBreedingMainFragment fragment = null;
	@Override
	protected void onPause() {
		super.onPause();
		// Uses the same page name as onResume so the start and end statistics calls pair up.
		StatService.onPageEnd(this, "种猪免疫记录-新增");
	}
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "种猪免疫记录-新增");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only if it still points here, so a newer instance created before this one is
		// destroyed keeps its reference.
		if (instance == this) {
			instance = null;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		instance = this;
		// The fragment is added only on first creation; after recreation the fragment manager
		// restores it and the fragment field is looked up again.
		if (savedInstanceState == null) {
			fragment = new BatchedBreedingMainFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (BatchedBreedingMainFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}
	}

	/********
	 * 
	 * 主Fragment
	 * 
	 ********/
	public static class BatchedBreedingMainFragment extends Fragment {
		public static final int LOAD_VIEW_MSG = 0;
		public static final int LOAD_RESET_MSG = 1;
		/**
		 * 内部ViewHold，方便Fragment管理控件资源
		 */
		public class ViewHold implements View.OnClickListener,
				PullDownViewNoWithRefresh.OnPullDownListener {

			PullDownViewNoWithRefresh mPullDownView;
			ListView pulldownListView;
			BatchedZhuanSheAdapter batchedBreedingAdapter;//转舍
			public List<ProduceOperateItem> items = null;
			/**
			 * Pages start at 1; each request asks for pageSize rows of page pageNum.
			 */
			int pageNum = 1;// 当前一级页码
			int pageSize = 10;// 一级页面条目
			ArrayList<Object> cfarmList = new ArrayList<Object>();// 用来装耳标号
			ProduceOperateAdapter adapter;
			private CheckBox bottomCheckBox;
			ProgressDialog progressDialog;
			/**
			 * These values are both the search state kept in current_did_state and the message
			 * codes mUIHandler handles, so the state can be sent as the message directly.
			 */
			private static final int WHAT_DID_LOAD_DATA = 0;
			private static final int WHAT_DID_REFRESH = 1;
			private static final int WHAT_DID_MORE = 2;
			TextView et_cfarms, et_immunename;
			RelativeLayout relat_cfarms;
			/**
			 * True after reSearch and false after onMore; when true, a reply with a non-success
			 * code empties the list.
			 */
			Boolean isGone = false;
			private TextView nextTextView, resetTextView;
			ImmuneNewBean bean;
			EditText et_pigpen, et_pigstate;
			String pk_state,pk_pigPen;
			private TextView pig_days,pig_state;
			private RelativeLayout checkalltTextView;
			/**
			 * "0" shows the pig list and requires ticked pigs, "1" and "3" hide it, and "1"
			 * requires only a plan; the default is "0".
			 */
			private String type = "0";
			LinearLayout item_layout;
			/**
			 * Comma-joined pen keys of the ticked rows, in the same order as the ear tags shown in
			 * et_cfarms.
			 */
			String pk_pigpens = "";
			public ViewHold(View rootview, LayoutInflater inflater) {
				initView(rootview, inflater);
			}

			void initView(View rootview, LayoutInflater inflater) {
				bean = new ImmuneNewBean();
				pig_days=(TextView) rootview.findViewById(R.id.pig_days);
				pig_days.setVisibility(View.VISIBLE);
				
				et_immunename = (TextView) rootview
						.findViewById(R.id.et_immunename);
				et_pigpen = (EditText) rootview.findViewById(R.id.et_pigpen);
				et_pigstate = (EditText) rootview.findViewById(R.id.et_pigstate);
				et_cfarms = (TextView) rootview.findViewById(R.id.et_cfarms);// 耳标号
				relat_cfarms=(RelativeLayout) rootview.findViewById(R.id.relat_cfarms);
				item_layout=(LinearLayout) rootview.findViewById(R.id.item_layout);
				et_immunename.setOnClickListener(this);
				et_pigpen.setOnClickListener(this);
				et_pigstate.setOnClickListener(this);
				initTitleBar("免疫记录-登记", rootview);

				mPullDownView = (PullDownViewNoWithRefresh) rootview
						.findViewById(R.id.pulldownview);
				pulldownListView = mPullDownView.getListView();
				batchedBreedingAdapter = new BatchedZhuanSheAdapter(
						getActivity());
				pulldownListView.setAdapter(batchedBreedingAdapter);
				// Rebuilds all three lists from scratch on every tick change, walking rows in list
				// order; for example, with checks [true, false, true] and ear tags A and C, the
				// field shows "A,C" and its tag holds the two archive keys "idA,idC".
				batchedBreedingAdapter
				.setOnCheckClick(new BatchedZhuanSheAdapter.setOnClickCheck() {

					@Override
					public void setonClick(List<Boolean> checks) {
						String enhao = "";
						String enhaoId = "";
						pk_pigpens="";
						// Marks that the first ticked row has been taken, so commas go only
						// between items.
						Boolean isfirst = false;
						et_cfarms.setText(enhao);
						for (int i = 0; i < checks.size(); i++) {
							if (checks.get(i)) {
								if (!isfirst) {
									enhao = batchedBreedingAdapter
											.getData().get(i).getCFARM();
									enhaoId = batchedBreedingAdapter
											.getData()
											.get(i)
											.getPK_YZ_PD_ARCHIVES();
									pk_pigpens=batchedBreedingAdapter
											.getData()
											.get(i)
											.getPK_PIGPEN();
									isfirst = true;
								} else {
									enhao += ","
											+ batchedBreedingAdapter
											.getData().get(i)
											.getCFARM();
									enhaoId += ","
											+ batchedBreedingAdapter
											.getData()
											.get(i)
											.getPK_YZ_PD_ARCHIVES();
									pk_pigpens += ","
											+ batchedBreedingAdapter
											.getData()
											.get(i)
											.getPK_PIGPEN();
								}
							}
						}
						et_cfarms.setText(enhao);
						// The archive keys ride on the field's tag; checkData reads them from
						// there as CFARMS.
						et_cfarms.setTag(enhaoId);
						
						
					}
				});
				mPullDownView.setOnPullDownListener(this);
				mPullDownView.enableAutoFetchMore(true, 1);
				pig_state=(TextView) rootview.findViewById(R.id.pig_state);
				pig_state.setText("猪只状态");
				checkalltTextView = (RelativeLayout) rootview.findViewById(R.id.tab1);
				nextTextView = (TextView) rootview.findViewById(R.id.tab2);
				resetTextView = (TextView) rootview.findViewById(R.id.tab3);
				bottomCheckBox = (CheckBox) rootview.findViewById(R.id.checkbox_buttom);
				nextTextView.setText("下一步");
				// The tag starts as "999"; the plan dialog is given this view, and the tag it
				// holds when Next is pressed is sent as DAYS.
				nextTextView.setTag("999");
				checkalltTextView.setOnClickListener(this);
				nextTextView.setOnClickListener(this);
				resetTextView.setOnClickListener(this);
				String immuneName = getActivity().getIntent().getStringExtra(
						"immuneName");
				String immuneId = getActivity().getIntent().getStringExtra(
						"immuneId");
				String type = getActivity().getIntent().getStringExtra("type");
				// A plan name in the launching intent prefills the plan field, with its id as tag,
				// and applies the passed type; without a name, type stays "0".
				if (immuneName != null && !immuneName.equals("")) {
					et_immunename.setText(immuneName);
					et_immunename.setTag(immuneId);
					setAddType(type);
				}
				// First search runs with an unfiltered bean on page 1.
				initSearch();
				
			}

			/**
			 * 初始化标题栏
			 */
			private void initTitleBar(String titleMsg, View rootview) {
				TextView titleTextView = (TextView) rootview
						.findViewById(R.id.tv_title);
				titleTextView.setText(titleMsg);

				ImageButton backImageButton = (ImageButton) rootview
						.findViewById(R.id.ib_back);

				TextView rightImageButton = (TextView) rootview
						.findViewById(R.id.ib_home);

				backImageButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				});
				rightImageButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(getActivity(),
								ImmuneBoarShowActivity.class);
								// If ImmuneBoarShowActivity is already in the task, the activities
								// above it, this one included, are finished and it comes to the
								// front rather than a new copy being stacked.
								i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					}
				});
			}

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.tab1:
					// Toggles the bottom box and applies its new state to every row.
					bottomCheckBox.setChecked(!bottomCheckBox.isChecked());
					batchedBreedingAdapter.isCheckall(bottomCheckBox
							.isChecked());
					break;
				case R.id.tab2:
					// checkData both validates and writes the selection into the bean, so the bean
					// is complete only after it returns true.
					if (checkData()) {
						Intent intent = new Intent(getActivity(),
								ImmunePage2Activity.class);
						if (!et_immunename.getText().toString().trim()
								.equals("")) {
								String days = nextTextView.getTag().toString()
										.trim();
								bean.setDAYS(days);
						}
						intent.putExtra("bean", bean);
						startActivity(intent);
					}
					break;
				case R.id.tab3:
					// Clears the form and replaces the bean, dropping filters and selection, then
					// unticks every row.
					reset();
					bottomCheckBox.setChecked(false);
					batchedBreedingAdapter.isCheckall(bottomCheckBox
							.isChecked());
					break;
				case R.id.et_pigstate:
					BaseDataInfo baseDataInfo=new BaseDataInfo();
					// The dialog is given a fresh BaseDataInfo and writes its choice into
					// et_pigstate.
					new PigstateDialog(getActivity(),
							R.style.myDialog, et_pigstate,baseDataInfo);
					break;
				case R.id.et_immunename:

					new ImmunePlanAddTypeDialog(getActivity(),
							R.style.myDialog, et_immunename, nextTextView, "1");
					break;
				case R.id.et_pigpen:
					new PigpenNewDialog(getActivity(),
							R.style.myDialog, et_pigpen);
					break;
				default:
					break;
				}
			}

			void reset() {
				et_pigpen.setText("");
				et_pigstate.setText("");
				et_cfarms.setText("");
				et_immunename.setText("");
				bean = new ImmuneNewBean();
			}

			/**
			 * Filter keys are read from the field tags only when the field shows text; the search
			 * then restarts at page 1 as a fresh load, so the reply replaces the list.
			 */
			public void reSearch() {
				String STATE = et_pigstate.getText().toString().trim();
				if (!et_pigpen.getText().toString().trim().equals("")) {
					String PK_PIGPEN = et_pigpen.getTag().toString().trim();
					bean.PK_PIGPEN = PK_PIGPEN;
				}
				if (!STATE.equals("")) {
					String PK_YZ_BD_STATE = et_pigstate.getTag().toString()
							.trim();
					bean.PK_YZ_BD_STATE = PK_YZ_BD_STATE;
				}
				current_did_state = WHAT_DID_LOAD_DATA;
				pageNum= 1;
				isGone = true;
				initSearch();
			}
			/**
			 * "0" shows the ear-tag row, list header and list; "1" or "3" clear the ear tags and
			 * hide them; the visibility checks skip calls when already in that state. Other values
			 * change only type and IMMUNETYPE.
			 */
			public void setAddType(String type){
				this.type=type;
				bean.IMMUNETYPE=type;
				if(type.equals("0")){
					if(relat_cfarms.getVisibility()==View.GONE){
						relat_cfarms.setVisibility(View.VISIBLE);
						item_layout.setVisibility(View.VISIBLE);
						mPullDownView.setVisibility(View.VISIBLE);
					}
				}else if(type.equals("1")||type.equals("3")){
					et_cfarms.setText("");
					if(relat_cfarms.getVisibility()!=View.GONE){
						relat_cfarms.setVisibility(View.GONE);
						item_layout.setVisibility(View.GONE);
						mPullDownView.setVisibility(View.GONE);
					}
				}
			}
			/**
			 * Returns false after a toast when required input is missing. Type "0" needs ticked
			 * pigs and a plan, and copies ids, pens and ear-tag text into the bean; type "1" needs
			 * a plan and blanks the pig lists. Other types skip both checks and record only the
			 * plan.
			 */
			boolean checkData(){
				String immunename = et_immunename.getText()
						.toString().trim();
				if(type.equals("0")){//种猪
					String cfarm = et_cfarms.getText()
							.toString().trim();
					if (cfarm.equals("")
							|| immunename.equals("")) {

						ToastUtil.showToast(getActivity(),
								"请完善数据");
						
						return false;
					}
					String CFARMS = et_cfarms.getTag()
							.toString().trim();
					bean.CFARMS = CFARMS;
					bean.PK_PIGPENS=pk_pigpens;
					bean.cfarm = cfarm;
				}else if(type.equals("1")){//批次
					if(immunename.equals("")){
						ToastUtil.showToast(getActivity(),
						"请选择免疫方案");
						
						return false;
					}
					bean.CFARMS="";
					bean.PK_PIGPENS="";
				}
				// The plan key comes from the plan field's tag, set by the intent or the plan
				// dialog.
				String pk_immunename = et_immunename.getTag()
						.toString().trim();
				bean.IMMUNENAME = immunename;
				bean.IMMUNE_ID = pk_immunename;
				return true;
			}
			/**
			 * Decides which pull-down notification follows the next reply and whether that reply
			 * appends or replaces.
			 */
			public int current_did_state = WHAT_DID_LOAD_DATA;

			boolean isOnLine() {
				boolean isOnline = true;
				if (!NetworkUtil.checkNetConn(getActivity())) {
					ToastUtil
							.showToast(getActivity(), "网络未连接,请检查网络配置!");
					isOnline = false;
				}
				return isOnline;
			}

			/**
			 * Undoes a failed load-more: for example, a failed request for page 3 sets pageNum
			 * back to 2 so the next pull asks for page 3 again, and notifyDidMore ends the
			 * footer's loading state.
			 */
			private void onSearchFailed() {
				if (current_did_state == WHAT_DID_MORE) {
					pageNum--;
					mUIHandler.sendEmptyMessage(WHAT_DID_MORE);
				}
			}

			/************
			 * 查询
			 */
			void initSearch() {
				// When offline no request is sent; only a load-more is ended and its page number
				// restored.
				if (isOnLine()) {
					showProgress();
					NetRequestUtil
							.makeJSONArrayHttpRequest(
									"http://api.example:9999/control/immuneService/selectPigPenList",
									makeSearchRequestData(bean),
									searchRspListener, errorListener,
									getActivity());
				} else {
					onSearchFailed();
				}
			}

			/**
			 * The request is a two-element JSON array, header first and bean second; the reply
			 * uses the same layout with its header at index 0 and body at index 1.
			 */
			String makeSearchRequestData(ImmuneNewBean bean) {
				Collection<Object> rspData = new ArrayList<Object>();
				rspData.add(makeRequestHead());
				rspData.add(makeSearchRequestBody());
				Gson gson = new Gson();
				TLog.i("请求数据：----" + gson.toJson(rspData)) ;
				return gson.toJson(rspData);
			}

			/**
			 * Only the device IMEI is filled; the other header fields are sent as empty strings.
			 */
			RequestHeader makeRequestHead() {
				RequestHeader head = new RequestHeader();
				head.imei = ((MyApplication) getActivity()
						.getApplicationContext()).getImei();
				head.reqCode = "";
				head.reqTime = "";
				head.tokenId = "";
				head.transactionId = "";
				return head;
			}

			ImmuneNewBean makeSearchRequestBody() {
				// The farm key is read from the application object on every request, so each
				// search uses the current farm.
				bean.PK_PIGFARM = ((MyApplication) (getActivity()
						.getApplication())).getPk_pigfarm();

				bean.pageNum = pageNum;
				bean.pageSize = pageSize;
				return bean;
			}

			/******************************************************************
			 * 查询回调接口及回调响应事件监听
			 ******************************************************************/
			private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					stopProgress();
					// The screen may be gone by the time the reply comes (getActivity() is then null).
					if (response != null && getActivity() != null) {
						System.out.println("String str=" + response.toString());
						JSONArray jsonArray = null;
						JSONObject headJsonObject = null;
						try {
							// Re-parses the reply to take the header object at index 0.
							jsonArray = new JSONArray(response.toString());
							headJsonObject = jsonArray.optJSONObject(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Gson gson = new Gson();
						ResponceHeader rspheader = gson.fromJson(
								headJsonObject.toString(), ResponceHeader.class);

						// "0000" is the success code; only then is the body at index 1 passed on
						// to handleRsp.
						if (rspheader.getRspCode().equals("0000")) {
							handleRsp(jsonArray.optJSONObject(1));
						} else {
							Toast.makeText(getActivity(),
									rspheader.getRspDesc(), Toast.LENGTH_SHORT)
									.show();
							if(isGone){
								List<BeanZhuanShe> breedList=new ArrayList<BeanZhuanShe>();
								batchedBreedingAdapter.addDatas(breedList, true);
							}
						}
						// The pull-down view is notified for both success and error codes, using
						// the state of the request just answered.
						mUIHandler.sendEmptyMessage(current_did_state);
					}
				}
			};
			/**
			 * Network or server errors end up here instead of in searchRspListener.
			 */
			private Response.ErrorListener errorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// Errors stop the dialog; only a load-more is ended and its page number restored.
					stopProgress();
					onSearchFailed();
					if (getActivity() != null) {
						HandleResponse.handleErroResponse(error,
								getActivity());
					}
				}
			};

			/*******************************************************************
			 * 通知下拉列表加载、刷新或加载更多已完成
			 *******************************************************************/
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
					default:
						break;
					}
				}

			};

			/**
			 * Opened for each search sent; both reply listeners close it.
			 */
			private void showProgress() {
				progressDialog = ProgressDialog.show(getActivity(), "",
						getActivity().getResources().getString(R.string.loading));
			}

			private void stopProgress() {
				// Once the screen is gone the dialog has closed with its window; closing it again would throw.
				if (getActivity() != null) {
					progressDialog.cancel();
				}
			}

			/**
			 * Reads the "data" array into rows; a load-more appends them and any other search
			 * replaces the list. For example, with pageSize 10, page 2 adds rows 11 to 20 under
			 * the first ten.
			 */
			void handleRsp(JSONObject bodyJsonObject) {
				if (null == bodyJsonObject)
					return;
				JSONArray array = bodyJsonObject.optJSONArray("data");
				Gson gson = new Gson();
				List<BeanZhuanShe> ZhuanSheList = gson.fromJson(array.toString(),
						new TypeToken<List<BeanZhuanShe>>() {
						}.getType());
				boolean isclear;
				if (current_did_state == WHAT_DID_MORE) {
					isclear = false;
				} else {
					isclear = true;
				}
					batchedBreedingAdapter.addDatas(ZhuanSheList,isclear);
			}
			
			/***
			 * 上拉加载
			 * 
			 */
			@Override
			public void onMore() {
				// Set before the request so the reply appends and a failure is undone by
				// onSearchFailed.
				current_did_state = WHAT_DID_MORE;
				// The page number is raised before the request and is lowered again if the request
				// cannot be made or fails. For example, from page 1 this asks for page 2 with pageSize 10.
				pageNum++;
				isGone=false;
				initSearch();
				
			}

		}

		/*********************************************************/

		public BatchedBreedingMainFragment() {
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		public ViewHold viewHold;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootview = inflater.inflate(R.layout.immune_boar_page1,
					container, false);
			// A new ViewHold with a fresh bean and a page-1 search is built each time the view is
			// created.
			viewHold = new ViewHold(rootview, inflater);
			UtilsStyle.setTranslateStatusBar(getActivity(), rootview);
			return rootview;
		}

	}

}
