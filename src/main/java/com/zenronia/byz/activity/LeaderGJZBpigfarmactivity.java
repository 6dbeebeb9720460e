/*
 * Shows a table of breeding and survival figures for each pig farm, for the organisation, date
 * range and flags passed in the starting intent. initView reads the extras and calls search.
 * search checks the network, shows a progress dialog and runs the remote query on a new thread.
 * The reply reaches the main thread through handler, which passes it to handlerSearch and then
 * closes the dialog. handlerSearch turns the reply into ten-column rows for LeaderSheetAdapter and
 * installs a sort callback that rebuilds the rows when a header is tapped; failed queries hide the
 * table and show a toast.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.LeaderSheetAdapter;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.ListCompareSortUtils;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderGJZBpigfarmactivity extends Activity implements
		View.OnClickListener {

	BaseDataInfo mBaseDataInfo = new BaseDataInfo();

	/**
	 * Created in initView just before search runs; the worker thread in search calls it, so it
	 * must exist before any search.
	 */
	IAccountAnalysis jscl;

	/**
	 * These five query parameters are copied from intent extras of the same names; a missing extra
	 * stays null and is passed to the query as null.
	 */
	public String orgid;
	public String begin;
	public String end;
	public String isSpread;
	public String vdef6;

	TableFixHeaders tableFixHeaders;
	ProgressDialog progressDialog;

	LeaderSheetAdapter leaderSheetAdapter;
	/**
	 * The worker thread only ever posts MSG_SEARCH_SUCCESS, even when the reply is null;
	 * MSG_SEARCH_FAIL is posted from handlerSearch for a null reply or a parse error.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	EditText tv_pigstate;
	String totalid;
	int totalCount;
	/**
	 * Cleared and refilled whenever rows are built or re-sorted, so entry i is the orgId of
	 * bodyList row i.
	 */
	public ArrayList<String> orgidlist = new ArrayList<String>();
	/**
	 * One width per column, ten in all, handed to LeaderSheetAdapter.
	 */
	int[] tableItemWidth = new int[] { 100, 100, 100, 100, 100, 100, 100, 100,
			100, 100 };

	String pk = "";

	// sort direction per column, one entry for each key in strs
	Boolean[] booleans = new Boolean[] { true, true, true, true, true, true,
			true, true, true, true };

	List<String> headList;
	List<String> countList;

	private TableBaseDataBean bean = new TableBaseDataBean();

	// sort keys, in the same order as the table columns
	String[] strs = new String[] { "cname", "psy", "msy", "qualifiedChild",
			"deliveryNumber", "breedingNumber", "farrowingRate",
			"survivalRate", "conservationRate", "fatteningRate" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.psy_detail_count_show);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	void initView() {
		orgid = getIntent().getStringExtra("orgid");
		begin = getIntent().getStringExtra("begin");
		end = getIntent().getStringExtra("end");
		isSpread = getIntent().getStringExtra("isSpread");
		vdef6 = getIntent().getStringExtra("vdef6");

		TextView center_title = (TextView) findViewById(R.id.tv_title);
		center_title.setText("关键指标猪场");
		ImageButton ib_back = (ImageButton) findViewById(R.id.ib_back);
		ImageButton ib_home = (ImageButton) findViewById(R.id.ib_home);
		ib_back.setOnClickListener(this);
		ib_home.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);

		jscl = new AccountAnalysis();

		search();
	}

	/**
	 * Returns false and shows a toast when NetworkUtil reports no connection, otherwise true.
	 */
	public boolean isOnLine() {
		boolean flag = true;
		if (!NetworkUtil.checkNetConn(LeaderGJZBpigfarmactivity.this)) {
			ToastUtil.showToast(LeaderGJZBpigfarmactivity.this, "网络未连接,请检查网络配置!");
			flag = false;
		}
		return flag;
	}

	boolean check() {

		if (!isOnLine()) {
			return false;
		}
		return true;
	}

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog() {
		// The guard lets this run more than once: after a failure the dialog is already closed
		// when the later MSG_SEARCH_FAIL arrives.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

	}

	public void search() {
		if (!check()) {

			// Without a connection no dialog opens and nothing is queried.
			return;
		}
		showSearchLoadingDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The call returns the reply directly, so it runs on this worker thread and never
				// on the main thread.
				JSONObject jsonObject = jscl.searchLDGJZBDETAIL(
						LeaderGJZBpigfarmactivity.this, orgid, begin, end,
						isSpread, vdef6, 3);
				// The reply may be null; handlerSearch, not this thread, decides whether it counts
				// as a failure.
				Message msg = handler.obtainMessage();
				msg.obj = jsonObject;
				msg.what = MSG_SEARCH_SUCCESS;
				handler.sendMessage(msg);

			}
		}).start();
	}

	/**
	 * Built during field initialisation on the main thread, so handleMessage runs there and may
	 * touch views.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:

				handlerSearch((JSONObject) msg.obj);
				break;

			case MSG_SEARCH_FAIL:

				if (tableFixHeaders != null) {

					tableFixHeaders.setVisibility(View.GONE);

				}

				ToastUtil.showToast(LeaderGJZBpigfarmactivity.this, "查询失败!");
				break;

			default:
				break;
			}
			// Runs for either message, so the dialog closes once the reply has been handled.
			hideSearchLoadingDialog();
		}

	};

	/**
	 * Expects status "1" and a result string holding a JSON array: element 0 carries rspCode and
	 * rspDesc, and when rspCode is "0000" element 1 carries the data array of farm objects. Any
	 * other status shows result as the error text.
	 */
	void handlerSearch(JSONObject jsonObject) {
		if (jsonObject != null) {
			String status = jsonObject.optString("status");
			if (status.equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(
							jsonObject.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObjectpigfarm = jsonArray
								.getJSONObject(0);
						String _rspcode = jsonObjectpigfarm
								.optString("rspCode");
						String _rspdesc = jsonObjectpigfarm
								.optString("rspDesc");
						if (_rspcode.equals("0000")) {
							JSONObject jsonObjecttemp = jsonArray
									.getJSONObject(1);
							jsonObjecttemp.optJSONArray("data");
							// Final because the sort callback below reads this unsorted array on
							// every tap.
							final JSONArray jsonArraytemp = jsonObjecttemp
									.optJSONArray("data");
							// A missing or empty data array changes nothing on screen and shows no
							// message.
							if (jsonArraytemp != null
									&& jsonArraytemp.length() > 0) {
								List<String[]> bodyList = new ArrayList<String[]>();
								List<String> titlea = new ArrayList<String>();
								orgidlist.clear();
								for (int i = 0; i < jsonArraytemp.length(); i++) {
									JSONObject jsonObjects = jsonArraytemp
											.optJSONObject(i);
									String pigfarm = jsonObjects
											.optString("cname");
									String psy = jsonObjects
											.optString("qualifiedChild");
									String msy = jsonObjects
											.optString("deliveryNumber");
									String cType = jsonObjects
											.optString("breedingNumber");
									String ousidePrice = jsonObjects
											.optString("psy");
									String msypryi = jsonObjects
											.optString("msy");
									// The four rates get a percent sign only for display; sorting
									// works on the raw values in the JSON.
									String cp = jsonObjects
											.optString("farrowingRate") + "%";
									String sngcrkl = jsonObjects
											.optString("survivalRate") + "%";
									String fqgcfsl = jsonObjects
											.optString("conservationRate")
											+ "%";
									String totlw = jsonObjects
											.optString("fatteningRate") + "%";

									// Cells follow the key order of the field strs (cname, psy,
									// msy, qualifiedChild, ...), whatever the local names; the
									// sort callback relies on that match.
									String[] strs = new String[] { pigfarm,
											ousidePrice, msypryi, psy, msy,
											cType, cp, sngcrkl, fqgcfsl, totlw };

									orgidlist
											.add(jsonObjects.optString("orgId"));
									bodyList.add(strs);
								}

								// Ten headers, in the same order as the keys in strs.
								titlea.add("猪场名称");
								titlea.add("PSY");
								titlea.add("MSY");
								titlea.add("胎产合格仔");
								titlea.add("分娩数");
								titlea.add("配种数");
								titlea.add("配种分娩率");
								titlea.add("产房成活率");
								titlea.add("保育成活率");
								titlea.add("育肥成活率");

								bean.bodyList = bodyList;
								bean.headList = titlea;

								if (bodyList != null && bodyList.size() > 0) {
									tableFixHeaders.setVisibility(View.VISIBLE);
									leaderSheetAdapter = new LeaderSheetAdapter(
											LeaderGJZBpigfarmactivity.this,
											tableItemWidth);
									// Each tap sorts the unsorted data array, not the rows on
									// screen, by the key strs[column + 1] in the direction
									// booleans[column + 1]. For example, column 0 picks "psy" and
									// the first tap passes "true".
									leaderSheetAdapter
											.setlistsort(new LeaderSheetAdapter.listsort() {
												@Override
												public void listsorta(View v,
														int cow, int column) {

													// Here strs still means the field, because the row
													// array named strs is declared further down in the
													// loop.
													JSONArray jsonArraytemp1 = ListCompareSortUtils
															.getCompareResult(
																	jsonArraytemp,
																	strs[column + 1]
																			.trim(),
																	booleans[column + 1]
																			+ "");
													// Flipping after the sort makes the next tap on the
													// same column reverse the order; each column keeps
													// its own direction.
													booleans[column + 1] = !booleans[column + 1];
													List<String[]> bodyListss = new ArrayList<String[]>();
													orgidlist.clear();
													for (int i = 0; i < jsonArraytemp1
															.length(); i++) {
														JSONObject jsonObjects = jsonArraytemp1
																.optJSONObject(i);
														String pigfarm = jsonObjects
																.optString("cname");
														String psy = jsonObjects
																.optString("qualifiedChild");
														String msy = jsonObjects
																.optString("deliveryNumber");
														String cType = jsonObjects
																.optString("breedingNumber");
														String ousidePrice = jsonObjects
																.optString("psy");
														String msypryi = jsonObjects
																.optString("msy");
														String cp = jsonObjects
																.optString("farrowingRate")
																+ "%";
														String sngcrkl = jsonObjects
																.optString("survivalRate")
																+ "%";
														String fqgcfsl = jsonObjects
																.optString("conservationRate")
																+ "%";
														String totlw = jsonObjects
																.optString("fatteningRate")
																+ "%";

														String[] strs = new String[] {
																pigfarm,
																ousidePrice,
																msypryi, psy,
																msy, cType, cp,
																sngcrkl, fqgcfsl,
																totlw };
														orgidlist
																.add(jsonObjects
																		.optString("orgId"));
														bodyListss.add(strs);

													}
													// Only the body rows change; the headers stay from
													// the first build.
													bean.bodyList = bodyListss;
													leaderSheetAdapter
															.addData(bean);

												}
											});

									tableFixHeaders.setAdapter(leaderSheetAdapter);

									leaderSheetAdapter.addData(bean);

								} else {
									tableFixHeaders.setVisibility(View.GONE);
								}
							}

						} else {
							// Any rspCode other than "0000" uses the server's rspDesc as the toast
							// text.
							if (tableFixHeaders != null) {
								tableFixHeaders.setVisibility(View.GONE);
							}
							ToastUtil.showToast(
									LeaderGJZBpigfarmactivity.this, _rspdesc);
						}

					}

					else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					// Parse errors take the same route as a null reply: the table is hidden and a
					// failure toast shown.
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e.printStackTrace();
				}
			} else {
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				String errorDesc = jsonObject.optString("result");
				ToastUtil.showToast(LeaderGJZBpigfarmactivity.this, errorDesc);

			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	public void back(View v) {
		finish();
	}

	public void setisSpread(String isSpread) {
		this.isSpread = isSpread;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		case R.id.ib_back:
			   finish();
		     break;

		case R.id.ib_home:
			
               // CLEAR_TOP together with SINGLE_TOP returns to an existing LeaderInterfaceActivity
               // in this task, closing the screens above it, instead of stacking a new copy.
               Intent intent = new Intent(this, LeaderInterfaceActivity.class);
			   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			   intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	           startActivity(intent);
	           finish();
			break;
		
		}
	}

	/**
	 * Sets the window to full width and content height, centres it and lets a touch outside close
	 * it, all before show.
	 */
	void showDialog(Dialog d_yzm) {
		Window dialogWindow = d_yzm.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT); // 宽度全屏
		dialogWindow.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;
		d_yzm.setCanceledOnTouchOutside(true);
		dialogWindow.setAttributes(lp);
		d_yzm.show();
	}

}
