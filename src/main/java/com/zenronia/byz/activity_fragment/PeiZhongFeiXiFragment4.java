/*
 * Shows a per-person breeding report for a date range in a table with a fixed header row and a
 * fixed first column. On start, the range runs from the first of the current month to today, and a
 * search runs at once. The date boxes open a calendar dialog, and the search button runs the
 * search again. search posts a JSON array holding a request header and a PlanManageBean body
 * through Volley. The listener checks the header's code, and handlerSearch turns the data array
 * into string rows that FamilyAdapter draws. The progress dialog is shared: it is shown before
 * each request and cancelled by both the success listener and the error listener.
 */
package com.zenronia.byz.activity_fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity2.BaseFragment;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.PlanManageBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeiZhongFeiXiFragment4 extends BaseFragment {
	@Bind(R.id.table_1)
	TableFixHeaders	table_1;
	@Bind(R.id.et_start_date)
	RelativeLayout	startTime;
	@Bind(R.id.et_end_date)
	RelativeLayout	endTime;
	@Bind(R.id.tv_start_time)
	TextView		startTimeTextView;
	@Bind(R.id.tv_end_time)
	TextView		endTimeteTextView;
	@Bind(R.id.tv_search)
	TextView		searchButton;
	Activity		atx;
	ProgressDialog	progressDialog;
	PlanManageBean	bean;
	int[]			tableItemWidth	= {70, 70, 70, 70};
	FamilyAdapter	baseTableAdapter;

	@Override
	public int getContentId() {
		return R.layout.peizhongfenxi_fragment4;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initview();
	}

	/**
	 * atx must be set before search runs, because the request builders and the progress dialog all
	 * read it.
	 */
	private void initview() {
		atx = getActivity();
		bean = new PlanManageBean();
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// The start date keeps the year and month of today's "yyyy-MM-dd" stamp and replaces the
		// day with 01, so "Y-M-D" becomes "Y-M-01".
		startTimeTextView.setText(curtime.split("-")[0] + "-" + curtime.split("-")[1] + "-01");
		endTimeteTextView.setText(curtime);
		search();
	}

	private void showProgress() {
		progressDialog = ProgressDialog.show(atx, "", getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	/**
	 * 拼装请求参数
	 */
	String makeSearchRequestData() {
		// The server expects a two-element JSON array: the header object at index 0 and the query
		// body at index 1.
		Collection collection = new ArrayList();
		collection.add(makeRequestHead());
		collection.add(makeSearchRequestBody());
		return new Gson().toJson(collection);
	}

	RequestHeader makeRequestHead() {
		RequestHeader requestHeader = new RequestHeader();
		// Only the IMEI is filled in; the other header fields are sent as empty strings.
		requestHeader.imei = ((MyApplication) (atx.getApplicationContext())).getImei();
		requestHeader.reqCode = "";
		requestHeader.reqTime = "";
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		return requestHeader;
	}

	/**
	 * The same bean instance is reused for every search. Only its farm key and the two dates are
	 * overwritten, taking the dates from whatever the text views show at that moment.
	 */
	PlanManageBean makeSearchRequestBody() {
		bean.PK_PIGFARM = ((MyApplication) (atx.getApplication())).getPk_pigfarm();
		bean.START_DATE = startTimeTextView.getText().toString().trim();
		bean.END_DATE = endTimeteTextView.getText().toString().trim();
		return bean;
	}

	/**
	 * Clicking a date box passes its TextView to CalendarDialog, which writes the chosen date
	 * there. The new range takes effect only on the next search.
	 */
	@OnClick({R.id.tv_search, R.id.et_start_date, R.id.et_end_date})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_search:
			search();
			break;
		case R.id.et_start_date:
			CalendarDialog.openTimeDialog(startTimeTextView, atx);
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView, atx);
			break;
		default:
			break;
		}
	}

	void search() {
		// When isOnLine returns false, nothing is sent and no progress dialog is shown.
		if (!isOnLine())
			return;
		showProgress();
		NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control//report/breed_employeeproduce",
				makeSearchRequestData(), searchRspListener, errorListener, atx);

	}

	private Response.Listener<JSONArray>	searchRspListener	= new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			// A null response only cancels the dialog and shows nothing else.
			if (response != null) {
				JSONArray jsonArray = null;
				JSONObject headJsonObject = null;
				System.out.println("String str=" + response.toString());
				try {
					jsonArray = new JSONArray(response.toString());
					// Element 0 of the response holds the status header and element 1 holds the
					// payload, mirroring the request layout.
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
				// Only the code "0000" counts as success. Any other code shows the server's
				// description as a toast and leaves the table as it was.
				if (responceHeader.getRspCode().equals("0000")) {
					handlerSearch(jsonArray.optJSONObject(1));
				} else {
					ToastUtil.showToast(atx, responceHeader.getRspDesc());
				}
			}
		}
	};
	/**
	 * On a Volley failure, the dialog is cancelled and the error is passed to HandleResponse,
	 * which decides what the user sees.
	 */
	private Response.ErrorListener			errorListener		= new Response.ErrorListener() {

																	@Override
																	public void onErrorResponse(VolleyError error) {
																		stopProgress();
																		HandleResponse.handleErroResponse(error,
																				atx);
																	}
																};

	void handlerSearch(JSONObject result) {
		// When the payload object is missing, the user gets a "no data" toast and the table is
		// left unchanged.
		if (result == null) {
			ToastUtil.showToast(atx, "查无数据");
			return;
		}
		JSONArray dataArray = result.optJSONArray("data");
		final List<String[]> bodyRows = new ArrayList<String[]>();
		List<String> headerList = new ArrayList<String>();
		// The order of these five titles must match the field order in each row, because the
		// adapter reads both lists by the same index.
		String[] headerNames = {"姓名", "114天前配种数", "超期未分娩数", "配种分娩率", "10天断配率"};
		// Each data object becomes one row of five strings in a fixed order: name first, then four
		// figures. optString yields an empty string for any missing key, so a row always has five
		// cells.
		for (int i = 0; i < dataArray.length(); i++) {
			JSONObject rowObject = dataArray.optJSONObject(i);
			String psnname = rowObject.optString("PSNNAME");
			String servicecount = rowObject.optString("SERVICECOUNT");
			String overcount = rowObject.optString("OVERCOUNT");
			String breedfarrowrate = rowObject.optString("BREEDFARROWRATE");
			String tenrate = rowObject.optString("TENRATE");
			String[] strings = new String[] {psnname, servicecount, overcount, breedfarrowrate, tenrate};
			bodyRows.add(strings);
		}
		for (int i = 0; i < headerNames.length; i++) {
			headerList.add(headerNames[i]);
		}
		TableBaseDataBean tableBean = new TableBaseDataBean();
		tableBean.bodyList = bodyRows;
		tableBean.headList = headerList;
		// A new adapter is created and set on every search, with five widths, one for each of the
		// five cells.
		FamilyAdapter adapter = new FamilyAdapter(atx, new int[] {70, 70, 70, 70, 70});
		table_1.setAdapter(adapter);
		adapter.addData(tableBean);
	}

	public void setclick(final View convertView, final int row, final int column) {
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = null;
				startActivity(intent);
			}
		});
	}

	/**
	 * Maps the five-cell rows onto TableFixHeaders. Row -1 is the header row and column -1 is the
	 * fixed first column, so index 0 of each row and of headList goes to column -1, and data
	 * column c reads index c + 1.
	 */
	public class FamilyAdapter extends BaseTableAdapter {
		private final float		density;
		Context					ctx;
		private int[]			widths;
		List<String[]>			list		= new ArrayList<String[]>();
		List<String>			headList	= new ArrayList<String>();

		public FamilyAdapter(Context context, int[] widths) {
			this.ctx = context;
			this.widths = widths;
			density = context.getResources().getDisplayMetrics().density;
		}

		/**
		 * Replaces both lists and calls notifyDataSetChanged so the table rebuilds from the new
		 * rows.
		 */
		public void addData(TableBaseDataBean bean) {
			list = null;
			list = bean.bodyList;
			headList = bean.headList;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			return null == list ? 0 : list.size();
		}

		@Override
		public int getColumnCount() {
			// With five titles, this returns 4 scrollable columns, because title 0 sits in the
			// fixed corner cell.
			return headList.size() - 1;
		}

		/**
		 * Each cell is built by the method that matches its view type, so a recycled convertView
		 * always comes from the same layout kind.
		 */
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
			if (null == convertView) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header_first, parent,
						false);
			}
			((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(0));

			return convertView;
		}

		private View getHeader(int row, int column, View convertView, ViewGroup parent) {
			if (null == convertView) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
			}

			((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(column + 1));
			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
			if (null == convertView) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
			}
			// Even and odd rows alternate between two backgrounds to make zebra stripes.
			convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(getCell(row)[column + 1]);
			return convertView;
		}

		private View getBody(int row, int column, View convertView, ViewGroup parent) {
			if (null == convertView) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table, parent, false);
			}
			convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(getCell(row)[column + 1]);
			return convertView;
		}

		private String[] getCell(int row) {
			return list.get(row);
		}

		@Override
		public int getWidth(int column) {
			// A column gets widths[column + 1] in dp, scaled to pixels. For example, column -1
			// with a density of 2.0 gives 70 × 2 = 140 px. A column beyond the array gets 0.
			return column + 1 < widths.length ? Math.round(widths[column + 1] * density) : 0;
		}

		@Override
		public int getHeight(int row) {
			// The header row is 30 dp tall and body rows are 38 dp, scaled by density. At a
			// density of 1.5, that is 45 px and 57 px.
			int height = row == -1 ? 30 : 38;
			return Math.round(height * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			int itemViewType;
			// The four types are: 0 for the corner cell, 1 for the header row, 2 for the fixed
			// first column, and 3 for body cells. They must stay in line with getViewTypeCount and
			// the switch in getView.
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
			return 4;
		}
	}
}
