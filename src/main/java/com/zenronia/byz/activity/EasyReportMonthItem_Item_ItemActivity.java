/*
 * Shows a month-report detail table as a two-column grid. The activity fills a request body from
 * intent extras and the farm id on the application object, then posts it with Volley as a JSON
 * array of [header, body]. The reply array holds a header with rspCode at index 0 and a payload at
 * index 1. handlerSearch turns the payload's "data" rows into JSCLBean cells and fills headList,
 * then FamilyAdapter reads both. The order is initView, search, searchRspListener, handlerSearch,
 * and then the adapter is attached and given the rows.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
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
public class EasyReportMonthItem_Item_ItemActivity extends FragmentActivity implements View.OnClickListener {

	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	/**
	 * Assigned only by showProgress; stopProgress checks for null, so cancelling before any dialog
	 * exists does nothing.
	 */
	ProgressDialog progressDialog;


	/**
	 * The request body is built once in initView, and every later search() sends these same
	 * parameters again.
	 */
	EasyReportMonthBean bean;
	private String month;
	private String TITLENAME;


	/**
	 * Shared by handlerSearch, which rebuilds it, and FamilyAdapter, which reads it for row count
	 * and cells and reassigns it in addData.
	 */
	public List<JSCLBean> types = null;

	TextView searchButton;
	TableFixHeaders tableFixHeaders;
	FamilyAdapter baseTableAdapter;


	IAccountAnalysis accountAnalysis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.easy_produce_reportitem);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	void initView() {
		bean = new EasyReportMonthBean();
		bean.setFarm(((MyApplication) getApplication()).getPk_pigfarm());


		bean.setRownum(getIntent().getStringExtra("rownum"));
		bean.setStartDate(getIntent().getStringExtra("startDate"));
		// The int extra defaults to 0 and is sent as a string, so column 3 becomes "3".
		bean.setColumn(getIntent().getIntExtra("column", 0) + "");
		bean.setType("3");

		month = getIntent().getStringExtra("month");
		// With rownumstr "A" and month "5", the title reads "A(5月)".
		TITLENAME = getIntent().getStringExtra("rownumstr") + "(" + month + "月)";

		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(TITLENAME);
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
		homeButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);

		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		accountAnalysis = new AccountAnalysis();
		// The query starts right away; the table stays empty until the asynchronous reply reaches
		// handlerSearch.
		search();
	}

	private boolean isshow = false;

	private void showProgress() {
		progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	/**
	 * When there is no connection, the user is shown a toast and the caller skips the request.
	 */
	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	void search() {
		if (!isOnLine()) {
			return;
		}
		// The body is the JSON string from makeSearchRequestData; replies go to searchRspListener
		// and failures go to errorListener.
		NetRequestUtil.makeJSONArrayHttpRequest(
				"http://reports.example:9999/control//easySystem/selectMonthReportDetail",
				makeSearchRequestData(), searchRspListener, errorListener, this);
	}

	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray response) {

			if (response != null) {

				JSONArray jsonArray = null;
				JSONObject headJsonObject = null;
				System.out.println(EasyReportMonthItem_Item_ItemActivity.this.getClass().getName() + "=" + response.toString());

				try {
					// The reply is parsed again from its string form; the header is taken at index
					// 0 and the payload at index 1.
					jsonArray = new JSONArray(response.toString());
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				ResponceHeader header = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
				// Only "0000" counts as success; any other code shows the server's rspDesc as a
				// toast and leaves the table unchanged.
				if (header.getRspCode().equals("0000")) {
					handlerSearch(jsonArray.optJSONObject(1));
				} else {
					ToastUtil.showToast(EasyReportMonthItem_Item_ItemActivity.this, header.getRspDesc());
				}
			}
		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// Dismisses any progress dialog before passing the Volley error to the shared handler.
			stopProgress();
			HandleResponse.handleErroResponse(error,
					EasyReportMonthItem_Item_ItemActivity.this);
		}
	};

	/**
	 * Has the same effect as the back button: the activity finishes.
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
			case R.id.ib_home:
				// Opens MainActivity and finishes this screen, so going back does not return here.
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Serializes [RequestHeader, EasyReportMonthBean] as one JSON array, for example
	 * [{"imei":"…","reqCode":"",…},{"startDate":"…","farm":"…","column":"3","type":"3","rownum":"…"}],
	 * and also logs it under the tag "main".
	 */
	String makeSearchRequestData() {
		Collection<Object> list = new ArrayList<Object>();
		list.add(makeRequestHead());
		list.add(makeSearchRequestBody());
		Log.i("main", new Gson().toJson(list));
		return new Gson().toJson(list);
	}

	RequestHeader makeRequestHead() {
		RequestHeader header = new RequestHeader();
		// Only imei carries a value; the other header fields go out as empty strings.
		header.imei = ((MyApplication) getApplicationContext()).getImei();
		header.reqCode = "";
		header.reqTime = "";
		header.tokenId = "";
		header.transactionId = "";
		return header;
	}

	EasyReportMonthBean makeSearchRequestBody() {
		return bean;
	}

	/**
	 * The payload's "data" field must hold a JSON array string whose rows have BILLDATE, CNT and
	 * TYPENAME; optString turns missing keys into "". A null payload or an empty array hides the
	 * table.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			try {
				JSONArray array = new JSONArray(result.optString("data"));
				types = new ArrayList<JSCLBean>();
				if (array != null) {
					if (array.length() > 0) {
						// Two headings: index 0 labels the fixed first column and index 1 the
						// count column. The adapter's column count and widths depend on this size.
						headList = new ArrayList<String>();
						headList.clear();
						headList.add("日期");
						headList.add("合格仔数");
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.getJSONObject(i);
							String BILLDATE = object.optString("BILLDATE");
							String CNT = object.optString("CNT");
							String TYPENAME = object.optString("TYPENAME");

							JSCLBean bean;
							// A row whose TYPENAME is "合计" shows that name instead of a date.
							// {"BILLDATE":"d","CNT":"12","TYPENAME":"合计"} gives ["合计","12"], and
							// any other row gives [BILLDATE, CNT].
							if(TYPENAME.equals("合计")){
								String[] bodyNameTemp1 = {TYPENAME, CNT};
								bean = new JSCLBean(bodyNameTemp1);
							}else{
								String[] bodyNameTemp1 = {BILLDATE, CNT};
								bean = new JSCLBean(bodyNameTemp1);
							}

							types.add(bean);
						}

						tableFixHeaders.setVisibility(View.VISIBLE);
						baseTableAdapter = new FamilyAdapter(this);

						// Adds one 100 dp width per heading; the adapter reads widths[column + 1]
						// because the fixed column arrives as -1.
						for (int j = 0; j < headList.size(); j++) {
							int width = 100;
							baseTableAdapter.widths.add(width);
						}
						// addData after setAdapter reassigns the same list to types and calls
						// notifyDataSetChanged so the grid redraws.
						tableFixHeaders.setAdapter(baseTableAdapter);
						baseTableAdapter.addData(types);
					} else {
						if (tableFixHeaders != null) {
							tableFixHeaders.setVisibility(View.GONE);
						}
						String errorDesc = result.optString("result");
					}
				} else {
					if (tableFixHeaders != null) {
						tableFixHeaders.setVisibility(View.GONE);
					}
					String errorDesc = result.optString("result");
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
				ToastUtil.showToast(this, "查询失败");
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
			}
		} else {
			if (tableFixHeaders != null) {
				tableFixHeaders.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Attaches a click listener that does nothing to the given cell view.
	 */
	public void setclick(View convertView, final int row, final int column) {
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
	}

	/**
	 * Holds one table row: str[0] is the first-column text (a date or the total label) and str[1]
	 * is the count.
	 */
	private class JSCLBean {
		private JSCLBean(String[] str) {
			this.str = str;
		}

		private String[] str = null;
	}

	private class Types {

		public JSCLBean list;
	}

	/**
	 * TableFixHeaders passes row -1 for the fixed header row and column -1 for the fixed first
	 * column. The adapter maps those onto headList and the JSCLBean cells.
	 */
	public class FamilyAdapter extends BaseTableAdapter {
		public ArrayList<Integer> widths = new ArrayList<>();

		/**
		 * Screen density, used to turn the dp sizes below into pixels.
		 */
		private final float density;

		public FamilyAdapter(Context context) {
			density = context.getResources().getDisplayMetrics().density;
		}

		public void addData(List<JSCLBean> typeList) {
			types = null;
			types = typeList;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			return types != null ? types.size() : 0;
		}

		@Override
		public int getColumnCount() {
			// The fixed first column is not counted, so two headings give one scrollable column.
			return headList.size() - 1;
		}

		@Override
		public int getViewTypeCount() {
			return 5;
		}

		@Override
		public View getView(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			// 0 is the corner cell, 1 a header cell, 2 a first-column cell and 3 a body cell, as
			// chosen by getItemViewType.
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

		private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
			}
			final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			textView.setText(headList.get(0));

			return convertView;
		}

		private View getHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
			}
			final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			textView.setText(headList.get(column + 1));

			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
			}
			final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			textView.setText(getCell(row).str[0]);

			return convertView;
		}

		private View getBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table, parent, false);
			}
			final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			// Body column 0 reads str[1], the count, because str[0] belongs to the fixed first
			// column.
			textView.setText(getCell(row).str[column + 1]);

			return convertView;
		}

		@Override
		public int getWidth(int column) {
			// At density 2.0, a 100 dp width gives 200 px; column -1 reads widths[0].
			return Math.round(widths.get(column + 1) * density);
		}

		@Override
		public int getHeight(int row) {
			// The header row is 35 dp tall and body rows are 45 dp, scaled by density.
			int height = row == -1 ? 35 : 45;
			return Math.round(height * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			final boolean isHeader = row == -1;
			final boolean isFirstColumn = column == -1;

			if (isHeader && isFirstColumn) {
				return 0;
			} else if (isHeader) {
				return 1;
			} else if (isFirstColumn) {
				return 2;
			}
			return 3;
		}

		private JSCLBean getCell(int row) {
			return types.get(row);
		}
	}

	/**
	 * Null until the first non-empty result; handlerSearch sets it before it creates and attaches
	 * the adapter that reads it.
	 */
	List<String> headList;
	List<String> countList;
	int totalCount;

	/**
	 * The request body. Gson serializes its string fields under these field names as the second
	 * element of the request array.
	 */
	public class EasyReportMonthBean {
		private String startDate;
		private String farm;
		private String column;
		private String type;
		private String rownum;

		public String getColumn() {
			return column;
		}

		public void setColumn(String column) {
			this.column = column;
		}

		public String getFarm() {
			return farm;
		}

		public void setFarm(String farm) {
			this.farm = farm;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getStartDate() {
			return startDate;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		public String getRownum() {
			return rownum;
		}

		public void setRownum(String rownum) {
			this.rownum = rownum;
		}
	}
}
