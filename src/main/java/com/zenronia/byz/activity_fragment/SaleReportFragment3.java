/*
 * Loads one sales report for the hosting activity's farm and time range, and shows it in a table
 * with fixed header row and fixed left column. search sends a two-element JSON array made of a
 * request header and a body, but only when the device is online. onResponse reads element 0 of the
 * reply as the response header and element 1 as the payload. Each object in the payload's data
 * array becomes one string row, keyed by code, and a total row is put first. A new FamilyAdapter
 * then gets the labels and rows.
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

public class SaleReportFragment3 extends BaseFragment {
	/**
	 * Rows from the latest response; each array holds six strings in the order of code, and after
	 * parsing the total row sits at index 0.
	 */
	public List<String[]> types = null;
	@Bind(R.id.table)
	TableFixHeaders tableFixHeaders;
	FamilyAdapter baseTableAdapter;
	List<String> headList;
	List<String> countList;
	/**
	 * Reused request body; makeRequestBody overwrites its farm and time fields on every call, so
	 * it must exist before search runs.
	 */
	private BeanSaleReport bean;
	private ProgressDialog progressDialog;
	/**
	 * JSON keys read from each data object. Their order fixes the column order, which matches the
	 * header labels and tableItemWidth; index 3 is summed as a count and index 5 as money.
	 */
	private String[] code = { "DBILLDATE", "PRICE", "TOWGT", "TOCNT", "PERTOWGT", "TOTALMONEY" };
	/**
	 * Column widths in dp, one per key in code; FamilyAdapter scales them by screen density, so 85
	 * becomes 170 px at density 2.0.
	 */
	int[] tableItemWidth = new int[] { 85, 75, 60, 60, 60, 80 };

	@Override
	public int getContentId() {
		return R.layout.fragment_salerepot;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Created before search because makeRequestBody writes into bean.
		bean = new BeanSaleReport();
		initview();
		search();
	}

	private void initview() {
		DateFormat.getTimeStamp("yyyy-MM-dd");
	}

	public void search() {
		// Offline, nothing is sent; isOnLine has already shown the message.
		if (isOnLine()) {
			String requetUrl = "http://api.example:9999/control//Salereport/selectReportZZ";
			NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(), new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					// A reply that arrives after the fragment left its activity is ignored,
					// because the views and the activity context are needed below.
					if (response != null && getActivity() != null) {
						// 转换成字符串
						System.out.println("String str=" + response.toString());
						org.json.JSONArray jsonArray = null;
						org.json.JSONObject headJsonObject = null;
						try {
							jsonArray = new org.json.JSONArray(response.toString());
							headJsonObject = jsonArray.optJSONObject(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// 解析响应头
						Gson gson = new Gson();
						ResponceHeader responceHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);

						// [响应正常]
						if (responceHeader.getRspCode().equals("0000")) {
							// A missing element 1 or a missing data array leaves jsonArray null,
							// which hides the table.
							org.json.JSONObject object = jsonArray.optJSONObject(1);
							// 获取其中的数据--一维json数据
							jsonArray = object == null ? null : object.optJSONArray("data");
							// 声明集合存储表体内容
							types = new ArrayList<String[]>();
							// 如果有数据返回，进行表格的显示
							if (jsonArray != null) {
								headList = new ArrayList<String>();
								// One label per key in code; the first labels the fixed left
								// column.
								headList = Arrays.asList(new String[] { "销售时间", "单价(元/kg)", "总重(kg)", "头数", "均重(kg)", "总金额(元)" });

								try {
									// 如果有数据进行表体的赋值
									if (jsonArray.length() > 0) {
										// Running totals for the summary row. optInt and optDouble
										// give 0 for missing or non-numeric values.
										int tocont = 0;
										double totalmoney = 0;
										for (int i = 0; i < jsonArray.length(); i++) {
											org.json.JSONObject jsonObject = jsonArray.getJSONObject(i);
											// 只能写在循环内部，因为如果写在外面，第二个的字符串数组会覆盖第一个
											String[] bodyNameTemp1 = new String[code.length];
											bodyNameTemp1[0] = jsonObject.optString(code[0]);
											bodyNameTemp1[1] = jsonObject.optString(code[1]);
											bodyNameTemp1[2] = jsonObject.optString(code[2]);
											bodyNameTemp1[3] = jsonObject.optString(code[3]);
											bodyNameTemp1[4] = jsonObject.optString(code[4]);
											bodyNameTemp1[5] = jsonObject.optString(code[5]);
											tocont += jsonObject.optInt(code[3], 0);
											totalmoney += jsonObject.optDouble(code[5], 0);
											types.add(bodyNameTemp1);
										}
										// Only the count and money columns of the total row carry
										// values. For example, TOCNT 10 and 12 with TOTALMONEY
										// 1500.26 and 300 give 22 and "1800.3", since "#.0" keeps
										// one decimal.
										String[] bodyNameTemp2 = new String[code.length];
										bodyNameTemp2[0] = "合计";
										bodyNameTemp2[1] = "--";
										bodyNameTemp2[2] = "--";
										bodyNameTemp2[3] = tocont + "";
										bodyNameTemp2[4] = "--";
										DecimalFormat df = new DecimalFormat("#.0");
										String totalmoneystr = df.format(totalmoney);
										bodyNameTemp2[5] = totalmoneystr;
										// Index 0 puts the total above the per-row entries.
										types.add(0, bodyNameTemp2);
									} else {
										// 如果jsonArray长度为0，向表格中设置特殊数据。使表格显示
										String[] bodyNameTemp1 = new String[code.length];
										bodyNameTemp1[0] = "--";
										bodyNameTemp1[1] = "--";
										bodyNameTemp1[2] = "--";
										bodyNameTemp1[3] = "--";
										bodyNameTemp1[4] = "--";
										bodyNameTemp1[5] = "--";
										types.add(bodyNameTemp1);
									}
									// 封装数据，进行表格的数据填充
									TableBaseDataBean bean = new TableBaseDataBean();
									bean.headList = headList;
									bean.bodyList = types;
									// Every successful reply builds a new adapter, so earlier rows
									// are replaced rather than appended.
									tableFixHeaders.setVisibility(View.VISIBLE);
									baseTableAdapter = new FamilyAdapter(getActivity(), tableItemWidth);
									tableFixHeaders.setAdapter(baseTableAdapter);
									baseTableAdapter.addData(bean);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								// The field is null once the binder's unbind has run.
								if (tableFixHeaders != null) {
									tableFixHeaders.setVisibility(View.GONE);
								}
							}
						} else {
							// 响应出现异常，提示异常信息
							Toast.makeText(getActivity(), responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
						}
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// A late error is dropped once the fragment has left its activity, because
					// both calls below need the activity.
					if (getActivity() == null) {
						return;
					}
					HandleResponse.handleErroResponse(error, getActivity());
					Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
				}
			}, getActivity());
		}
	}

	private class JSCLBean {
		private String[] str = null;

		private JSCLBean(String[] str) {
			this.str = str;
		}
	}

	private class Types {
		public JSCLBean list;

	}

	String makeRequestData() {
		// Header then body, matching the positions used when the reply is read. The same list is
		// serialized twice, once for the log and once for the return value.
		Collection<Object> requestData = new ArrayList<Object>();
		requestData.add(makeRequestHead());
		requestData.add(makeRequestBody());
		TLog.i(new Gson().toJson(requestData));
		return new Gson().toJson(requestData);
	}

	/**
	 * 封装请求头
	 */
	RequestHeader makeRequestHead() {
		// Only imei carries a value; the other header fields are sent as empty strings.
		RequestHeader header = new RequestHeader();
		// 设置imei
		header.imei = ((MyApplication) getActivity().getApplicationContext()).getImei();
		header.reqCode = "";
		header.reqTime = "";
		header.tokenId = "";
		header.transactionId = "";
		return header;
	}

	/**
	 * 封装请求体
	 */
	BeanSaleReport makeRequestBody() {
		// 获取pk_pigfarm
		bean.pk_pigfarm = ((MyApplication) getActivity().getApplication()).getPk_pigfarm();
		// The host must be a SaleRepotyActivity, or this cast throws ClassCastException.
		bean.start_time = ((SaleRepotyActivity) getActivity()).getStartTime();
		bean.end_time = ((SaleRepotyActivity) getActivity()).getEndTime();
		return bean;
	}

	@Override
	public boolean isOnLine() {
		// Shows its own message when there is no connection, so callers only test the result.
		if (!NetworkUtil.checkNetConn(getActivity())) {
			// 提示，网络未连通
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	public void setclick(View convertView, final int row, final int column, String c) {
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

	}

	/**
	 * Row -1 is the header row and column -1 the fixed left column. Scrolling columns 0 to 4 read
	 * array indexes 1 to 5, and column -1 reads index 0, so every lookup adds one to the column.
	 */
	public class FamilyAdapter extends BaseTableAdapter {
		Context ctx;
		private int[] widths;
		/**
		 * Pixels per dp, read once from the context's display metrics.
		 */
		private final float density;
		List<String[]> list = new ArrayList<String[]>();
		List<String> headList = new ArrayList<String>();;

		public FamilyAdapter(Context context, int[] widths) {
			super();
			this.ctx = context;
			this.widths = widths;
			this.density = context.getResources().getDisplayMetrics().density;
		}

		public void addData(TableBaseDataBean bean) {
			// Swaps in both lists from the bean, then notifyDataSetChanged makes the table ask for
			// counts and views again.
			list = null;
			list = bean.bodyList;
			headList = bean.headList;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			// Returns 0 while no rows are set.
			int index = 0;
			if (list != null) {
				index = list.size();
			}
			return index;
		}

		@Override
		public int getColumnCount() {
			// The first label belongs to the fixed column, so six labels give five scrolling
			// columns.
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView, ViewGroup parent) {
			View view;
			// These numbers must match getItemViewType, and getViewTypeCount must cover all four.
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
				// ctx is the fragment's activity when the adapter is built in onResponse, so this
				// cast holds there.
				convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
			}

			((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(0));
			return convertView;
		}

		/**
		 * Scrolling column n shows label n + 1; for example, column 0 shows the second label.
		 */
		private View getHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
			}

			((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(column + 1));
			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
			}
			// Backgrounds alternate by row parity, so the total row, row 0, gets the first color.
			convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);

			// The underline bit is cleared and the typeface set to normal on each bind, so reused
			// views also show plain text.
			TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);

			((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
			Typeface font = Typeface.create(Typeface.DEFAULT,Typeface.NORMAL); 
			((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setTypeface(font);
			// column is -1 here, so column + 1 reads index 0, the first field of the row.
			text1.setText(getCell(row)[column + 1]);
			
			convertView.setClickable(false);
			

			return convertView;
		}

		private View getBody(final int row, final int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(R.layout.item_table, parent, false);
			}
			TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
			List<String> countlist=new ArrayList<String>();
			convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
			((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
			Typeface font = Typeface.create(Typeface.DEFAULT,Typeface.NORMAL); 
			((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setTypeface(font);
			text1.setText(getCell(row)[column + 1]);
			convertView.setClickable(false);
			return convertView;
		}

		private String[] getCell(int row) {
			return list.get(row);
		}

		@Override
		public int getWidth(int column) {
			// Column c uses widths[c + 1], so column -1 gets 85 dp, and columns past the array get
			// 0. At density 2.0, column 4 is 80 × 2 = 160 px.
			return column + 1 < widths.length ? (Math.round(widths[column + 1] * density)) : 0;
		}

		@Override
		public int getHeight(int row) {
			// The header row is 30 dp and body rows are 38 dp, rounded to whole pixels; at density
			// 1.5 a body row is 57 px.
			return Math.round((row == -1 ? 30 : 38) * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			// 0 is the top-left corner, 1 the header row, 2 the fixed left column, and 3 a body
			// cell.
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

		@Override
		public int getViewTypeCount() {
			return 4;
		}

	}
}
