/*
 * Shows a table of sow non-productive days broken down by subsidiary, one row per subsidiary.
 * onCreate calls initView, which reads the Intent extras and calls search. search runs the query
 * on a worker thread and posts the JSON to handler, which calls handlerSearch on the main thread.
 * handlerSearch parses the rows into the shared bean and orgidlist and attaches a
 * LeaderSheetAdapter. The adapter's sort callback re-sorts the same rows, flips that column's
 * direction in booleans and refreshes the table. The destroyed flag and onDestroy stop results
 * that arrive after the screen closes from touching views.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.LeaderSheetAdapter;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.ChartBean;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.ListCompareSortUtils;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.SubcolumnValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//母猪非生产天数分子公司报表
public class MzfscAreaActivity extends Activity implements View.OnClickListener {

	/**
	 * Values for Message.what that search and handlerSearch send to handler; handler uses them to
	 * choose between rendering the rows and showing the failure toast.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	ProgressDialog progressDialog;
	/**
	 * Set in onDestroy and checked first in handleMessage, so a result that arrives after the
	 * activity is gone is dropped instead of touching views.
	 */
	private boolean destroyed = false;

	public static final int COLOR_BLUE = Color.parseColor("#7ddbf4");
	public static final int COLOR_PINK = Color.parseColor("#fbc5d8");
	public static final int COLOR_ORANGE = Color.parseColor("#fed687");
	public static final int COLOR_YELLOW = Color.parseColor("#e2f074");
	public static final int COLOR_PURPLE = Color.parseColor("#d99cff");
	public static final int COLOR_BROWN = Color.parseColor("#ddc195");
	public static final int COLOR_RED = Color.parseColor("#f10e63");
	public static final int COLOR_GREEN = Color.parseColor("#b693ef");
	public static final int COLOR_COFFEE = Color.parseColor("#880015");
	public static final int COLOR_CYAN = Color.parseColor("#008B8B");
	public static final int COLOR_SEAGREEN = Color.parseColor("#54FF9F");
	public static final int COLOR_LIGNTCYAN = Color.parseColor("#7A8B8B");

	public static final int COLORS[] = { COLOR_BLUE };
	String year;
	List<String> headList;
	List<String> countList;

	IAccountAnalysis jscl;
	TableFixHeaders tableFixHeaders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.psy_detail_count_show);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	@Override
	protected void onDestroy() {
		// The flag is set before queued messages are removed, so a message the worker thread posts
		// after removeCallbacksAndMessages is still ignored.
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
		hideSearchLoadingDialog();
		progressDialog = null;
		super.onDestroy();
	}

	public String orgid;
	public String isSpread;
	public String vdef6;

	/**
	 * The three extras are passed unchanged to the query on every search; a missing extra arrives
	 * as null.
	 */
	void initView() {
		orgid = getIntent().getStringExtra("orgid");
		isSpread = getIntent().getStringExtra("isSpread");
		vdef6 = getIntent().getStringExtra("vdef6");
		// title
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("母猪非生产天数分子公司报表");
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		jscl = new AccountAnalysis();
		search();

	}

	/**
	 * Shows the no-network toast as a side effect whenever it returns false.
	 */
	public boolean isOnLine() {
		boolean isOnline = true;
		if (!NetworkUtil.checkNetConn(MzfscAreaActivity.this)) {
			isOnline = false;
			ToastUtil.showToast(MzfscAreaActivity.this, "网络未连接,请检查网络配置!");
		}
		return isOnline;
	}

	boolean check() {
		return isOnLine();
	}

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(MzfscAreaActivity.this,
				"正在查询数据,请稍候...");
	}

	/**
	 * Does nothing when no dialog was created or it is already dismissed, so handler and onDestroy
	 * can both call it.
	 */
	void hideSearchLoadingDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * When offline it returns before the dialog is created, so nothing needs hiding. Otherwise the
	 * worker always posts MSG_SEARCH_SUCCESS, even with a null result, and handlerSearch turns a
	 * null into the failure path.
	 */
	public void search() {
		if (!check()) {
			return;
		}
		showSearchLoadingDialog();
		new Thread(new Runnable() {

			@Override
			public void run() {
				JSONObject json = jscl.searchMZFSCDETAIL(MzfscAreaActivity.this,
						orgid, isSpread, vdef6, "1");
				Message msg = handler.obtainMessage();
				msg.obj = json;
				msg.what = MSG_SEARCH_SUCCESS;
				handler.sendMessage(msg);
			}
		}).start();

	}

	List<String[]> list = null;
	List<ChartBean> mchartList = new ArrayList<ChartBean>();

	/**
	 * Holds each row's serviceId at the same index as its row in bean.bodyList; it is cleared and
	 * refilled on every load and every sort so the two stay aligned.
	 */
	public ArrayList<String> orgidlist = new ArrayList<String>();

	LeaderSheetAdapter baseTableAdapter;
	/**
	 * Holds 18 widths, one for each of the 18 headers in headlist and the 18 keys in strs.
	 */
	int[] tableItemWidth = { 100, 100, 100, 100, 100, 100, 100, 100, 100, 100,
			100, 100, 100, 100, 100, 100, 100, 100 };
	String[] headlist = {"分子公司", "平均天数", "断奶配种天数", "断奶配种次数", "断奶未配天数", "断奶未配次数", "返情配种天数", "返情配种次数", "返情未配天数",
			"返情未配次数", "空怀配种天数", "空怀配种次数", "空怀未配天数", "空怀未配次数", "流产配种天数", "流产配种次数", "流产未配天数", "流产未配次数", };


	int totalCount;
	private TableBaseDataBean bean = new TableBaseDataBean();
	/**
	 * The JSON keys, in the same order as the headlist columns: str[j] of each row comes from key
	 * strs[j].
	 */
	String[] strs = new String[] { "serviceName", "days", "weaningDay1", "weaningNum1",
			"weaningDay2", "weaningNum2", "estrusDay1", "estrusNum1",
			"estrusDay2", "estrusNum2", "nonpregnantDay1", "nonpregnantNum1",
			"nonpregnantDay2", "nonpregnantNum2", "miscarryDay1", "miscarryNum1",
			"miscarryDay2", "miscarryNum2" };
	/**
	 * Holds the next sort direction for each column, passed to the sort utility as the string
	 * "true" or "false" and inverted after each sort.
	 */
	Boolean[] booleans = new Boolean[] { true, true, true, true, true, true,
			true, true, true, true, true, true, true, true, true, true,true, true};

	/**
	 * Runs on the main thread. It expects status "1" and a result string holding a JSON array:
	 * element 0 carries rspCode and rspDesc, and element 1 carries data.rows.
	 */
	void handlerSearch(JSONObject json) {

		if (json != null) {
			String status = json.optString("status");
			if (status.equals("1")) {
				try {
					// Throws JSONException when result is not an array or element 1 or data is
					// missing. The catch then posts MSG_SEARCH_FAIL.
					JSONArray array = new JSONArray(json.optString("result"));
					if (array != null) {
						JSONObject resultObject = array.getJSONObject(0);
						String rspCode = resultObject.optString("rspCode");
						String rspDesc = resultObject.optString("rspDesc");
						if (rspCode.equals("0000")) {
							JSONObject obj = array.getJSONObject(1);
							JSONObject data = obj.getJSONObject("data");
							JSONArray jsonArray3 = data.optJSONArray("rows");
							// A missing or empty rows array hides the table and shows no toast.
							if (jsonArray3 != null && jsonArray3.length() > 0) {
								List<String> headList = new ArrayList<String>();
								List<String[]> bodyList = new ArrayList<String[]>();
								orgidlist.clear();
								for (int i = 0; i < jsonArray3.length(); i++) {
									JSONObject obj2 = jsonArray3
											.optJSONObject(i);
									// optString gives "" for any key missing from a row, so every
									// row has all 18 cells.
									String[] str = new String[strs.length];
									for (int j = 0; j < strs.length; j++) {
										str[j] = obj2
												.optString(strs[j]);
									}
									orgidlist.add(obj2.optString("serviceId"));
									bodyList.add(str);
								}

								// Fills the local headList, which shadows the headList field; only
								// bean.headList receives the headers.
								for (int j = 0; j < headlist.length; j++) {
									headList.add(headlist[j]);
								}
								bean.bodyList = bodyList;
								bean.headList = headList;
								if (bodyList != null && bodyList.size() > 0) {
									tableFixHeaders.setVisibility(View.VISIBLE);
									// A new adapter is built on each successful load, along with a
									// new sort callback that holds this load's jsonArray3.
									baseTableAdapter = new LeaderSheetAdapter(
											this,tableItemWidth);
									baseTableAdapter
											.setlistsort(new LeaderSheetAdapter.listsort() {

												@Override
												public void listsorta(
														View view, int row,
														int t) {
													// Always sorts the original jsonArray3 by key strs[t
													// + 1]. For example, when t is 0 the key is "days";
													// the first sort passes "true", then booleans[1]
													// becomes false so the next tap reverses the order.
													JSONArray jsonArray = ListCompareSortUtils
															.getCompareResult(
																	jsonArray3,
																	strs[t + 1]
																			.trim(),
																	booleans[t + 1]
																			+ "");
													booleans[t + 1] = !booleans[t + 1];
													List<String[]> bodyList = new ArrayList<String[]>();
													orgidlist.clear();
													for (int i = 0; i < jsonArray
															.length(); i++) {
														JSONObject obj2 = jsonArray
																.optJSONObject(i);
														String[] str = new String[strs.length];
														for (int j = 0; j < strs.length; j++) {
															str[j] = obj2
																	.optString(strs[j]);
														}
														orgidlist.add(obj2.optString("serviceId"));
														bodyList.add(str);
													}
													// Only bodyList is replaced; the headers stay in
													// bean from the load, and addData redraws with the
													// re-sorted rows.
													bean.bodyList = bodyList;
													baseTableAdapter
															.addData(bean);
												}
											});
									// The adapter is attached before addData pushes the first rows
									// into it.
									tableFixHeaders.setAdapter(baseTableAdapter);
									baseTableAdapter.addData(bean);
								} else {
									tableFixHeaders.setVisibility(View.GONE);
								}
							} else {
								tableFixHeaders.setVisibility(View.GONE);
							}
						} else {
							if(tableFixHeaders!=null){
								tableFixHeaders.setVisibility(View.GONE);
							}
							// A non-"0000" rspCode hides the table and shows the server's rspDesc
							// as the toast text.
							ToastUtil.showToast(MzfscAreaActivity.this, rspDesc);
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e.printStackTrace();
				}
			} else {
				if(tableFixHeaders!=null){
					tableFixHeaders.setVisibility(View.GONE);
				}
				// When status is not "1", the result field itself is shown as the message text.
				String desc = json.optString("result");
				ToastUtil.showToast(MzfscAreaActivity.this, desc);
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}

	}


	/**
	 * Created while the activity is constructed on the main thread, so it runs handleMessage on
	 * that thread. It hides the loading dialog after every message, except when the destroyed flag
	 * makes it return early.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (destroyed) {
				return;
			}
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				// The failure path hides the table so stale rows from an earlier load are not left
				// visible.
				if(tableFixHeaders!=null){
					tableFixHeaders.setVisibility(View.GONE);
				}
				ToastUtil.showToast(MzfscAreaActivity.this, "查询失败!");
				break;

			}
			hideSearchLoadingDialog();
		}
	};

	@Override
	@SuppressLint("InlinedApi")
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tv_search:
			search();
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_home:
			// 首页
			Intent j = new Intent(MzfscAreaActivity.this,
					LeaderInterfaceActivity.class);
			// CLEAR_TOP with SINGLE_TOP returns to an existing LeaderInterfaceActivity in the task
			// instead of stacking a new copy, and finish removes this screen.
			j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			j.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(j);
			finish();
			break;
		}
	}

	/**
	 * Ends the screen the same way as the ib_back button.
	 */
	public void back(View view) {
		finish();
	}

	/**
	 * Makes the dialog full width with content height, centered, and closable by a touch outside,
	 * before it is shown.
	 */
	void showDialog(Dialog dialog) {
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		window.setAttributes(lp);
		dialog.show();
	}

	private class ValueTouchListener implements ColumnChartOnValueSelectListener {

		public void onValueSelected(int columnIndex, int subcolumnIndex,
				SubcolumnValue value) {
			
		}

		public void onValueDeselected() {
			
		}

	}

}
