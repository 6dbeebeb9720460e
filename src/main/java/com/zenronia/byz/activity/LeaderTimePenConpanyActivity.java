/*
 * Shows livestock counts per subsidiary company for one organisation, as a fixed-header table plus
 * a column chart, and switches both between a sow view and a commodity-pig view. onCreate reads
 * orgid, isSpread and vdef6 from the intent and calls search, which queries on a worker thread and
 * posts the JSON back to the main-thread handler. handlerSearch splits each data row into the two
 * column sets of bodyList1 and bodyList2, builds the chart beans and shows the sow view first; the
 * radio group later swaps chart and table between the two views. Tapping a table header re-sorts
 * the stored data array and refills the shared bean.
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

/**
 * 时时存栏具体查看
 */
public class LeaderTimePenConpanyActivity extends Activity implements View.OnClickListener {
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
	 
	 /**
	  * Chart palette; generatePieData only reads index 0, so every column is drawn in one colour.
	  */
	 public static final int[] COLORS = new int[] { COLOR_BLUE, COLOR_PINK, COLOR_ORANGE,
	            COLOR_YELLOW, COLOR_PURPLE, COLOR_BROWN,COLOR_RED,COLOR_GREEN,
	            COLOR_COFFEE,COLOR_CYAN,COLOR_SEAGREEN,COLOR_LIGNTCYAN};
	 /**
	  * What-codes for handler; search always posts MSG_SEARCH_SUCCESS, even with a null result,
	  * and handlerSearch posts MSG_SEARCH_FAIL itself for null or malformed replies.
	  */
	 final int MSG_SEARCH_SUCCESS = 1;
		final int MSG_SEARCH_FAIL = 2;
		List<String[]> list = null;
		LeaderSheetAdapter baseTableAdapter;
	 private ColumnChartData data;
	 private boolean hasAxes = true;
	    private boolean hasAxesNames = true;
	    List<String> countList ;
	    ProgressDialog progressDialog;
	    public String orgid;
	    public String isSpread;
	    public String vdef6;
	    IAccountAnalysis jscl;
	    /**
	     * orgId of each table row, kept in the same order as the displayed rows; it is cleared and
	     * refilled on every load and every header sort.
	     */
	    public ArrayList<String> orgidlist = new ArrayList<String>();
	    private ColumnChartView chart;
	    private LinearLayout chartLayout;
	    private RadioGroup myradiogroup;
	    private RadioButton scButton;
	    private RadioButton spButton;
	    List<String> headList = new ArrayList<String>();
	    List<String[]> bodyList1 = new ArrayList<String[]>();
	    List<String[]> bodyList2 = new ArrayList<String[]>();
		/**
		 * Column widths for LeaderSheetAdapter, one per header: nine for headlist1 and six for
		 * headlist2.
		 */
		int[] tableItemWidth1 = {100,100,100,100,100,100,100,100,100};
		int[] tableItemWidth2 = {100,100,100,100,100,100};
		String[] headlist1 ={"分子公司","后备公猪","生产公猪","后备母猪","怀孕母猪","哺乳母猪","空断母猪","淘汰在场猪","母猪合计"};
		String[] headlist2 ={"分子公司","哺乳仔猪","保育仔猪","育肥猪","残次猪","商品猪合计"};
		String[] chartListName ={"生产母猪合计","商品猪合计"};
		/**
		 * JSON keys per column, index-aligned with headlist1 and headlist2; the sort callbacks use
		 * them both to pick the sort key and to rebuild the rows.
		 */
		String[] strs1 = new String[] { "cname", "hbgz", "scgz", "hbmz", "hymz","brmz","kdmz","ttzcz","sczhj"};
		String[] strs2 = new String[] { "cname","przz", "byzz", "yfz", "ccz","spzhj"};
		/**
		 * Sort direction per column, passed to ListCompareSortUtils as the text "true" or "false"
		 * and flipped after each sort; index 0 (company name) is never read, because the callbacks
		 * add one to the tapped index.
		 */
		Boolean[] booleans1= new Boolean[]{ true,true, true, true, true, true,true, true, true };
		Boolean[] booleans2= new Boolean[]{ true, true, true, true, true, true};
		private List<ChartBean> scChartBean;
		private List<ChartBean> spChartBean;
		/**
		 * Raw data array from the last successful reply; the sort callbacks re-sort this array,
		 * not bodyList1 or bodyList2.
		 */
		private JSONArray jsonArray3;
		int totalCount;
		/**
		 * Single bean shared by both reports: setReport1, setReport2 and the sort callbacks
		 * overwrite its headList and bodyList before handing it to the adapter.
		 */
		private TableBaseDataBean bean = new TableBaseDataBean();
	TableFixHeaders tableFixHeaders;
	 /**
	  * Created during activity construction on the main thread, so its messages run there and view
	  * updates happen here rather than in the search worker.
	  */
	 private Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_SEARCH_SUCCESS:
					handlerSearch((JSONObject) msg.obj);
					break;
				case MSG_SEARCH_FAIL:
					if (tableFixHeaders != null) {
						tableFixHeaders.setVisibility(View.GONE);
					}
					ToastUtil.showToast(LeaderTimePenConpanyActivity.this, "查询失败!");
					break;
				default:
					break;
				}
				// Dismisses the loading dialog for either outcome; when handlerSearch posts
				// MSG_SEARCH_FAIL this runs a second time, finds the dialog no longer showing and
				// does nothing.
				hideSearchLoadingDialog();
			};
		};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timepen_count_detailshow);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}
	void initView() {
		orgid = getIntent().getStringExtra("orgid");
		isSpread = getIntent().getStringExtra("isSpread");
		vdef6 = getIntent().getStringExtra("vdef6");
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("分子公司存栏情况");
		ImageButton ib_back = (ImageButton) findViewById(R.id.ib_back);
		ImageButton ib_home = (ImageButton) findViewById(R.id.ib_home);
		ib_back.setOnClickListener(this);
		ib_home.setOnClickListener(this);	
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		chartLayout = (LinearLayout) findViewById(R.id.ll_chart);
		chart = (ColumnChartView) findViewById(R.id.chart);
		jscl = new AccountAnalysis();
		myradiogroup=(RadioGroup)findViewById(R.id.myradiogroup);
		scButton =(RadioButton)findViewById(R.id.scButton);
		spButton =(RadioButton)findViewById(R.id.spButton);
		scButton.setPadding(10, 0, 0, 0);
		spButton.setPadding(10, 0, 0, 0);
		// Switching views rebuilds both chart and table from data stored by the last search;
		// before any data has arrived the chart beans are null, so generatePieData just hides the
		// chart.
		myradiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group,int checkedId) {
				if(checkedId==scButton.getId()){
					generatePieData(scChartBean);
					setReport1();
				}else if(checkedId==spButton.getId()){
					generatePieData(spChartBean);
					setReport2();
				}
				
			}
		});
		search();
		
		
	}
	
	/**
	 * Points the shared bean at the six commodity-pig columns and installs a fresh adapter; each
	 * call replaces the previous adapter and its sort listener.
	 */
	protected void setReport2() {
		headList.clear();
		for (int i = 0; i < headlist2.length; i++) {
			headList.add(headlist2[i]);
		}
		bean.bodyList=bodyList2;
		bean.headList=headList;
		if (bodyList1 != null && bodyList1.size() > 0) {
			tableFixHeaders.setVisibility(View.VISIBLE);
			baseTableAdapter = new LeaderSheetAdapter(this,tableItemWidth2);
			baseTableAdapter.setlistsort(new LeaderSheetAdapter.listsort() {
					@Override
					public void listsorta(View v, int index, int index2) {
						// index2 counts tapped columns after the fixed first one, so index2 0
						// sorts by strs2[1] ("przz"); the current flag is passed as text and then
						// flipped, so the next tap on that column passes the other value.
						JSONArray jsonArray = ListCompareSortUtils.getCompareResult(jsonArray3,strs2[index2+1].trim(), booleans2[index2+1] + "");
						booleans2 [index2+1] = !booleans2 [index2+1] ;
						List<String[]> bodyLista = new ArrayList<String[]>();
						// Rebuilt in sorted order so that its positions keep matching the
						// displayed rows.
						orgidlist.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObjects = jsonArray.optJSONObject(i);
							String[] str = new String[strs2.length];
							for (int j = 0; j < strs2.length; j++) {
								str[j] = jsonObjects.optString(strs2[j]);
							}
							orgidlist.add(jsonObjects.optString("orgId"));
							bodyLista.add(str);
						}
						// Only the bean's bodyList changes; bodyList2 keeps the load order, so
						// switching views shows the unsorted rows again.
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
	/**
	 * Same steps as setReport2 but with the nine sow columns, tableItemWidth1, strs1 and
	 * booleans1; handlerSearch calls it after each load, so the table opens on this view.
	 */
	protected void setReport1() {
		headList.clear();
		for (int i = 0; i < headlist1.length; i++) {
			headList.add(headlist1[i]);
		}
		bean.bodyList=bodyList1;
		bean.headList=headList;
		if (bodyList1 != null && bodyList1.size() > 0) {
			tableFixHeaders.setVisibility(View.VISIBLE);
			baseTableAdapter = new LeaderSheetAdapter(this,tableItemWidth1);
			baseTableAdapter.setlistsort(new LeaderSheetAdapter.listsort() {
					@Override
					public void listsorta(View v, int index, int index2) {
						// With nine columns, a tap on the first sortable header (index2 0) sorts
						// by "hbgz".
						JSONArray jsonArray = ListCompareSortUtils.getCompareResult(jsonArray3,strs1[index2+1].trim(), booleans1[index2+1] + "");
						booleans1 [index2+1] = !booleans1 [index2+1] ;
						List<String[]> bodyLista = new ArrayList<String[]>();
						orgidlist.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObjects = jsonArray.optJSONObject(i);
							String[] str = new String[strs1.length];
							for (int j = 0; j < strs1.length; j++) {
								str[j] = jsonObjects.optString(strs1[j]);
							}
							orgidlist.add(jsonObjects.optString("orgId"));
							bodyLista.add(str);
						}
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
	/**
	 * Draws one column per ChartBean, its height being axisData parsed as an integer, with
	 * non-numeric values counted as 0; for example axisData "120" and "abc" give columns of 120
	 * and 0. A null or empty list hides the chart layout instead.
	 */
	private void generatePieData(List<ChartBean> chartBean) {
		if(chartBean!=null && chartBean.size()>=1 ){
			chartLayout.setVisibility(View.VISIBLE);
			int numSubcolumns = 1;
	        int numColumns = chartBean.size();
	        // One subcolumn per column.
	        List<AxisValue> axisValues = new ArrayList<AxisValue>();
	        List<Column> columns = new ArrayList<Column>();
	        List<SubcolumnValue> values;
	        Integer tempFloatValue;
	        ArrayList<Integer> arrayList=new ArrayList<Integer>();
	        for (int i = 0; i < numColumns; ++i) {
	            values = new ArrayList<SubcolumnValue>();
	            for (int j = 0; j < numSubcolumns; ++j) {
	            	// isNumeric guards parseInt; any text it rejects is drawn as 0.
	            	tempFloatValue = Integer.parseInt(DataCheckUtil.isNumeric(chartBean.get(i).axisData) ?chartBean.get(i).axisData:"0");
	            	arrayList.add(tempFloatValue);
	                values.add(new SubcolumnValue(tempFloatValue, COLORS[0]).setLabel(String.valueOf(tempFloatValue)));
	            }

	            axisValues.add(new AxisValue(i).setLabel(chartBean.get(i).axisName));
	            columns.add(new Column(values).setHasLabels(true));
	        }
	        data = new ColumnChartData(columns);
	        if (hasAxes) {
	            Axis axisY = new Axis();
	            Axis axisX = new Axis();
	            List<AxisValue> xAxisValues = new ArrayList<AxisValue>();
	            if (hasAxesNames) {
	                axisY.setName("存栏情况");
	                axisY.setHasLines(false);
	                axisY.setTextColor(getResources().getColor(R.color.produce_title_text));
	                axisX.setTextColor(getResources().getColor(R.color.produce_title_text));
	                axisX.setHasLines(false);
	                axisX.setValues(xAxisValues);
	                List<AxisValue> valuess = new ArrayList<AxisValue>();
	                AxisValue value = new AxisValue(0);
	                valuess.add(value);
	                // The left axis gets only two labels, 0 and the largest value; arrayList holds
	                // at least one value here because the list has at least one bean, so
	                // Collections.max has something to compare.
	                AxisValue value1 = new AxisValue(Collections.max(arrayList));
	                valuess.add(value1);
	                axisY.setValues(valuess);
	            }
	            data.setAxisXBottom(axisX);
	            data.setAxisYLeft(axisY);
	        } else {
	            data.setAxisXBottom(null);
	            data.setAxisYLeft(null);
	        }
	        // This bottom axis, labelled with company names, replaces the unlabelled axisX set
	        // above, so that one is never shown.
	        Axis axisBottom = new Axis(axisValues);
	        axisBottom.setHasLines(false);
	        axisBottom.setHasTiltedLabels(false);
	        axisBottom.setTextColor(getResources().getColor(R.color.produce_title_text));
	        data.setAxisXBottom(axisBottom);
	        // Each column takes half of its slot width.
	        data.setFillRatio(0.5f);
	        chart.setColumnChartData(data);
	        chart.setOnValueTouchListener(new ValueTouchListener());
	        chart.setValueSelectionEnabled(true);
			// Zoom is horizontal only, so many company columns can be spread out while the value
			// scale stays fixed.
			chart.setZoomType(ZoomType.HORIZONTAL);
		}else{
			chartLayout.setVisibility(View.GONE);
		}
	}

	 /**
	  * Empty callbacks; with value selection enabled, a tap only highlights the column.
	  */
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
		 * 网络判断
		 */
		public boolean isOnLine() {
			if (!NetworkUtil.checkNetConn(this)) {
				ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}

		/**
		 * The only precondition for search is a live network; when it is missing, isOnLine has
		 * already shown a toast and no request starts.
		 */
		boolean check() {
			if (!isOnLine()) {
				return false;
			}
			return true;
		}

		void showSearchLoadingDialog() {
			progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
		}

		void hideSearchLoadingDialog() {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		/**
		 * searchJISHIDETAIL returns its JSONObject directly, so it runs on a new thread and its
		 * reply goes back through handler, which touches views on the main thread.
		 */
		public void search() {
			if (check()) {
				showSearchLoadingDialog();
				new Thread(new Runnable() {
					public void run() {
						JSONObject result = jscl.searchJISHIDETAIL(LeaderTimePenConpanyActivity.this,orgid,isSpread,vdef6,2);
						Message msg = handler.obtainMessage();
						msg.obj = result;
						msg.what = MSG_SEARCH_SUCCESS;
						handler.sendMessage(msg);
					}
				}).start();
			}
		}

		/**
		 * Expects status "1" and a "result" string holding a JSON array: element 0 carries rspCode
		 * and rspDesc, and when rspCode is "0000", element 1 carries a "data" array of per-company
		 * objects. A missing element or unparsable text throws JSONException and is reported as a
		 * failed search.
		 */
		void handlerSearch(JSONObject result) {
			if (result != null) {
				String status = result.optString("status");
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
								// An empty or absent data array hides the table but leaves the
								// lists from the previous load in place.
								if (jsonArray3 != null && jsonArray3.length() > 0) {
									headList.clear();
									bodyList1.clear();
									bodyList2.clear();
									orgidlist.clear();
									for (int i = 0; i < jsonArray3.length(); i++) {
										JSONObject jsonObjects = jsonArray3.optJSONObject(i);
										String cname=jsonObjects.optString("cname");
										String hbgz=jsonObjects.optString("hbgz");
										String scgz=jsonObjects.optString("scgz");
										String przz=jsonObjects.optString("przz");
										String yfz=jsonObjects.optString("yfz");
										String byzz=jsonObjects.optString("byzz");
										String hbmz=jsonObjects.optString("hbmz");
										String hymz=jsonObjects.optString("hymz");
										String brmz=jsonObjects.optString("brmz");
										String kdmz=jsonObjects.optString("kdmz");
										String ccz=jsonObjects.optString("ccz");
										String ttzcz=jsonObjects.optString("ttzcz");
										String spzhj=jsonObjects.optString("spzhj");
										String sczhj=jsonObjects.optString("sczhj");
										jsonObjects.optString("zj");
										// Splits one row into the column orders of headlist1 and
										// headlist2; these locals shadow the key arrays of the
										// same names.
										String[] strs1={cname,hbgz,scgz,hbmz,hymz,brmz,kdmz,ttzcz,sczhj};
										String[] strs2={cname,przz,byzz,yfz,ccz,spzhj};
										orgidlist.add(jsonObjects.optString("orgId"));
										bodyList1.add(strs1);
										bodyList2.add(strs2);
									}
									setReport1();
									
								}else{
									tableFixHeaders.setVisibility(View.GONE);
								}
								if (jsonArray2 != null && jsonArray2.length() > 0) {
									scChartBean=new ArrayList<ChartBean>();
									spChartBean=new ArrayList<ChartBean>();
									// The bound stops one short, so the last data entry gets no
									// chart column though it is still a table row; with three
									// entries only the first two become columns, and with one
									// entry both lists stay empty and the chart is hidden.
									for (int i = 0; i < jsonArray2.length()-1; i++) {
										ChartBean mspChartBean = new ChartBean();
										ChartBean mscChartBean = new ChartBean();
										JSONObject chartJson=jsonArray2.optJSONObject(i);
										mspChartBean.axisData=chartJson.optString("spzhj");
										mspChartBean.axisName=chartJson.optString("cname");
										mscChartBean.axisName=chartJson.optString("cname");
										mscChartBean.axisData=chartJson.optString("sczhj");
										scChartBean.add(mscChartBean);
										spChartBean.add(mspChartBean);
									}
									// The chart starts on the sow totals (sczhj), matching
									// setReport1 above.
									generatePieData(scChartBean);
								}else{
									if (chartLayout != null) {
										chartLayout.setVisibility(View.GONE);
									}
									// Reached only when data is empty or missing; the rspDesc of
									// the successful reply is shown as the message.
									ToastUtil.showToast(this, rspDesc);
								}
							}else{
								ToastUtil.showToast(this, rspDesc);
							}
						}else{
							// MSG_SEARCH_FAIL hides the table, shows a toast and
							// dismisses the dialog.
							handler.sendEmptyMessage(MSG_SEARCH_FAIL);
						}
					} catch (JSONException e) {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
						e.printStackTrace();
					}
				} else {
					// Any status other than "1": hide table and chart and show the reply's
					// "result" text as the error.
					if (chartLayout != null) {
						tableFixHeaders.setVisibility(View.GONE);
					}
					chartLayout.setVisibility(View.GONE);
					String errorDesc = result.optString("result");
					ToastUtil.showToast(this, errorDesc);
				}
			} else {
				handler.sendEmptyMessage(MSG_SEARCH_FAIL);
			}
		}
		/**
		 * Finishes the screen, like the ib_back button.
		 */
		public void back(View view) {
			finish();
		}
		/**
		 * Only stores the value; a new search() is needed for it to take effect, because the
		 * request reads the field when it runs.
		 */
		public void setisSpread(String id) {
			isSpread = id;
			
		}
		public void setVdef6(String mvdef6) {
			vdef6=mvdef6;
		}
		
		/**
		 * Stretches the dialog to full width with wrapped height, centres it, lets an outside
		 * touch cancel it, then shows it.
		 */
		void showDialog(Dialog dialog) {
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
			dialogWindow.setGravity(Gravity.CENTER);
			lp.gravity = Gravity.CENTER;
			dialog.setCanceledOnTouchOutside(true);
			dialogWindow.setAttributes(lp);
			dialog.show();
		}

		@SuppressLint("InlinedApi")
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.ib_back:
				finish();
				break;
			case R.id.ib_home:
				// CLEAR_TOP with SINGLE_TOP returns to an existing LeaderInterfaceActivity in the
				// task, closing everything above it and handing the intent to that instance
				// instead of recreating it; finish also removes this screen.
				Intent intent = new Intent(this, LeaderInterfaceActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
				break;
			default:
				break;
			}
		}
}
