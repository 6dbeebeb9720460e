/*
 * Shows a paged, filterable list of pig records and collects a selection from it, which is then
 * passed to a second screen. The activity hosts one fragment, and that fragment's inner holder
 * owns the views, a shared BeanBJRecord used as both query filter and form result, and the paging
 * state. Choosing a sex or a health type in a dialog writes into the bean and restarts the query
 * at page one; reaching the list end asks for the next page. Each request sends a JSON array of
 * header then bean. The reply is also a header/body array, whose rows replace or extend the
 * adapter's data. Ticking rows fills a summary field, and the next-step tab validates the form,
 * copies the fields into the bean and starts BJPageTwoActivity with it.
 */
package com.zenronia.byz.activity2;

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
import com.zenronia.byz.adapter.BatchedBJAdapter;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.dialog.BJPlanBjTypeDialog;
import com.zenronia.byz.dialog.PigSexTypeDialog;
import com.zenronia.byz.dialog.PigpenNewDialog;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BeanBJRecord;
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

public class BJPageActivity extends ActionBarActivity {
	public BatchedBreedingMainFragment fragment = null;
	/**
	 * Points at the most recently created activity so other code can reach it and its fragment;
	 * set in every onCreate.
	 */
	public static BJPageActivity instance = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		instance = this;
		// The fragment is added only on first creation. After a restore the fragment manager
		// brings it back, and it is looked up again.
		if (savedInstanceState == null) {
			fragment = new BatchedBreedingMainFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (BatchedBreedingMainFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference only if it still names this instance, so a newer instance
		// that already replaced it keeps its reference.
		if (instance == this) {
			instance = null;
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Page end is paired with the page start in onResume under the same label, so the
		// statistics service can time each visit; the two labels must stay identical.
		StatService.onPageEnd(this, "种猪保健记录-新增");
	}
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "种猪保健记录-新增");
	}

	/**
	 * Static nested class so the fragment manager can recreate it without an enclosing activity
	 * instance.
	 */
	public static class BatchedBreedingMainFragment extends Fragment {
		public static final int LOAD_RESET_MSG = 1;
		public static final int LOAD_VIEW_MSG = 0;

		public ViewHold viewHold;

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// attachToRoot is false because the fragment manager inserts the returned view into
			// the container itself.
			View rootview = inflater.inflate(R.layout.bj_boar_page1, container,
					false);
			// Building the holder also fires the first search, which is possible here because
			// getActivity is already non-null during onCreateView.
			viewHold = new ViewHold(rootview, inflater);
			UtilsStyle.setTranslateStatusBar(getActivity(), rootview);
			return rootview;
		}

		/**
		 * One object serves as click listener for the form and tabs and as pull-down listener for
		 * paging, so all query state (bean, pageNum, current_did_state, isGone) lives in one
		 * place.
		 */
		public class ViewHold implements View.OnClickListener,
				PullDownViewNoWithRefresh.OnPullDownListener {
			public ViewHold(View rootview, LayoutInflater inflater) {
				initView(rootview, inflater);
			}

			PullDownViewNoWithRefresh mPullDownView;
			ProgressDialog progressDialog;
			ListView pulldownListView;
			BatchedBJAdapter batchedBreedingAdapter;
			BeanBJRecord bean;
			private TextView pig_days;
			private RelativeLayout relat_customerphone;
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.tab1:
					// The tab row, not the box, receives the click, so the box is toggled by hand
					// and the adapter is told to check or uncheck every row to match.
					bottomCheckBox.setChecked(bottomCheckBox.isChecked() ? false
							: true);
					batchedBreedingAdapter.isCheckall(bottomCheckBox
							.isChecked());
					break;
				case R.id.tab2:
					// Only a form that passes checkData moves on; checkData also copies the fields
					// into bean, and TS is set to "1" before the bean is sent as an extra.
					if (checkData()) {
						Intent intent = new Intent(getActivity(),
								BJPageTwoActivity.class);
						bean.TS = "1";
						intent.putExtra("bean", bean);
						startActivity(intent);
					}
					break;
				case R.id.tab3:
					reset();
					bottomCheckBox
							.setChecked(false);
					batchedBreedingAdapter.isCheckall(bottomCheckBox
							.isChecked());
					break;
				case R.id.et_pigstate:
					BaseDataInfo baseDataInfo = new BaseDataInfo();

					// The dialog writes the chosen sex into et_pigstate and is also given
					// et_immunename and a fresh BaseDataInfo.
					PigSexTypeDialog ypezsDialog = new PigSexTypeDialog(
							getActivity(), R.style.myDialog, et_pigstate,et_immunename, baseDataInfo);
					ypezsDialog
							.setchange(new PigSexTypeDialog.OnChangeListener() {

								@Override
								public void change(BaseDataInfo info) {
									// The same id is stored as both sex and pig-type filter. A new
									// choice is a fresh load: state LOAD_DATA, page 1, and isGone
									// true so an error reply empties the list instead of keeping
									// rows for the old filter.
									bean.TGSEX = info.getId();
									bean.PIGTYPE_ID = info.getId();
									current_did_state = WHAT_DID_LOAD_DATA;
									pageNum = 1;
									isGone = true;
									initSearch();
								}
							});
					break;
				case R.id.et_immunename:
					// Health types depend on the sex, since the sex tag is passed to the dialog,
					// so a sex must be chosen first.
					if (et_pigstate.getText().toString().equals("")) {
						ToastUtil.showToast(getActivity(), "请选择猪只性别");
					} else {
						BJPlanBjTypeDialog bjplanbjtypedialog = new BJPlanBjTypeDialog(
								getActivity(), R.style.myDialog, et_immunename,
								(String) et_pigstate.getTag());
						bjplanbjtypedialog
								.setchange(new BJPlanBjTypeDialog.OnChangeListener() {
									@Override
									public void change(BaseDataInfo info) {
										// A new health type drops the earlier row selection; tag
										// "0" makes checkData reject the form until rows are
										// picked again.
										et_cfarms.setTag("0");
										et_cfarms.setText("");
										bean.HEALTH_ID = info.getCODE();
										// For code "1001" the list, selection row and related
										// layouts are hidden, matching checkData, which then asks
										// only for sex and health type.
										if(info.getCODE().equals("1001")){
											mPullDownView.setVisibility(View.GONE);
											relat_cfarms.setVisibility(View.GONE);
											item_layout.setVisibility(View.GONE);
											relat_customerphone.setVisibility(View.GONE);
										}else{
											mPullDownView.setVisibility(View.VISIBLE);
											relat_cfarms.setVisibility(View.VISIBLE);
											item_layout.setVisibility(View.VISIBLE);
											relat_customerphone.setVisibility(View.VISIBLE);
										}
										current_did_state = WHAT_DID_LOAD_DATA;
										pageNum = 1;
										isGone = true;
										initSearch();
									}
								});

					}
					break;
				case R.id.et_pigpen:
					// The dialog writes the chosen pen into et_pigpen; no query runs here, and
					// reSearch is the path that applies the pen to the bean and reloads.
					PigpenNewDialog pigpendialog = new PigpenNewDialog(getActivity(),
							R.style.myDialog, et_pigpen);
					break;
					default:
						break;
				}
			}

			/**
			 * Tag "0" is the marker checkData reads as not chosen; a new bean drops every filter
			 * and form value set before.
			 */
			void reset() {
				et_pigpen.setText("");
				et_pigpen.setTag("0");
				et_pigstate.setText("");
				et_pigstate.setTag("0");
				et_cfarms.setText("");
				et_cfarms.setTag("0");
				et_immunename.setText("");
				et_immunename.setTag("0");
				bean = new BeanBJRecord();
			}

			public void reSearch() {
				String PIGSTATE = et_pigstate.getText().toString().trim();
				String PIGPEN = et_pigpen.getText().toString().trim();
				// Only the pen is copied into the bean here; sex and health type were stored when
				// their dialogs closed.
				bean.PIGPENCODE = et_pigpen.getTag().toString().trim();
				bean.PIGPENNAME = PIGPEN;
				// 0 is WHAT_DID_LOAD_DATA, so the reply replaces the list from page one.
				current_did_state = 0;
				pageNum = 1;
				isGone = true;
				initSearch();
			}

			void initView(View rootview, LayoutInflater inflater) {
				bean = new BeanBJRecord();
				relat_customerphone=(RelativeLayout) rootview.findViewById(R.id.relat_customerphone);
				pig_days=(TextView) rootview.findViewById(R.id.pig_days);
				et_immunename = (TextView) rootview
						.findViewById(R.id.et_immunename);
				// Every selectable field starts with tag "0" so checkData and reset share one
				// marker for an empty choice.
				et_immunename.setTag("0");
				et_pigpen = (EditText) rootview.findViewById(R.id.et_pigpen);
				et_pigpen.setTag("0");
				et_pigstate = (TextView) rootview
						.findViewById(R.id.et_pigstate);
				et_pigstate.setTag("0");
				et_cfarms = (TextView) rootview.findViewById(R.id.et_cfarms);
				et_cfarms.setTag("0");
				relat_cfarms = (RelativeLayout) rootview
						.findViewById(R.id.relat_cfarms);
				item_layout=(LinearLayout) rootview.findViewById(R.id.item_layout);
				et_immunename.setOnClickListener(this);
				et_pigpen.setOnClickListener(this);
				et_pigstate.setOnClickListener(this);

				initTitleBar("保健记录-登记", rootview);
				mPullDownView = (PullDownViewNoWithRefresh) rootview
						.findViewById(R.id.pulldownview);
				pulldownListView = mPullDownView.getListView();
				batchedBreedingAdapter = new BatchedBJAdapter(getActivity());
				pulldownListView.setAdapter(batchedBreedingAdapter);
				// Rebuilds the summary from scratch on each tick. checks is indexed in step with
				// the adapter data, and names, codes and pen codes are joined with commas in list
				// order. Example: checks [true, false, true] over names A, B, C gives "A,C". With
				// none ticked, the text and tag become "", which checkData rejects.
				batchedBreedingAdapter.setOnCheckClick(new BatchedBJAdapter.setOnClickCheck() {

					@Override
					public void setonClick(List<Boolean> checks) {
						String enhao = "";
						String enhaoId = "";
						pk_pigpens = "";
						Boolean isfirst = false;
						et_cfarms.setText(enhao);
						for (int i = 0; i < checks.size(); i++) {
							if (checks.get(i)) {

								// isfirst keeps a comma from leading the strings: the first ticked
								// row is added bare, and each later one gets a comma before it.
								if (!isfirst) {
									enhao += batchedBreedingAdapter.getData()
											.get(i).PIGNAME;
									enhaoId += batchedBreedingAdapter.getData()
											.get(i).PIGCODE;
									pk_pigpens += batchedBreedingAdapter.getData()
											.get(i).PIGPENCODE;
									isfirst = true;
								} else {
									enhao += ","
											+ batchedBreedingAdapter.getData()
													.get(i).PIGNAME;
									enhaoId += ","
											+ batchedBreedingAdapter.getData()
											.get(i).PIGCODE;
									pk_pigpens += ","
											+ batchedBreedingAdapter.getData()
											.get(i).PIGPENCODE;
								}
							}
						}
						et_cfarms.setText(enhao);
						et_cfarms.setTag(enhaoId);
					}
				});
				// With this holder registered, onMore is the callback that loads the next page.
				mPullDownView.setOnPullDownListener(this);
				mPullDownView.enableAutoFetchMore(true, 1);
				pig_state = (TextView) rootview.findViewById(R.id.pig_state);
				checkalltTextView = (RelativeLayout) rootview
						.findViewById(R.id.tab1);
				nextTextView = (TextView) rootview.findViewById(R.id.tab2);
				resetTextView = (TextView) rootview.findViewById(R.id.tab3);
				bottomCheckBox = (CheckBox) rootview
						.findViewById(R.id.checkbox_buttom);
				nextTextView.setText("下一步");
				nextTextView.setTag("999");
				checkalltTextView.setOnClickListener(this);
				nextTextView.setOnClickListener(this);
				resetTextView.setOnClickListener(this);
				// The first query runs with an empty bean at page 1, so the list opens unfiltered
				// apart from the farm key.
				initSearch();
			}

			/**
			 * 初始化标题栏
			 * 
			 * @param rootview
			 */
			private void initTitleBar(String titleMsg, View rootview) {
				TextView titleTextView;
				titleTextView = (TextView) rootview.findViewById(R.id.tv_title);
				titleTextView.setText(titleMsg);
				ImageButton backImageButton;
				TextView rightImageButton;
				backImageButton = (ImageButton) rootview
						.findViewById(R.id.ib_back);
				rightImageButton = (TextView) rootview.findViewById(R.id.ib_home);
				backImageButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Back simply finishes the host activity.
						getActivity().finish();
					}
				});
				rightImageButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),BJBoarShowActivity.class);
						// CLEAR_TOP brings an existing BJBoarShowActivity forward and closes the
						// activities above it in the task, instead of stacking a new copy.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});
			}

			EditText et_pigpen;
			TextView et_pigstate, et_cfarms, et_immunename;
			LinearLayout item_layout;
			private CheckBox bottomCheckBox;
			private TextView pig_state;
			private RelativeLayout checkalltTextView, relat_cfarms;
			private TextView nextTextView, resetTextView;
			String pk_pigPen;
			String pk_state;
			/**
			 * Comma-joined pen codes of the ticked rows, rebuilt by the check callback on every
			 * change.
			 */
			String pk_pigpens = "";

			ProduceOperateAdapter adapter;

			public List<ProduceOperateItem> items = null;
			/**
			 * 1-based page index sent with each request; raised by onMore and lowered again when a
			 * next-page request fails.
			 */
			int pageNum = 1;
			int pageSize = 10;

			ArrayList<Object> cfarmList = new ArrayList<Object>();
			/**
			 * True for a fresh load, false for a next-page load; on an error reply only a fresh
			 * load clears the list.
			 */
			Boolean isGone = false;
			private String type = "0";
			boolean checkData() {
				boolean result = false;
				String pigpen = et_pigpen.getText().toString().trim();
				String pk_pigpen = et_pigpen.getTag().toString().trim();
				String pigstate = et_pigstate.getText().toString().trim();
				String pk_pigstate = et_pigstate.getTag().toString().trim();

				String healthname = et_immunename.getText().toString().trim();
				String hedlthid = et_immunename.getTag().toString().trim();
				String cfarms = et_cfarms.getText().toString().trim();
				String cfarms_id = et_cfarms.getTag().toString().trim();

				// Normal health types need pen, sex, health type and at least one ticked row (tag
				// not "0", text not empty). Code "1001" needs only sex and health type, because
				// its list is hidden.
				if(!hedlthid.equals("1001")){
					if (pk_pigpen.equals("0") || pk_pigstate.equals("0")
							|| hedlthid.equals("0") || cfarms_id.equals("0")
							|| cfarms.equals("")) {
						ToastUtil.showToast(getActivity(), "请完善数据");
						return result;
					}
				}else{
					if (pk_pigstate.equals("0")|| hedlthid.equals("0")) {
						ToastUtil.showToast(getActivity(), "请完善数据");
						return result;
					}
				}

				// PIGNAME receives the pen text, while CFARM and INDNO receive the comma-joined
				// names and codes of the ticked rows.
				bean.PIGNAME = pigpen;
				bean.PIGPENCODE = pk_pigpen;
				bean.PIGTYPENAME = pigstate;
				bean.PIGTYPE_ID = pk_pigstate;
				bean.HEALTHNAME = healthname;
				bean.HEALTH_ID = hedlthid;
				bean.CFARM = cfarms;
				bean.INDNO = cfarms_id;

				return true;
			}

			boolean isOnLine() {
				// Shows the offline toast itself, so callers only need the boolean.
				if (!NetworkUtil.checkNetConn(getActivity())) {
					ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
					return false;
				} else {
					return true;
				}
			}

			public void setAddType(String type) {
				this.type = type;
				// "0" shows the list and its rows, and "1" hides them and clears the summary; any
				// other value is stored without changing the views.
				if (type.equals("0")) {
					if (relat_cfarms.getVisibility() == View.GONE) {
						relat_cfarms.setVisibility(View.VISIBLE);
						item_layout.setVisibility(View.VISIBLE);
						mPullDownView.setVisibility(View.VISIBLE);
					}
				} else if (type.equals("1")) {
					et_cfarms.setText("");
					if (relat_cfarms.getVisibility() != View.GONE) {
						relat_cfarms.setVisibility(View.GONE);
						item_layout.setVisibility(View.GONE);
						mPullDownView.setVisibility(View.GONE);
					}
				}

			}



			// ---以下是进行网络多层获取数据部分的相关-----
			/**
			 * 检索所有列表数据接口回调
			 */
			private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

				@Override
				public void onResponse(JSONArray response) {
					// Progress is stopped first so the dialog closes even when the fragment is
					// detached. The early return follows because every later step needs the
					// activity for toasts.
					stopProgress();
					if (getActivity() == null) {
						return;
					}
					if (null != response) {
						JSONArray jsonArray = null;
						String str = response.toString();
						System.out.println("String str=" + str.toString());

						JSONObject headJsonObject = null;
						try {
							// Element 0 of the reply is the header and element 1 the body.
							jsonArray = new JSONArray(str);
							headJsonObject = jsonArray.optJSONObject(0);

						} catch (JSONException e) {
							e.printStackTrace();
						}
						Gson gson = new Gson();
						ResponceHeader responceHeader = gson.fromJson(
								headJsonObject.toString(),
								ResponceHeader.class);
						// "0000" means success and the body goes to handleRsp. Otherwise the
						// header's message is shown, and for a fresh load the adapter gets an
						// empty list, so rows from the previous filter do not stay under the new
						// one.
						if (responceHeader.getRspCode().equals("0000")) {
							JSONObject bodyJsonObject = jsonArray
									.optJSONObject(1);
							handleRsp(bodyJsonObject);
						} else {
							Toast.makeText(getActivity(),
									responceHeader.getRspDesc(),
									Toast.LENGTH_SHORT).show();
							if(isGone){
								List<BeanBJRecord> Pigs=new ArrayList<BeanBJRecord>();
								batchedBreedingAdapter.addDatas(Pigs, true);
							}
						}
						// current_did_state doubles as the message code, so the pull-down view is
						// told which operation finished.
						mUIHandler.sendEmptyMessage(current_did_state);
					}
				}
			};

			void handleRsp(JSONObject bodyJsonObject) {
				if (null != bodyJsonObject) {
					JSONArray array = bodyJsonObject.optJSONArray("data");
					List<BeanBJRecord> ZhuanSheList = new Gson().fromJson(array
							.toString(),
							new TypeToken<List<BeanBJRecord>>() {
							}.getType());
					// A next-page reply is appended and any other reply replaces the data.
					// Example: with 10 rows shown, a page-2 reply of 10 rows leaves 20.
					batchedBreedingAdapter.addDatas(ZhuanSheList,
							current_did_state == WHAT_DID_MORE ? false : true);
				}
			}

			/**
			 * response错误信息回调监听
			 */
			private Response.ErrorListener errorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					stopProgress();
					if (getActivity() == null) {
						return;
					}
					HandleResponse.handleErroResponse(error, getActivity());
					if (current_did_state == WHAT_DID_MORE) {
						// Undoes the increment made in onMore, so the next attempt asks for the
						// same page again.
						pageNum--;
					}
					mUIHandler.sendEmptyMessage(current_did_state);
				}
			};

			/**
			 * 查询列表数据请求头
			 * 
			 * @return
			 */
			RequestHeader makeRequestHead() {
				RequestHeader requestHeader = new RequestHeader();
				// Only the device id is filled; the other header fields go out as empty strings.
				requestHeader.imei = ((MyApplication) getActivity()
						.getApplicationContext()).getImei();
				requestHeader.reqCode = "";
				requestHeader.reqTime = "";
				requestHeader.tokenId = "";
				requestHeader.transactionId = "";
				return requestHeader;
			}

			/**
			 * 初始化数据
			 */
			void initSearch() {
				// Offline, no request and no progress dialog are made; isOnLine has already shown
				// the toast.
				if (isOnLine()) {
					showProgress();

					String reqUrl = "http://api.example:9999/control//healthplan/pigcode_select";
					NetRequestUtil.makeJSONArrayHttpRequest(reqUrl,
							makeSearchRequestData(bean), searchRspListener,
							errorListener, getActivity());
				}
			}

			String makeSearchRequestData(BeanBJRecord bean) {
				Collection<Object> dataList = new ArrayList<Object>();
				dataList.add(makeRequestHead());
				dataList.add(makeSearchRequestBody());
				TLog.i("请求数据：----" + new Gson().toJson(dataList));
				// The body is the shared bean with paging just written into it, so the JSON looks
				// like [header, bean].
				return new Gson().toJson(dataList);
			}

			private void showProgress() {
				// Each call stores a new dialog in the field, and stopProgress cancels whichever
				// dialog was shown last.
				progressDialog = ProgressDialog.show(getActivity(), "", getActivity().getResources()
						.getString(R.string.loading));
			}

			private void stopProgress() {
				// Once the screen is gone the dialog has closed with its window; closing it again would throw.
				if (getActivity() != null && progressDialog != null) {
					progressDialog.cancel();
				}
			}

			/**
			 * 检索数据正文 封装
			 * 
			 * @return
			 */
			BeanBJRecord makeSearchRequestBody() {
				// The farm key and paging are written into the shared bean on every request, as
				// strings: page 3 with size 10 gives "3" and "10".
				bean.PK_PIGFARM = ((MyApplication) getActivity()
						.getApplication()).getPk_pigfarm();
				bean.PAGENUM = "" + pageNum;
				bean.PAGESIZE = "" + pageSize;
				return bean;
			}

			@Override
			public void onMore() {
				// The state is set before the online check so that, offline, the view is still
				// told the "more" step ended and can stop its loading indicator.
				current_did_state = WHAT_DID_MORE;
				if (!isOnLine()) {
					mUIHandler.sendEmptyMessage(current_did_state);
					return;
				}
				// The page advances before the request, and errorListener takes it back on
				// failure. isGone false keeps the rows already shown if the reply is an error.
				pageNum++;
				isGone = false;
				initSearch();
			}

			public int current_did_state = WHAT_DID_LOAD_DATA;
			private static final int WHAT_DID_LOAD_DATA = 0;
			private static final int WHAT_DID_REFRESH = 1;
			private static final int WHAT_DID_MORE = 2;

			/**
			 * Created on the main thread during onCreateView, so it runs there; each state value
			 * is mapped to the matching notify call on the pull-down view.
			 */
			private Handler mUIHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case WHAT_DID_LOAD_DATA: {
						mPullDownView.notifyDidLoad();
						break;
					}
					case WHAT_DID_REFRESH: {
						mPullDownView.notifyDidRefresh();
						break;
					}
					case WHAT_DID_MORE: {
						mPullDownView.notifyDidMore();
						break;
					}
					}
				}
			};

		}
	}
}
