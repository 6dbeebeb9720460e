/*
 * Shows per-farm livestock counts for one company as a fixed-header table and a column chart,
 * switched between two views by a radio group: breeding stock (scButton) and commercial pigs
 * (spButton). On creation the intent extras are read and search() runs the query on a worker
 * thread. The result goes to handler on the main thread, and handlerSearch parses it into
 * bodyList1/bodyList2 for the table and scChartBean/spChartBean for the chart. It then draws the
 * first view. Tapping a column header re-sorts the raw rows kept in jsonArray3 and flips that
 * column's direction flag, so repeated taps alternate the order.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.LeaderSheetAdapter;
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
import java.util.Collections;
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

public class LeaderTimePenPigfarmActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Palette for chart bars; generatePieData colours every bar with COLORS[0].
	 */
	public static final int COLOR_BLUE = Color.parseColor("#7ddbf4");
	public static final int COLOR_PINK = Color.parseColor("#fbc5d8");
	public static final int COLOR_ORANGE = Color.parseColor("#fed687");
	public static final int COLOR_YELLOW = Color.parseColor("#e2f074");
	public static final int COLOR_PURPLE = Color.parseColor("#d99cff");
	public static final int COLOR_BROWN = Color.parseColor("#ddc195");
	public static final int COLOR_RED = Color.parseColor("#f10e63");
	public static final int COLOR_GREEN = Color.parseColor("#b693ef");
	public static final int COLOR_COFFEE = Color.parseColor("#ff6633");
	public static final int COLOR_CYAN = Color.parseColor("#008B8B");
	public static final int COLOR_SEAGREEN = Color.parseColor("#54FF9F");
	public static final int COLOR_LIGNTCYAN = Color.parseColor("#7A8B8B");

	public static final int[] COLORS = new int[] { COLOR_BLUE, COLOR_PINK,
			COLOR_ORANGE, COLOR_YELLOW, COLOR_PURPLE, COLOR_BROWN, COLOR_RED,
			COLOR_GREEN,COLOR_COFFEE, COLOR_CYAN, COLOR_SEAGREEN, COLOR_LIGNTCYAN };

	private ColumnChartView chart;
	private ColumnChartData data;
	
	private LinearLayout chartLayout;
	
	/**
	 * Raw row array from the latest successful response; the sort callbacks rebuild table rows
	 * from this array rather than from bodyList1/bodyList2.
	 */
	private JSONArray jsonArray3;
	
	private RadioGroup myradiogroup;
	private RadioButton scButton,spButton;
	
	/**
	 * One bean per farm row, excluding the last row of the data array; both stay null until a
	 * successful response, and generatePieData then hides the chart.
	 */
	private List<ChartBean> scChartBean;
	private List<ChartBean> spChartBean;
	
	List<String> countList;
	LeaderSheetAdapter baseTableAdapter;
	TableFixHeaders tableFixHeaders;
	int totalCount;
	ProgressDialog progressDialog;//进度条

	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	List<String[]> list = null;

	private boolean hasAxes = true;//是否需要画坐标轴
	private boolean hasAxesNames = true;//是否显示坐标轴标注
	
	IAccountAnalysis jscl;
	public String isSpread;
	public String vdef6;
	public String orgid;// 公司id
	
	/**
	 * Filled with each row's orgId in the same order as the table rows.
	 */
	public ArrayList<String> orgidlist = new ArrayList<String>();

	/**
	 * Shared header list; setReport1/setReport2 clear and refill it and point bean.headList at it.
	 */
	List<String> headList = new ArrayList<String>();
	List<String[]> bodyList1 = new ArrayList<String[]>();
	List<String[]> bodyList2 = new ArrayList<String[]>();

	/**
	 * One width per column: 9 entries match headlist1/strs1 and 6 entries match headlist2/strs2.
	 */
	int[] tableItemWidth1 = new int[] { 100, 100, 100, 100, 100, 100, 100, 100, 100 };
	int[] tableItemWidth2 = new int[] {  100, 100, 100, 100, 100, 100};
	// 数据列
	String[] headlist1 = new String[] { "猪场名称", "后备公猪", "生产公猪", "后备母猪","怀孕母猪", "哺乳母猪","空断母猪","淘汰在场猪", "母猪合计" };
	String[] headlist2 = new String[] { "猪场名称", "哺乳仔猪", "保育仔猪", "育肥猪","残次猪", "商品猪合计" };
	// 横坐标轴字
	String[] chartListName = new String[] { "生产母猪合计", "商品猪合计" };

	/**
	 * strs1[j] and strs2[j] are the JSON keys for table column j, so their order must match
	 * headlist1/headlist2 and the value arrays built in handlerSearch.
	 */
	String[] strs1 = new String[] { "cname", "hbgz", "scgz", "hbmz","hymz", "brmz","kdmz","ttzcz" , "sczhj" };
	String[] strs2 = new String[] { "cname", "przz", "byzz", "yfz","ccz", "spzhj" };

	/**
	 * Per-column sort direction, passed to getCompareResult as the text "true" or "false" and then
	 * negated, so a second tap on the same column reverses the order.
	 */
	Boolean[] booleans1 = new Boolean[] {true, true, true, true,true, true, true,true, true  };//降序或升序
	Boolean[] booleans2 = new Boolean[] {true, true, true, true,true, true, };//降序或升序

	/**
	 * Single data holder handed to each new adapter; its bodyList is swapped per view and after
	 * every sort.
	 */
	private TableBaseDataBean bean = new TableBaseDataBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timepen_count_detailshow);
		UtilsStyle.setTranslateStatusBar(this);
		initView();

	}

	void initView() {
		
		// getStringExtra returns null for a missing extra, and these values go unchanged into the
		// query.
		orgid = getIntent().getStringExtra("orgid");//公司id
		isSpread = getIntent().getStringExtra("isSpread");
		vdef6 = getIntent().getStringExtra("vdef6");

		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("猪场存栏情况");
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		
		chartLayout = (LinearLayout) findViewById(R.id.ll_chart);
		chart = (ColumnChartView) findViewById(R.id.chart);

		jscl = new AccountAnalysis();
		
		myradiogroup = (RadioGroup)findViewById(R.id.myradiogroup);
		scButton = (RadioButton)findViewById(R.id.scButton);
		spButton = (RadioButton)findViewById(R.id.spButton);
		
		scButton.setPadding(10, 0, 0, 0);
		spButton.setPadding(10, 0, 0, 0);
		
		// Switching views redraws the chart from the matching bean list and rebuilds the table
		// with that view's headers and widths.
		myradiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
		        if (checkedId == scButton.getId()) {
					generatePieData(scChartBean);
					setReport1();
				}else if (checkedId == spButton.getId()) {
					generatePieData(spChartBean);
					setReport2();
				}
			}
		});
		

		// The first query runs as soon as the views are bound.
		search();//查询

		
	}

	protected void setReport2() {
		headList.clear();
		for(int i = 0;i < headlist2.length;i++){
			headList.add(headlist2[i]);
		}
		bean.bodyList = bodyList2;
		bean.headList = headList;
		
		if(bodyList1!=null&&bodyList1.size()>0){
			
			tableFixHeaders.setVisibility(View.VISIBLE);
			// 创建LeaderSheetAdapter对象
			baseTableAdapter = new LeaderSheetAdapter(this, tableItemWidth2);
			baseTableAdapter.setlistsort(new LeaderSheetAdapter.listsort() {
				@Override
				public void listsorta(View view, int m, int n) {
					// 按点击的列排序
					JSONArray list = ListCompareSortUtils.getCompareResult(
							LeaderTimePenPigfarmActivity.this.jsonArray3, strs2[n+1].trim(), booleans2[n+1]+"");
					
					booleans2[n+1] = !booleans2[n+1];//降序或升序取反
					
					// Rows are rebuilt in key order; assigning a new list to bean.bodyList leaves
					// bodyList2 in server order for the next view switch.
					List<String[]> bodyLista = new ArrayList<String[]>();
					for (int i = 0; i < list.length(); i++) {
						JSONObject jsonObjects = list.optJSONObject(i);
						String[] str = new String[strs2.length];
						for (int j = 0; j < strs2.length; j++) {
							str[j] = jsonObjects.optString(strs2[j]);
						}
						bodyLista.add(str);
					}
					bean.bodyList = bodyLista;
					baseTableAdapter.addData(bean);
				}
			});
			// The adapter is attached first and only then given the data through addData.
			tableFixHeaders.setAdapter(baseTableAdapter);
			baseTableAdapter.addData(bean);
			
		}else{
			tableFixHeaders.setVisibility(View.GONE);
		}
		
	}

	protected void setReport1() {
		headList.clear();
		for(int i = 0;i < headlist1.length;i++){
			headList.add(headlist1[i]);
		}
		bean.bodyList = bodyList1;
		bean.headList = headList;
		
		if(bodyList1!=null&&bodyList1.size()>0){
			
			tableFixHeaders.setVisibility(View.VISIBLE);
			// 创建LeaderSheetAdapter对象
			baseTableAdapter = new LeaderSheetAdapter(this, tableItemWidth1);
			// Same sort flow as setReport2, but it uses strs1 and booleans1; for example, n = 0
			// sorts by "hbgz".
			baseTableAdapter.setlistsort(new LeaderSheetAdapter.listsort() {
				@Override
				public void listsorta(View view, int m, int n) {
					// 按点击的列排序
					JSONArray list = ListCompareSortUtils.getCompareResult(
							LeaderTimePenPigfarmActivity.this.jsonArray3, strs1[n+1].trim(), booleans1[n+1]+"");
					
					booleans1[n+1] = !booleans1[n+1];//降序或升序取反
					
					List<String[]> bodyLista = new ArrayList<String[]>();
					for (int i = 0; i < list.length(); i++) {
						JSONObject jsonObjects = list.optJSONObject(i);
						String[] str = new String[strs1.length];
						for (int j = 0; j < strs1.length; j++) {
							str[j] = jsonObjects.optString(strs1[j]);
						}
						bodyLista.add(str);
					}
					bean.bodyList = bodyLista;
					baseTableAdapter.addData(bean);
				}
			});
			tableFixHeaders.setAdapter(baseTableAdapter);
			baseTableAdapter.addData(bean);
			
		}else{
			tableFixHeaders.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Builds a column chart with one single-bar column per bean; an empty or null list hides the
	 * chart area and returns early.
	 */
	private void generatePieData(List<ChartBean> chartBean) {
		if(chartBean!=null&&chartBean.size()>=1){
			chartLayout.setVisibility(View.VISIBLE);
		}else{
			chartLayout.setVisibility(View.GONE);
			return;
		}
		int numSubcolumns = 1;// 每列的子柱数
		int numColumns = chartBean.size();// x轴上的列数
		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		List<Column> columns = new ArrayList<Column>();
		List<SubcolumnValue> values;
		//对于数据的最大最小值进行动态赋值
		ArrayList<Integer> arrayList = new ArrayList<Integer>();
		Integer tempFloatValue = 0;
		for (int i = 0; i < numColumns; ++i) {

			values = new ArrayList<SubcolumnValue>();
			for (int j = 0; j < numSubcolumns; ++j) {
				// Non-numeric text becomes 0. For example, axisData "120" gives a bar of 120
				// labelled "120", and "abc" gives a bar of 0.
				tempFloatValue = Integer.parseInt(DataCheckUtil.isNumeric(chartBean.get(i).axisData) ? chartBean.get(i).axisData : "0");
				arrayList.add(tempFloatValue);
				SubcolumnValue subcolumnValue = new SubcolumnValue(tempFloatValue, COLORS[0]);
				subcolumnValue.setLabel(String.valueOf(tempFloatValue));
				values.add(subcolumnValue);
			}

			// Axis value i lines up with column i, so farm names label the bars in bean order.
			axisValues.add(new AxisValue(i).setLabel(chartBean.get(i).axisName));//横轴 名称

			columns.add(new Column(values).setHasLabels(true));//是否显示点的数值
		}
		data = new ColumnChartData(columns);
		// 是否需要画坐标轴
		if (hasAxes) {
			Axis axisY = new Axis();// 纵轴
			Axis axisX = new Axis();
			
			List<AxisValue> xAxisValues = new ArrayList<AxisValue>();

			if (hasAxesNames) {
				axisY.setName("存栏情况");//纵轴
				axisY.setHasLines(false);
				axisY.setTextColor(getResources().getColor(R.color.produce_title_text));
				axisX.setTextColor(getResources().getColor(R.color.produce_title_text));
				
				axisX.setHasLines(false);
				axisX.setValues(xAxisValues);
				
				List<AxisValue> valuess = new ArrayList<AxisValue>();
				AxisValue value = new AxisValue(0);
				valuess.add(value);
				AxisValue value1 = new AxisValue(Collections.max(arrayList));//对于y轴坐标线的value进行动态设置
				valuess.add(value1);
				
				axisY.setValues(valuess);
			}
			data.setAxisXBottom(axisX);
			data.setAxisYLeft(axisY);
		} else {
			data.setAxisXBottom(null);
			data.setAxisYLeft(null);
		}
		
		// Replaces the bottom axis set above, so the X axis ends up showing the farm names from
		// axisValues.
		Axis axisX_chart = new Axis(axisValues);
		axisX_chart.setHasLines(false);
		axisX_chart.setHasTiltedLabels(false);
		axisX_chart.setTextColor(getResources().getColor(R.color.produce_title_text));
		data.setAxisXBottom(axisX_chart);
		// 设置柱子的宽度比例
		data.setFillRatio(0.5f);

		chart.setColumnChartData(data);

		chart.setOnValueTouchListener(new ValueTouchListener());

		// Set selection mode to keep selected column highlighted.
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
	
	/**
	 * 检查网络是否可用
	 */
	public boolean isOnLine() {
		// On no connection only a toast is shown; search then starts no dialog and no thread.
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	/**
	 * 查询前检查网络
	 */
	boolean check() {
		return isOnLine();
	}

	/**
	 * 显示加载框
	 */
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}

	/**
	 * 关闭加载框
	 */
	void hideSearchLoadingDialog() {
		// Guards against a dialog that was never created or is already dismissed, since the
		// handler calls this after every message, including a MSG_SEARCH_FAIL sent from
		// handlerSearch.
		if (progressDialog != null) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}
	}

	/**
	 * 查询
	 */
	public void search() {
		if (check()) {
			showSearchLoadingDialog();
			// The network call runs off the main thread, and all view updates go through handler.
			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject result = jscl.searchJISHIDETAIL(LeaderTimePenPigfarmActivity.this, orgid, isSpread, vdef6, 3);
					
					Message msg = handler.obtainMessage();
					msg.obj = result;
					// The message is always marked MSG_SEARCH_SUCCESS, even for a null result;
					// handlerSearch turns a null into a MSG_SEARCH_FAIL message.
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * handler处理类
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_FAIL:
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}

				ToastUtil.showToast(LeaderTimePenPigfarmActivity.this, "查询失败!");
				break;
			case MSG_SEARCH_SUCCESS:

				handlerSearch((JSONObject) msg.obj);

				break;

			default:

				break;
			}

			// Runs for every message type, closing the loading dialog after success and failure
			// alike.
			hideSearchLoadingDialog();
		}
	};

	// 处理查询响应
	void handlerSearch(JSONObject result) {

		if (result != null) {
			String status = result.optString("status");
			if (status.equals("1")) {
				try {
					// A malformed string, or a missing element 0 or 1, throws JSONException, which
					// is turned into MSG_SEARCH_FAIL below.
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {//查询
							JSONObject jsonContent = jsonArray.getJSONObject(1);
							JSONArray jsonArray2 = jsonContent.optJSONArray("data");
							
							// jsonArray2 and jsonArray3 refer to the same "data" array; the table
							// uses the second and the chart the first.
							jsonArray3 = jsonContent.optJSONArray("data");
							if (jsonArray3 != null && jsonArray3.length() > 0) {
								// Lists are cleared before filling so a repeated search replaces
								// rows instead of appending them.
								headList.clear();
								bodyList1.clear();
								bodyList2.clear();
								orgidlist.clear();// 集合清理
								for (int i = 0; i < jsonArray3.length(); i++) {
									JSONObject jsonObjects = jsonArray3.optJSONObject(i);
									
									String cname = jsonObjects.optString("cname");//场
									String hbgz = jsonObjects.optString("hbgz");
									String scgz = jsonObjects.optString("scgz");
									String przz = jsonObjects.optString("przz");
									String yfz = jsonObjects.optString("yfz");
									String byzz = jsonObjects.optString("byzz");
									String hbmz = jsonObjects.optString("hbmz");
									String hymz = jsonObjects.optString("hymz");
									String brmz = jsonObjects.optString("brmz");
									String kdmz = jsonObjects.optString("kdmz");
                                    String ccz = jsonObjects.optString("ccz");
                                    String ttzcz = jsonObjects.optString("ttzcz");
									
									String spzhj = jsonObjects.optString("spzhj");
									String sczhj = jsonObjects.optString("sczhj");
									
									jsonObjects.optString("zj");
									// These local arrays hide the key arrays of the same names;
									// their value order must match headlist1 and headlist2 column
									// for column.
									String[] strs1 = new String[] { cname, hbgz, scgz, hbmz,hymz, brmz,kdmz, ttzcz,sczhj};
									String[] strs2 = new String[] { cname, przz, byzz, yfz,ccz, spzhj };
									
									
									orgidlist.add(jsonObjects.optString("orgId"));//公司id

									bodyList1.add(strs1);
									bodyList2.add(strs2);
								}
								
								// The table always starts on the first view, matching the chart
								// drawn from scChartBean below.
								setReport1();

							} else {
								tableFixHeaders.setVisibility(View.GONE);
							}
							if (jsonArray2 != null && jsonArray2.length() > 0) {//统计
								
								scChartBean = new ArrayList<ChartBean>();
								spChartBean = new ArrayList<ChartBean>();
								
								// The last row is skipped: 5 rows give 4 chart columns, and a
								// single row gives empty bean lists, which hides the chart.
								for (int i = 0; i < jsonArray2.length()-1; i++) {//最后一项不参与图表
									ChartBean mspChartBean = new ChartBean();
									ChartBean mscChartBean = new ChartBean();
									JSONObject chartJson = jsonArray2.optJSONObject(i);
									
									String spzhj = chartJson.optString("spzhj");
									String cname = chartJson.optString("cname");
									String sczhj = chartJson.optString("sczhj");

									mspChartBean.axisData = spzhj;
									mspChartBean.axisName = cname;
								
									mscChartBean.axisName = cname;
									mscChartBean.axisData = sczhj;
									
									scChartBean.add(mscChartBean);
									spChartBean.add(mspChartBean);
								}
								
								generatePieData(scChartBean);
							} else {
								if(chartLayout!=null)
									chartLayout.setVisibility(View.GONE);
								ToastUtil.showToast(this, rspDesc);
							}

						} else {
							ToastUtil.showToast(this, rspDesc);
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e1) {
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e1.printStackTrace();
				}
			} else {
				if(chartLayout!=null)
					tableFixHeaders.setVisibility(View.GONE);
				chartLayout.setVisibility(View.GONE);
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}

	}

	/**
	 * Closes the screen; usable as a layout onClick handler that receives the view.
	 */
	public void back(View view) {
		finish();
	}

	/**
	 * Changes the value sent by the next search() call; the current display is not refreshed.
	 */
	public void setisSpread(String id) {
		isSpread = id;
	}

	public void setVdef6(String mvdef6) {
		vdef6 = mvdef6;
	}


	/**
	 * Shows the dialog at full screen width with wrapped height, centred, and cancelled by a tap
	 * outside it.
	 */
	void showDialog(Dialog dialog) {
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialogWindow.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true); // 点击界面其他地方退出
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_home:
			// CLEAR_TOP with SINGLE_TOP brings back an existing LeaderInterfaceActivity in the
			// task and removes the activities above it, instead of stacking a new copy; this
			// screen then finishes.
			Intent intent = new Intent(this, LeaderInterfaceActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);;
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

}
