/*
 * Shows an MSY report per area for a chosen date range, as a fixed-header table and a column chart
 * built from the same server rows. `onCreate` calls `initView`, which sets the default dates and
 * calls `search`. `search` checks the network, shows a progress dialog and calls `jscl.searchMSY`
 * on a worker thread. The JSON result goes through `handler` to `handlerSearch` on the main
 * thread, which fills the table, the chart and `orgidlist`. A column tap in the table re-sorts the
 * original rows through the sort callback. `onDestroy` sets `destroyed` and clears queued
 * messages, so a result arriving late touches no views.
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

/**
 * MSY 片区报表
 */
public class MsyActivity extends Activity implements View.OnClickListener {
	
	// 部分颜色，我们列出来，更多颜色的可以从网上找
	public final static int COLOR_BLUE = Color.parseColor("#7ddbf4");		// 蓝色
	/**
	 * These palette entries feed `COLORS`, which `generatePieData` indexes by subcolumn index;
	 * with one subcolumn per column only the first entry, `COLOR_BLUE`, is drawn.
	 */
	public final static int COLOR_PINK = Color.parseColor("#fbc5d8");		// 粉色
	public final static int COLOR_ORANGE = Color.parseColor("#fed687");		// 橘黄
	public final static int COLOR_YELLOW = Color.parseColor("#e2f074");		// 油绿
	public final static int COLOR_PURPLE = Color.parseColor("#d99cff");		// 紫色
	public final static int COLOR_BROWN = Color.parseColor("#ddc195");      // 土黄
	public final static int COLOR_RED = Color.parseColor("#f10e63");		// 品红
	public final static int COLOR_GREEN = Color.parseColor("#b693ef");
	public final static int COLOR_COFFEE = Color.parseColor("#ff6633");		// 咖啡色
	public final static int COLOR_CYAN = Color.parseColor("#008B8B");		// 深青色
	public final static int COLOR_SEAGREEN = Color.parseColor("#54FF9F");		// 海绿色
	public final static int COLOR_LIGNTCYAN = Color.parseColor("#7A8B8B");		// 亮青色

	// 颜色数组
	public static final int[] COLORS = new int[] { COLOR_BLUE, COLOR_PINK,
			COLOR_ORANGE, COLOR_YELLOW, COLOR_PURPLE, COLOR_BROWN, COLOR_RED,
			COLOR_GREEN, COLOR_COFFEE, COLOR_CYAN, COLOR_SEAGREEN, COLOR_LIGNTCYAN };
	// 页面结束时间
	private TextView endTimeteTextView;
	// 页面开始时间
	private TextView startTimeTextView;
	// 开始时间
	private LinearLayout startTime;
	// 结束时间
	private LinearLayout endTime;
	// 查询
	private TextView tv_search;
	// table
	TableFixHeaders tableFixHeaders;
	// tableAdapter
	LeaderSheetAdapter baseTableAdapter;
	/**
	 * 图表控件
	 */
	private ColumnChartView chart;

	/**
	 * 图表 的 容器 layout
	 */
	private LinearLayout chartLayout;
	
	/**
	 * 图表 数据
	 */
	private ColumnChartData data;
	// 筛选条件
	private TextView condition_name, condition_name1;
	
	 // 总项数
    int totalCount;
    
    /**
     * 业务类
     */
    IAccountAnalysis jscl;
    
    /**
     * 进度条
     */
    ProgressDialog progressDialog;
    /**
     * Set in `onDestroy` before the handler is cleared; the worker thread can still post a message
     * after that, and this flag makes the handler ignore it.
     */
    private boolean destroyed = false;
    
    /**
     * Handler 消息
     */
    final int MSG_SEARCH_SUCCESS = 1;
    /**
     * `handlerSearch` itself posts this message when the result is null or unparsable, so failure
     * handling runs as a separate, later message on the main thread.
     */
    final int MSG_SEARCH_FAIL = 2;
    
    /**
     * table 标题数组
     */
    List<String> headList;
    
    /**
     * 填充  table 数据
     * 存放数据
     */
    List<String[]> list = null;
    
    /**
     * 存放表头的数据  （拿到表头的字段  ，方便去排序）
     */
    List<String> countList;
    /**
     * `isSpread` and `vdef6` are sent unchanged with every search; `orgidlist` holds each row's
     * `orgId` in the same order as the table rows, and is rebuilt on every load and every sort.
     */
    public String isSpread = "1";
    public String vdef6 = "1";
    public ArrayList<String> orgidlist= new ArrayList<String>();
    
    /**
     * 是否显示X/Y坐标轴
     */
    private boolean hasAxes = true;
    /**
     * X/Y轴是否显示X，Y坐标单位
     */
    private boolean hasAxesNames = true;
    
    /**
     * 设置table的宽度
     */
    int[] tableItemWidth = { 120,120,120};
    /**
     * 控制点击列的状态
     */
    Boolean[] booleans = {true, true, true, true, true, true};
    
    /**
     * 实体类对象，把标题赋值给
     */
    private TableBaseDataBean bean = new TableBaseDataBean();
    
    /**
     * 拿到 表头 的字段，比较排序使用
     */
    String[] strs = {"zzlx", "total", "incnt"};

    /**
     * A field initializer runs on the main thread, so this no-arg Handler processes messages
     * there, which makes it safe to touch views in `handleMessage`; the loading dialog is hidden
     * after every message, whatever its kind.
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
            	if (tableFixHeaders != null) {
            		tableFixHeaders.setVisibility(View.GONE);
				}
            	chartLayout.setVisibility(View.GONE);
               ToastUtil.showToast(MsyActivity.this, "查询失败!");
                break;
            default:
                break;
            }
            hideSearchLoadingDialog();
        }
    };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.psy_count_show);
		UtilsStyle.setTranslateStatusBar(this);

		// 初始化view
		initView();
	
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The page label must be the same string as in `onResume` so the statistics library can
		// pair the start and end of each visit.
		StatService.onPageEnd(this,"MSY(片区)");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this,"MSY(片区)");
	}

	@Override
	protected void onDestroy() {
		// The flag is set first, then pending messages are dropped, then the dialog is dismissed
		// so it does not outlive the window it belongs to.
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
		hideSearchLoadingDialog();
		progressDialog = null;
		super.onDestroy();
	}
	/**
	 * 初始化view
	 */
	void initView(){
		
		TextView tvTitle = (TextView)findViewById(R.id.tv_title);
		tvTitle.setText("MSY片区报表");
		
		tv_search = (TextView) findViewById(R.id.tv_search);
		startTime  = (LinearLayout) findViewById(R.id.et_start_date);
		endTime = (LinearLayout) findViewById(R.id.et_end_date);
		
		startTimeTextView = (TextView) findViewById(R.id.tv_start_time);
		endTimeteTextView = (TextView) findViewById(R.id.tv_end_time);
		
		condition_name = (TextView)findViewById(R.id.condition_name);
		condition_name1 = (TextView)findViewById(R.id.condition_name1);
		
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// The default range runs from day 01 of today's year and month up to today; splitting on
		// "-" relies on the yyyy-MM-dd pattern asked for on the line above.
		startTimeTextView.setText(curtime.split("-")[0] + "-" + curtime.split("-")[1] + "-01");
		endTimeteTextView.setText(curtime);
		
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		// 设置监听
		condition_name.setOnClickListener(this);
		condition_name1.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		
		ImageButton back = (ImageButton) findViewById(R.id.ib_back);
		ImageButton ibHome = (ImageButton) findViewById(R.id.ib_home);
		back.setOnClickListener(this);
		ibHome.setOnClickListener(this);
		// table
		tableFixHeaders = (TableFixHeaders)findViewById(R.id.table);
		
		// 图表
		chartLayout = (LinearLayout)findViewById(R.id.ll_chart);
		chart = (ColumnChartView)findViewById(R.id.chart);
		
		// `jscl` must be assigned before `search` runs, because the worker thread calls it;
		// `search` is the last step so that all views are already looked up.
		jscl = new AccountAnalysis();
		/**
		 * 初始化! 初始化！初始化！
		 */
        search();
	}
	   /**
     * 根据数据生成图形
     * @param chartList
     */
    private void generatePieData(List<ChartBean> chartList) {
    	// A null or empty list hides the whole chart area and leaves the previous chart data
    	// untouched.
    	if (chartList != null && chartList.size() >= 1) {
    		chartLayout.setVisibility(View.VISIBLE);
    	}else {
    		chartLayout.setVisibility(View.GONE);
    		return;
		}
        // With one subcolumn per column, `j` is always 0 and each area becomes one bar.
        int numSubcolumns = 1;
        int numColumns = chartList.size();

        // Column can have many subcolumns, here I use 1 subcolumn in each column.
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        for (int i = 0; i < numColumns; ++i) {

            values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < numSubcolumns; ++j) {
            	
            	// A value that `DataCheckUtil.isFloat` rejects is drawn as 0 rather than letting
            	// `parseFloat` throw; the label shows the float form, so "12" appears as "12.0".
            	float tempFloatValue = Float.parseFloat(DataCheckUtil.isFloat(chartList.get(i).axisData)
            			? chartList.get(i).axisData : "0");		// 拿到数据

            	SubcolumnValue subcolumnValue = new SubcolumnValue(tempFloatValue, COLORS[j]);		// 努力找颜色~
            	subcolumnValue.setLabel(String.valueOf(tempFloatValue));  		 
            	values.add(subcolumnValue);												// 加数据
			}
            axisValues.add(new AxisValue(i).setLabel(chartList.get(i).axisName));		// 加标题
            // The value label appears only on a selected bar, which works with
            // `setValueSelectionEnabled(true)` below.
            columns.add(new Column(values).setHasLabelsOnlyForSelected(true));			// 加一列数据
        }

        data = new ColumnChartData(columns);

        // `hasAxes` and `hasAxesNames` are never changed in this class. The bottom axis set in
        // this block is replaced at 337, so only the Y-axis settings from here take effect.
        if (hasAxes) {
            Axis axisY = new Axis();
            Axis axisX = new Axis();
            List<AxisValue> xAxisValues = new ArrayList<AxisValue>();
            if (hasAxesNames) {
            	axisY.setName("MSY");
            	axisY.setHasLines(true);
                axisY.setTextColor(getResources().getColor(R.color.produce_title_text));
                axisX.setTextColor(getResources().getColor(R.color.produce_title_text));
                axisX.setHasLines(false);
                axisX.setValues(xAxisValues);
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }
        // This bottom axis carries one label per area name, at the same index as its column, and
        // is tilted so long names fit.
        Axis axisX = new Axis(axisValues);
        axisX.setHasLines(false);
        axisX.setHasTiltedLabels(true);
        axisX.setTextColor(getResources().getColor(R.color.produce_title_text));
        data.setAxisXBottom(axisX);

        // Each bar takes half the width of its slot.
        data.setFillRatio(0.5f);

        chart.setColumnChartData(data);
        chart.setOnValueTouchListener(new ValueTouchListener());
        chart.setValueSelectionEnabled(true);
        // Horizontal zoom lets the user widen and scroll through many areas along the X axis.
        chart.setZoomType(ZoomType.HORIZONTAL);
    }
    /**
	 * 网络状态监测
	 * @return true 网络通   false 网络未连接
	 */
	public boolean isOnLine(){
		// The toast is shown here, so callers only need to check the return value.
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	
	/**
	 * 查询按钮前的校验
	 * 包括： 1. 网络监测
	 */
	boolean check(){
		
		// The network is the only precondition checked before a query.
		return  isOnLine();
	}
	
	void showSearchLoadingDialog(){
		// A new dialog is created on every search; `hideSearchLoadingDialog` dismisses whichever
		// one this field holds last.
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}
	
	void hideSearchLoadingDialog(){
		if (progressDialog!=null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * The trimmed text of the date view is sent as the range start to `searchMSY`; it changes only
	 * through `initView` or the calendar dialog.
	 */
	public String getStartTime(){
		String startTime = startTimeTextView.getText().toString().trim();
		return startTime;
	}
	
	public String getEndTime(){
		String endTime = endTimeteTextView.getText().toString().trim();
		return endTime;
	}
	public void search() {
		// With no network nothing is sent, no dialog appears, and the table and chart keep their
		// previous contents.
		if (check()) {
			
			showSearchLoadingDialog();
			// 线程查询
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The message is always sent as success, even when `result` is null;
					// `handlerSearch` turns a null result into `MSG_SEARCH_FAIL`.
					JSONObject result = jscl.searchMSY(MsyActivity.this,  getStartTime(), getEndTime(), isSpread,vdef6, 1 );
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
        }
	}
	// json 数据解析
	void handlerSearch(JSONObject result) {
		 // The expected shape is `status` "1", plus `result` as a string that holds a JSON array.
		 // Element 0 carries `rspCode` and `rspDesc`, and element 1 carries the `data` array of
		 // rows with `zzlx`, `total`, `incnt` and `orgId`.
		 if (result!=null) {

	            String status = result.optString("status");
	            if (status.equals("1")) {
	                try {
	                    // If `result` is not a JSON array, or element 0 or 1 is missing or not an
	                    // object, a `JSONException` is thrown and caught below.
	                    JSONArray jsonArray = new JSONArray(result.optString("result"));
	                    if (jsonArray != null) {
	                    	JSONObject jsonObject = jsonArray.getJSONObject(0);
	                    	// 成功码
	                    	String success = jsonObject.optString("rspCode");
	                    	String rspDesc = jsonObject.optString("rspDesc");
	                    	// 请求成功
                    		if (success.equals("0000")) {
                    			JSONObject jsonContent = jsonArray.getJSONObject(1);
                    			JSONArray chartArray = jsonContent.optJSONArray("data");
								// The table and the chart read the same `data` array, so both
								// always show the same set of areas.
								JSONArray tableArray = jsonContent.optJSONArray("data");
								if (tableArray != null && tableArray.length() > 0) {
									List<String> headList = new ArrayList<String>();
									List<String[]> bodyList = new ArrayList<String[]>();
									orgidlist.clear();
									for (int i = 0; i < tableArray.length(); i++) {
										JSONObject jsonObjects = tableArray.optJSONObject(i);
										String psy = jsonObjects.optString("incnt");
										String pigfarmnum = jsonObjects.optString("total");
										String name = jsonObjects.optString("zzlx");
										// This local array shadows the field `strs`; its order
										// (name, farm count, MSY) matches the headers added below
										// and the field's key order used when sorting.
										String[] strs ={name,pigfarmnum,psy};
										orgidlist.add(jsonObjects.optString("orgId"));
										bodyList.add(strs);
									}
									headList.add("片区名称");
									headList.add("猪场数量");
									headList.add("MSY");
									
									bean.bodyList = bodyList;
									bean.headList = headList;
									
									if (bodyList != null && bodyList.size() > 0) {
										tableFixHeaders.setVisibility(View.VISIBLE);
										// A new adapter is built on every successful search, with
										// three columns of width 120 each.
										baseTableAdapter = new LeaderSheetAdapter(this, tableItemWidth);

										// In this table library the fixed first column has index
										// -1, so `column + 1` maps columns -1, 0 and 1 to `zzlx`,
										// `total` and `incnt`.
										baseTableAdapter.setlistsort(new LeaderSheetAdapter.listsort() {
											@Override
											public void listsorta(View vv, int row, int column) {
												
												// 拿到经过排序后的array
												JSONArray jsonArray = ListCompareSortUtils.getCompareResult(tableArray, strs[column + 1].trim(), "" + booleans[column + 1]);

												// Flipping the flag makes the next tap on the same
												// column pass the opposite value, reversing the
												// order. Each sort starts from the original
												// `tableArray`, not from the last sorted result.
												booleans[column + 1] = !booleans[column + 1];
												List<String[]> bodyLista = new ArrayList<String[]>();
												orgidlist.clear();
												for (int i = 0; i < jsonArray.length(); i++) {
													JSONObject jsonObjects = jsonArray.optJSONObject(i);
													String[] str = new String[strs.length];
													/**
													 * 循环，拿到每一个对象上的所有值
													 */
													for (int j = 0; j < strs.length; j++) {
														str[j] = jsonObjects.optString(strs[j]);
													}
													// 拿到OrgId
													orgidlist.add(jsonObjects.optString("orgId"));
													bodyLista.add(str);
												}
												// 重置数据
												bean.bodyList = bodyLista;
												// Only `bodyList` is replaced; the headers stay, and
												// `addData` re-renders the table with the sorted
												// rows.
												baseTableAdapter.addData(bean);

											}
										});

										tableFixHeaders.setAdapter(baseTableAdapter);

										baseTableAdapter.addData(bean);
									}else {
										tableFixHeaders.setVisibility(View.GONE);
									}
								}else {
									if (tableFixHeaders != null) {
										tableFixHeaders.setVisibility(View.GONE);
									}
									// A success code with an empty `data` array hides the table
									// and shows the server's `rspDesc` as the message.
									ToastUtil.showToast(this, rspDesc);									
								}
								// The bars plot `incnt` (the MSY column) and are labelled with
								// `zzlx`, the area name.
								if (chartArray != null && chartArray.length() > 0){
									List<ChartBean> chartList = new ArrayList<ChartBean>();
									for (int i = 0; i < chartArray.length(); i++) {
										ChartBean chartBean = new ChartBean();
										JSONObject chartJson = chartArray.optJSONObject(i);
										chartBean.axisData = chartJson.optString("incnt");
										chartBean.axisName = chartJson.optString("zzlx");
										chartList.add(chartBean);
									}
									// 填充图表
									generatePieData(chartList);
								}else {
									if (chartLayout != null) {
										chartLayout.setVisibility(View.GONE);
									}
								}
                    		}else {
                    			if (tableFixHeaders != null) {
            						chartLayout.setVisibility(View.GONE);
            					}
                    			// A `rspCode` other than "0000" hides both views and shows
                    			// `rspDesc`.
                    			tableFixHeaders.setVisibility(View.GONE);
                    			ToastUtil.showToast(this, rspDesc);
                    		}
                    } else {
                        handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                    }
                } catch (JSONException e) {
                	 // The fail message is handled after the current message, so it only changes
                	 // the views and shows a toast; the dialog is already hidden by then.
                	 handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                    e.printStackTrace();
                }
	        }else {
	        	if (tableFixHeaders != null) {
	        		tableFixHeaders.setVisibility(View.GONE);
				}
	        	chartLayout.setVisibility(View.GONE);
	        	// When `status` is not "1", the `result` field is shown as the error text.
	        	String errorDesc = result.optString("result");
	        	ToastUtil.showToast(this, errorDesc);
			}
		 }else {
			 handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}
	/**
	 * 返回上一页
	 * @param view
	 */
	public void back(View view) {
		finish();
	}
	/**
	 * 设置是否合并
	 */
    public void setisSpread(String id) {
	   // The new value takes effect on the next `search`.
	   isSpread = id;
	}
    				  /**
    				   * 设置是否标化
    				   */
    				  public void setVdef6(String mvdef6) {
    					  // Like `setisSpread`, this changes only the parameter sent with the next
    					  // search.
    					  vdef6 = mvdef6;
    				  }
	/**
	 * Shows a dialog at full screen width with height fitted to its content, centred, and closable
	 * by touching outside it.
	 */
	void showDialog(Dialog dialog){
        Window dialogWindow=dialog.getWindow();
         WindowManager.LayoutParams p=dialogWindow.getAttributes();
         // 宽度充满屏幕，高度自适应
         dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
         dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
         p.gravity= Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
         dialog.setCanceledOnTouchOutside(true);
         dialogWindow.setAttributes(p);
         dialog.show();
	}
	/**
	 * 监听事件
	 */
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		// Clicks are dispatched by view id; ids without a case are ignored.
		switch (v.getId()) {
		case R.id.tv_search:
			// 查询
			search();
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.condition_name:
			// Each filter dialog receives the condition `TextView` it is opened from.
			PigFarmType1Dialog ycjcfPigpenDialog = new PigFarmType1Dialog(MsyActivity.this, R.style.myDialog, condition_name);
			showDialog(ycjcfPigpenDialog);
			break;
		case R.id.condition_name1:
			PigFarmTypeZDDialog pigFarmTypeZDDialog = new PigFarmTypeZDDialog(this, R.style.myDialog, condition_name1);
			showDialog(pigFarmTypeZDDialog);
			break;
		case R.id.et_start_date:
			// The calendar dialog receives the date `TextView`; the next search reads its text
			// back through `getStartTime` and `getEndTime`.
			CalendarDialog.openTimeDialog(startTimeTextView, this);
		break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView, this);
		break;
		case R.id.ib_home:	
			Intent intent = new Intent(this, LeaderInterfaceActivity.class);	 	
			// `CLEAR_TOP` plus `SINGLE_TOP` reuse an existing `LeaderInterfaceActivity` in the
			// task and close the activities above it; this screen is also finished.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			
			startActivity(intent);
			finish();
		break;
		default:
			break;
		}
	}
	/**
	 * Both callbacks do nothing, but the chart still shows the label of the selected bar because
	 * labels are enabled only for the selection.
	 */
	private class ValueTouchListener implements ColumnChartOnValueSelectListener {
        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {	
        	// 柱状图的点击事件暂不处理
        }

        @Override
        public void onValueDeselected() {
        	
        }
	}
}
