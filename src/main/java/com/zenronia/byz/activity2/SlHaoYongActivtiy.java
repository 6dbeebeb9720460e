/*
 * Shows a feed-consumption report for a date range as a table with a fixed header row and a fixed
 * first column. On create, the start field gets a fixed date, the end field gets today's date, and
 * `search` runs at once. `search` checks the dates and the network, shows a progress dialog, and
 * posts a two-part JSON array (request header, then body) through `NetRequestUtil`.
 * `searchRspListener` reads the response code from element 0 and passes element 1 to
 * `handlerSearch`. That method fills `types`, `pigpens` and `codes` in parallel and binds them to
 * a new `FamilyAdapter`. Clickable dose cells use `setclick` to open `SlHaoYongActivtiyItem` with
 * that row's record and the dates held in `bean`.
 */
package com.zenronia.byz.activity2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.FeedingBean;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 饲料耗用统计
 * 
 */
@SuppressLint("NewApi")
public class SlHaoYongActivtiy extends FragmentActivity implements
		OnClickListener {
	/**
	 * Holds the start date as yyyy-MM-dd text. `getStartTime` reads it for both `checkDate` and
	 * the request body.
	 */
	private TextView startTimeTextView;
	private TextView endTimeteTextView;
	/**
	 * Tappable containers around the date texts; `onClick` opens `CalendarDialog` on the matching
	 * text view.
	 */
	private RelativeLayout startTime;
	private RelativeLayout endTime;
	private View view;
	// 查询
	TextView searchButton;
	TableFixHeaders tableFixHeaders;

	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;

	/** 报表项目列表类型 */
	public List<String[]> types = null;

	/** 报表项目编码 */
	String[] headNameCode = ((new String[] { "NAME", "CNAME", "DOSE" }));

	/** 报表项目列表 */
	String[] headName = ((new String[] { "品种名称", "栏舍", "用量(KG)" }));

	/**
	 * Set from `headName` on each successful response and handed to the adapter as the header
	 * texts.
	 */
	List<String> headList;
	/** 猪圈 */
	private ArrayList<String> pigpens = null;
	/** 编号 */
	private ArrayList<String> codes = null;

	List<String> countList;
	/** 总条数 */
	int totalCount;

	/**
	 * A single request body reused for every search. `makeSearchRequestBody` overwrites its
	 * fields, and `setclick` later reads its dates back.
	 */
	FeedingBean bean;
	IAccountAnalysis jscl;
	ProgressDialog progressDialog;

	/**
	 * Replaced by a new adapter on every successful response.
	 */
	FamilyAdapter baseTableAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before `initView` looks up its views.
		setContentView(R.layout.easy_produce_report);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports leaving the page to the statistics service, under the same page name `onResume`
		// uses for entering it.
		StatService.onPageEnd(this, "饲料耗用统计");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "饲料耗用统计");
	}

	void initView() {
		// Created before `search` runs so `makeSearchRequestBody` has an object to fill.
		bean = new FeedingBean();
		((TextView)findViewById(R.id.tv_title)).setText("饲料耗用统计报表");
		view = findViewById(R.id.view);
		view.setVisibility(View.VISIBLE);
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		homeButton.setVisibility(View.GONE);

		searchButton = (TextView) findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);

		startTime = (RelativeLayout) findViewById(R.id.et_start_date);
		endTime = (RelativeLayout) findViewById(R.id.et_end_date);
		startTimeTextView = (TextView) findViewById(R.id.tv_start_time);
		endTimeteTextView = (TextView) findViewById(R.id.tv_end_time);
		// Both fields use the yyyy-MM-dd pattern, which `checkDate` depends on to compare dates as
		// numbers.
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		startTimeTextView.setText("2015-01-01");
		endTimeteTextView.setText(curtime);
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);

		jscl = new AccountAnalysis();
		// Runs last, because `isOnLine` reads the date texts set above.
		search();
	}

	private void showProgress() {
		// Each call replaces the stored dialog, so `stopProgress` cancels only the most recent
		// one.
		progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));
	}
	
	private void stopProgress() {
		// Guards against cancelling when no dialog has been shown yet.
		if (progressDialog != null)
			progressDialog.cancel();
	}

	/**
	 * @Description:检查时间
	 */
	boolean checkDate() {
		boolean isLegal = true;
		// Removing the dashes turns yyyy-MM-dd into an eight-digit yyyyMMdd number, so numeric
		// order matches calendar order. Equal dates pass; text that is not all digits makes
		// `parseInt` throw `NumberFormatException`.
		int startTime = Integer.parseInt(getStartTime().replace("-", ""));
		int endTime = Integer.parseInt(getEndTime().replace("-", ""));
		if (startTime > endTime) {
			isLegal = false;
		}

		return isLegal;
	}

	/**
	 * @Description:网络连接判断和检查时间
	 */
	public boolean isOnLine() {
		boolean isOn = false;
		// 检查时间是否合理，不允许结束时间小于开始时间
		boolean isLegal = checkDate();
		// The date check comes first, so a bad range shows its own toast even when offline. At
		// most one toast is shown, and true means both checks passed.
		if (!isLegal) {
			ToastUtil.showToast(this, "开始时间不能大于结束时间!");
		// 网络连接是否有效
		} else if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
		} else {
			isOn = true;
		}

		return isOn;
	}

	String getStartTime() {
		return startTimeTextView.getText().toString().trim();
	}

	String getEndTime() {
		return endTimeteTextView.getText().toString().trim();
	}

	void search() {
		// When a check fails, no dialog is shown and nothing is sent.
		if (isOnLine()) {
			showProgress();
			NetRequestUtil.makeJSONArrayHttpRequest(
					"http://api.example:9999/control//feed/feedReport",
					makeSearchRequestData(),
					searchRspListener,
					errorListener, this);
		}
	}

	/** 接口回调 */
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			// Closes the dialog first, so it goes away whatever the response holds.
			stopProgress();
			if (response != null) {
				String str = response.toString();
				System.out.println("String str=" + str);
				JSONArray jsonArray = null;
				JSONObject headJsonObject = null;
				try {
					// The response is read as [header, body]: element 0 holds the result code,
					// element 1 the report data.
					jsonArray = new JSONArray(response.toString());
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Gson gson = new Gson();
				ResponceHeader header = gson.fromJson(headJsonObject.toString(),
						ResponceHeader.class);
				String rspCode = header.getRspCode();
				// Only the code "0000" leads on to the table; any other code hides the table and
				// shows the server's description.
				if (rspCode.equals("0000")) {// 数据获取成功
					JSONObject dataObject = jsonArray.optJSONObject(1);
					handlerSearch(dataObject);
				} else {// 获取失败
					tableFixHeaders.setVisibility(View.GONE);
					String rsDesc = header.getRspDesc();
					ToastUtil.showToast(SlHaoYongActivtiy.this, rsDesc);
				}
			}
		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// Network or server errors also close the dialog before `HandleResponse` reports them.
			stopProgress();
			HandleResponse.handleErroResponse(error, SlHaoYongActivtiy.this);
		}
	};

	public void back(View v) {
		finish();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		// The date cases write the picked date into the text view, which is what the next `search`
		// reads.
		switch (v.getId()) {
		case R.id.tv_search:
			search();
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.et_start_date:
			CalendarDialog.openTimeDialog(startTimeTextView, this);
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView, this);
			break;
		default:
			break;
		}
	}

	/**
	 * 组装查询请求数据
	 * 
	 * @return 请求数据
	 */
	String makeSearchRequestData() {
		String searchData = null;
		// Serialised in insertion order, header first and body second, the same two-part shape the
		// response is read in.
		Collection<Object> requestCollection = new ArrayList<Object>();
		requestCollection.add(makeRequestHead());
		requestCollection.add(makeSearchRequestBody());
		Gson gson = new Gson();
		searchData = gson.toJson(requestCollection);
		return searchData;
	}

	RequestHeader makeRequestHead() {
		// Only the device IMEI is filled; the other header fields are sent as empty strings.
		RequestHeader head = new RequestHeader();
		head.imei = ((MyApplication) getApplicationContext()).getImei();
		head.reqCode = "";
		head.reqTime = "";
		head.tokenId = "";
		head.transactionId = "";
		return head;
	}

	// 组装查询请求正文
	FeedingBean makeSearchRequestBody() {
		// The dates are read again at every call, so the request uses whatever the date fields
		// show when the search starts.
		bean.setPk_pigfarm(((MyApplication) getApplication()).getPk_pigfarm());
		bean.setStart_time(getStartTime());
		bean.setEnd_time(getEndTime());
		return bean;
	}

	@SuppressWarnings("unchecked")
	void handlerSearch(JSONObject dataObject) {
		if (dataObject != null) {
			try {
				// The "data" field carries the rows as a string. If it is missing, `optString`
				// gives "", and `new JSONArray("")` throws `JSONException`, which leads to the
				// parse-failure toast below.
				JSONArray jsonArray = new JSONArray(dataObject.optString("data"));
				// Started fresh on each response, so rows from an earlier search never carry over.
				types = new ArrayList<String[]>();
				if (jsonArray != null) {
					if (jsonArray != null) {
						headList = new ArrayList<String>();
						headList = Arrays.asList(headName);

						try {
							if (jsonArray.length() > 0) {
								// `types`, `pigpens` and `codes` each get one entry per JSON
								// object, so index i points to the same record in all three.
								pigpens = new ArrayList<String>();
								codes = new ArrayList<String>();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject = jsonArray
											.getJSONObject(i);
									// The cells follow the order of `headNameCode`: NAME, CNAME,
									// DOSE, matching the `headName` columns.
									String[] bodyNameTemp1 = new String[headNameCode.length];
									bodyNameTemp1[0] = jsonObject
											.optString(headNameCode[0]);
									bodyNameTemp1[1] = jsonObject
											.optString(headNameCode[1]);
									bodyNameTemp1[2] = jsonObject
											.optString(headNameCode[2]);
									types.add(bodyNameTemp1);
									pigpens.add(jsonObject.optString("PIGPEN"));
									codes.add(jsonObject.optString("CODE"));
								}
							} else {
								// An empty result still shows the table, with a single "--" row.
								// `pigpens` and `codes` stay empty, which `setclick` checks before
								// opening a detail page.
								ToastUtil.showToast(this, "此猪场在期间内无相关记录");
								pigpens = new ArrayList<String>();
								codes = new ArrayList<String>();
								String[] bodyNameTemp1 = new String[headNameCode.length];
								bodyNameTemp1[0] = "--";
								bodyNameTemp1[2] = "--";
								bodyNameTemp1[1] = "--";
								types.add(bodyNameTemp1);

							}

							// The adapter is built, attached and then filled; `addData` calls
							// `notifyDataSetChanged` so the table redraws.
							TableBaseDataBean dataBean = new TableBaseDataBean();
							dataBean.headList = headList;
							dataBean.bodyList = types;

							tableFixHeaders.setVisibility(View.VISIBLE);
							baseTableAdapter = new FamilyAdapter(this,
									tableItemWidth);
							tableFixHeaders.setAdapter(baseTableAdapter);

							baseTableAdapter.addData(dataBean);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else if (tableFixHeaders != null) {
						tableFixHeaders.setVisibility(View.GONE);
					}

				} else {
					if (tableFixHeaders != null) {
						tableFixHeaders.setVisibility(View.GONE);
					}
					dataObject.optString("result");
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
				// Any parse failure in the body hides the table and shows a toast.
				ToastUtil.showToast(this, "数据解析失败!");
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
			}

		} else {
			String errorDesc;

			if (tableFixHeaders != null) {
				tableFixHeaders.setVisibility(View.GONE);
			}
			// A missing body object is reported the same way as an empty result.
			errorDesc = "此猪场在期间内无相关记录";

			ToastUtil.showToast(this, errorDesc);

		}

	}

	// 列的宽度
	int[] tableItemWidth = { 100, 100, 100 };

	private class Types {
		public JSCLBean list;
	}

	private class JSCLBean {
		private String[] items = null;

		private JSCLBean(String[] items) {
			this.items = items;
		}
	}

	/**
	 * 数据绑定对象
	 * 
	 */
	public class FamilyAdapter extends BaseTableAdapter {
		/**
		 * Screen density, read once, used to turn dp sizes into pixels.
		 */
		private final float density;
		/** 数据列表 */
		List<String[]> list = new ArrayList<String[]>();
		/** 表头 */
		List<String> headList = new ArrayList<String>();
		Context ctx;
		private int[] widths = null;

		public FamilyAdapter(Context context, int[] widths) {
			ctx = context;
			this.widths = widths;
			density = context.getResources().getDisplayMetrics().density;
		}

		public void addData(TableBaseDataBean dataBean) {
			// The adapter now points at the list it was given; it does not build its own copy.
			list = null;
			list = dataBean.bodyList;
			headList = dataBean.headList;
			notifyDataSetChanged();

		}

		@Override
		public int getRowCount() {
			// With no list yet, the table has zero rows.
			int bodySize = 0;
			if (list != null) {
				bodySize = list.size();
			}
			return bodySize;
		}

		@Override
		public int getColumnCount() {
			// The first header sits over the fixed column, so three headers give two scrollable
			// columns.
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView,
				ViewGroup parent) {
			// Picks a builder from the cell kind that `getItemViewType` decides.
			final int itemViewType = getItemViewType(row, column);
			final View view;
			switch (itemViewType) {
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
			if (convertView == null) {
				// Reuses a recycled view when one is passed in. `ctx` must be an Activity for this
				// cast; the constructor receives the activity itself.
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
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_first, parent, false);
			}
			// Rows alternate between two backgrounds by row parity. Rows whose first cell is "小计"
			// get a third background.
			convertView.setBackgroundResource((row % 2 == 0) ? R.drawable.bg_table_color1
					: R.drawable.bg_table_color2);
			if (getCell(row)[0].equals("小计")) {
				convertView.setBackgroundResource(R.drawable.bg_table_color3);
			}
			TextView tv_table_total = (TextView) convertView
					.findViewById(android.R.id.text1);

			((TextView) convertView.findViewById(android.R.id.text1))
					.getPaint().setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);// 取消设置的的划线
			Typeface face = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
			((TextView) convertView.findViewById(android.R.id.text1)).getPaint()
					.setTypeface(face);// 设置字体
			
			// Called with column -1, so column + 1 is 0 and the fixed column shows the NAME cell.
			tv_table_total.setText(getCell(row)[column + 1]);
			convertView.setClickable(false);
			return convertView;
		}

		private View getBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table, parent, false);
			}
			TextView tv_table_content = (TextView) convertView
					.findViewById(android.R.id.text1);

			new ArrayList<Object>();

			// A recycled body view may have served another row, so its background is set again
			// every time.
			convertView.setBackgroundResource((row % 2 == 0) ? R.drawable.bg_table_color1
					: R.drawable.bg_table_color2);
			if (getCell(row)[0].equals("小计")) {
				convertView.setBackgroundResource(R.drawable.bg_table_color3);
			}
			// 第二列明细行可点击
			if ((column == 1) && !getCell(row)[0].equals("小计")
					&& !getCell(row)[0].equals("合计")) {

				tv_table_content.getPaint().setFlags(tv_table_content.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				Typeface face = Typeface.create(Typeface.DEFAULT,
						Typeface.ITALIC);
				tv_table_content.getPaint().setTypeface(face);// 设置字体
				convertView.setClickable(true);
				// Binds the click to this row and column at draw time; a later reuse of the view
				// binds again.
				setclick(convertView, row, column, getCell(row)[column + 1]);
				tv_table_content.setText(getCell(row)[column + 1]);
			} else {
				((TextView) convertView.findViewById(android.R.id.text1))
						.getPaint().setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);// 取消设置的的划线
				Typeface face = Typeface.create(Typeface.DEFAULT,
						Typeface.NORMAL);
				((TextView) convertView.findViewById(android.R.id.text1))
						.getPaint().setTypeface(face);// 设置字体
				tv_table_content.setText(getCell(row)[column + 1]);
				convertView.setClickable(false);
			}
			return convertView;
		}

		private String[] getCell(int row) {
			// Row index maps straight to the position in `list`.
			return list.get(row);
		}

		@Override
		public int getWidth(int column) {
			int width = 0;
			// Column c uses `widths[c + 1]`, so the fixed column (-1) uses `widths[0]`. With
			// {100,100,100} and density 2, columns -1, 0 and 1 get 200 px, and column 2 would get
			// 0.
			if (column + 1 < widths.length) {
				width = Math.round(widths[column + 1] * density);
			}
			return width;
		}

		@Override
		public int getHeight(int row) {
			int height;

			// Header row 30 dp, body rows 38 dp; at density 1.5 that is 45 px and 57 px.
			if (row == -1) {
				height = 30;
			} else {
				height = 38;
			}
			return Math.round(height * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			final int itemViewType;

			// Cell kinds: 0 is the corner, 1 a header cell, 2 a fixed-column cell, 3 a body cell.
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
			// Matches the four cases `getView` handles.
			return 4;
		}

	};

	/**
	 * 设置行列可点击
	 */
	public void setclick(View convertView, final int row, final int column,
			final String statusText) {

		// Replaces any listener the recycled view had, so the row and column captured here are the
		// ones currently shown.
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// codes, pigpens and types are filled together for each JSON row in handlerSearch,
				// so one row index points to the same record in all three. The dates come from
				// bean, so they are the range of the last request sent, not what the date fields
				// show now. The "--" row of an empty result has no record to open.
				if (row >= codes.size()) {
					return;
				}
				// Only column 1 gets this listener, so `column + 1` is 2 and DOSE carries the dose
				// cell, while PIGPENSTR is the CNAME cell at index 1.
				Intent intent = new Intent(SlHaoYongActivtiy.this,
						SlHaoYongActivtiyItem.class);
				/** 编号 */
				intent.putExtra("CODE", codes.get(row));
				/** 圈舍编码 */
				intent.putExtra("PIGPEN", pigpens.get(row));
				/** 圈舍名称 */
				intent.putExtra("PIGPENSTR", types.get(row)[1]);
				/** 用量 */
				intent.putExtra("DOSE", types.get(row)[column + 1]);
				/** 品种名称 */
				intent.putExtra("NAME", types.get(row)[0]);

				/** 开始时间 */
				intent.putExtra("START_TIME", bean.getStart_time());
				/** 结束时间 */
				intent.putExtra("END_TIME", bean.getEnd_time());

				startActivity(intent);

			}
		});
	}
}
