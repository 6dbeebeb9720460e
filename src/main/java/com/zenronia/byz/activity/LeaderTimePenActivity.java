/*
 * Shows livestock counts per region as a sortable table plus a column chart, with one view for sow
 * and boar counts and one for commercial pig counts. search() runs the query on a worker thread
 * and posts the result to a main-thread Handler, which calls handlerSearch to parse it into two
 * row lists and two chart series. The radio group switches between setReport1 and setReport2, and
 * both rebuild the shared bean and header list. Tapping a column re-sorts the kept raw JSON array
 * (jsonArray3) and rebuilds the rows and orgidlist in the new order. initView must run before
 * search, because it creates the handler and the query object.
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

public class LeaderTimePenActivity extends Activity implements View.OnClickListener {
	/**
	 * Message codes for the Handler: success carries the query result in msg.obj, and fail carries
	 * nothing.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;

	public static final int COLOR_BLUE = Color.parseColor("#7ddbf4");
	public static final int COLOR_PINK = Color.parseColor("#fbc5d8");
	public static final int COLOR_ORANGE = Color.parseColor("#fed687");
	public static final int COLOR_YELLOW = Color.parseColor("#e2f074");
	public static final int COLOR_PURPLE = Color.parseColor("#d99cff");
	public static final int COLOR_BROWN = Color.parseColor("#ddc195");
	public static final int COLOR_RED = Color.parseColor("#f10e63");
	public static final int COLOR_GREEN = Color.parseColor("#b693ef");
	public static final int COLOR_COFFEE = Color.parseColor("#ff6633");
	public static final int COLOR_CYAN= Color.parseColor("#008B8B");
	public static final int COLOR_SEAGREEN= Color.parseColor("#54FF9F");
	public static final int COLOR_LIGNTCYAN= Color.parseColor("#7A8B8B");
	/**
	 * Bar palette; the chart code below only uses the first entry, so every bar has the same
	 * colour.
	 */
	public static final int[] COLORS = { COLOR_BLUE, COLOR_PINK, COLOR_ORANGE,
			COLOR_YELLOW, COLOR_PURPLE, COLOR_BROWN, COLOR_RED,
			COLOR_GREEN, COLOR_COFFEE, COLOR_CYAN, COLOR_SEAGREEN, COLOR_LIGNTCYAN };
	List<String> countList;
	private ColumnChartView chart;
	private ColumnChartData data;
	/**
	 * 查询进度对话框
	 */
	ProgressDialog progressDialog;
	IAccountAnalysis jscl;
	/** 主数据 表格主体 */
	List<String[]> list = null;
	/**
	 * Query parameters sent on each search() call; the public setters below change them for the
	 * next query.
	 */
	public String isSpread="1";
	public String vdef6="1";
	/** 表格 */
	TableFixHeaders tableFixHeaders;

	/** 表格的adapter */

	LeaderSheetAdapter baseTableAdapter;

	// 图表
	private RadioGroup myradiogroup;
	private RadioButton scButton, spButton;
	private List<ChartBean> scChartBean, spChartBean;
	/**
	 * Raw data array from the last good response, kept so that column taps can sort it again and
	 * rebuild table rows.
	 */
	private JSONArray jsonArray3;
	private boolean hasAxes = true;
	private boolean hasAxesNames = true;

	int totalCount;
	TextView searchButton;
	/** 图表Container，可在方法中控制是否显示 */
	private LinearLayout chartLayout;
	/**
	 * Organisation ids in the same order as the table rows shown; it is cleared and refilled on
	 * each load and each sort.
	 */
	public ArrayList<String> orgidlist=new ArrayList<String>();

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timepen_count_show);
		UtilsStyle.setTranslateStatusBar(this); // 沉浸状态栏

		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "存栏情况(片区)");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "存栏情况(片区)");
	}
	private TextView condition_name, condition_name1;
	private Handler handler;

	@SuppressLint("NewApi")
	void initView() {
		// 猪舍类别
		condition_name = (TextView) findViewById(R.id.condition_name);
		// 猪舍
		condition_name1 = (TextView) findViewById(R.id.condition_name1);
		condition_name.setOnClickListener(this);
		condition_name1.setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("存栏情况");
		ImageButton title_back = (ImageButton) findViewById(R.id.ib_back);
		ImageButton title_home = (ImageButton) findViewById(R.id.ib_home);
		title_back.setOnClickListener(this);
		title_home.setOnClickListener(this);
		searchButton = (TextView) findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);

		

		chartLayout = (LinearLayout) findViewById(R.id.ll_chart);
		chart = (ColumnChartView) findViewById(R.id.chart);

		jscl = new AccountAnalysis();
		// Runs on the main thread, so all view updates from a query result happen here and not on
		// the worker thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_SEARCH_SUCCESS:
					handlerSearch((JSONObject) msg.obj);
					break;
				// Hides both result views, so a failed query leaves no data from an earlier query
				// on screen.
				case MSG_SEARCH_FAIL:
					if (tableFixHeaders != null) {
						tableFixHeaders.setVisibility(View.GONE);
					}
					chartLayout.setVisibility(View.GONE);
					ToastUtil.showToast(LeaderTimePenActivity.this, "查询失败!");
					break;

				default:
					break;
				}
				// Runs after either message, so the progress dialog closes on success and on
				// failure alike.
				hideSearchLoadingDialog();
			}
		};

		myradiogroup = (RadioGroup) findViewById(R.id.myradiogroup);
		scButton = (RadioButton) findViewById(R.id.scButton);
		scButton.setPadding(10, 0, 0, 0);
		spButton = (RadioButton) findViewById(R.id.spButton);
		spButton.setPadding(10, 0, 0, 0);
		myradiogroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					// Each choice redraws the chart from its series and then rebuilds the table;
					// the series lists are null until a query has loaded data.
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == scButton.getId()) {
							generatePieData(scChartBean);
							setReport1();
						} else if (checkedId == spButton.getId()) {
							generatePieData(spChartBean);
							setReport2();
						}
					}
				});
		
		// Queries once straight away with the default isSpread and vdef6 values.
		search();	
		
	}
   /** 设置商品猪表 */
	protected void setReport2(){	
		// headList is shared with setReport1 and the bean, so it is cleared and refilled with this
		// report's headers, and only the six headers of headlist2 remain.
		headList.clear();
		     for (int i = 0; i < headlist2.length; i++) {
		    	 headList.add(headlist2[i]);
			}		     
		bean.bodyList = bodyList2;
		bean.headList = headList;
		if (bodyList1 != null && bodyList1.size() > 0) {
			tableFixHeaders.setVisibility(View.VISIBLE);
			// A new adapter is made on each switch, with one width per column; tableItemWidth2 has
			// six widths to match the six headers.
			baseTableAdapter = new LeaderSheetAdapter(this, tableItemWidth2);
			baseTableAdapter
					.setlistsort(new LeaderSheetAdapter.listsort() {

						@Override
						public void listsorta(View vv, int row, int column) {

							// The adapter's column index plus one picks both the JSON key in strs2
							// and its direction flag; the flag is passed as the text "true" or
							// "false".
							JSONArray jsonArray = ListCompareSortUtils
									.getCompareResult(jsonArray3,
											strs2[column+1].trim(), booleans2[column+1]+"");
							// The flag is flipped after sorting, so a second tap on the same
							// column sorts the other way.
							booleans2[column+1] = !booleans2[column+1];

							List<String[]> bodyLista = new ArrayList<String[]>();
							// Rows are rebuilt from the sorted JSON by reading each strs2 key in
							// order, so cell order matches the first load; orgidlist is refilled
							// in the same order.
							orgidlist.clear();		
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObjects = jsonArray.optJSONObject(i);
								
								String[] str=new String[strs2.length];
								
								for (int j = 0; j < strs2.length; j++) {
									str[j]=jsonObjects.optString(strs2[j]);
								}
								
								orgidlist.add(jsonObjects.optString("orgId"));
								bodyLista.add(str);
							}

							// The bean is shared, so the sorted rows replace the rows that were
							// shown, and addData then pushes them to the adapter.
							bean.bodyList = bodyLista;

							baseTableAdapter.addData(bean);
						}
					});

			tableFixHeaders.setAdapter(baseTableAdapter);

			baseTableAdapter.addData(bean);
		} else {
			tableFixHeaders.setVisibility(View.GONE);
		}

	
	}
	/** 设置生产母猪表 */
	protected void setReport1(){
	
		// Mirrors setReport2, but with the nine sow and boar columns: headlist1, strs1, booleans1
		// and tableItemWidth1.
		headList.clear();
		 for (int i = 0; i < headlist1.length; i++) {
	    	 headList.add(headlist1[i]);
		}
		
		bean.bodyList = bodyList1;
		bean.headList = headList;
		if (bodyList1 != null && bodyList1.size() > 0) {
			tableFixHeaders.setVisibility(View.VISIBLE);
			baseTableAdapter = new LeaderSheetAdapter(this, tableItemWidth1);
			baseTableAdapter
					.setlistsort(new LeaderSheetAdapter.listsort() {

						@Override
						public void listsorta(View vv, int row, int column) {

							JSONArray jsonArray = ListCompareSortUtils
									.getCompareResult(jsonArray3,
											strs1[column+1].trim(), booleans1[column+1]+"");
							booleans1[column+1] = !booleans1[column+1];

							List<String[]> bodyLista = new ArrayList<String[]>();
							orgidlist.clear();
		
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObjects = jsonArray.optJSONObject(i);
								
								String[] str=new String[strs1.length];
								
								for (int j = 0; j < strs1.length; j++) {
									str[j]=jsonObjects.optString(strs1[j]);
								}
								
								orgidlist.add(jsonObjects.optString("orgId"));
								bodyLista.add(str);
							}

							bean.bodyList = bodyLista;

							baseTableAdapter.addData(bean);
					
						}
					});

			tableFixHeaders.setAdapter(baseTableAdapter);
			// Shows the rows in their load order until a column is tapped.
			baseTableAdapter.addData(bean);
		} else {
			tableFixHeaders.setVisibility(View.GONE);

		}
	
	}
	List<String> headList = new ArrayList<String>();
	/**
	 * Rows for each report, filled together in handlerSearch with one row per region for each
	 * list.
	 */
	List<String[]> bodyList1 = new ArrayList<String[]>();
	List<String[]> bodyList2 = new ArrayList<String[]>();
	 // 表格每列的宽度
	
	int[] tableItemWidth1 = { 100, 100, 100, 100,
			100, 100, 100, 100, 100 };
	
	int[] tableItemWidth2 = { 100, 100, 100, 100,
			100, 100 };
	
	/**
	 * Header texts; entry i names the column whose value comes from key i of strs1, and the same
	 * pairing holds for headlist2 and strs2.
	 */
	String[] headlist1 = {"归属片区","后备公猪","生产公猪","后备母猪","怀孕母猪","哺乳母猪","空断母猪"
			,"淘汰在场猪","母猪合计"};
	
	String[] headlist2 = {"归属片区","哺乳仔猪","保育仔猪","育肥猪","残次猪","商品猪合计"};
	
	String[] chartListName = {
	 		"生产母猪合计","商品猪合计"};
	
	String[] strs1 = { "cname", "hbgz", "scgz",
			"hbmz", "hymz", "brmz", "kdmz",
			"ttzcz", "sczhj" };
	String[] strs2 = { "cname", "przz", "byzz",
			"yfz", "ccz", "spzhj"};
	
	/**
	 * Sort direction flags, one per key in strs1; each starts true and is flipped after each sort
	 * on its column.
	 */
	Boolean[] booleans1 = { true, true, true,
			true, true, true, true, true,true };
	
	Boolean[] booleans2 = { true, true, true,
			true, true, true};
	/**
	 * Single table model used by both reports, so switching reports overwrites its head and body
	 * lists.
	 */
	private TableBaseDataBean bean=new TableBaseDataBean();	
	
	/**
	 * Both callbacks are empty, so selecting a bar only highlights it.
	 */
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
	 * Builds a column chart with one bar per ChartBean, shows the chart area when there is at
	 * least one bean, and hides it when the list is null or empty.
	 */
	private void generatePieData(List<ChartBean> chartBean) {
		if(chartBean!=null&&chartBean.size()>=1){		
			chartLayout.setVisibility(View.VISIBLE);
						int numSubcolumns = 1;
						int numColumns =chartBean.size();
						// One subcolumn in each column.

						List<AxisValue> axisValues = new ArrayList<AxisValue>();
						List<Column> columns = new ArrayList<Column>();
						ArrayList<Integer> arrayList = new ArrayList<Integer>();
						for (int i = 0; i < numColumns; ++i) {

							List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
							for (int j = 0; j < numSubcolumns; ++j) {		
								// Values that fail DataCheckUtil.isNumeric count as 0, so a bad
								// value draws an empty bar and does not stop the chart.
								Integer tempFloatValue = Integer.parseInt(DataCheckUtil.isNumeric(chartBean.get(i).axisData)?chartBean.get(i).axisData:"0");
								arrayList.add(tempFloatValue);
								SubcolumnValue subcolumnValue=new SubcolumnValue(tempFloatValue, COLORS[0]);
								subcolumnValue.setLabel(String.valueOf(tempFloatValue));
								values.add(subcolumnValue);
							}

							// The label at index i names column i, so bar order follows the order
							// of the beans.
							axisValues.add(new AxisValue(i).setLabel(chartBean.get(i).axisName));

							columns.add(new Column(values).setHasLabels(true));
						}
						
						data = new ColumnChartData(columns);
						if (hasAxes) {
							Axis axisY = new Axis();
							// X
							Axis axisX = new Axis();
							List<AxisValue> xAxisValues = new ArrayList<AxisValue>();
							if (hasAxesNames) {
								axisY.setName("存栏情况");
								axisY.setHasLines(false);
								axisY.setTextColor(getResources().getColor(R.color.produce_title_text));
								axisX.setTextColor(getResources().getColor(R.color.produce_title_text));
								axisX.setHasLines(false);
								
								axisX.setValues(xAxisValues);
								List<AxisValue>  valuess= new ArrayList<AxisValue>();
								// The Y axis gets just two labelled ticks, 0 and the largest
								// value; for values 120, 340 and 90 the ticks read 0 and 340.
								// Collections.max cannot see an empty list here, because at least
								// one bean was checked above.
								AxisValue counter = new AxisValue(0);
								valuess.add(counter);
							
								//得到list的最大值
		                	    int temp=Collections.max(arrayList);	
								
								counter = new AxisValue(
										temp);
								valuess.add(counter);
					
								axisY.setValues(valuess);
							}
							
							data.setAxisXBottom(axisX);
							data.setAxisYLeft(axisY);
						} else {
							data.setAxisXBottom(null);
							data.setAxisYLeft(null);
						}

						// This labelled axis is set last as the bottom axis, so the name labels
						// are what shows under the bars.
						Axis axisBottom = new Axis(axisValues);
						axisBottom.setHasLines(false);
						axisBottom.setHasTiltedLabels(false);
						axisBottom.setTextColor(getResources().getColor(R.color.produce_title_text));;
						data.setAxisXBottom(axisBottom);
						// Each bar fills half of its slot.
						data.setFillRatio(0.5f);
						chart.setColumnChartData(data);
						// Set value touch listener.
						chart.setOnValueTouchListener(new ValueTouchListener());

						// Enable value selection and horizontal zooming.
						chart.setValueSelectionEnabled(true);

						chart.setZoomType(ZoomType.HORIZONTAL);	
			
			}else{
				chartLayout.setVisibility(View.GONE);
}		            
		            
		     
	}
	/**
	 * @return 是否联网
	 */
	public boolean isOnLine() {
		// When offline, a toast is shown and false is returned, so search() starts no thread and
		// no dialog.
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this,"网络未连接,请检查网络配置!");
			return false;
		}

		return true;
	}

	/**
	 * 检查是否联网
	 */
	boolean check() {
		return isOnLine();
	}

	void showSearchLoadingDialog() {
		// Kept in a field so that hideSearchLoadingDialog can close it when the Handler runs.
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 查询
	 */
	public void search() {
		// Each tap starts a new thread; nothing cancels a query that is still running.
		if (check()) {
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Blocking call made off the main thread; it passes isSpread and vdef6 as they
					// are at this moment.
					JSONObject result = jscl.searchJISHI(
							LeaderTimePenActivity.this,isSpread,vdef6, 1);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					// Always sent as success, even when result is null; handlerSearch turns a null
					// result into a fail message.
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
	/**
	 * Expects status "1" and a "result" string that parses to a JSON array, with rspCode and
	 * rspDesc at index 0 and a "data" array at index 1 when rspCode is "0000". A missing index 0
	 * or 1 throws JSONException, which is handled as a failure.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			String status = result.optString("status");
			// Any other status hides the views and shows the server's "result" text as a toast.
			if (status.equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONObject jsonContent = jsonArray.getJSONObject(1);
							JSONArray jsonArray2 = jsonContent.optJSONArray("data");
							jsonArray3 = jsonContent.optJSONArray("data");
							// An empty or missing data array hides the table but keeps the rows
							// from before.
							if (jsonArray3 != null && jsonArray3.length() > 0) {
								headList.clear();
								bodyList1.clear();
								bodyList2.clear();
								orgidlist.clear();
								for (int i = 0; i < jsonArray3.length(); i++) {
									JSONObject jsonObjects = jsonArray3.optJSONObject(i);
									String cname = jsonObjects.optString("cname");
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
									String zj = jsonObjects.optString("zj");

									// These locals shadow the key arrays and hold the values in
									// the same key order, so these rows line up with the rows
									// rebuilt after a sort.
									String[] strs1 = { cname, hbgz, scgz,
											hbmz, hymz, brmz, kdmz,
											ttzcz, sczhj};
									String[] strs2 = { cname, przz, byzz,
											yfz, ccz, spzhj};
									
									orgidlist.add(jsonObjects.optString("orgId"));
									bodyList1.add(strs1);
									bodyList2.add(strs2);
								}
							
								// check() fires the listener only when the selection changes, so
								// setReport1 is also called directly. The chart is drawn again
								// below once the new series exist.
								myradiogroup.check(scButton.getId());
								setReport1();
								
							} else {
								tableFixHeaders.setVisibility(View.GONE);
							}

                           if(jsonArray2!=null&&jsonArray2.length()>0){
                        	   scChartBean=new ArrayList<ChartBean>();
   							   spChartBean=new ArrayList<ChartBean>();
   							   // The loop stops one short of the array length, so the last data
   							   // entry gets no bar; with four entries, indexes 0 to 2 are charted.
   							   for (int i = 0; i < jsonArray2.length()-1; i++) {
   								   ChartBean mspChartBean = new ChartBean();
								   ChartBean mscChartBean = new ChartBean();		
   								JSONObject chartJson = jsonArray2.optJSONObject(i);
   								mspChartBean.axisData=chartJson.optString("spzhj");
   								mspChartBean.axisName=chartJson.optString("cname");
   								
   								mscChartBean.axisName=chartJson.optString("cname");
   								mscChartBean.axisData=chartJson.optString("sczhj");
   								
   								scChartBean.add(mscChartBean);
   								spChartBean.add(mspChartBean);
   							}
   							   							
   							   // The first chart drawn is the sow series, to match the report
   							   // chosen above.
   							   generatePieData(scChartBean);
   							   
                           }else{
        					if (chartLayout != null) {
        						chartLayout.setVisibility(View.GONE);
        					}
							ToastUtil.showToast(this,rspDesc);        					
        				}						

						} else {
							ToastUtil.showToast(this,rspDesc);
						}
					} else {
						// The Handler is sent a fail message while it is still handling the
						// success message, so the fail handling runs afterwards and hides the
						// result views.
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {

					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e.printStackTrace();
				}
			} else {
				if (chartLayout != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				chartLayout.setVisibility(View.GONE);
				String errorDesc =  result.optString("result");
				ToastUtil.showToast(this,errorDesc);
			}
		} else {
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	
	public void back(View view) {

		finish();
	}

	/**
	 * Only stores the value; no query runs until search() is called again.
	 */
	public void setisSpread(String id) {
		this.isSpread = id;
	}
	public void setVdef6(String mvdef6) {
		this.vdef6 = mvdef6;
	}
	
	void showDialog(Dialog dialog) {
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// Stretches the dialog to full screen width with content height, centred on screen.
		dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialogWindow.setGravity(Gravity.CENTER);// 显示在中间
		lp.gravity = Gravity.CENTER;
		// Tapping outside the dialog closes it.
		dialog.setCanceledOnTouchOutside(true);
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	@SuppressLint("InlinedApi") @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:// 查询 
			search();
			break;
		case R.id.ib_back:
			finish();
			break;	
		case R.id.condition_name:
			// 验猪检查范围——》猪舍 Dialog
			PigFarmType1Dialog ycjcfPigpenDialog = new PigFarmType1Dialog(
					this, R.style.myDialog, condition_name);
			showDialog(ycjcfPigpenDialog);
	        break;
		case R.id.condition_name1:
			// 验猪检查范围——》种猪 Dialog
			PigFarmTypeZDDialog pigFarmTypeZDDialog = new PigFarmTypeZDDialog(
					this, R.style.myDialog, condition_name1);
			showDialog(pigFarmTypeZDDialog);
	        break;	
		case R.id.ib_home://回到主页
			// CLEAR_TOP with SINGLE_TOP brings back an existing LeaderInterfaceActivity instance
			// and removes the activities above it; this one also finishes.
			Intent intent = new Intent(this,
					LeaderInterfaceActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);           
			this.finish();
			
			break;		
		}
	}	
}
