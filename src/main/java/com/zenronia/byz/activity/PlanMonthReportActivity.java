/*
 * Fetches a report for a chosen month and shows it as a five-column table with fixed headers.
 * initView sets the month label to the current yyyy-MM and runs a search straight away; later
 * searches come from the search button. A search posts a JSON array holding a request header and a
 * PlanManageBean body, and the body's start and end dates are worked out from the month label.
 * searchRspListener expects a JSON array whose first element is a response header. When that
 * header's code is "0000", it passes the second element to handlerSearch. handlerSearch turns up
 * to three data objects into the quota, plan and actual columns, adds a percentage of actual
 * against plan, and loads the rows into FamilyAdapter.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.FamilyAdapter;
import com.zenronia.byz.dialog.DateDialog;
import com.zenronia.byz.model.PlanManageBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so one onClick method handles the back, home, month and search
 * controls by view id.
 */
@SuppressLint("NewApi")
public class PlanMonthReportActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Replaced by each showProgress call; stopProgress cancels whichever dialog was created last.
	 */
	ProgressDialog progressDialog;

	private RelativeLayout startTime;
	private TextView startTimeTextView;
	TextView et_mark;
	TextView searchButton;
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	TableFixHeaders tableFixHeaders;
	FamilyAdapter baseTableAdapter;
	List<String> headList;
	List<String> countList;
	int totalCount;
	/**
	 * Column widths handed to FamilyAdapter, one per column; the five entries line up with the
	 * five headers and the five cells built for each row in handlerSearch.
	 */
	int[] tableItemWidth = {100,70, 70, 70, 70};
	/**
	 * Request body reused across searches; makeSearchRequestBody overwrites its farm, month and
	 * date fields each time, so values from an earlier month are not carried over.
	 */
	PlanManageBean bean;
	// 选择器构建
	DateDialog datedialog = new DateDialog();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.planmonth_report);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the statistics page started in onResume; both calls pass the same page alias so the
		// two are paired.
		StatService.onPageEnd(PlanMonthReportActivity.this, "月计划报表");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 页面开始时，以页面别名为参数
		StatService.onPageStart(PlanMonthReportActivity.this, "月计划报表");
	}
	
	/**
	 * Wires the title, the back and home buttons, the month picker, the table and the search
	 * button, then runs one search before the user touches anything.
	 */
	void initView() {
		bean = new PlanManageBean();
		((TextView) findViewById(R.id.tv_title)).setText("月报");
		startTime = (RelativeLayout) findViewById(R.id.et_start_date);
		startTimeTextView = (TextView) findViewById(R.id.tv_start_time);
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		// The home button is hidden here, though onClick still handles its id.
		homeButton.setVisibility(View.GONE);
		// The month label starts as yyyy-MM text, which makeSearchRequestBody later splits on '-'
		// into a year and a month.
		String curtime = DateFormat.getTimeStamp("yyyy-MM");
		startTimeTextView.setText(curtime);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		startTime.setOnClickListener(this);
		searchButton = (TextView) findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		//默认查询
		search();
	}
	
	/**
	 * Creates and shows a new dialog with an empty title and the loading text, keeping it in the
	 * field for stopProgress.
	 */
	private void showProgress() {
		progressDialog = ProgressDialog.show(this, "",
				this.getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		// Guards the case where no dialog has been created yet.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	/**
	 * Shows a toast and returns false when NetworkUtil reports no connection; search returns
	 * before showProgress, so no dialog is left open.
	 */
	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		} else {
			return true;
		}
	}

	void search() {
		if (!isOnLine()) {
			return;
		}
		showProgress();
		// The request body is built at call time from the current month label; whichever listener
		// below answers closes the progress dialog.
		NetRequestUtil.makeJSONArrayHttpRequest("http://reports.example:9999/control//projMange/report/reportMonth",
				makeSearchRequestData(), searchRspListener, errorListener, this);
	}

	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		public void onResponse(JSONArray response) {
			stopProgress();
			if (response != null) {

				JSONArray jsonArray = null;
				JSONObject headJsonObject = null;
				String str = response.toString();
				System.out.println("String str=" + str);
				try {
					// Reparses the response from its text and takes element 0 as the header;
					// optJSONObject returns null rather than throwing when that element is absent
					// or not an object.
					jsonArray = new JSONArray(response.toString());
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				ResponceHeader head = new Gson().fromJson(
						headJsonObject.toString(), ResponceHeader.class);
				// "0000" is the only code treated as success; any other code shows the server's
				// description in a toast and leaves the table as it was.
				if (head.getRspCode().equals("0000")) {
					handlerSearch(jsonArray.optJSONObject(1));
				} else {
					ToastUtil.showToast(PlanMonthReportActivity.this,
							head.getRspDesc());
				}
			}

		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		public void onErrorResponse(VolleyError error) {
			// Closes the dialog before HandleResponse reacts to the Volley error, so a failed
			// request never leaves the loading dialog on screen.
			stopProgress();
			HandleResponse.handleErroResponse(error,
					PlanMonthReportActivity.this);
		}
	};

	/**
	 * Finishes the activity, with the same effect as the ib_back case in onClick.
	 */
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
			// Passes the month label to the date dialog; the next search reads whatever text the
			// label holds at that moment.
			datedialog.noLimitTimeDialog2(startTimeTextView, this);
			break;
		case R.id.ib_home:
			// Opens MainActivity and finishes this screen so it is not left behind on the back
			// stack.
			Intent mIntent = new Intent(PlanMonthReportActivity.this,
					MainActivity.class);
			startActivity(mIntent);
			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Gson writes the two-element list as a JSON array, with the header first and the body second.
	 */
	String makeSearchRequestData() {
		Collection DataCollection = new ArrayList();
		DataCollection.add(makeRequestHead());
		DataCollection.add(makeSearchRequestBody());
		return new Gson().toJson(DataCollection);
	}

	RequestHeader makeRequestHead() {
		RequestHeader requestHead = new RequestHeader();
		// Only the device IMEI from MyApplication is filled in; the other header fields are sent
		// as empty strings.
		requestHead.imei = ((MyApplication) getApplicationContext()).getImei();
		requestHead.reqCode = "";
		requestHead.reqTime = "";
		requestHead.tokenId = "";
		requestHead.transactionId = "";
		return requestHead;
	}

	PlanManageBean makeSearchRequestBody() {
		bean.PK_PIGFARM = ((MyApplication) getApplication()).getPk_pigfarm();
		bean.YM = startTimeTextView.getText().toString().trim();
		// Expects the label as year and month separated by '-'; strings[0] is the year and
		// strings[1] the one-based month number.
		String[] strings = bean.YM.split("-");
		// 下个月的第一天减一天，得到所选月份的最后一天
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, Integer.parseInt(strings[0]));
		// Calendar.MONTH is zero-based, so storing the one-based month number points at the
		// following month. For example, "yyyy-02" sets MONTH to 2, which is March. Month 12 rolls
		// into January of the next year because the calendar is lenient by default.
		cal.set(Calendar.MONTH, Integer.parseInt(strings[1]));
		// Setting the day to 1 before stepping back keeps today's day of the month out of the
		// result. March 1 minus one day gives the last day of February, the 28th or 29th depending
		// on the year, and January 1 gives December 31.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.add(Calendar.DATE, -1);
		Date lastDate = cal.getTime();
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		// START_DATE is the first day of the month and END_DATE its last day, both as yyyy-MM-dd.
		bean.START_DATE = bean.YM + "-01";
		bean.END_DATE = sdf.format(lastDate);
		return bean;
	}

	@SuppressWarnings("deprecation")
	void handlerSearch(JSONObject result) {
		if (result == null) {
			tableFixHeaders.setVisibility(View.GONE);
			ToastUtil.showToast(this, "暂无数据");
			return;
		}
		try {
			// optString yields "" when "data" is missing, and parsing "" as a JSONArray throws, so
			// a missing list ends in the catch below, which hides the table.
			JSONArray jsonArray = new JSONArray(result.optString("data"));
			TypeToken<PlanManageBean> token = new TypeToken<PlanManageBean>() {
			};
			String stringName1 = "114天前配种";
			String stringName2 = "引种数";
			String stringName3 = "基础母猪数";
			String stringName4 = "配种头数";
			String stringName5 = "配种分娩率(%)";
			String stringName6 = "分娩窝数";
			String stringName7 = "胎产总仔";
			String stringName8 = "胎产合格仔";
			String stringName9 = "生产种猪淘汰";
			String stringName10 = "哺乳死亡头数";
			String stringName11 = "哺乳存活率(%)";
			String stringName12 = "保育死亡头数";
			String stringName13 = "保育存活率(%)";
			String stringName14 = "育肥死亡头数";
			String stringName15 = "育肥存活率(%)";
			String stringName16 = "上市头数";
			
			// Keys read from each data object, in the same order as the sixteen labels above;
			// index i of every row array holds the value for label i+1.
			String stringvalue1 = "QUANT114";
			String stringvalue2 = "ALLOTS";
			String stringvalue3 = "SOWS";
			String stringvalue4 = "QUANT";
			String stringvalue5 = "BIRTHRATE";
			String stringvalue6 = "ILIVE";//分娩窝数
			String stringvalue7 = "TOFTBIRTH";
			String stringvalue8 = "QUALIBIRTH";
			String stringvalue9 = "SOWTAOTAI";
			String stringvalue10 = "LACTATIONDEATHS";
			String stringvalue11 = "LACTATIONRATE";
			String stringvalue12 = "CONSERVATIONDEATHS";
			String stringvalue13 = "CONSERVATIONRATE";
			String stringvalue14 = "FATTENINGDEATHS";
			String stringvalue15 = "FATTENINGRATE";
			String stringvalue16 = "LISTEDCOUNT";

			// Rows for data objects 0, 1 and 2 start as sixteen empty strings, so a response with
			// fewer than three objects shows blank cells for the missing columns.
			String[] string1 = emptyRow();
			String[] string2 = emptyRow();
			String[] string3 = emptyRow();

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject dataJson = jsonArray.optJSONObject(i);

				// optString returns "" for a missing key, which the percentage step below treats
				// the same as "0".
				String Value1 = dataJson.optString(stringvalue1);
				String Value2 = dataJson.optString(stringvalue2);
				String Value3 = dataJson.optString(stringvalue3);
				String Value4 = dataJson.optString(stringvalue4);
				String Value5 = dataJson.optString(stringvalue5);
				String Value6 = dataJson.optString(stringvalue6);
				String Value7 = dataJson.optString(stringvalue7);
				String Value8 = dataJson.optString(stringvalue8);
				String Value9 = dataJson.optString(stringvalue9);
				String Value10 = dataJson.optString(stringvalue10);
				String Value11 = dataJson.optString(stringvalue11);
				String Value12 = dataJson.optString(stringvalue12);
				String Value13 = dataJson.optString(stringvalue13);
				String Value14 = dataJson.optString(stringvalue14);
				String Value15 = dataJson.optString(stringvalue15);
				String Value16 = dataJson.optString(stringvalue16);

				String[] strings = new String[] { Value1, Value2, Value3,
						Value4, Value5, Value6, Value7, Value8, Value9,
						Value10, Value11, Value12, Value13, Value14, Value15,
						Value16 };
				// Only the first three data objects are kept: object 0 fills the quota column,
				// object 1 the plan column and object 2 the actual column; any further objects are
				// read and then dropped.
				switch (i) {
				case 0:
					string1 = strings;
					break;
				case 1:
					string2 = strings;
					break;
				case 2:
					string3 = strings;
					break;
				}
			}
			List<String[]> bodyList = new ArrayList<String[]>();
			
			// Rounds to two decimals, so 2/3*100 = 66.666… is shown as "66.67".
			DecimalFormat df = new DecimalFormat("0.00");
			
			if (jsonArray != null) {
				// Transposes the three stored rows: table row i takes element i of each, so every
				// indicator becomes one row.
				for (int i = 0; i < 16; i++) {
					String idxName = null;
					String Value1 = null;
					String Value2 = null;
					String Value3 = null;
					String Value4 = null;

					// All sixteen cases are identical except for the label they pick.
					switch (i) {
					case 0:
						idxName = stringName1;
						Value1 = string1[i];
						Value2 = string2[i];
						// Example: an actual of "45" against a plan of "50" gives 45/50*100 = 90,
						// shown as "90.00%"; an actual of "" or "0" becomes "0" and "0.00%"
						// without dividing.
						if (!string3[i].equals("") && !string3[i].equals("0")) {
							Value3 = string3[i];
							Value4 = df.format(Double.parseDouble(Value3)/ parsePlan(Value2) * 100) + "%";
						} else {
							Value3 = "0";
							Value4 = "0.00%";
						}
						break;
					case 1:
						idxName = stringName2;
						Value1 = string1[i];
						Value2 = string2[i];
						if (!string3[i].equals("") && !string3[i].equals("0")) {
							Value3 = string3[i];
							Value4 = df.format(Double.parseDouble(Value3)/ parsePlan(Value2) * 100) + "%";
						} else {
							Value3 = "0";
							Value4 = "0.00%";
						}
						break;
					case 2:
						idxName = stringName3;
						Value1 = string1[i];
						Value2 = string2[i];
						if (!string3[i].equals("") && !string3[i].equals("0")) {
							Value3 = string3[i];
							Value4 = df.format(Double.parseDouble(Value3)/ parsePlan(Value2) * 100) + "%";
						} else {
							Value3 = "0";
							Value4 = "0.00%";
						}
						break;
					case 3:
						idxName = stringName4;
						Value1 = string1[i];
						Value2 = string2[i];
						if (!string3[i].equals("") && !string3[i].equals("0")) {
							Value3 = string3[i];
							Value4 = df.format(Double.parseDouble(Value3)/ parsePlan(Value2) * 100) + "%";
						} else {
							Value3 = "0";
							Value4 = "0.00%";
						}
						break;
					case 4:
						idxName = stringName5;
						Value1 = string1[i];
						Value2 = string2[i];
						if (!string3[i].equals("") && !string3[i].equals("0")) {
							Value3 = string3[i];
							Value4 = df.format(Double.parseDouble(Value3)/ parsePlan(Value2) * 100) + "%";
						} else {
							Value3 = "0";
							Value4 = "0.00%";
						}
						break;
					case 5:
						idxName = stringName6;
						Value1 = string1[i];
						Value2 = string2[i];
						if (!string3[i].equals("") && !string3[i].equals("0")) {
							Value3 = string3[i];
							Value4 = df.format(Double.parseDouble(Value3)/ parsePlan(Value2) * 100) + "%";
						} else {
							Value3 = "0";
							Value4 = "0.00%";
						}
						break;
					case 6:
						idxName = stringName7;
						Value1 = string1[i];
						Value2 = string2[i];
						if (!string3[i].equals("") && !string3[i].equals("0")) {
							Value3 = string3[i];
							Value4 = df.format(Double.parseDouble(Value3)/ parsePlan(Value2) * 100) + "%";
						} else {
							Value3 = "0";
							Value4 = "0.00%";
						}
						break;
					case 7:
						idxName = stringName8;
						Value1 = string1[i];
						Value2 = string2[i];
						if (!string3[i].equals("") && !string3[i].equals("0")) {
							Value3 = string3[i];
							Value4 = df.format(Double.parseDouble(Value3)/ parsePlan(Value2) * 100) + "%";
						} else {
							Value3 = "0";
							Value4 = "0.00%";
						}
						break;
					case 8:
						idxName = stringName9;
						Value1 = string1[i];
						Value2 = string2[i];
						if (!string3[i].equals("") && !string3[i].equals("0")) {
							Value3 = string3[i];
							Value4 = df.format(Double.parseDouble(Value3)/ parsePlan(Value2) * 100) + "%";
						} else {
							Value3 = "0";
							Value4 = "0.00%";
						}
						break;
					case 9:
						idxName = stringName10;
						Value1 = string1[i];
						Value2 = string2[i];
						if (!string3[i].equals("") && !string3[i].equals("0")) {
							Value3 = string3[i];
							Value4 = df.format(Double.parseDouble(Value3)/ parsePlan(Value2) * 100) + "%";
						} else {
							Value3 = "0";
							Value4 = "0.00%";
						}
						break;
					case 10:
						idxName = stringName11;
						Value1 = string1[i];
						Value2 = string2[i];
						if (!string3[i].equals("") && !string3[i].equals("0")) {
							Value3 = string3[i];
							Value4 = df.format(Double.parseDouble(Value3)/ parsePlan(Value2) * 100) + "%";
						} else {
							Value3 = "0";
							Value4 = "0.00%";
						}
						break;
					case 11:
						idxName = stringName12;
						Value1 = string1[i];
						Value2 = string2[i];
						if (!string3[i].equals("") && !string3[i].equals("0")) {
							Value3 = string3[i];
							Value4 = df.format(Double.parseDouble(Value3)/ parsePlan(Value2) * 100) + "%";
						} else {
							Value3 = "0";
							Value4 = "0.00%";
						}
						break;
					case 12:
						idxName = stringName13;
						Value1 = string1[i];
						Value2 = string2[i];
						if (!string3[i].equals("") && !string3[i].equals("0")) {
							Value3 = string3[i];
							Value4 = df.format(Double.parseDouble(Value3)/ parsePlan(Value2) * 100) + "%";
						} else {
							Value3 = "0";
							Value4 = "0.00%";
						}
						break;
					case 13:
						idxName = stringName14;
						Value1 = string1[i];
						Value2 = string2[i];
						if (!string3[i].equals("") && !string3[i].equals("0")) {
							Value3 = string3[i];
							Value4 = df.format(Double.parseDouble(Value3)/ parsePlan(Value2) * 100) + "%";
						} else {
							Value3 = "0";
							Value4 = "0.00%";
						}
						break;
					case 14:
						idxName = stringName15;
						Value1 = string1[i];
						Value2 = string2[i];
						if (!string3[i].equals("") && !string3[i].equals("0")) {
							Value3 = string3[i];
							Value4 = df.format(Double.parseDouble(Value3)/ parsePlan(Value2) * 100) + "%";
						} else {
							Value3 = "0";
							Value4 = "0.00%";
						}
						break;
					case 15:
						idxName = stringName16;
						Value1 = string1[i];
						Value2 = string2[i];
						if (!string3[i].equals("") && !string3[i].equals("0")) {
							Value3 = string3[i];
							Value4 = df.format(Double.parseDouble(Value3)/ parsePlan(Value2) * 100) + "%";
						} else {
							Value3 = "0";
							Value4 = "0.00%";
						}
						break;
					default:
						break;
					}
					// Cell order matches headList: label, quota, plan, actual and percentage.
					String[] bodyNameTemp = { idxName, Value1, Value2, Value3,
							Value4 };
					bodyList.add(bodyNameTemp);
				}

				// Rebuilt on every successful search; its five titles must stay aligned with the
				// five cells per row and the five widths in tableItemWidth.
				headList = new ArrayList<String>();
				headList.add("生产指标");
				headList.add("定额");
				headList.add("计划");
				headList.add("实际");
				headList.add("实际生产率");

				// This local TableBaseDataBean shadows the PlanManageBean field named bean, so the
				// request body is not touched here.
				TableBaseDataBean bean = new TableBaseDataBean();
				bean.bodyList = bodyList;
				bean.headList = headList;

				if (bodyList == null && bodyList.size() < 1) {
					tableFixHeaders.setVisibility(View.GONE);
				} else {
					tableFixHeaders.setVisibility(View.VISIBLE);
					// Each successful search creates a new adapter with the column widths and
					// attaches it, replacing the previous table contents.
					baseTableAdapter = new FamilyAdapter(this, tableItemWidth);
					tableFixHeaders.setAdapter(baseTableAdapter);
					baseTableAdapter.addData(bean);
				}

			}

		} catch (JSONException e) {
			// A JSON parse failure is treated like an empty result: the table is hidden and the
			// no-data toast is shown.
			e.printStackTrace();
			tableFixHeaders.setVisibility(View.GONE);
			ToastUtil.showToast(this, "暂无数据");
		}
	}

	/**
	 * Sixteen empty strings, one per indicator, used as the default for any of the three data rows
	 * that the response does not supply.
	 */
	private String[] emptyRow() {
		String[] row = new String[16];
		Arrays.fill(row, "");
		return row;
	}

	private double parsePlan(String plan) {
		// An empty plan is read as 0; any other text goes through Double.parseDouble.
		return plan.equals("") ? 0 : Double.parseDouble(plan);
	}
}
