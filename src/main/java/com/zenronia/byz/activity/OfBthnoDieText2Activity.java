/*
 * Loads a count report for a date range and shows it as a frozen-header table, a column chart and
 * a grid of the same chart entries. The start date defaults to the first day of the current month
 * and the end date to today. Each query runs on a worker thread and posts its JSON result to the
 * handler, which calls handlerSearch on the thread that built the activity. That method fills the
 * table and hands the chart entries to generatePieData. initView must run before search, because
 * search reads the two date views and the jscl field that initView sets up.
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

public class OfBthnoDieText2Activity extends Activity implements
		View.OnClickListener {

	private static final int DEFAULT_DATA = 0;
	private static final int SUBCOLUMNS_DATA = 1;
	private static final int STACKED_DATA = 2;
	private static final int NEGATIVE_SUBCOLUMNS_DATA = 3;
	private static final int NEGATIVE_STACKED_DATA = 4;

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
	 * Column i takes COLORS[i % COLORS.length], so with twelve entries the column at index 12
	 * wraps back to the first color.
	 */
	public static final int[] COLORS = { COLOR_BLUE, COLOR_PINK, COLOR_ORANGE,
			COLOR_YELLOW, COLOR_PURPLE, COLOR_BROWN, COLOR_RED, COLOR_GREEN,
			COLOR_COFFEE, COLOR_CYAN, COLOR_SEAGREEN, COLOR_LIGNTCYAN };

	private RelativeLayout startTime;
	private RelativeLayout endTime;
	private TextView startTimeTextView;// 开始时间
	private TextView endTimeteTextView;// 结束时间
	TextView searchButton;// 搜索
	ProgressDialog progressDialog;// 加载框

	TableFixHeaders tableFixHeaders;
	private LinearLayout chartLayout;

	List<String> headList;// 表头数据
	List<String> countList;
	/**
	 * A SUCCESS message carries the raw result in msg.obj even when it is null, and handlerSearch
	 * decides whether it failed; FAIL carries nothing and only hides the table and shows a toast.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	int totalCount;// 头数

	List<String[]> list = null;
	List<ChartBean> mchartList = new ArrayList<ChartBean>();
	private GridView mygridview;
	FamilyAdapter baseTableAdapter;// 表格适配器
	// 柱状图相关
	private ColumnChartView chart;
	private ColumnChartData data;

	private boolean hasAxes = true;
	private boolean hasAxesNames = true;
	private boolean hasCenterText1 = false;
	private boolean hasCenterText2 = false;
	private boolean hasLabelForSelected = false;

	/**
	 * Twelve column widths of 100 each, passed to every new FamilyAdapter built in handlerSearch.
	 */
	int[] tableItemWidth = new int[] { 100, 100, 100, 100, 100, 100, 100, 100,
			100, 100, 100, 100 };// 表格每列的宽度
	private ReportAnalyseItemAdapter gridadapter;

	/**
	 * Created in initView and then used from the worker thread in search.
	 */
	IAccountAnalysis jscl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bthno_die_count_show);

		initView();
	}

	/**
	 * 初始化控件
	 */
	void initView() {
		mygridview = (GridView) this.findViewById(R.id.mygridview);

		gridadapter = new ReportAnalyseItemAdapter(this);
		mygridview.setAdapter(gridadapter);

		TextView title = (TextView) this.findViewById(R.id.tv_title);// 标题文本
		title.setText(this.getResources().getString(R.string.title_batchpig_die));

		ImageButton backButton = (ImageButton) this.findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) this.findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);// 返回
		homeButton.setOnClickListener(this);// 主页

		searchButton = (TextView) this.findViewById(R.id.tv_search);// 查询
		searchButton.setOnClickListener(this);

		startTime = (RelativeLayout) this.findViewById(R.id.et_start_date);
		endTime = (RelativeLayout) this.findViewById(R.id.et_end_date);
		startTimeTextView = (TextView) this.findViewById(R.id.tv_start_time);// 开始时间
		endTimeteTextView = (TextView) this.findViewById(R.id.tv_end_time);// 结束时间

		// Splitting the "yyyy-MM-dd" stamp on "-" keeps the year and month, so a value YYYY-MM-DD
		// gives a start date of YYYY-MM-01.
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		startTimeTextView.setText(curtime.split("-")[0]+"-"+curtime.split("-")[1]+"-01");
		endTimeteTextView.setText(curtime);

		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);

		tableFixHeaders = (TableFixHeaders) this.findViewById(R.id.table);// 表格
		chartLayout = (LinearLayout) this.findViewById(R.id.ll_chart);// 柱状图布局
		chart = (ColumnChartView) this.findViewById(R.id.chart);// 柱状图

		jscl = new AccountAnalysis();
		// The first query runs at once for the default range; it must come after jscl and the date
		// views are set, since search uses both.
		search();
	}

	/**
	 *  转换图表所需数据
	 * @param chartList
	 */
	@SuppressWarnings("deprecation")
	private void generatePieData(List<ChartBean> chartList) {
		
		// A null or empty list hides the whole chart layout and returns before the grid adapter is
		// updated, so the grid keeps whatever it showed before.
		if (chartList == null || chartList.size()<1) {
			chartLayout.setVisibility(View.GONE);
			return;
		}
		chartLayout.setVisibility(View.VISIBLE);
		int numSubcolumns = 1;
		int numColumns = chartList.size();
		// The grid gets the same entries as the chart, so both list the same items in the same
		// order.
		gridadapter.addDatas(chartList, true);
		// Column can have many subcolumns, here we use 1 so it's like simple
		// column chart.
		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		List<Column> columns = new ArrayList<Column>();

		for (int i = 0; i < numColumns; ++i) {

			List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
			for (int j = 0; j < numSubcolumns; ++j) {
				// A value that fails DataCheckUtil.isFloat is drawn as 0 instead of throwing from
				// parseFloat; handlerSearch already drops such entries, so this only guards other
				// callers.
				float tempFloatValue = Float.parseFloat((DataCheckUtil
						.isFloat(chartList.get(i).axisData) ? chartList.get(i).axisData
						: "0"));
				SubcolumnValue subcolumnValue = new SubcolumnValue(
						tempFloatValue, COLORS[i % COLORS.length]);
				subcolumnValue.setLabel(String.valueOf(tempFloatValue));
				values.add(subcolumnValue);
			}

			// X-axis value i carries the entry's axisName, so it lines up with column i built in
			// the same pass.
			axisValues.add(new AxisValue(i).setLabel(chartList.get(i).axisName));

			// Labels show only on the selected column; chart.setValueSelectionEnabled below keeps
			// that column selected after a touch.
			columns.add(new Column(values).setHasLabelsOnlyForSelected(true));
		}

		data = new ColumnChartData(columns);

		// Both flags are set to true here and never changed in this class, so the axes are always
		// attached with the Y name and the X labels.
		if (hasAxes) {
			Axis axisY = new Axis();
			Axis axisX = new Axis();
			List<AxisValue> xAxisValues = new ArrayList<AxisValue>();
			if (hasAxesNames) {
				axisY.setName("头数");
				axisY.setHasLines(true);
				axisY.setTextColor(getResources().getColor(
						R.color.produce_title_text));
				axisX.setTextColor(getResources().getColor(
						R.color.produce_title_text));
				axisX.setHasLines(false);
				axisX.setValues(axisValues);
			}
			data.setAxisXBottom(axisX);
			data.setAxisYLeft(axisY);
		} else {
			data.setAxisXBottom(null);
			data.setAxisYLeft(null);
		}

		// Each column fills half the width of its slot.
		data.setFillRatio(0.5f);
		
		chart.setColumnChartData(data);
		chart.setOnValueTouchListener(new ValueTouchListener());
		// Set selection mode to keep the selected column highlighted.
		chart.setValueSelectionEnabled(true);
		// Zoom works only along the X axis, so a long list of columns can be zoomed and scrolled
		// sideways while the counts keep their height.
		chart.setZoomType(ZoomType.HORIZONTAL);

	}
	
	/**
	 * 判断网络是否打开
	 * 
	 * @return
	 */
	public boolean isOnLine() {
		boolean isConnected = false;
		// Shows a toast when offline, so callers only need to check the return value.
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
		} else {
			isConnected = true;
		}
		return isConnected;
	}

	/**
	 * 若没有网络连接则不执行查询操作
	 * 
	 * @return
	 */
	boolean check() {
		return isOnLine();
	}

	/**
	 * 加载提示框显示
	 */
	void showSearchLoadingDialog() {
		// A new dialog is made on each search; hideSearchLoadingDialog dismisses only the one
		// stored last.
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}

	/**
	 * 加载提示框隐藏
	 */
	void hideSearchLoadingDialog() {
		// The guard lets the handler call this after every message, even if no dialog is open or
		// it is already dismissed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 统计开始时间
	 * @return
	 */
	String getStartTime() {
		return startTimeTextView.getText().toString().trim();
	}

	/**
	 * 统计结束时间
	 * @return
	 */
	String getEndTime() {
		return endTimeteTextView.getText().toString().trim();
	}
	
	public void search() {
		// When offline, no dialog is shown and no thread starts, so the handler never receives a
		// message.
		if (check()) {
	    	 showSearchLoadingDialog();
			 new Thread(new Runnable() {
					
					@Override
					public void run() {
						// The dates are read when the worker thread runs, not when search is
						// called.
						JSONObject result = jscl.searchBthnoDie(getStartTime(),
								getEndTime(), OfBthnoDieText2Activity.this);
						// SUCCESS is posted whatever jscl returned; a null result is turned into
						// FAIL later in handlerSearch.
						Message msg = handler.obtainMessage();
						msg.obj = result;
						msg.what = MSG_SEARCH_SUCCESS;
						handler.sendMessage(msg);
					}
				}).start();
	    }
	}

	 /**
	  * 请求返回操作
	  * @param result
	  */
	void handlerSearch(JSONObject result) {

		// Expected shape: status "1" with a "result" string holding a JSON array whose element 0
		// has rspCode and rspDesc and whose element 1 has chartList, bodyList and headList.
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
						// "0000" is the only rspCode that leads to drawing data; any other code
						// hides both views and shows rspDesc.
						if (success.equals("0000")) {
							JSONObject jsonContent = jsonArray
									.getJSONObject(1);
							JSONArray jsonArray2 = jsonContent
									.optJSONArray("chartList");// 头数数据

							JSONArray jsonArray3 = jsonContent
									.optJSONArray("bodyList");// 表体数据

							String headJson = jsonContent
									.optString("headList");// 表头文字

							// 表格数据
							if (jsonArray3 != null && headJson != null) {
								List<String> headList = new ArrayList<String>();// 表头数据
								List<String[]> bodyList = new ArrayList<String[]>();// 表体

								for (int i = 0; i < jsonArray3.length(); i++) {

									JSONObject jsonObjects = jsonArray3
											.optJSONObject(i);
									String bodyStr = jsonObjects
											.optString("bodyName");// 表体数据
									// Rows without a comma are dropped; limit -1 keeps trailing
									// empty cells, so "a,b," gives three cells.
									if (bodyStr.indexOf(",") != -1) {
										bodyList.add(bodyStr.split(",", -1));
									}
								}

								// Headers are split without a limit, so trailing empty names are
								// dropped, and a headList with no comma gives an empty header
								// list.
								if (headJson.indexOf(",") != -1) {
									String[] heads = headJson.split(",");// 表头数据
									for (int i = 0; i < heads.length; i++) {
										headList.add(heads[i]);
									}
								}

								TableBaseDataBean bean = new TableBaseDataBean();
								bean.bodyList = bodyList;
								bean.headList = headList;

								// A fresh adapter is built for each result with rows, replacing
								// the previous table; with no rows the table is hidden.
								if (bodyList != null && bodyList.size() > 0) {
									tableFixHeaders.setVisibility(View.VISIBLE);
									baseTableAdapter = new FamilyAdapter(
											this, tableItemWidth);
									tableFixHeaders
											.setAdapter(baseTableAdapter);
									baseTableAdapter.addData(bean);
								} else {
									tableFixHeaders.setVisibility(View.GONE);
								}
							}

							if (jsonArray2 != null) {
								List<ChartBean> chartList = new ArrayList<ChartBean>(); // 头数数据
								for (int i = 0; i < jsonArray2.length(); i++) {

									ChartBean chartBean = new ChartBean();
									JSONObject chartJson = jsonArray2
											.optJSONObject(i);
									chartBean.axisData = chartJson
											.optString("count");
									chartBean.axisName = chartJson
											.optString("type");
									// Entries whose count is empty or not a float are skipped, so
									// the chart and grid show only numeric counts.
									if (!TextUtils.isEmpty(chartBean.axisData)) {
										if (DataCheckUtil
												.isFloat(chartBean.axisData)) {
											chartList.add(chartBean);
										}
									}
								}
								generatePieData(chartList);// 转换图表所需数据
							
							}
						} else {
							if (tableFixHeaders != null) {
								tableFixHeaders.setVisibility(View.GONE);
							}
							chartLayout.setVisibility(View.GONE);
							ToastUtil.showToast(this, rspDesc);
						}
					} else {
						// FAIL is posted to the same handler and handled after this message, so
						// the dialog is dismissed once here and checked again there.
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e.printStackTrace();
				}
			} else {
				// When status is not "1", the "result" field is shown as the error text.
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				chartLayout.setVisibility(View.GONE);
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);// 查询失败时提示信息
		}
	};
	
	// 请求结果处理类Handler
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// The handler was created while the activity was being built, so messages are handled
			// on that thread, where views can be touched.
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				ToastUtil.showToast(OfBthnoDieText2Activity.this, "查询失败!");
				break;

			default:
				break;
			}
			// The dialog is hidden after every message, whichever case ran.
			hideSearchLoadingDialog();
		}

	};

	public void back(View view) {
		finish();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:// 查询
			search();
			break;
		case R.id.ib_back:
			finish();
			break;
		// The picked date goes straight into the text view and only takes effect on the next
		// search.
		case R.id.et_start_date:// 时间为开始日期
			CalendarDialog.openTimeDialog(startTimeTextView, this);
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView, this);
			break;
		case R.id.ib_home:
			// Opens MainActivity and closes this screen, so Back does not return here.
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		}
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

}
