/*
 * Queries breeding performance statistics for a date range and shows them as a fixed-header table
 * and a column chart. initView wires the controls, presets the range from the first of the current
 * month to today and calls search at once. search validates the dates and the network, shows a
 * progress dialog, then runs jscl.searchFZXNTJ on a worker thread and posts the JSONObject to
 * handler. handler runs on the main thread, where handlerSearch parses the reply, fills the table
 * adapter and passes chart entries to generateColumnData. Every failure path hides the table and
 * chart and shows a toast.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.FamilyAdapter;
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

/**
 * 繁殖性能统计
 */
public class BreedFunctionCountActivity extends Activity implements View.OnClickListener{

	/** 默认颜色*/
    public static final int DEFAULT_COLOR = Color.parseColor("#DFDFDF");
    public static final int DEFAULT_DARKEN_COLOR = Color.parseColor("#DDDDDD");
    /**蓝色*/
    public static final int COLOR_BLUE = Color.parseColor("#7ddbf4");
    /** 紫色*/
    public static final int COLOR_VIOLET = Color.parseColor("#AA66CC");
    /** 绿色*/
    public static final int COLOR_GREEN = Color.parseColor("#99CC00");
    /** 橙黄色*/
    public static final int COLOR_ORANGE = Color.parseColor("#FFBB33");
    /** 红色*/
    public static final int COLOR_RED = Color.parseColor("#FF4444");
	/** 图表数据*/
	private ColumnChartView chart;
	/**
	 * Built by generateColumnData and read by prepareDataAnimation, so it stays null until a
	 * non-empty chart list has arrived.
	 */
	private ColumnChartData data;
	/** 列表数据来源*/
	FamilyAdapter baseTableAdapter;
	/** 搜索按钮*/
	TextView searchButton;
	/**选择开始日期*/
	private RelativeLayout startTime;
	/**选择结束日期*/
	private RelativeLayout endTime;
	/**开始时间*/
	private TextView startTimeTextView;
	/**结束时间*/
	private TextView endTimeteTextView;
	List<String> headList;
	List<String> countList;
	ProgressDialog progressDialog;
	TableFixHeaders tableFixHeaders;
	private LinearLayout chartLayout;
	int totalCount;
	private static final int SUBCOLUMNS_DATA=1;
    /**
     * Codes for handler: success carries the search result in msg.obj, failure carries nothing.
     */
    final int MSG_SEARCH_SUCCESS=1;
    final int MSG_SEARCH_FAIL=2;
    private static final int STACKED_DATA=2;
    private static final int NEGATIVE_SUBCOLUMNS_DATA=3;
    private static final int NEGATIVE_STACKED_DATA=4;
    List<String[]> list=null;
	/** 数据结构*/
	IAccountAnalysis jscl;
    /**
     * Single-entry palette; every bar is drawn with COLORS[0].
     */
    public static final int[] COLORS = {COLOR_BLUE};
	/**
	 * hasAxes and hasAxesNames decide in generateColumnData whether the left axis is created and
	 * named.
	 */
	private boolean hasAxes = true;
	private boolean  hasAxesNames = true;
	private boolean  hasLabels =true;
	private boolean  hasLabelForSelected =false;
	private int  dataType = 0;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.breed_function_count_show);
		UtilsStyle.setTranslateStatusBar(this);
		// Must follow setContentView, because initView looks up views in that layout.
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume under the same page name, so page time is measured
		// between them.
		StatService.onPageEnd(BreedFunctionCountActivity.this, "繁殖性能统计");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(BreedFunctionCountActivity.this, "繁殖性能统计");
	}

	/**
	 * 初始化布局
	 */
	void initView(){		
		/** 设置标题*/
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(getResources().getString(R.string.title_breed_function_total));
		/** 返回按钮*/
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		/** 首页*/
		ImageButton homeButton=(ImageButton)findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		/** 搜索按钮*/
		searchButton = (TextView) findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		/** 选择日期*/
		startTime = (RelativeLayout) findViewById(R.id.et_start_date);
		endTime = (RelativeLayout) findViewById(R.id.et_end_date);
		startTimeTextView = (TextView) findViewById(R.id.tv_start_time);
		endTimeteTextView = (TextView) findViewById(R.id.tv_end_time);
		/** 设置本月1号为起始时间,当天为结束时间*/
		String curtime =  DateFormat.getTimeStamp("yyyy-MM-dd");
		// Splitting the yyyy-MM-dd stamp on "-" keeps the year and month and replaces the day with
		// "01".
		startTimeTextView.setText(curtime.split("-")[0]+"-"+curtime.split("-")[1]+"-01");
		endTimeteTextView.setText(curtime);
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);	
		tableFixHeaders=(TableFixHeaders) findViewById(R.id.table);
		chartLayout=(LinearLayout) findViewById(R.id.ll_chart);
		chart = (ColumnChartView)findViewById(R.id.chart);
		// Must be assigned before search, whose worker thread calls it.
		jscl=new AccountAnalysis();
		/** 页面加载进入页面直接显示数据*/
		search();
		
	}
	/** 初始化图表数据*/
	private void generateColumnData(List<ChartBean> chartList) {
		// Null or empty input hides the whole chart area and leaves the previous chart data in
		// place.
		if(chartList==null||chartList.size()<1){
			chartLayout.setVisibility(View.GONE);
			return;
		}
		chartLayout.setVisibility(View.VISIBLE);
		// One subcolumn per column, so each chart entry becomes a single bar.
		int numSubcolumns = 1;
		int numColumns = chartList.size();
		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		List<Column> columns = new ArrayList<Column>();
		for (int i = 0; i < numColumns; ++i) {
			List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
			for (int j = 0; j < numSubcolumns; ++j) {
				// Non-numeric counts become 0; for example "12" gives 12.0, labelled "12.0".
				float tempFloatValue=Float.parseFloat(DataCheckUtil.isFloat(chartList.get(i).axisData)?chartList.get(i).axisData:"0");
				SubcolumnValue  subcolumnValue= new SubcolumnValue(tempFloatValue, COLORS[0]);
				subcolumnValue.setLabel(String.valueOf(tempFloatValue));
				values.add(subcolumnValue);
			}
			// Axis value i matches column i, so each bar sits under its own name.
			axisValues.add(new AxisValue(i).setLabel(chartList.get(i).axisName));
			// Labels appear only on a selected bar, which works because value selection is enabled
			// below.
			columns.add(new Column(values).setHasLabelsOnlyForSelected(true));
		}
		data = new ColumnChartData(columns);
		if (hasAxes) {
			Axis axisY = new Axis();
			if (hasAxesNames) {
				
				axisY.setName("头数");
				axisY.setMaxLabelChars(4);
				axisY.setHasLines(false);
				axisY.setTextColor(getResources().getColor(R.color.produce_title_text));
			}
			data.setAxisYLeft(axisY);
		} else {
			data.setAxisXBottom(null);
			data.setAxisYLeft(null);
		}
		// The bottom axis shows each entry's name, tilted, sized for four characters.
		Axis axisBottom = new Axis(axisValues);
		axisBottom.setName("配种员");
		axisBottom.setMaxLabelChars(4);
		axisBottom.setHasLines(false);
		axisBottom.setHasTiltedLabels(true);
		axisBottom.setTextColor(getResources().getColor(R.color.produce_title_text));
		data.setAxisXBottom(axisBottom);
		// Data is attached only after all columns and axes are built; zoom is limited to the
		// horizontal direction.
		chart.setColumnChartData(data);
		chart.setOnValueTouchListener(new ValueTouchListener());
		chart.setValueSelectionEnabled(true);
		chart.setZoomType(ZoomType.HORIZONTAL);
	}
	/**
	 * Both callbacks do nothing; selection highlighting and labels come from the chart's own
	 * selection support.
	 */
	private class ValueTouchListener implements ColumnChartOnValueSelectListener {

		@Override
		public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
		}

		@Override
		public void onValueDeselected() {
		}

	}
	/** 判断开始日期是否不大于结束日期*/
	boolean checkDate(){
		// Removing the dashes turns yyyy-MM-dd into a fixed-width number, so integer order matches
		// calendar order and equal dates pass; text that is not digits makes parseInt throw
		// NumberFormatException.
		return Integer.parseInt(getStartTime().replace("-", ""))<=Integer.parseInt(getEndTime().replace("-", ""));
	}
	private static final int DEFAULT_DATA = 0;
	public boolean isOnLine() {
		// Dates are checked before the network, so only the first failing check produces a toast.
		if(!checkDate()){
			ToastUtil.showToast(BreedFunctionCountActivity.this, "开始时间不能大于结束时间!");
			return false;
		}
		if(!NetworkUtil.checkNetConn(this)){
			ToastUtil.showToast(BreedFunctionCountActivity.this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
    private void prepareDataAnimation() {
        // Gives every bar a random target between 0 and 100; data must already be non-null.
        for (Column column : data.getColumns()) {
            for (SubcolumnValue value : column.getValues()) {
                value.setTarget((float) Math.random() * 100);
            }
        }
    }
	boolean check(){
		return isOnLine();
	}
	
	void showSearchLoadingDialog(){
		// Each search replaces the field, so hideSearchLoadingDialog dismisses the most recent
		// dialog.
		progressDialog = DialogUtil.dialogProgress(BreedFunctionCountActivity.this, "正在查询数据,请稍候...");
	}
	
	void hideSearchLoadingDialog(){
		// Skips dismissal when no dialog exists or it is already closed, since handler calls this
		// after every message.
		if(progressDialog!=null){
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
	}
	
	String getStartTime(){
		return startTimeTextView.getText().toString().trim();
	}
	String getEndTime(){
		return endTimeteTextView.getText().toString().trim();
	}
	/** 查询*/
	public void search(){
		// Returns before the dialog is shown, so a validation failure never leaves a dialog open.
		if(!check()) return;
		showSearchLoadingDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject result = jscl.searchFZXNTJ(getStartTime(), getEndTime(),BreedFunctionCountActivity.this);
				// The code is always MSG_SEARCH_SUCCESS, even when result is null; handlerSearch
				// treats null as a failure.
				Message msg = handler.obtainMessage();
				msg.obj = result;
				msg.what = MSG_SEARCH_SUCCESS;
				handler.sendMessage(msg);
			}
		}).start();
	}
	/** 
	 * 处理查询结果 
	 * @param result
	 */
	void handlerSearch(JSONObject result){
		if(result!=null){
			// Expected reply: status "1" and a "result" string holding a JSON array whose element
			// 0 has rspCode and rspDesc and whose element 1 holds chartList, bodyList and
			// headList.
			String status = result.optString("status");
			if (status.equals("1")) {
				try {
					JSONArray jsonArray=new JSONArray(result.optString("result"));
					if(jsonArray!=null){
						JSONObject jsonObject=jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						// "0000" is the only rspCode treated as success; any other code shows
						// rspDesc.
						if(success.equals("0000")){
							JSONObject jsonContent=jsonArray.getJSONObject(1);
							JSONArray jsonArray2=jsonContent.optJSONArray("chartList");
							JSONArray jsonArray3=jsonContent.optJSONArray("bodyList");
							String headJson=jsonContent.optString("headList");
							/** 表格数据*/
							if(jsonArray3!=null&&headJson!=null){
								List<String> headList=new ArrayList<String>();
								List<String[]> bodyList=new ArrayList<String[]>();
								for(int i=0;i<jsonArray3.length();i++){
									JSONObject jsonObjects=jsonArray3.optJSONObject(i);
									String bodyStr=jsonObjects.optString("bodyName");
									// Rows without a comma are dropped; the -1 limit keeps
									// trailing empty cells, so "a,,b," gives four cells.
									if(bodyStr.indexOf(",")!=-1)
										bodyList.add(bodyStr.split(",", -1));
								}
								if(headJson.indexOf(",")!=-1){
									// Without a limit, trailing empty headers are dropped: "a,b,"
									// gives two headers; a header string without a comma leaves
									// headList empty.
									String[] heads=headJson.split(",");
									for(int i=0;i<heads.length;i++){
										headList.add(heads[i]);
									}
								}
								TableBaseDataBean bean=new TableBaseDataBean();
								bean.bodyList=bodyList;
								bean.headList=headList;
								// The table is made visible only when at least one row exists;
								// otherwise its visibility is left as it was.
								if(bodyList!=null&&bodyList.size()>0){
									tableFixHeaders.setVisibility(View.VISIBLE);
									// A new adapter is built on each search, using the ten 60-unit
									// column widths in tableItemWidth.
									baseTableAdapter = new FamilyAdapter(BreedFunctionCountActivity.this,tableItemWidth);
									tableFixHeaders.setAdapter(baseTableAdapter);
									baseTableAdapter.addData(bean);
								}
							}
							/** 设置图表数据*/
							if(jsonArray2!=null){
								List<ChartBean> chartList=new ArrayList<ChartBean>();
								for(int i=0;i<jsonArray2.length();i++){
									ChartBean chartBean = new ChartBean();
									JSONObject chartJson=jsonArray2.optJSONObject(i);
									// "count" becomes the bar height and "actor" the bottom-axis
									// label.
									chartBean.axisData=chartJson.optString("count");
									chartBean.axisName=chartJson.optString("actor");
									chartList.add(chartBean);
								}
								generateColumnData(chartList);
							}
						}else{/** 请求失败*/
							// A server-side failure clears both views and shows the server's
							// description.
							if(tableFixHeaders!=null){
								tableFixHeaders.setVisibility(View.GONE);
							}
							chartLayout.setVisibility(View.GONE);
							ToastUtil.showToast(this, rspDesc);
						}
					}else{/** 解析异常*/
						// Posting MSG_SEARCH_FAIL hands the failure to handler, which hides the
						// views, shows the generic toast and dismisses the dialog again.
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e1) {
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e1.printStackTrace();
				}
			}else{/** 请求失败*/
				if(tableFixHeaders!=null){
					tableFixHeaders.setVisibility(View.GONE);
				}
				chartLayout.setVisibility(View.GONE);
				// On a non-"1" status the "result" field holds the error text to show.
				String errorDesc=result.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}
		}else{/** 数据异常*/
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	
	}
	/** 表格列宽*/
	int[] tableItemWidth=new int[] { 60, 60, 60, 60, 60, 60, 60, 60, 60,60 };
	/** 结果返回*/
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any message, success or failure, ends with the loading dialog being dismissed below.
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if(tableFixHeaders!=null){
					tableFixHeaders.setVisibility(View.GONE);
				}
				chartLayout.setVisibility(View.GONE);
				ToastUtil.showToast(BreedFunctionCountActivity.this, "查询失败!");
				break;
			}
			hideSearchLoadingDialog();
		}
	};

	/**
	 * Closes the screen, the same as the back button branch in onClick.
	 */
	public void back(View view){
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
		case R.id.et_start_date:
			// Hands the date TextView to CalendarDialog; getStartTime and getEndTime later read
			// whatever text it holds, which checkDate parses as yyyy-MM-dd.
			CalendarDialog.openTimeDialog(startTimeTextView,this);
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView,this);
			break;
		case R.id.ib_home:
			// Opens MainActivity and finishes this screen, so returning from home does not come
			// back here.
			Intent intent=new Intent(BreedFunctionCountActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
}
