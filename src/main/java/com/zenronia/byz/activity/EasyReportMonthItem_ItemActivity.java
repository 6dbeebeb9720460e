/*
 * Shows a drill-down table for one row of a monthly report for the current farm. On creation it
 * fills a request bean from the launching intent's rownum, startDate and column extras plus the
 * application's farm, and posts a two-element JSON array (header, bean). When the response header
 * code is "0000", the payload's data array becomes header labels and per-row cell arrays in shared
 * fields. An inner TableFixHeaders adapter reads those fields, treating row or column -1 as the
 * fixed header row and first column. For three rownum codes, body cells are underlined and open a
 * further detail activity for the tapped column.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class EasyReportMonthItem_ItemActivity extends FragmentActivity implements View.OnClickListener{
	TextView searchButton;
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;

	ProgressDialog progressDialog;

	TableFixHeaders tableFixHeaders;
	FamilyAdapter baseTableAdapter;
	
	/**
	 * Rows shown by the table; handlerSearch replaces the list on each result, and the adapter
	 * reads it on every layout pass.
	 */
	public List<JSCLBean> types = null;
	/**
	 * Header labels: index 0 titles the fixed first column and indexes 1 onward title the
	 * scrolling columns, so the list holds one more entry than the adapter's column count.
	 */
	List<String> headList;
	List<String> countList;
	int totalCount;
	private String TITLENAME;
	private boolean isshow = false;
	
	/**
	 * Request body, built once in initView and sent on every search; its rownum also decides the
	 * table layout and which cells are clickable.
	 */
	EasyReportMonthBean bean;
	/**
	 * Kept so the title can show it and so it can be forwarded to the next detail screen.
	 */
	private String month;
	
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
		// The column extra arrives as an int (0 when absent) and is stored as a string; type is
		// always "2".
		bean.setColumn(getIntent().getIntExtra("column",0)+"");
		bean.setType("2");
		
		month = getIntent().getStringExtra("month");
		// For example, rownumstr "X" and month "3" give the title "X(3月)".
		TITLENAME = getIntent().getStringExtra("rownumstr") + "(" + month + "月)";
		
		TextView title = (TextView)findViewById(R.id.tv_title);
		title.setText(TITLENAME);

		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
		// Only the back button stays visible.
		homeButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);


		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);

		accountAnalysis = new AccountAnalysis();
		// The query runs immediately, so the table fills without user action.
		search();
	}

	// 显示网络进度dialog
	private void showProgress() {
		// The dialog is kept in a field so stopProgress can cancel it later.
		progressDialog = ProgressDialog.show(this, "",
				getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		// The null check makes this a no-op when no dialog has been shown yet.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	public boolean isOnLine() {
		// With no connection it shows a toast and returns false, and the caller skips the request.
		if (!NetworkUtil.checkNetConn(EasyReportMonthItem_ItemActivity.this)) {
			ToastUtil.showToast(
					this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	// 查询
	void search() {
		if (!isOnLine()) {
			return;
		}
		String url = "http://app.example:9999/control//easySystem/selectMonthReportDetail";
		// The reply reaches searchRspListener on success or errorListener on failure.
		NetRequestUtil.makeJSONArrayHttpRequest(url, makeSearchRequestData(),
				searchRspListener, errorListener, this);
	}

	/**
	 * Expects a JSON array whose element 0 is the response header and element 1 is the payload.
	 * Only code "0000" passes the payload to handlerSearch; any other code shows the server's
	 * description as a toast.
	 */
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			if (response != null) {
				JSONArray jsonArr = null;
				JSONObject jsonThead = null;
				System.out.println(EasyReportMonthItem_ItemActivity.this.getClass().getName()+"="+response.toString());
				try {
					jsonArr = new JSONArray(response.toString());
					jsonThead = jsonArr.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponceHeader head = new Gson().fromJson(
						jsonThead.toString(), ResponceHeader.class);

				if (head.getRspCode().equals("0000")) {
					handlerSearch(jsonArr.optJSONObject(1));
				} else {
					ToastUtil.showToast(
							EasyReportMonthItem_ItemActivity.this, head.getRspDesc());
				}
			}
		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// Closes any loading dialog before the shared handler reports the Volley error.
			stopProgress();
			HandleResponse.handleErroResponse(error, EasyReportMonthItem_ItemActivity.this);

		}
	};

	public void back(View view) {
		finish();
	}

	@Override
	@SuppressLint("InlinedApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			search();
			break;
		case R.id.ib_back:
			finish();

			break;
		case R.id.ib_home:
			Intent intent = new Intent(EasyReportMonthItem_ItemActivity.this,MainActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Produces the JSON text [header, bean], so the server reads the header and body by position
	 * in the array.
	 */
	String makeSearchRequestData() {
		List<Object> reqList = new ArrayList<Object>();
		RequestHeader head = makeRequestHead();
		reqList.add(head);
		EasyReportMonthBean body = makeSearchRequestBody();
		reqList.add(body);
		Log.i("main", new Gson().toJson(reqList));
		return new Gson().toJson(reqList);
	}

	RequestHeader makeRequestHead() {
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.imei = ((MyApplication) getApplicationContext())
				.getImei();
		// Only the device IMEI is filled; the other header fields are sent as empty strings.
		requestHeader.reqCode = "";
		requestHeader.reqTime = "";
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		return requestHeader;
	}

	/**
	 * Returns the same bean instance every time, so any change to its fields affects all later
	 * searches.
	 */
	EasyReportMonthBean makeSearchRequestBody() {
		return bean;
	}

	/**
	 * Reads the payload's data field as JSON array text. A missing field gives an empty string,
	 * which the JSONArray constructor rejects; that lands in the catch, which toasts 查询失败 and
	 * hides the table. A null payload or an empty array also hides the table.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			try {
				JSONArray jsonArray = new JSONArray(result.optString("data"));
				types = new ArrayList<JSCLBean>();
				
				if (null != jsonArray) {
					if (jsonArray.length() > 0) {
						headList = new ArrayList<String>();
						headList.clear();
						// PZFML and TCHGZ produce two-column rows; every other rownum produces
						// three-column rows.
						if (bean.getRownum().equals("PZFML") ||  bean.getRownum().equals("TCHGZ")){
							// PZFML、TCHGZ 按日期和取值两列显示
							headList.add("日期");
							headList.add("取值");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonRowTemp = jsonArray.getJSONObject(i);
								String BILLDATE = jsonRowTemp.optString("BILLDATE");
								String CNT = jsonRowTemp.optString("CNT");
								String TYPENAME = jsonRowTemp.optString("TYPENAME");
								String[] bodyNameTemp1 = new String[2];
								// Example: the row {TYPENAME:"合计", CNT:"40"} becomes ["合计","40"],
								// and any other TYPENAME gives [BILLDATE, CNT]. Missing keys
								// become "" through optString.
								if (TYPENAME.equals("合计")){	//如果是合计，则直接显示合计
									bodyNameTemp1 [0] = TYPENAME;
									bodyNameTemp1 [1] = CNT;
								}
								else{	//如果是日期列，则显示日期
									bodyNameTemp1 [0] = BILLDATE;
									bodyNameTemp1 [1] = CNT;
								}
								JSCLBean bean = new JSCLBean(bodyNameTemp1);
								types.add(bean);
							}
						}else{
						headList.add("期初存栏数");
						headList.add("仔猪死亡数");
						headList.add("新生合格仔数");
							String[] bodyName = {"CNT", "QUANT", "ADDSUM"};
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonRowTemp = jsonArray
										.getJSONObject(i);
								String CNT = jsonRowTemp.optString("CNT");
								String QUANT = jsonRowTemp.optString("QUANT");
								String ADDSUM = jsonRowTemp.optString("ADDSUM");
								// The cell order matches headList: CNT under 期初存栏数, QUANT under
								// 仔猪死亡数, ADDSUM under 新生合格仔数.
								String[] bodyNameTemp1 = new String[3];
								bodyNameTemp1 [0] = CNT;
								bodyNameTemp1 [1] = QUANT;
								bodyNameTemp1 [2] = ADDSUM;
								JSCLBean bean = new JSCLBean(bodyNameTemp1);
							types.add(bean);
						}
						}
						tableFixHeaders.setVisibility(View.VISIBLE);
						// Each result gets a fresh adapter, so widths start empty.
						baseTableAdapter = new FamilyAdapter(this);
						
						// Adds one width per header label, with index 0 for the fixed first
						// column; getWidth shifts by one, so widths index k serves table column
						// k-1.
						for(int k = 0;k < headList.size();k++){
							baseTableAdapter.widths.add(100);
						}
						tableFixHeaders.setAdapter(baseTableAdapter);
						// Passes the list already assigned to types; addData reassigns it and
						// triggers a redraw.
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
			} catch (JSONException e) {
				e.printStackTrace();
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
	 * getBody calls this on every bind, so a recycled view's listener is replaced by one for its
	 * current column. The next screen receives column+1, which is the index of the tapped column
	 * in both headList and cells, and receives that header as its title text; the row is not
	 * passed.
	 */
	public void setclick(View convertView, final int row, final int column) {
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			Intent intent = new Intent(EasyReportMonthItem_ItemActivity.this,EasyReportMonthItem_Item_ItemActivity.class);
			intent.putExtra("month", month);
			intent.putExtra("startDate", bean.getStartDate());
			intent.putExtra("rownum", bean.getRownum());
			intent.putExtra("rownumstr", headList.get(column + 1));
			intent.putExtra("column", column+1);
			EasyReportMonthItem_ItemActivity.this.startActivity(intent);
			}
		});
	}
	
	/**
	 * Gson serializes these fields by name as the request body; every value is a string.
	 */
	public class EasyReportMonthBean {
		private String column;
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

		private String farm;
		private String type;
		private String startDate;
		private String rownum;
	}
	/**
	 * Reads the activity's types and headList directly instead of holding copies, so both must be
	 * set before the table lays out.
	 */
	public class FamilyAdapter extends BaseTableAdapter {

		public FamilyAdapter(Context context) {
			final Resources res = context.getResources();
			// The density converts the dp sizes in getWidth and getHeight into pixels.
			density = res.getDisplayMetrics().density;
		}

		/**
		 * Replaces the activity's row list with the given one and asks the table to redraw.
		 */
		public void addData(List<JSCLBean> types2) {
			EasyReportMonthItem_ItemActivity.this.types = null;
			EasyReportMonthItem_ItemActivity.this.types = types2;
			this.notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			return types == null ? 0 : types.size();
		}

		@Override
		public int getColumnCount() {
			// Excludes the fixed first column, which TableFixHeaders addresses as -1; three labels
			// give two scrolling columns.
			return headList.size()-1;
		}

		@Override
		public View getView(int row, int column, View convertView,
				ViewGroup parent) {
			View view;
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

		private View getFirstHeader(int row, int column, View convertView,
				ViewGroup parent) {
			// A new view is inflated only when the table has none to recycle.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_header_first, parent, false);
			}

			final TextView textView = (TextView) convertView
					.findViewById(android.R.id.text1);

			textView.setText(headList.get(0));
			return convertView;
		}

		private View getHeader(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_header, parent, false);
			}

			final TextView textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			textView.setText(headList.get(column+1));
			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_first, parent, false);
			}

			final TextView textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			// The fixed first column always shows cells[0], such as the date or 合计 label in
			// two-column mode.
			textView.setText(getCell(row).cells[0]);
			return convertView;
		}

		private View getBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table,
						parent, false);
			}
			// Only BRCHL, BYCHL and YFCHL get underlined italic text and a click handler. Because
			// rownum is fixed for the whole activity, every recycled body view is styled the same
			// way.
			if(bean.getRownum().equals("BRCHL") ||
					bean.getRownum().equals("BYCHL") ||
							bean.getRownum().equals("YFCHL")){
				((TextView)convertView.findViewById(android.R.id.text1)).getPaint().setFlags(((TextView)convertView.findViewById(android.R.id.text1)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); 
				Typeface face = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC); 
				((TextView)convertView.findViewById(android.R.id.text1)).getPaint().setTypeface(face);
				setclick(convertView,row,column);
			}
			

			final TextView textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			// Shifted by one past the fixed column: with three cells, column 0 shows cells[1] and
			// column 1 shows cells[2].
			textView.setText(getCell(row).cells[column + 1]);

			return convertView;
		}

		@Override
		public int getWidth(int column) {
			// Every width is 100, so each column is 100dp; at density 2.0 that is 200 pixels.
			// Column -1 reads widths index 0.
			return Math.round(widths.get(column + 1) * density);
		}

		@Override
		public int getHeight(int row) {
			final int height;
			// The header row (-1) is 35dp high and each body row is 45dp.
			if (row == -1) {
				height = 35;
			} else {
				height = 45;
			}
			return Math.round(height * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			final int itemViewType;
			// Type 0 is the corner cell, 1 the header row, 2 the fixed first column and 3 the
			// body; getView uses the same numbers to pick a builder.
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

		public ArrayList<Integer> widths = new ArrayList<Integer>();
		private final float density;

		/**
		 * Only body builders call this, so the row is never -1 here and maps straight into types.
		 */
		private JSCLBean getCell(int row) {
			JSCLBean type = types.get(row);
			return type;
		}
	}

	private class Types {

		public JSCLBean list;

	}

	/**
	 * One table row: cells[0] fills the fixed first column, and cells[i] fills scrolling column
	 * i-1.
	 */
	private class JSCLBean {
		private String[] cells = null;

		private JSCLBean(String[] cells) {
			this.cells = cells;
		}
	}

}
