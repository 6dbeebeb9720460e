/*
 * Shows a table of boars for the current pig farm over a date range, with a search filter. The
 * start and end dates come from two text views filled by a date dialog. search first checks date
 * order and network, then posts a JSON array of a request header and a body bean, and turns the
 * reply into rows of strings in types plus a final summary row with the average collection
 * interval. FamilyAdapter draws those rows in a TableFixHeaders grid. Cells in the first column
 * and the times column open other screens through setclick, which uses pk_rets, types, starttime
 * and endtime by row index.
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
import com.zenronia.byz.activity2.BoarableFragment1DetailOne;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.BoarAbleBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.ClearWriteEditText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoarableFragment1 extends BaseFragment {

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

	private BoarAbleBean bean;

	public List<String[]> types = null;

	private ProgressDialog progressDialog;
	
	@Bind(R.id.edit_search)
	ClearWriteEditText edit_search;
	
	/**
	 * Reply keys read into each row, in the same order as the four column titles in headList.
	 */
	private String[] code = { "CFARM", "CNAME", "FIRSTTIME", "CHECKTIMES" };
	String starttime="";
	String endtime="";
	/**
	 * One PK_PREST value per data row, at the same index as that row in types; the summary row has
	 * no entry.
	 */
	private ArrayList<String> pk_rets;
	
	@Override
	public int getContentId() {
		return R.layout.fragment_boar1;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The one request bean for this fragment; makeRequestBody overwrites its fields before
		// every search.
		bean = new BoarAbleBean();

		// initview has to run before search, because the request body reads the date text views it
		// fills.
		initview();
		search();
	}

	private void initview() {

		String curtime=DateFormat.getTimeStamp("yyyy-MM-dd");
		
		startTimeTextView.setText(curtime.split("-")[0] + "-"+ curtime.split("-")[1] + "-01");
		//查询起始时间先改为2010年
		startTimeTextView.setText("2010-01-01");
		endTimeteTextView.setText(curtime);
		// starttime and endtime copy the shown dates, so a detail click before any manual search
		// still sends the range that loaded the table.
		starttime="2010-01-01";
		endtime=curtime;
	}

	@OnClick({ R.id.tv_search, R.id.et_start_date, R.id.et_end_date })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search: // 查询
			// The dates are copied from the text views only on a search click; choosing a date
			// alone does not change the range sent with detail clicks.
			starttime = getStartTime();
			endtime = getEndTime();
			search();
			break;

		case R.id.et_start_date: // 开始时间
			// The chosen date is written into the text view itself, which getStartTime and
			// makeRequestBody read later.
			CalendarDialog.openTimeDialog(startTimeTextView, getActivity());
			break;

		case R.id.et_end_date: // 结束时间
			CalendarDialog.openTimeDialog(endTimeteTextView, getActivity());
			break;

		default:
			break;
		}
	}

	private void showProgress() {
		progressDialog = ProgressDialog.show(getActivity(), "", getActivity()
				.getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		// Once the screen is gone the dialog has closed with its window; closing it again would throw.
		if (getActivity() != null) {
			progressDialog.cancel();
		}
	}

	void search() {
		// isOnLine also rejects a start date after the end date, so no request is sent for a
		// reversed range.
		if (isOnLine()) {
			showProgress();
			String requetUrl = "http://api.example:9999/control//boarbale/selectBoar";
			NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(),
					new Response.Listener<JSONArray>() {

						@Override
						public void onResponse(JSONArray response) {
							stopProgress();
							// stopProgress has already run; if the fragment has left its activity
							// there is no screen to fill, so the reply is dropped.
							if (getActivity() == null) {
								return;
							}
							if (response != null) {
								JSONArray jsonArray = null;
								JSONObject headJsonObject = null;
								System.out.println("String str="+ response.toString());
								try {
									jsonArray = new JSONArray(response.toString());
									// The reply is an array: element 0 is the header holding
									// rspCode and rspDesc, element 1 an object whose "data" array
									// holds the rows.
									headJsonObject = jsonArray.optJSONObject(0);
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
								ResponceHeader responceHeader = new Gson()
										.fromJson(headJsonObject.toString(),ResponceHeader.class);
								// Only code "0000" builds the table; any other code shows the
								// server's description as a toast.
								if (responceHeader.getRspCode().equals("0000")) {
									
									JSONObject object=jsonArray.optJSONObject(1);
									jsonArray=object == null ? null : object.optJSONArray("data");									
									// types is replaced on every successful reply, so rows from an
									// earlier search are never mixed in.
									types = new ArrayList<String[]>();
									// Without a data array the table is hidden
									// and types stays empty.
									if (jsonArray == null) {
										if (tableFixHeaders != null) {
											tableFixHeaders.setVisibility(View.GONE);
										}
										return;
									}
									
									headList = new ArrayList<String>();
									headList = Arrays.asList(new String[] {
											"耳号", "品种","第一次采精时间", "期间采精次数" });
									try {
										if(jsonArray.length()>0)
										{
											int days=0;
											int times=0;
											String lastAverage;
											pk_rets= new ArrayList<String>();
											// Each row is copied into a four-cell array in code
											// order, and its PK_PREST is added to pk_rets at the
											// same index.
											for (int i = 0; i < jsonArray.length(); i++) {
												JSONObject jsonObject = jsonArray.getJSONObject(i);
												
												String[] bodyNameTemp1 = new String[code.length];
												bodyNameTemp1[0]= jsonObject.optString(code[0]);
												bodyNameTemp1[1]= jsonObject.optString(code[1]);
												bodyNameTemp1[2]= jsonObject.optString(code[2]);
												bodyNameTemp1[3]= jsonObject.optString(code[3]);
												pk_rets.add(jsonObject.optString("PK_PREST"));
												
												
												//平均采精间隔=本次采精与上次采精时间相差的天数合计/采精次数合计 
												if(!jsonObject.optString("DAYS").equals("0"))
												{
													days = days+Integer.parseInt(jsonObject.optString("DAYS"));
												}
												// A boar with CHECKTIMES n adds n-1 intervals, since
												// n collections have n-1 gaps; "1" adds none.
												if(!jsonObject.optString("CHECKTIMES").equals("1"))
												{
													times = times+Integer.parseInt(jsonObject.optString("CHECKTIMES"))-1;
												}
												

												types.add(bodyNameTemp1);
											}
											
											
											String[] bodyNameTemp1 = new String[code.length];
											DecimalFormat df = new DecimalFormat("#.00");
											
											// Example: rows with DAYS 10 and 6 and CHECKTIMES 3
											// and 2 give days 16 and times 3, and "#.00" formats
											// 16/3 as "5.33". With no intervals the text is "0.0",
											// not a division by zero.
											if (times == 0)
												lastAverage="0.0";
											else 
												lastAverage=df.format(Double.valueOf(days)/Double.valueOf(times));
											// The summary row puts its label in the first column
											// and the average under the times column, with "--" in
											// between. It is always the last row, which the
											// adapter uses to keep it from being clicked.
											bodyNameTemp1[0]="平均采精间隔(天)";
											bodyNameTemp1[3]=lastAverage;
											bodyNameTemp1[2]="--";
											bodyNameTemp1[1]="--";
											types.add(bodyNameTemp1);
										}
										else
										{
											// An empty data array still shows the table, with one
											// row of "--" after the toast.
											ToastUtil.showToast(getActivity(), "期间内无数据");
											String[] bodyNameTemp1 = new String[code.length];
											bodyNameTemp1[0]="--";
											bodyNameTemp1[3]="--";
											bodyNameTemp1[2]="--";
											bodyNameTemp1[1]="--";
											types.add(bodyNameTemp1);
										}
										
										TableBaseDataBean bean=new TableBaseDataBean();
										bean.headList=headList;
										bean.bodyList=types;
										
										tableFixHeaders.setVisibility(View.VISIBLE);
										// A new adapter is built for every reply, so its fixed
										// column titles and row list always match this search.
										baseTableAdapter = new FamilyAdapter(getActivity(),tableItemWidth);
										tableFixHeaders.setAdapter(baseTableAdapter);
										baseTableAdapter.addData(bean);
										
									} catch (JSONException e) {
										e.printStackTrace();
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
							stopProgress();
							if (getActivity() == null) {
								return;
							}
							HandleResponse.handleErroResponse(error,
									getActivity());
							Toast.makeText(getActivity(), error.toString(),
									Toast.LENGTH_SHORT).show();
						}
					}, getActivity());
		}
	}

	/**
	 * Sends the header and body as a two-element JSON array, header first, in the same layout as
	 * the reply.
	 */
	String makeRequestData() {
		Collection list = new ArrayList();
		list.add(makeRequestHead());
		list.add(makeRequestBody());
		TLog.i(new Gson().toJson(list));
		return new Gson().toJson(list);
	}

	RequestHeader makeRequestHead() {
		RequestHeader requestHeader = new RequestHeader();
		// The device IMEI comes from the application object; the other header fields go out as
		// empty strings.
		requestHeader.imei = ((MyApplication) getActivity()
				.getApplicationContext()).getImei();
		requestHeader.reqCode = "";
		requestHeader.reqTime = "";
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		return requestHeader;
	}

	BoarAbleBean makeRequestBody() {
		
		// The farm comes from the application, the dates from the text views, and the search box
		// text is sent as cfarm.
		bean.setPk_pigfarm(((MyApplication) this.getActivity().getApplication())
				.getPk_pigfarm());
		bean.setEndtime(endTimeteTextView.getText().toString().trim());
		bean.setStarttime(startTimeTextView.getText().toString().trim());
		bean.setCfarm(edit_search.getText().toString().trim());
		
		return bean;
	}

	/**
	 * Dates are in yyyy-MM-dd form, so removing the dashes gives numbers that compare in date
	 * order: 20240105 > 20231231. Equal dates pass.
	 */
	boolean checkDate() {
		if (Integer.parseInt(getStartTime().replace("-", "")) <= Integer
				.parseInt(getEndTime().replace("-", ""))) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isOnLine() {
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

	// 开始时间
	String getStartTime() {
		return startTimeTextView.getText().toString().trim();
	}

	// 结束时间
	String getEndTime() {
		return endTimeteTextView.getText().toString().trim();
	}

	
	List<String> headList;
	List<String> countList;
	FamilyAdapter baseTableAdapter;
	
	/**
	 * Width in dp for each of the four columns, the fixed first column included; getWidth scales
	 * it by screen density.
	 */
	int[] tableItemWidth = { 75, 75, 75, 75};

	/**
	 * Maps the grid's coordinates onto the string rows. Row -1 is the header row and column -1 the
	 * fixed first column, so cell (row, column) reads index column + 1 of the row's array.
	 */
	public class FamilyAdapter extends BaseTableAdapter {

		Context ctx;
		private int[] widths;
		private final float density;
/** 排数*/
		List<String[]> list = new ArrayList<String[]>();
/** 列表头初始数组 */
		List<String> headList = new ArrayList<String>();

		public FamilyAdapter(Context context, int[] widths) {
			this.ctx = context;
			this.widths = widths;
			density = context.getResources().getDisplayMetrics().density;
		}

		/**
		 * The new rows and titles replace the old ones, and notifyDataSetChanged redraws the grid.
		 */
		public void addData(TableBaseDataBean bean) {
			list = null;
			list = bean.bodyList;
			headList = bean.headList;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			if (list != null)
				return list.size();
			return 0;
		}

		@Override
		public int getColumnCount() {
			// The fixed first column is not counted, so four titles give three scrolling columns,
			// 0 to 2.
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView,
				ViewGroup parent) {
			View view = null;
			// Returns the corner, header, first-column or body view for the type getItemViewType
			// picks.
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
			// Recycled views are reused as they are; only their text is set again.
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
			// Even rows get one background and odd rows the other, so rows alternate even when
			// views are recycled.
			convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1
					: R.drawable.bg_table_color2);
			TextView text1 = (TextView) convertView
					.findViewById(android.R.id.text1);
			// Every first-column cell except the summary row shows the ear number underlined and
			// italic and opens the boar's record when clicked.
			if(column==-1&&row!=types.size()-1)
			{
				text1.getPaint().setFlags(text1.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); 
				Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
				text1.getPaint().setTypeface(font);
				convertView.setClickable(true);
				//添加事件
				setclick(convertView, row,column,getCell(row)[column + 1]);
				text1.setText(getCell(row)[column + 1]);
			}
			else 
			{
				((TextView) convertView
						.findViewById(android.R.id.text1)).getPaint().setFlags(text1.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG); 
				Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
				((TextView) convertView
						.findViewById(android.R.id.text1)).getPaint().setTypeface(font);
				text1.setText(getCell(row)[column + 1]);
				convertView.setClickable(false);
			}
			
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
			List<String> list1=new ArrayList<String>();
			
			convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1
					: R.drawable.bg_table_color2);
			// Column 2 maps to array index 3, the collection count; in every row but the summary
			// row it opens the detail screen.
			if (column == 2&&row!=types.size()-1) {
				text1.getPaint().setFlags(text1.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); 
				Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
				text1.getPaint().setTypeface(font);
				convertView.setClickable(true);
				//添加事件
				setclick(convertView, row,column,getCell(row)[column +1]);
				text1.setText(getCell(row)[column + 1]);
			}
			else
			{
				((TextView) convertView
						.findViewById(android.R.id.text1)).getPaint().setFlags(text1.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG); 
				Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
				((TextView) convertView
						.findViewById(android.R.id.text1)).getPaint().setTypeface(font);
				text1.setText(getCell(row)[column + 1]);
				convertView.setClickable(false);
			}
			
			return convertView;
		}

		private String[] getCell(int row) {
			return list.get(row);
		}

		/**
		 * Column -1 uses widths[0]; at density 2 a 75 dp width becomes 150 px. A column past the
		 * array gets width 0.
		 */
		@Override
		public int getWidth(int column) {
			return column + 1 < widths.length ? Math.round(widths[column + 1]
					* density) : 0;
		}

		@Override
		public int getHeight(int row) {
			int height;
			// The header row is 30 dp high and every body row 38 dp, both scaled by density.
			switch (row) {
			case -1:
				height = 30;
				break;
			default:
				height = 38;
				break;
			}
			return Math.round(height * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			int itemViewType;
			// Types: 0 is the corner (-1, -1), 1 a header cell, 2 a first-column cell, 3 a body
			// cell; getViewTypeCount gives 4 so views are recycled only within a type.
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

	public void setclick(final View convertView,final int row,final int column,final String c)
	{
		// The listener uses the row and column from when it was set; recycling calls setclick
		// again, which replaces it.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(column==-1)
				{
					Intent intent = new Intent(getActivity(),
							PigarchivesBoarShowActivity.class);
					intent.putExtra("cfarm", c);
					// If the boar's PK_PREST is "1", a "pk_prest" extra is added; otherwise only
					// cfarm is sent.
					if(pk_rets.get(row).trim().equals("1"))
					{
						intent.putExtra("pk_prest", "离场");
					}
					
					startActivity(intent);	
				}
				else if ( column ==2) 
				{
					Intent intent = new Intent(getActivity(),
							BoarableFragment1DetailOne.class);
					// The detail screen gets the row's ear number, the current farm, and the range
					// from the last search click or from initview.
					intent.putExtra("cfarm", types.get(row)[0]);
					intent.putExtra("pk_pigfarm",((MyApplication) getActivity().getApplication()).getPk_pigfarm());
					intent.putExtra("starttime",starttime);
					intent.putExtra("endtime", endtime);
					startActivity(intent);	
				}
			}
			
		});
	}
	private class Types {
		public JSCLBean list;
	}
	
	private class JSCLBean{
		
		private String[] values = null;
		
		private JSCLBean(String[] values){
			this.values = values;
		}
		
	}
	
}
