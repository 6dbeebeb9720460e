/*
 * Shows a per-boar breeding table for a date range and an optional filter text. On creation it
 * fills the date fields and runs a search without a progress dialog, and the search button runs it
 * again with one. search checks the date order and the network through isOnLine, then posts a
 * two-element JSON array of header and body built from the current field text. On a "0000" reply,
 * each record of the returned "data" array becomes a five-string row, and the record's PK_PREST
 * goes into pk_rets at the same index. The rows go into a new FamilyAdapter on the fixed-header
 * table, whose first-column cells open the boar's archive screen when clicked.
 */
package com.zenronia.byz.activity_fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.zenronia.byz.activity.PigarchivesBoarShowActivity;
import com.zenronia.byz.activity2.BaseFragment;
import com.zenronia.byz.dialog.BoarDialog;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.BoarAbleBean;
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

public class BoarableFragment3 extends BaseFragment {
	/**
	 * Replaced by a new instance on each successful reply that carries a data array.
	 */
	FamilyAdapter baseTableAdapter;
	/**
	 * Created once in onActivityCreated and refilled on every request, so makeRequestBody must not
	 * run before that.
	 */
	private BoarAbleBean bean;
	private ProgressDialog progressDialog;
	@Bind(R.id.et_start_date)
	RelativeLayout startTime;
	@Bind(R.id.et_end_date)
	RelativeLayout endTime;
	@Bind(R.id.tv_start_time)
	TextView startTimeTextView;
	@Bind(R.id.tv_end_time)
	TextView endTimeteTextView;
	@Bind(R.id.table)
	TableFixHeaders tableFixHeaders;
	@Bind(R.id.edit_search)
	EditText edit_search;
	List<String> headList;
	List<String> countList;

	/**
	 * Body rows of the last reply, one String[] per record, with elements in the order of code.
	 */
	public List<String[]> types = null;
	/**
	 * JSON keys read from each record, where position i fills row element i and matches the header
	 * at the same position.
	 */
	private String[] code = new String[] { "CFARM", "CNAME", "BREEDNUM", "BREEDFARROWLV", "WOJUNNUM" };
	String starttime = "";
	String endtime  ="";
	/**
	 * Column widths in dp, read at index column + 1 by getWidth, so index 0 belongs to the fixed
	 * first column.
	 */
	int[] tableItemWidth = new int[]{60,60,60,60,60};
	@Override
	public int getContentId() {
		return R.layout.fragment_boarable3;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bean = new BoarAbleBean();
		initview();
		// Passing false means the first load shows no progress dialog.
		search(false);
	}

	private void initview() {
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		startTimeTextView.setText(curtime.split("-")[0] + "-" + curtime.split("-")[1] + "-01");
		// The default range runs from 2010-01-01 through today's yyyy-MM-dd date.
		startTimeTextView.setText("2010-01-01");
		endTimeteTextView.setText(curtime);
		starttime = "2010-01-01";
		endtime = curtime;
	}

	/**
	 * One handler serves all four ids. The dialogs receive the field views, and each request reads
	 * whatever text those views hold when it is sent.
	 */
	@OnClick({ R.id.et_start_date, R.id.et_end_date, R.id.tv_search, R.id.edit_search })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.edit_search:
			new BoarDialog(getActivity(), R.style.myDialog,edit_search,null);
			break;
		case R.id.tv_search:
			starttime = getStartTime();
			endtime = getEndTime();
			// Passing true shows a progress dialog, which either response listener closes.
			search(true);
			break;
		case R.id.et_start_date:
			CalendarDialog.openTimeDialog(startTimeTextView, getActivity());
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView, getActivity());
			break;
		default:
			break;
		}

	}

	private void showProgress() {
		// The dialog is kept in a field so that stopProgress can close this same one.
		progressDialog = ProgressDialog.show(getActivity(), "", getActivity().getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		// Once the screen is gone the dialog has closed with its window; closing it again would throw.
		if (getActivity() != null && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}

	/**
	 * The argument decides whether a progress dialog is shown. When isOnLine refuses, nothing is
	 * sent and no dialog is opened.
	 */
	void search(boolean is) {
		if (isOnLine()) {
			if (is) {
				showProgress();
			}
			String requetUrl = "http://farm-server.example:9999/control//boarbale/selectProductBoarGrade";

			// The body is the JSON text from makeRequestData, and the activity is passed along
			// with both listeners.
			NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(), new Response.Listener<JSONArray>() {

				@Override
				public void onResponse(JSONArray response) {
					// The dialog is closed first so it is not left open when the fragment is
					// detached and the method returns early.
					stopProgress();
					if (getActivity() == null) {
						return;
					}
					if (response != null) {
						JSONArray jsonArray = null;
						JSONObject headJsonObject = null;
						System.out.println("String str=" + response.toString());
						try {
							// The reply is an array: element 0 is the header with rspCode and
							// rspDesc, and element 1 is an object whose "data" array holds the
							// records.
							jsonArray = new JSONArray(response.toString());
							headJsonObject = jsonArray.optJSONObject(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Gson gson = new Gson();
						ResponceHeader responceHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
						// "0000" marks success; any other code shows the server's description as a
						// toast.
						if (responceHeader.getRspCode().equals("0000")) {
							JSONObject body = jsonArray.optJSONObject(1);
							jsonArray = body == null ? null : body.optJSONArray("data");
							// types starts empty on each success, so rows never carry over from an
							// earlier search.
							types = new ArrayList<>();
							if (jsonArray != null) {
								headList = new ArrayList<>();
								headList = Arrays.asList(new String[] { "耳号", "品种", "配种量", "配种分娩率", "窝均产仔数" });
								try {
									// With records, each one becomes a row. An empty array shows a
									// toast and a single row of "--" so the table still appears.
									if (jsonArray.length() > 0) {
										pk_rets = new ArrayList<String>();
										String[] bodyNameTemp1;
										for (int i = 0; i < jsonArray.length(); i++) {
											JSONObject jsonObject = jsonArray.getJSONObject(i);
											bodyNameTemp1 = new String[code.length];
											bodyNameTemp1[0] = jsonObject.optString(code[0]);
											bodyNameTemp1[1] = jsonObject.optString(code[1]);
											bodyNameTemp1[2] = jsonObject.optString(code[2]);
											DecimalFormat df = new DecimalFormat("0.00");
											// The rate arrives as a fraction and is shown as a
											// percentage with two decimals, so "0.8534" becomes
											// "85.34%"; a rate not given stays empty.
											bodyNameTemp1[3] = jsonObject.isNull(code[3]) || jsonObject.optString(code[3]).isEmpty() ? "" : df.format(Double.parseDouble(jsonObject.optString(code[3])) *100) + "%";
											bodyNameTemp1[4] = jsonObject.optString(code[4]);
											// PK_PREST is stored at the same index as its row so
											// that setclick can look it up by row.
											pk_rets.add(jsonObject.optString("PK_PREST"));
											types.add(bodyNameTemp1);
										}
									} else {
										ToastUtil.showToast(getActivity(), "猪只在期间内无相关记录");
										// One empty entry keeps pk_rets the same length as the
										// single dash row, so a click on it finds index 0 and adds
										// no pk_prest extra.
										pk_rets = new ArrayList<String>(Arrays.asList(""));
										String[] bodyNameTemp1 = new String[code.length];
										bodyNameTemp1[0] = "--";
										bodyNameTemp1[3] = "--";
										bodyNameTemp1[2] = "--";
										bodyNameTemp1[1] = "--";
										bodyNameTemp1[4] = "--";
										types.add(bodyNameTemp1);
									}
									TableBaseDataBean bean = new TableBaseDataBean();
									bean.headList = headList;
									bean.bodyList = types;
									tableFixHeaders.setVisibility(View.VISIBLE);
									// A fresh adapter is set each time, and addData then supplies
									// the headers and rows and notifies the table.
									baseTableAdapter = new FamilyAdapter(getActivity(), tableItemWidth);
									tableFixHeaders.setAdapter(baseTableAdapter);
									baseTableAdapter.addData(bean);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								// A success reply without a data array hides the table.
								if(tableFixHeaders !=null){
									tableFixHeaders.setVisibility(View.GONE);
								}
								
							}
						} else {
							Toast.makeText(getActivity(), responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
						}
					}

				}

			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					stopProgress();
					if (getActivity() == null) {
						return;
					}
					// HandleResponse gets the error first, and then the error's text is also shown
					// as a toast.
					HandleResponse.handleErroResponse(error, getActivity());
					Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
				}

			}, getActivity());
		}

	}

	/**
	 * Builds a two-element list, header then body, and serializes it with Gson to a JSON array;
	 * the same text is logged and returned.
	 */
	String makeRequestData() {
		Collection<Object> allData = new ArrayList<Object>();
		allData.add(makeRequestHead());
		allData.add(makeRequestBody());
		TLog.i(new Gson().toJson(allData));
		return new Gson().toJson(allData);
	}

	RequestHeader makeRequestHead() {
		RequestHeader requestHeader = new RequestHeader();
		// Only the device imei is filled in; the other header fields are sent as empty strings.
		requestHeader.imei = ((MyApplication) getActivity().getApplicationContext()).getImei();
		requestHeader.reqCode = "";
		requestHeader.reqTime = "";
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		return requestHeader;
	}

	BoarAbleBean makeRequestBody() {
		// Reuses the one bean, overwriting the farm, dates and filter from the current field text
		// on each call.
		bean.setPk_pigfarm(((MyApplication) getActivity().getApplication()).getPk_pigfarm());
		bean.setEndtime(endTimeteTextView.getText().toString().trim());
		bean.setStarttime(startTimeTextView.getText().toString().trim());
		bean.setCfarm(edit_search.getText().toString().trim());
		return bean;
	}

	boolean checkDate() {

		// Removes the dashes and compares the results as integers: "2010-01-01" gives 20100101, so
		// a start of 20240301 against an end of 20240229 fails, and equal dates pass. Text not in
		// yyyy-MM-dd digit form makes parseInt throw.
		return Integer.parseInt(getStartTime().replace("-", "")) > Integer
				.parseInt(getEndTime().replace("-", "")) ? false : true;
	}

	@Override
	public boolean isOnLine() {

		// This is the gate for search: a start after the end, or no network connection, shows a
		// toast and returns false, so no request is sent.
		if (!checkDate()) {
			ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
			return false;
		} else if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			return false;
		} else {
			return true;
		}

	}

	String getStartTime() {
		return startTimeTextView.getText().toString().trim();
	}

	String getEndTime() {
		return endTimeteTextView.getText().toString().trim();
	}

	/**
	 * Feeds TableFixHeaders with rows from list and headers from headList, where row -1 and column
	 * -1 are the fixed header row and fixed first column.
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

		/**
		 * Swaps in the bean's lists by reference and tells the table to redraw.
		 */
		public void addData(TableBaseDataBean bean) {
			list = null;
			list = bean.bodyList;
			headList = bean.headList;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			// A null bodyList gives zero rows.
			return list == null ? 0 : list.size();
		}

		@Override
		public int getColumnCount() {
			// Five headers give four scrolling columns, because the first header belongs to the
			// fixed column -1.
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView, ViewGroup parent) {
			// The type from getItemViewType picks which of the four builders fills the cell, and
			// each builder reuses convertView when it is not null.
			final int itemViewType = getItemViewType(row, column);
			in: switch (itemViewType) {
			case 0:
				convertView = getFirstHeader(row, column, convertView, parent);
				break in;
			case 1:
				convertView = getHeader(row, column, convertView, parent);
				break in;
			case 2:
				convertView = getFirstBody(row, column, convertView, parent);
				break in;
			case 3:
				convertView = getBody(row, column, convertView, parent);
				break in;
			default:
				throw new RuntimeException("wtf?");
			}
			return convertView;
		}

		private View getFirstHeader(int row, int column, View converView, ViewGroup parent) {
			View view = converView;
			if (view == null) {
				view = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
			}
			final TextView tv = (TextView) view.findViewById(android.R.id.text1);
			// The corner cell always shows the first header.
			tv.setText(headList.get(0));
			return view;
		}

		private View getHeader(int row, int column, View converView, ViewGroup parent) {
			View view = converView;
			if (view == null) {
				view = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
			}
			final TextView tv = (TextView) view.findViewById(android.R.id.text1);
			// The header index is shifted by one because scrolling column 0 shows the second
			// header.
			tv.setText(headList.get(column + 1));
			return view;
		}

		private View getFirstBody(int row, int column, View converView, ViewGroup parent) {
			View view = converView;
			if (view == null) {
				view = BoarableFragment3.this.getActivity().getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
			}
			// Even rows get bg_table_color1 and odd rows get bg_table_color2.
			int color = (row % 2 == 0) ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2;// 设置单双行不同颜色
			view.setBackgroundResource(color);
			final TextView tv = (TextView) view.findViewById(android.R.id.text1);
			// Fixed-column cells are drawn underlined and italic, made clickable, and hand the
			// row's first value to setclick.
			if (column == -1) {
				tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
				tv.getPaint().setTypeface(font);
				view.setClickable(true);
				// Here column + 1 is 0, the first element of the row.
				String c = getCell(row)[column+1];
				setclick(view, row, column, c);
				tv.setText(getCell(row)[column + 1]);
			} else {
				Typeface font;
				((TextView) view.findViewById(android.R.id.text1)).getPaint().setFlags(tv.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
				font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
				((TextView) view.findViewById(android.R.id.text1)).getPaint().setTypeface(font);
				tv.setText(getCell(row)[column + 1]);
				view.setClickable(false);
			}
			return view;
		}

		private View getBody(int row, int column, View converView, ViewGroup parent) {
			View view = converView;
			if (view == null) {
				view = BoarableFragment3.this.getActivity().getLayoutInflater().inflate(R.layout.item_table, parent, false);
			}
			final TextView tv = (TextView) view.findViewById(android.R.id.text1);
			Typeface font;
			List<String> list2 = new ArrayList<String>();
			int color = (row % 2 == 0) ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2;// 设置单双行不同颜色
			view.setBackgroundResource(color);
			((TextView) view.findViewById(android.R.id.text1)).getPaint().setFlags(tv.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
			font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
			((TextView) view.findViewById(android.R.id.text1)).getPaint().setTypeface(font);
			// Column c reads element c + 1, because element 0 is shown in the fixed column.
			tv.setText(getCell(row)[column + 1]);
			view.setClickable(false);
			return view;

		}

		private String[] getCell(int row) {
			return list.get(row);
		}

		/**
		 * @param column
		 *            From -1 to less than {@link #getColumnCount()}
		 */
		@Override
		public int getWidth(int column) {
			// Column -1 takes widths[0], and a column with no width entry gets 0. For example, 60
			// dp at density 2.0 gives 120 px.
			return column + 1 < widths.length ? Math.round(widths[column + 1] * density) : 0;
		}

		/**
		 * @param row
		 *            From -1 (the header row) to less than {@link #getRowCount()}
		 */
		@Override
		public int getHeight(int row) {
			// The header row is 30 dp and body rows are 38 dp, both scaled to pixels by density.
			return Math.round((row == -1 ? 30 : 38) * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			// Returns 0 for the corner, 1 for the header row, 2 for the fixed first column and 3
			// for the body; getView and getViewTypeCount depend on these four values.
			if (row == -1 && column == -1) {
				return 0;
			}
			if (row == -1) {
				return 1;
			}
			if (column == -1) {
				return 2;
			}
			return 3;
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

		private JSCLBean(String str[]) {
			this.str = str;
		}
	}
	/**
	 * Runs parallel to types, so entry i is the PK_PREST of row i. It is filled in onResponse
	 * before the adapter is set.
	 */
	private ArrayList<String> pk_rets;
	/**
	 * Clicking a fixed-column cell opens the archive screen with the row's first value as "cfarm".
	 * When the row's PK_PREST is "1", it also passes a pk_prest extra.
	 */
	public void setclick(View convertView, final int row, final int column, final String c) {
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (column == -1) {
					Intent intent = new Intent(getActivity(), PigarchivesBoarShowActivity.class);
					intent.putExtra("cfarm", c);
					if(pk_rets.get(row).equals("1")){
						intent.putExtra("pk_prest","离场");
					}
					
					startActivity(intent);
				}
			}
		});
	}
}
