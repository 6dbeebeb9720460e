/*
 * Loads a one-year monthly indicator report for the current farm and shows it in a table with a
 * fixed header row and a fixed first column. On view creation the year field is set to the current
 * year and a query is sent at once; the search button repeats the query. The request is a
 * Gson-built JSON array of a RequestHeader and a MonthReportBean whose month range follows the
 * chosen year. A successful response body goes to handlerSearch, which fills headList (column
 * titles) and types (one row per indicator). The inner FamilyAdapter reads those two fragment
 * fields directly, so they must be filled before the adapter is attached.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

public class ReportMonthTab6Fragment extends Fragment implements View.OnClickListener {
	FamilyAdapter baseTableAdapter;
	MonthReportBean bean;
	List<String> countList;
	Activity ctx;
	/**
	 * Column titles: index 0 is the corner title of the indicator column, and each later entry
	 * titles one month column, so the adapter shifts header columns by one.
	 */
	List<String> headList;
	ProgressDialog progressDialog;
	TextView searchButton;
	private RelativeLayout startTime;
	private TextView startTimeTextView;
	TableFixHeaders tableFixHeaders;
	int totalCount;
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	/**
	 * Table rows, one JSCLBean per indicator, rebuilt on each successful response; FamilyAdapter
	 * reads and replaces this same outer field rather than keeping its own list.
	 */
	public List<JSCLBean> types = null;
	DateDialog datedialog = new DateDialog();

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

	public void onResume() {
		super.onResume();
	}

	void initView(View container, LayoutInflater inflater) {
		ctx = getActivity();
		bean = new MonthReportBean();
		tableFixHeaders = (TableFixHeaders) container.findViewById(R.id.table);
		searchButton = (TextView) container.findViewById(R.id.tv_search);
		startTime = (RelativeLayout) container.findViewById(R.id.et_start_date);
		startTimeTextView = (TextView) container.findViewById(R.id.tv_start_time);
		//设置日期
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// Only the year part of the yyyy-MM-dd stamp is shown; makeSearchRequestBody compares this
		// text with the current year to choose the month range.
		startTimeTextView.setText(curtime.split("-")[0]);
		startTime.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		// This first query runs without showProgress, so no dialog is shown for it; stopProgress
		// tolerates a null progressDialog.
		search();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			// The dialog is shown before the query so that the offline branch in search, or either
			// response listener, can cancel it.
			showProgress();
			initSearch();
			break;
		case R.id.ib_back:
			getActivity().finish();
			break;
		case R.id.et_start_date:
			// The dialog is given startTimeTextView, the field that getStartTime reads when the
			// next search builds its request.
			datedialog.openTimeDialog(startTimeTextView, getActivity());
			break;
		default:
			break;
		}
	}

	/**
	 * Shows a toast when offline and returns false, so search() sends no request.
	 */
	boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	void initSearch() {
		search();
	}

	boolean checkDate() {
		return true;
	}

	String getStartTime() {
		return startTimeTextView.getText().toString().trim();
	}

	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	/**
	 * 点击查询按钮查询
	 */
	void search() {
		if (!isOnLine()) {
			// Cancels the dialog the search button may have opened; no request is sent while
			// offline.
			stopProgress();
			return;
		}
		if (!checkDate()) {
			return;
		}
		// The reply arrives later in searchRspListener or errorListener, and both cancel the
		// progress dialog.
		NetRequestUtil.makeJSONArrayHttpRequest("http://report.example:9999/control//easySystem/selectMonthReportList",
				makeSearchRequestData(), searchRspListener, errorListener, getActivity());
	}

	/**
	 * 处理返回的数据
	 * @param result
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			try {
				// The "data" field is parsed as JSON array text. A missing field gives an empty
				// string, and the JSONException shows 暂无数据 and hides the table.
				JSONArray array = new JSONArray(result.optString("data"));
				types = new ArrayList();
				if (array != null) {
					if (array.length() > 5) {
						new Types();
						headList = new ArrayList<String>();
						headList.clear();
						headList.add("指标名称");
						JSONArray jsonArray = new JSONArray();
						// Columns come only from the element at index 5, so the table is shown only
						// when the array has six entries or more. Its keys become the month columns.
						JSONObject jsonObject = array.optJSONObject(5);
						// Keys are sorted with MyComparator, and that order fixes both the column
						// order and which keys become the first and last columns.
						Iterator<String> iterator = jsonObject.keys();
						ArrayList<String> arrayList = new ArrayList<String>();
						while (iterator.hasNext()) {
							String key = iterator.next();
							arrayList.add(key);
						}
						MyComparator mc = new MyComparator();
						Collections.sort(arrayList, mc);
						// Values are read in sorted key order, so jsonArray index j holds the data
						// for header column j + 1.
						for (int i = 0; i < arrayList.size(); i++) {
							JSONObject value = jsonObject.optJSONObject(arrayList.get(i));
							jsonArray.put(value);
						}
						// Relabeling comes after the values were fetched by their real keys, so
						// only the header text changes; with a single key both calls hit index 0
						// and the title ends as 平均值.
						arrayList.set(0, "标准");
						arrayList.set(arrayList.size() - 1, "平均值");
						// With sorted keys [a, b, c], headList becomes [指标名称, 标准(月), b(月),
						// 平均值(月)].
						for (int i = 0; i < arrayList.size(); i++) {
							headList.add(arrayList.get(i) + "(月)");
						}
						String headNames[] = { "断奶母猪头数", "断奶仔猪头数", "胎产断奶数", " 哺乳存活率", "PSY" };
						String headNameCode[] = { "INDI1", "INDI2", "INDI3", "INDI4", "INDI5" };
						// Builds five rows, one per indicator code: cell 0 holds the row name and
						// cell j + 1 holds the code's value from column j; a missing code gives an
						// empty string through optString.
						for (int i = 0; i < headNameCode.length; i++) {
							String bodyNameTemp1[] = new String[jsonArray.length() + 1];
							bodyNameTemp1[0] = headNames[i];
							for (int j = 0; j < jsonArray.length(); j++) {
								JSONObject obj = jsonArray.optJSONObject(j);
								bodyNameTemp1[j + 1] = obj.optString(headNameCode[i]);
							}
							JSCLBean bean = new JSCLBean(bodyNameTemp1);
							types.add(bean);
						}
						tableFixHeaders.setVisibility(View.VISIBLE);
						baseTableAdapter = new FamilyAdapter(ctx);
						// Adds one width per headList entry, one more than getColumnCount, because
						// getWidth shifts by one and the fixed first column at index -1 reads
						// widths.get(0).
						for (int k = 0; k < headList.size(); k++) {
							baseTableAdapter.widths.add(100);
						}
						tableFixHeaders.setAdapter(baseTableAdapter);
						// addData stores the list back into types and notifies the table, which
						// then reads the new rows.
						baseTableAdapter.addData(types);
					}
					else {
						if (tableFixHeaders != null) {
							tableFixHeaders.setVisibility(View.GONE);
						}
						String errorDesc = result.optString("result");
					}
				}
				else {
					if (tableFixHeaders != null) {
						tableFixHeaders.setVisibility(View.GONE);
					}
					String errorDesc = result.optString("result");
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showToast(ctx, "暂无数据");
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
			}
		}
		else {
			if (tableFixHeaders != null) {
				tableFixHeaders.setVisibility(View.GONE);
			}
			String errorDesc = "暂无数据";
			ToastUtil.showToast(ctx, errorDesc);
		}
	}

	/**
	 * 根据当前的查询条件产生出查询的请求数据串
	 * @return JSON格式的请求数据串
	 */
	String makeSearchRequestData() {
		// Gson serializes the pair as a two-element JSON array: the header first, then the query
		// body.
		Collection<Object> collection = new ArrayList<Object>();
		collection.add(makeRequestHead());
		collection.add(makeSearchRequestBody());
		Gson gson = new Gson();
		return gson.toJson(collection);
	}

	/**
	 * 获得请求包的通用包头信息
	 * @return RequestHeader实例
	 */
	RequestHeader makeRequestHead() {
		RequestHeader requestHeader = new RequestHeader();
		// Only the device identifier is filled; the other header fields are sent as empty strings.
		requestHeader.imei = (((MyApplication) ctx.getApplicationContext()).getImei());
		requestHeader.reqCode = ("");
		requestHeader.reqTime = ("");
		requestHeader.tokenId = ("");
		requestHeader.transactionId = ("");
		return requestHeader;
	}

	/**
	 * 获取请求包体中的特有信息
	 * @return 查询参数实例
	 */
	MonthReportBean makeSearchRequestBody() {
		//farm编码
		bean.farm = (((MyApplication) ctx.getApplication()).getPk_pigfarm());

		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// For the current year Y in month M the range is Y-01 to Y-M; for any other year Y it is
		// Y-01 to Y-12.
		if (getStartTime().equals(curtime.split("-")[0])) {
			bean.startDate = curtime.split("-")[0] + "-01";
			bean.endDate = curtime.split("-")[0] + "-" + curtime.split("-")[1];
		}
		else {
			bean.startDate = getStartTime() + "-01";
			bean.endDate = getStartTime() + "-12";
		}
		// The year text must be a plain integer, or Integer.valueOf throws NumberFormatException;
		// year Y gives the previous-month value (Y-1)-12.
		bean.startDatePre = String.valueOf(Integer.valueOf(getStartTime()) - 1) + "-12";
		return bean;
	}

	/**
	 * 查询服务器返回的处理handler
	 */
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if (response != null) {
				JSONObject json = null;
				System.out.println("String str=" + response.toString());
				JSONArray array = null;
				try {
					array = new JSONArray(response.toString());
					json = array.optJSONObject(0);
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
				// Element 0 is read as the response header; code 0000 passes element 1 to
				// handlerSearch, and any other code toasts the header's description.
				ResponceHeader responceHeader = new Gson().fromJson(json.toString(), ResponceHeader.class);
				if ((responceHeader.getRspCode()).equals("0000")) {
					handlerSearch(array.optJSONObject(1));
				}
				else {
					ToastUtil.showToast(ctx, responceHeader.getRspDesc());
				}
			}
		}
	};
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			HandleResponse.handleErroResponse(error, ctx);
		}
	};

	/**
	 * Rows come from types and columns from headList; row or column -1 addresses the fixed header
	 * row or first column, as getItemViewType shows.
	 */
	public class FamilyAdapter extends BaseTableAdapter {
		public ArrayList<Integer> widths = new ArrayList<Integer>();
		private final float density;

		public FamilyAdapter(Context context) {
			density = context.getResources().getDisplayMetrics().density;
		}

		public void addData(List<JSCLBean> typeList) {
			types = null;
			types = typeList;
			notifyDataSetChanged();
		}

		public int getRowCount() {
			int rowCount = 0;
			if (types != null) {
				rowCount = types.size();
			}
			return rowCount;
		}

		public int getColumnCount() {
			// The first headList entry titles the fixed column, so it is not counted as a data
			// column.
			return headList.size() - 1;
		}

		public View getView(int row, int column, View convertView, ViewGroup parent) {
			switch (getItemViewType(row, column)) {
			case 0:
				return getFirstHeader(row, column, convertView, parent);
			case 1:
				return getHeader(row, column, convertView, parent);
			case 2:
				return getFirstBody(row, column, convertView, parent);
			case 3:
				return getBody(row, column, convertView, parent);
			}
			throw new RuntimeException("wtf?");
		}

		private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = ctx.getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
			}
			TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			textView.setText(headList.get(0));
			return convertView;
		}

		private View getHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = ctx.getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
			}
			TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			// Data column 0 maps to headList index 1, because index 0 is the corner title.
			textView.setText(headList.get(column + 1));
			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = ctx.getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
			}
			TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			// Cell 0 holds the indicator name shown in the fixed first column.
			textView.setText(getCell(row).cells[0]);
			return convertView;
		}

		private View getBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = ctx.getLayoutInflater().inflate(R.layout.item_table, parent, false);
			}
			TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			// Data column c reads cells[c + 1], because cells[0] is the row name.
			textView.setText(getCell(row).cells[column + 1]);
			
			return convertView;
		}

		public int getHeight(int row) {
			int height;
			if (row == -1) {
				height = 35;
			}
			else {
				height = 45;
			}
			// Header row 35 and body rows 45 are scaled by density: at density 2.0 they are 70 and
			// 90 pixels.
			return Math.round(height * density);
		}

		public int getWidth(int column) {
			return Math.round(widths.get(column + 1) * density);
		}

		public int getItemViewType(int row, int column) {
			// 0 is the corner, 1 the header row, 2 the fixed first column and 3 a body cell;
			// getView dispatches on these values.
			int itemViewType;
			if ((row == -1) && (column == -1))
				itemViewType = 0;
			else if (row == -1)
				itemViewType = 1;
			else if (column == -1)
				itemViewType = 2;
			else
				itemViewType = 3;
			return itemViewType;
		}

		private JSCLBean getCell(int row) {
			return types.get(row);
		}

		public int getViewTypeCount() {
			return 5;
		}
	}

	/**
	 * 表格中一行的单元格数据
	 */
	private class JSCLBean {
		/**
		 * One table row: index 0 is the indicator name, the rest are the values for each header
		 * column in order.
		 */
		private String[] cells = null;

		private JSCLBean(String[] cells) {
			this.cells = cells;
		}
	}

	private class Types {
		public ReportMonthTab6Fragment.JSCLBean list;
	}

	public void setclick(View convertView, final int row, final int column) {
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
	}

}
