/*
 * Shows a report for a date range as four fixed-header tables and a line chart. Once the activity
 * is created, initview sets the range from the first of the current month to today and calls
 * search. search posts a JSON array of header and body through Volley. searchRspListener checks
 * element 0 of the reply and passes element 1 to handlerSearch, which fills the tables and the
 * chart. The chart's lists are shared: getAxisLables and getAxisPoints fill them, and
 * initLineChart reads them. FamilyAdapter turns each TableBaseDataBean into the table's cell
 * callbacks.
 */
package com.zenronia.byz.activity_fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.formatter.LineChartValueFormatter;
import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeiZhongFeiXiFragment2 extends BaseFragment {

	@Override
	public int getContentId() {
		return R.layout.peizhongfenxi_fragment2;
	}

	/**
	 * Host activity, set in initview; dialogs, toasts, requests and adapters all use it as their
	 * context, so it must be set before search runs.
	 */
	Activity atx;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initview runs here because it needs getActivity() to return the attached activity.
		initview();
	}

	@Bind(R.id.table_1)
	TableFixHeaders table_1;
	@Bind(R.id.table_2)
	TableFixHeaders table_2;
	@Bind(R.id.table_3)
	TableFixHeaders table_3;
	@Bind(R.id.table_4)
	TableFixHeaders table_4;
	
	@Bind(R.id.layout_linechartview)
	lecho.lib.hellocharts.view.LineChartView layout_linechartview;

	@Bind(R.id.et_start_date)
	RelativeLayout startTime;

	@Bind(R.id.et_end_date)
	RelativeLayout endTime;

	@Bind(R.id.tv_start_time)
	TextView startTimeTextView;

	@Bind(R.id.tv_end_time)
	TextView endTimeteTextView;

	@Bind(R.id.tv_search)
	TextView searchButton;

	/**
	 * Created once in initview; makeSearchRequestBody refills its fields before every request, so
	 * each search sends this same object with the current values.
	 */
	PlanManageBean bean;

	private void initview() {
		atx = getActivity();
		bean = new PlanManageBean();
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// Splits today's yyyy-MM-dd stamp on '-' and keeps the year and month with day 01, so the
		// default range runs from the first of this month to today.
		startTimeTextView.setText(curtime.split("-")[0] + "-" + curtime.split("-")[1] + "-01");
		endTimeteTextView.setText(curtime);
		search();
	}

	ProgressDialog progressDialog;

	private void showProgress() {
		// Each call makes a new dialog and overwrites the field, so stopProgress can cancel only
		// the latest one.
		progressDialog = android.app.ProgressDialog.show(atx, "", getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	/**
	 * 网络请求的数据：请求头和请求体
	 *
	 * @return
	 */
	String makeSearchRequestData() {
		// Serialized as a two-element JSON array, header first and body second.
		Collection list = new ArrayList<>();
		list.add(makeRequestHead());
		list.add(makeSearchRequestBody());
		Gson gson = new Gson();
		return gson.toJson(list);
	}

	RequestHeader makeRequestHead() {
		RequestHeader head = new RequestHeader();
		// Only the IMEI comes from the application object; the other header fields are sent as
		// empty strings.
		head.imei = ((MyApplication) atx.getApplicationContext()).getImei();
		head.reqCode = "";
		head.reqTime = "";
		head.tokenId = "";
		head.transactionId = "";
		return head;
	}

	PlanManageBean makeSearchRequestBody() {
		// The farm key comes from the application object. The dates are read from the two labels
		// at request time, so the query uses whatever text those labels hold.
		bean.PK_PIGFARM = ((MyApplication) atx.getApplication()).getPk_pigfarm();
		bean.START_DATE = startTimeTextView.getText().toString().trim();
		bean.END_DATE = endTimeteTextView.getText().toString().trim();
		return bean;
	}

	@OnClick({ R.id.et_start_date, R.id.et_end_date, R.id.tv_search })
	public void onClick(android.view.View v) {
		// The two date rows hand their label to CalendarDialog and send no request; only the
		// search text calls search.
		switch (v.getId()) {

			case R.id.tv_search:
				search();
				break;
			case R.id.et_start_date:
				CalendarDialog.openTimeDialog(startTimeTextView, atx);
				break;
			case R.id.et_end_date:
				CalendarDialog.openTimeDialog(endTimeteTextView, atx);
				break;
		}
	}

	void search() {
		// When isOnLine returns false, nothing is sent and no progress dialog appears.
		if (!isOnLine())
			return;
		showProgress();
		// The reply is parsed as a JSON array. searchRspListener handles success and errorListener
		// handles failure, and both close the progress dialog first.
		NetRequestUtil.makeJSONArrayHttpRequest("http://service.example:9999/control//report/breed_breedfarrowrate",
				makeSearchRequestData(), searchRspListener, errorListener, atx);
	}

	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray result) {
			// The dialog is closed before any parsing, so it goes away whatever the reply holds.
			stopProgress();
			if (result != null) {
				System.out.println("String str=" + result.toString());
				JSONArray ja = null;
				JSONObject jo = null;
				try {
					ja = new JSONArray(result.toString());
					// Element 0 is the response header; element 1 carries the report data.
					jo = ja.optJSONObject(0);
				} catch (JSONException e) {

					e.printStackTrace();
				}
				ResponceHeader head = new Gson().fromJson(jo.toString(), ResponceHeader.class);
				// Only code "0000" leads to rendering. Any other code shows rspDesc as a toast and
				// leaves the tables and chart as they were.
				if (head.getRspCode().equals("0000")) {
					// optJSONObject returns null when element 1 is missing or is not an object;
					// handlerSearch shows a toast in that case.
					handlerSearch(ja.optJSONObject(1));
				} else {
					ToastUtil.showToast(atx, head.getRspDesc());
				}
			}
		}
	};

	void handlerSearch(JSONObject result) {
		if (result == null) {
			ToastUtil.showToast(atx, "查无数据");
			return;
		}
		// The data object holds four arrays: DataList feeds table 1 and the chart, and DataList1
		// to DataList3 feed tables 2 to 4.
		JSONArray jsonArray = result.optJSONObject("data").optJSONArray("DataList");
		JSONArray jsonArraytotal1 = result.optJSONObject("data").optJSONArray("DataList1");
		JSONArray jsonArraytotal2 = result.optJSONObject("data").optJSONArray("DataList2");
		JSONArray jsonArraytotal3 = result.optJSONObject("data").optJSONArray("DataList3");
		// 处理表格1的显示
		JSONObject object = jsonArray.optJSONObject(0);
		// The first DataList element is taken as the summary row for table 1 and removed, so the
		// loop below sees only the per-month rows.
		jsonArray.remove(0);

		String[] stringName1 = { "114天前配种数", "分娩数量", "配种分娩率", "超期没分娩母猪数" };
		DecimalFormat df = new DecimalFormat("0.00");

		List<String[]> bodyList1 = new ArrayList<>();

		List<String> headList1 = new ArrayList<>();

		String servicecount = object.optString("SERVICECOUNT");
		String farrowcount = object.optString("FARROWCOUNT");
		String overcount = object.optString("OVERCOUNT");
		String sfrate;
		// SERVICECOUNT must parse as an integer. Example: service 40, farrow 34 gives 34/40*100 =
		// "85.00%". A zero count skips the division and shows "0%".
		if (Integer.valueOf(servicecount) > 0) {
			sfrate = df.format((Float.valueOf(farrowcount)) / (Float.valueOf(servicecount)) * 100) + "%";

		} else {
			sfrate = "0%" ;
		}

		// Table 1 has one row whose four values follow the order of stringName1.
		String[] table1s = { servicecount, farrowcount, sfrate, overcount };

		bodyList1.add(table1s);
		// xname and monthdata are parallel arrays; month i becomes chart x position i.
		String [] xname=new String[jsonArray.length()];
		Float [] monthdata=new Float[jsonArray.length()];
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonArray2 = jsonArray.optJSONObject(i);
			Float SERVICECOUNT=Float.valueOf(jsonArray2.optString("SERVICECOUNT"));
			Float FARROWCOUNT=Float.valueOf(jsonArray2.optString("FARROWCOUNT"));
			String MONTHS=jsonArray2.optString("MONTHS");
			xname[i]=MONTHS;
			if (SERVICECOUNT > 0) {

				// Locale.US keeps '.' as the decimal separator, so Float.valueOf can parse the
				// formatted text back. Example: 17 of 20 gives 85.0, then "85.00", then 85.0f.
				monthdata[i]=Float.valueOf(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format((FARROWCOUNT) / (SERVICECOUNT) * 100));
			} else {
				monthdata[i]=0f;
			}
			
		}

		for (int i = 0; i < stringName1.length; i++) {
			headList1.add(stringName1[i]);
		}
		// The chart stays hidden while data is rebuilt; initLineChart makes it visible again.
		layout_linechartview.setVisibility(View.GONE);
		TableBaseDataBean bean1 = new TableBaseDataBean();
		bean1.bodyList = bodyList1;
		bean1.headList = headList1;
		// bodyList1 holds exactly one row at this point, so table 1 is always shown.
		if (bodyList1 != null && bodyList1.size() >= 1) {
			table_1.setVisibility(View.VISIBLE);
			// Only table 1's adapter is kept in a field; it uses the widths in tableItemWidth.
			baseTableAdapter = new FamilyAdapter(atx, tableItemWidth);
			table_1.setAdapter(baseTableAdapter);

			baseTableAdapter.addData(bean1);
		} else {
			table_1.setVisibility(View.GONE);
		}
		
		// Both lists must be filled before initLineChart, because it builds the line and the x
		// axis from them.
		getAxisLables(xname);
		getAxisPoints(monthdata);
		initLineChart();

		// 处理表格2的显示
		List<String[]> bodyList2 = new ArrayList<>();

		List<String> headList2 = new ArrayList<>();
		String[] stringName2 = { "与配母猪", "与配公猪", "采精时间间隔", "原精密度", "原精活力", "稀释份数" };
		// Each DataList1 element becomes one row, with values in the same order as stringName2.
		for (int i = 0; i < jsonArraytotal1.length(); i++) {
			JSONObject object2 = jsonArraytotal1.optJSONObject(i);
			String sowno = object2.optString("SOWNO");
			String borno = object2.optString("BORNO");
			String avgtime = object2.optString("AVGTIME");
			String desty = object2.optString("DESTY");
			String actve = object2.optString("ACTVE");
			String incnt = object2.optString("INCNT");
			String[] strings = { sowno, borno, avgtime, desty, actve, incnt };
			bodyList2.add(strings);
		}
		for (int i = 0; i < stringName2.length; i++) {
			headList2.add(stringName2[i]);
		}
		TableBaseDataBean bean2 = new TableBaseDataBean();
		bean2.bodyList = bodyList2;
		bean2.headList = headList2;

		// An empty DataList1 hides table 2 rather than showing headers with no rows.
		if (bodyList2 != null && bodyList2.size() >= 1) {
			table_2.setVisibility(View.VISIBLE);
			// Six widths in dp, one for each of the six headers; getWidth reads index column+1.
			int[] tableItemWidth2 = { 70, 70, 70, 70, 70, 70 };

			FamilyAdapter baseTableAdapter2 = new FamilyAdapter(atx, tableItemWidth2);
			table_2.setAdapter(baseTableAdapter2);
			baseTableAdapter2.addData(bean2);
		} else {
			table_2.setVisibility(View.GONE);
		}

		// 处理表格3的显示
		List<String[]> bodyList3 = new ArrayList<>();

		List<String> headList3 = new ArrayList<>();
		String[] stringName3 = { "耳号", "分娩背膘", "断奶背膘", "掉膘" };
		// Each DataList2 element becomes one row: SOWNO, FARROWBF, WEANBF, DIF.
		for (int i = 0; i < jsonArraytotal2.length(); i++) {
			JSONObject object2 = jsonArraytotal2.optJSONObject(i);
			String sowno = object2.optString("SOWNO");
			String farrowbf = object2.optString("FARROWBF");
			String weanbf = object2.optString("WEANBF");
			String dif = object2.optString("DIF");

			String[] strings = { sowno, farrowbf, weanbf, dif };
			bodyList3.add(strings);
		}
		for (int i = 0; i < stringName3.length; i++) {
			headList3.add(stringName3[i]);
		}
		TableBaseDataBean bean3 = new TableBaseDataBean();
		bean3.bodyList = bodyList3;
		bean3.headList = headList3;

		if (bodyList3 != null && bodyList3.size() >= 1) {
			table_3.setVisibility(View.VISIBLE);
			int[] tableItemWidth3 = { 70, 70, 70, 70 };

			FamilyAdapter baseTableAdapter3 = new FamilyAdapter(atx, tableItemWidth3);
			table_3.setAdapter(baseTableAdapter3);
			baseTableAdapter3.addData(bean3);
		} else {
			table_3.setVisibility(View.GONE);
		}

		// 处理表格4的显示
		List<String[]> bodyList4 = new ArrayList<>();

		List<String> headList4 = new ArrayList<>();
		String[] stringName4 = { "耳号", "胎龄", "品种", "怀孕时长" };
		// Each DataList3 element becomes one row: CFARM, VDEF2, CNAME, SPACETDAY.
		for (int i = 0; i < jsonArraytotal3.length(); i++) {
			JSONObject object2 = jsonArraytotal3.optJSONObject(i);
			String cfarm = object2.optString("CFARM");
			String vdef2 = object2.optString("VDEF2");
			String cname = object2.optString("CNAME");
			String spacetday = object2.optString("SPACETDAY");

			String[] strings = { cfarm, vdef2, cname, spacetday };
			bodyList4.add(strings);
		}
		for (int i = 0; i < stringName4.length; i++) {
			headList4.add(stringName4[i]);
		}
		TableBaseDataBean bean4 = new TableBaseDataBean();
		bean4.bodyList = bodyList4;
		bean4.headList = headList4;

		if (bodyList4 != null && bodyList4.size() >= 1) {
			table_4.setVisibility(View.VISIBLE);
			int[] tableItemWidth4 = { 70, 70, 70, 70 };

			FamilyAdapter baseTableAdapter4 = new FamilyAdapter(atx, tableItemWidth4);
			table_4.setAdapter(baseTableAdapter4);
			baseTableAdapter4.addData(bean4);
		} else {
			table_4.setVisibility(View.GONE);
		}
	}

	FamilyAdapter baseTableAdapter;
	/**
	 * On a failed request it closes the progress dialog and passes the error to HandleResponse to
	 * report.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError volleyError) {
			stopProgress();
			HandleResponse.handleErroResponse(volleyError, atx);

		}
	};


	/**
	 * Shared by the fill methods and initLineChart. Both lists are cleared on each fill, so a new
	 * search replaces the old series instead of adding to it.
	 */
	private List<PointValue> mPointValues1 = new ArrayList<PointValue>();
	private List<AxisValue> mAxisValues = new ArrayList<AxisValue>();

	/**
	 * 初始化LineChart的一些设置
	 */
	private void initLineChart() {
		Line line = new Line(mPointValues1).setColor(Color.parseColor("#ec6d71")).setCubic(false);
		// Labels each point's value with two decimal digits.
		LineChartValueFormatter chartValueFormatter = new SimpleLineChartValueFormatter(2);
		List<Line> lines = new ArrayList<Line>();
		line.setStrokeWidth(2);
		line.setFormatter(chartValueFormatter);
		line.setCubic(true);
		line.setHasLabels(true);
		line.setPointRadius(3);
		line.setHasLines(true);
		line.setHasPoints(true);
		lines.add(line);

		LineChartData data = new LineChartData();
		data.setValueLabelBackgroundEnabled(false);
		data.setValueLabelsTextColor(Color.parseColor("#666666"));
		data.setValueLabelTextSize(11);
		data.setLines(lines);
		data.setValueLabelTypeface(Typeface.DEFAULT);
		Axis axisX = new Axis();
		axisX.setHasTiltedLabels(true);
		axisX.setTextColor(Color.BLACK);
		axisX.setTextSize(12);
		axisX.setMaxLabelChars(4);
		axisX.setValues(mAxisValues);
		axisX.setTypeface(Typeface.DEFAULT);
		data.setAxisXBottom(axisX);
		Axis axisY = new Axis();
		axisY.setTextColor(Color.BLACK);
		axisY.setName("配种分娩率(%)");
		axisY.setTextSize(12);
		data.setAxisYLeft(axisY);
		layout_linechartview.setInteractive(true);
		layout_linechartview.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
		layout_linechartview.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
		layout_linechartview.setLineChartData(data);
		layout_linechartview.setVisibility(View.VISIBLE);
		// Starts from a copy of the full viewport. The y range is fixed at 0 to 100 to fit
		// percentages. The visible x window is then set from -2 to 4, so with twelve months points
		// 0 to 4 show first and the rest are reached by horizontal scrolling.
		Viewport v = new Viewport(layout_linechartview.getMaximumViewport());
		v.bottom = 0;
		v.top = 100;
		layout_linechartview.setMaximumViewport(v);
		// 初始可见的横向范围
		v.left=-2f;
		v.right=4f;
		layout_linechartview.setCurrentViewport(v);
	}
    private void getAxisLables(String[] xname){
       mAxisValues.clear();
       for (int i=0;i<xname.length;i++){
           // Label i sits at x = i, the same x that getAxisPoints gives value i, so each month's
           // label lines up with its point.
           mAxisValues.add(new AxisValue(i).setLabel(xname[i]));
       }

    }
	/**
	 * 获取要展示的数据点
	 */
	private void getAxisPoints(Float[]monthdata) {
		mPointValues1.clear();

		for (int i = 0; i < monthdata.length; i++) {
			mPointValues1.add(new PointValue(i,  monthdata[i]));

		}

	}

	public void setclick(View convertView, int row, int column) {
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = null;
				startActivity(intent);
			}

		});
	}

	/**
	 * Column widths in dp for table 1: index 0 is the fixed first column and indexes 1 to 3 are
	 * the scrolling columns.
	 */
	int[] tableItemWidth = { 70, 70, 70, 70 };

	/**
	 * Maps a TableBaseDataBean onto TableFixHeaders. Row -1 is the header row and column -1 is the
	 * fixed first column. Table column c reads index c+1 of headList and of each row array, so
	 * index 0 belongs to the fixed column.
	 */
	public class FamilyAdapter extends BaseTableAdapter {
		Context ctx;
		List<String[]> list = new ArrayList<>();
		List<String> headList = new ArrayList<>();
		private final float density;

		private int[] widths;

		public FamilyAdapter(Context ctx, int[] widths) {
			this.ctx = ctx;
			this.widths = widths;
			density = ctx.getResources().getDisplayMetrics().density;
		}

		public void addData(TableBaseDataBean item) {
			// Replaces the data instead of adding to it, then notifyDataSetChanged makes the table
			// redraw.
			list = null;
			list = item.bodyList;
			headList = item.headList;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			// A null body list gives zero rows.
			return list == null ? 0 : list.size();
		}

		@Override
		public int getColumnCount() {
			// The count leaves out the fixed first column, which the table reaches as column -1.
			// Example: four headers give scrolling columns 0 to 2.
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView, ViewGroup parent) {
			View view;
			// getItemViewType picks which of the four cell builders to use.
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
				// ctx is cast to Activity to get its inflater, so the adapter must be built with
				// an Activity.
				convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header_first, parent,
						false);
			}
			TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			textView.setText(headList.get(0));
			return convertView;
		}

		private View getHeader(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
			}
			TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			textView.setText(headList.get(column + 1));
			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
			}
			// Rows alternate between two backgrounds by row parity.
			convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
			TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			// For column -1 this reads index 0, the row's first value.
			textView.setText(getCell(row)[column + 1]);
			return convertView;
		}

		private View getBody(int row, int column, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table, parent, false);
			}
			convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
			TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			textView.setText(getCell(row)[column + 1]);
			return convertView;
		}

		private String[] getCell(int i) {
			return list.get(i);
		}

		@Override
		public int getWidth(int column) {
			// Example: with widths {70,70,70,70} and density 2, column -1 gets 140 px, column 2
			// gets 140 px, and column 3 is out of range and gets 0.
			return column + 1 < widths.length ? Math.round(widths[column + 1] * density) : 0;
		}

		@Override
		public int getHeight(int row) {
			// The header row is 30 dp and body rows are 38 dp, scaled to pixels; at density 1.5
			// that is 45 and 57 px.
			int height = row == -1 ? 30 : 38;
			return Math.round(height * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			final int itemViewType;
			// The four codes 0 to 3 match getViewTypeCount, so the table recycles each kind of
			// cell only into its own kind.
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
