/*
 * Loads a sow non-productive-days report split by area and shows it both as a fixed-header table
 * and as a column chart. A search runs `jscl.searchMZFSC` with `isSpread` and `vdef6` on a worker
 * thread and posts the JSON to `handler`, which runs `handlerSearch` on the main thread.
 * `handlerSearch` unwraps the nested response, turns each row into a `String[]` ordered by `strs`,
 * and passes the same rows to `generatePieData` for the chart. The arrays `headlist`, `strs`,
 * `booleans` and `tableItemWidth` are matched by index, and `orgidlist` keeps each row's
 * `serviceId` in table order. The `destroyed` flag stops late results from touching views after
 * `onDestroy`.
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
import android.text.TextUtils;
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
import com.zenronia.byz.dialog.PigFarmType1Dialog;
import com.zenronia.byz.dialog.PigFarmTypeZDDialog;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.ChartBean;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DataCheckUtil;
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
 * Starts the first search from `onCreate`; later searches come from the search button, and each
 * one rebuilds both the table and the chart.
 */
public class MzfscActivity extends Activity implements View.OnClickListener{
	//图表
	private ColumnChartView chart;
	private ColumnChartData data;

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
	 * Holds a single colour, and `generatePieData` reads only `COLORS[0]`, so every column is
	 * drawn in the same colour.
	 */
	public static final int[] COLORS =
			{ COLOR_BLUE };


	LeaderSheetAdapter baseTableAdapter;
	private LinearLayout chartLayout;
	private TextView condition_name;
	private TextView condition_name1;
	// 子线程搜索结束
	final int MSG_SEARCH_SUCCESS = 1;
	// 搜索失败
	final int MSG_SEARCH_FAIL = 2;

	
	  ProgressDialog progressDialog;
	/**
	 * Set first in `onDestroy`, so a message already being handled returns before it touches
	 * views.
	 */
	private boolean destroyed = false;
	TextView searchButton;
	TableFixHeaders tableFixHeaders;
	IAccountAnalysis jscl;
	List<String[]> list=null;
	List<ChartBean> mchartList=new ArrayList<ChartBean>();
	/**
	 * Sent with every search, so a value changed through `setisSpread` takes effect on the next
	 * `search()`.
	 */
	public String isSpread="1";
	public String vdef6="1";
	/**
	 * Holds one `serviceId` per table row in display order; it is cleared and refilled on each
	 * load and after each column sort.
	 */
	public ArrayList<String> orgidlist=new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mzfsc_count_show);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "母猪非生产天数(片区)");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "母猪非生产天数(片区)");
	}

	@Override
	protected void onDestroy() {
		// The order matters: set the flag, drop any queued search messages, then dismiss the
		// dialog while the window still exists.
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
		hideSearchLoadingDialog();
		progressDialog = null;
		super.onDestroy();
	}


	void initView() {
		condition_name = (TextView) findViewById(R.id.condition_name);
		condition_name1 = (TextView) findViewById(R.id.condition_name1);
		condition_name.setOnClickListener(this);
		condition_name1.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("母猪非生产天数片区报表");
		ImageButton back = (ImageButton) findViewById(R.id.ib_back);
		ImageButton home = (ImageButton) findViewById(R.id.ib_home);
		back.setOnClickListener(this);
		home.setOnClickListener(this);
		searchButton=(TextView) findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);

		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);

		chartLayout = (LinearLayout) findViewById(R.id.ll_chart);
		chart= (ColumnChartView) findViewById(R.id.chart);

		jscl= new AccountAnalysis();
		// Searches as soon as the views are bound; when offline, `check()` only shows a toast and
		// nothing loads.
		search();
	}
	
	public void search(){
		if(check()){ 	
			showSearchLoadingDialog();		
			 // The network call runs off the main thread; its result, which may be null, is passed
			 // back through `handler`, and a null result becomes a failure message.
			 new Thread(new Runnable() {						
                 @Override						
                 public void run() {							
                     JSONObject result = jscl.searchMZFSC(MzfscActivity.this,isSpread,vdef6);							
                     Message msg = handler.obtainMessage();							        					
     			  msg.obj = result;      												        
				      msg.what = MSG_SEARCH_SUCCESS;												        
				      handler.sendMessage(msg);					    					
				      }				
				  }).start();
		}
	}
	
	String[] strs;
	String[] headlist;

	private TableBaseDataBean bean = new TableBaseDataBean();
	Boolean[] booleans;
	/**
	 * Gives one width per column, all 100, matching the 18 entries in `headlist` and `strs`.
	 */
	int[]tableItemWidth ={100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,};
	// 表头、对应的JSON字段和每列的排序方向
	{
		// Runs as an instance initializer before the constructor body, so the arrays exist before
		// `onCreate`. Each header lines up with the JSON field at the same index: header 0 is
		// filled from `serviceName` and header 1 from `days`.
		headlist = new String[]{"归属片区","平均非天数","断奶配种天数","断奶配种次数","断奶未配天数","断奶未配次数","返情配种天数","返情配种次数","返情未配天数","返情未配次数","空怀配种天数","空怀配种次数","空怀未配天数","空怀未配次数","流产配种天数","流产配种次数","流产未配天数","流产未配次数"};
		strs= new String[]{"serviceName","days","weaningDay1","weaningNum1","weaningDay2","weaningNum2","estrusDay1",
				"estrusNum1","estrusDay2","estrusNum2","nonpregnantDay1","nonpregnantNum1","nonpregnantDay2","nonpregnantNum2","miscarryDay1",
				"miscarryNum1","miscarryDay2","miscarryNum2",};

		// Holds the sort direction for each column; its string form "true" or "false" goes to the
		// sort helper, and the value flips after each sort.
		booleans= new Boolean[]{true,true, true,true,true, true,true,true, true,true,true, true,true,true, true,true,true, true};
	}
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog() {
		// Needs the null check because `onDestroy` can run before any search has created a dialog,
		// for example when the device was offline.
		if(null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	boolean check() {
		return isOnLine();
	}
	
	 /**
	  * Reports connectivity and shows the offline toast itself, so callers only need to check the
	  * returned boolean.
	  */
	 public boolean isOnLine() {
         boolean netConnected = true;
         if (!NetworkUtil.checkNetConn(this)) {
                 ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
                 netConnected = false;
         }
         return netConnected;
 }

	/**
	 * The no-argument `Handler` binds to the looper of the thread that builds the activity, so
	 * messages are handled on the main thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (destroyed) {
				return;
			}
			switch (msg.what) {
				case MSG_SEARCH_SUCCESS:
					// 处理数据
					handlerSearch((JSONObject) msg.obj);
					break;

				case MSG_SEARCH_FAIL:
					if( 	tableFixHeaders!= null){    
						tableFixHeaders.setVisibility(View.GONE);
					}
					chartLayout.setVisibility(View.GONE);
					ToastUtil.showToast(MzfscActivity.this, "查询失败!");
					break;

				default:
					break;
			}
			// Runs after every message type, so the loading dialog closes whether the search
			// succeeded or failed.
			hideSearchLoadingDialog();
		}
	};

	String year;
	/**
	 * Parses `{status, result}`: when `status` is "1", `result` is a string holding a JSON array,
	 * where element 0 carries `rspCode` and `rspDesc` and element 1 carries `data.rows`. Failure
	 * paths inside this method post `MSG_SEARCH_FAIL`, which the handler then processes as a
	 * separate message.
	 */
	void handlerSearch(JSONObject result) {
		if(result != null) {
			String status = result.optString("status");
			if(status.equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if(jsonArray != null){
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if(success.equals("0000")) {
							JSONObject jsonContent = jsonArray.getJSONObject(1);
							JSONObject datalist = jsonContent.getJSONObject("data");
							// Both names point at the same `rows` array: one feeds the table, the
							// other feeds the chart.
							JSONArray jsonArray2 = datalist.optJSONArray("rows");
							JSONArray jsonArray3 = datalist.optJSONArray("rows");
							if (jsonArray3 != null && jsonArray3.length() > 0) {
								List<String> headList = new ArrayList<String>();
								List<String[]> bodyList = new ArrayList<String[]>();
								orgidlist.clear();
								for (int i = 0; i < jsonArray3.length(); i++) {
									JSONObject jsonObjects = jsonArray3.optJSONObject(i);
									// `optString` turns a missing field into an empty string, so
									// each row always has `strs.length` cells.
									String[] str = new String[strs.length];
									for (int j = 0; j < strs.length; j++) {
										str[j] = jsonObjects.optString(strs[j]);
									}
									orgidlist.add(jsonObjects.optString("serviceId"));
									bodyList.add(str);
								}


								for (int i = 0; i < headlist.length; i++)
									headList.add(headlist[i]);
								bean.bodyList = bodyList;
								bean.headList = headList;
								if (bodyList != null && bodyList.size() > 0) {
									tableFixHeaders.setVisibility(View.VISIBLE);
									// Makes a new adapter for each load, so the sort listener
									// below is bound to this response's `jsonArray3`.
									baseTableAdapter = new LeaderSheetAdapter(this, tableItemWidth);
									baseTableAdapter.setlistsort(new LeaderSheetAdapter.listsort() {
										@Override
										public void listsorta(View v, int row, int column) {

											// Sorts the array from the server each time, not the
											// last sorted order. The adapter's column index is one
											// less than the `strs` index: clicking column 0 sorts
											// by `days`. The first click passes "true" and sets
											// `booleans[1]` to false, so the next click passes
											// "false".
											JSONArray jsonArray = ListCompareSortUtils.getCompareResult(jsonArray3, strs[column + 1].trim(), booleans[column + 1] + "");
											booleans[column + 1] = !booleans[column + 1];
											List<String[]> bodyLista = new ArrayList<String[]>();
											orgidlist.clear();
											for (int i = 0; i < jsonArray.length(); i++) {
												JSONObject jsonObjects = jsonArray.optJSONObject(i);
												String[] str = new String[strs.length];
												for (int j = 0; j < strs.length; j++) {
													str[j] = jsonObjects.optString(strs[j]);
												}
												orgidlist.add(jsonObjects.optString("serviceId"));
												bodyLista.add(str);
											}
											bean.bodyList = bodyLista;
											// Replaces only `bodyList`; `headList` stays as set
											// during loading, and `orgidlist` is rebuilt above so
											// it follows the new row order.
											baseTableAdapter.addData(bean);
										}
									});
									tableFixHeaders.setAdapter(baseTableAdapter);
									baseTableAdapter.addData(bean);
								}else {
									tableFixHeaders.setVisibility(View.GONE);
								}
							}else{
								tableFixHeaders.setVisibility(View.GONE);
							}

							// Rows whose `days` is empty or fails `DataCheckUtil.isFloat` are left
							// out of the chart but stay in the table.
							if (jsonArray2 != null && jsonArray2.length() > 0) {
								List<ChartBean> chartList = new ArrayList<ChartBean>();
								for (int j = 0; j < jsonArray2.length(); j++) {
									ChartBean chartBean = new ChartBean();
									JSONObject chartJson = jsonArray2.optJSONObject(j);
									chartBean.axisData = (chartJson.optString("days"));//图表中现实的数字
									chartBean.axisName = chartJson.optString("serviceName");//图表现实的名字
									if(!TextUtils.isEmpty(chartBean.axisData) && DataCheckUtil.isFloat(chartBean.axisData)){//非数字的数据不参与图表

										chartList.add(chartBean);
									}
								}
								generatePieData(chartList);
							} else {
								if (chartLayout != null) {
									chartLayout.setVisibility(View.GONE);
								}
								// When the response has no rows, `rspDesc` is shown as the
								// message.
								ToastUtil.showToast(MzfscActivity.this, rspDesc);
							}

						}else{
							if(tableFixHeaders!=null){
								tableFixHeaders.setVisibility(View.GONE);
							}
							chartLayout.setVisibility(View.GONE);
							ToastUtil.showToast(MzfscActivity.this,rspDesc);
						}
					}else{
						// This runs inside `handleMessage`, so the failure is handled as a later
						// message; it hides the table and chart and shows the failure toast.
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e1) {
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);;
					e1.printStackTrace();
				}
			}else{
				if(tableFixHeaders!=null){
					tableFixHeaders.setVisibility(View.GONE);
				}
				chartLayout.setVisibility(View.GONE);
                // When the status is not "1", the `result` field is treated as error text; if it
                // is empty, the generic failure message is used instead.
                String errorDesc = result.optString("result");
                if(errorDesc != null && errorDesc.length() > 0){
                        ToastUtil.showToast(MzfscActivity.this,errorDesc);
                }else{
                        handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                }
			}
				
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);;
		}
	}

	public void back(View view) {
		finish();
	}

	 /**
	  * Shows the dialog full width with its height fitted to the content, centered, and
	  * dismissable by touching outside it.
	  */
	 void showDialog(Dialog dialog) {
						    Window dialogWindow = dialog.getWindow();
						    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
						    dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
						   dialogWindow.setGravity(Gravity.CENTER);
						    lp.gravity = Gravity.CENTER;
						    dialog.setCanceledOnTouchOutside(true);
						    dialogWindow.setAttributes(lp);
						    dialog.show();
	  }

	public  void setisSpread(String misSpread){
		this.isSpread=misSpread;
	}

	@SuppressLint("InlinedApi")
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.tv_search:
				search();
				break;

			case R.id.ib_back:
				finish();
				break;
			case R.id.condition_name:
				// Each condition dialog receives the `TextView` that opened it.
				PigFarmType1Dialog ycjcfPigpenDialog = new PigFarmType1Dialog(this,R.style.myDialog,condition_name);
				showDialog(ycjcfPigpenDialog);
				break;
			case R.id.condition_name1:
				PigFarmTypeZDDialog typeZDDialog = new PigFarmTypeZDDialog(this,R.style.myDialog,condition_name1);
				showDialog(typeZDDialog);
				break;
			case R.id.ib_home:
				// `CLEAR_TOP` plus `SINGLE_TOP` brings an existing `LeaderInterfaceActivity` in
				// the task to the front instead of creating a new copy; this screen then finishes.
				Intent intent = new Intent(this,LeaderInterfaceActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();

				break;

			default:
				break;
		}
	}

	//图表
	/**
	 * Chart ValueSelectListener for ColumnChart; selection is not handled.
	 */
	private class ValueTouchListener implements ColumnChartOnValueSelectListener {

		@Override
		public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
		}

		@Override
		public void onValueDeselected() {

		}
	}

	/**
	 * Both flags are true, so the axis branch in `generatePieData` always runs.
	 */
	private boolean hasAxes = true;
	private boolean hasAxesNames = true;

	private boolean hasCenterText1 = false;
	private boolean hasCenterText2 = false;
	private boolean hasLabelForSelected = false;

	/**
	 * Generates column chart data from the given list, one column per entry.
	 */
	private void generatePieData(List<ChartBean> chartList) {

		// An empty or null list hides the chart area, so results from an earlier search are not
		// left on screen.
		if(chartList == null || chartList.size()<1){
			chartLayout.setVisibility(View.GONE);

			return;
		}else{
			chartLayout.setVisibility(View.VISIBLE);
		}

		int numSubcolumns = 1;
		// Builds one column per entry with one subcolumn each, so three areas give columns 0, 1
		// and 2, labelled with their `axisName`.
		int numColumns = chartList.size();

		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		List<Column> columns = new ArrayList<Column>();
		List<SubcolumnValue> values;
		for (int i = 0; i < numColumns; ++i) {

			values = new ArrayList<SubcolumnValue>();
			for (int j = 0; j < numSubcolumns; ++j) {


				// Non-numeric values fall back to "0", but the rows passed in from `handlerSearch`
				// are already filtered by the same check.
				float tempFloatValue = Float.parseFloat(DataCheckUtil.isFloat(chartList.get(i).axisData)
						?chartList.get(i).axisData:"0");

				SubcolumnValue subcolumnValue = new SubcolumnValue(tempFloatValue, COLORS[0]);
				// The label is the parsed float as text, so "12" shows as "12.0".
				subcolumnValue.setLabel(String.valueOf(tempFloatValue));
				values.add(subcolumnValue);
			}

			axisValues.add(new AxisValue(i).setLabel(chartList.get(i).axisName));

			// Value labels appear only on the selected column, which works together with value
			// selection being enabled below.
			columns.add(new Column(values).setHasLabelsOnlyForSelected(true));
		}

		data = new ColumnChartData(columns);

		if (hasAxes) {
			Axis axisY = new Axis();
			Axis axisX = new Axis();
			List<AxisValue> xAxisValues = new ArrayList<AxisValue>();
			if (hasAxesNames) {
				axisY.setName("天数");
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
		// Replaces the bottom axis set in the branch above, so the visible X axis is always this
		// one with tilted area names; only the Y axis from that branch remains.
		Axis axisX = new Axis(axisValues);
		axisX.setHasLines(false);
		axisX.setHasTiltedLabels(true);
		axisX.setTextColor(getResources().getColor(R.color.produce_title_text));
		data.setAxisXBottom(axisX);

		chart.setColumnChartData(data);

		// The listener's callbacks are empty, so selecting a column only highlights it.
		chart.setOnValueTouchListener(new ValueTouchListener());

		// Set selection mode to keep selected column highlighted.
		chart.setValueSelectionEnabled(true);

		// Allows zooming only along the X axis, which helps when many areas crowd the columns.
		chart.setZoomType(ZoomType.HORIZONTAL);

	}


}
