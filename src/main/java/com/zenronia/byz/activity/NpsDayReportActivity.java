/*
 * Shows a non-production-day report for the current farm over a chosen month range as a per-type
 * table, a one-row table of a per-month figure and a line chart. initView sets default dates and
 * runs search at once. search checks the range and the network, then posts a header/body JSON
 * array through Volley, and the success listener checks the response code before handlerSearch
 * parses the payload. handlerSearch builds the data for two FamilyAdapter instances and fills the
 * shared point and axis lists, which must be filled before initLineChart reads them. The inner
 * adapter maps the table library's -1 header row and column onto the first entry of each row and
 * header list.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.DateDialog;
import com.zenronia.byz.model.PlanManageBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.text.DecimalFormat;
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
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class NpsDayReportActivity extends FragmentActivity implements View.OnClickListener{
	
	List<String> countList;
	/**
	 * Rebuilt from the fixed labels in handlerSearch on each successful search, then handed to the
	 * first table's adapter.
	 */
	List<String> headList;//表头
	TextView et_mark,searchButton; 
	ProgressDialog progressDialog;
	private RelativeLayout endTime,startTime;
	private TextView startTimeTextView,endTimeteTextView;
	LineChartView layout_linechartview; 
	TableFixHeaders tableFixHeaders,table_parit; 
	FamilyAdapter baseTableAdapter,baseTableAdapter2;
	/**
	 * One bean is reused for every search, and makeSearchRequestBody overwrites its farm key and
	 * both dates before each request.
	 */
	PlanManageBean bean;
	int totalCount;
	final int MSG_SEARCH_SUCCESS = 1 ;
	final int MSG_SEARCH_FAIL = 2 ;
	
	 /**
	  * Column widths in dp for the per-type table: one entry per header label, with index 0 used
	  * by the frozen first column (see getWidth).
	  */
	 int[] tableItemWidth = {60,60,60,60,60};
	 /**
	  * Widths for the monthly table. Index 0 is the row-label column, and months beyond the fifth
	  * reuse the last entry, so any number of months still gets 60 dp each.
	  */
	 int[] tableItemWidth2 = {70,60,60,60,60,60};
	  
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nspd_report);
		UtilsStyle.setTranslateStatusBar(this);
		// initView ends with a search, so the report loads with the default range without a tap.
		initView();
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		// The page name passed here must match the one in onResume so the statistics service pairs
		// the start and end of each visit.
		StatService.onPageEnd(this, "非生产天数");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "非生产天数");
	}
	
	void initView(){
		bean = new PlanManageBean();
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("非生产天数表"); 
		layout_linechartview = (LineChartView)findViewById(R.id.layout_linechartview); 

		searchButton = (TextView)this.findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		startTime = (RelativeLayout) this.findViewById(R.id.et_start_date);
		endTime = (RelativeLayout) this.findViewById(R.id.et_end_date);
		startTimeTextView = (TextView) this.findViewById(R.id.tv_start_time);
		endTimeteTextView = (TextView) this.findViewById(R.id.tv_end_time);
		// Start defaults to January of the current year (the year part of the yyyy-MM stamp plus
		// "-01") and end to the current month.
		String curtime = DateFormat.getTimeStamp("yyyy-MM");
		startTimeTextView.setText(curtime.split("-")[0] + "-01");
		endTimeteTextView.setText(curtime);
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		ImageButton backButton = (ImageButton) this.findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) this.findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		// The home button is hidden, though onClick still handles its id.
		homeButton.setVisibility(View.GONE);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		table_parit = (TableFixHeaders) findViewById(R.id.table_parit); 
		search();	
	} 
	
	private void showProgress() {
		// Each call creates a new dialog and keeps its reference, so stopProgress cancels the most
		// recent one.
		progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));
	}
	private void stopProgress() {
		if(progressDialog!=null){
			progressDialog.cancel();
		}
    }
	String getStartTime(){
		return startTimeTextView.getText().toString().trim();
	}
	String getEndTime() {
		return endTimeteTextView.getText().toString().trim();
	}
	public boolean isOnLine() {
		// Both months are compared as integers after the dash is removed, so year Y month 12
		// becomes Y*100+12 and orders correctly before month 01 of Y+1 while both stay yyyy-MM
		// with two-digit months. Equal months pass, and text that is not numeric throws
		// NumberFormatException.
		if(Integer.parseInt(getEndTime().replace("-", ""))< Integer.parseInt(getStartTime().replace("-", ""))){
			ToastUtil.showToast(this, "结束年月不能小于开始年月");
		}else{
			if (!NetworkUtil.checkNetConn(this)) {
				ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}
		// Reached only when the end month precedes the start month, after its toast.
		return false;
	}
	void search() {
		// Both failure paths in isOnLine have already shown a toast, so this returns without
		// showing the dialog.
		if (!isOnLine()) {
			return;
		}
		showProgress();
		// The body is a JSON array of header then search bean. The response must be an array whose
		// element 0 is a response header and element 1 the payload.
		NetRequestUtil.makeJSONArrayHttpRequest("http://report-server.example:9999/control//report/npsday_report", makeSearchRequestData(), searchRspListener, errorListener, this);
	}
	public void back(View view) { 
		finish();
	} 
	@SuppressLint("InlinedApi")
	@Override
    public void onClick(View v) {
		Intent intent;
    	switch (v.getId()) {
		case R.id.tv_search:
			search();
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.et_start_date:
			// getStartTime and getEndTime read back whatever text these views show, so the picked
			// value must stay in yyyy-MM form for isOnLine's integer comparison.
			datedialog.openTimeDialog2(startTimeTextView, this);
			break;
		case R.id.et_end_date:
			datedialog.openTimeDialog2(endTimeteTextView, this);
			break;
		case R.id.ib_home:
			 intent = new Intent(this,MainActivity.class);
			 startActivity(intent);
			 finish();
			break;

		default:
			break;
		}
    }
	String makeSearchRequestData() {
		// Order matters: the server side reads the header first and the body second, and Gson
		// serializes the collection as a two-element JSON array.
		Collection<Object> collection = new ArrayList<Object>();
		collection.add(makeRequestHead());
		collection.add(makeSearchRequestBody());
		return new Gson().toJson(collection);
	}
	RequestHeader makeRequestHead(){
		RequestHeader header = new RequestHeader();
		header.imei = (((MyApplication) getApplicationContext()).getImei());
		// Only the device id is filled; the other header fields go out as empty strings.
		header.reqCode = "";
		header.reqTime ="";
		header.tokenId = "";
		header.transactionId = "";
		return header;
	}
	PlanManageBean makeSearchRequestBody(){
		// The farm key comes from the application object at request time, and the dates are the
		// trimmed texts of the two date views.
		bean.PK_PIGFARM =(((MyApplication) getApplication())).getPk_pigfarm() ;
		bean.START_DATE = getStartTime();
		bean.END_DATE = getEndTime();
		return bean;
	}
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			// A null response only closes the dialog and shows nothing.
			if (response != null) {
				System.out.println("String str=" + response.toString());
				JSONArray jsonArray = null;
				JSONObject headJsonObject = null;
				try {
					jsonArray = new JSONArray(response.toString());
					headJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e) {  
					e.printStackTrace();
				}
				Gson gson = new Gson();
				ResponceHeader header = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
				// Only code "0000" passes element 1 on to handlerSearch; any other code shows the
				// server's description as a toast.
				if (header.getRspCode().equals("0000")) {
					handlerSearch(jsonArray.optJSONObject(1));
				} else {
					ToastUtil.showToast(NpsDayReportActivity.this, header.getRspDesc());
				}
			}
		}
	};
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// Failures also close the progress dialog first, then the shared Volley helper reports
			// the error.
			stopProgress();
			HandleResponse.handleErroResponse(error,NpsDayReportActivity.this); 
		}
	};
	/**
	 * Expects the payload to hold a "data" object whose "tableDatas" and "monthlist" fields are
	 * JSON array strings. A JSONException stops processing where it occurs, leaving the later
	 * views as they were, and only prints the trace.
	 */
	void handlerSearch(JSONObject result) {
		if (result == null) {
			ToastUtil.showToast(this, "查询失败");
			return;
		}
		try {
			JSONObject jsonObject = result.optJSONObject("data");
			JSONArray jsonArray = new JSONArray(jsonObject.optString("tableDatas"));
			JSONArray linechartarray = new JSONArray(jsonObject.optString("monthlist"));
			new TypeToken<PlanManageBean>() {}.getType();
			String[] stringName1 = {"类型", "母猪头数","总浪费天数", "影响天数", "占比"};
			List<String[]> bodyList = new ArrayList<String[]>();
			//计算总浪费天数
			Integer TOTALLOSEDAY = 0;
			// First pass sums LOSEDAY over all rows so the second pass can compute each row's
			// share; for example, rows of 30 and 10 give a total of 40.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonArray2 = jsonArray.optJSONObject(i);
				Integer LOSEDAY= Integer.parseInt(jsonArray2.optString("LOSEDAY"));
				TOTALLOSEDAY = TOTALLOSEDAY + LOSEDAY;
				
			}
			DecimalFormat df =   new DecimalFormat("0.00");//格式化,保留2位小数   
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonArray2 = jsonArray.optJSONObject(i);
				String TYPENAME = jsonArray2.optString("TYPENAME");
				String PIGTOTAL = jsonArray2.optString("PIGTOTAL");
				String LOSEDAY = jsonArray2.optString("LOSEDAY");
				String TOTALPIG = jsonArray2.optString("TOTALPIG");
				//计算占比
				String pfl="";
				String factorDays="";
				// Rows with zero or negative LOSEDAY get "0%" and "0" directly, which also keeps
				// the all-zero case from dividing by a zero total.
				if(Integer.parseInt(LOSEDAY)<=0){
					pfl = "0%";
					factorDays = "0";
				}else {
					// Share = LOSEDAY / total * 100 to two decimals (30 of 40 gives "75.00%"), and
					// the per-pig figure divides LOSEDAY by TOTALPIG, not PIGTOTAL (30 over 12
					// gives "2.50").
					Double value = Double.valueOf(LOSEDAY)/Double.valueOf(TOTALLOSEDAY);
					pfl = df.format(value*100) + "%"; 
					Double value2 = Double.valueOf(LOSEDAY)/Double.valueOf(TOTALPIG);
					factorDays = df.format(value2);
				}
				
				// Cell order must match the label order in stringName1, because the adapter pairs
				// header index and cell index one to one.
				String[] item = { TYPENAME,PIGTOTAL,LOSEDAY,factorDays,pfl};
				bodyList.add(item);
			} 
			headList = new ArrayList<String>();
			for (int i = 0; i < stringName1.length; i++) {
				headList.add(stringName1[i]);
			} 
			TableBaseDataBean data = new TableBaseDataBean();
			data.bodyList = bodyList;
			data.headList = headList;
			// bodyList is never null here, so this hides the table only when the server returned
			// no rows.
			if(bodyList == null || bodyList.size()<1){
				tableFixHeaders.setVisibility(View.GONE);
			}else {
				tableFixHeaders.setVisibility(View.VISIBLE);
				// A fresh adapter is set on each search instead of reusing the old one.
				baseTableAdapter =  new  FamilyAdapter(this,tableItemWidth); 
				tableFixHeaders.setAdapter(baseTableAdapter);
				baseTableAdapter.addData(data);
			}
			
			List<String[]> bodyList1 = new ArrayList<String[]>();
			List<String> headList1 = new ArrayList<String>();
			// Element 0 is the row label shown in the frozen column, and element i+1 lines up with
			// month header i+1 in headList1, whose element 0 is the corner label.
			String[] table1s = new String[linechartarray.length()+1]; 
			table1s[0] = "预期年胎次";
			headList1.add("月份");
			String[] xname = new String[linechartarray.length()];
			Float[] monthdata = new Float[linechartarray.length()];
			for (int i = 0; i < linechartarray.length(); i++) {
				JSONObject jsonArray2 = linechartarray.optJSONObject(i);
				Float LOSEDAY = Float.valueOf(jsonArray2.optString("LOSEDAY")) ;
				String MONTHS = jsonArray2.optString("MONTHS"); 
				xname[i] = MONTHS;
				monthdata[i] = LOSEDAY;
				headList1.add(MONTHS);
				// Computed in float arithmetic and formatted to two decimals; for example, LOSEDAY
				// 26 gives (365-26)/139 = 2.4388…, shown as "2.44".
				table1s[i+1] = df.format((365-LOSEDAY)/139);
			}
			
			// The chart stays hidden while it is rebuilt; initLineChart makes it visible again, so
			// it remains hidden if an earlier step throws.
			layout_linechartview.setVisibility(View.GONE);
			TableBaseDataBean data1 = new TableBaseDataBean();
			bodyList1.add(table1s);
			data1.bodyList = bodyList1;
			data1.headList = headList1;
			baseTableAdapter2 =  new  FamilyAdapter(this,tableItemWidth2); 
			table_parit.setAdapter(baseTableAdapter2);
			baseTableAdapter2.addData(data1);
			// Both helpers must run before initLineChart, which reads the lists they fill.
			getAxisLables(xname);
			getAxisPoints(monthdata);
			initLineChart();
			
		} catch (JSONException e1) { 
			e1.printStackTrace();
		}
	}
    /**
     * Points for every month except the last; mPointValues2 holds a flat line at the last month's
     * value across all months.
     */
    private List<PointValue> mPointValues1 = new ArrayList<PointValue>();
    private List<PointValue> mPointValues2 = new ArrayList<PointValue>();
    private   List<AxisValue> mAxisValues = new ArrayList<AxisValue>(); 
    
	private void initLineChart(){
        // The setCubic(false) here is overridden by the later setCubic(true), so the line is drawn
        // smoothed.
        Line line = new Line(mPointValues1).setColor(Color.parseColor("#ec6d71")).setCubic(false);//折线的颜色
        // Labels each point's value with two decimal digits, and both lines share this formatter.
        LineChartValueFormatter chartValueFormatter = new SimpleLineChartValueFormatter(2);
        List<Line> lines = new ArrayList<Line>();
        line.setStrokeWidth(2);
        line.setFormatter(chartValueFormatter);
        line.setCubic(true);//曲线是否平滑
        line.setHasLabels(true);//曲线的数据坐标是否加上备注
        line.setPointRadius(3);
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示（每个数据点都是个大的圆点）
        lines.add(line); 
        
        Line line1 = new Line(mPointValues2).setColor(Color.parseColor("#1f95f9")).setCubic(false);
        line1.setStrokeWidth(3);
        line1.setCubic(true);//曲线是否平滑
        line1.setHasLabels(true);//曲线的数据坐标是否加上备注
        // Radius 0 with points enabled draws the reference line's dots at zero size, so only its
        // line and labels show.
        line1.setPointRadius(0);
        line1.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line1.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示（每个数据点都是个大的圆点）
        line1.setFormatter(chartValueFormatter);
        lines.add(line1); 
        LineChartData data = new LineChartData();
        data.setValueLabelBackgroundEnabled(false);//是否给每个坐标上的数字设置背景颜色
        data.setValueLabelsTextColor(Color.parseColor("#666666"));
        data.setValueLabelTextSize(11);//设置坐标上数字的大小
        data.setLines(lines);
        data.setValueLabelTypeface(Typeface.DEFAULT); 
        Axis axisx = new Axis(); //x轴
        axisx.setHasTiltedLabels(true);
        axisx.setTextColor(Color.BLACK);  //设置字体颜色  
        axisx.setTextSize(12);//设置字体大小
        axisx.setMaxLabelChars(4); //数值坐标旁边最多显示的字符数 
        axisx.setValues(mAxisValues);  //填充X轴的坐标名称 
        axisx.setTypeface(Typeface.DEFAULT);
        data.setAxisXBottom(axisx); //x 轴在底部
        
        Axis axisy = new Axis();  //y轴
        axisy.setTextColor(Color.BLACK);  //设置字体颜色  
        axisy.setName("非生产天数");  //轴名 
        axisy.setTextSize(12);//设置字体大小
        data.setAxisYLeft(axisy);  //y轴设置在左边
        
      //设置行为属性，支持缩放、滑动以及平移
        layout_linechartview.setInteractive(true);
        layout_linechartview.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        // Lets the chart take horizontal drags inside a scrolling parent once it is zoomed.
        layout_linechartview.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL); 
        layout_linechartview.setLineChartData(data);
        layout_linechartview.setVisibility(View.VISIBLE);
	}
	
	 //X轴上的点表示
    private void getAxisLables(String[] xname){
    	// Cleared each search so labels don't pile up, and label i sits at x = i, matching the
    	// point indices.
    	mAxisValues.clear();
    	for (int i = 0; i < xname.length; i++) {
    		mAxisValues.add(new AxisValue(i).setLabel(xname[i])); 
		} 
	 }
	//图标上点表示
	 private void getAxisPoints(Float[] monthdata){
		 mPointValues1.clear();
		 mPointValues2.clear();
		 for (int i = 0; i < monthdata.length; i++) {
			 // With monthly values {5, 8, 6}, the reference line gets (0,6),(1,6),(2,6) and the
			 // main line gets (0,5),(1,8). One month leaves the main line empty, and zero months
			 // leave both empty.
			 mPointValues2.add(new PointValue(i, monthdata[monthdata.length-1])); 
			 if(i!=monthdata.length-1){
				 mPointValues1.add(new PointValue(i, monthdata[i])); 
			 }
	       
		}
	 }
	 //表格设置点击事件
	 public void setclick(View convertView,final int row,final int column){
	 	convertView.setOnClickListener(new View.OnClickListener() {
					@Override 
					public void onClick(View v) { 
						Intent intent = null;startActivity(intent); 	  
					} 
				});
	 }
	/**
	 * Each body row is a String[] whose element 0 fills the frozen first column. The table asks
	 * for row -1 and column -1 as headers, so every cell lookup uses index column+1.
	 */
	public class FamilyAdapter extends BaseTableAdapter {
		List<String[]> list = new ArrayList<String[]>();
		List<String> headList = new ArrayList<String>();
		Context ctx;
		private int[] widths ;     
        private final float density;	        
	   public FamilyAdapter(Context c,int[] widths){
			super();
			this.ctx = c; 
			this.widths = widths;
			 density = c.getResources().getDisplayMetrics().density;  
		}
	   public void addData(TableBaseDataBean map){ 
		  // The whole row list and header list are replaced, and notifyDataSetChanged makes the
		  // table request its cells again.
		  list = null;
		  list = map.bodyList;
		  headList = map.headList;
		   notifyDataSetChanged();
       }
		@Override
		public int getRowCount() {
			return list != null ? list.size() : 0;
		}
		@Override
		public int getColumnCount() { 
			// The first header belongs to the frozen column at index -1, so 5 labels give 4
			// scrolling columns.
			return headList.size()-1;
		}
		@Override
		public View getView(int row, int column, View convertView, ViewGroup parent) {
			final int itemViewType = getItemViewType(row, column); 
			switch (itemViewType) {
			 case 0:
			     return getFirstHeader(row, column, convertView, parent);
			 case 1:
			     return  getHeader(row, column, convertView, parent);
			 case 2:
			     return  getFirstBody(row, column, convertView, parent);
			 case 3:
			     return  getBody(row, column, convertView, parent);
			 default:
			     // Cannot be reached while getItemViewType returns only 0 to 3.
			     throw new RuntimeException("wtf?");
			    }
			
		}
		private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
		        final TextView textView;  
		        if (convertView == null) {
		            convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);   
		        }
		        textView = (TextView) convertView.findViewById(android.R.id.text1); 
		        // The corner cell always shows the first header label.
		        textView.setText(headList.get(0));
		        return convertView;
		}
		private View getHeader(int row, int column, View convertView, ViewGroup parent) { 
		        final TextView textView;  
		        if (convertView == null) {
		            convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
		        }
		        textView = (TextView) convertView.findViewById(android.R.id.text1);
		        textView.setText(headList.get(column+1));
		        return convertView;
		}
		private View getFirstBody(int row, int column, View convertView, ViewGroup parent) { 
		        TextView textView;
		        if (convertView == null) {
		            convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_first, parent, false);    
		        }
		        // Rows alternate backgrounds by parity, and the background is set on every call so
		        // recycled views don't keep a stale color.
		        convertView.setBackgroundResource(row%2==0?R.drawable.bg_table_color1:R.drawable.bg_table_color2); 
		        textView = (TextView) convertView.findViewById(android.R.id.text1);
		        // Column is -1 here, so this reads element 0, the row label.
		        textView.setText(getCell(row)[column+1]); 
		        return convertView;
		}
		private View getBody(int row, int column, View convertView, ViewGroup parent) {
		    TextView textView;
		    if (convertView == null) {
		    	convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table, parent, false);
		    }
		    convertView.setBackgroundResource(row%2==0?R.drawable.bg_table_color1:R.drawable.bg_table_color2);
		    textView = (TextView) convertView.findViewById(android.R.id.text1);
		    textView.setText(getCell(row)[column+1]); 
		   return convertView;
		}
		
		private String[] getCell(int position) {
			return list.get(position);
		}
		
		@Override
	    public int getWidth(int column) { 
	        // Widths are shifted like the cells: column -1 uses widths[0]. Any column at or past
	        // widths.length reuses the last width. Values are in dp and scaled by screen density.
	        return Math.round(widths[Math.min(column + 1, widths.length - 1)] * density);
	    }
		@Override
		public int getHeight(int row) {
			final int height;
		    // The header row is 30 dp and body rows 38 dp, scaled by density; at density 2.0 that
		    // gives 60 and 76 px.
		    if (row == -1) {
		        height = 30;
		    } else {
		        height = 38;
		    }
		    return Math.round(height * density);
		}
		@Override
		public int getItemViewType(int row, int column) {
			if (row == -1 && column == -1) {
			    return 0;
			} else if (row == -1) {
			    return 1;
			} else if (column == -1) {
			    return 2;
			}
			return 3;
		}
		
		@Override
		public int getViewTypeCount() {
			// Must equal the number of distinct values getItemViewType returns.
			return 4;
		}
		
	}
	
	 /**
	  * Created with the activity instance, before onCreate, so onClick can use it as soon as the
	  * listeners are set.
	  */
	 DateDialog datedialog = new DateDialog(); 
}
