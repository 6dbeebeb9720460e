/*
 * Shows a sow count report: once the views are bound, a background thread fetches the farm's data
 * through IAccountAnalysis, and a main-thread Handler passes the JSON reply to handlerSearch. That
 * parser fills a three-column fixed-header table from the reply's "list" array and, from its
 * "chartList" array, builds a column chart and feeds the grid adapter via generatePieData. Table
 * and chart are shown or hidden depending on whether rows arrive, failure paths end in a toast,
 * and the progress dialog opened before the request is dismissed after each handled message.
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
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.FamilyAdapter;
import com.zenronia.byz.adapter.ReportAnalyseItem2Adapter;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.ChartBean;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DialogUtil;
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

public class SowEmbryonicCountActivity extends Activity implements
		View.OnClickListener {

	private static final int DEFAULT_DATA = 0;
	private static final int SUBCOLUMNS_DATA = 1;
	private static final int STACKED_DATA = 2;
	private static final int NEGATIVE_SUBCOLUMNS_DATA = 3;
	private static final int NEGATIVE_STACKED_DATA = 4;
	// 色轮颜色
	public static final int COLOR_BLUE = Color.parseColor("#7ddbf4");// 浅蓝色
	public static final int COLOR_PINK = Color.parseColor("#fbc5d8");// 桃粉色
	public static final int COLOR_ORANGE = Color.parseColor("#fed687");// 浅橘黄色
	public static final int COLOR_YELLOW = Color.parseColor("#e2f074");// 浅黄色
	public static final int COLOR_PURPLE = Color.parseColor("#d99cff");// 浅紫罗兰色
	public static final int COLOR_BROWN = Color.parseColor("#ddc195");// 土黄色
	public static final int COLOR_RED = Color.parseColor("#f10e63");// 洋红色
	public static final int COLOR_GREEN = Color.parseColor("#b693ef");// 淡紫色
	public static final int COLOR_COFFEE = Color.parseColor("#880015");// 咖啡色
	public static final int COLOR_CYAN = Color.parseColor("#008B8B");// 蓝绿色
	public static final int COLOR_SEAGREEN = Color.parseColor("#54FF9F");// 海绿色

	public static final int COLOR_LIGNTCYAN = Color.parseColor("#7A8B8B");// 浅天蓝色

	/**
	 * generatePieData colours column i with COLORS[i], so the order here is the left-to-right
	 * colour order of the bars.
	 */
	public static final int[] COLORS = new int[] { COLOR_BLUE, COLOR_PINK,
			COLOR_ORANGE, COLOR_YELLOW, COLOR_PURPLE, COLOR_BROWN, COLOR_RED,
			COLOR_GREEN, COLOR_COFFEE, COLOR_CYAN, COLOR_SEAGREEN,
			COLOR_LIGNTCYAN };
	private ColumnChartView chart;
	private LinearLayout chartLayout;
	private ColumnChartData data;
	private GridView mygridview;
	private ReportAnalyseItem2Adapter gridadapter;

	TableFixHeaders tableFixHeaders;
	FamilyAdapter baseTableAdapter;

	ProgressDialog progressDialog;
	/**
	 * Assigned in initView before search() runs, because the worker thread calls searchTLJGTJ on
	 * it.
	 */
	IAccountAnalysis jscl;
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	List<String[]> list = null;
	List<ChartBean> mchartList = new ArrayList<ChartBean>();
	List<String> countList;
	List<String> headList;
	int totalCount;

	private boolean hasAxes = true;
	private boolean hasAxesNames = true;
	private boolean hasLabels = true;
	private boolean hasLabelsOutside = false;
	private boolean hasCenterCircle = true;
	private boolean hasCenterText1 = false;
	private boolean hasCenterText2 = false;
	private boolean isExploded = false;
	private boolean hasLabelForSelected = false;
	// 显示数据表格宽度
	int[] tableItemWidth = new int[] { 120, 120, 120 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sowembryonic_count_show);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	void initView() {
		mygridview = (GridView) findViewById(R.id.mygridview);// 实例化GridView
		gridadapter = new ReportAnalyseItem2Adapter(SowEmbryonicCountActivity.this);
		mygridview.setAdapter(gridadapter);

		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(getResources().getString(R.string.title_embryonic));
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		// The chart views are looked up before search() so the handler can show or hide them when
		// the reply arrives.
		chartLayout = (LinearLayout) this.findViewById(R.id.ll_chart);
		chart = (ColumnChartView) this.findViewById(R.id.chart);

		jscl = new AccountAnalysis();
		search();

	}

	/**
	 * 为控件加载数据
	 * 
	 * @param chartList
	 */
	private void generatePieData(List<ChartBean> chartList) {
		// One subcolumn per column, so each chart entry is drawn as a single bar.
		int numSubcolumns = 1;
		int numColumns = 1;
		if (chartList != null && chartList.size() >= 1) {
			// On an empty or null list the chart area is hidden and nothing is drawn.
			chartLayout.setVisibility(View.VISIBLE);
			numColumns = chartList.size();
			// The same list goes to the grid adapter as well as to the chart.
			gridadapter.addDatas(chartList, true);
		} else {
			chartLayout.setVisibility(View.GONE);
			return;
		}

		// One column per chart entry, each with a single subcolumn.
		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		List<Column> columns = new ArrayList<Column>();
		List<SubcolumnValue> values;
		for (int i = 0; i < numColumns; ++i) {

			values = new ArrayList<SubcolumnValue>();
			for (int j = 0; j < numSubcolumns; ++j) {
				float axisData = 0;
				// Values that are not floats are drawn as 0; e.g. axisData "12" becomes 12.0f with
				// label "12.0", while "" becomes 0.0f with label "0.0".
				if (DataCheckUtil.isFloat(chartList.get(i).axisData))
					axisData = Float.parseFloat(chartList.get(i).axisData);
				SubcolumnValue subcolumnValue = new SubcolumnValue(axisData,
						COLORS[i]);
				subcolumnValue.setLabel(String.valueOf(axisData));
				values.add(subcolumnValue);
			}

			axisValues.add(new AxisValue(i)
					.setLabel(chartList.get(i).axisName));

			columns.add(new Column(values).setHasLabelsOnlyForSelected(true));
		}

		data = new ColumnChartData(columns);

		if (hasAxes) {
			Axis axisY = new Axis();
			Axis axisX = new Axis();
			List<AxisValue> xAxisValues = axisValues;
			// X-axis labels (the axisName of each entry) are attached only inside this branch;
			// hasAxes and hasAxesNames are both true as declared.
			if (hasAxesNames) {
				axisY.setName("头数");
				axisY.setHasLines(true);
				axisY.setTextColor(getResources().getColor(
						R.color.produce_title_text));
				axisX.setTextColor(getResources().getColor(
						R.color.produce_title_text));
				axisX.setValues(xAxisValues);
			}
			data.setAxisXBottom(axisX);
			data.setAxisYLeft(axisY);
		} else {
			data.setAxisXBottom(null);
			data.setAxisYLeft(null);
		}

		// Each bar fills 40% of its slot, leaving gaps between columns.
		data.setFillRatio(0.4f);
		chart.setColumnChartData(data);
		chart.setOnValueTouchListener(new ValueTouchListener());
		// Keep the selected column highlighted.
		chart.setValueSelectionEnabled(true);
		chart.setZoomType(ZoomType.HORIZONTAL);
	}

	private class ValueTouchListener implements
			ColumnChartOnValueSelectListener {

		@Override
		public void onValueSelected(int columnIndex, int subcolumnIndex,
				SubcolumnValue value) {

		}

		@Override
		public void onValueDeselected() {

		}

	}

	// 判断网络连接状态
	public boolean isOnLine() {
		boolean flag = true;
		// Shows the warning toast itself, so callers only need to stop when false comes back.
		if (!NetworkUtil.checkNetConn(SowEmbryonicCountActivity.this)) {
			ToastUtil.showToast(SowEmbryonicCountActivity.this,
					"网络未连接,请检查网络配置!");
			flag = false;
		}
		return flag;
	}

	// 在查询之前进行检查
	boolean check() {
		return isOnLine();
	}

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(
				SowEmbryonicCountActivity.this, "正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog() {
		// Guarded because one failed search can reach this twice: once for the success message and
		// again for the MSG_SEARCH_FAIL it re-posts.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	// 查询数据相关
	public void search() {
		// Returns before the dialog is shown, so an offline check never leaves a dialog open.
		if (!check())
			return;
		showSearchLoadingDialog();
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Runs off the main thread; the farm key comes from the application object and no
				// views are touched here.
				MyApplication application = (MyApplication) getApplication();
				String pk_pigfarm = application.getPk_pigfarm();
				JSONObject result = jscl.searchTLJGTJ(
						SowEmbryonicCountActivity.this, pk_pigfarm);
				// A null result is still posted as MSG_SEARCH_SUCCESS; handlerSearch turns null
				// into MSG_SEARCH_FAIL.
				Message msg = handler.obtainMessage();
				msg.obj = result;
				msg.what = MSG_SEARCH_SUCCESS;
				handler.sendMessage(msg);
			}
		}).start();

	}

	/**
	 * Built as a field while the activity is created on the main thread, so the Handler is tied to
	 * the main looper and handleMessage may update views.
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
				if (tableFixHeaders != null)
					tableFixHeaders.setVisibility(View.GONE);
				ToastUtil.showToast(SowEmbryonicCountActivity.this, "查询失败!");

				break;
			}
			// Runs after either case, so the dialog closes whether the search succeeded or failed.
			hideSearchLoadingDialog();
		}
	};

	// 处理查询结果
	void handlerSearch(JSONObject result) {
		// Expected shape: status "1" with "result" holding a JSON array string whose element 0
		// carries rspCode/rspDesc and element 1 carries the "list" and "chartList" arrays.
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
						if (success.equals("0000")) {
							JSONObject jsonContent = jsonArray.getJSONObject(1);
							JSONArray jsonArray2 = jsonContent
									.optJSONArray("chartList");
							JSONArray jsonArray3 = jsonContent
									.optJSONArray("list");
							if (jsonArray3 != null) {
								List<String> headList = new ArrayList<String>();
								List<String[]> bodyList = new ArrayList<String[]>();
								for (int i = 0; i < jsonArray3.length(); i++) {
									JSONObject jsonObjects = jsonArray3
											.optJSONObject(i);
									// Each row becomes {births, num, ratio + "%"}; e.g. births
									// "2", num "15", ratio "12.5" gives ["2", "15", "12.5%"].
									String count = jsonObjects.optString("num");
									String name = jsonObjects
											.optString("births");
									String ratio = jsonObjects
											.optString("ratio");
									String[] strs = { name, count, ratio + "%" };
									// Rows whose num is empty or "0" are dropped, so a reply
									// holding only zero counts hides the table.
									if (!count.equals("") && !count.equals("0")) {
										bodyList.add(strs);
									}
								}
								// The three headers match the three cells of each row and the
								// three widths in tableItemWidth; adding a column means changing
								// all three.
								headList.add("胎数");
								headList.add("母猪头数");
								headList.add("比率");
								TableBaseDataBean bean = new TableBaseDataBean();
								bean.bodyList = bodyList;
								bean.headList = headList;
								if (bodyList == null || bodyList.size() < 1) {
									tableFixHeaders.setVisibility(View.GONE);
								} else {
									tableFixHeaders.setVisibility(View.VISIBLE);
									// A fresh adapter per search replaces any earlier table
									// contents instead of appending to them.
									baseTableAdapter = new FamilyAdapter(this,
											tableItemWidth);
									tableFixHeaders
											.setAdapter(baseTableAdapter);
									baseTableAdapter.addData(bean);
								}
							}
							if (jsonArray2 != null) {
								List<ChartBean> chartList = new ArrayList<ChartBean>();
								for (int i = 0; i < jsonArray2.length() - 1; i++) {
									ChartBean chartBean = new ChartBean();
									JSONObject chartJson = jsonArray2
											.optJSONObject(i);
									chartBean.axisData = chartJson
											.optString("num");
									chartBean.axisName = chartJson
											.optString("births");
									chartList.add(chartBean);
								}
								// generatePieData hides the chart area itself when the list is
								// empty.
								generatePieData(chartList);
							}
						} else {
							// A non-"0000" code hides the table and the chart and shows the
							// server's rspDesc as the message.
							if (tableFixHeaders != null)
								tableFixHeaders.setVisibility(View.GONE);
							chartLayout.setVisibility(View.GONE);
							ToastUtil.showToast(SowEmbryonicCountActivity.this,
									rspDesc);
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					// Already running inside the handler, so this failure message is handled after
					// the current one returns; the dialog is dismissed first and the fail toast
					// follows.
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e.printStackTrace();
				}
			} else {
				if (tableFixHeaders != null)
					tableFixHeaders.setVisibility(View.GONE);
				// On a status other than "1" the "result" field holds the error text shown to the
				// user.
				String errorDesc = result.optString("result");
				ToastUtil.showToast(SowEmbryonicCountActivity.this, errorDesc);
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	public void back(View view) {
		finish();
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
		case R.id.ib_home:
			// Opens the main screen and finishes this one so it is not left on the back stack.
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;

		}
	}
}
