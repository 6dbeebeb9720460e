/*
 * Queries PSY per district for a date range and shows the result both as a sortable fixed-header
 * table and as a column chart. initView sets the range from the first of the current month to
 * today and searches at once. search checks the network, shows a progress dialog and calls
 * searchPSY on a worker thread. The result is posted to handler, which runs handlerSearch on the
 * main thread and then dismisses the dialog. isSpread and vdef6 are sent with every query, and
 * their setters change the filters used by the next search.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.LeaderSheetAdapter;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.PigFarmType1Dialog;
import com.zenronia.byz.dialog.PigFarmTypeZDDialog;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.ChartBean;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.ListCompareSortUtils;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PsyActivity extends Activity implements View.OnClickListener {
	/**
	 * The worker thread always posts MSG_SEARCH_SUCCESS, even for a null result; handlerSearch
	 * then turns a null or unreadable result into MSG_SEARCH_FAIL.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	private TextView startTimeTextView, endTimeteTextView, tv_title,
			tv_search;
	private LinearLayout startTime, endTime;
	private ColumnChartView chart;
	private ColumnChartData data;
	List<String[]> list = null;
	private LinearLayout chartLayout;
	/**
	 * Both filters start as "1" and are passed unchanged to searchPSY on each search.
	 */
	public String isSpread = "1", vdef6 = "1";
	TableFixHeaders tableFixHeaders;
	private boolean hasAxes = true;
	private boolean hasAxesNames = true;
	/**
	 * Holds each table row's orgId in the same order as the table body, and is rebuilt on every
	 * load and every sort, so row i always maps to orgidlist.get(i).
	 */
	public ArrayList<String> orgidlist = new ArrayList<String>();
	private TextView condition_name, condition_name1;
	int[] tableItemWidth = { 120,120,120 };
	/**
	 * Sort-direction flags indexed by column + 1; each header tap sends the current flag and then
	 * flips it, so a second tap on the same column reverses the order.
	 */
	Boolean[] booleans = { true,true,true,true,true,true };
	private TableBaseDataBean bean = new TableBaseDataBean();
	/**
	 * JSON keys in table column order; when sorting, row cells are rebuilt by reading these keys,
	 * and strs[column + 1] chooses the sort key.
	 */
	String strs[] = { "districtName", "total", "psy" };
	List<String> headList, countList;
	int totalCount;
	public static final int COLOR_BLUE = Color.parseColor("#7ddbf4");
	public static final int COLOR_PINK = Color.parseColor("#fbc5d8");
	public static final int COLOR_ORANGE = Color.parseColor("#fed687");
	public static final int COLOR_YELLOW = Color.parseColor("#e2f074");
	public static final int COLOR_PURPLE = Color.parseColor("#d99cff");
	public static final int COLOR_BROWN = Color.parseColor("#ddc195");
	public static final int COLOR_RED = Color.parseColor("#f10e63");
	public static final int COLOR_GREEN = Color.parseColor("#b693ef");
	public static final int COLOR_COFFEE = Color.parseColor("#ff6633");
	public static final int COLOR_CYAN= Color.parseColor("#008B8B");
	public static final int COLOR_SEAGREEN= Color.parseColor("#54FF9F");
	public static final int COLOR_LIGNTCYAN= Color.parseColor("#7A8B8B");
	public static final int[] COLORS = { COLOR_BLUE, COLOR_PINK, COLOR_ORANGE,
			COLOR_YELLOW, COLOR_PURPLE, COLOR_BROWN, COLOR_RED, COLOR_GREEN,COLOR_COFFEE,COLOR_CYAN,COLOR_SEAGREEN,COLOR_LIGNTCYAN };
	IAccountAnalysis jscl;
	LeaderSheetAdapter baseTableAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.psy_count_show);
        UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onPageEnd uses the same page name as onPageStart in onResume, so the visit time on this
		// screen is recorded between the two calls.
		StatService.onPageEnd(this, "PSY(片区)");		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "PSY(片区)");
	}


	/**
	 * 加载和初始化控件
	 */
	void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("PSY片区报表");
		tv_search = (TextView) findViewById(R.id.tv_search);
		startTime = (LinearLayout) findViewById(R.id.et_start_date);
		endTime = (LinearLayout) findViewById(R.id.et_end_date);
		startTimeTextView = (TextView) findViewById(R.id.tv_start_time);
		endTimeteTextView = (TextView) findViewById(R.id.tv_end_time);
		condition_name = (TextView) findViewById(R.id.condition_name);
		condition_name1 = (TextView) findViewById(R.id.condition_name1);
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// Keeps the year and month parts of today's date and forces the day to 01, so the default
		// range starts on the first of the current month.
		startTimeTextView.setText((curtime.split("-")[0] + "-"
				+ curtime.split("-")[1] + "-01"));
		endTimeteTextView.setText(curtime);
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		condition_name.setOnClickListener(this);
		condition_name1.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);

		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		chartLayout = (LinearLayout) findViewById(R.id.ll_chart);
		chart = (ColumnChartView) findViewById(R.id.chart);

		jscl = new AccountAnalysis();
		// The first search runs right away, so the screen opens with data for the default range.
		search();
	}

	private void generatePieData(List<ChartBean> chartList) {
		// A null or empty list hides the whole chart area rather than drawing empty axes.
		if (chartList == null || chartList.size() < 1) {
			chartLayout.setVisibility(View.GONE);
			return;
		}
		chartLayout.setVisibility(View.VISIBLE);
		// One subcolumn per column, so each district is drawn as a single bar in COLORS[0].
		int numSubcolumns = 1;
		int numColumns = chartList.size();
		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		List<Column> columns = new ArrayList<Column>();
		List<SubcolumnValue> values;

		for (int i = 0; i < numColumns; ++i) {
			values = new ArrayList<SubcolumnValue>();
			for (int j = 0; j < numSubcolumns; ++j) {
				// Values that DataCheckUtil.isFloat rejects are plotted as 0 instead of being
				// passed to parseFloat.
				float tempFloatValue = Float.parseFloat(DataCheckUtil
						.isFloat(chartList.get(i).axisData) ? chartList.get(i).axisData
						: "0");
				SubcolumnValue subcolumnValue = new SubcolumnValue(
						tempFloatValue, COLORS[0]);
				// The label shows the parsed float, so a value of "23" reads as "23.0".
				subcolumnValue.setLabel(String.valueOf(tempFloatValue));
				values.add(subcolumnValue);
			}

			axisValues.add(new AxisValue(i).setLabel(chartList.get(i).axisName));
			// Labels appear only on the bar the user has selected.
			columns.add(new Column(values).setHasLabelsOnlyForSelected(true));
		}
		data = new ColumnChartData(columns);
		// The bottom axis set in this block is replaced further down by xAxis, so only the Y-axis
		// settings made here take effect.
		if (hasAxes) {
			Axis axisY = new Axis();
			Axis axisX = new Axis();
			List<AxisValue> xAxisValues = new ArrayList<AxisValue>();
			if (hasAxesNames) {
				axisY.setName("PSY");
				axisY.setHasLines(true);
				axisY.setTextColor(getResources().getColor(
						R.color.produce_title_text));
				axisX.setTextColor(getResources().getColor(
						R.color.produce_title_text));
				axisX.setHasLines(false);
				axisX.setValues(xAxisValues);
			}
			data.setAxisXBottom(axisX);
			data.setAxisYLeft(axisY);
		} else {
			data.setAxisXBottom(null);
			data.setAxisYLeft(null);
		}
		// Axis value i carries the district name of column i, so each bar is labelled under its
		// own position, with the labels drawn tilted.
		Axis xAxis = new Axis(axisValues);
		xAxis.setHasLines(false);
		xAxis.setHasTiltedLabels(true);
		xAxis.setTextColor(getResources().getColor(R.color.produce_title_text));
		data.setAxisXBottom(xAxis);
		// A fill ratio of 0.5 makes each bar half the width of its slot.
		data.setFillRatio(0.5F);

		chart.setColumnChartData(data);
		chart.setOnValueTouchListener(new ValueTouchListener());
		chart.setValueSelectionEnabled(true);
		chart.setZoomType(ZoomType.HORIZONTAL);
	}

	/**
	 * Both callbacks are empty; a selected bar is shown only through setValueSelectionEnabled and
	 * the selected-only labels.
	 */
	private class ValueTouchListener implements ColumnChartOnValueSelectListener {

		@Override
		public void onValueSelected(int columnIndex, int subcolumnIndex,
				SubcolumnValue value) {
		}

		@Override
		public void onValueDeselected() {
		}

	}

	/**
	 * check the network
	 */
	public boolean isOnLine() {
		boolean isOnline = true;
		// When offline it shows a toast and returns false, so search starts no thread and shows no
		// dialog.
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			isOnline = false;
		}
		return isOnline;
	}

	boolean check() {
		return isOnLine();
	}

	ProgressDialog progressDialog;

	void showSearchLoadingDialog() {
		// The dialog reference is kept so the handler can dismiss it after the result arrives.
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog() {
		// The guard lets the handler call this after every message, including when no dialog is
		// showing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public String getStartTime() {
		return startTimeTextView.getText().toString().trim();
	}

	public String getEndTime() {
		return endTimeteTextView.getText().toString().trim();
	}

	public void search() {
		if (check()) {
			showSearchLoadingDialog();
			// The network call runs off the main thread; all view updates wait until handler
			// delivers the message back on the main thread.
			new Thread(new Runnable() {

				@Override
				public void run() {
					JSONObject result = jscl.searchPSY(PsyActivity.this,
							getStartTime(), getEndTime(), isSpread, vdef6, 1);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * Expects status "1" and a "result" string that parses as a JSON array, where element 0 holds
	 * rspCode and rspDesc and, on rspCode "0000", element 1 holds a "data" array of rows with
	 * districtName, total, psy and orgId.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			String status = result.optString("status");
			if (status.equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result
							.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						// With any code other than "0000", only rspDesc is shown and the table and
						// chart keep their previous content.
						if (success.equals("0000")) {
							JSONObject jsonContent = jsonArray.getJSONObject(1);
							// Both arrays come from the same "data" key, so the table and the
							// chart show the same rows.
							JSONArray jsonArray2 = jsonContent
									.optJSONArray("data");
							JSONArray jsonArray3 = jsonContent
									.optJSONArray("data");
							if (jsonArray3 != null && jsonArray3.length() > 0) {
								List<String> headList = new ArrayList<String>();
								List<String[]> bodyList = new ArrayList<String[]>();
								// Cleared before refilling so the orgIds line up with the new rows
								// rather than with the old ones.
								orgidlist.clear();
								for (int i = 0; i < jsonArray3.length(); i++) {
									JSONObject jsonObjects = jsonArray3
											.optJSONObject(i);
									String psy = jsonObjects.optString("psy");
									String pigfarmnum = jsonObjects
											.optString("total");
									String name = jsonObjects.optString("districtName");
									String[] strs={name,pigfarmnum,psy};
									orgidlist.add(jsonObjects.optString("orgId"));
									bodyList.add(strs);
								}
								// The header order matches each row array: name, farm count, PSY.
								headList.add("片区名称");
								headList.add("猪场数量");
								headList.add("PSY");
								bean.bodyList = bodyList;
								bean.headList = headList;
								if (bodyList != null && bodyList.size() > 0) {// 表格
									tableFixHeaders.setVisibility(View.VISIBLE);
									// A new adapter is built on each successful search with one
									// width per column.
									baseTableAdapter = new LeaderSheetAdapter(
											this, tableItemWidth);
									baseTableAdapter.setlistsort(new LeaderSheetAdapter.listsort() {

										@Override
										public void listsorta(View vv,
												int row, int column) {
											// Sorts the raw data array by the column's key, with
											// the direction passed as the string "true" or
											// "false", and then rebuilds both the row arrays and
											// orgidlist in the sorted order.
											JSONArray jsonArray = ListCompareSortUtils.getCompareResult(
													jsonArray3,
													strs[column + 1].trim(),
													booleans[column+1]+"");
											booleans[column+1]=!booleans[column+1];
											List<String[]> bodyLista = new ArrayList<String[]>();
											orgidlist.clear();
											for (int i = 0; i < jsonArray.length(); i++) {
												JSONObject jsonObjects = jsonArray
														.optJSONObject(i);
												String[] str = new String[strs.length];
												for (int j = 0; j < strs.length; j++) {
													str[j] = jsonObjects
															.optString(strs[j]);
												}
												orgidlist.add(jsonObjects.optString("orgId"));
												bodyLista.add(str);
											}
											bean.bodyList = bodyLista;
											// Only bodyList is replaced; the header list from the
											// original load is reused in the same bean.
											baseTableAdapter.addData(bean);
										}
									});
									tableFixHeaders
											.setAdapter(baseTableAdapter);
									// Rows are loaded after the adapter is attached to the table.
									baseTableAdapter.addData(bean);
								} else {
									tableFixHeaders.setVisibility(View.GONE);
								}
							} else {
								tableFixHeaders.setVisibility(View.GONE);
							}
							if (jsonArray2 != null && jsonArray2.length() > 0) {
								List<ChartBean> chartList = new ArrayList<ChartBean>();
								for (int i = 0; i < jsonArray2.length(); i++) {
									ChartBean chartBean = new ChartBean();
									JSONObject chartJson = jsonArray2
											.optJSONObject(i);
									chartBean.axisData = chartJson.optString("psy");
									chartBean.axisName = chartJson
											.optString("districtName");
									chartList.add(chartBean);
								}
								generatePieData(chartList);
							} else {
								if (chartLayout != null) {
									chartLayout.setVisibility(View.GONE);
								}
								// Without chart rows the chart is hidden and rspDesc is shown as a
								// message.
								ToastUtil.showToast(this, rspDesc);
							}
						} else {
							ToastUtil.showToast(this, rspDesc);
						}
					} else {
						// Queued to handler, which hides the table and chart, shows a failure
						// toast and dismisses the progress dialog.
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e1) {
					// A malformed result string, or a missing element 0 or 1, ends up here as a
					// failure.
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e1.printStackTrace();
				}
			} else {
				if (chartLayout != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				chartLayout.setVisibility(View.GONE);
				// When status is not "1", the "result" field itself is shown as the error text.
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	/**
	 * Created with the no-argument constructor during activity construction, so it handles
	 * messages on the main thread; each message, whatever its type, ends by dismissing the loading
	 * dialog.
	 */
	private Handler handler = new Handler() {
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
				chartLayout.setVisibility(View.GONE);
				ToastUtil.showToast(PsyActivity.this, "查询失败!");
				break;
			default:
				break;
			}
			hideSearchLoadingDialog();
		}
	};

	public void back(View view) {
		finish();
	}

	public void setisSpread(String id) {
		isSpread = id;
	}

	public void setVdef6(String mvdef6) {
		vdef6 = mvdef6;
	}

	/**
	 * Makes the dialog full width and content height, centres it, and lets a touch outside close
	 * it.
	 */
	void showDialog(Dialog dialog) {
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		dialogWindow.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			search();
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.condition_name:
			// The dialogs receive the condition TextView so they can show the chosen option there.
			PigFarmType1Dialog ycjcfPigpenDialog = new PigFarmType1Dialog(this,
					R.style.myDialog, condition_name);
			showDialog(ycjcfPigpenDialog);

			break;
		case R.id.condition_name1:
			PigFarmTypeZDDialog pigFarmTypeZDDialog = new PigFarmTypeZDDialog(
					this, R.style.myDialog, condition_name1);
			showDialog(pigFarmTypeZDDialog);

			break;
		case R.id.et_start_date:
			// CalendarDialog writes the picked date into the given TextView; the new range is used
			// only on the next search.
			CalendarDialog.openTimeDialog(startTimeTextView, this);
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView, this);
			break;
		case R.id.ib_home:
			Intent intent = new Intent(this, LeaderInterfaceActivity.class);
			// CLEAR_TOP together with SINGLE_TOP returns to an existing LeaderInterfaceActivity in
			// the stack and removes the screens above it, instead of starting a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
			break;
		}
	}
}
