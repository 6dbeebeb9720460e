/*
 * Queries a report for a date range and shows it three ways: a fixed-header table, a column chart,
 * and a grid that gets the same entries as the chart. initView builds the views and sets the
 * default range to the first day of the current month through today, then runs search at once. The
 * search button runs it again. search calls the IAccountAnalysis query on a worker thread and
 * passes the JSON to the main-thread handler. The handler calls handlerSearch, which either fills
 * the table and chart or hides both and shows a toast. After every message, the handler dismisses
 * the progress dialog.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.FamilyAdapter;
import com.zenronia.byz.adapter.ReportAnalyseItemAdapter;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.ChartBean;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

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

public class BthnoDieTextActivity extends Activity implements View.OnClickListener {
	private GridView mygridview;
	private ReportAnalyseItemAdapter gridadapter;
	private RelativeLayout startTime, endTime;
	private TextView startTimeTextView, endTimeteTextView;
	/**
	 * Query backend used by search. initView creates it before the first search, so search must
	 * not run before initView.
	 */
	IAccountAnalysis jscl;
	/**
	 * Set by showSearchLoadingDialog and dismissed by the handler once a message arrives.
	 */
	ProgressDialog progressDialog;
	TextView searchButton;
	TableFixHeaders tableFixHeaders;
	FamilyAdapter baseTableAdapter;
	/**
	 * Handler message codes. search always sends MSG_SEARCH_SUCCESS with the JSON in obj, even
	 * when it is null. handlerSearch turns a null result, a JSONException or a missing array into
	 * MSG_SEARCH_FAIL.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	int totalCount;
	List<String> headList;
	List<String> countList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bthno_die_count_show);
		initView();
	}

	/**
	 * 初始化视图
	 */
	void initView() {
		mygridview = ((GridView) findViewById(R.id.mygridview));
		gridadapter = new ReportAnalyseItemAdapter(this);
		mygridview.setAdapter(gridadapter);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(getResources().getString(R.string.title_batchpig_die));
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		searchButton = (TextView) findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		startTime = (RelativeLayout) findViewById(R.id.et_start_date);
		endTime = (RelativeLayout) findViewById(R.id.et_end_date);
		startTimeTextView = (TextView) findViewById(R.id.tv_start_time);
		endTimeteTextView = (TextView) findViewById(R.id.tv_end_time);
		// The timestamp is split on "-" into year and month, and the start is rebuilt as
		// year-month-01. The end shows the full current date.
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		startTimeTextView
				.setText(curtime.split("-")[0] + "-" + curtime.split("-")[1]
						+ "-01");
		endTimeteTextView.setText(curtime);
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		chartLayout = (LinearLayout) findViewById(R.id.ll_chart);
		chart = (ColumnChartView) findViewById(R.id.chart);
		jscl = new AccountAnalysis();
		// The first search runs only after jscl and every view the handler touches have been
		// assigned.
		search();

	}

	private ColumnChartData data;
	private LinearLayout chartLayout;
	
	private ColumnChartView chart;

	/**
	 * Column widths handed to FamilyAdapter: twelve entries, each 100.
	 */
	int[] tableItemWidth = new int[] { 100, 100, 100, 100, 100, 100,
			100, 100, 100, 100, 100, 100 };

	List<String[]> list = null;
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
	/**
	 * Palette indexed by column position in generatePieData as COLORS[i % 12]. Index 12, the
	 * thirteenth column, wraps back to the first colour.
	 */
	public static final int[] COLORS = { COLOR_BLUE, COLOR_PINK, COLOR_ORANGE,
			COLOR_YELLOW, COLOR_PURPLE, COLOR_BROWN, COLOR_RED, COLOR_GREEN,
			COLOR_COFFEE, COLOR_CYAN, COLOR_SEAGREEN, COLOR_LIGNTCYAN };
	private static final int DEFAULT_DATA = 0;
	private static final int SUBCOLUMNS_DATA = 1;
	private static final int STACKED_DATA = 2;
	private static final int NEGATIVE_SUBCOLUMNS_DATA = 3;
	private static final int NEGATIVE_STACKED_DATA = 4;
	List<ChartBean> mchartList = new ArrayList<ChartBean>();
	private boolean hasAxes = true;
	private boolean hasAxesNames = true;
	private boolean hasCenterText1 = false;
	private boolean hasCenterText2 = false;
	private boolean hasLabelForSelected = false;
	/**
	 * Builds a column chart with one single-value column per entry, and also feeds the list to the
	 * grid. A null or empty list hides the chart layout and returns before the grid is touched.
	 */
	private void generatePieData(List<ChartBean> chartList) {
		if (chartList == null||chartList.size()<1) {
			chartLayout.setVisibility(View.GONE);
			return;
		}

		chartLayout.setVisibility(View.VISIBLE);
		int numSubcolumns = 1;
		int numColumns = chartList.size();
		// The grid is filled from the same list before the chart is built.
		gridadapter.addDatas(chartList,true);
		List<AxisValue> axisValues = new ArrayList<>();
		List<Column> columns = new ArrayList<>();
		List<SubcolumnValue> values;
		for (int i = 0; i < numColumns; ++i) {
			values = new ArrayList<>();
			for (int j = 0; j < numSubcolumns; ++j) {
				// A value that fails isFloat is charted as 0 instead of letting parseFloat throw.
				float tempFloatValue = Float.parseFloat(DataCheckUtil.isFloat(chartList.get(i).axisData) ? chartList.get(i).axisData
						: "0");
				SubcolumnValue subcolumnValue=new SubcolumnValue(
						tempFloatValue,
						COLORS[i % COLORS.length]);
				// The label is the float form, so a count of "12" reads "12.0". Columns show
				// labels only when selected.
				subcolumnValue.setLabel(String.valueOf(tempFloatValue));
				values.add(subcolumnValue);
			}
			// X axis value i carries entry i's axisName, so each label sits under its own column.
			axisValues.add(new AxisValue(i).setLabel(
					chartList.get(i).axisName));
			columns.add(new Column(values)
					.setHasLabelsOnlyForSelected(true));
		}
		data = new ColumnChartData(columns);
		// Both axis flags are true as declared, so the named and coloured axes below are always
		// used.
		if (hasAxes) {
			Axis axisY = new Axis();
			Axis axisX = new Axis();
			List<AxisValue> xAxisValues = new ArrayList<>();
			if (hasAxesNames) {
				axisY.setName("头数");
				axisY.setHasLines(true);
				axisY.setTextColor(getResources().getColor(R.color.produce_title_text));
				axisX.setTextColor(getResources().getColor(R.color.produce_title_text));
				axisX.setHasLines(false);
			    // The category names reach the bottom axis only through this branch.
			    axisX.setValues(axisValues);

			}
			data.setAxisXBottom(axisX);
			data.setAxisYLeft(axisY);
		} else {
			data.setAxisXBottom(null);
			data.setAxisYLeft(null);
		}
		// A fill ratio of 0.5 narrows each column to half of its slot.
		data.setFillRatio(0.5f);
		chart.setColumnChartData(data);
		chart.setOnValueTouchListener(new ValueTouchListener());
		// Selection must stay enabled for the labels-only-for-selected setting to show any label.
		chart.setValueSelectionEnabled(true);
		chart.setZoomType(ZoomType.HORIZONTAL);
	}

	private class ValueTouchListener implements ColumnChartOnValueSelectListener {

		@Override
		public void onValueSelected(int columnIndex, int subcolumnIndex,
				SubcolumnValue value) {
		}

		@Override
		public void onValueDeselected() {
		}

	}

	// 判断网络是否可用
	public boolean isOnLine() {
		// Shows a toast and returns false when NetworkUtil reports no connection.
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	// 检查网络
	boolean check() {
		// The only precondition search checks before starting a query.
		if (!isOnLine())
			return false;
		return true;
	}

	// 显示进度条
	void showSearchLoadingDialog() {
		// The dialog reference is kept so hideSearchLoadingDialog can dismiss it later.
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}

	// 隐藏进度条
	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * The date range is read back from the trimmed text on screen, which initView and the date
	 * pickers set.
	 */
	String getStartTime() {
		return startTimeTextView.getText().toString().trim();
	}

	String getEndTime() {
		return endTimeteTextView.getText().toString().trim();
	}

	// 查询
	public void search() {
		// Nothing happens without a network connection. Otherwise the blocking query runs on a new
		// thread, and its result is handed to the handler so that all view changes happen on the
		// main thread.
		if (check()) {
			showSearchLoadingDialog();
			new Thread(new Runnable() {

				@Override
				public void run() {
					JSONObject result = jscl.searchBthnoDie(getStartTime(),
							getEndTime(), BthnoDieTextActivity.this);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();

		}
	}

	// 查询输出
	void handlerSearch(JSONObject result) {
		// Expected shape: status "1" and a "result" string holding a JSON array. Element 0 has
		// rspCode and rspDesc, and element 1 has chartList, bodyList and headList. Any other
		// status hides the table and chart and shows the "result" text as a toast.
		if (result != null) {
			String status = result.optString("status");
			if (status.equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result
							.optString("result"));
					if (jsonArray != null) {
						// Element 0 carries the response code, and only "0000" makes the code read
						// element 1.
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONObject jsonContent = jsonArray.getJSONObject(1);
							JSONArray jsonArray2 = jsonContent.optJSONArray("chartList");
							JSONArray jsonArray3 = jsonContent.optJSONArray("bodyList");
							String headJson = jsonContent.optString("headList");
							if (jsonArray3 != null&&headJson!=null) {
								// This local headList shadows the field of the same name, and only
								// the local one reaches the table.
								List<String> headList = new ArrayList<String>();
								List<String[]> bodyList = new ArrayList<String[]>();
								for (int i = 0; i < jsonArray3.length(); i++) {
									JSONObject jsonObjects = jsonArray3
											.optJSONObject(i);
									String bodyStr = jsonObjects
											.optString("bodyName");
									// Each bodyName is one comma-separated row. The limit -1 keeps
									// trailing empty cells, so "a,," gives three cells, while a
									// row with no comma is dropped.
									if (bodyStr.indexOf(",") != -1) {
										bodyList.add(bodyStr.split(",", -1));
									}
								}
								// Headers are split without a limit, so trailing empty names are
								// dropped. A header string with no comma leaves the list empty.
								if (headJson.indexOf(",")!=-1) {
									String []heads=headJson.split(",");
									for (int i = 0; i < heads.length; i++) {
										headList.add(heads[i]);
									}
								}
								TableBaseDataBean bean = new TableBaseDataBean();
								bean.bodyList = bodyList;
								bean.headList = headList;
								// The table is shown only when at least one row parsed, and each
								// search builds a fresh FamilyAdapter.
								if (bodyList!=null&&bodyList.size()>0) {
									tableFixHeaders.setVisibility(View.VISIBLE);
									baseTableAdapter = new FamilyAdapter(this,tableItemWidth);
									tableFixHeaders.setAdapter(baseTableAdapter);
									baseTableAdapter.addData(bean);
								} else {
									tableFixHeaders.setVisibility(View.GONE);
								}
							}
							if (jsonArray2 != null) {
								List<ChartBean> chartList = new ArrayList<ChartBean>();
								for (int i = 0; i < jsonArray2.length(); i++) {
									ChartBean chartBean = new ChartBean();
									JSONObject chartJson = jsonArray2
											.optJSONObject(i);
									chartBean.axisData = chartJson
											.optString("count");
									chartBean.axisName = chartJson
											.optString("type");
									// Entries whose count is empty or not a float are skipped. For
									// example, a count of "" drops that type from both the chart
									// and the grid.
									if (!TextUtils.isEmpty(chartBean.axisData)
											&& DataCheckUtil
													.isFloat(chartBean.axisData)) {
										chartList.add(chartBean);
									}
								}
								// If filtering left nothing, this call hides the chart layout.
								generatePieData(chartList);
							}
						}
						else{
							// Any code other than "0000" clears both views and shows rspDesc.
							if (tableFixHeaders != null)
								tableFixHeaders.setVisibility(View.GONE);
						    chartLayout.setVisibility(View.GONE);
						    ToastUtil.showToast(this,rspDesc);
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e1) {
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e1.printStackTrace();
				}
			} else {
				if (tableFixHeaders != null)
					tableFixHeaders.setVisibility(View.GONE);
				chartLayout.setVisibility(View.GONE);
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}

	}

	// 返回
	public void back(View view) {
		finish();
	}

	/**
	 * The handler is created on the main thread as a field initializer, so handleMessage runs
	 * there. Every message ends with the progress dialog dismissed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;
			// Hides any earlier results so old data does not stay on screen beside the failure
			// toast.
			case MSG_SEARCH_FAIL:
				if (tableFixHeaders != null)
					tableFixHeaders.setVisibility(View.GONE);
				chartLayout.setVisibility(View.GONE);
				ToastUtil.showToast(BthnoDieTextActivity.this, "查询失败!");
				break;
			}
			hideSearchLoadingDialog();
		};
	};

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
		case R.id.et_start_date:
			// The picker is given the TextView that getStartTime and getEndTime read on the next
			// search.
			CalendarDialog.openTimeDialog(startTimeTextView,this);
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView,this);
			break;
		// Opens MainActivity and closes this screen.
		case R.id.ib_home:
			Intent intent = new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}

}
