/*
 * Shows one drill-down report as a table with fixed headers. It reads dates, a column type, a pig
 * type and two labels from the launching Intent. It posts a JSON header-and-body pair to a report
 * endpoint. On a good reply it turns the returned rows into the table. Control runs onCreate, then
 * initView, then search, then the Volley listeners, then handlerSearch, then FamilyAdapter.
 * handlerSearch and the adapter share the headList and types fields, so headList must be filled
 * before the adapter is attached, because the adapter reads it for the column count and header
 * text.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.EasyReportBean;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class EasyReportAmountItemActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Keeps the dialog from showProgress so stopProgress can cancel it when either listener runs;
	 * each search replaces the reference.
	 */
	ProgressDialog progressDialog;
	TextView searchButton;

	private String startTime;
	private String endTime;
	/**
	 * COLTYPE and PIGTYPE both go into the request body and together choose the header labels and
	 * JSON keys in handlerSearch; in most branches PIGTYPE is also the key of the value column.
	 */
	private String COLTYPE;
	private String PIGTYPE;
	/**
	 * Used as a header label only by the fallback branch of handlerSearch.
	 */
	private String PIGTYPENAME;
	private String TITLENAME;

	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	
	IAccountAnalysis jscl;
	// TableFixHeaders的使用
	TableFixHeaders tableFixHeaders;

	// 每一行的数据
	private class JSCLBean {
		/**
		 * Cells of one row in column order: index 0 is the date shown in the fixed first column,
		 * and index i+1 fills body column i.
		 */
		private String[] str = null;
		private JSCLBean(String[] str) {
			this.str = str;
		}
	}

	private class Types {

		public JSCLBean list;
	}

	/**
	 * Built by handlerSearch and then handed back through addData, which reassigns this same
	 * field; the adapter reads it for the row count and for cell text.
	 */
	public List<JSCLBean> types = null;
	int totalCount;
	/**
	 * Header texts: index 0 labels the top-left corner and index i+1 labels body column i, so the
	 * body column count is its size minus one.
	 */
	List<String> headList;
	List<String> countList;
	FamilyAdapter baseTableAdapter;
	/**
	 * One request body reused by every search; makeSearchRequestBody overwrites its fields before
	 * each send.
	 */
	EasyReportBean bean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.easy_produce_reportitem);
		// 状态栏的样式设置
		UtilsStyle.setTranslateStatusBar(this);
		initView();

	}

	/**
	 * Must read the Intent extras before search runs, because the request body and the table
	 * layout both depend on them. The home button is hidden, but it still gets the listener.
	 */
	void initView() {
		bean = new EasyReportBean();
		
		startTime = getIntent().getStringExtra("startDate");
		endTime = getIntent().getStringExtra("endDate");
		COLTYPE = getIntent().getStringExtra("COLTYPE");
		PIGTYPE = getIntent().getStringExtra("PIGTYPE");
		PIGTYPENAME = getIntent().getStringExtra("PIGTYPENAME");
		TITLENAME = getIntent().getStringExtra("TITLENAME");
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(TITLENAME);
		
		ImageButton ib_back = (ImageButton) findViewById(R.id.ib_back);
		ImageButton ib_home = (ImageButton) findViewById(R.id.ib_home);
		ib_home.setVisibility(View.GONE);
		ib_back.setOnClickListener(this);
		ib_home.setOnClickListener(this);

		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);

		jscl = new AccountAnalysis();

		// Loads the report at once, so the table fills without any user action.
		search();
	}

	private void showProgress() {
		progressDialog = ProgressDialog.show(EasyReportAmountItemActivity.this, "", getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		// Guards against cancelling before any dialog has been shown.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	void search() {
		// When offline, it toasts and returns before any dialog or request exists, so nothing
		// needs dismissing.
		if (!isOnLine()) {
			return;
		}
		showProgress();
		String url = "http://reports.example:9999/control//easySystem/selectStoreSubReportDate";
		// Both listeners stop the progress dialog first, so it closes on success and on failure.
		NetRequestUtil.makeJSONArrayHttpRequest(url, makeSearchRequestData(), searchRspListener, errorListener, EasyReportAmountItemActivity.this);
	}

	public void back(View v) {
		finish();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_search:// 搜索
			search();
			break;
		case R.id.ib_back:// 返回
			finish();
			break;
		case R.id.ib_home:// 主页
			// Opens the main screen and finishes this one, so Back will not return here.
			intent = new Intent(EasyReportAmountItemActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}

	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray jobjects) {
			stopProgress();
			if (jobjects != null) {
				JSONArray obt = null;
				JSONObject object = null;
				System.out.println("String str=" + jobjects.toString());
				try {
					// Parses the array again from its text form, so obt holds the same content as
					// jobjects.
					obt = new JSONArray(jobjects.toString());
					object = obt.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponceHeader resp = new Gson().fromJson(object.toString(), ResponceHeader.class);
				if (resp.getRspCode().equals("0000")) {// 成功的回调
					handlerSearch(obt.optJSONObject(1));
				} else {// 不成功的回调
					ToastUtil.showToast(EasyReportAmountItemActivity.this, resp.getRspDesc());
				}
			}

		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			HandleResponse.handleErroResponse(error, EasyReportAmountItemActivity.this);
		}
	};

	/**
	 * Gson serialises the two-element collection as a JSON array with the header first and the
	 * body second.
	 */
	String makeSearchRequestData() {
		Collection<Object> tmp = new ArrayList<Object>();
		tmp.add(makeRequestHead());
		tmp.add(makeSearchRequestBody());
		return new Gson().toJson(tmp);
	}

	// 构造头
	RequestHeader makeRequestHead() {
		RequestHeader reqHead = new RequestHeader();
		// Only imei gets a real value; the other header fields are sent as empty strings.
		reqHead.imei = ((MyApplication) getApplicationContext()).getImei();
		reqHead.reqCode = "";
		reqHead.reqTime = "";
		reqHead.tokenId = "";
		reqHead.transactionId = "";
		return reqHead;
	}

	// 构造请求体
	EasyReportBean makeSearchRequestBody() {
		// The farm id comes from the application object and is refreshed on every request.
		bean.farm = ((MyApplication) getApplication()).getPk_pigfarm();// 设置猪场编号
		bean.startDate = startTime;// 开始时间
		bean.endDate = endTime;// 结束时间
		bean.COLTYPE = COLTYPE;
		bean.PIGTYPE = PIGTYPE;
		return bean;
	};

	/**
	 * The "data" field holds a JSON array that is parsed again. Each branch sets headList and
	 * makes one row per element. For example, COLTYPE "2" with PIGTYPE "HBTOYF" gives headers 日期,
	 * 保育转育肥, 后备转育肥, and the element {"BILLDATE":"d","BYTOYF":"3","HBTOYF":"5"} becomes the row [d,
	 * 3, 5]. optString returns "" for a missing key, so absent values show as empty cells.
	 */
	void handlerSearch(JSONObject object) {
		if (object != null) {
			try {
				JSONArray dataArray = new JSONArray(object.optString("data"));
				types = new ArrayList<JSCLBean>();
				if (dataArray != null) {
					if (dataArray.length() > 0) {
						headList = new ArrayList<String>();
						headList.clear();
						// The branches differ only in header labels and in which keys they read;
						// each row must have as many cells as headList has entries.
						if (COLTYPE.equals("2") && PIGTYPE.equals("PRTOBY")) {
							headList.add("日期");
							headList.add("哺乳转保育");
							for (int k = 0; k < dataArray.length(); k++) {
								JSONObject jObject = dataArray.getJSONObject(k);
								String BILLDATE = jObject.optString("BILLDATE");
								String HBPCNT = jObject.optString(PIGTYPE);
								String[] bodyName = { BILLDATE, HBPCNT };

								JSCLBean type1 = new JSCLBean(bodyName);
								types.add(type1);
							}
						} else if (COLTYPE.equals("2") && PIGTYPE.equals("HBFALCNT")) {
							headList.add("日期");
							headList.add("育肥转后备");
							for (int k = 0; k < dataArray.length(); k++) {
								JSONObject jObject = dataArray.getJSONObject(k);
								String BILLDATE = jObject.optString("BILLDATE");
								String HBPCNT = jObject.optString(PIGTYPE);
								String[] bodyName = { BILLDATE, HBPCNT };

								JSCLBean type1 = new JSCLBean(bodyName);
								types.add(type1);
							}
						} else if (COLTYPE.equals("2") && PIGTYPE.equals("SCFALCNT")) {
							headList.add("日期");
							headList.add("后备转生产");
							for (int k = 0; k < dataArray.length(); k++) {
								JSONObject jObject = dataArray.getJSONObject(k);
								String BILLDATE = jObject.optString("BILLDATE");
								String HBPCNT = jObject.optString(PIGTYPE);
								String[] bodyName = { BILLDATE, HBPCNT };

								JSCLBean type1 = new JSCLBean(bodyName);
								types.add(type1);
							}
						} else if (COLTYPE.equals("2") && PIGTYPE.equals("HBTOYF")) {
							headList.add("日期");
							headList.add("保育转育肥");
							headList.add("后备转育肥");
							for (int k = 0; k < dataArray.length(); k++) {
								JSONObject jObject = dataArray.getJSONObject(k);
								String BILLDATE = jObject.optString("BILLDATE");
								String BYTOYF = jObject.optString("BYTOYF");
								String HBPCNT = jObject.optString(PIGTYPE);
								String[] bodyName = { BILLDATE, BYTOYF, HBPCNT };

								JSCLBean type1 = new JSCLBean(bodyName);
								types.add(type1);
							}
						} else if (COLTYPE.equals("4") && PIGTYPE.equals("HBFALCNT")) {
							headList.add("日期");
							headList.add("后备转育肥");
							headList.add("后备转生产");
							for (int k = 0; k < dataArray.length(); k++) {
								JSONObject jObject = dataArray.getJSONObject(k);
								String BILLDATE = jObject.optString("BILLDATE");
								String HBTOYF = jObject.optString("HBTOYF");
								String HBTOSC = jObject.optString("HBTOSC");
								String[] bodyName = { BILLDATE, HBTOYF, HBTOSC };

								JSCLBean type1 = new JSCLBean(bodyName);
								types.add(type1);
							}
						} else if (COLTYPE.equals("4") && PIGTYPE.equals("ILIVE")) {
							headList.add("日期");
							headList.add("哺乳转保育");
							for (int k = 0; k < dataArray.length(); k++) {
								JSONObject jObject = dataArray.getJSONObject(k);
								String BILLDATE = jObject.optString("BILLDATE");
								String HBPCNT = jObject.optString(PIGTYPE);
								String[] bodyName = { BILLDATE, HBPCNT };

								JSCLBean type1 = new JSCLBean(bodyName);
								types.add(type1);
							}
						} else if (COLTYPE.equals("4") && PIGTYPE.equals("PRTOBY")) {
							headList.add("日期");
							headList.add("保育转育肥");
							for (int k = 0; k < dataArray.length(); k++) {
								JSONObject jObject = dataArray.getJSONObject(k);
								String BILLDATE = jObject.optString("BILLDATE");
								String HBPCNT = jObject.optString(PIGTYPE);
								String[] bodyName = { BILLDATE, HBPCNT };

								JSCLBean type1 = new JSCLBean(bodyName);
								types.add(type1);
							}
						} else if (COLTYPE.equals("4") && PIGTYPE.equals("HBTOYF")) {
							headList.add("日期");
							headList.add("育肥转后备");
							for (int k = 0; k < dataArray.length(); k++) {
								JSONObject jObject = dataArray.getJSONObject(k);
								String BILLDATE = jObject.optString("BILLDATE");
								String HBPCNT = jObject.optString(PIGTYPE);
								String[] bodyName = { BILLDATE, HBPCNT };

								JSCLBean type1 = new JSCLBean(bodyName);
								types.add(type1);
							}
						} else {
							// Any combination not matched above labels the value column with
							// PIGTYPENAME and reads the PIGTYPE key.
							headList.add("日期");
							headList.add(PIGTYPENAME);
							for (int k = 0; k < dataArray.length(); k++) {
								JSONObject jObject = dataArray.getJSONObject(k);
								String BILLDATE = jObject.optString("BILLDATE");
								String HBPCNT = jObject.optString(PIGTYPE);
								String[] bodyName = { BILLDATE, HBPCNT };

								JSCLBean type1 = new JSCLBean(bodyName);
								types.add(type1);
							}
						}
						tableFixHeaders.setVisibility(View.VISIBLE);
						baseTableAdapter = new FamilyAdapter(EasyReportAmountItemActivity.this);
						// Adds one 100 dp width per header. getWidth looks up column+1, so entry 0
						// serves the fixed date column at column -1.
						for (int i = 0; i < headList.size(); i++) {
							baseTableAdapter.widths.add(100);
						}
						tableFixHeaders.setAdapter(baseTableAdapter);
						// Runs after setAdapter; addData stores the list and notifies, so the
						// table redraws with the new rows.
						baseTableAdapter.addData(types);
					} else {
						// An empty data array hides the table without a message.
						if (tableFixHeaders != null) {
							tableFixHeaders.setVisibility(View.GONE);
						}
						object.optString("result");
					}
				} else {
					if (tableFixHeaders != null) {
						tableFixHeaders.setVisibility(View.GONE);
					}
					object.optString("result");
				}
			} catch (JSONException e) {
				// Reached when "data" is not a JSON array or an element is not an object; the
				// table is hidden and a failure toast is shown.
				e.printStackTrace();
				ToastUtil.showToast(this, "查询失败");
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
			}
		} else {
			// Reached when the reply had no element 1 object; the table is hidden and a no-data
			// toast is shown.
			if (tableFixHeaders != null) {
				tableFixHeaders.setVisibility(View.GONE);
			}
			ToastUtil.showToast(EasyReportAmountItemActivity.this, "暂无数据");
		}
	}

	// 点击事件的响应
	public void setclick(View view, int row, int column) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * Maps TableFixHeaders coordinates onto headList and types. Row -1 is the header row and
	 * column -1 is the fixed date column, so body indexes start at 0.
	 */
	public class FamilyAdapter extends BaseTableAdapter {

		// 屏幕密度
		private final float density;

		public ArrayList<Integer> widths = new ArrayList<Integer>();

		public FamilyAdapter(Context context) {
			final Resources resources = context.getResources();
			// Density turns the dp sizes below into pixels.
			density = resources.getDisplayMetrics().density;
		}

		public void addData(List<JSCLBean> tp) {
			types = null;
			types = tp;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {

			return types == null ? 0 : types.size();
		}

		@Override
		public int getColumnCount() {
			// Leaves out the date header, which the table shows at column -1; for example, 3
			// headers give body columns 0 and 1.
			return headList.size() - 1;
		}

		@Override
		public int getWidth(int column) {
			// For example, column 0 reads widths[1] = 100, and at density 2.0 that becomes 200 px.
			return Math.round(widths.get(column + 1) * density);

		}

		@Override
		public int getHeight(int row) {
			// The header row is 35 dp high and each body row is 45 dp.
			return Math.round((row == -1 ? 35 : 45) * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			final int itemViewType;
			// Type 0 is the corner, 1 a header cell, 2 a date cell and 3 a body cell; getView
			// dispatches on these values, and each type reuses only its own recycled views.
			if (row == -1 && column == -1) {
				itemViewType = 0;
			} else if (row == -1) {
				itemViewType = 1;
			} else if (column == -1) {
				itemViewType = 2;
			} else {
				itemViewType = 3;
			}
			return itemViewType;
		}

		@Override
		public int getViewTypeCount() {
			return 5;
		}

		private JSCLBean getCell(int row) {
			// row comes straight from the table and is always between 0 and getRowCount() - 1 for
			// body and date cells.
			return types.get(row);
		}

		@Override
		public View getView(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			switch (getItemViewType(row, column)) {
			case 0:
				view = getFirstHeader(row, column, convertView, parent);
				break;
			case 1:
				view = getHeader(row, column, convertView, parent);
				break;
			case 2:
				view = getFirstBody(row, column, convertView, parent);
				break;
			case 3:
				view = getBody(row, column, convertView, parent);
				break;
			default:
				throw new RuntimeException("wtf?");
			}
			return view;
		}

		// 第一个头部的View
		private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
			// Inflates only when no recycled view is given; otherwise it just rewrites the text.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
			}
			final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			textView.setText(headList.get(0));
			return convertView;
		}

		// 一般的头部的View
		private View getHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
			}
			final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			textView.setText(headList.get(column + 1));
			return convertView;
		}

		// 第一列的View
		private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
			}
			final JSCLBean item = getCell(row);
			final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			textView.setText(item.str[0]);
			return convertView;
		}

		// 身体的View
		private View getBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table, parent, false);
			}
			final JSCLBean item = getCell(row);
			final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			// Shifts by one because str[0] is the date, which sits in the fixed column.
			textView.setText(item.str[column + 1]);
			return convertView;
		}

	}// end of family

}
