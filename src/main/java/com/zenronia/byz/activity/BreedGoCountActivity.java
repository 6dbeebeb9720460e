/*
 * Runs a headcount report for a date range, showing it as a two-column table and as a column chart
 * with a grid of the same items. On creation the range defaults to the first of the current month
 * through today, and a query runs at once. search checks the dates and the network, shows a
 * progress dialog and calls searchPZQXTJ on a background thread. The JSON result is posted to the
 * handler, which runs handlerSearch on the main thread. Every failure path hides the table and
 * chart and shows a toast, and the dialog is dismissed after each handled message.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.FamilyAdapter;
import com.zenronia.byz.adapter.ReportAnalyseItem2Adapter;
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

public class BreedGoCountActivity extends Activity implements
		View.OnClickListener {
	
	private ReportAnalyseItem2Adapter gridadapter;
	
	private TextView startTimeTextView, endTimeteTextView;
	private RelativeLayout startTime, endTime;
	private ColumnChartView chart;// 柱状图
	private ColumnChartData data;// 柱状图数据
	
	private LinearLayout chartLayout;//图标容器，只有在有数据的时候才显示
	
	/**
	 * SUCCESS carries the query result in obj, even when it is null. FAIL carries nothing.
	 */
	final int MSG_SEARCH_SUCCESS = 1, MSG_SEARCH_FAIL = 2;
	
	ProgressDialog	progressDialog;
	
	List<String[]> list = null;
	List<ChartBean> mchartList = new ArrayList<ChartBean>();
	
	private boolean hasAxes = true;//是否显示坐标轴
	private boolean hasAxesNames = true;//是否显示坐标轴上的文字
	
	public final static int COLOR_BLUE = Color.parseColor("#7ddbf4");
	public final static int COLOR_PINK = Color.parseColor("#fbc5d8");
	public final static int COLOR_ORANGE = Color.parseColor("#fed687");
	public final static int COLOR_YELLOW = Color.parseColor("#e2f074");
	public final static int COLOR_PURPLE = Color.parseColor("#d99cff");
	public final static int COLOR_BROWN = Color.parseColor("#ddc195");
	public final static int COLOR_RED = Color.parseColor("#f10e63");
	public final static int COLOR_GREEN = Color.parseColor("#b693ef");
	public final static int COLOR_COFFEE = Color.parseColor("#880015");
	public final static int COLOR_CYAN = Color.parseColor("#008B8B");
	public final static int COLOR_SEAGREEN = Color.parseColor("#54FF9F");
	public final static int COLOR_LIGNTCYAN = Color.parseColor("#7A8B8B");

	/**
	 * Bar i takes COLORS[i % 12], so colours repeat after twelve bars; for example, bar 13 gets 13
	 * % 12 = 1, the pink entry.
	 */
	public final static int[] COLORS = new int[] { COLOR_BLUE, COLOR_PINK,
			COLOR_ORANGE, COLOR_YELLOW, COLOR_PURPLE, COLOR_BROWN, COLOR_RED,
			COLOR_GREEN, COLOR_COFFEE, COLOR_CYAN, COLOR_SEAGREEN,COLOR_LIGNTCYAN};



	private static final int DEFAULT_DATA = 0;
	private static final int SUBCOLUMNS_DATA = 1;
	private static final int STACKED_DATA = 2;
	private static final int NEGATIVE_SUBCOLUMNS_DATA = 3;
	private static final int NEGATIVE_STACKED_DATA = 4;
	
	IAccountAnalysis jscl;
	
    private GridView mygridview;
    
    TextView searchButton;
    
    TableFixHeaders tableFixHeaders;
	FamilyAdapter baseTableAdapter;
	
	List<String> headList;
	List<String> countList;
	int totalCount;
	/**
	 * One width per table column, for the name and the count. Passed to each new FamilyAdapter.
	 */
	int [] tableItemWidth={180, 180};

	/**
	 * Created on the main thread with no explicit Looper, so handleMessage runs there and may
	 * touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				// obj may be null; handlerSearch turns that into a FAIL message.
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if(tableFixHeaders!=null){
					tableFixHeaders.setVisibility(View.GONE);
				}
				chartLayout.setVisibility(View.GONE);
				ToastUtil.showToast(BreedGoCountActivity.this, "查询失败!");
				break;
			}
			// Runs for FAIL too, including the FAIL that handlerSearch posts after already
			// handling a SUCCESS. The isShowing check makes the second call harmless.
			hideSearchLoadingDialog();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.breed_go_count_show);
		//沉浸式状态栏
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}


	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "配种去向统计");
	}


	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "配种去向统计");
	}


	/**
	 * Must run after setContentView, since every view lookup depends on it. It ends by calling
	 * search, so jscl and the date fields must be set before that call.
	 */
	void initView() {
		mygridview = (GridView) findViewById(R.id.mygridview);
		gridadapter = new ReportAnalyseItem2Adapter(this);
        mygridview.setAdapter(gridadapter);
        
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(getResources().getString(R.string.title_breed_total));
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
		// The start date keeps the year and month fields of today's "yyyy-MM-dd" stamp and puts
		// "01" in place of the day.
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		startTimeTextView.setText(curtime.split("-")[0] + "-"
				+ curtime.split("-")[1] + "-01");
		endTimeteTextView.setText(curtime);
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		
		tableFixHeaders=(TableFixHeaders) findViewById(R.id.table);
		
		chartLayout = (LinearLayout) findViewById(R.id.ll_chart);
		chart = (ColumnChartView) findViewById(R.id.chart);
		jscl = new AccountAnalysis();
		search();
	}

	/**
	 * A null or empty list hides the chart container and returns before the grid adapter is
	 * updated, so the grid keeps its previous items. Otherwise it builds one single-subcolumn bar
	 * per entry, labelled on the x axis by axisName.
	 */
	private void generatePieData(List<ChartBean> chartList) {
		
		if(chartList==null||chartList.size()<1){
			chartLayout.setVisibility(View.GONE);
			return;
		}
		chartLayout.setVisibility(View.VISIBLE);
		int numSubcolumns = 1;// 每根柱子的子柱数
		int numColumns = chartList.size();// 柱子的数量
		// The grid gets the same list, in the same order, as the bars.
		gridadapter.addDatas(chartList, true);
		
		// 坐标轴
		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		List<Column> columns = new ArrayList<Column>();
		List<SubcolumnValue> values;
		for (int i = 0; i < numColumns; ++i) {
			values = new ArrayList<SubcolumnValue>();
			for (int j = 0; j < numSubcolumns; ++j) {

				// Counts that DataCheckUtil.isFloat rejects are drawn as 0. Valid ones are parsed
				// as floats, so a count of "12" gets the label "12.0".
				float tempFloatValue = Float.parseFloat(DataCheckUtil.isFloat(chartList.get(i).axisData)?chartList.get(i).axisData : "0");

				SubcolumnValue subcolumnValue = new SubcolumnValue(
						tempFloatValue, COLORS[i % COLORS.length]);
				subcolumnValue.setLabel(String.valueOf(tempFloatValue));
    
				values.add(subcolumnValue);

			}
			// AxisValue(i) ties the x label to column index i, which matches the order the columns
			// are added.
			axisValues.add(new AxisValue(i).setLabel(chartList.get(i).axisName));

			Column column = new Column(values);
			// Value labels appear only on the selected column, which relies on selection being
			// enabled below.
			column.setHasLabelsOnlyForSelected(true);
			columns.add(column);
		}

		data = new ColumnChartData(columns);

		if (hasAxes) {
			Axis axisX = new Axis();
			Axis axisY = new Axis();

			List<AxisValue> values2 = new ArrayList<AxisValue>();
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

		// Each column fills half of its slot on the x axis.
		data.setFillRatio(0.5f);

		chart.setColumnChartData(data);

		chart.setOnValueTouchListener(new ValueTouchListener());
		chart.setValueSelectionEnabled(true);
		// Horizontal zoom lets a long list of bars be stretched and scrolled along x only.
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
	
	


	/**
	 * Removing the dashes turns "yyyy-MM-dd" into an eight-digit number whose numeric order
	 * matches date order. Equal dates pass, and text that is not all digits without its dashes
	 * makes parseInt throw.
	 */
	boolean checkDate() {
		int start = Integer.parseInt(getStartTime().replace("-", ""));
		int end = Integer.parseInt(getEndTime().replace("-", ""));
		if (start > end)
			return false;
		return true;
	}

	/**
	 * The date check comes first, so only the first failing reason is toasted.
	 */
	public boolean isOnLine() {
		boolean result = true;
		if (!checkDate()) {
			ToastUtil.showToast(this, "开始时间不能大于结束时间!");
			result = false;
		} else if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			result = false;
		}
		return result;
	}

	boolean check() {
		return isOnLine();
	}

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	String getStartTime() {
		String time = startTimeTextView.getText().toString().trim();
		return time;
	}

	String getEndTime() {
		String time = endTimeteTextView.getText().toString().trim();
		return time;
	}

	/**
	 * When check fails, no dialog is shown and no thread starts. Otherwise the result is always
	 * posted as SUCCESS, and handlerSearch decides whether it actually failed.
	 */
	public void search() {
		if (check()) {
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject result = jscl.searchPZQXTJ(
							getStartTime(),
							getEndTime(), BreedGoCountActivity.this);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * Expects status "1" with "result" holding a JSON array. Element 0 carries rspCode and
	 * rspDesc. On "0000", element 1 has a "list" object holding the "chartList" and "list" arrays.
	 * Any other status shows the "result" text as the error.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			String status = result.optString("status");
			if (status.equalsIgnoreCase("1")) {
				try {
					String errorDesc;
					String success;
					// Text that is not a JSON array throws here, and the catch below then posts
					// FAIL.
					JSONArray jsonArray = new JSONArray(result.optString("result"));//直接获取result，如果失败 result返回的是字符串
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						 success= jsonObject.optString("rspCode");
						 errorDesc= jsonObject.optString("rspDesc");
						
						if(success.equals("0000")){
							 // A missing second element throws JSONException, which is also routed
							 // to FAIL.
							 jsonObject = jsonArray.getJSONObject(1);
							 
							 JSONObject jsonList=jsonObject.optJSONObject("list");
							 JSONArray jsonchartList=jsonList.optJSONArray("chartList");
							 JSONArray jsonCountlist=jsonList.optJSONArray("list");
							 
							 
							if(jsonCountlist!=null){
								List<String> headList = new ArrayList<String>();
								List<String[]> bodyList = new ArrayList<String[]>();
							 for(int i=0;i<jsonCountlist.length();i++){

								JSONObject json = jsonCountlist.optJSONObject(i);
								String count = json.optString("count");
								String name = json.optString("name");
								String[] strs={name,count};
								// Rows whose count is empty or "0" are left out of the table,
								// while the header row is always the same two fixed titles.
								if(!count.equals("")&&!count.equals("0"))
								 bodyList.add(strs);
								}
							 headList.add("猪只状态");
							 headList.add("存栏头数");
								TableBaseDataBean bean = new TableBaseDataBean();
								bean.bodyList = bodyList;
								bean.headList = headList;
								tableFixHeaders.setVisibility(View.VISIBLE);
								// A new adapter is made on each search, so the previous table
								// contents are replaced rather than appended.
								baseTableAdapter = new FamilyAdapter(this, tableItemWidth);
								tableFixHeaders.setAdapter(baseTableAdapter);
								baseTableAdapter.addData(bean);
								}
	
							// Unlike the table, the chart keeps entries with a count of "0" or a
							// blank count; blank ones are drawn as 0.
							if(jsonchartList!=null){
								List<ChartBean> chartList = new ArrayList<ChartBean>();
								 for(int i=0;i<jsonchartList.length();i++){
									ChartBean chartBean = new ChartBean();
									JSONObject jsonObjects = jsonchartList.optJSONObject(i);
									chartBean.axisData=jsonObjects.optString("count");
									chartBean.axisName=jsonObjects.optString("name");
									chartList.add(chartBean);
								}
								 generatePieData(chartList);
							}
		
						}else{
							if (tableFixHeaders != null) {
								tableFixHeaders.setVisibility(View.GONE);
							}	
							chartLayout.setVisibility(View.GONE);
							// Shows the server's rspDesc when rspCode is anything other than
							// "0000".
							ToastUtil.showToast(this, errorDesc);
						}
					}else{
						// Failure is reported by posting a second message. That message is handled
						// after this one, and it hides the table and the chart and toasts
						// again.
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e1) {
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e1.printStackTrace();
				}
			} else {
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				chartLayout.setVisibility(View.GONE);
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this, errorDesc);

			}
		} else {
			// A null result means the query returned nothing; the FAIL handling hides both views
			// and shows "查询失败!".
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	/**
	 * Closes the screen the same way the back button does.
	 */
	public void back(View view) {
		finish();
	}

	
	/**
	 * Picking a date only rewrites the text view; the report reloads only when search is tapped.
	 * Home opens MainActivity and closes this screen.
	 */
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
			CalendarDialog.openTimeDialog(startTimeTextView, BreedGoCountActivity.this);
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView, BreedGoCountActivity.this);
			break;
		case R.id.ib_home:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
}
