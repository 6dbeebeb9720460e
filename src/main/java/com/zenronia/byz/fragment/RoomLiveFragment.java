/*
 * A fragment that loads a report for a date range and an optional pen, then shows it as three
 * tables and a line chart. initView binds the views, defaults the range to the first of the
 * current month through today, and runs search at once. search sends a two-element JSON array
 * (header, body) through Volley. searchRspListener checks the returned header and passes the
 * second element to handlerSearch, which fills the tables and the chart lists. The bean and
 * pigpens fields keep the last request and the third table's row keys, which setclick reads when a
 * first-column cell is tapped.
 */
package com.zenronia.byz.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.zenronia.byz.activity.Farrow_DerterminReportActivity;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.DateDialog;
import com.zenronia.byz.dialog.SelectPigpenDialog;
import com.zenronia.byz.model.FarrowAnaBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.WaterMark;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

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

/**
 * The fragment is its own click listener for the search button, both date pickers and the pen
 * selector.
 */
@SuppressLint("NewApi")
public class RoomLiveFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * ctx must be set before initView, because initView and the search it starts use ctx for the
	 * application object, toasts and the progress dialog.
	 */
	@Override  
	  public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,  
	            @Nullable Bundle savedInstanceState) {  
	        View view = inflater.inflate(R.layout.roomlive_report, container,  
	                false);  
	        ctx = this.getActivity();
	        initView(view);
	        return view;  
	  } 
	
	  /**
	   * Table 1 holds one row per pen with four month columns, table 2 one row per indicator, and
	   * table 3 one row per pen with a clickable first column.
	   */
	  TableFixHeaders table_1,table_2,table_3;
	  private ScrollView scroll_room;
	  private RelativeLayout startTime;
	  private RelativeLayout endTime;
	  private RelativeLayout et_pigpen;
		
		private TextView startTimeTextView;
		private TextView endTimeteTextView;
		
		 TextView et_mark,searchButton;
		 private TextView tv_pigpen;
		 
		 int totalCount;
		 final int MSG_SEARCH_SUCCESS = 1;
		 final int MSG_SEARCH_FAIL = 2;
		 Activity ctx;
	/**
	 * bean is created here because makeSearchRequestBody writes into it and setclick reads from it
	 * later, so it must exist before the first search.
	 */
	void initView(View view) {
		bean=new FarrowAnaBean();
	scroll_room = (ScrollView) view
			.findViewById(R.id.scroll_room);
	
	layout_linechartview = (LineChartView) view.findViewById(R.id.layout_linechartview);
	searchButton = (TextView) view.findViewById(R.id.tv_search);
	searchButton.setOnClickListener(this);
	
	
	startTime = (RelativeLayout) view.findViewById(R.id.et_start_date);
	endTime = (RelativeLayout) view.findViewById(R.id.et_end_date);
	
	startTimeTextView = (TextView) view.findViewById(R.id.tv_start_time);
	endTimeteTextView = (TextView) view.findViewById(R.id.tv_end_time);
	String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
	// The start date is "yyyy-MM-01", built from the year and month parts of today's timestamp.
	// For example "YYYY-MM-15" becomes "YYYY-MM-01".
	startTimeTextView.setText(curtime.split("-")[0]+"-"+curtime.split("-")[1]+"-01");//默认从本月1号开始
	endTimeteTextView.setText(curtime);
	startTime.setOnClickListener(this);
	endTime.setOnClickListener(this);
	table_1 = (TableFixHeaders) view.findViewById(R.id.table_1);
	table_2 = (TableFixHeaders) view.findViewById(R.id.table_2);
	table_3 = (TableFixHeaders) view.findViewById(R.id.table_3);
	
	
	et_pigpen = (RelativeLayout) view.findViewById(R.id.et_pigpen);
	et_pigpen.setOnClickListener(this);
	tv_pigpen = (TextView) view.findViewById(R.id.tv_pigpen);
	
	// The chart background is a watermark carrying the user name held by the application object.
	layout_linechartview.setBackground(
			new WaterMark(((MyApplication) ctx.getApplication()).getUserName()));
	
	// This first search makes the report load without a tap, using the default range and no pen.
	search();
	}
	ProgressDialog progressDialog;
	LineChartView layout_linechartview;
	/**
	 * The dialog is kept in a field so that either response listener can cancel it. Each call
	 * creates a new dialog.
	 */
	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "",
				getResources().getString(R.string.loading));
	}

	/**
	 * The null check covers the case where no dialog has been shown yet.
	 */
	private void stopProgress() {
		if (progressDialog!=null) {
			progressDialog.cancel();
			
		}
	}
	/**
	 * Shows a toast and returns false when NetworkUtil reports no connection. search calls it
	 * after checkDate.
	 */
	public boolean isOnLine() {
		boolean isOnLine=true;
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			isOnLine = false;
		}
		return isOnLine;
	}
	/**
	 * Removing the dashes turns "yyyy-MM-dd" into a yyyyMMdd number, whose numeric order matches
	 * date order. A start equal to the end passes; only a later start fails.
	 */
	public boolean checkDate(){
		boolean isLegal=true;
		 
	        if(Integer.parseInt(startTimeTextView.getText().toString().replace("-", ""))>Integer.parseInt(endTimeteTextView.getText().toString().replace("-", ""))){
	            ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
	            isLegal = false;
	        }
		return isLegal;
	}
	/**
	 * The request goes out only when both checks pass. Its body is read from the text fields at
	 * call time. The progress dialog shown here is stopped by whichever listener Volley calls.
	 */
	void search() {
		if(checkDate()&&isOnLine()){
			showProgress();
		NetRequestUtil.makeJSONArrayHttpRequest( "http://reports.example:9999/control//report/room_ilive",
				makeSearchRequestData(),
				searchRspListener, errorListener, ctx);}
	}

	/**
	 * The response is expected as [header, body]. Element 0 is mapped by Gson onto ResponceHeader,
	 * and element 1 is handed to handlerSearch.
	 */
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			
			if (response != null) {
				System.out.println("String str=" + response.toString());
				JSONArray jsonArray =null;
				JSONObject headJsonObject=null;
				
				try {
					// optJSONObject returns null rather than throwing when index 0 is missing or
					// not an object.
					jsonArray=new JSONArray(response.toString());
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
				
				 ResponceHeader rspHeader = (new Gson()).fromJson( headJsonObject.toString(),
				 ResponceHeader.class);
				 // Only when rspCode equals "0000" is the report area shown and the body rendered.
				 // Otherwise rspDesc is toasted and the area's visibility is left unchanged.
				 if(rspHeader.getRspCode().equals("0000")){
					 scroll_room.setVisibility(View.VISIBLE);
					 handlerSearch(jsonArray.optJSONObject((1)));
				 }else{
					 ToastUtil.showToast(ctx, rspHeader.getRspDesc());
				 }
				 
			}
		}

		
	};

	/**
	 * Hiding the report area after a failed request keeps the previous tables from being shown as
	 * if they were current.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			HandleResponse.handleErroResponse(error, ctx);
			scroll_room.setVisibility(View.GONE);
		}
	};

	

	@Override
	@SuppressLint("InlinedApi")
	public void onClick(View v) {
		// Dispatches on the id of the tapped view; ids not listed here do nothing.
		switch (v.getId()) {

		case R.id.tv_search:
			search();
			break;
		case R.id.et_start_date:
			// The picked date is written into the given TextView, and checkDate and
			// makeSearchRequestBody read it back on the next search.
			CalendarDialog.openTimeDialog(startTimeTextView,getActivity());
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView,getActivity());
			break;
		case R.id.et_pigpen:
	
			// The dialog gets tv_pigpen; when its text is not empty, makeSearchRequestBody reads
			// the pen key from its tag.
			new SelectPigpenDialog(ctx,R.style.myDialog,tv_pigpen);
		
			break;
		}
	}

	void showDialog(Dialog dialog) {
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		ctx.getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取屏幕解析度
		dialogWindow.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;
		lp.height = (int) (dm.heightPixels * 0.7); // 高度设置为屏幕的0.7
		lp.width = (int) (dm.widthPixels * 0.85); // 宽度设置为屏幕的0.85
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	/**
	 * The request mirrors the response shape: a JSON array of the header followed by the body.
	 */
	String makeSearchRequestData() {
		Collection<Object> arrayList = new ArrayList<Object>();
		arrayList.add(makeRequestHead());
		arrayList.add(makeSearchRequestBody());
		Gson gson = new Gson();
		return gson.toJson(arrayList);
	}

	/**
	 * Only imei is filled; every other header field is sent as an empty string.
	 */
	RequestHeader makeRequestHead() {
		RequestHeader header = new RequestHeader();
		String s = "";
		header.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
		header.reqCode = s;
		header.reqTime = s;
		header.tokenId = s;
		header.transactionId = s;
		return header;
	}
	FarrowAnaBean bean;
	/**
	 * The one bean field is overwritten on each search, so after a request it holds that request's
	 * dates and pen. setclick passes those values, not the current text fields, to the detail
	 * screen.
	 */
	FarrowAnaBean makeSearchRequestBody() {
		bean.PK_PIGFARM=((MyApplication) ctx.getApplication()).getPk_pigfarm();
		bean.END_DATE=endTimeteTextView.getText().toString().trim();
		bean.START_DATE=startTimeTextView.getText().toString().trim();
		// Empty pen text means no pen filter, sent as an empty PK_PIGPEN.
		if (! tv_pigpen.getText().toString().equals("")){
			bean.PK_PIGPEN= tv_pigpen.getTag().toString();
			
		}else{
			bean.PK_PIGPEN="";
		}
		return bean;
		
	}

	/**
	 * A null body gives a failure toast and hides the report. Otherwise Data1 feeds the chart,
	 * Data2 table 1, Data3 table 2 and Data4 table 3.
	 */
	void handlerSearch(JSONObject result) {
		if (result == null) {
			ToastUtil.showToast(ctx, "查询失败");
			scroll_room.setVisibility(View.GONE);
			return;
		}
		//取对象data
		JSONObject data = result.optJSONObject("data");
		//1、概貌
		JSONArray Data1 = data.optJSONArray("Data1");
		//2、分段儿月月存活率
		JSONArray Data2 = data.optJSONArray("Data2");
		//3、三期间隔
		JSONArray Data3 = data.optJSONArray("Data3");
		//4、存活率表格
		JSONArray Data4 = data.optJSONArray("Data4");
		
		JSONObject perWkObj = Data1.optJSONObject(0);
		//需要加载的数据
		List<String[]> bodyList = null;
		
		// Data2 is read as four inner arrays, one per month column. Row i takes CNAME from the
		// first array and LIVERATE at index i from each of the four, so all four must list the
		// pens in the same order and be at least as long as the first. With three pens, table 1
		// gets three rows of five cells.
		bodyList = new ArrayList<String[]>(); 
		JSONArray jsonArray2 = Data2.optJSONArray(0);
		JSONArray jsonArray3 = Data2.optJSONArray(1);
		JSONArray jsonArray4 = Data2.optJSONArray(2);
		JSONArray jsonArray5 = Data2.optJSONArray(3);
		for(int i=0;i<jsonArray2.length();i++){
			String CNAME = jsonArray2.optJSONObject(i).optString("CNAME");
			String LIVERATE1 = jsonArray2.optJSONObject(i).optString("LIVERATE")+"%";
			String LIVERATE2 = jsonArray3.optJSONObject(i).optString("LIVERATE")+"%";
			String LIVERATE3 = jsonArray4.optJSONObject(i).optString("LIVERATE")+"%";
			String LIVERATE4 = jsonArray5.optJSONObject(i).optString("LIVERATE")+"%";
			String[] str = new String[]{ CNAME,LIVERATE1,LIVERATE2,LIVERATE3,LIVERATE4};
			bodyList.add(str);
		}
		List<String> headList = new ArrayList<String>();
		headList.add("栏舍");
		// Headers are a fixed label followed by the MONTHS of each inner array's first object,
		// giving 1 + Data2.length() entries. The adapter shows headList.size() - 1 data columns.
		for(int i=0;i<Data2.length();i++){
			String MONTHS = Data2.optJSONArray(i).optJSONObject(0).optString("MONTHS");
			headList.add(MONTHS);
		}
		TableBaseDataBean t_1 = new TableBaseDataBean(); 
		t_1.bodyList = bodyList;
		t_1.headList = headList;
		// An empty body hides the table. Otherwise a new adapter is built on each search, sized by
		// tableItemWidth.
		if (bodyList==null || bodyList.size()<1) {
			table_1.setVisibility(View.GONE);
		}else{
			table_1.setVisibility(View.VISIBLE);
			baseTableAdapter = new FamilyAdapter(ctx, tableItemWidth);
			table_1.setAdapter(baseTableAdapter);
			baseTableAdapter.addData(t_1);;
		}
		
		
		/*主要指标分析*/
		String [] headNames = new String[]{"存活率","平均断奶时间","断奶均重"};
		String [] jsonNames = new String[]{"LIVERATE","TIMESPACE","AVGWEIGHT"};
		bodyList = new ArrayList<String[]>(); 
		headList = new ArrayList<String>();
		JSONArray mainArray = null;
		for (int i = 0; i < headNames.length; i++) {
			
			// Table 2 is transposed: each row is one indicator, and each column is one Data3
			// entry. With two Data3 entries, there are three rows of three cells. Only the first
			// indicator gets a "%" suffix.
			String [] strarray = new String[1+Data3.length()];
			strarray[0] = headNames[i];
			mainArray= Data3;
			for (int j = 0; j < mainArray.length(); j++) {
				if (i==0) {//取存活率
					strarray[j+1] = mainArray.optJSONObject(j).optString(jsonNames[i])+"%";
				}else{
					strarray[j+1] = mainArray.optJSONObject(j).optString(jsonNames[i]);
				}
			}
			bodyList.add(strarray);
		}
		// mainArray still points at Data3 here, so the headers are Data3's MONTHS values in the
		// same order as the row cells.
		headList.add("项目");
		for(int i=0;i<mainArray.length();i++){
			String MONTHS = mainArray.optJSONObject(i).optString("MONTHS");
			headList.add(MONTHS);
		}
		TableBaseDataBean tableDataBean2 = new TableBaseDataBean(); 
		tableDataBean2.bodyList = bodyList;
		tableDataBean2.headList = headList;
		if (bodyList==null || bodyList.size()<1) {
			table_2.setVisibility(View.GONE);
		}else{
			table_2.setVisibility(View.VISIBLE);
			baseTableAdapter2 = new FamilyAdapter(ctx, tableItemWidth2);
			table_2.setAdapter(baseTableAdapter2);
			baseTableAdapter2.addData(tableDataBean2);
		}
		/**
		 * 存活情况分析
		 */
		pigpens.clear();
		String [] header = new String[]{"舍栏","存活率","平均断奶时间","断奶均重"};
		bodyList = new ArrayList<String[]>(); 
		headList = new ArrayList<String>();
		mainArray = Data4;
		// pigpens was cleared above and is refilled in the same order as bodyList, so index row
		// names the same pen in both. setclick relies on this.
		for (int j = 0; j < mainArray.length(); j++) {
			JSONObject object = mainArray.optJSONObject(j);
			String CNAME = object.optString("CNAME");
			String LIVERATE = object.optString("LIVERATE")+"%";
			String TIMESPACE = object.optString("TIMESPACE");
			String WEANWEIGHT = object.optString("WEANWEIGHT");
			pigpens.add(object.optString("PK_PIGPEN"));
			String[] strarray = new String[]{CNAME,LIVERATE,TIMESPACE,WEANWEIGHT};
			
			bodyList.add(strarray);
		}
		// Table 3 has fixed headers. The first labels the clickable column and the other three
		// match the three value cells.
		for (int i = 0; i < header.length; i++) {
			headList.add(header[i]);
		}
		
		
		TableBaseDataBean tableDataBean3 = new TableBaseDataBean(); 
		tableDataBean3.bodyList = bodyList;
		tableDataBean3.headList = headList;
		if (bodyList==null || bodyList.size()<1) {
			table_3.setVisibility(View.GONE);
		}else{
			table_3.setVisibility(View.VISIBLE);
			// FamilyAdapter1 is used here because it underlines the first-column cells and makes
			// them clickable.
			baseTableAdapter3 = new FamilyAdapter1(ctx, tableItemWidth3);
			table_3.setAdapter(baseTableAdapter3);
			baseTableAdapter3.addData(tableDataBean3);
		}
		/**
		 * 图形初始化
		 */
		linemax=0;
		String[] dates = new String[Data1.length()];
		Float[] score = new Float[Data1.length()];
		// Each Data1 entry becomes one chart point: x is its index, the label is MONTHS, and y is
		// LIVERATE as a float. linemax keeps the largest integer part; rates of 85.5 and 92.3 give
		// 92.
		for (int i = 0; i < Data1.length(); i++) {

			JSONObject perWeek =  Data1.optJSONObject(i);
			Float ILIVEline = Float.parseFloat(String.valueOf(perWeek.optDouble("LIVERATE")));
			String MONTHS = perWeek.optString("MONTHS");
			dates[i] = MONTHS;
			score[i] = ILIVEline;
			 if(linemax<perWeek.optInt("LIVERATE"))
				 linemax=perWeek.optInt("LIVERATE");
		}
		
		// Both helpers refill the shared point and label lists, which initLineChart reads, so they
		// must run first.
		getAxisLables(dates);
		getAxisPoints(score);

		initLineChart();//初始化	
	}
	
	FamilyAdapter baseTableAdapter ,baseTableAdapter2;
	FamilyAdapter1 baseTableAdapter3 ;

	/**
	 * Widths are in dp and scaled by density in getWidth. Entry 0 is for the fixed first column,
	 * and each later entry is for one data column.
	 */
	int[] tableItemWidth = new int[] { 60, 60, 60, 60, 60 };
	int[] tableItemWidth2 = new int[] { 70, 60, 60, 60, 60 };
	int[] tableItemWidth3 = new int[] { 70, 60, 60, 60};
	
	
	/**
	 * TableFixHeaders asks for row -1 for the header row and column -1 for the first column. Data
	 * column c maps to array index c + 1 in both the row array and headList.
	 */
	public class FamilyAdapter extends BaseTableAdapter {

		List<String[]> list = new ArrayList<String[]>();
		List<String> headList =new ArrayList<String>();
		Context ctx;

		private final float density;

		private int[] widths;
		public FamilyAdapter(Context context, int[] widths) {
			super();
			this.ctx = context;
			this.widths = widths;
			density = context.getResources().getDisplayMetrics().density;
		}

		/**
		 * The bean's lists are taken as they are and the table is told to redraw.
		 */
		public void addData(TableBaseDataBean tableBaseData) {
			list=null;
			list = tableBaseData.bodyList;
			headList = tableBaseData.headList;
		
			this.notifyDataSetChanged();

		}

		@Override
		public int getRowCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public int getColumnCount() {
			// The first header entry labels the fixed first column, so it is not counted as a data
			// column.
			return headList.size()-1;
		}

		@Override
		public View getView(int row, int column, View convertView,
				ViewGroup parent) {
			final View view;
			// Each view type comes with its own layout, so recycled views are only reused for
			// cells of the same type.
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

				convertView = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table_first, parent, false);

			}
			// Alternating backgrounds come from row parity: even rows use color1 and odd rows
			// color2.
			convertView.setBackgroundResource(row%2==0?R.drawable.bg_table_color1:R.drawable.bg_table_color2);
			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(getCell(row)[column + 1]);

			return convertView;
		}

		
		private View getBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {

				convertView = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table, parent, false);
			}
			convertView.setBackgroundResource(row%2==0?R.drawable.bg_table_color1:R.drawable.bg_table_color2);
			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(getCell(row)[column + 1]);
			return convertView;

		}

		private String[] getCell(int row) {
			return list.get(row);
		}

		@Override
		public int getWidth(int column) {
		
			// The index is capped at the last entry, so extra columns reuse the last width. Column
			// 5 with five widths gives min(6, 4) = 4, which is 60 dp.
			return Math.round(widths[Math.min(column + 1, widths.length - 1)] * density);
		}

		@Override
		public int getHeight(int row) {
			// The header row is 30 dp and body rows are 38 dp, converted to pixels with the screen
			// density.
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
				itemViewType = 2;// 第一列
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
	
	
	
	
/**
 * Works like FamilyAdapter, except that first-column cells are styled and clickable, and columns
 * without a width entry get zero width.
 */
public class FamilyAdapter1 extends BaseTableAdapter {

		List<String[]> list = new ArrayList<String[]>();
		List<String> headList =new ArrayList<String>();
		Context ctx;

		private final float density;

		private int[] widths;
		public FamilyAdapter1(Context context, int[] widths) {
			super();
			this.ctx = context;
			this.widths = widths;
			density = context.getResources().getDisplayMetrics().density;
		}

		public void addData(TableBaseDataBean tableBaseData) {
			list=null;
			list = tableBaseData.bodyList;
			headList = tableBaseData.headList;
		
			this.notifyDataSetChanged();

		}

		@Override
		public int getRowCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public int getColumnCount() {
			return headList.size()-1;
		}

		@Override
		public View getView(int row, int column, View convertView,
				ViewGroup parent) {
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

		private View getFirstHeader(int row, int column, View convertView,
				ViewGroup parent) {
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

				convertView = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table_first, parent, false);

			}
			convertView.setBackgroundResource(row%2==0?R.drawable.bg_table_color1:R.drawable.bg_table_color2);
			// getFirstBody is only reached with column -1, so every first-column cell is
			// underlined, made bold and wired to setclick.
			if(column==-1){
				
			  ((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			  Typeface font=Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD);
			  ((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setTypeface(font);
				// The listener is set again on every bind, so a recycled view always captures the
				// row it is currently showing.
				setclick(convertView, row, column);
			}
			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(getCell(row)[column + 1]);

			return convertView;
		}

		
		private View getBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {

				convertView = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table, parent, false);
			}
			convertView.setBackgroundResource(row%2==0?R.drawable.bg_table_color1:R.drawable.bg_table_color2);
			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(getCell(row)[column + 1]);
			return convertView;

		}

		private String[] getCell(int row) {
			return list.get(row);
		}

		@Override
		public int getWidth(int column) {
		
			// Columns past the widths array get width 0. With four widths, column 3 maps to index
			// 4 and returns 0.
			return (column+1)< widths.length ? Math.round(widths[column+1] * density) : 0;
		}

		@Override
		public int getHeight(int row) {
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
				itemViewType = 2;// 第一列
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

	DateDialog datedialog = new DateDialog();
	List<String> countList;
	/**
	 * Holds the PK_PIGPEN of each table 3 row, in row order. It is rebuilt on every successful
	 * search.
	 */
	List<String> pigpens = new ArrayList<String>();
	/**
	 * The chart data lists are filled by getAxisPoints and getAxisLables and read by
	 * initLineChart.
	 */
	private List<PointValue> mPointValues1 = new ArrayList<PointValue>();
	private List<AxisValue> mAxisValues = new ArrayList<AxisValue>();
	
	/**
	 * Builds one line from mPointValues1, with x-axis labels from mAxisValues. The formatter
	 * prints point labels with two decimal digits.
	 */
	private void initLineChart() {//初始化

		Line line = new Line(mPointValues1).setColor(Color.parseColor("#ec6d71")).setCubic(false);  
        LineChartValueFormatter chartValueFormatter = new SimpleLineChartValueFormatter(2);
        List<Line> lines = new ArrayList<Line>();  
        line.setStrokeWidth(2);
        line.setFormatter(chartValueFormatter);
        // The later setCubic call decides the curve style, so the line is drawn smoothed.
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
        //坐标轴
        Axis axisX = new Axis();  
        //X轴是下面
        axisX.setHasTiltedLabels(true);  
        axisX.setTextColor(Color.BLACK);  
        //设置字体大小
        axisX.setTextSize(12);  
        // X-axis labels are tilted and limited to four characters of width.
        axisX.setMaxLabelChars(4);
        axisX.setValues(mAxisValues);  
        axisX.setTypeface(Typeface.DEFAULT);
        data.setAxisXBottom(axisX);  
  
        Axis axisY = new Axis();  
        axisY.setTextColor(Color.BLACK);  
        axisY.setTextSize(12);
 	
        data.setAxisYLeft(axisY);

        layout_linechartview.setInteractive(true);
        layout_linechartview.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        layout_linechartview.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        layout_linechartview.setLineChartData(data);  
        layout_linechartview.setVisibility(View.VISIBLE);
        
        // The y range runs from 0 to linemax plus 20%, rounded; linemax 92 gives 92 + round(18.4)
        // = 110. The current view then shows x from -2 to 4, and the chart scrolls horizontally to
        // reach later points.
        Viewport v = new Viewport(layout_linechartview.getMaximumViewport());
        v.bottom=0;
        v.top=linemax+Math.round(linemax*0.2);
        layout_linechartview.setMaximumViewport(v);
        v.left=-2;
        v.right=4;
        layout_linechartview.setCurrentViewport(v);
	}
	/**
	 * handlerSearch sets this to 0 before the loop that raises it.
	 */
	Integer linemax;//line最大数，用于y定位
	/**
	 * Label i is attached to x value i, the same x as point i.
	 */
	private void getAxisLables(String[] x_lable){//获取x轴数据
        mAxisValues.clear();

        for (int i = 0; i < x_lable.length; i++) {  
            mAxisValues.add(new AxisValue(i).setLabel(x_lable[i]));  
        } 
	}

    /**
     * Point i sits at (i, score[i]), so points and labels stay aligned by index.
     */
    private void getAxisPoints(Float[] score) {  //获取y轴数据

       mPointValues1.clear();
        for (int i = 0; i < score.length; i++) { 
            mPointValues1.add(new PointValue(i, score[i]));  
        } 
   }
    /**
     * A tap opens the detail activity with the last request's dates from bean, the pen key at this
     * row in pigpens and the cell's displayed name.
     */
    public void setclick(final View convertView,final int row,final int column){
    	//查看明细
    	convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		 		String pigpenname = ((TextView) convertView.findViewById(android.R.id.text1)).getText().toString();
			     Intent intent = new Intent(ctx,
			    		 Farrow_DerterminReportActivity.class);
				 		intent.putExtra("START_DATE",
			    		 bean.START_DATE);
				 		intent.putExtra("END_DATE",
			    		 bean.END_DATE);
				 		
					intent.putExtra("PK_PIGPEN", 
							pigpens.get(row));
					intent.putExtra("PIGPENNAME", 
							pigpenname);
					startActivity(intent);
				
			}
		});
    }
}
