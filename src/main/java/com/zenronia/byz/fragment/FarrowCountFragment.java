/*
 * Shows a farrowing report for one pig farm, with an optional pigpen filter and a start and end
 * month. The report appears as a fixed-header table of totals and as a two-line chart of monthly
 * values. initView wires the views and fires a first search; later searches come from the search
 * button. search checks the dates and the network, then posts a JSON array of a request header and
 * a FarrowAnaBean body. On success, handlerSearch splits the data: the first element feeds
 * FamilyAdapter, and the rest feed the point and label lists that initLineChart reads.
 */
package com.zenronia.byz.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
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
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	分娩分析
 * 
 */

@SuppressLint("NewApi") 
public class FarrowCountFragment  extends Fragment implements View.OnClickListener
{

	/**
	 * Host activity, captured in onCreateView; it is used for toasts, dialogs, application data
	 * and inflation.
	 */
	Activity ctx;
	
	TextView et_mark;// 备注
	
	// 猪舍
	private RelativeLayout et_pigpen;// 猪舍选择布局
	private TextView tv_pigpen;// 猪舍
	
	private RelativeLayout startTime, endTime;
	private TextView startTimeTextView, endTimeteTextView;
	TextView searchButton;
	
	/**
	 * A single request body that is reused for every search; makeSearchRequestBody overwrites its
	 * fields before each send.
	 */
	FarrowAnaBean bean;// 请求查询
	
	
	ProgressDialog progressDialog;
	List<String> countList;

	final int MSG_SEARCH_SUCCESS = 1;// 枚举消息类型
	
	final int MSG_SEARCH_FAIL = 2;
	
	TableFixHeaders tableFixHeaders;
	FamilyAdapter baseTableAdapter;
	/**
	 * Widths in dp for the table columns. FamilyAdapter reads entry column+1, so entry 0 sizes the
	 * fixed label column and entries 1 to 4 size the four data columns.
	 */
	int tableItemWidth[] = { 60, 60, 60, 60, 60 };
	int tableItemWidth2[] = { 70,60, 60, 60, 60, 60 };
	
	/**
	 * One shared date picker that writes the chosen month back into whichever TextView is passed
	 * to it.
	 */
	DateDialog datedialog = new DateDialog();

	
	/**求和总数*/
	int totalCount;
	
	List<String> headList;

	public FarrowCountFragment(){}
	
	LineChartView layout_linechartview;
	/**
	 * Point lists for the two chart lines, indexed by month position. getAxisPoints refills them
	 * and initLineChart reads them.
	 */
	private List<PointValue> mPointValues1 = new ArrayList<PointValue>();
	private List<PointValue> mPointValues2 = new ArrayList<PointValue>();
	private List<AxisValue> mAxisValues = new ArrayList<AxisValue>();

	
	/**
	 * Largest live-count value among the monthly rows; initLineChart uses it to set the top of the
	 * chart.
	 */
	Integer linemax;//最高数
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.farrowcount_report, container, false);
		// ctx must be set before initView, because initView already reads the application through
		// it.
		ctx = this.getActivity();
		initView(rootView);
		return rootView;
	}

	void initView(View rootView)
	{
		// 初始化请求实体
		bean = new FarrowAnaBean();
		
		layout_linechartview = (LineChartView) rootView.findViewById(R.id.layout_linechartview);
		searchButton = (TextView) rootView.findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		
		
		// 开始时间 结束时间
		startTime = (RelativeLayout) rootView.findViewById(R.id.et_start_date);
		endTime = (RelativeLayout) rootView.findViewById(R.id.et_end_date);
		startTimeTextView = (TextView) rootView.findViewById(R.id.tv_start_time);
		endTimeteTextView = (TextView) rootView.findViewById(R.id.tv_end_time);
		
		// The start defaults to January of the current year and the end to the current month. Both
		// use the yyyy-MM form that checkDate relies on.
		String curtime = DateFormat.getTimeStamp("yyyy-MM");
		
		startTimeTextView.setText(curtime.split("-")[0]+"-01");
		endTimeteTextView.setText(curtime);
		
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);

		tableFixHeaders = (TableFixHeaders) rootView.findViewById(R.id.table);

		et_pigpen = (RelativeLayout) rootView.findViewById(R.id.et_pigpen);
		et_pigpen.setOnClickListener(this);

		tv_pigpen = (TextView) rootView.findViewById(R.id.tv_pigpen);
		
		//添加水印
		layout_linechartview.setBackground(new WaterMark(((MyApplication) ctx.getApplication()).getUserName()));
			
		// The first search runs without showProgress, so progressDialog may still be null;
		// stopProgress allows for that.
		search();
	}
	
	// 显示等待图
	private void showProgress()
	{
		// Keeps the dialog in a field so that whichever path ends the search (a failed check, a
		// response or an error) can close it.
		progressDialog = ProgressDialog.show(ctx, "", this.getResources().getString(R.string.loading));
	}

	// 等待图消失
	private void stopProgress()
	{
		if (progressDialog != null)
		{
			progressDialog.cancel();
		}
	}
	
	
	// 检查网络可用性
	public boolean isOnLine()
	{
		// Returns false and shows a toast when there is no connection, so search sends nothing.
		boolean flag = true;
		if (!NetworkUtil.checkNetConn(ctx))
		{
			flag = false;
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return flag;
		} else {
			flag = true;
			return flag;
		}
	}

	// 判断开始结束日期
	public boolean checkDate(){
		// Removing the dash turns a month such as YYYY-MM into the integer YYYYMM, so an integer
		// compare orders by year and then by month. The texts must keep that form, or parseInt
		// throws.
		boolean flag=true;
		// 如果开始时间大于结束时间
		if (Integer.parseInt(startTimeTextView.getText().toString().replace("-", ""))>Integer.parseInt(endTimeteTextView.getText().toString().replace("-", ""))) {
			flag=false;
			// 提示开始时间结束时间有误
			ToastUtil.showToast(this.getActivity(), "开始时间不能大于结束时间!");
		}
		return flag;
	}

	// 检索网络
	void search()
	{
		// Sends the report request for the current dates and pigpen. Either check failing shows
		// its toast and sends nothing.
		if (!checkDate() || !isOnLine()) {      //开始结束时间正确性, 在线状态
			stopProgress();
			return;
		}
		
		
		// 网络检索实现
		NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control//report/farrowana_report", makeSearchRequestData(), searchRspListener, errorListener, ctx);
		
		
	}

	/**
	 * Expects a JSON array whose element 0 is the response header and whose element 1 holds the
	 * report body.
	 */
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>()
	{
		@Override
		public void onResponse(JSONArray response)
		{
			stopProgress();
			JSONObject hearderJsonObject = null;
			JSONArray jsonArray = null;
			if (response != null)
			{
				System.out.println("String str=" + response.toString());
				try
				{
					jsonArray = new JSONArray(response.toString());
					hearderJsonObject = jsonArray.optJSONObject(0);
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				// Builds a ResponceHeader from element 0. Only the code "0000" leads to
				// handlerSearch; any other code shows the server's description.
				ResponceHeader header = new Gson().fromJson(hearderJsonObject.toString(), ResponceHeader.class);
				
				
				if(header.getRspCode().equals("0000")){
					handlerSearch(jsonArray.optJSONObject(1));
				}else{
					//返回码为失败
					ToastUtil.showToast(ctx, header.getRspDesc());	
				}
			}
		}
	};

	/**
	 * Network or server errors close the progress dialog and pass the VolleyError to
	 * HandleResponse.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener()
	{
		@Override
		public void onErrorResponse(VolleyError error)
		{
			stopProgress();
			HandleResponse.handleErroResponse(error, ctx);
		}
	};

	
	// 点击事件分发
	@SuppressLint("InlinedApi") @Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.tv_search:// 查询按钮
			// The progress dialog opens before search, and search closes it again if either check
			// fails.
			showProgress();
			search();
			break;
		case R.id.et_start_date:// 开始时间
			datedialog.openTimeDialog2(startTimeTextView,ctx);
			break;
		case R.id.et_end_date:// 结束时间
			datedialog.openTimeDialog2(endTimeteTextView,ctx);
			break;
		case R.id.et_pigpen:// 猪圈
			new SelectPigpenDialog(ctx, R.style.myDialog, tv_pigpen);
			break;
		default:
			break;
		}
	}

	/* 显示Dialog */
	void showDialog(final Dialog dialog)
	{

		// 居中并按屏幕比例设置大小
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
		dialogWindow.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;
		lp.height = (int) (dm.heightPixels * 0.7);
		lp.width = (int) (dm.widthPixels * 0.85);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	// 数据生成
	String makeSearchRequestData(){
		//交易数据
		Collection collection = new ArrayList<Object>();
		//交易头
		collection.add(makeRequestHead());
		//交易体
		collection.add(makeSearchRequestBody());
		// The request is a JSON array of two objects: the header first, then the body.
		return new Gson().toJson(collection);
	}
	
	//交易头
	RequestHeader makeRequestHead(){
		RequestHeader requestHeader = new RequestHeader();
		// Only imei is filled; the other header fields go out as empty strings.
		requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
		requestHeader.reqCode = "";
		requestHeader.reqTime = "";
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		return requestHeader;
	}

	// 交易体
	FarrowAnaBean  makeSearchRequestBody(){
		// Fills the farm key from the application and both months from the views.
		bean.PK_PIGFARM = ((MyApplication)ctx.getApplication()).getPk_pigfarm();
		bean.END_DATE=endTimeteTextView.getText().toString().trim();
		bean.START_DATE=startTimeTextView.getText().toString().trim();
		
		// An empty pigpen text sends an empty key. A non-empty text relies on the view's tag
		// holding the key of the selected pigpen.
		if (!tv_pigpen.getText().toString().equals(""))
		{
			bean.PK_PIGPEN = tv_pigpen.getTag().toString();
		} else 
		{
			bean.PK_PIGPEN = "";
		}
		return bean;
	}

	// 响应查询操作的返回	开始画图 object:data 全部数据
	void handlerSearch(JSONObject result)
	{	
			// A missing body object ends the search with a failure toast, and the table and chart
			// are left unchanged.
			if (result == null) {
				ToastUtil.showToast(ctx, "查询失败");
				return;
			}
			//表头1
			String [] stringName1 ={"类型","总数", "分娩窝数", "窝均数量", "占比"};
			//表头2
			String [] stringRowName ={"总数","健仔","弱仔","畸形","死胎","木乃伊"};

			JSONArray jsonArray = result.optJSONArray("data");
			// Element 0 of data holds the totals for the whole period. Elements 1 and on are one
			// row per month for the chart.
			JSONObject jsonObjecttotal = jsonArray.optJSONObject(0);
			List<String[]> headListhang2 = new ArrayList<String[]>();	
			
		    DecimalFormat df = new DecimalFormat("0.00"); 
		    Integer INCNT= jsonObjecttotal.optInt("INCNT");
		    Integer ILIVE = jsonObjecttotal.optInt("ILIVE");
		    Integer IWEAK = jsonObjecttotal.optInt("IWEAK");
		    Integer IDERM = jsonObjecttotal.optInt("IDERM");
		    Integer IMUMY = jsonObjecttotal.optInt("IMUMY");
		    Integer IDITH = jsonObjecttotal.optInt("IDITH");
		    Integer PARIT = jsonObjecttotal.optInt("PARIT");

		    // Each count is paired with the row label at the same index in stringRowName, so the
		    // order of the two arrays must match.
		    Integer[] integers = {INCNT, ILIVE, IWEAK, IDERM, IDITH, IMUMY};
		    for (int i=0;i<integers.length;i++) {
				Integer item1 = integers[i];
				Integer item2 = PARIT;//分娩窝数
				String item3 = "";//窝均数量
				String item4 = "";//占比
				// With no litters, the per-litter average and the share show as zero instead of
				// being divided. Example: PARIT 10, INCNT 100 and ILIVE 95 give a per-litter value
				// of 95/10 = 9.50 and a share of 95/100*100 = 95.00%.
				if (PARIT<=0) {
					item3 =  "0";//窝均数量
					item4 = "0%";//占比
				} else {
					Double b = item1/(double)item2;
					String temp = df.format(b);
					item3 =  temp;//窝均数量
					Double b2 = item1/(double)INCNT*100;
					String temp2 = df.format(b2);
					item4 = temp2+"%";//占比
				}
				String k = stringRowName[i];
				
				headListhang2.add(new String[]{k,String.valueOf(item1),String.valueOf(item2),item3,item4});
			}
			
			// Each search replaces the header labels, so the adapter always gets a fresh list.
			headList = new ArrayList<String>();
			for (int i=0;i<stringName1.length;i++) {
				headList.add(stringName1[i]);
			}
		    TableBaseDataBean dData2 = new TableBaseDataBean();
			dData2.bodyList = headListhang2;
			dData2.headList = headList;

			if (headListhang2 == null && headListhang2.size() < 1) {
				tableFixHeaders.setVisibility(View.GONE);
			}else {
				tableFixHeaders.setVisibility(View.VISIBLE);
				
				// A new adapter is built on each search. addData then hands it the rows and the
				// header labels.
				baseTableAdapter = new FamilyAdapter(ctx, tableItemWidth);
				tableFixHeaders.setAdapter(baseTableAdapter);
				baseTableAdapter.addData(dData2);
			}
		
		
		// 折线图数据
			linemax = 0;
			// The arrays hold one slot fewer than data because element 0 is the totals row; index
			// i-1 therefore matches month row i.
			String[] xname = new String[jsonArray.length() - 1];
			Float[] monthdata = new Float[jsonArray.length() - 1];
			Float[] monthdata2 = new Float[jsonArray.length() - 1];
			for (int i = 1, length = jsonArray.length(); i < length; i++)
			{
				JSONObject jsonObject = jsonArray.optJSONObject(i);
	
				if (linemax<jsonObject.optInt("ILIVE")) {
					linemax = jsonObject.optInt("ILIVE");
				}
				
				Float ILIVEline = (float) jsonObject.optInt("ILIVE");
				Float PARITline = (float) jsonObject.optInt("PARIT");
				String MONTHS = jsonObject.optString("MONTHNUM");
				xname[i - 1] = MONTHS;
				monthdata[i - 1] = ILIVEline;
				monthdata2[i - 1] = PARITline;
			}
			// The labels and points must be filled before initLineChart, because it reads
			// mAxisValues, mPointValues1 and mPointValues2.
			getAxisLables(xname);
			getAxisPoints(monthdata,monthdata2);
			initLineChart();
			tableFixHeaders.setVisibility(View.VISIBLE);
		
		
	}
	
	private void initLineChart()
	{
		// setCubic(false) here is later overridden by setCubic(true), so the line is drawn
		// smoothed.
		Line line = new Line(mPointValues1).setColor(Color.parseColor("#ec6d71")).setCubic(false);// 折线的颜色
		// A formatter with 2 decimal digits is shared by both lines for their point labels.
		LineChartValueFormatter chartValueFormatter = new SimpleLineChartValueFormatter(2);
		List<Line> lines = new ArrayList<Line>();

		line.setStrokeWidth(2);
		line.setFormatter(chartValueFormatter);
		line.setCubic(true);// 曲线是否平滑,即是曲线还是折线
		line.setHasLabels(true);// 曲线的数据是否在点上显示
		line.setPointRadius(3);
		line.setHasLines(true);// 是否画线，即是曲线还是点
		line.setHasPoints(true);// 是否显示圆点
		lines.add(line);
		
		// The second line plots the monthly litter counts, in a different colour and with a
		// thicker stroke.
		Line line11 = new Line(mPointValues2).setColor(Color.parseColor("#1f95f9")).setCubic(false);// 折线的颜色
		
		line11.setStrokeWidth(3);
		line11.setCubic(true);// 曲线是否平滑,即是曲线还是折线
		line11.setHasLabels(true);// 曲线的数据是否在点上显示
		line11.setPointRadius(3);
		line11.setHasLines(true);// 是否画线，即是曲线还是点
		line11.setHasPoints(true);// 是否显示圆点
		line11.setFormatter(chartValueFormatter);
		lines.add(line11);

		
		LineChartData data = new LineChartData();

		data.setValueLabelBackgroundEnabled(false);
		data.setValueLabelsTextColor(Color.parseColor("#666666"));
		data.setValueLabelTextSize(11);
		data.setLines(lines);
		data.setValueLabelTypeface(Typeface.DEFAULT);
		
		// x 轴
		Axis axisX = new Axis(); // x 轴
		axisX.setHasTiltedLabels(true);
		axisX.setTextColor(Color.BLACK);
		axisX.setTextSize(12);
		axisX.setMaxLabelChars(4);
		// The x axis uses the month labels from getAxisLables; each value index matches a point's
		// x index.
		axisX.setValues(mAxisValues);
		axisX.setTypeface(Typeface.DEFAULT);
		data.setAxisXBottom(axisX); // x 轴在底部

		// y 轴
		Axis axisY = new Axis(); // y 轴
		axisY.setTextColor(Color.BLACK);
		axisY.setTextSize(12);

		
		data.setAxisYLeft(axisY);
		
		layout_linechartview.setInteractive(true);//设置图表是否可以与用户互动
		layout_linechartview.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);//设置图表是否可以进行缩放或者拖动功能
		layout_linechartview.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);//设置LineChartView是否使用父容器的滚动事件
		layout_linechartview.setLineChartData(data);
		layout_linechartview.setVisibility(View.VISIBLE);
		// The viewport is a copy of the full chart area. Only its vertical bounds and then its
		// visible width are changed.
		Viewport v=new Viewport(layout_linechartview.getMaximumViewport());
		v.bottom=0;
		// Adds 20% headroom above the highest live count. Example: linemax 50 gives a top of 50 +
		// 10 = 60. The litter line is not measured, so its points can rise above this top.
		v.top=linemax+(Math.round(linemax*0.2));
		layout_linechartview.setMaximumViewport(v);
		// The maximum viewport is set first. The current view then shows x from -2 to 4 within it,
		// and the user can scroll horizontally to see later months.
		v.left=-2;
		v.right=4;
		layout_linechartview.setCurrentViewport(v);
	}

	// X 轴的标注
	private void getAxisLables(String[] xname)
	{
		// The list is cleared so that a repeated search replaces the old labels instead of adding
		// to them.
		mAxisValues.clear();
		for (int i = 0; i < xname.length; i++)
		{
			mAxisValues.add(new AxisValue(i).setLabel(xname[i]));
		}
	}

	// 图表的每个点的显示
	private void getAxisPoints(Float [] monthdata,Float [] monthdata2 )
	{
		// Both lists are cleared and refilled together, so for each i the two lines share the same
		// x.
		mPointValues1.clear();
		mPointValues2.clear();
		for (int i = 0; i < monthdata.length; i++)
		{
			mPointValues1.add(new PointValue(i, monthdata[i]));
			mPointValues2.add(new PointValue(i, monthdata2[i]));
		}
	}	
	
	/**
	 * Feeds TableFixHeaders from a TableBaseDataBean. Row -1 is the header row, and column -1 is
	 * the fixed first column taken from element 0 of each body row; data column c reads element
	 * c+1.
	 */
	public class FamilyAdapter extends BaseTableAdapter
	{

		Context ctx;

		List<String[]> list = new ArrayList<String[]>();
		List<String> headList = new ArrayList<String>();
		private final float density;
		private int[] widths;

		/**
		 * The density is read once and turns the dp widths and heights into pixels.
		 */
		public FamilyAdapter(Context context, int[] widths)
		{
			this.ctx = context;
			this.widths = widths;
			density = context.getResources().getDisplayMetrics().density;
		}

		/**
		 * Replaces both the rows and the labels, then asks the table to redraw.
		 */
		public void addData(TableBaseDataBean bean)
		{
			list = null;
			list = bean.bodyList;
			headList = bean.headList;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount()
		{
			return list == null ? 0 : list.size();
		}

		@Override
		public int getColumnCount()
		{
			// The fixed first column is not counted, so five header labels give four scrolling
			// columns.
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView, ViewGroup parent)
		{
			final View view;
			switch (getItemViewType(row, column))
			{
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
				// Not reached, because getItemViewType only returns 0 to 3.
				throw new RuntimeException("wtf?");
			}
			return view;
		}

		private View getFirstHeader(int row, int column, View convertView, ViewGroup parent)
		{
			if (convertView == null)
			{
				convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(0));
			return convertView;
		}

		private View getHeader(int row, int column, View convertView, ViewGroup parent)
		{
			if (convertView == null)
			{
				convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(column + 1));
			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView, ViewGroup parent)
		{
			if (convertView == null)
			{
				convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
			}

			// Alternates the background by row parity to stripe the table; the same rule is used
			// in getBody.
			convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(getCell(row)[column + 1]);
			return convertView;
		}

		private View getBody(int row, int column, View convertView, ViewGroup parent)
		{
			if (convertView == null)
			{
				convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table, parent, false);
			}
			convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(getCell(row)[column + 1]);
			return convertView;
		}

		private String[] getCell(int row)
		{
			return list.get(row);
		}

		@Override
		public int getWidth(int column)
		{

			// Column -1 reads widths[0]. A column with no matching width entry gets zero width.
			return (column + 1) < widths.length ? Math.round(widths[column + 1] * density) : 0;
		}

		@Override
		public int getHeight(int row)
		{
			// In dp, the header row is 30 high and each body row is 38 high.
			return Math.round((row == -1 ? 30 : 38) * density);
		}

		@Override
		public int getItemViewType(int row, int column)
		{
			final int itemViewType;
			// row -1 marks the header row and column -1 marks the fixed column; both together mark
			// the corner cell.
			if (row == -1 && column == -1)
			{
				itemViewType = 0;
			} else if (row == -1)
			{
				itemViewType = 1;
			} else if (column == -1)
			{
				itemViewType = 2;
			} else
			{
				itemViewType = 3;
			}
			return itemViewType;
		}

		@Override
		public int getViewTypeCount()
		{
			// Four view types match the four cases that getItemViewType returns, so convertView
			// reuse stays within one type.
			return 4;
		}
	}
	
}
