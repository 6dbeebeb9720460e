/*
 * Requests a report for the month chosen in a picker and shows per-type counts for four months,
 * both as a grouped column chart and as a table with fixed headers. On start the picker is set to
 * the current month and a search runs without a progress dialog. Each search posts a two-element
 * JSON array, header then body. The response's element 0 is checked for a success code before
 * element 1 goes to handlerSearch. handlerSearch builds four Float arrays indexed by type, which
 * generateData feeds both to the chart and, as string rows, to FamilyAdapter. The direction button
 * alternately rotates the chart container by 90 degrees while hiding the table, and restores both,
 * with rotated tracking which comes next.
 */
package com.zenronia.byz.activity_fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zenronia.byz.dialog.DateDialog;
import com.zenronia.byz.model.BeanBreedNum;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.WaterMark;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.formatter.ColumnChartValueFormatter;
import lecho.lib.hellocharts.formatter.SimpleColumnChartValueFormatter;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeiZhongFeiXiFragment5  extends BaseFragment implements View.OnClickListener {
	
    
	/**
	 * Filled by the generated ViewBinder. initView dereferences these, so binding must have
	 * happened before onActivityCreated runs.
	 */
	@Bind(R.id.et_start_date)RelativeLayout startTime; 
	@Bind(R.id.tv_start_time)TextView startTimeTextView; 
	@Bind(R.id.tv_search)TextView tv_search; 
	
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	/**
	 * Request body reused by every search: initView creates it, and makeSearchRequestBody
	 * overwrites its farm key and date before each request.
	 */
	BeanBreedNum bean;
	DateDialog datedialog=new DateDialog();
	ProgressDialog progressDialog;
	Activity ctx;
	LinearLayout layout, layout_colum;
	int totalCount;
	List<String> headList,countList;
	private List<AxisValue> mAxisValues = new ArrayList<AxisValue>();
	TextView tv_month1, tv_month2, tv_month3, tv_month4;
	ColumnChartView layout_linechartview;
	/**
	 * Flips between 90 and 0 on each changeDirection call, because 90-90=0 and 90-0=90.
	 */
	int rotation = 90;
	/**
	 * One color per month subcolumn, indexed by month in generateData. The four entries line up
	 * with the four month arrays.
	 */
	String[] colors={"#ff8e73","#ffe073","#8e84e6","#63db93"};
	/**
	 * Table column widths in dp. getWidth reads index column+1, so entry 0 sizes the fixed name
	 * column (column -1) and entries 1 to 4 size the months. At density 2, 60 becomes 120 px.
	 */
	int[] tableItemWidth = new int[]{60,60,60,60,60};
	FamilyAdapter baseTableAdapter;
	TableFixHeaders tableFixHeaders;
	ImageView check_direction;
	/**
	 * True means the next changeDirection call rotates the chart, false means it restores it.
	 * Callers flip it after each call.
	 */
	Boolean rotated = true;
	/**
	 * Size of layout_colum captured just before rotating, and used to restore it when rotating
	 * back.
	 */
	Integer defaultwith =0;
	Integer defaultheight = 0;
	Float X = (float) 0, Y = (float) 0;
	TextView et_mark;
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ctx must be assigned before initView, which uses it for resources, the application
        // object and dialogs.
        ctx=getActivity();
		initView(view);
	}

	void initView(View v) {
		bean=new BeanBreedNum();
		// Month-precision text. The same string is read back from startTimeTextView as NOW_DATE
		// when a search is built.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM");
		String nowDate=sdf.format(new Date());
		bean.setNOW_DATE(nowDate);
		startTimeTextView.setText(nowDate);
		startTime.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		check_direction = (ImageView) v.findViewById(R.id.check_direction);
		tv_month1 = (TextView) v.findViewById(R.id.tv_month1);
		tv_month2 = (TextView) v.findViewById(R.id.tv_month2);
		tv_month3 = (TextView) v.findViewById(R.id.tv_month3);
		tv_month4 = (TextView) v.findViewById(R.id.tv_month4);
		layout_linechartview = (ColumnChartView) v.findViewById(R.id.chart);
		layout = (LinearLayout) v.findViewById(R.id.tailinjg_show);
		layout_colum = (LinearLayout) v.findViewById(R.id.layout_colum);
		check_direction.setOnClickListener(this);
		// Pins the chart height to the 220dp dimension. changeDirection switches it to wrap
		// content while rotated and back to this value afterwards.
		ViewGroup.LayoutParams linearParams = layout_linechartview
				.getLayoutParams();
		linearParams.height = ctx.getResources().getDimensionPixelSize(
				R.dimen.size_220dp);
		layout_linechartview.setLayoutParams(linearParams);
		tableFixHeaders = (TableFixHeaders) v.findViewById(R.id.table);

		// Draws a watermark carrying the application's user name behind the chart.
		layout_linechartview.setBackground(new WaterMark(((MyApplication) ctx
				.getApplication()).getUserName()));
		
		// Initial search with false, so no progress dialog appears. stopProgress tolerates the
		// missing dialog.
		search(false);
		
		ViewTreeObserver observer = layout.getViewTreeObserver();
		// Removing itself on the first callback makes this listener run only once, after the
		// container has been measured.
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				layout.getMeasuredWidth();
				layout.getMeasuredHeight();
			}
		});
	}

	private void showProgress() {
		// Kept in a field so the response and error listeners can close it through stopProgress.
		progressDialog = ProgressDialog.show(ctx, "",
				getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		// The null check covers searches started with type false, where no dialog was ever
		// created.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}

	/**
	 * Rotates layout_colum to fill the outer layout sideways, or undoes that. When rotating, it
	 * swaps the outer layout's measured width and height into new params, turns the view 90
	 * degrees and shifts it by half the difference, which keeps the centers equal. Example: for an
	 * outer layout 1080x600, the params become 600 wide by 1080 tall, Y becomes -240 and X becomes
	 * 240. The center then lands at (540, 300), which is the outer center. Integer division drops
	 * half a pixel when the difference is odd.
	 */
	void changeDirection(Boolean rotated) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		ViewGroup.LayoutParams linearParams = layout.getLayoutParams();
		ctx.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		if (rotated) {
			int width2 = layout.getMeasuredWidth();
			int height2 = layout.getMeasuredHeight();
			// Saved before the params are replaced, since the restore branch rebuilds the view
			// from these values.
			defaultwith = layout_colum.getMeasuredWidth();
			defaultheight = layout_colum.getMeasuredHeight();
			X = layout_colum.getX();
			LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(
					height2, width2);
			layout_colum.setLayoutParams(linearParams2);
			layout_colum.setRotation(90);
			layout_colum.setY((height2 - width2) / 2);
			layout_colum.setX((width2 - height2) / 2);

			// The table is hidden while rotated so the chart can take the space, and the chart
			// switches to wrap content.
			tableFixHeaders.setVisibility(View.GONE);
			ViewGroup.LayoutParams linearParams3 = layout_linechartview
					.getLayoutParams();
			linearParams3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			layout_linechartview.setLayoutParams(linearParams3);
		} else {
			// Restore branch: applies the saved size, clears the rotation and offsets, shows the
			// table again and re-pins the chart to 220dp.
			LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(
					defaultwith, defaultheight);
			layout_colum.setLayoutParams(linearParams2);
			layout_colum.setRotation(0);
			layout_colum.setY(0);
			layout_colum.setX(0);

			tableFixHeaders.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams linearParams3 = layout_linechartview
					.getLayoutParams();
			linearParams3.height = ctx.getResources().getDimensionPixelSize(
					R.dimen.size_220dp);
			layout_linechartview.setLayoutParams(linearParams3);
		}
		rotation = 90 - rotation;

	}
	
	@Override
	public boolean isOnLine() {
		boolean isOnLine;
		// When there is no connection, a toast appears and false is returned. search then stops
		// before any request is sent.
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			isOnLine = false;
		} else {
			isOnLine = true;
		}
		return isOnLine;
	}
	
	/**
	 * type decides whether a progress dialog is shown. User-triggered searches pass true.
	 */
	void search(boolean type){
		if(!isOnLine())
			return;
		if(type)
			showProgress();
		NetRequestUtil
				.makeJSONArrayHttpRequest(
						"http://reports.example:9999/control//report/peizhongshuliang_report",
						makeSearchRequestData(), searchRspListener, errorListener,ctx);
		
	}
	

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
        case R.id.tv_search: //  查询
        	// The request is asynchronous, so the un-rotate below runs before the response
        	// arrives. rotated being false means the chart is currently rotated, so it is restored
        	// and the flag flipped back to true.
        	search(true);
        	if (! rotated)
        	{
        		changeDirection(rotated);
        		rotated = rotated?false:true;
        	}
        	break;
        case R.id.et_start_date://开始时间
        	// The dialog writes its result into startTimeTextView, which makeSearchRequestBody
        	// reads on the next search.
        	datedialog.openTimeDialog2(startTimeTextView, ctx);
        	break;
        case R.id.check_direction://切换方向
        	changeDirection(rotated);
    		rotated = rotated?false:true;
        	break;
		}
	}
	
	// 构造查询请求数据
	String makeSearchRequestData(){
		// Serialized as a JSON array with the header first and the body second.
		Collection<Object> c = new ArrayList<Object>();
		c.add(makeRequestHead());
		c.add(makeSearchRequestBody());
		Gson gson = new Gson();
		return gson.toJson(c);
	}
	
	// 请求头
	RequestHeader makeRequestHead() {
		RequestHeader head = new RequestHeader();
		// Only the device id is filled. The other header fields are sent as empty strings.
		head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
		head.reqCode = "";
		head.reqTime = "";
		head.tokenId = "";
		head.transactionId = "";
		return head;
	}
	
	
	BeanBreedNum makeSearchRequestBody(){
		// Refreshes the farm key and the date on the shared bean each time, so the request always
		// carries the text currently shown in the picker.
		bean.setPK_PIGFARM(((MyApplication) ctx.getApplication()).getPk_pigfarm());
		String nowDateString=startTimeTextView.getText().toString().trim(); 
		bean.setNOW_DATE(nowDateString);
		return bean;
	}
	
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response) {
        	// Closed first, so the dialog goes away whatever the response holds.
        	stopProgress();
        	if (response != null) {  
        		String str=response.toString();    
        		System.out.println("String str="+str);   
        		TLog.i("配种数量---"+response.toString());
        		JSONArray jsonArray=null;
        		JSONObject headJsonObject=null;
        		try {
        			 // Element 0 is the response header. A success code of "0000" sends element 1
        			 // to handlerSearch, and any other code shows the header's description as a
        			 // toast.
        			 jsonArray=new JSONArray(response.toString());
					 headJsonObject=jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
        		Gson gson = new Gson();  
        		ResponceHeader header=gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
        		if(header.getRspCode().equals("0000")){
        			handlerSearch(jsonArray.optJSONObject(1));
    			}else
    				ToastUtil.showToast(ctx,header.getRspDesc());
			 }
        }
    };
    
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
        	// Closes the dialog before delegating, so failed requests do not leave it showing.
        	stopProgress();
        	HandleResponse.handleErroResponse(error, ctx);
        }
    };
    
    // data[0]: month labels, data[1]: breeds, data[2..5]: counts per month
    void handlerSearch(JSONObject jsonObject){
    	// A missing element 1 ends the search with a no-data toast before any view changes.
    	if(jsonObject==null){
    		ToastUtil.showToast(ctx,"查无数据");
    		return;
    	}
    	JSONArray array=jsonObject.optJSONArray("data");
    	JSONArray JSONArraymonth=array.optJSONArray(0);
    	JSONArray JSONArraytype=array.optJSONArray(1);
    	JSONArray JSONArraytype0=array.optJSONArray(2);
    	JSONArray JSONArraytype1=array.optJSONArray(3);
    	JSONArray JSONArraytype2=array.optJSONArray(4);
    	JSONArray JSONArraytype3=array.optJSONArray(5);
    	// An empty type list only shows a toast and carries on. Every month array then has length
    	// 0, generateData builds no columns and no rows, and the table ends up hidden.
    	if(JSONArraytype.length()==0)
    		ToastUtil.showToast(ctx,"查无数据");
    	String month1,month2,month3,month4;
    	// All four month labels come from the first object of data[0], under keys NOW_0DATE to
    	// NOW_3DATE.
    	month1=JSONArraymonth.optJSONObject(0).optString("NOW_0DATE");
    	month2=JSONArraymonth.optJSONObject(0).optString("NOW_1DATE");
    	month3=JSONArraymonth.optJSONObject(0).optString("NOW_2DATE");
    	month4=JSONArraymonth.optJSONObject(0).optString("NOW_3DATE");
    	tv_month1.setText(month1);
    	tv_month2.setText(month2);
		tv_month3.setText(month3);
		tv_month4.setText(month4);
		List<Float[]> list=new ArrayList<Float[]>();
    	// For each month k from 2 to 5, builds one value per type in data[1] order. The value is
    	// the PIGNUM of the entry whose trimmed CNAME matches, or 0 when none matches. Example:
    	// types [A, B] and month entries [{CNAME B, PIGNUM 5}] give [0, 5]. list index k-2
    	// therefore is the month.
    	for(int k=2;k<6;k++){
    		Float[] data4=new Float[JSONArraytype.length()];
    		for(int i=0;i<JSONArraytype.length();i++){
    			String type=JSONArraytype.optJSONObject(i).optString("CNAME").trim();
    			JSONArray JSONnow=array.optJSONArray(k);
    			data4[i]=0f;
    			for(int j=0;j<JSONnow.length();j++)
    				if(type.equals(JSONnow.optJSONObject(j).optString("CNAME").trim())){
    					data4[i]=Float.valueOf(JSONnow.optJSONObject(j).optString("PIGNUM").trim());
    					break;
    				}
    		}
    		list.add(data4);
    	}
    	layout_colum.setVisibility(View.VISIBLE);
    	List<String> headlist=new ArrayList<String>();
    	// Entry 0 labels the fixed first column, and entries 1 to 4 label the months.
    	// FamilyAdapter relies on this layout of five entries.
    	headlist.add("品种");
    	headlist.add(month1);
    	headlist.add(month2);
    	headlist.add(month3);
    	headlist.add(month4);
        generateData(list,headlist,JSONArraytype);        
	}

	private void generateData(List<Float[]> list,List<String> headlist2,JSONArray JSONArraytype) {
		List<Column> columnList = new ArrayList<Column>();
		// Chart columns are types (the length of one month array), and subcolumns are the four
		// months. Each column i holds list.get(j)[i] for months j from 0 to 3, colored colors[j].
		int columns = list.get(0).length;
		int subColumn = list.size();
		for (int i = 0; i < columns; ++i) {
			List<SubcolumnValue> subcolumnValueList = new ArrayList<SubcolumnValue>();
			for (int j = 0; j < subColumn; ++j) {
				subcolumnValueList.add(new SubcolumnValue(list.get(j)[i],
						Color.parseColor(colors[j])));
			}
			Column column = new Column(subcolumnValueList);
			// Value labels over the bars are printed with two decimal digits.
			ColumnChartValueFormatter chartValueFormatter = new SimpleColumnChartValueFormatter(2);
			column.setFormatter(chartValueFormatter);
			column.setHasLabels(true);

			columnList.add(column);
		}

		ColumnChartData data = new ColumnChartData(columnList);
		Axis axisX = new Axis();
		Axis axisY = new Axis().setHasLines(true);
		axisX.setName("品种");
		axisX.setTextColor(ctx.getResources().getColor(
				R.color.black));
		axisY.setName("头数");
		axisY.hasLines();
		axisY.setTextColor(Color.BLACK);

		List<AxisValue> list2 = new ArrayList<>();
		List<String> namelist=new ArrayList<>();
        // The axis label at index i is type i's CNAME, the same order used for column i and for
        // the table rows.
        for(int i=0;i<JSONArraytype.length();i++){
			list2.add(new AxisValue(i).setLabel(JSONArraytype.optJSONObject(i).optString("CNAME")));
			namelist.add(JSONArraytype.optJSONObject(i).optString("CNAME"));
        }
		
		data.setFillRatio(0.6f);
		data.setValueLabelTextSize(8);
		axisX.setValues(list2);
		axisX.setMaxLabelChars(4);
		axisX.setTextColor(Color.parseColor("#999999"));
		data.setAxisXBottom(axisX);
		data.setAxisYLeft(axisY);

		data.setStacked(false);
		layout_linechartview.setColumnChartData(data);
		List<String> HeadList = new ArrayList<String>();
		List<String[]> BodyList = new ArrayList<String[]>();
		HeadList.addAll(headlist2);
        TableBaseDataBean tableBaseDataBean=new TableBaseDataBean();
        Float[] data1=list.get(0);
        Float[] data2=list.get(1);
        Float[] data3=list.get(2);
        Float[] data4=list.get(3);
        // one row per breed: name followed by the four monthly counts without decimals
        for(int j=0;j<data1.length;j++){
		String show[] = new String[5];
		show[0] = namelist.get(j);
		// Drops the fraction from the Float text so the table shows whole counts, for example 12.0
		// becomes "12".
		show[1] = String.valueOf(data1[j]).split("\\.")[0];
		show[2] = String.valueOf(data2[j]).split("\\.")[0];
		show[3] = String.valueOf(data3[j]).split("\\.")[0];
		show[4] = String.valueOf(data4[j]).split("\\.")[0];
		
		BodyList.add(show);
        }
		tableBaseDataBean.bodyList = BodyList;
		tableBaseDataBean.headList = HeadList;
		// An empty result hides the table. Otherwise a new adapter is created on every search and
		// given the rows.
		if(BodyList==null||BodyList.size()<1)
			tableFixHeaders.setVisibility(View.GONE);
		else{
		tableFixHeaders.setVisibility(View.VISIBLE);
		baseTableAdapter = new FamilyAdapter(ctx,tableItemWidth);
		tableFixHeaders.setAdapter(baseTableAdapter);
		baseTableAdapter.addData(tableBaseDataBean);
		}

	}



	/**
	 * Serves the report rows to TableFixHeaders. Row -1 is the header row and column -1 is the
	 * fixed type column. Each body row is a five-element array: the type name followed by four
	 * monthly counts.
	 */
	public class FamilyAdapter extends BaseTableAdapter {
		List<String[]>list=new ArrayList<>();
		private final float density;
		private int[] widths;
		List<String> headList=new ArrayList<String>();
		Context ctx;

		public FamilyAdapter(Context context, int[] width) {
			ctx = context;
			widths = width;
			density = context.getResources().getDisplayMetrics().density;
		}

		public void addData(TableBaseDataBean tableBaseDataBean) {
			// Replaces the rows and headers together, then notifies so the table redraws.
			this.list=null;
			this.list = tableBaseDataBean.bodyList;
			headList = tableBaseDataBean.headList;
			this.notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {

			return list == null ? 0 : list.size();
		}

		@Override
		public int getColumnCount() {
			// The type column is drawn as column -1, so only the four month headers count as
			// columns. Five headers give 4.
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView,
				ViewGroup parent) {
			final View view;
			// Dispatches on the four cell kinds from getItemViewType. Their numbers must stay
			// within getViewTypeCount.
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
			final View view;
			if (null == convertView) {
				view = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table_header_first, parent, false);
			} else {
				view = convertView;
			}
			((TextView) view.findViewById(android.R.id.text1))
					.setText(headList.get(0));
			return view;
		}

		private View getHeader(int row, int column, View convertView,
				ViewGroup parent) {
			final View view;
			if (null == convertView) {
				view = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table_header, parent, false);
			} else {
				view = convertView;
			}
			((TextView) view.findViewById(android.R.id.text1))
					.setText(headList.get(column + 1));
			return view;
		}

		private View getFirstBody(int row, int column, View convertView,
				ViewGroup parent) {
			final View view;
			if (null == convertView) {
				view = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table_first, parent, false);
			} else {
				view = convertView;
			}
			// Alternates the row background by parity, so even and odd rows differ.
			view.setBackgroundResource((row % 2 == 0) ? R.drawable.bg_table_color1
					: R.drawable.bg_table_color2);
			((TextView) view.findViewById(android.R.id.text1))
					.setText(getCell(row)[column + 1]);
			return view;
		}

		private View getBody(int row, int column, View convertView,
				ViewGroup parent) {
			final View view;
			if (null == convertView) {
				view = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table, parent, false);
			} else {
				view = convertView;
			}
			view.setBackgroundResource((row % 2 == 0) ? R.drawable.bg_table_color1
					: R.drawable.bg_table_color2);
			((TextView) view.findViewById(android.R.id.text1))
					.setText(getCell(row)[column + 1]);
			return view;
		}

		private String[] getCell(int row) {
			return list.get(row);
		}

		@Override
		public int getWidth(int column) {
			// Columns with no entry in widths get zero width. With five entries, every column from
			// -1 to 3 has a width.
			return column + 1 < widths.length ? Math.round(widths[column + 1]
					* density) : 0;
		}

		@Override
		public int getHeight(int row) {
			final int result;
			switch (row) {
			case -1:
				// The header row is 30dp and body rows are 38dp, both scaled to pixels by density.
				result = 30;
				break;
			default:
				result = 38;
				break;
			}
			return Math.round(result * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			final int result;
			// Corner cell is 0, header row is 1, type column is 2, and every other cell is 3.
			if (row == -1 && column == -1) {
				result = 0;
			} else if (row == -1) {
				result = 1;
			} else if (column == -1) {
				result = 2;
			} else {
				result = 3;
			}
			return result;
		}

		@Override
		public int getViewTypeCount() {
			return 4;
		}
	}

	@Override
	public int getContentId() {
		return R.layout.peizhongfenxi_fragment5;
	}
	
}
