/*
 * Fetches one report column's values for a single date and shows them in a table with a fixed
 * header row and a fixed first column. initView reads the Intent extras and calls search. search
 * checks connectivity, shows a progress dialog and posts a two-element JSON array (request header,
 * report bean) through NetRequestUtil. searchRspListener checks the reply header and passes the
 * second element to handlerSearch. handlerSearch fills headList and types and then attaches a
 * FamilyAdapter, which reads both fields from the activity, so they must be filled before the
 * adapter is set.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class EasyProduceReportItem2Activity extends FragmentActivity implements
OnClickListener{

	IAccountAnalysis jscl;
	ProgressDialog progressDialog;

	private String startTime;
	private String endTime;

	TextView searchButton;

	private String colNo;
	private String colName;
	TableFixHeaders tableFixHeaders;
	EasyReportBean bean;
	int totalCount;
	
	/**
	 * Index 0 holds the corner caption, and each later entry is one record's BILLDATE, so the
	 * table has headList.size() - 1 data columns.
	 */
	List<String> headList;
	List<String> bodyList;
	List<String> countList;
	FamilyAdapter baseTableAdapter;

	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.easy_produce_reportitem);
		initView();
	}

	@SuppressWarnings("unchecked")
	void initView(){
		bean = new EasyReportBean();
		// Both bounds come from the same "Date" extra, so the query covers one date.
		startTime = getIntent().getStringExtra("Date");
		endTime = getIntent().getStringExtra("Date");
		colNo = getIntent().getStringExtra("colNo");
		colName = getIntent().getStringExtra("colName");
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("分娩窝数详情");
		ImageButton back = (ImageButton) findViewById(R.id.ib_back);
		ImageButton home = (ImageButton) findViewById(R.id.ib_home);
		// The home button is hidden but still gets the click listener, so onClick keeps its
		// ib_home case reachable if the button is shown again.
		home.setVisibility(View.GONE);
		back.setOnClickListener(this);
		home.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		jscl = new AccountAnalysis();
		
		search();
	}

	public void back(View v) {
		finish();
	}

	private void showProgress() {
		// Each search replaces the stored dialog, and stopProgress cancels only the most recent
		// one.
		progressDialog = ProgressDialog.show(EasyProduceReportItem2Activity.this, "",
				getResources().getString(R.string.loading));

	}

	private void stopProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	/**
	 * 判断网路连接，必须保证有网路的连接
	 */
	public boolean isOnLine() {
		// When there is no connection, a toast is shown and false is returned, so callers send no
		// request.
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		} else {
			return true;
		}
	}

	void search(){
		// When offline, the table keeps whatever the previous search left in it.
		if (!isOnLine()) {
			return;
		}
		showProgress();
		String url = "http://api.example:9999/control//easySystem/selectSubReportList";
		// The reply goes to searchRspListener; network or HTTP failures go to errorListener. Both
		// dismiss the progress dialog first.
		NetRequestUtil.makeJSONArrayHttpRequest(url,
				makeSearchRequestData(), searchRspListener, errorListener,
				this);
	}

	/**
	 * The reply is expected to be a JSON array whose element 0 is the response header and whose
	 * element 1 is an object carrying a "data" field.
	 */
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			JSONArray allGson = null;
			JSONObject responceHeader = null;
			if (response != null) {
				System.out.println("String str="+response.toString());
				try {
					allGson = new JSONArray(response.toString());
					responceHeader = allGson.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponceHeader header = new Gson().fromJson(
						responceHeader.toString(), ResponceHeader.class);

				// Only the "0000" code counts as success; any other code shows the server's
				// description and leaves the table as it was.
				if (header.getRspCode().equals("0000")) {
					// optJSONObject returns null when element 1 is missing or is not an object,
					// and handlerSearch then shows its no-data toast.
					JSONObject result = allGson.optJSONObject(1);
					handlerSearch(result);
				} else {
					ToastUtil.showToast(EasyProduceReportItem2Activity.this,
							header.getRspDesc());
				}
			}
		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			// Error handling, including any user message, is left to HandleResponse.
			HandleResponse.handleErroResponse(error,
					EasyProduceReportItem2Activity.this);
		}
	};

	@Override
	@SuppressLint("InlinedApi")
	public void onClick(View arg0) {
		Intent intent;
		// Dispatches on the clicked view's id; ids not listed are ignored.
		switch (arg0.getId()) {
		case R.id.tv_search:
			search();
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_home:
			// Opens MainActivity and finishes this screen, so back does not return here.
			intent = new Intent(EasyProduceReportItem2Activity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Gson serializes the list as a JSON array in insertion order, so the header comes before the
	 * body, as the server reply does.
	 */
	String makeSearchRequestData(){
		ArrayList<Object> list = new ArrayList<Object>();
		RequestHeader head = makeRequestHead();
		EasyReportBean body = makeSearchRequestBody();
		list.add(head);
		list.add(body);
		Gson gson = new Gson();
		String requestData = gson.toJson(list);
		return requestData;
	}
	RequestHeader makeRequestHead(){
		RequestHeader header = new RequestHeader();
		header.imei = ((MyApplication)getApplicationContext()).getImei();
		// Only imei gets a value; the other header fields are sent as empty strings.
		header.reqCode = "";
		header.reqTime = "";
		header.tokenId = "";
		header.transactionId = "";
		return header;
	}

	EasyReportBean makeSearchRequestBody(){
		// The same bean instance is reused for every search.
		bean.farm = ((MyApplication)getApplication()).getPk_pigfarm();
		bean.startDate = startTime;
		bean.endDate = endTime;
		bean.colNo = colNo;
		// subFlg is set only when colNo is "40"; otherwise it keeps the value the bean had when it
		// was created.
		if(colNo.equals("40")){
			bean.subFlg="2";
		}
		return bean;
	}

	void handlerSearch(JSONObject result){
		if(result != null){
			try {
				// "data" is read as a string and parsed as its own JSON array.
				JSONArray array = new JSONArray(result.optString("data"));
				// Each successful parse starts a new row list, so rows from an earlier search are
				// dropped.
				types = new ArrayList<JSCLBean>();
				if(array != null){
					// An empty array hides the table and shows no message.
					if(array.length() > 0){
						Types ListSaleReq = new Types();
						headList = new ArrayList<String>();
						bodyList = new ArrayList<String>();
						headList.clear();
						bodyList.clear();
						// This caption becomes headList[0], which getFirstHeader draws in the
						// corner cell.
						headList.add("名称");
						// For colNo "40" the table gets five rows with fixed labels, one per
						// field: ILIVE, IWEAK, IDITH, IMUMY, IDERM. Each record adds one column.
						// With 3 records, headList has 4 entries, each row array has 4 cells
						// (label plus 3 values), and getColumnCount returns 3.
						if(colNo.equals("40")){
							List<String> bodyList1 = new ArrayList<String>();
							List<String> bodyList2 = new ArrayList<String>();
							List<String> bodyList3 = new ArrayList<String>();
							List<String> bodyList4 = new ArrayList<String>();
							List<String> bodyList5 = new ArrayList<String>();
							bodyList1.add("合格仔数");
							bodyList2.add("弱仔数");
							bodyList3.add("死胎数");
							bodyList4.add("木乃伊数");
							bodyList5.add("畸形数");
							for(int i=0;i<array.length();i++){
								JSONObject object = array.getJSONObject(i);
								String BILLDATE = object.optString("BILLDATE");
								String ILIVE = object.optString("ILIVE");
								String IWEAK = object.optString("IWEAK");
								String IDITH = object.optString("IDITH");
								String IMUMY = object.optString("IMUMY");
								String IDERM = object.optString("IDERM");
								String COLNO = object.optString("COLNO");
								headList.add(BILLDATE);
								bodyList1.add(ILIVE);
								bodyList2.add(IWEAK);
								bodyList3.add(IDITH);
								bodyList4.add(IMUMY);
								bodyList5.add(IDERM);
							}
							String [] tempStr1 = new String[bodyList1.size()];
							String [] tempStr2 = new String[bodyList2.size()];
							String [] tempStr3 = new String[bodyList3.size()];
							String [] tempStr4 = new String[bodyList4.size()];
							String [] tempStr5 = new String[bodyList5.size()];
							// Every list starts with one label and gets one value per record, so
							// all five have the same size and one loop can fill all five arrays.
							for(int i=0;i<bodyList1.size();i++){
								tempStr1[i] = bodyList1.get(i);
								tempStr2[i] = bodyList2.get(i);
								tempStr3[i] = bodyList3.get(i);
								tempStr4[i] = bodyList4.get(i);
								tempStr5[i] = bodyList5.get(i);
							}
							JSCLBean list1 = new JSCLBean(tempStr1);
							JSCLBean list2 = new JSCLBean(tempStr2);
							JSCLBean list3 = new JSCLBean(tempStr3);
							JSCLBean list4 = new JSCLBean(tempStr4);
							JSCLBean list5 = new JSCLBean(tempStr5);
							
							types.add(list1);
							types.add(list2);
							types.add(list3);
							types.add(list4);
							types.add(list5);
						}else{
						// For any other column the table has a single row labelled with colName
						// and holding one IDXVALUE per record.
						List<String> bodyList1 = new ArrayList<String>();
						bodyList1.add(colName);
						for(int i=0;i<array.length();i++){
							JSONObject object = array.getJSONObject(i);
							String BILLDATE = object.optString("BILLDATE");
							String IDXVALUE = object.optString("IDXVALUE");
							String COLNO = object.optString("COLNO");
							headList.add(BILLDATE);
							bodyList1.add(IDXVALUE);
						}
						String [] tempSt1 = new String[bodyList1.size()];
						for(int i=0;i<bodyList1.size();i++){
							tempSt1[i] = bodyList1.get(i);
						}
						JSCLBean list1 = new JSCLBean(tempSt1);
						types.add(list1);
					}
						// Makes the table visible again in case an earlier empty or failed result
						// hid it.
						tableFixHeaders.setVisibility(View.VISIBLE);
						baseTableAdapter = new FamilyAdapter(this);
						// Adds one width entry per headList entry, the corner included, because
						// getWidth reads widths[column + 1] and the header column arrives as -1.
						for(int j=0;j<headList.size();j++){
							baseTableAdapter.widths.add(100);
						}
						tableFixHeaders.setAdapter(baseTableAdapter);
						baseTableAdapter.addData(types);
					}else{
						if(tableFixHeaders != null){
							tableFixHeaders.setVisibility(View.GONE);
						}
						String errorDesc = result.optString("result");
					}
				}else{
					if(tableFixHeaders != null){
						tableFixHeaders.setVisibility(View.GONE);
					}
					String errorDesc = result.optString("result");
				}
			} catch (JSONException e) {
				// A malformed "data" string shows a failure toast and hides the table.
				e.printStackTrace();
				ToastUtil.showToast(this, "查询失败");
				if(tableFixHeaders != null){
					tableFixHeaders.setVisibility(View.GONE);
				}
			}
		}else{
			// A null result object, such as a missing element 1, shows a no-data toast.
			if(tableFixHeaders != null){
				tableFixHeaders.setVisibility(View.GONE);
			}
			String errorDesc = "暂无数据";
			ToastUtil.showToast(this, errorDesc);
		}
	}

	private class Types {
		@SuppressWarnings("unused")
		public JSCLBean list;
	}
	/**
	 * Holds one table row: str[0] is the row label, and str[k + 1] is the value for data column k.
	 */
	private class JSCLBean {
		@SuppressWarnings("unused")
		private String[] str = null;

		private JSCLBean(String []str) {
			this.str = str;
		}
	}
	/**
	 * Filled by handlerSearch and read by the adapter through getRowCount and getCell.
	 */
	public List<JSCLBean> types = null;
	
	/**
	 * TableFixHeaders passes -1 as the index of the fixed header row and of the fixed first
	 * column; data cells use indices from 0 up.
	 */
	public class FamilyAdapter extends BaseTableAdapter {

		private final float density;

		public FamilyAdapter(Context context) {
			density = context.getResources().getDisplayMetrics().density;
		}

		public ArrayList<Integer> widths = new ArrayList<Integer>();

		/**
		 * Swaps in the new row list and notifies the table so it asks again for counts and views.
		 */
		public void addData(List<JSCLBean> customerProfits) {
			types=null;
			types=customerProfits;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			int rowCount;
			// Before any data has loaded, types is null and the table shows no body rows.
			if(types != null){
				rowCount = types.size();
			}else{
				rowCount = 0;
			}
			return rowCount;
		}

		@Override
		public int getColumnCount() {
			// The minus one skips the corner caption in headList[0].
			return headList.size() - 1;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int row, int column, View convertView,
				ViewGroup parent) {
			final View view;
			// The view type chooses which of the four builders, each with its own layout, produces
			// the cell.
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
			final TextView textView;
			// An existing convertView is reused; only a fresh view is inflated.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_header_first, parent, false);
			}
			textView = (TextView) convertView.findViewById(android.R.id.text1);
			textView.setText(headList.get(0));
			return convertView;
		}

		@SuppressLint("ResourceAsColor")
		private View getHeader(int row, int column, View convertView,
				ViewGroup parent) {
			final TextView textView;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_header, parent, false);
			}
			textView = (TextView) convertView.findViewById(android.R.id.text1);
			// Header column c shows headList[c + 1] because index 0 is the corner.
			textView.setText(headList.get(column + 1));
			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView,
				ViewGroup parent) {
			final TextView textView;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_first, parent, false);
			}
			textView = (TextView) convertView.findViewById(android.R.id.text1);
			// The fixed first column shows the row label.
			textView.setText(getCell(row).str[0]);
			return convertView;
		}

		private View getBody(int row, int column, View convertView,
				ViewGroup parent) {
			final TextView textView;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table,
						parent, false);
			}
			textView = (TextView) convertView.findViewById(android.R.id.text1);
			// Data column c reads str[c + 1] because str[0] is the label.
			textView.setText(getCell(row).str[column + 1]);
			return convertView;
		}

		@Override
		public int getWidth(int column) {
			int width;
			width = widths.get(column + 1);
			// Converts dp to pixels: at a density of 2.0, a width of 100 becomes 200 px.
			return Math.round(width * density);
		}

		@Override
		public int getHeight(int row) {
			int height;
			// The header row is 35 dp and body rows are 45 dp. At a density of 1.5, Math.round
			// gives 53 and 68 px.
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
			// Type 0 is the corner, 1 is a header cell, 2 is a first-column cell and 3 is a data
			// cell.
			if (row == -1 && column == -1) {
				itemViewType = 0;
			} else if (row == -1) {
				itemViewType = 1; // Header
			} else if (column == -1) {
				itemViewType = 2; // First Column
			} else {
				itemViewType = 3;
			}
			return itemViewType;
		}

		private JSCLBean getCell(int row) {
			return types.get(row);
		}

		@Override
		public int getViewTypeCount() {
			return 5;
		}
	}

}
