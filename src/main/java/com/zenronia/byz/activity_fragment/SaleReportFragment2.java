/*
 * Shows a sales report for one farm and date range as a table with a fixed header row and a fixed
 * first column. Once the host activity exists, search checks connectivity and posts a JSON array
 * of a request header and a report body. On success it turns each returned record into a six-cell
 * row keyed by the code array, with a totals row placed first. Those rows and the six headings go
 * into a TableBaseDataBean that FamilyAdapter serves to the TableFixHeaders view. The code array,
 * the headings and tableItemWidth share one column order, so changing one means changing all
 * three.
 */
package com.zenronia.byz.activity_fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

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
import com.zenronia.byz.activity2.SaleRepotyActivity;
import com.zenronia.byz.model.BeanSaleReport;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleReportFragment2 extends BaseFragment {
	private ProgressDialog progressDialog;

	FamilyAdapter baseTableAdapter;
	/**
	 * Body rows of the table, rebuilt as a new list on every successful response; each array holds
	 * one cell per entry of code.
	 */
	public List<String[]> types = null;
	/**
	 * Request body whose farm and date fields are overwritten by makeRequestBody before every
	 * request.
	 */
	private BeanSaleReport bean;
	@Bind(R.id.table)
	TableFixHeaders tableFixHeaders;

	List<String> headList;
	List<String> countList;

	/**
	 * JSON keys read from each record, in table column order; index 0 becomes the fixed first
	 * column, and the values at indexes 3 and 5 are also summed for the totals row.
	 */
	private String[] code = new String[] { "DBILLDATE", // 日期
			"PRICE", // 单价
			"TOWGT", // 总重
			"TOCNT", // 猪头数
			"PERTOWGT", // 均重
			"TOTALMONEY" // 总金额

	};

	/**
	 * Column widths in dp, in the same order as code; FamilyAdapter multiplies them by screen
	 * density, so with density 2 the date column is 170 px wide.
	 */
	int[] tableItemWidth = { 85, 75, 60, 60, 60, 80 };

	@Override
	public int getContentId() {
		return R.layout.fragment_salerepot;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The bean must exist before search runs, because makeRequestBody writes into it rather
		// than creating one.
		bean = new BeanSaleReport();
		initview();
		search();

	}

	private void initview() {
		DateFormat.getTimeStamp("yyyy-MM-dd");

	}

	/**
	 * Does nothing when offline, since isOnLine has already shown a toast. Otherwise the reply
	 * array is read with the response header at index 0 and, at index 1, an object whose data
	 * array lists one record per sale.
	 */
	public void search() {
		if (isOnLine()) {

			String requetUrl = "http://app.example:9999/control//Salereport/selectReportYF";

			NetRequestUtil.makeJSONArrayHttpRequest(requetUrl,
					makeRequestData(), new Response.Listener<JSONArray>() {

						@Override
						public void onResponse(JSONArray response) {
							// The fragment may have been detached by the time the reply arrives;
							// getActivity is then null and the reply is dropped.
							if (response != null && getActivity() != null) {
								JSONArray jsonArray = null;
								JSONObject headJsonObject = null;
								System.out.println("String str="
										+ response.toString());
								try {
									jsonArray = new JSONArray(
											response.toString());
									headJsonObject = jsonArray.optJSONObject(0);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								ResponceHeader responceHeader = new Gson()
										.fromJson(headJsonObject.toString(),
												ResponceHeader.class);
								// Only code 0000 counts as success; any other code shows the
								// server's description in a toast.
								if (responceHeader.getRspCode().equals("0000")) {
									JSONObject object = jsonArray
											.optJSONObject(1);
									// A missing object at index 1 or a missing data array leads to
									// the else branch below, which hides the table.
									jsonArray = object == null ? null : object.optJSONArray("data");
									types = new ArrayList<String[]>();
									if (jsonArray != null) {
										headList = new ArrayList<String>();
										headList = Arrays.asList(
												"销售时间", "单价(元/kg)", "总重(kg)",
												"头数", "均重(kg)", "总金额(元)");
										try {

											// Counts and money are summed with optInt and
											// optDouble defaulting to 0, so a missing or
											// non-numeric value adds nothing; for example money
											// values 1234.56 and 100 give 1334.56.
											if (jsonArray.length() > 0) {
												int tocont = 0;
												double totalmoney = 0;
												for (int i = 0; i < jsonArray
														.length(); i++) {
													JSONObject jsonObject = jsonArray
															.getJSONObject(i);
													String[] bodyNameTemp1 = new String[code.length];
													bodyNameTemp1[0] = jsonObject
															.optString(code[0]); // 销售时间
													bodyNameTemp1[1] = jsonObject
															.optString(code[1]); // 单价
													bodyNameTemp1[2] = jsonObject
															.optString(code[2]); // 总重
													bodyNameTemp1[3] = jsonObject
															.optString(code[3]); // 头数
													bodyNameTemp1[4] = jsonObject
															.optString(code[4]); // 均重
													bodyNameTemp1[5] = jsonObject
															.optString(code[5]); // 总金额
													tocont += jsonObject
															.optInt(code[3], 0);

													totalmoney += jsonObject
															.optDouble(code[5], 0);
													types.add(bodyNameTemp1);

												}

												// 添加统计项
												String[] bodyNameTemp2 = new String[code.length];
												bodyNameTemp2[0] = "合计";
												bodyNameTemp2[1] = "--";
												bodyNameTemp2[2] = "--";
												bodyNameTemp2[3] = tocont + "";
												bodyNameTemp2[4] = "--";
												// One decimal place is kept, so a total of 1334.56
												// is written as 1334.6.
												DecimalFormat df = new DecimalFormat(
														"#.0");

												String totalmoneystr = df
														.format(totalmoney);
												bodyNameTemp2[5] = totalmoneystr;

												// Inserting at index 0 makes the totals row the
												// first body row, above the individual sales.
												types.add(0, bodyNameTemp2);
											} else {
												// An empty data array still yields one row of
												// dashes, so the table shows a body row rather than
												// only headings.
												String[] bodyNameTemp1 = new String[code.length];
												bodyNameTemp1[0] = "--"; // 销售时间
												bodyNameTemp1[1] = "--"; // 单价
												bodyNameTemp1[2] = "--"; // 总重
												bodyNameTemp1[3] = "--"; // 头数
												bodyNameTemp1[4] = "--"; // 均重
												bodyNameTemp1[5] = "--"; // 总金额
												types.add(bodyNameTemp1);
											}

											TableBaseDataBean bean = new TableBaseDataBean();
											bean.headList = headList;
											bean.bodyList = types;
											tableFixHeaders
													.setVisibility(View.VISIBLE);
											// A fresh adapter is built for each response and
											// handed the data after setAdapter; addData then
											// notifies the table to re-read counts and cells.
											baseTableAdapter = new FamilyAdapter(
													getActivity(),
													tableItemWidth);
											tableFixHeaders
													.setAdapter(baseTableAdapter);
											baseTableAdapter.addData(bean);

										} catch (JSONException e) {
											e.printStackTrace();
										}
									} else {
										if (tableFixHeaders != null) {
											tableFixHeaders
													.setVisibility(View.GONE);
										}
									}
								} else {
									Toast.makeText(getActivity(),
											responceHeader.getRspDesc(),
											Toast.LENGTH_SHORT).show();
								}

							}

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							if (getActivity() == null) {
								return;
							}
							// Errors go to the shared handler and are also shown as raw text in a
							// toast.
							HandleResponse.handleErroResponse(error,
									getActivity());
							Toast.makeText(getActivity(), error.toString(),
									Toast.LENGTH_SHORT).show();
						}
					}, getActivity());
		}

	}

	/**
	 * Serializes the header and body as a two-element JSON array with the header first, mirroring
	 * the header-first layout that search parses from the reply.
	 */
	String makeRequestData() {
		Collection<Object> collection = new ArrayList<Object>();
		collection.add(makeRequestHead());
		collection.add(makeRequestBody());
		TLog.i(new Gson().toJson(collection));
		return new Gson().toJson(collection);
	}

	/**
	 * Requires the application object to be a MyApplication, since the IMEI is read through that
	 * cast.
	 */
	RequestHeader makeRequestHead() {
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.imei = ((MyApplication) getActivity()
				.getApplicationContext()).getImei();
		requestHeader.reqCode = "";
		requestHeader.reqTime = "";
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		return requestHeader;
	}

	/**
	 * Requires an attached fragment whose host is a SaleRepotyActivity, since the date range is
	 * read from it; the same bean instance is updated and returned each time.
	 */
	BeanSaleReport makeRequestBody() {
		bean.pk_pigfarm = ((MyApplication) getActivity().getApplication())
				.getPk_pigfarm();
		bean.start_time = ((SaleRepotyActivity) getActivity()).getStartTime();
		bean.end_time = ((SaleRepotyActivity) getActivity()).getEndTime();
		return bean;
	}

	/**
	 * 验证网络
	 */
	@Override
	public boolean isOnLine() {
		// Returns false and shows a toast when NetworkUtil reports no connection; search skips the
		// request in that case.
		boolean isOnLine = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			isOnLine = false;
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
		}
		return isOnLine;

	}

	/**
	 * Table adapter where row -1 is the header row and column -1 is the fixed first column.
	 * Scrollable columns 0 to 4 map to array index column + 1, so the fixed column shows index 0,
	 * the date.
	 */
	public class FamilyAdapter extends BaseTableAdapter {
		private final int[] widths;
		private final float density;
		List<String[]> list = new ArrayList<String[]>();
		List<String> headList = new ArrayList<String>();
		Context ctx;

		public FamilyAdapter(Context context, int[] widths) {
			ctx = context;
			this.widths = widths;
			density = context.getResources().getDisplayMetrics().density;
		}

		public void addData(TableBaseDataBean bean) {
			list = null;
			// Both lists now point at the bean's own lists rather than copies, and the notify call
			// makes the table re-query counts and cells.
			list = bean.bodyList;
			headList = bean.headList;
			notifyDataSetChanged();

		}

		@Override
		public int getRowCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public int getColumnCount() {
			// The first heading belongs to the fixed column, so six headings give five scrollable
			// columns.
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView,
				ViewGroup parent) {
			final View view;
			// The type chosen by getItemViewType picks the builder; the four types match
			// getViewTypeCount, so recycled views are reused only for cells of the same kind.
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
			// A new view is inflated only when the table offers no recycled one.
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table_header_first, parent, false);
			}

			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(headList.get(0));
			return convertView;
		}

		private View getHeader(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table_header, parent, false);
			}

			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(headList.get(column + 1));
			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.item_table_first, parent, false);
			}
			// Even rows get one background and odd rows the other; row 0, which holds the totals
			// when records exist, uses the first.
			convertView
					.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1
							: R.drawable.bg_table_color2);
			final TextView text1 = ((TextView) convertView
					.findViewById(android.R.id.text1));

			((TextView) convertView.findViewById(android.R.id.text1)).getPaint()
					.setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
			// Underline is cleared and a plain typeface is set on every bind, so a recycled view
			// does not keep earlier paint settings.
			Typeface font = Typeface.create(Typeface.DEFAULT, 0);
			((TextView) convertView.findViewById(android.R.id.text1)).getPaint()
					.setTypeface(font);

			// Column is -1 here, so column + 1 reads index 0 of the row.
			text1.setText(getCell(row)[column + 1]);
			convertView.setClickable(false);

			return convertView;
		}

		private View getBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.item_table, parent, false);
			}
			TextView text1 = (TextView) convertView
					.findViewById(android.R.id.text1);

			List<JSCLBean> typelist = new ArrayList<JSCLBean>();
			convertView
					.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1
							: R.drawable.bg_table_color2);

			((TextView) convertView.findViewById(android.R.id.text1)).getPaint()
					.setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
			Typeface font = Typeface.create(Typeface.DEFAULT, 0);
			((TextView) convertView.findViewById(android.R.id.text1)).getPaint()
					.setTypeface(font);

			// Body column 0 reads index 1, the price, through column 4, which reads index 5, the
			// money total.
			text1.setText(getCell(row)[column + 1]);
			convertView.setClickable(false);

			return convertView;
		}

		private String[] getCell(int row) {
			return list.get(row);
		}

		@Override
		public int getWidth(int column) {
			// Widths are shifted by one like the cells: column -1 uses 85 dp and column 0 uses 75
			// dp, and a column past the array end gets width 0.
			return column + 1 < widths.length ? Math.round(widths[column + 1]
					* density) : 0;
		}

		@Override
		public int getHeight(int row) {
			// The header row is 30 dp tall and body rows are 38 dp, scaled to pixels; at density
			// 1.5 a body row is 57 px.
			return Math.round((row == -1 ? 30 : 38) * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			final int itemViewType;
			// Type 0 is the corner cell, 1 the header row, 2 the fixed column and 3 any other body
			// cell.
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

	private class Types {
		public JSCLBean list;
	}

	private class JSCLBean {
		private String[] str = null;

		private JSCLBean(String[] str) {
			this.str = str;
		}

	}

	/**
	 * 为表格的点击事件设置监听
	 * 
	 * @param convertView
	 * @param row
	 * @param column
	 * @param c
	 */
	public void setclick(View convertView, final int row, final int column,
			final String c) {
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
	}
}
