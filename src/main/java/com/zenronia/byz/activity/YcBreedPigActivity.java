/*
 * Shows a report screen of three tables, loaded from a remote service for a date range and an
 * optional filter. The screen opens with the current month to date and searches at once. Later
 * searches start from the search button. Each search first checks that the end date is not before
 * the start date and that a network connection exists. It then shows a progress dialog and posts a
 * Gson-built JSON array made of a request header and a body. Both Volley listeners close that
 * dialog. On success, handlerSearch splits the response into up to three row lists and gives each
 * non-empty list its own FamilyAdapter.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.zenronia.byz.dialog.DateDialog;
import com.zenronia.byz.dialog.JcmzCheckDialog;
import com.zenronia.byz.model.PlanManageBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the report; it handles every click on the screen itself through onClick,
 * dispatching on view id.
 */
@SuppressLint("NewApi")
public class YcBreedPigActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * These two labels hold the chosen dates as "yyyy-MM-dd" text; the request and the date check
	 * both read them back from here.
	 */
	private TextView startTimeTextView, endTimeteTextView;
	private RelativeLayout et_sxtj;
	TextView searchButton;
	private RelativeLayout startTime, endTime;
	ProgressDialog progressDialog;
	/**
	 * Titles above table1..table3; each one is hidden and shown together with its table.
	 */
	private TextView tv1, tv2, tv3;
	final int MSG_SEARCH_SUCCESS = 1, MSG_SEARCH_FAIL = 2;
	/**
	 * One request body is reused by every search, so fields not reassigned in
	 * makeSearchRequestBody keep their last value.
	 */
	PlanManageBean bean;
	/**
	 * Grids with a fixed header row and a fixed first column, filled from the three lists in the
	 * response.
	 */
	TableFixHeaders table1, table2, table3;
	int totalCount;
	List<String> countList;
	FamilyAdapter baseTableAdapter1, baseTableAdapter2, baseTableAdapter3;
	TextView et_mark;
	private TextView tv_sxtj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycjcmz_report);
		UtilsStyle.setTranslateStatusBar(this);
		// initView ends by calling search, so the first query runs as soon as the screen is built.
		initView();
	}

	protected void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume so the analytics service records how long this page
		// stays in front.
		StatService.onPageEnd(this, "异常经产母猪");
	}

	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "异常经产母猪");// 回退到本页
	}

	void initView() {
		bean = new PlanManageBean();
		TextView textView = (TextView) findViewById(R.id.tv_title);
		textView.setText("异常经产母猪");
		searchButton = (TextView) findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		startTime = (RelativeLayout) findViewById(R.id.et_start_date);
		endTime = (RelativeLayout) findViewById(R.id.et_end_date);
		et_sxtj = (RelativeLayout) findViewById(R.id.et_sxtj);
		startTimeTextView = (TextView) findViewById(R.id.tv_start_time);
		endTimeteTextView = (TextView) findViewById(R.id.tv_end_time);
		tv_sxtj = (TextView) findViewById(R.id.tv_sxtj);

		// Defaults are today for the end date and the 1st of this month for the start date, built
		// by replacing the day part of "yyyy-MM-dd" with "01".
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		startTimeTextView.setText(curtime.split("-")[0] + "-"
				+ curtime.split("-")[1] + "-" + "01");
		endTimeteTextView.setText(curtime);
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		et_sxtj.setOnClickListener(this);

		ImageButton ib_back = (ImageButton) findViewById(R.id.ib_back);
		ImageButton ib_home = (ImageButton) findViewById(R.id.ib_home);
		ib_back.setOnClickListener(this);
		ib_home.setOnClickListener(this);
		// The home button is wired but hidden, so its onClick case runs only if something makes it
		// visible again.
		ib_home.setVisibility(View.GONE);

		table2 = (TableFixHeaders) findViewById(R.id.table2);
		table1 = (TableFixHeaders) findViewById(R.id.table1);
		table3 = (TableFixHeaders) findViewById(R.id.table3);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv1 = (TextView) findViewById(R.id.tv1);
		// Every view above must be looked up before this call, because search reads the date
		// labels and handlerSearch writes to the tables.
		search();
	}

	private void showProgress() {
		// The dialog is kept in a field so that either Volley listener can close it later.
		progressDialog = ProgressDialog.show(this, "", getResources()
				.getString(R.string.loading));
	}

	private void stopProgress() {
		// Guards against a response or error arriving when showProgress was never called.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	/**
	 * Column widths in dp for five-column tables. Index 0 is the fixed first column, and index n+1
	 * is scrolling column n.
	 */
	int[] tableItemWidth = new int[] { 70, 80, 80, 80, 80 };

	String getStartTime() {
		return startTimeTextView.getText().toString().trim();
	}

	String getEndTime() {
		return endTimeteTextView.getText().toString().trim();
	}

	/**
	 * Returns false, after showing a toast, when the range is reversed or there is no network. The
	 * dates are compared as yyyyMMdd integers, which sort in calendar order. Text that is not
	 * digits once the dashes are removed makes parseInt throw NumberFormatException.
	 */
	public boolean isOnLine() {
		if (Integer.parseInt(getEndTime().replace("-", "")) < Integer
				.parseInt(getStartTime().replace("-", ""))) {
			ToastUtil.showToast(this, "结束日期不能小于开始日期");
			return false;
		}
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	void search() {
		// Stopping here keeps the progress dialog from opening when no request will be sent.
		if (!isOnLine()) {// 判断网络
			return;
		}
		// The progress dialog opens before the request goes out; searchRspListener and
		// errorListener each close it.
		showProgress();
		NetRequestUtil.makeJSONArrayHttpRequest("http://reports.example:9999/control//report/yc_jcmz",
				makeSearchRequestData(), searchRspListener, errorListener, this);
	}

	public void back(View v) {
		this.finish();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			search();
			break;
		case R.id.ib_back:
			this.finish();
			break;
		case R.id.et_start_date:
			// The calendar dialog writes the chosen date straight into the label, and the next
			// search reads it from there.
			CalendarDialog.openTimeDialog(startTimeTextView, this);
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView, this);
			break;
		case R.id.ib_home:
			Intent intent = new Intent(YcBreedPigActivity.this,
					MainActivity.class);
			startActivity(intent);
			this.finish();
			break;
		case R.id.et_sxtj:
			// The filter dialog writes into tv_sxtj; makeSearchRequestBody later reads its text
			// and tag.
			JcmzCheckDialog checkDialog = new JcmzCheckDialog(this,
					R.style.myDialog, tv_sxtj);
			showDialog(checkDialog);
			break;
		default:
			break;
		}
	}

	DateDialog datedialog = new DateDialog();

	/**
	 * Sizes the dialog to full width and content height, centres it, and lets a touch outside
	 * close it. The window attributes are changed before show() so the first display already uses
	 * them.
	 */
	void showDialog(Dialog dialog) {
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		dialogWindow.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	String makeSearchRequestData() {
		// The server expects a two-element JSON array: the header object at index 0 and the query
		// body at index 1.
		Collection<Object> requestData = new ArrayList<Object>();
		Object requestHeader = makeRequestHead();
		Object requestBody = makeSearchRequestBody();
		requestData.add(requestHeader);
		requestData.add(requestBody);
		return new Gson().toJson(requestData);
	}

	RequestHeader makeRequestHead() {
		RequestHeader header = new RequestHeader();
		// Only the device IMEI is filled in; the other header fields are sent as empty strings.
		header.imei = ((MyApplication) getApplicationContext()).getImei();
		header.reqCode = "";
		header.reqTime = "";
		header.tokenId = "";
		header.transactionId = "";
		return header;
	}

	/**
	 * Fills the shared bean with the farm key from the application object, the two dates and the
	 * filter type.
	 */
	PlanManageBean makeSearchRequestBody() {
		bean.PK_PIGFARM = ((MyApplication) this.getApplication())
				.getPk_pigfarm();
		bean.START_DATE = getStartTime();
		bean.END_DATE = getEndTime();
		// The filter type comes from the label's tag, not its text. Empty text clears TYPE to
		// null. Non-empty text with a null tag leaves TYPE at its previous value.
		if (!tv_sxtj.getText().toString().equals("")) {
			if (tv_sxtj.getTag() != null) {
				bean.TYPE = tv_sxtj.getTag().toString();
			}
		} else {
			bean.TYPE = null;
		}
		return bean;
	}

	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray rsp) {
			stopProgress();
			if (rsp != null) {
				JSONArray array = null;
				JSONObject headObject = null;
				System.out.println("String str=" + rsp.toString());
				try {
					// The response is parsed again from its string form. Element 0 is the response
					// header; element 1 holds the report data.
					array = new JSONArray(rsp.toString());
					headObject = array.optJSONObject(0);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				ResponceHeader head = new Gson().fromJson(headObject.toString(),
						ResponceHeader.class);
				// A code of "0000" means success and sends element 1 on to handlerSearch. Any
				// other code only shows the server's description text in a toast, and the tables
				// keep their old content.
				if (head.getRspCode().equals("0000")) {
					handlerSearch(array.optJSONObject(1));
				} else {
					ToastUtil.showToast(YcBreedPigActivity.this,
							head.getRspDesc());
				}
			}
		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			// Stops the progress dialog and hands every Volley failure to the shared error handler
			// for display.
			HandleResponse.handleErroResponse(error,
					YcBreedPigActivity.this);
		}
	};

	/**
	 * Adapter for TableFixHeaders. Entry 0 of headList is the corner cell and the rest are the
	 * scrolling headers. Each row array has the fixed-column value at index 0, followed by one
	 * value per scrolling column.
	 */
	public class FamilyAdapter extends BaseTableAdapter {
		Context ctx;
		List<String[]> list = new ArrayList<String[]>();
		List<String> headList = new ArrayList<String>();
		private final float density;
		private int[] widths;

		public FamilyAdapter(Context ctx, int[] tableItemWidth) {
			this.ctx = ctx;
			// The array is held by reference, so it must have one width per header entry; getWidth
			// returns 0 for any column past its end.
			this.widths = tableItemWidth;
			density = ctx.getResources().getDisplayMetrics().density;
		}

		public void addData(TableBaseDataBean json) {
			// Replaces both lists outright rather than appending, then tells the table to rebuild.
			list = null;
			list = json.bodyList;
			headList = json.headList;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			// A null body list counts as zero rows, but headList must not be null, because
			// getColumnCount reads its size.
			return list != null ? list.size() : 0;
		}

		@Override
		public int getColumnCount() {
			// Minus one because headList[0] belongs to the fixed first column, which the table
			// library addresses as column -1.
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView,
				ViewGroup parent) {
			final View view;
			// The table library uses -1 for the header row and for the fixed column;
			// getItemViewType maps each of the four combinations to a layout.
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
			// A recycled view is reused only for the same view type, so a non-null convertView
			// already has this layout.
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table_header_first, parent, false);
			}

			TextView textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			textView.setText(headList.get(0));
			return convertView;
		}

		private View getHeader(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table_header, parent, false);
			}
			final TextView textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			textView.setText(headList.get(column + 1));
			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table_first, parent, false);
			}

			// Row backgrounds alternate: even rows use the first drawable and odd rows the second.
			convertView
					.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1
							: R.drawable.bg_table_color2);

			TextView textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			// Column -1 maps to index 0 of the row array, so the fixed column shows the first
			// field.
			textView.setText(getCell(row)[column + 1]);
			return convertView;
		}

		private View getBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table, parent, false);
			}

			convertView
					.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1
							: R.drawable.bg_table_color2);
			// show text

			final TextView textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			// Scrolling column c reads index c+1 of the row; for example, column 0 shows the
			// second field.
			textView.setText(getCell(row)[column + 1]);
			return convertView;
		}

		private String[] getCell(int row) {
			return list.get(row);
		}

		@Override
		public int getWidth(int column) {
			// Widths are scaled from dp to pixels. Column -1 uses widths[0]; for example, a width
			// of 80 at density 2.0 gives 160 px.
			return column + 1 < widths.length ? Math.round(widths[column + 1]
					* density) : 0;
		}

		@Override
		public int getHeight(int row) {
			// The header row is 30 dp tall and body rows are 38 dp, both converted to pixels.
			return Math.round((row == -1 ? 30 : 38) * density);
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

		@Override
		public int getViewTypeCount() {
			// Must match the four values getItemViewType can return, so the recycler keeps a
			// separate pool for each kind of cell.
			return 4;
		}
	}

	/**
	 * Builds three tables from the "data" object. A missing object or a missing list is treated as
	 * empty, so that table is hidden instead of failing.
	 */
	void handlerSearch(JSONObject dataObject) {
		JSONArray dataList1 = new JSONArray();
		JSONArray dataList2 = new JSONArray();
		JSONArray dataList3 = new JSONArray();

		JSONObject data = dataObject == null ? null : dataObject.optJSONObject("data");
		if (data == null) {
			data = new JSONObject();
		}

		if (data.optJSONArray("dataList1") != null) {
			dataList1 = data.optJSONArray("dataList1");
		}
		if (data.optJSONArray("dataList2") != null) {
			dataList2 = data.optJSONArray("dataList2");
		}
		if (data.optJSONArray("dataList3") != null) {
			dataList3 = data.optJSONArray("dataList3");
		}

		String[] headString1 = { "耳号", "配种时间", "第一次状态改变日期", "间隔天数",
				"状态改变原因", "当前状态", };
		List<String[]> bodyList1 = new ArrayList<String[]>();
		// Each row takes the fields in header order. optString returns an empty string for a
		// missing key, so every cell gets text.
		for (int i = 0; i < dataList1.length(); i++) {
			JSONObject obj = dataList1.optJSONObject(i);
			String item1 = obj.optString("CFARM");
			String item2 = obj.optString("BREEDDATE");
			String item3 = obj.optString("CHANGEDATE");
			String item4 = obj.optString("SPACEDAYS");
			String item5 = obj.optString("CHANGECAUSE");
			String item6 = obj.optString("NOWSTATE");
			String[] item = { item1, item2, item3, item4, item5, item6 };
			bodyList1.add(item);
		}
		List<String> headList1 = new ArrayList<String>();
		for (int i = 0; i < headString1.length; i++) {
			headList1.add(headString1[i]);
		}
		TableBaseDataBean bean1 = new TableBaseDataBean();
		bean1.bodyList = bodyList1;
		bean1.headList = headList1;
		// A table and its title are hidden when there are no rows. Otherwise a fresh adapter is
		// attached on every search, so earlier results are not kept.
		if (bodyList1 == null || bodyList1.size() < 1) {
			table1.setVisibility(View.GONE);
			tv1.setVisibility(View.GONE);
		} else {
			tv1.setVisibility(View.VISIBLE);
			table1.setVisibility(View.VISIBLE);
			baseTableAdapter1 = new FamilyAdapter(YcBreedPigActivity.this,
					tableItemWidth2);
			table1.setAdapter(baseTableAdapter1);
			baseTableAdapter1.addData(bean1);
		}

		String[] headString2 = { "耳号", "配种时间", "第一次状态改变日期", "间隔天数",
				"状态改变原因", };
		List<String[]> bodyList2 = new ArrayList<String[]>();
		for (int i = 0; i < dataList2.length(); i++) {
			JSONObject obj = dataList2.optJSONObject(i);
			String item1 = obj.optString("CFARM");
			String item2 = obj.optString("BREEDDATE");
			String item3 = obj.optString("CHANGEDATE");
			String item4 = obj.optString("SPACEDAYS");
			String item5 = obj.optString("CHANGECAUSE");
			String[] item = { item1, item2, item3, item4, item5 };
			bodyList2.add(item);
		}
		List<String> headList2 = new ArrayList<String>();
		for (int i = 0; i < headString2.length; i++) {
			headList2.add(headString2[i]);
		}
		TableBaseDataBean bean2 = new TableBaseDataBean();
		bean2.bodyList = bodyList2;
		bean2.headList = headList2;
		if (bodyList2 == null || bodyList2.size() < 1) {
			table2.setVisibility(View.GONE);
			tv2.setVisibility(View.GONE);
		} else {
			tv2.setVisibility(View.VISIBLE);
			table2.setVisibility(View.VISIBLE);
			baseTableAdapter2 = new FamilyAdapter(YcBreedPigActivity.this,
					tableItemWidth);
			table2.setAdapter(baseTableAdapter2);
			baseTableAdapter2.addData(bean2);
		}

		// The third list uses different fields: wean date and day count in place of the breeding
		// date and change cause.
		String[] headString3 = { "耳号", "断奶日期", "哺乳天数", "当前状态",
				"第一次状态改变日期", };
		List<String[]> bodyList3 = new ArrayList<String[]>();
		for (int i = 0; i < dataList3.length(); i++) {
			JSONObject obj = dataList3.optJSONObject(i);
			String item1 = obj.optString("CFARM");
			String item2 = obj.optString("DBILLDATE");
			String item3 = obj.optString("SPACEDAYS");
			String item4 = obj.optString("NOWSTATE");
			String item5 = obj.optString("CHANGEDATE");
			String[] item = { item1, item2, item3, item4, item5 };
			bodyList3.add(item);
		}
		List<String> headList3 = new ArrayList<String>();
		for (int i = 0; i < headString3.length; i++) {
			headList3.add(headString3[i]);
		}
		TableBaseDataBean bean3 = new TableBaseDataBean();
		bean3.bodyList = bodyList3;
		bean3.headList = headList3;
		if (bodyList3 == null || bodyList3.size() < 1) {
			table3.setVisibility(View.GONE);
			tv3.setVisibility(View.GONE);
		} else {
			tv3.setVisibility(View.VISIBLE);
			table3.setVisibility(View.VISIBLE);
			baseTableAdapter3 = new FamilyAdapter(YcBreedPigActivity.this,
					tableItemWidth);
			table3.setAdapter(baseTableAdapter3);
			baseTableAdapter3.addData(bean3);
		}
	}

	/**
	 * Six widths in dp for the six-header table, with index 0 again for the fixed first column.
	 */
	int[] tableItemWidth2 = new int[] { 70, 80, 80, 80, 80, 80 };

	public void setclick(View view, int x, int y) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = null;
				startActivity(intent);
			}
		});
	}
}
