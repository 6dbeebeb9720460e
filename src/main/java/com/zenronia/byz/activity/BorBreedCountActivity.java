/*
 * Shows a boar breeding-performance report for a date range, as a table with fixed headers and a
 * column chart. The range defaults to the first of the current month through today, and it is read
 * from two text views together with the filter id in totalid. search() validates the dates and the
 * network on the main thread, then calls jscl.searchGZFZ on a worker thread and posts the JSON to
 * handler. handler runs handlerSearch on the main thread, which rebuilds the table adapter and
 * passes the chart entries to generateColumnData. initView must assign the views and jscl before
 * its closing search() call.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.FamilyAdapter;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.TaicanzongzaiPopwindow;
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
 * 公猪繁殖性能
 */
public class BorBreedCountActivity extends Activity implements View.OnClickListener {
	
	private TextView							search_condition;
	private TextView							condition_name;
	private TextView							startTimeTextView;
	private TextView							endTimeteTextView;
	private LinearLayout						startTime;
	private LinearLayout						endTime;
	TextView									searchButton;
	
	/**
	 * Replaced with a new popup each time showMorePopupWindow runs; the field holds only the
	 * latest one.
	 */
	TaicanzongzaiPopwindow popupWindow;
	
	FamilyAdapter baseTableAdapter;
	
	ProgressDialog progressDialog;
	private static final int DEFAULT_DATA = 0;
    private static final int SUBCOLUMNS_DATA = 1;
    private static final int STACKED_DATA = 2;
    private static final int NEGATIVE_SUBCOLUMNS_DATA = 3;
    private static final int NEGATIVE_STACKED_DATA = 4;

    public static final int DEFAULT_COLOR = Color.parseColor("#DFDFDF");
    public static final int DEFAULT_DARKEN_COLOR = Color.parseColor("#DDDDDD");
    public static final int COLOR_BLUE = Color.parseColor("#7ddbf4");
    public static final int COLOR_VIOLET = Color.parseColor("#AA66CC");
    public static final int COLOR_GREEN = Color.parseColor("#99CC00");
    public static final int COLOR_ORANGE = Color.parseColor("#FFBB33");
    public static final int COLOR_RED = Color.parseColor("#FF4444");

    /**
     * Holds a single color, and generateColumnData reads only index 0, so every bar is drawn in
     * the blue.
     */
    public static final int[] COLORS = new int[]{COLOR_BLUE};
    /**
     * 网络请求,查询返回成功
     */
    final int MSG_SEARCH_SUCCESS=1;
    /**
     * 网络请求,查询返回失败
     */
    final int MSG_SEARCH_FAIL=2;
    
	private ColumnChartView chart;
	private ColumnChartData data;

	/**
	 * Assigned in initView before the first search; the worker thread in search() calls searchGZFZ
	 * on it.
	 */
	IAccountAnalysis jscl;
	
	List<String[]> list = null;
	List<String> headList;
	List<String> countList;
	
	/**
	 * Filter id sent with every query, starting at "0"; a value stored by setid takes effect on
	 * the next search.
	 */
	String totalid = "0";
	int totalCount;
	
    /**
     * Read by generateColumnData: with both true, the left axis is named and styled, and the
     * branch that clears both axes does not run.
     */
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private boolean hasLabels = true;
    private boolean hasLabelForSelected = false;
    private int dataType = DEFAULT_DATA;
    
    TableFixHeaders tableFixHeaders;
    /**
     * Nine equal widths handed to FamilyAdapter for the table columns.
     */
    int [] tableItemWidth = {60,60,60,60,60,60,60,60,60};
    
    private LinearLayout chartLayout;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initView, whose findViewById calls need this layout inflated.
		setContentView(R.layout.bor_breed_count_show);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "公猪繁殖性能");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Uses the same page name as onPause, so the start and end calls refer to one page.
		StatService.onPageStart(this, "公猪繁殖性能");
	}
	
	void initView(){
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(getResources().getString(R.string.title_boar_breed_function));
		ImageButton backButton=(ImageButton)findViewById(R.id.ib_back);
		ImageButton homeButton=(ImageButton)findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		search_condition=(TextView)findViewById(R.id.search_condition);
		search_condition.setText("胎产总仔");
		condition_name= (TextView)findViewById(R.id.condition_name);
		searchButton=(TextView)findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		startTime=(LinearLayout)findViewById(R.id.et_start_date);
		endTime=(LinearLayout)findViewById(R.id.et_end_date);
		startTimeTextView=(TextView)findViewById(R.id.tv_start_time);
		endTimeteTextView=(TextView)findViewById(R.id.tv_end_time);
		//设置默认时间
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// Keeps the year and month fields of the yyyy-MM-dd timestamp and replaces the day with
		// 01, so the default range is the first of this month up to today.
		startTimeTextView.setText(curtime.split("-")[0]+"-"+curtime.split("-")[1]+"-01");
		endTimeteTextView.setText(curtime);
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		condition_name.setOnClickListener(this);
		
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		
		chartLayout = (LinearLayout) findViewById(R.id.ll_chart);
		chart = (ColumnChartView) findViewById(R.id.chart);
		
		jscl = new AccountAnalysis();
		
		// 查询数据
		search();
	}
	
    /**
     * Builds one column per entry, each with a single subcolumn whose label is its value. A null
     * or empty list returns early, so the chart area stays hidden as handlerSearch left it.
     */
    private void generateColumnData(List<ChartBean> chartList ){
    	
    	if(null == chartList || chartList.size() < 1){
    		return;
    	}
    	
    	// 显示图表
    	chartLayout.setVisibility(View.VISIBLE);
        int numSubcolumns = 1;
        int numColumns = chartList.size();
        // 每列只有一个子列
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        for (int i = 0; i < numColumns; ++i) {

            values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < numSubcolumns; ++j) {
            	// Values rejected by DataCheckUtil.isFloat are plotted as 0; "12" becomes 12.0 and
            	// is labelled "12.0".
            	float tempFloatValue = Float.parseFloat(DataCheckUtil.isFloat(chartList.get(i).axisData)?chartList.get(i).axisData:"0");
                values.add(new SubcolumnValue(tempFloatValue, COLORS[0]));
                values.get(values.size()-1).setLabel(String.valueOf(tempFloatValue));
            }

            // AxisValue(i) shares the column index, so each bottom label lines up under its own
            // bar.
            axisValues.add(new AxisValue(i).setLabel(chartList.get(i).axisName));

            // Labels show only for the selected column; together with selection enabled below, a
            // tapped bar keeps its label visible.
            columns.add(new Column(values).setHasLabelsOnlyForSelected(true));
        }

        data = new ColumnChartData(columns);

        if (hasAxes) {
            Axis axisY = new Axis();
            if (hasAxesNames) {
                axisY.setName("头数");
                axisY.setHasLines(false);
                axisY.setTextColor(getResources().getColor(R.color.produce_title_text));
            }
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        // Set after the hasAxes branch, so the bottom axis is present even when that branch clears
        // it.
        Axis axisBottom = new Axis(axisValues);
        axisBottom.setName("耳号");
        axisBottom.setHasLines(false);
        axisBottom.setHasTiltedLabels(true);
        axisBottom.setTextColor(getResources().getColor(R.color.produce_title_text));
        data.setAxisXBottom(axisBottom);

        chart.setColumnChartData(data);
        
        chart.setOnValueTouchListener(new ValueTouchListener());
        
        chart.setValueSelectionEnabled(true);
        // Horizontal zoom lets a long row of columns be widened and scrolled sideways.
        chart.setZoomType(ZoomType.HORIZONTAL);
    }
	
    /**
     * Strips the dashes and compares the dates as integers. Fixed-width yyyyMMdd numbers order the
     * same way as the dates. Equal dates pass, and text that is not all digits after stripping
     * throws NumberFormatException.
     */
    boolean checkDate(){
    	// 判断开始日大于结束日
		String startTime=getStartTime();
		String endTime=getEndTime();
		startTime=startTime.replace("-", "");
		endTime=endTime.replace("-", "");
		int start=Integer.parseInt(startTime);
		int end=Integer.parseInt(endTime);
		if (start>end){
			return false;
		}
		return true;
	}
    
    /**
     * Checks the date order before the network, so only one toast appears; it returns true only
     * when both checks pass.
     */
    public boolean isOnLine() {
		boolean flag = false;
		// 判断开始日大于结束日
		if(!checkDate()){
			ToastUtil.showToast(this, "开始时间不能大于结束时间!");
		}else if (NetworkUtil.checkNetConn(this)) {// 判断是否网络已开启连
			flag = true;
		} else
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");

		return flag;
	}
    
    /**
     * Reads data, so generateColumnData must have built it first; each subcolumn gets a random
     * target between 0 and 100.
     */
    private void prepareDataAnimation() {
        for (Column column : data.getColumns()) {
            for (SubcolumnValue value : column.getValues()) {
                value.setTarget((float) Math.random() * 100);
            }
        }
    }
	
	/** 该handler用于处理查询结果  */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The Handler is created during activity construction, so this runs on the main thread
			// and may touch views.
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				// 显示查询失败
				if(null != tableFixHeaders){
					tableFixHeaders.setVisibility(View.GONE);
				}
				chartLayout.setVisibility(View.GONE);
				ToastUtil.showToast(BorBreedCountActivity.this, "查询失败!");
				break;
			}
			// Runs after either case; a MSG_SEARCH_FAIL sent from handlerSearch comes back here,
			// and the isShowing check keeps a second dismissal harmless.
			hideSearchLoadingDialog();
		}
	};
	
	boolean check(){
		return isOnLine();
	}

	/**
	 * 显示正在查询对话框
	 */
	void showSearchLoadingDialog() {
		// Kept in a field so hideSearchLoadingDialog can dismiss it; each search creates a new
		// dialog.
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}
	
	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * checkDate relies on this trimmed text containing only digits and dashes.
	 */
	String getStartTime() {
		return startTimeTextView.getText().toString().trim();
	}

	String getEndTime() {
		return endTimeteTextView.getText().toString().trim();
	}
	
	/**
	 * 执行查询
	 */
	public void search() {
		// If the date or network check fails, no dialog is shown and no thread is started.
		if (check()) {
			// 显示正在查询对话框
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// The dates and totalid are read on the worker thread at request time. Any
					// result, including null, is posted as success, and handlerSearch treats null
					// as a failure.
					JSONObject json = jscl.searchGZFZ(getStartTime(), getEndTime(), totalid, BorBreedCountActivity.this);
					Message m = handler.obtainMessage();
					m.obj = json;
					m.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(m);
				}
			}).start();
		}
	}
	
	/**
	 * Expects status "1" and a result string holding a JSON array: element 0 carries rspCode and
	 * rspDesc, and element 1 carries chartList, bodyList and headList.
	 */
	void handlerSearch(JSONObject json){
		if (json != null) {
			String status = json.optString("status");
			// 查询成功
			if (status.equals("1")) {
				try {
					// Throws JSONException if result is not an array; the catch below turns that
					// into MSG_SEARCH_FAIL.
					JSONArray tempJson = new JSONArray(json.optString("result"));
					if ((tempJson != null)
							) {

						// 判断查询结果
						JSONObject statusJson = tempJson.getJSONObject(0);
						String rspCode = statusJson.optString("rspCode");
						String rspDesc = statusJson.optString("rspDesc");
						// "0000" means the query succeeded; any other code hides both views and
						// shows rspDesc.
						if (rspCode.equals("0000")) // 查询无错误
						{
							// 获取 数据
							JSONObject result = tempJson.getJSONObject(1);
							// Throws JSONException when the array has no second element, which
							// leads to the failure path.
							JSONArray chartJson = result
									.optJSONArray("chartList");
							JSONArray varedata = result
									.optJSONArray("bodyList");
							String typeJson = result
									.optString("headList");

							if (null != varedata && null != typeJson) {
								// 解析数据Body数据
								List<String> headList = new ArrayList<String>();
								List<String[]> bodyList = new ArrayList<String[]>();
								for (int i = 0; i < varedata.length(); i++) {
									JSONObject jsonObjects = varedata
											.optJSONObject(i);
									String bodyStr = jsonObjects
											.optString("bodyName");
									// Rows without a comma are dropped. The -1 limit keeps
									// trailing empty cells, so "a,,b," gives ["a","","b",""].
									if(bodyStr.indexOf(",") != -1){
										bodyList.add(bodyStr.split(",", -1));
									}
								}
								
								// 解析数据Head数据
								if(typeJson.indexOf(",") != -1){
									// Without a limit, trailing empty fields are lost, so "a,b,"
									// gives ["a","b"]; a head string with no comma leaves headList
									// empty.
									String [] heads = typeJson.split(",");
									for(int i = 0; i<heads.length;i++){
										headList.add(heads[i]);
									}
								}

								TableBaseDataBean tableBaseDataBean = new TableBaseDataBean();
								tableBaseDataBean.bodyList = bodyList; // 数据数结果集数组，和head数据格式一样
								tableBaseDataBean.headList = headList; // 头数据

								// 刷新表格数据
								tableFixHeaders.setVisibility(View.VISIBLE);
								// A new adapter replaces the previous table contents on each
								// successful query.
								baseTableAdapter = new FamilyAdapter(this,tableItemWidth);
								tableFixHeaders.setAdapter(baseTableAdapter);
								baseTableAdapter.addData(tableBaseDataBean);
							}
							
							// 刷新图形数据
							chartLayout.setVisibility(View.GONE);
							if(chartJson != null){
								List<ChartBean> chartList = new ArrayList<ChartBean>();
								for(int i = 0; i < chartJson.length(); i++){
									ChartBean tempChartBean = new ChartBean();
									JSONObject temp = chartJson.optJSONObject(i);
									tempChartBean.axisData = temp.optString("count");
									tempChartBean.axisName = temp.optString("cfarm");
									// Entries with an empty count are skipped, while non-numeric
									// counts are kept and plotted as 0.
									if(!TextUtils.isEmpty(tempChartBean.axisData)){
										chartList.add(tempChartBean);
									}
								}
								// 图形数据设置
								generateColumnData(chartList);
							}
							
						} else {
							if(null != tableFixHeaders){
								tableFixHeaders.setVisibility(View.GONE);
							}
							chartLayout.setVisibility(View.GONE);
							ToastUtil.showToast(this,
									rspDesc);
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					// The failure message is handled on a later turn of the main loop, which hides
					// the views and shows the failure toast.
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e.printStackTrace();
				}
			}

			else {
				if(null != tableFixHeaders){
					tableFixHeaders.setVisibility(View.GONE);
				}
				// When status is not "1", the result field is shown as the error text.
				String errorDesc = json.optString("result");
				chartLayout.setVisibility(View.GONE);
				ToastUtil.showToast(this,
						errorDesc);
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}
	
	/**
	 * 返回
	 * @param view
	 */
	public void back(View view){
		// Closes the screen, the same as the back button in onClick.
		this.finish();
	}

	public void setid(String id) {
		// Only stores the id; no search starts until search() runs again.
		totalid=id;
	}
	
	/**
	 * 显示筛选
	 * @param timeText
	 */
	@SuppressWarnings("deprecation")
	public void showMorePopupWindow(TextView timeText) { 
		//获取控件在屏幕上的位置
        int[] location = new int[2];  
		// location[1] is the top of the anchor view on screen; the popup is placed just below it.
		timeText.getLocationOnScreen(location); 
        // 显示PopupWindow 
        popupWindow = new TaicanzongzaiPopwindow(BorBreedCountActivity.this, timeText,1);  
        
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); 
        
        // 宽度铺满，高度占满控件下方的区域
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fills the space below the anchor: for a 1920 display height, a top of 300 and a view
        // height of 100, the popup is 1520 high.
        popupWindow.setHeight(this.getWindowManager().getDefaultDisplay().getHeight()-location[1]-timeText.getHeight());  
        
        // 设置外部可点击
        popupWindow.setOutsideTouchable(true);  
        // 设置焦点可点击
        popupWindow.setFocusable(true);
        // The anchor's parent must be a LinearLayout, or this cast throws ClassCastException.
        popupWindow.showAtLocation((LinearLayout) timeText.getParent(),
				Gravity.NO_GRAVITY, location[0], location[1]+timeText.getHeight());
        getWindow().getAttributes();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {  
  
            @Override  
            public void onDismiss() {  
                // Restores full window opacity when the popup closes.
                WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1f;
				getWindow().setAttributes(params);
            } 
        });
	}
	
	@Override
	@SuppressLint("InlinedApi") 
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			search();
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.condition_name:
			showMorePopupWindow(condition_name);
			break;
		case R.id.et_start_date:
			// The picker writes into the text view; the new date is used only by the next search.
			CalendarDialog.openTimeDialog(startTimeTextView,BorBreedCountActivity.this);
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView,BorBreedCountActivity.this);
			break;
		case R.id.ib_home:{
			// Finishing after starting MainActivity keeps this screen out of the back stack.
			Intent home=new Intent(this,MainActivity.class);
			startActivity(home);
			finish();
			break;
		}
		}
		
		
	}
	
	/**
	 * Both callbacks are empty, so touching a bar only triggers the library's own selection
	 * display.
	 */
	private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
        }

        @Override
        public void onValueDeselected() {

        }

    }
}
