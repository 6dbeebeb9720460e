/*
 * Shows a sales summary for a chosen date range as a table with fixed headers. When the screen
 * opens, the range is set from the first day of the current month to today, and a query runs at
 * once. search() checks the range and the network, shows a progress dialog, and runs
 * jscl.searchSaleCount on a background thread. It then posts the JSON result to handler on the
 * main thread. handlerSearch parses the response and fills the table through FamilyAdapter; on
 * failure it hides the table and chart and shows a toast. handleMessage dismisses the progress
 * dialog after every message it handles.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.SubcolumnValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleCountTextActivity extends Activity implements
		View.OnClickListener {
	
	// 查询进度条
	ProgressDialog progressDialog;
	
	// 查询
	TextView searchButton;
	// 开始时间
	private RelativeLayout startTime;
	// 开始时间
	private TextView startTimeTextView;
	// 结束时间
	private RelativeLayout endTime ;
	// 结束时间
	private TextView endTimeteTextView;
	// 表格
	TableFixHeaders tableFixHeaders;
	/**
	 * Replaced by a new adapter on each search that returns at least one row.
	 */
	FamilyAdapter baseTableAdapter;
	/**
	 * The background thread only ever sends MSG_SEARCH_SUCCESS, even when the result is null.
	 * MSG_SEARCH_FAIL is posted only by handlerSearch.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	int totalCount;
	List<String> headList;
	List<String[]> list = null;
	List<String> countList;
	
	private boolean hasAxes = true;
	private boolean hasAxesNames = true;
	private boolean hasLabels = true;
	private boolean hasLabelForSelected = false;
	private int dataType = DEFAULT_DATA;
	
	
	// 统计图
	private LinearLayout chartLayout;
	
	private static final int DEFAULT_DATA = 0;
	private static final int SUBCOLUMNS_DATA = 1;
	private static final int STACKED_DATA = 2;
	private static final int NEGATIVE_SUBCOLUMNS_DATA = 3;
	private static final int NEGATIVE_STACKED_DATA = 4;
	IAccountAnalysis jscl;
	
	/**
	 * Widths for the four table columns, in header order: type, price, weight and number. They are
	 * passed to FamilyAdapter.
	 */
	int[] tableItemWidth = {80,80,80,80};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sale_count_show);
		UtilsStyle.setTranslateStatusBar(SaleCountTextActivity.this);
		initView();
	}
	
	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume under the same page name, so the statistics service
		// can measure the visit.
		StatService.onPageEnd(this, "销售分析");
		
	}




	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "销售分析");
	}




	void initView() {
		
		TextView title = (TextView)findViewById(R.id.tv_title);
		title.setText(getResources().getString(R.string.title_sale_analyse));
		
		ImageButton backButton = (ImageButton)findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton)findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
		searchButton = (TextView)findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		startTime = (RelativeLayout)findViewById(R.id.et_start_date);
		endTime = (RelativeLayout)findViewById(R.id.et_end_date);
		startTimeTextView = (TextView)findViewById(R.id.tv_start_time);
		endTimeteTextView = (TextView)findViewById(R.id.tv_end_time);
		
		// The format matters: checkDate strips the dashes from this yyyy-MM-dd text and compares
		// the results as numbers.
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// Splitting on '-' keeps the year and month, and the day is replaced with 01, so the range
		// starts on the first of the current month.
		startTimeTextView.setText(curtime.split("-")[0] + "-" + curtime.split("-")[1] + "-01"); 
		endTimeteTextView.setText(curtime);
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		
		
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		chartLayout = (LinearLayout)findViewById(R.id.ll_chart);
		
		jscl = new AccountAnalysis();
		
		// The first query runs as soon as the screen opens, with no click needed.
		search();
	}
	
	boolean checkDate() {
		// Removing the dashes from yyyy-MM-dd gives an eight-digit number yyyyMMdd. Month and day
		// are zero-padded and fixed-width, so numeric order is date order. For example, a start of
		// yyyy-03-01 becomes yyyy0301, which is less than yyyy0315. Equal dates pass. Text not in
		// this form makes parseInt throw NumberFormatException.
		return Integer.parseInt(getStartTime().replace("-", "")) <= Integer.parseInt(getEndTime().replace("-", ""));
	}
	
	/**
	 * Returns true only when both checks pass. The date check comes first, so at most one toast is
	 * shown, and a bad range is reported even when offline.
	 */
	public boolean isOnLine() {
		boolean flag = false;
		if(!checkDate()) {
			ToastUtil.showToast(SaleCountTextActivity.this, "开始时间不能大于结束时间!");
		} else if(!NetworkUtil.checkNetConn(SaleCountTextActivity.this)) {
			ToastUtil.showToast(SaleCountTextActivity.this, "网络未连接,请检查网络配置!");
		} else {
			flag = true;
		}
		
		return flag;
	}
	
	boolean check() {
		return isOnLine();
	}
	
	/**
	 * 显示查询加载对话框
	 */
	void showSearchLoadingDialog() {
		// The reference is kept so hideSearchLoadingDialog can dismiss this dialog once the result
		// arrives.
		progressDialog = DialogUtil.dialogProgress(SaleCountTextActivity.this, "正在查询数据,请稍候...");
	}
	
	/**
	 * 隐藏查询加载对话框
	 */
	void hideSearchLoadingDialog() {
		// Handles the case where no dialog was ever shown. It also makes a second dismissal, as
		// happens on the failure path, do nothing.
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	String getStartTime() {
		// Reads the text shown on screen, which CalendarDialog updates when the user picks a date.
		return startTimeTextView.getText().toString().trim();
	}
	
	String getEndTime() {
		return endTimeteTextView.getText().toString().trim();
	}
	
	public void search() {
		// When validation fails, check has already shown a toast, and no dialog or thread is
		// started.
		if (check()) {
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				public void run() {
					// The network query runs off the main thread. The result may be null, and
					// handlerSearch turns that case into MSG_SEARCH_FAIL.
					JSONObject result = jscl.searchSaleCount(getStartTime(), getEndTime(), SaleCountTextActivity.this);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what=MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
	

	/**
	 * This Handler is created when the activity is constructed on the main thread, so
	 * handleMessage runs there and can update views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch( (JSONObject) msg.obj);
				break;
			
			case MSG_SEARCH_FAIL:
				if(tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				if(chartLayout != null ) {
					chartLayout.setVisibility(View.GONE);
				}
				
				ToastUtil.showToast(SaleCountTextActivity.this, "查询失败!");
				break;

			default:
				break;
			}
			// Runs for every message, success or failure, so the loading dialog is closed whatever
			// the outcome.
			hideSearchLoadingDialog();
		}
	};
	
	
	/**
	 * 处理查询结果
	 * 
	 * @param result
	 */
	void handlerSearch(JSONObject result) {
		// Expected response: "status" is "1", and "result" is the text of a JSON array. Element 0
		// of that array carries rspCode and rspDesc. Element 1 holds a "list" array of rows, each
		// with type, price, weight and number. Any other status shows the "result" text as a
		// toast.
		if (result != null) {

			String status = result.optString("status");

			if (status.equals("1")) {

				try {
					// "result" is read as a string and parsed again. Text that is not a JSON array
					// throws JSONException, which posts MSG_SEARCH_FAIL.
					JSONArray jsonArray = new JSONArray(
							result.optString("result"));

					if (jsonArray != null) {

						// getJSONObject throws JSONException if the index is missing, which leads
						// to the catch below.
						JSONObject jsonObject = jsonArray.getJSONObject(0);

						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");

						// Only "0000" counts as success. Any other code hides the views and shows
						// rspDesc.
						if (success.equals("0000")) {

							JSONObject jsonContent = jsonArray.getJSONObject(1);
							JSONArray jsonArray2 = jsonContent.optJSONArray("list");

							// If "list" is absent or not an array, nothing is changed, and the
							// table keeps what it showed before.
							if (jsonArray2 != null) {
								List<String> headList = new ArrayList<String>();

								List<String[]> bodyList = new ArrayList<String[]>();

								List<ChartBean> chartList = new ArrayList<ChartBean>();

								for (int i = 0; i < jsonArray2.length(); i++) {
									
									

									ChartBean chartBean = new ChartBean();
									// The cell order must match the header order added below.
									String strs[] = new String[4];
									JSONObject jsonObjects = jsonArray2
											.optJSONObject(i);
									String type = jsonObjects.optString("type").trim();

									String price = jsonObjects.optString("price");

									String weight = jsonObjects.optString("weight");
									String number = jsonObjects.optString("number");

									strs[0] = type;
									strs[1] = price;
									strs[2] = weight;
									strs[3] = number;

									chartBean.axisData = weight;
									chartBean.axisName = type;

									// Rows whose trimmed type is empty are dropped from both the
									// table and the chart list. For example, a row with type " "
									// is left out, while the rows around it are kept.
									if (!TextUtils.isEmpty(type)) {
										bodyList.add(strs);
										chartList.add(chartBean);
									}
								}

								// These four labels line up with strs indexes 0 to 3.
								headList.add("类别");
								headList.add("单价");
								headList.add("重量");
								headList.add("头数");

								TableBaseDataBean bean = new TableBaseDataBean();

								bean.bodyList = bodyList;
								bean.headList = headList;

								// A successful response with zero usable rows hides the table
								// instead of showing an empty grid.
								if (bodyList == null || bodyList.size() < 1) {
									tableFixHeaders.setVisibility(View.GONE);
								} else {
									tableFixHeaders.setVisibility(View.VISIBLE);
									// A fresh adapter replaces the previous one before this
									// query's rows are added.
									baseTableAdapter = new FamilyAdapter(SaleCountTextActivity.this, tableItemWidth);
									tableFixHeaders.setAdapter(baseTableAdapter);
									baseTableAdapter.addData(bean);
								}
							}
						} else {
							if(tableFixHeaders != null) {
								tableFixHeaders.setVisibility(View.GONE);
							}

							if(chartLayout != null ) {
								chartLayout.setVisibility(View.GONE);
							}

							ToastUtil.showToast(SaleCountTextActivity.this, rspDesc);
						}
						
					} else {
						// The failure message goes back through the same handler. There the views
						// are hidden, "查询失败!" is shown, and the dialog dismissal runs again.
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e.printStackTrace();
				} 

			} else {

				if(tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}

				if(chartLayout != null ) {
					chartLayout.setVisibility(View.GONE);
				}

				String errorDesc = result.optString("result");
				ToastUtil.showToast(SaleCountTextActivity.this, errorDesc);
			}
		} else {
			// A null result from searchSaleCount ends here.
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	public void back(View view) {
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
			// Choosing a date only updates the text. The new range takes effect at the next tap on
			// search.
			CalendarDialog.openTimeDialog(startTimeTextView,SaleCountTextActivity.this);
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView,SaleCountTextActivity.this);
			break;
			
		case R.id.ib_home:
			// Opens MainActivity and finishes this screen, so going back does not return here.
			Intent intent = new Intent(SaleCountTextActivity.this,
					MainActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}

	
	/**
	 * 点击统计图表回调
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
