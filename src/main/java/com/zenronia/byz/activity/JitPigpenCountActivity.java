/*
 * Shows a current herd count as a two-column table, a column chart and a grid of the same chart
 * entries, all built from one background query. onCreate calls initView, which binds the views,
 * creates the AccountAnalysis instance and calls search. If the network is up, search shows a
 * progress dialog and starts a worker thread whose searchJSCL result is posted to the handler as
 * MSG_SEARCH_SUCCESS. handlerSearch then parses the JSON on the UI thread, fills the table through
 * FamilyAdapter and passes the chart entries to generatePieData. Any failure path posts
 * MSG_SEARCH_FAIL, and the handler then hides the table and shows a toast.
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

import com.baidu.mobstat.StatService;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.FamilyAdapter;
import com.zenronia.byz.adapter.ReportAnalyseItemAdapter;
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

/**
 * 即时存栏
 */
@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class JitPigpenCountActivity extends Activity implements View.OnClickListener {

    /**
     * Container around the chart; generatePieData hides it when there are no chart entries and
     * shows it otherwise.
     */
    private LinearLayout chartLayout;
	
	/**
	 * Receives the same ChartBean list as the chart, through gridadapter.addDatas in
	 * generatePieData.
	 */
	private GridView mygridview;
	
	/**
	 * What codes for the handler: a success message carries the query result in obj, while a
	 * failure message carries nothing.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	// 分页的tableview
		TableFixHeaders tableFixHeaders;
		List<String> headList;
		List<String> countList;
		/**
		 * Column widths handed to FamilyAdapter, one per table column (pig type and head count).
		 */
		int[] tableItemWidth = new int[] { 180, 180 };
		List<String[]> list = null;
		FamilyAdapter baseTableAdapter;
		int totalCount;

	/**
	 * Set in initView before search runs, because the worker thread reads it to call searchJSCL.
	 */
	IAccountAnalysis jscl;

	/** 定义正负子列表的常量 */
	private static final int DEFAULT_DATA = 0;
	
	private static final int SUBCOLUMNS_DATA = 1;
	private static final int STACKED_DATA = 2;
	private static final int NEGATIVE_SUBCOLUMNS_DATA = 3;
	private static final int NEGATIVE_STACKED_DATA = 4;
	
	// 配色
	public static final int COLOR_BLUE =Color.parseColor("#7ddbf4");
	public static final int COLOR_PINK =Color.parseColor("#fbc5d8");
	public static final int COLOR_ORANGE =Color.parseColor("#fed687");
	public static final int COLOR_YELLOW =Color.parseColor("#e2f074");
	public static final int COLOR_PURPLE =Color.parseColor("#d99cff");
	public static final int COLOR_BROWN =Color.parseColor("#ddc195");
	public static final int COLOR_RED =Color.parseColor("#f10e63");
	public static final int COLOR_GREEN =Color.parseColor("#b693ef");
	public static final int COLOR_COFFEE =Color.parseColor("#ff6633");
	
	public static final int COLOR_CYAN =Color.parseColor("#008B8B");
	public static final int COLOR_SEAGREEN =Color.parseColor("#54FF9F");
	public static final int COLOR_LIGNTCYAN =Color.parseColor("#7A8B8B");
	
	public static final int COLOR_TOTAL =Color.parseColor("#226DDD");
	
	/**
	 * Column i of the chart uses COLORS[i], so the order here fixes the bar colors; past the last
	 * entry the colors repeat.
	 */
	public static final int[] COLORS  = { COLOR_BLUE,COLOR_PINK,COLOR_ORANGE,COLOR_YELLOW,COLOR_PURPLE,
		COLOR_BROWN,COLOR_RED,COLOR_GREEN,COLOR_COFFEE,COLOR_CYAN,COLOR_SEAGREEN,COLOR_LIGNTCYAN,COLOR_TOTAL};
	
	/**
	 * Assigned by showSearchLoadingDialog; hideSearchLoadingDialog dismisses it only while it is
	 * still showing.
	 */
	ProgressDialog progressDialog;

	/** 定义柱图表View */
	private ColumnChartView chart;
	
	/** 定义柱图数据类 */
	private ColumnChartData data;
	/** 定义是否显示坐标轴 */
	private boolean hasAxes = true;
	/** 定义是否显示坐标轴名称 */
	private boolean hasAxesNames = true;
	private ReportAnalyseItemAdapter gridadapter;
	
	/**
	 * Built with the no-argument Handler constructor during activity construction, so it is bound
	 * to the main thread's Looper and handleMessage runs on the UI thread, where views may be
	 * touched.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				JSONObject searchResult = (JSONObject) msg.obj;
				handlerSearch(searchResult);
				break;
			case MSG_SEARCH_FAIL:
				if(tableFixHeaders != null){
					tableFixHeaders.setVisibility(View.GONE);
				}
				ToastUtil.showToast(JitPigpenCountActivity.this, "查询失败!");
				break;
			}

			// Runs after either message. A MSG_SEARCH_FAIL posted from handlerSearch arrives later
			// and calls this again, which the isShowing guard turns into a no-op.
			hideSearchLoadingDialog();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jit_pigpen_count_show);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the statistics page that onResume starts; both calls must use the same page label.
		StatService.onPageEnd(this, "即时存栏");

	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "即时存栏");
		
	}
	
	/**
	 * Every view and jscl must be set before search is called, because the result handling reads
	 * tableFixHeaders, chartLayout, chart and gridadapter.
	 */
	void initView(){
		mygridview = (GridView) this.findViewById(R.id.mygridview);
		gridadapter = new ReportAnalyseItemAdapter(this);
		mygridview.setAdapter(gridadapter);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(getResources().getString(R.string.title_jit_pigpen));
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
		tableFixHeaders = (TableFixHeaders) this.findViewById(R.id.table);
		chartLayout = (LinearLayout)findViewById(R.id.ll_chart);
		chart = (ColumnChartView) findViewById(R.id.chart);
		
		jscl= new AccountAnalysis();
		
		// 开启线程进行查询
		search();
	}
	
	
	/**
	 * Builds a column chart (not a pie chart) with one column per entry, and fills the grid from
	 * the same list.
	 */
	private void generatePieData(List<ChartBean> chartList) {

		// Returns before the grid is filled, so an empty result leaves both the chart and the grid
		// untouched.
		if (chartList == null || chartList.size() < 1) {
			chartLayout.setVisibility(View.GONE);
			return;
		}
		chartLayout.setVisibility(View.VISIBLE);
	
		// 声明一个数字用来接收子列表的数据
		int numSubcolumns = 1;

		// COLORS has 13 entries and is indexed by column, repeating from the first past the 13th.
		int numColumns = chartList.size();
		gridadapter.addDatas(chartList, true);
		
		// 设置X轴 ,一个对象表示一根主柱的信息
		List<AxisValue> axisValues = new ArrayList<AxisValue>();//存放X轴信息
		
		// 存放所有的列 ，数据类
		List<Column> columns = new ArrayList<Column>();
		
		// 声明一个子列表，用来装所有的子列表值
		List<SubcolumnValue> values;
		SubcolumnValue subcolumnValue;
		
		float tempFloatValue;
		// 生成柱状图
		for (int i = 0; i < numColumns; ++i) {
			
			values = new ArrayList<SubcolumnValue>();
			
			// numSubcolumns is 1, so each column holds exactly one value.
			for (int j = 0; j < numSubcolumns; ++j) {
				// Counts that are not valid floats become 0. For example, "12" plots as 12.0 with
				// the label "12.0", and "abc" plots as 0.0.
				tempFloatValue = Float.parseFloat(DataCheckUtil.isFloat(chartList.get(i).axisData)? chartList.get(i).axisData : "0");
				// The index wraps around the color table. For example, column 13 takes COLORS[13 %
				// 13] = COLORS[0], the same blue as column 0.
				subcolumnValue = new SubcolumnValue(tempFloatValue, COLORS[i % COLORS.length]);
				subcolumnValue.setLabel(String.valueOf(tempFloatValue));
				values.add(subcolumnValue);
			}
			// 添加数据
			axisValues.add(new AxisValue(i).setLabel(chartList.get(i).axisName));
			// 添加一根柱的信息
			columns.add(new Column(values).setHasLabelsOnlyForSelected(true));
		}

		data = new ColumnChartData(columns);

		// 如果有显示坐标轴，就设置X,Y轴的值
		if (hasAxes) {
			Axis axisY = new Axis();
			Axis axisX = new Axis();
			List<AxisValue> xAxisValues = new ArrayList<AxisValue>(); // 设置X轴的每一个点的值
			// 设置坐标轴名称和样式
			if (hasAxesNames) {
				axisY.setName("头数");
				axisY.setHasLines(true);
				axisY.setTextColor(getResources().getColor(R.color.produce_title_text));
				axisX.setTextColor(getResources().getColor(R.color.produce_title_text));
				axisX.setHasLines(false);
				// AxisValue i labels column i, so the bottom axis shows each entry's type under
				// its bar.
				axisX.setValues(axisValues);
			}
			data.setAxisXBottom(axisX);
			data.setAxisYLeft(axisY);
		} else {
			data.setAxisXBottom(null);
			data.setAxisYLeft(null);
		}
		// Each column gets half of its slot width.
		data.setFillRatio(0.5f);
		chart.setColumnChartData(data);

		// 设置点击其中一个bar是的监听器
		chart.setOnValueTouchListener(new ValueTouchListener());

		// 设置是否可以被点击
		chart.setValueSelectionEnabled(true);

		// 设置Chart只能水平缩放
		chart.setZoomType(ZoomType.HORIZONTAL);
	}
	
	
	/**
	 * Shows a toast and returns false when there is no connection; check delegates here.
	 */
	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	
	boolean check() {
		return isOnLine();
	}
	
	// 显示加载进度框
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil
				.dialogProgress(this, "正在查询数据,请稍候...");
	}

	// 隐藏加载进度框
	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * When offline, no dialog is shown and no thread starts, so the table and chart stay in their
	 * layout state.
	 */
	public void search() {
		if (check()) {
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Runs off the UI thread. The result may be null and is always sent as a
					// success message; handlerSearch then decides whether it failed.
					JSONObject result = jscl.searchJSCL(JitPigpenCountActivity.this);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
	
	/**
	 * Expects status "1" and a "result" string holding a JSON array. Element 0 carries rspCode and
	 * rspDesc, and only rspCode "0000" leads on to element 1, which holds chartList and list.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			String status;
			status = result.optString("status");
			if(status.equals("1")){
				try {
					// A malformed string, or a missing element 0 or 1 on the getJSONObject calls,
					// throws JSONException, which the catch turns into MSG_SEARCH_FAIL.
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					JSONObject jsonResult;
					if(jsonArray!=null){
						jsonResult = jsonArray.getJSONObject(0);
						String success = jsonResult.optString("rspCode");
						String rspDesc = jsonResult.optString("rspDesc");
						if (success.equals("0000")) {
							//加载数据
							jsonResult = jsonArray.getJSONObject(1);
							JSONArray  chartJsonArray = jsonResult.optJSONArray("chartList");
							JSONArray listJsonArray = jsonResult.optJSONArray("list");
							//分页表格响应
							if (listJsonArray != null && listJsonArray.length() > 0) {

								List<String> headList = new ArrayList<String>();
								List<String[]> bodyList = new ArrayList<String[]>();
								
								String count, name;
								// 最后一项放在表格第一行
								JSONObject jsonObjects = listJsonArray.optJSONObject(listJsonArray.length()-1);
								
								count = jsonObjects.optString("count");
								name = jsonObjects.optString("type");
								bodyList.add(new String[] { name,count});
								
								for (int i = 0; i < listJsonArray.length()-1; i++) {
									jsonObjects = listJsonArray.optJSONObject(i);
									count = jsonObjects.optString("count");
									name = jsonObjects.optString("type");
									bodyList.add(new String[] { name,count});
								}
								headList.add("猪只类型");
								headList.add("存栏头数");
								TableBaseDataBean bean = new TableBaseDataBean();
								bean.bodyList = bodyList;
								bean.headList = headList;
								//表格样式
								tableFixHeaders.setVisibility(View.VISIBLE);
								// A new adapter is built on each successful search and only then
								// given its data, so the table shows just the latest result.
								baseTableAdapter = new FamilyAdapter(this, tableItemWidth);
								tableFixHeaders.setAdapter(baseTableAdapter);
								baseTableAdapter.addData(bean);
								
							}
							
							//加载柱状图的数据，不含最后一项
							if (chartJsonArray != null) {
								
								List<ChartBean> chartList = new ArrayList<ChartBean>();
								// The last chart entry is dropped. For example, three entries give
								// two columns, and a single entry gives an empty list, which hides
								// the chart.
								for (int i = 0; i < chartJsonArray.length()-1; i++) {
									 ChartBean chartBean = new ChartBean();
									 JSONObject chartJson = chartJsonArray.optJSONObject(i);
									 chartBean.axisData = chartJson.optString("count");
									 chartBean.axisName = chartJson.optString("type");//显示图例类型
									 chartList.add(chartBean);
								}
								generatePieData(chartList);
							}
							
						} else {
							if(tableFixHeaders!=null){
								tableFixHeaders.setVisibility(View.GONE);
							}
							// Shows the server's description and hides the table, while the chart
							// keeps whatever it already showed.
							ToastUtil.showToast(this, rspDesc);
						}
					} else{
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					// The failure is handled later by the handler, which hides the table, shows a
					// toast and dismisses the dialog once more.
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e.printStackTrace();
				}
			}else{
				if(tableFixHeaders!=null){
					tableFixHeaders.setVisibility(View.GONE);
				}
				// When the status is not "1", the "result" field is shown as the error text
				// instead of being parsed.
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}
	
	
	/**
	 * Closes the activity, just as the back button does in onClick.
	 */
	public void back(View view) {
		finish();
	}
	
	@Override
	@SuppressLint("InlinedApi")
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_home:
			// Opens MainActivity and finishes this activity, so pressing back from there does not
			// return here.
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
	/**
	 * 柱状图点击bar时触发的监听器，实现了ColumnChartOnValueSelectListener内部类
	 */
	private class ValueTouchListener implements ColumnChartOnValueSelectListener {
	
		/**
		 * Both selection callbacks are empty, so touching a bar only shows its label, because
		 * columns have labels only for the selected value.
		 */
		@Override
		public void onValueDeselected() {
		}
	
		@Override
		public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
		}
	}

}
