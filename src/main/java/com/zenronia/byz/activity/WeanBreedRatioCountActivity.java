/*
 * Fetches, for the user's date range, a table of named counts and two percentage series through
 * IAccountAnalysis, and shows them as a one-row table and a two-line chart. search checks the
 * range and the connection, shows a progress dialog and calls searchDNPZL on a worker thread. The
 * JSON result is posted to the main-thread handler, and handlerSearch unpacks it. handlerSearch
 * fills the shared axis and point lists, which initLineChart then reads, so those lists must be
 * filled before the chart is built. Every failure path hides the table and chart and shows a
 * toast, and the dialog is dismissed after each handled message.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.FamilyAdapter;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.WaterMark;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.LineChartValueFormatter;
import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 断配猪数统计
 *
 */
public class WeanBreedRatioCountActivity extends Activity implements View.OnClickListener{
	private static final int DEFAULT_DATA = 0;
	private static final int SUBCOLUMNS_DATA = 1;
	private static final int STACKED_DATA = 2;
	private static final int NEGATIVE_SUBCOLUMNS_DATA = 3;
	private static final int NEGATIVE_STACKED_DATA = 4;

	public static final int COLOR_BLUE = Color.parseColor("#7ddbf4");
	public static final int COLOR_PINK = Color.parseColor("#fbc5d8");
	public static final int COLOR_ORANGE = Color.parseColor("#fed687");
	public static final int COLOR_YELLOW = Color.parseColor("#e2f074");;
	public static final int COLOR_PURPLE = Color.parseColor("#d99cff");;
	public static final int COLOR_BROWN = Color.parseColor("#ddc195");;
	public static final int[] COLORS = {COLOR_BLUE,COLOR_PINK};

	/**
	 * The worker thread always posts MSG_SEARCH_SUCCESS, even with a null result. handlerSearch
	 * turns a null or unparsable result into MSG_SEARCH_FAIL, so both codes reach the same
	 * handler.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	/***加载提示框***/
	ProgressDialog progressDialog;
	/**
	 * Set in initView before the first search, and used from the worker thread in search.
	 */
	IAccountAnalysis accountAnalysis;
	List<String[]> list = null;
	//图表
	private ColumnChartData data;
	private boolean hasAxes = true;
	private boolean hasAxesNames = true;
	private boolean hasLabels = true;
    private boolean hasLabelForSelected = false;
    private int dataType = DEFAULT_DATA;

	//点击事件UI
	private RelativeLayout startTime,endTime;
	private LineChartView chart;
	private TextView startTimeTextView,endTimeteTextView;
	private LinearLayout report_bg;
	TableFixHeaders tableFixHeaders;
	private LinearLayout chartLayout;
	TextView searchButton;

	List<String> headList,countList;
	/**
	 * Per-column widths handed to FamilyAdapter for the table; five entries.
	 */
	int[] tableItemWidth = new int[] { 60, 70, 70, 70, 70 };

	int totalCount;
	FamilyAdapter baseTableAdapter;

	/**
	 * These four lists are cleared and refilled on each successful search, so a repeated search
	 * replaces rather than appends points and labels. The chart objects built in initLineChart
	 * take these lists directly.
	 */
	private List<PointValue> mPointValues1 = new ArrayList<PointValue>();
	private List<PointValue> mPointValues2 = new ArrayList<PointValue>();
	private List<AxisValue> mAxisValues = new ArrayList<AxisValue>();
	private List<AxisValue> mYisValues = new ArrayList<AxisValue>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wean_breed_count_show);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	//初始化UI
	void initView(){
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(getResources().getString(R.string.title_wean_breed));
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		report_bg = (LinearLayout) findViewById(R.id.report_bg);
		searchButton = (TextView)findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		startTime = (RelativeLayout)findViewById(R.id.et_start_date);
		endTime = (RelativeLayout) findViewById(R.id.et_end_date);
		startTimeTextView = (TextView) findViewById(R.id.tv_start_time);
		endTimeteTextView = (TextView) findViewById(R.id.tv_end_time);
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// The start date becomes the first day of the current month: the year and month parts of
		// today's yyyy-MM-dd text, followed by "01". The end date is today, so the first search
		// covers the month so far.
		startTimeTextView.setText(curtime.split("-")[0]+"-"+curtime.split("-")[1]+"-01");
		endTimeteTextView.setText(curtime);
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		chartLayout = (LinearLayout)findViewById(R.id.ll_chart);
		chart = (LineChartView)findViewById(R.id.chart);
		// Draws a watermark with the logged-in user's name behind the chart area.
		chartLayout.setBackground(new WaterMark(((MyApplication)getApplication()).getUserName()));
		//数据接口
		accountAnalysis = new AccountAnalysis();
		// Runs an initial search with the default range as soon as the views are wired, so the
		// screen opens with data if the check passes.
		search();
	}

	//检查时间选择是否正确
	boolean checkDate(){
		// Removing the dashes turns each yyyy-MM-dd text into an eight-digit number whose numeric
		// order matches calendar order, so equal dates pass. Both texts must be in that format or
		// parseInt throws.
		return Integer.parseInt(getStartTime().replace("-", ""))<=Integer.parseInt(getEndTime().replace("-", ""));
	}
	/**
	 * 检查时间选择及网络状态是否连接
	 * @return true 可以查询 false 时间错误或网络未连接
	 */
	public boolean isOnLine(){
		// The date order is checked before the network, so a reversed range gives only the date
		// toast. True is returned only when the order is valid and a connection is present.
		boolean netState=false;
		if(!checkDate()){
			ToastUtil.showToast(WeanBreedRatioCountActivity.this, "开始时间不能大于结束时间!");
		}else{
			if (NetworkUtil.checkNetConn(WeanBreedRatioCountActivity.this)) {
				netState = true;
			} else {
				ToastUtil.showToast(WeanBreedRatioCountActivity.this, "网络未连接,请检查网络配置!");
			}
		}
		return netState;
	}

	private void prepareDataAnimation() {
		for (Column column : data.getColumns()) {
			for (SubcolumnValue value : column.getValues()) {
				value.setTarget((float) Math.random() * 100);
			}
		}
	}

	private class ValueTouchListener implements ColumnChartOnValueSelectListener {

		@Override
		public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
		}

		@Override
		public void onValueDeselected() {
		}

	}

	//检查时间
	boolean check(){
		return isOnLine();
	}
	/**
	 * 显示查询加载
	 */
	void showSearchLoadingDialog(){
		// The dialog is kept in a field so that the handler can dismiss it once the result message
		// arrives.
		progressDialog = DialogUtil.dialogProgress(
				this, "正在查询数据,请稍候...");
	}

	/**
	 * 隐藏查询加载
	 */
	void hideSearchLoadingDialog(){
		// The null check covers a message arriving when no dialog was ever shown.
		if(progressDialog!=null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	//时间change
	String getStartTime(){
		return startTimeTextView.getText().toString().trim();
	}

	String getEndTime(){
		return endTimeteTextView.getText().toString().trim();
	}

	//下载数据
	public void search(){
		// Nothing is started and no dialog is shown when the check fails; the check has already
		// shown the reason as a toast.
		if(check()){
			showSearchLoadingDialog();
			new Thread(new Runnable() {

				@Override
				public void run() {
					// This runs off the main thread. Whatever searchDNPZL returns, including null,
					// is sent on as MSG_SEARCH_SUCCESS, and handlerSearch decides whether it
					// counts as a failure.
					JSONObject result = accountAnalysis.searchDNPZL(getStartTime(), getEndTime(), WeanBreedRatioCountActivity.this);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**处理查询服务器返回数据**/
	void handlerSearch(JSONObject result) {
		if (result != null) {
			// A status other than "1" is shown as an error whose text is taken from the "result"
			// field.
			String status = result.optString("status");
			if (status.equals("1")) {
				try {
					// The "result" text is parsed as an array. Element 0 carries rspCode and
					// rspDesc, and element 1 carries the table and chart data. A missing element
					// throws JSONException, which ends in the failure branch.
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						// Only rspCode "0000" goes on to build the table and chart; any other code
						// hides both views and shows rspDesc.
						if(success.equals("0000")){
							JSONObject jsonContent = jsonArray.getJSONObject(1);
							JSONArray listArray = jsonContent.optJSONArray("list");
							if (listArray != null) {
								List<String> headList = new ArrayList<String>();
								List<String[]> bodyList = new ArrayList<String[]>();
								// The table is a single body row. Entry i of "list" gives header i
								// (its name) and cell i (its count), so headers and cells line up
								// by position.
								String[] strs = new String[listArray.length()];
								int k = 0;
    							for (int i = 0; i < listArray.length(); i++) {
    								JSONObject jsonObjects = listArray.optJSONObject(i);
    								String count = jsonObjects.optString("count");
    								String  name = jsonObjects.optString("name");
    								headList.add(name);
    								strs[k] = count;
    								k++;
    							}
    							bodyList.add(strs);
    							TableBaseDataBean bean = new TableBaseDataBean();
    							bean.bodyList = bodyList;
    							bean.headList = headList;
    							tableFixHeaders.setVisibility(View.VISIBLE);
    							// A new adapter is created on each search instead of reusing the
    							// old one, so the previous table rows are dropped.
    							baseTableAdapter = new FamilyAdapter(this, tableItemWidth);
    							tableFixHeaders.setAdapter(baseTableAdapter);
    							baseTableAdapter.addData(bean);
							} 
							// The chart is rebuilt even when "list" is absent. namelist, sevenlist
							// and tenlist are still required here, because the helpers below read
							// their lengths.
							chartLayout.setVisibility(View.VISIBLE);
							JSONArray namelist = jsonContent.optJSONArray("namelist");
							JSONArray sevenlist = jsonContent.optJSONArray("sevenlist");
							JSONArray tenlist = jsonContent.optJSONArray("tenlist");
							// Order matters: the three helpers fill the member lists that
							// initLineChart hands to the chart.
							getAxisLables(namelist);
							getAxisYLables();
							getAxisPoints(sevenlist, tenlist);
							initLineChart();
						}else{
							// Both views are hidden on an error response so that results from an
							// earlier search are not left on screen.
							if(tableFixHeaders!=null)tableFixHeaders.setVisibility(View.GONE);
							chartLayout.setVisibility(View.GONE);
							ToastUtil.showToast(this, rspDesc);
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					// A JSON parse failure goes through the handler's fail branch, which hides the
					// views and shows the generic failure toast.
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e.printStackTrace();
				}
			} else {
				if(tableFixHeaders!=null)tableFixHeaders.setVisibility(View.GONE);
				chartLayout.setVisibility(View.GONE);
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}
		}
		else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	private void initLineChart(){
		Line line = new Line(mPointValues1).setColor(Color.parseColor("#ec6d71"));  //折线的颜色
        // Formats point labels with two decimal digits; both lines share this formatter.
        LineChartValueFormatter chartValueFormatter = new SimpleLineChartValueFormatter(2);
        List<Line> lines = new ArrayList<Line>();
        line.setStrokeWidth(2);
        line.setFormatter(chartValueFormatter);
        line.setCubic(true);
        line.setHasLabels(true);
        line.setPointRadius(3);
        line.setHasLines(true);
        line.setHasPoints(true);
        Line line2 = new Line(mPointValues2).setColor(Color.parseColor("#1f95f9"));  //折线的颜色
        line2.setStrokeWidth(3);
        line2.setCubic(true);
        line2.setHasLabels(true);
        line2.setPointRadius(3);
        line2.setHasLines(true);
        line2.setHasPoints(true);
        line2.setFormatter(chartValueFormatter);
        lines.add(line2);
        lines.add(line);
        // This local LineChartData is separate from the ColumnChartData field of the same name.
        LineChartData data = new LineChartData();
        data.setValueLabelBackgroundEnabled(true);
        data.setValueLabelsTextColor(Color.parseColor("#ffffff"));
        data.setValueLabelTextSize(11);
        data.setLines(lines);
        data.setValueLabelTypeface(Typeface.DEFAULT);
        Axis axisX = new Axis();  //X轴
        axisX.setHasTiltedLabels(true);
        axisX.setTextColor(Color.BLACK);
        axisX.setTextSize(12);//设置字号
        // Limits the width reserved for each x label to four characters; the labels come from
        // namelist.
        axisX.setMaxLabelChars(4);
        axisX.setValues(mAxisValues);  //填充X轴的坐标名称
        axisX.setTypeface(Typeface.DEFAULT);
        data.setAxisXBottom(axisX); //x 轴在底部
        Axis axisY = new Axis();  //Y轴
        axisY.setHasLines(false); //y 轴刻度线
        axisY.setTextColor(Color.BLACK);
        axisY.setName("断配率(%)");//y轴标注
        axisY.setTextSize(12);//设置字号
        axisY.setValues(mYisValues); //填充Y轴的坐标名称
        data.setAxisYLeft(axisY);  //Y轴设置在左边
		chart.setInteractive(true);
		chart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
		chart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
		chart.setLineChartData(data);
		chart.setVisibility(View.VISIBLE);
		//Y轴固定为0~100，X轴初始显示范围为-2~4
        Viewport viewport = new Viewport(chart.getMaximumViewport());
        viewport.bottom=0;
        viewport.top =100;
        chart.setMaximumViewport(viewport);
        viewport.left=-2;
        viewport.right=4;
        chart.setCurrentViewport(viewport);
	}

	/**
	 * Each label is placed at x = i, the same x that getAxisPoints gives point i, so label i sits
	 * under the i-th pair of points.
	 */
	private void getAxisLables(JSONArray namelist){
		mAxisValues.clear();
		for (int i = 0; i < namelist.length(); i++) {
			mAxisValues.add(new AxisValue(i).setLabel(namelist.optString(i)));
		}
	}

	/**
	 * Six fixed ticks: i from 0 to 5 gives values and labels 0, 20, 40, 60, 80 and 100, matching
	 * the 0–100 vertical viewport.
	 */
	private void getAxisYLables() {
		mYisValues.clear();
		for (int i = 0; i < 6; i++) {
			mYisValues.add(new AxisValue(i * 20).setLabel(i * 20 + ""));
		}
	}

	/**
	 * Point i takes x = i and its y from entry i of each array, parsed as a float, so the two
	 * series are paired by position. sevenlist's length sets the count, and each entry read must
	 * be numeric text or Float.valueOf throws.
	 */
	private void getAxisPoints(JSONArray sevenlist,JSONArray tenlist) {
		mPointValues1.clear();
		mPointValues2.clear();
		for (int i = 0; i < sevenlist.length(); i++) {
			mPointValues1.add(new PointValue(i, Float.valueOf(sevenlist.optString(i))));
			mPointValues2.add(new PointValue(i, Float.valueOf(tenlist.optString(i))));
		}

	}
	//处理消息
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Handlers created this way run handleMessage on the thread that created the activity,
			// so the view updates in handlerSearch happen on the UI thread.
			super.handleMessage(msg);

			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject)msg.obj);
				break;

			case MSG_SEARCH_FAIL:
				if(tableFixHeaders != null)
					tableFixHeaders.setVisibility(View.GONE);
				chartLayout.setVisibility(View.GONE);
				ToastUtil.showToast(WeanBreedRatioCountActivity.this, "查询失败!");
				break;

			default:
				break;
			}
			// Runs after either message code, so the progress dialog closes on both success and
			// failure.
			hideSearchLoadingDialog();
		}
	};
	//返回按键的回调
	public void back(View view) {
		this.finish();
	}

	//点击事件响应
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		// The date rows open a calendar dialog with the matching TextView; getStartTime and
		// getEndTime read those views on the next search. Home starts MainActivity and also
		// finishes this screen.
		switch(v.getId()){
			case R.id.tv_search:
				search();
				break;
			case R.id.ib_back:
				finish();
				break;
			case R.id.et_start_date:
				CalendarDialog.openTimeDialog(startTimeTextView, this);
				break;
			case R.id.et_end_date:
				CalendarDialog.openTimeDialog(endTimeteTextView, this);
				break;
			case R.id.ib_home:
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
				break;
		}
	}
}
