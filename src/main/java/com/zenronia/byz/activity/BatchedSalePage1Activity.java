/*
 * Builds a batch-sale form: a sale date, a customer phone and name, and a paged list of pig houses
 * whose checked rows fill a comma-joined house field. The activity hosts one fragment, and its
 * ViewHold binds every view and sends the first search as soon as the view is inflated. Each
 * search posts a JSON array of a header and the shared BatchSaleBean. The reply is a header and a
 * body whose "data" rows either replace or extend the list, depending on current_did_state. After
 * any reply or error, mUIHandler tells the pull-down view which load finished. "下一步" validates the
 * form, copies it into the same bean and passes it to BatchedSalePage2Activity.
 */
package com.zenronia.byz.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.fragment.ProduceOperateBaseFragment;
import com.zenronia.byz.model.BatchSaleBean;
import com.zenronia.byz.model.BeanZhuanShe;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DateFormat;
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
 * 加载一个碎片
 */
public class BatchedSalePage1Activity extends ActionBarActivity {
	/**
	 * Static handle to the live screen. It is set in onCreate and cleared in onDestroy only while
	 * it still points at this instance, so a newer instance keeps its own reference.
	 */
	public static BatchedSalePage1Activity instance = null;
	public BatchedBreedingMainFragment fragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		instance = this;
		// On recreation the fragment manager restores the fragment itself; adding it again here
		// would stack a second copy, so the restored one is looked up instead.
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
	protected void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume, under the same page name, so the stats service
		// measures how long the page is visible.
		StatService.onPageEnd(this, "批量销售");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "批量销售");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * All views and behaviour live in ViewHold, so viewHold stays null until onCreateView has run.
	 */
	public static class BatchedBreedingMainFragment extends
			ProduceOperateBaseFragment {
		public BatchedBreedingMainFragment() {
		}

		// 消息类型
		public static final int LOAD_VIEW_MSG = 0;
		public static final int LOAD_RESET_MSG = 1;

		public ViewHold viewHold;

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootview = inflater.inflate(R.layout.batched_sale_add,
					container, false);
			// Creating the holder also starts the first search, so the request goes out while the
			// view is still being created.
			viewHold = new ViewHold(rootview, inflater);
			UtilsStyle.setTranslateStatusBar(getActivity(), rootview);
			return rootview;
		}

		/**
		 * 界面适配初始化
		 * 
		 */
		public class ViewHold implements View.OnClickListener,
				PullDownViewNoWithRefresh.OnPullDownListener {

			// 列表加载状态
			private static final int WHAT_DID_LOAD_DATA = 0;
			/**
			 * These values double as mUIHandler message codes and as the load mode that decides
			 * whether result rows replace or append.
			 */
			private static final int WHAT_DID_REFRESH = 1;
			private static final int WHAT_DID_MORE = 2;

			PullDownViewNoWithRefresh mPullDownView;// 可下拉界面
			ListView pulldownListView;
			BatchedZhuanSheAdapter batchedBreedingAdapter;// 批量销售转舍适配器
			private ImageButton ib_home;// 主页面布局
			private TextView tv_title;// 主页面布局
			private TextView pig_state;// 主页面布局
			public List<ProduceOperateItem> items = null;

			ProgressDialog progressDialog;
			private TextView nextTextView,resetTextView;
			private RelativeLayout checkalltTextView;
			private CheckBox bottomCheckBox;

			public ViewHold(View rootview, LayoutInflater inflater) {
				initView(rootview, inflater);
			}

			TextView et_saledate, et_cfarms;
			EditText et_customerphone, et_customername;
			RelativeLayout relat_saledate;
			BatchSaleBean bean;
			ProduceOperateAdapter adapter;
			/**
			 * pageNum is 1-based. onMore raises it before requesting, and an error on a "more"
			 * load lowers it again, so the same page is asked for next time.
			 */
			int pageNum = 1, pageSize = 10;
			ArrayList<Object> cfarmList = new ArrayList<Object>();

			void initView(View rootview, LayoutInflater inflater) {
				// The bean must exist before initSearch at the end of this method, because it is
				// the request body.
				bean = new BatchSaleBean();
				BatchedBreedingMainFragment.this.initView(rootview);
				et_saledate = (TextView) rootview.findViewById(R.id.et_saledate);
				// The date field defaults to today in year-month-day form and can be changed
				// through the calendar dialog.
				String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
				et_saledate.setOnClickListener(this);
				et_saledate.setText(curtime);
				et_customerphone = (EditText) rootview
						.findViewById(R.id.et_customerphone);
				et_customername = (EditText) rootview
						.findViewById(R.id.et_customername);
				et_cfarms = (TextView) rootview.findViewById(R.id.et_cfarms);
				relat_saledate = (RelativeLayout) rootview
						.findViewById(R.id.relat_saledate);
				relat_saledate.setOnClickListener(this);

				// 初始化控件
				mPullDownView = (PullDownViewNoWithRefresh) rootview
						.findViewById(R.id.pulldownview);
				pulldownListView = mPullDownView.getListView();

				batchedBreedingAdapter = new BatchedZhuanSheAdapter(getActivity());
				pulldownListView.setAdapter(batchedBreedingAdapter);
				// The callback receives one flag per adapter row, and each index is read against
				// getData(), so both lists must line up. Example: flags true, false, true over
				// rows with CFARM "A", "B", "C" give "A,C".
				batchedBreedingAdapter.setOnCheckClick(new BatchedZhuanSheAdapter.setOnClickCheck() {
					
					@Override
					public void setonClick(List<Boolean> checks) {
						String enhao = "";
						// Marks whether a value has been written yet, so the first one gets no
						// leading comma.
						Boolean isfirst = false;
						et_cfarms.setText(enhao);
						for (int i = 0; i < checks.size(); i++) {
							if (checks.get(i)) {
								if (!isfirst) {
									enhao = batchedBreedingAdapter.getData().get(i).getCFARM();
									isfirst = true;
								}else {
									enhao += ","+batchedBreedingAdapter.getData().get(i).getCFARM();
								}
							}
							
						}
						et_cfarms.setText(enhao);
					}
				});
				// The holder itself handles the list's "load more" callback, onMore.
				mPullDownView.setOnPullDownListener(this);

				mPullDownView.enableAutoFetchMore(true, 1);

				tv_title = (TextView) rootview.findViewById(R.id.tv_title);
				ib_home = (ImageButton) rootview.findViewById(R.id.ib_home);
				ib_home.setVisibility(View.GONE);
				tv_title.setText("批量销售");
				pig_state = (TextView) rootview.findViewById(R.id.pig_state);
				pig_state.setText("猪只状态");

				checkalltTextView = (RelativeLayout) rootview.findViewById(R.id.tab1);
				nextTextView = (TextView) rootview.findViewById(R.id.tab2);
				resetTextView = (TextView) rootview.findViewById(R.id.tab3);
				bottomCheckBox = (CheckBox) rootview.findViewById(R.id.checkbox_buttom);
				
				nextTextView.setText("下一步");
				
				checkalltTextView.setOnClickListener(this);
				nextTextView.setOnClickListener(this);
				resetTextView.setOnClickListener(this);
				initSearch();
			}

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.tab1://全选
					// Toggles the bottom box first, then pushes its new state to every row through
					// the adapter.
					bottomCheckBox.setChecked(!bottomCheckBox.isChecked());
					batchedBreedingAdapter.isCheckall(bottomCheckBox.isChecked());
					break;
				case R.id.tab2://下一页
					// checkData writes the form into bean only when it passes. The bean sent on
					// also still carries pk_pigfarm and paging from the last search.
					if (checkData()) {
						Intent intent = new Intent(getActivity(),BatchedSalePage2Activity.class);
						intent.putExtra("bean", bean);
						startActivity(intent);
					}
					break;
				case R.id.tab3://重置
					// Clears the form and the bean, then unchecks the bottom box and all rows.
					reset();
					bottomCheckBox.setChecked(false);
					batchedBreedingAdapter.isCheckall(bottomCheckBox.isChecked());
					break;
				case R.id.relat_saledate://选择销售日期
					// Tapping either the row or the text opens the same date picker for
					// et_saledate.
					CalendarDialog.openTimeDialog(et_saledate, getActivity());
					break;
				case R.id.et_saledate://选择销售日期
					CalendarDialog.openTimeDialog(et_saledate, getActivity());
					break;
				}
			}
			
			void reset() {
				et_customerphone.setText("");
				et_customername.setText("");
				et_cfarms.setText("");
				String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
				et_saledate.setText(curtime);
				// A fresh bean drops what checkData and the last search wrote;
				// makeSearchRequestBody fills farm and paging again before the next request.
				bean = new BatchSaleBean();
			}
			
			/**
			 * Restarts at page 1 in load mode (LOAD_VIEW_MSG and WHAT_DID_LOAD_DATA are both 0).
			 * isGone is set so that a failure reply empties the list.
			 */
			void reSearch() {
				current_did_state = LOAD_VIEW_MSG;
				pageNum = 1;
				isGone = true;
				initSearch();
			}
			
			/**
			 * All four fields must be non-blank after trimming, and the phone must pass
			 * DataCheckUtil.checkPhone. Only then are the values copied into bean.
			 */
			boolean checkData() {
				String phone = et_customerphone.getText().toString().trim();
				String customer = et_customername.getText().toString().trim();
				String cfarm = et_cfarms.getText().toString().trim();
				String saledate = et_saledate.getText().toString().trim();
				if (phone.equals("") || customer.equals("") || cfarm.equals("") || saledate.equals("")) {
					ToastUtil.showToast(getActivity(), "请完善数据");
					return false;
				}
				if (!DataCheckUtil.checkPhone(phone)) {
					ToastUtil.showToast(getActivity(), "手机号码格式错误！");
					return false;
				} 
				bean.phone = phone;
				bean.customer = customer;
				bean.cfarm = cfarm;
				bean.dbilldate = saledate;
				return true;
			}
			
			boolean isOnLine() {
				if (!NetworkUtil.checkNetConn(getActivity())) {
					ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
					return false;
				}
				return true;
			}
			
			/**
			 * When offline it shows a toast and returns, so no progress dialog opens and no
			 * request is made.
			 */
			void initSearch(){
				if (isOnLine()) {
					showProgress();
					NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control//batchSale/searchcfarm",
							makeSearchRequestData(bean), searchRspListener,
							errorListener, getActivity());
				}
			}
			
			/**
			 * The payload is a two-element JSON array: the request header, then the bean as the
			 * body.
			 */
			String makeSearchRequestData(BatchSaleBean bean) {
				Collection<Object> requestObject = new ArrayList<Object>();
				requestObject.add(makeRequestHead());
				requestObject.add(makeSearchRequestBody());
				TLog.i("请求数据：----"+(new Gson()).toJson(requestObject));
				return (new Gson()).toJson(requestObject);
			}
			
			/**
			 * Only imei is filled; the code, time, token and transaction id are sent as empty
			 * strings.
			 */
			RequestHeader makeRequestHead() {
				RequestHeader requestHeader = new RequestHeader();
				requestHeader.imei = ((MyApplication) getActivity().getApplicationContext())
						.getImei();
				requestHeader.reqCode = "";
				requestHeader.reqTime = "";
				requestHeader.tokenId = "";
				requestHeader.transactionId = "";
				return requestHeader;
				
			}
			
			/**
			 * This changes the shared bean in place, so the farm key and paging it receives stay
			 * on the object later handed to the next page.
			 */
			BatchSaleBean makeSearchRequestBody(){
				bean.pk_pigfarm = ((MyApplication) getActivity().getApplication()).getPk_pigfarm();
				bean.pageNum = pageNum;
				bean.pageSize = pageSize;
				return bean;
			}
			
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
			 * Closes the dialog before anything else, then drops the reply if the fragment is no
			 * longer attached to an activity.
			 */
			private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					stopProgress();
					if (getActivity() == null) {
						return;
					}
					if (response != null) {
						JSONArray rspJsonArray = null;
						JSONObject headJsonObject = null;
						System.out.println("String str=" + response.toString());
						try {
							// Element 0 is the header and element 1 the body.
							rspJsonArray = new JSONArray(response.toString());
							headJsonObject = rspJsonArray.optJSONObject(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						ResponceHeader head = new Gson().fromJson(
								headJsonObject.toString(), ResponceHeader.class);
						// "0000" is the success code. Any other code shows the server's
						// description and, after reSearch, clears the list by adding an empty list
						// with clear set.
						if (head.getRspCode().equals("0000")) {
							handleRsp(rspJsonArray.optJSONObject(1));
						} else {
							Toast.makeText(getActivity(), head.getRspDesc(),
									Toast.LENGTH_SHORT).show();
							if (isGone) {
								List<BeanZhuanShe> breedList = new ArrayList<BeanZhuanShe>();
								batchedBreedingAdapter.addDatas(breedList, true);
							}
						}
						// Sent in both branches, so the pull-down view always leaves its loading
						// state.
						mUIHandler.sendEmptyMessage(current_did_state);
					}
				}
			};
			
			private Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					stopProgress();
					if (getActivity() == null) {
						return;
					}
					// Lets the shared helper report the Volley error to the user before the paging
					// state is rolled back.
					HandleResponse.handleErroResponse(error, getActivity());
					// Undoes the increment from onMore, so a failed page is not skipped.
					if (current_did_state == WHAT_DID_MORE) {
						pageNum--;
					}
					mUIHandler.sendEmptyMessage(current_did_state);
				}
			};
			
			void handleRsp(JSONObject bodyJsonObject){
				if (bodyJsonObject != null) {
					JSONArray array = bodyJsonObject.optJSONArray("data");
					TLog.i("返回数据：----"+array.toString());
					// Converts the "data" array into BeanZhuanShe rows with Gson.
					List<BeanZhuanShe> ZhuanSheList = new Gson().fromJson(array.toString(),
							new TypeToken<List<BeanZhuanShe>>() {
							}.getType());
					// Rows replace the list unless this is a "more" load. For example, the first
					// load of page 1 replaces the list, and page 2 from onMore is appended.
					boolean isclear = true;
					if (current_did_state != WHAT_DID_MORE) {
						isclear = true;
					} else {
						isclear = false;
					}
					batchedBreedingAdapter.addDatas(ZhuanSheList, isclear);
				}
			}

			/**
			 * Listeners read this when a reply arrives, so it reflects whichever request was
			 * started last.
			 */
			public int current_did_state = WHAT_DID_LOAD_DATA;

			// 按当前状态通知下拉控件
			private Handler mUIHandler = new Handler() {
				// Each code maps to the matching finish call on the pull-down view; codes without
				// a case are ignored.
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
			 * True only after reSearch. onMore clears it so that a failed later page keeps the
			 * rows already shown.
			 */
			Boolean isGone = false;
			@Override
			public void onMore() {
				current_did_state = WHAT_DID_MORE;
				if (!isOnLine()) {
					mUIHandler.sendEmptyMessage(current_did_state);
					return;
				}
				pageNum++;
				isGone = false;
				initSearch();
			}
		}
	}
}
