/*
 * Hosts one fragment that finds pigs in a chosen source pen, lets the user tick some of them, and
 * submits a transfer with a destination pen, ear-tag list and date. onCreateView builds ViewHold,
 * which wires the views and sends a first search. onActivityCreated then posts a message that
 * fills the four-row form. Search, paging and save all go through search(), which posts the shared
 * bean to whatever HttpUrl holds; the listeners compare HttpUrl to decide whether to list results
 * or finish after a save. Form rows must already be laid out in listview before any code reads
 * them with getChildAt(0..3).
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.zenronia.byz.adapter.CommonAdaper;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.adapter.ViewHolder;
import com.zenronia.byz.fragment.ProduceOperateBaseFragment;
import com.zenronia.byz.model.BeanZhuanShe;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.CommonDialog;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批量转舍
 */
public class BatchedZhuanSheBActivity extends ActionBarActivity {

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this activity, so a
	 * newer instance keeps its reference when an older one is destroyed later.
	 */
	public static BatchedZhuanSheBActivity instance = null;

	public BatchedBreedingMainFragment fragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		instance = BatchedZhuanSheBActivity.this;
		// A non-null state means the fragment manager has already restored the fragment, so it is
		// looked up rather than added a second time.
		if (savedInstanceState == null) {
			fragment = new BatchedBreedingMainFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (BatchedBreedingMainFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}
	}

	public static class BatchedBreedingMainFragment extends
			ProduceOperateBaseFragment {

		public BatchedBreedingMainFragment() {
		}

		/**
		 * Request body, sent as the second element of the JSON array; one instance is reused for
		 * search and save, filled by the check methods and replaced by reset.
		 */
		public class BeanZhuanSheA {

			String user_id, pk_pigfarm;
			String otpen, inpen, indno, dbilldate;
			int pageNum, pageSize;

			public int getPageNum() {
				return pageNum;
			}

			public void setPageNum(int pageNum) {
				this.pageNum = pageNum;
			}

			public int getPageSize() {
				return pageSize;
			}

			public void setPageSize(int pageSize) {
				this.pageSize = pageSize;
			}

			public String getUser_id() {
				return user_id;
			}

			public void setUser_id(String user_id) {
				this.user_id = user_id;
			}

			public String getPk_pigfarm() {
				return pk_pigfarm;
			}

			public void setPk_pigfarm(String pk_pigfarm) {
				this.pk_pigfarm = pk_pigfarm;
			}

			public String getOtpen() {
				return otpen;
			}

			public void setOtpen(String otpen) {
				this.otpen = otpen;
			}

			public String getInpen() {
				return inpen;
			}

			public void setInpen(String inpen) {
				this.inpen = inpen;
			}

			public String getIndno() {
				return indno;
			}

			public void setIndno(String indno) {
				this.indno = indno;
			}

			public String getDbilldate() {
				return dbilldate;
			}

			public void setDbilldate(String dbilldate) {
				this.dbilldate = dbilldate;
			}

		}

		/**
		 * Ties the form, the result list, the bottom tabs and the network calls together; it
		 * handles clicks for the tabs and search button and receives paging callbacks from the
		 * pull-down view.
		 */
		public class ViewHold implements View.OnClickListener,
				PullDownViewNoWithRefresh.OnPullDownListener {

			/**
			 * These codes double as current_did_state values, telling mUIHandler which completion
			 * to report to the pull-down view.
			 */
			private static final int WHAT_DID_LOAD_DATA = 0;
			private static final int WHAT_DID_REFRESH = 1;
			private static final int WHAT_DID_MORE = 2;
			ProgressDialog progressDialog;
			ProduceOperateAdapter adapter;
			BatchedZhuanSheAdapter batchedBreedingAdapter;
			ListView pulldownListView;

			public List<ProduceOperateItem> items = null;
			/**
			 * Row labels in a fixed order: 0 source pen, 1 destination pen, 2 ear tags, 3 date;
			 * checkDataSave and the checkbox callback read rows by these positions.
			 */
			final String name1 = "转出舍  ";
			final String name2 = "转入舍   ";
			final String name3 = "耳牌号(母) ";
			final String name4 = "转入日期  ";
			PullDownViewNoWithRefresh mPullDownView;
			BeanZhuanSheA bean;

			private TextView pig_state, tv_title;
			ListView listview;
			private RelativeLayout checkalltTextView;
			private TextView nextTextView, resetTextView;
			private Button searcButton;
			private CheckBox bottomCheckBox;
			int curentPage = 1;
			int pageNum = 10;
			String pk_pigPen;
			String pk_state;
			ArrayList<Object> cfarmList = new ArrayList<Object>();
			/**
			 * True when a fresh search starts from the search button or reSearch, false when
			 * paging; on an error code only a fresh search empties the list.
			 */
			Boolean isGone = false;
			/**
			 * Selects the endpoint and also decides how the response and error listeners treat the
			 * reply.
			 */
			private String HttpUrl = "";
			/**
			 * Checked result rows, rebuilt on every checkbox change and shown by the ear-tag row's
			 * dialog.
			 */
			ArrayList<BeanZhuanShe> dialogList = new ArrayList<BeanZhuanShe>();

			@SuppressLint("NewApi")
			public ViewHold(View rootview, LayoutInflater inflater) {
				initView(rootview, inflater);
			}

			void initView(View rootview, LayoutInflater inflater) {
				bean = new BeanZhuanSheA();
				// The base fragment's initView must run first because it sets up mTitleTextView,
				// which is used on the next line.
				BatchedBreedingMainFragment.this.initView(rootview);
				mTitleTextView.setText(getResources().getString(
						R.string.title_batched_breeding));
				mPullDownView = (PullDownViewNoWithRefresh) rootview
						.findViewById(R.id.pulldownview);
				pulldownListView = mPullDownView.getListView();
				batchedBreedingAdapter = new BatchedZhuanSheAdapter(
						getActivity(), 1);
				pulldownListView.setAdapter(batchedBreedingAdapter);
				batchedBreedingAdapter
						.setOnCheckClick(new BatchedZhuanSheAdapter.setOnClickCheck() {

							// Rebuilds from scratch on each change: row 2's text and tag are
							// cleared, then for each checked index CFARM is appended to the text
							// and PK_PIGPEN to the tag, comma-separated. Example: rows 0 and 2
							// checked with CFARM A1 and C3 and pens p1 and p3 give text "A1,C3"
							// and tag "p1,p3". With nothing checked, both stay empty.
							public void setonClick(List<Boolean> checks) {
								String enhao = "";
								String otpens = "";
								Boolean isfirst = false;
								TextView erhaoText = (TextView) listview
										.getChildAt(2).findViewById(
												R.id.et_value);
								EditText text = (EditText) listview.getChildAt(
										0).findViewById(R.id.et_value);
								erhaoText.setText(enhao);
								erhaoText.setTag(otpens);
								dialogList = new ArrayList<BeanZhuanShe>();
								for (int i = 0; i < checks.size(); i++) {
									if (checks.get(i)) {
										dialogList
												.add(batchedBreedingAdapter
														.getData().get(i));
										if (!isfirst) {
											enhao = batchedBreedingAdapter
													.getData().get(i)
													.getCFARM();
											otpens = batchedBreedingAdapter
													.getData().get(i)
													.getPK_PIGPEN();
											isfirst = true;
										} else {
											enhao = enhao
													+ ","
													+ batchedBreedingAdapter
															.getData().get(i)
															.getCFARM();
											otpens = otpens
													+ ","
													+ batchedBreedingAdapter
															.getData().get(i)
															.getPK_PIGPEN();

										}
										erhaoText.setText(enhao);
										erhaoText.setTag(otpens);
									}

								}

							}
						});
				mPullDownView.setOnPullDownListener(this);
				mPullDownView.enableAutoFetchMore(true, 1);

				tv_title = (TextView) rootview.findViewById(R.id.tv_title);
				tv_title.setText("批量转舍操作");
				pig_state = (TextView) rootview.findViewById(R.id.pig_state);
				pig_state.setText("转出位置");
				listview = (ListView) rootview.findViewById(R.id.listview);
				checkalltTextView = (RelativeLayout) rootview
						.findViewById(R.id.tab1);
				nextTextView = (TextView) rootview.findViewById(R.id.tab2);
				resetTextView = (TextView) rootview.findViewById(R.id.tab3);
				bottomCheckBox = (CheckBox) rootview
						.findViewById(R.id.checkbox_buttom);
				searcButton = (Button) rootview.findViewById(R.id.btn_search);

				checkalltTextView.setOnClickListener(this);
				searcButton.setOnClickListener(this);
				nextTextView.setOnClickListener(this);
				resetTextView.setOnClickListener(this);

				adapter = new ProduceOperateAdapter(getActivity());
				listview.setAdapter(adapter);
				// The first search is sent as soon as the view is built, while the bean's source
				// pen is still unset.
				HttpUrl = "http://farm-server.example:9999/control//transfer/searchPig";
				search();
			}

			/**
			 * Replaces items with freshly built rows; isClear is passed on so the adapter can drop
			 * its old rows.
			 */
			public void initData(boolean isClear) {
				items = new ArrayList<ProduceOperateItem>();
				getData();
				adapter.addDatas(items, isClear);
			}

			public void getData() {
				// names, editTypes and types are parallel arrays walked by the same index, so all
				// three must keep the same length as names.
				for (int i = 0; i < names.length; i++) {
					ProduceOperateItem item = new ProduceOperateItem();
					item.name = names[i];
					item.editType = editTypes[i];
					item.type = types[i];
					items.add(item);
				}
			}

			private String[] names = { name1, name2, name3, name4 };
			/**
			 * These numbers are passed unchanged into each ProduceOperateItem; the adapter decides
			 * what they mean.
			 */
			private int[] editTypes = { 4, 4, 7, 2 };
			private int[] types = { 49, 1, 0, 0 };

			// 重新根据出舍进行查询
			public void reSearch(String otpenId) {
				current_did_state = WHAT_DID_LOAD_DATA;
				curentPage = 1;
				pageNum = 10;
				isGone = true;
				HttpUrl = "http://farm-server.example:9999/control//transfer/searchPig";
				if (otpenId != null && !otpenId.equals("")) {
					bean.setOtpen(otpenId.trim());
				}
				search();

			}

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// Flips the bottom checkbox and applies its new state to every result row.
				case R.id.tab1:
					bottomCheckBox.setChecked(bottomCheckBox.isChecked() ? false
							: true);
					batchedBreedingAdapter.isCheckall(bottomCheckBox
							.isChecked());
					break;
				case R.id.tab2:
					// The URL switches to the save endpoint only after validation passes; the same
					// search() then sends the filled bean.
					if (checkDataSave()) {
						HttpUrl = "http://farm-server.example:9999/control//transfer/tfPig";
						search();
					}
					break;
				case R.id.tab3:
					// The checkbox is cleared after reset so the rows and the bottom box agree
					// again.
					reset();
					bottomCheckBox.setChecked(false);
					batchedBreedingAdapter.isCheckall(bottomCheckBox
							.isChecked());
					break;
				case R.id.btn_search:
					if (checkData()) {
						current_did_state = WHAT_DID_LOAD_DATA;
						curentPage = 1;
						pageNum = 10;
						isGone = true;
						HttpUrl = "http://farm-server.example:9999/control//transfer/searchPig";
						search();
					}
					break;

				default:
					break;
				}

			}

			/**
			 * A new bean drops every earlier selection; LOAD_VIEW_MSG makes the fragment's handler
			 * call initData(true), which rebuilds the form rows.
			 */
			void reset() {
				pk_pigPen = "";
				pk_state = "";
				bean = new BeanZhuanSheA();
				handler.sendEmptyMessage(LOAD_VIEW_MSG);
			}

			/**
			 * Row 0 shows the pen name as text and keeps the pen id in its tag; the text is only
			 * tested for emptiness, and the id reaches the bean only when it is non-empty.
			 */
			boolean checkData() {

				boolean isL = false;
				EditText zhuanchushe = (EditText) ((RelativeLayout) listview
						.getChildAt(0)).findViewById(R.id.et_value);
				String otpen = "";
				if (!zhuanchushe.getText().toString().trim().equals("")) {
					otpen = zhuanchushe.getTag().toString().trim();
				}
				if (otpen.equals("")) {
					ToastUtil.showToast(getActivity(), "请选择转出舍位置");

				} else {
					bean.setOtpen(otpen);
					isL = true;
				}
				return isL;
			}

			@SuppressLint("NewApi")
			boolean checkDataSave() {

				boolean isL = false;
				String[] values = new String[4];

				RelativeLayout relativeLayout = (RelativeLayout) listview
						.getChildAt(2);
				TextView erhao = (TextView) relativeLayout
						.findViewById(R.id.et_value);
				EditText zhuanchushe = null;
				for (int i = 0; i < 4; i++) {
					RelativeLayout relativeLayout1 = (RelativeLayout) listview
							.getChildAt(i);
					// Row 2 holds a TextView rather than an EditText, so zhuanchushe keeps the
					// EditText of row 1 until row 3 replaces it.
					if (i != 2) {

						zhuanchushe = (EditText) relativeLayout1
								.findViewById(R.id.et_value);
					}
					if (i == 0) {

						if (!erhao.getText().toString().trim().equals("")) {
							values[i] = erhao.getTag().toString().trim();
						} else {
							values[i] = "";
						}
					} else if (i == 1) {
						if (!zhuanchushe.getText().toString().trim()
								.equals("")) {
							values[i] = zhuanchushe.getTag().toString().trim();
						} else {
							values[i] = "";
						}
					} else if (i == 2) {
						values[i] = erhao.getText().toString().trim();
					}

					else {
						values[i] = zhuanchushe.getText().toString().trim();
					}
					if (values[i].equals("")) {
						ToastUtil.showToast(getActivity(), "请完善信息");
						return isL;
					}
				}
				// Blocks the save when any checked pig's source pen matches the destination;
				// example: values[0] "p1,p3" with values[1] "p3" is rejected.
				if (values[0].contains(values[1])) {
					ToastUtil.showToast(getActivity(), "选择母猪中转出舍和转入舍不可相同！");
				} else {

					bean.setOtpen(values[0]);
					bean.setInpen(values[1]);
					bean.setIndno(values[2]);
					bean.setDbilldate(values[3]);
					bean.setUser_id(CommonConfigs.USER_ID);
					isL = true;
				}

				return isL;
			}

			/**
			 * Returns false after a toast when there is no connection, so no request or progress
			 * dialog starts.
			 */
			boolean isOnLine() {
				boolean isL = true;
				if (!NetworkUtil.checkNetConn(getActivity())) {
					ToastUtil
							.showToast(getActivity(), "网络未连接,请检查网络配置!");
					return false;
				}
				return isL;
			}

			/**
			 * Body fields are taken from curentPage and pageNum at send time, so callers set those
			 * before calling.
			 */
			void search() {
				if (isOnLine()) {
					showProgress();
					NetRequestUtil.makeJSONArrayHttpRequest(HttpUrl,
							makeSearchRequestData(bean), searchRspListener,
							errorListener, BatchedBreedingMainFragment.this
									.getActivity());
				}
			}

			/**
			 * Element 0 of the reply is the header; code "0000" means success. A successful search
			 * lists element 1, any other successful call is taken as a save, which toasts and
			 * closes the activity.
			 */
			private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

				@Override
				public void onResponse(JSONArray response) {
					stopProgress();
					if (getActivity() == null) {
						return;
					}
					if (response != null) {
						// 打印返回数据
						JSONArray jsonArray = null;
						System.out.println("String str=" + response.toString());
						JSONObject headJsonObject = null;
						try {
							jsonArray = new JSONArray(response.toString());
							headJsonObject = jsonArray.optJSONObject(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ResponceHeader responceHeader = new Gson().fromJson(
								headJsonObject.toString(), ResponceHeader.class);
						// On any other code the server's description is shown; a fresh search also
						// empties the list so stale rows do not remain.
						if (responceHeader.getRspCode().equals("0000")) {
							if (HttpUrl == "http://farm-server.example:9999/control//transfer/searchPig") {
								handleRsp(jsonArray.optJSONObject(1));
							} else {
								ToastUtil
										.showToast(getActivity(), "保存成功");
								getActivity().finish();
							}
						} else {
							Toast.makeText(getActivity(),
									responceHeader.getRspDesc(), 0).show();
							if (isGone) {
								if (HttpUrl == "http://farm-server.example:9999/control//transfer/searchPig") {
									List<BeanZhuanShe> breedList = new ArrayList<BeanZhuanShe>();
									batchedBreedingAdapter.addDatas(breedList,
											true);
								}
							}
						}
						// Reports completion for whichever load was running, so the pull-down view
						// leaves its loading state.
						mUIHandler.sendEmptyMessage(current_did_state);
					}
				}
			};

			/**
			 * Produces a two-element JSON array of header then body, for example
			 * [{"imei":...},{"pageNum":1,"pageSize":10,...}].
			 */
			String makeSearchRequestData(BeanZhuanSheA bean) {
				Collection<Object> params = new ArrayList<Object>();
				params.add(makeRequestHead());
				params.add(makeSearchRequestBody(curentPage, pageNum));

				TLog.i("请求数据：----" + new Gson().toJson(params));
				return new Gson().toJson(params);
			}

			/**
			 * For search requests, a failed page load rolls curentPage back so the next onMore
			 * asks for the same page again; example: page 2 fails, curentPage returns to 1, and
			 * the next pull requests 2. Save failures are only shown.
			 */
			private Response.ErrorListener errorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					stopProgress();
					if (getActivity() == null) {
						return;
					}
					HandleResponse.handleErroResponse(error, getActivity());
					if (HttpUrl == "http://farm-server.example:9999/control//transfer/searchPig") {
						if (current_did_state == WHAT_DID_MORE) {
							curentPage--;
						}
						mUIHandler.sendEmptyMessage(current_did_state);
					}
				}
			};

			RequestHeader makeRequestHead() {
				RequestHeader header = new RequestHeader();
				// Only the device IMEI is filled; the other header fields are sent as empty
				// strings.
				header.imei = ((MyApplication) getActivity()
						.getApplicationContext()).getImei();
				header.reqCode = "";
				header.reqTime = "";
				header.tokenId = "";
				header.transactionId = "";
				return header;
			}

			/**
			 * Writes into the shared bean, so the object returned is the same instance that
			 * makeSearchRequestData received.
			 */
			BeanZhuanSheA makeSearchRequestBody(int page, int pageSize) {
				bean.setPk_pigfarm(((MyApplication) getActivity().getApplication())
						.getPk_pigfarm());
				bean.setPageNum(page);
				bean.setPageSize(pageSize);
				return bean;
			}

			private void showProgress() {
				// Each call replaces progressDialog, so stopProgress cancels only the latest
				// dialog.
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
			 * Set before each request and read when it finishes, both to choose append or replace
			 * in handleRsp and to pick the pull-down notification.
			 */
			public int current_did_state = WHAT_DID_LOAD_DATA;

			/**
			 * Paging appends the new page; any other state replaces the list. The ear-tag row then
			 * gets a click listener that shows the checked pigs in a dialog, or a toast when none
			 * are checked.
			 */
			void handleRsp(JSONObject bodyJsonObject) {
				if (bodyJsonObject != null) {
					JSONArray array = bodyJsonObject.optJSONArray("data");
					TLog.i("返回数据：----" + array.toString());

					List<BeanZhuanShe> BeanZhuanSheList = new Gson().fromJson(
							array.toString(),
							new TypeToken<List<BeanZhuanShe>>() {
							}.getType());

					batchedBreedingAdapter.addDatas(BeanZhuanSheList,
							current_did_state == WHAT_DID_MORE ? false : true);
				}

				TextView erhaoText = (TextView) listview.getChildAt(2)
						.findViewById(R.id.et_value);
				erhaoText.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (dialogList.size() != 0) {
							CommonAdaper<BeanZhuanShe> mAdapter = new CommonAdaper<BeanZhuanShe>(
									getActivity(), dialogList,
									R.layout.item_zhuanshe_dialog) {
								@Override
								public void convert(ViewHolder holder,
										BeanZhuanShe item) {
									holder.setText(R.id.Cfarm, item.getCFARM());
									holder.setText(R.id.weizhi, item.getCNAME());
								}
							};
							CommonDialog dialog = new CommonDialog(getActivity(),
									R.style.myDialog, mAdapter, "选中列表");
							dialog.showDialog();
						} else {
							ToastUtil.showToast(getActivity(), "请选择转舍猪");
						}
					}
				});
			}

			@SuppressLint("HandlerLeak")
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
			public void onMore() {
				current_did_state = WHAT_DID_MORE;
				if (!isOnLine()) {
					mUIHandler.sendEmptyMessage(current_did_state);
					return;
				}
				curentPage++;
				isGone = false;
				HttpUrl = "http://farm-server.example:9999/control//transfer/searchPig";
				search();
			}

		}

		public static final int LOAD_VIEW_MSG = 0;
		public static final int LOAD_RESET_MSG = 1;
		public ViewHold viewHold;

		/**
		 * Only LOAD_VIEW_MSG is handled, rebuilding the form through viewHold.
		 */
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case LOAD_VIEW_MSG:
					viewHold.initData(true);
					break;
				}
			}
		};

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// viewHold already exists here because onCreateView runs before onActivityCreated;
			// posting the message defers the form fill to a later pass of the message loop.
			handler.sendEmptyMessage(LOAD_VIEW_MSG);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootview = inflater.inflate(R.layout.batched_operate,
					container, false);
			// ViewHold's constructor wires every view and sends the first search before the root
			// view is returned.
			viewHold = new ViewHold(rootview, inflater);
			UtilsStyle.setTranslateStatusBar(getActivity(), rootview);
			return rootview;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page statistics end here and start again in onResume under the same label, so the two
		// calls stay paired.
		StatService.onPageEnd(this, "批量转舍");

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "批量转舍");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}
}
