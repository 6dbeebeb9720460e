/*
 * Shows one year's report as a month-by-month table with fixed headers. A search runs when the
 * view is created and again on each search tap. Each search posts a JSON array holding a request
 * header and a MonthReportBean built from the chosen year. Only a reply whose first element has
 * status "0000" reaches handlerSearch, which fills headList (column titles) and types (one row per
 * indicator). FamilyAdapter reads both fields directly, so they must be filled before the adapter
 * is attached.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.DateDialog;
import com.zenronia.byz.model.MonthReportBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.MyComparator;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportMonthTab3Fragment extends Fragment  implements OnClickListener{

	TableFixHeaders tableFixHeaders;
	FamilyAdapter baseTableAdapter;
	ProgressDialog progressDialog;
	Activity ctx;
	final int MSG_SEARCH_SUCCESS=0x0001;
	final int MSG_SEARCH_FAIL=0x002;
	List<String>headList ;
	List<String>countList ;
	int totalCount ;
	TextView	 searchButton;
	private RelativeLayout startTime;
	private TextView startTimeTextView;
	/**
	 * Created once in initView and changed in place by makeSearchRequestBody on every search, so
	 * each request sends the latest year range.
	 */
	MonthReportBean bean;
	/**
	 * Shared by handlerSearch, which builds it, and FamilyAdapter, which counts and draws its
	 * rows; addData sets it back to the same list.
	 */
	public List<JSCLBean> types=null;
	DateDialog datedialog =new DateDialog();
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.reportmonthtab1_main, container, false);
		initView(v, inflater);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	void initView(View v, LayoutInflater inflater){
		// ctx is stored before anything else because showProgress, makeRequestHead and the
		// adapter's inflaters all read it.
		ctx=getActivity();
		bean = new MonthReportBean();
		tableFixHeaders = (TableFixHeaders) v.findViewById(R.id.table);
		searchButton = (TextView )v.findViewById(R.id.tv_search);
		startTime=(RelativeLayout)v.findViewById(R.id.et_start_date);
		startTimeTextView=(TextView)v.findViewById(R.id.tv_start_time);
		String curtime = DateFormat.getTimeStamp( "yyyy-MM-dd" );
		// The year field starts at the current year: the part of the "yyyy-MM-dd" stamp before the
		// first dash.
		startTimeTextView.setText(curtime.split("-")[0]);
		startTime.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		// The first search shows no progress dialog; stopProgress handles the null dialog that
		// results.
		search();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_search:
				showProgress();
				initSearch();
				break;
			case R.id.ib_back:
				getActivity().finish();
				break;
			case R.id.et_start_date:
				// The dialog gets the year text view, and getStartTime later reads that text back
				// as an integer year.
				datedialog.openTimeDialog(startTimeTextView,getActivity());
				break;
		}
	}
	boolean isOnLine(){
		if(!NetworkUtil.checkNetConn(getActivity())){
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	void initSearch(){
		search();
	}
	boolean checkDate(){
		return true;
	}
	String getStartTime(){
		return startTimeTextView.getText().toString().trim();
	}

	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
	}
	private void stopProgress() {
		if(progressDialog!=null)
			progressDialog.cancel();
	}
	void search(){
		// When offline, no request is made, and any dialog that the search button opened is closed
		// here.
		if (!isOnLine()) {
			stopProgress();
			return;
		}
		if (checkDate()) {
			NetRequestUtil.makeJSONArrayHttpRequest("http://reports.example:9999/control//easySystem/selectMonthReportList", makeSearchRequestData(), searchRspListener, errorListener,getActivity());
		}

	}
	private Listener<JSONArray> searchRspListener = new Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if(response!=null){
				JSONArray arr = null;
				JSONObject header = null;
				System.out.println("String str=" + response.toString());
				try {
					arr = new JSONArray(response.toString());
					header = arr.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Gson gson = new Gson();
				ResponceHeader head = gson.fromJson(header.toString(), ResponceHeader.class);
				if(head.getRspCode().equals("0000")){
					handlerSearch(arr.optJSONObject(1));
				}else {
					ToastUtil.showToast(ctx, head.getRspDesc());
				}
			}
		}
	};
	private ErrorListener errorListener = new ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			HandleResponse.handleErroResponse(error, ctx);
		}
	};

	/*处理查询结果*/
	void handlerSearch(JSONObject result) {
		// Expects result's "data" field to be a JSON array whose element at index 2 is an object
		// keyed by column labels, each key mapping to an object of indicator codes.
		if(result!=null) {
			try {
				JSONArray jsonArray = new JSONArray(result.optString("data"));
				types = new ArrayList<>();
				if (jsonArray != null) {
					// Arrays with two or fewer elements hide the table and show no message.
					if (jsonArray.length() > 2) {
						new Types();
						headList = new ArrayList<>();
						headList.clear();
						headList.add("指标名称");
						JSONArray jsonArray1 = new JSONArray();
						JSONObject coast_detail = jsonArray.optJSONObject(2);
						Iterator iterator = coast_detail.keys();
						ArrayList str_arr = new ArrayList();
						while (iterator.hasNext()) {
							String key = (String) iterator.next();
							str_arr.add(key);
						}
						MyComparator mc = new MyComparator();
						// Keys are sorted with MyComparator, and both the value columns and the
						// header titles follow that sorted order.
						Collections.sort(str_arr, mc);
						for (int i = 0; i < str_arr.size(); i++) {
							JSONObject coast_detail1 = coast_detail.optJSONObject(str_arr.get(i).toString());
							jsonArray1.put(coast_detail1);
						}

						// The first and last sorted keys are relabelled as standard and average,
						// so those columns show whatever values sit under those keys. For keys
						// A,B,C the headers become the name column, "标准(月)", "B(月)" and "平均值(月)".
						str_arr.set(0, "标准");
						str_arr.set(str_arr.size() - 1, "平均值");

						for (int i = 0; i < str_arr.size(); i++) {
							headList.add(str_arr.get(i).toString() + "(月)");
						}
						String[] headNames = new String[]{"经产母猪期末存栏", "生产公猪期末存栏", "哺乳仔猪期末存栏", "保育猪期末存栏", "育肥猪期末存栏","新增后备母猪数", "总存栏", "淘汰母猪头数", "死亡母猪头数", "年死亡率"};
						String[] headNameCode = new String[]{"INDI1", "INDI2", "INDI3", "INDI4", "INDI5", "INDI6","INDI7" ,"INDI8" , "INDI9" , "INDI10"};
						// Builds ten rows, pairing each display name with the code at the same
						// index. Each row's array has one more slot than there are columns: slot 0
						// is the name, and slot m+1 is that code's value in the m-th column object
						// (optString gives "" when the code is absent).
						for (int k = 0; k < headNames.length; k++) {
							String[] bodyNameTemp1 = new String[jsonArray1.length() + 1];
							bodyNameTemp1[0] = headNames[k];
							for (int m = 0; m < jsonArray1.length(); m++) {
								bodyNameTemp1[m + 1] = jsonArray1.optJSONObject(m).optString(headNameCode[k]);
							}
							JSCLBean bean1 = new JSCLBean(  bodyNameTemp1);
							types.add(bean1);
						}
						tableFixHeaders.setVisibility(View.VISIBLE);
						baseTableAdapter = new FamilyAdapter(ctx);
						// Adds one width per headList entry, including the name column, because
						// getWidth reads index column+1 and the name column arrives as -1.
						for (int i = 0; i < headList.size(); i++) {
							baseTableAdapter.widths.add(100);
						}

						tableFixHeaders.setAdapter(baseTableAdapter);
						// addData runs after setAdapter, and its notifyDataSetChanged makes the
						// table redraw with the new rows.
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
				// Reached when "data" cannot be parsed as a JSON array: the table is hidden and a
				// no-data toast is shown.
				e.printStackTrace();
				ToastUtil.showToast(ctx, "暂无数据");
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
			}
		}else{
			if (tableFixHeaders != null) {
				tableFixHeaders.setVisibility(View.GONE);
			}
			String errorDesc = "暂无数据";
			ToastUtil.showToast(ctx, errorDesc);
		}
	}

	String makeSearchRequestData(){
		// Gson writes the header and body as a two-element JSON array, in that order, matching the
		// layout the reply listener expects back.
		Collection<Object> queryRequest = new ArrayList<>();
		queryRequest.add(makeRequestHead());
		queryRequest.add(makeSearchRequestBody());
		Gson gson = new Gson();
		String str = gson.toJson(queryRequest);
		return str;
	}
	RequestHeader makeRequestHead(){
		// Only imei carries a value; the other header fields are sent as empty strings.
		RequestHeader header = new RequestHeader();
		header.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
		header.reqCode = "";
		header.reqTime = "";
		header.tokenId = "";
		header.transactionId = "";
		return header;
	}
	MonthReportBean makeSearchRequestBody(){
		bean.farm = ((MyApplication)ctx.getApplication()).getPk_pigfarm();
		String curtime = DateFormat.getTimeStamp( "yyyy-MM-dd" );
		// Current year: January up to the current month; any other year: the whole year
		if(getStartTime().equals(curtime.split("-")[0])){
			bean.startDate = curtime.split("-")[0]+"-01";
			bean.endDate = curtime.split("-")[0]+"-"+curtime.split("-")[1];
		}else {
			bean.startDate = getStartTime() + "-01";
			bean.endDate = getStartTime() + "-12";
		}
		// Always the December before the chosen year: for year Y it is Y−1 followed by "-12". A
		// year text that is not an integer makes Integer.valueOf throw here.
		bean.startDatePre = String.valueOf(Integer.valueOf(getStartTime()).intValue()-1)+"-12";
		return bean;
	}
	public void setclick(View convertView,int row,int column) {

		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
	}


	/**
	 * TableFixHeaders asks for cells with row -1 for the header row and column -1 for the fixed
	 * name column; data rows and columns start at 0.
	 */
	public class FamilyAdapter extends BaseTableAdapter{

		public ArrayList<Integer> widths = new ArrayList<>();
		private final float density;

		public FamilyAdapter(Context context) {
			final Resources resources = context.getResources();
			density = resources.getDisplayMetrics().density;
		}
		public void addData(List<JSCLBean> list) {
			types = null;
			types = list;
			notifyDataSetChanged();
		}
		@Override
		public int getRowCount() {
			// Returns 0 until handlerSearch has built types, so an attached adapter with no data
			// draws no body rows.
			return types!=null?types.size():0;
		}

		@Override
		public int getColumnCount() {
			// Leaves out the name column, which the table draws as column -1. With 12 month keys,
			// headList has 13 entries and this returns 12; header column c shows headList[c+1],
			// and body column c shows str[c+1].
			return headList.size()-1;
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

		private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			if(convertView==null){
				view = ctx.getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
			}else{
				view = convertView;
			}
			((TextView) view.findViewById(android.R.id.text1)).setText(headList.get(0));
			return view;
		}

		private View getHeader(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			if(convertView==null){
				view = ctx.getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
			}else{
				view = convertView;
			}
			((TextView) view.findViewById(android.R.id.text1)).setText(headList.get(column + 1));
			return view;
		}

		private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			if(convertView==null){
				view = ctx.getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
			}else{
				view =convertView;
			}
			((TextView) view.findViewById(android.R.id.text1)).setText(getCell(row).str[0]);
			return view;
		}

		private View getBody(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			if(convertView==null){
				view = ctx.getLayoutInflater().inflate(R.layout.item_table, parent, false);
			}else{
				view =convertView;
			}
			((TextView) view.findViewById(android.R.id.text1)).setText(getCell(row).str[column+1]);
			return view;
		}

		@Override
		public int getWidth(int column) {
			// Every entry in widths is 100, so each column is 100 dp converted to pixels; for
			// example, 200 px at density 2.
			return  Math.round(widths.get(column+1) * density);
		}

		@Override
		public int getHeight(int row) {
			final int height;
			// The header row (row -1) is 35 dp and body rows are 45 dp; at density 2 these are 70
			// and 90 px.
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

		private JSCLBean getCell(int row) {
			return types.get(row);
		}

		@Override
		public int getViewTypeCount() {
			return 5;
		}
	}

	/**
	 * One table row: str[0] is the indicator name, and each later slot holds that indicator's
	 * value for one column, in sorted key order.
	 */
	private class JSCLBean {
		private String[] str = null;
		private JSCLBean(String[] str) {
			this.str = str;
		}
	}

	private class Types {
		public JSCLBean list;

	}
}
