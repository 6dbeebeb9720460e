/*
 * Shows a farrowing report for a chosen date range as two scrollable tables: one grouped by parity
 * and one by breed. When the view is created it inflates the layout, sets the range to run from
 * the first of the current month to today, and requests data at once. Each search sends a
 * Gson-built JSON array of header and body through the Volley helper. On success the listener
 * checks the response code and passes the payload to handlerSearch, which builds string rows and
 * installs a FamilyAdapter per table. The search click shows a progress dialog, which is closed by
 * either listener or by a failed precheck.
 */
package com.zenronia.byz.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.LinearLayout;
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
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.DateDialog;
import com.zenronia.byz.model.FarrowAnaBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生产管理——分窝胎龄分析
 */
@SuppressLint("NewApi")
public class FarrowTlAndPzFragment  extends Fragment implements View.OnClickListener{

	/**
	 * Set from getActivity() in onCreateView and used for toasts, dialogs, the application casts
	 * and the adapters' inflation.
	 */
	Activity ctx;
	
	/**
	 * Created once in initView; makeSearchRequestBody refills this same object for every request.
	 */
	FarrowAnaBean bean;
	TextView searchButton;//查询按钮
	
	
    private RelativeLayout startTime;//开始时间
    private RelativeLayout endTime;//结束时间
	private TextView startTimeTextView;
	private TextView endTimeteTextView;

	
	TextView et_mark;//标注
	
	final int MSG_SEARCH_SUCCESS=1;//请求成功
	final int MSG_SEARCH_FAIL=2;//请求失败
	
	/**
	 * This field is bound to the view with id table_parit and holds the parity table, while
	 * table_parit below is bound to table_pingzhong and holds the breed table.
	 */
	TableFixHeaders tableFixHeaders;//胎龄
	TableFixHeaders table_parit;//品种
	
	FamilyAdapter baseTableAdapter;
	FamilyAdapter baseTableAdapter1;

	List<String> countList;
	int totalCount;
	
	/**
	 * Widths in dp, read by FamilyAdapter.getWidth at index column+1, so index 0 sizes the fixed
	 * first column (column -1). At density 2.0, 60 becomes 120 px.
	 */
	int[] tableItemWidth=new int[]{60,60,60,60,60,60};
	int []tableItemWidth2=new int[]{70, 60,60,60,60,60};
	LinearLayout tlpz_linear1;//表体布局
	LinearLayout tlpz_linear2;//表体布局
	
	
	/**
	 * Holds only the most recent dialog from showProgress; stopProgress cancels that one.
	 */
	ProgressDialog progressDialog; //进度框
	

	DateDialog datedialog = new DateDialog();
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.farrowtlpz_report, container, false);
		this.ctx=getActivity();
		initView(rootView);
		return rootView;
	}
	
	void initView(View rootView){
		
		this.bean=new FarrowAnaBean();

		tlpz_linear1=(LinearLayout) rootView.findViewById(R.id.tlpz_linear1);
		tlpz_linear2=(LinearLayout) rootView.findViewById(R.id.tlpz_linear2);
		
		
		//搜索按钮
		searchButton=(TextView) rootView.findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		
		startTime = (RelativeLayout) rootView.findViewById(R.id.et_start_date);
        endTime = (RelativeLayout) rootView.findViewById(R.id.et_end_date);
        startTimeTextView = (TextView) rootView.findViewById(R.id.tv_start_time);
        endTimeteTextView = (TextView) rootView.findViewById(R.id.tv_end_time);
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// Keeps the year and month parts of today's yyyy-MM-dd stamp and replaces the day with 01,
		// so the default range starts on the first of the month.
		startTimeTextView.setText(curtime.split("-")[0]+"-"+curtime.split("-")[1]+"-01");
        endTimeteTextView.setText(curtime);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
		
		tableFixHeaders=(TableFixHeaders) rootView.findViewById(R.id.table_parit); // 胎龄
		table_parit=(TableFixHeaders)rootView.findViewById(R.id.table_pingzhong);// 品种
	
		// The first search runs without showProgress, so stopProgress may find a null field, which
		// it tolerates.
		search();
		
	}
	
	private void showProgress(){
		// Each call creates a new dialog and overwrites the field.
		progressDialog=ProgressDialog.show(ctx, "", getResources().getString(R.string.loading));
	}
	private void stopProgress(){
		if(progressDialog!= null){
			progressDialog.cancel();
		}
	}
	
	public boolean isOnLine(){
		boolean bool=true;
		// Returns false and shows a toast when checkNetConn reports no connection.
		if(!NetworkUtil.checkNetConn(ctx)){
			bool=false;
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
		}
		return bool;
	}
	
	public boolean checkDate(){
		boolean bool=true;
		/**
		 * 如果设置了结束时间,则不能比开始时间小
		 */
		if((Integer.parseInt((startTimeTextView.getText()+"").replace("-", "")))>(Integer.parseInt((endTimeteTextView.getText()+"").replace("-", "")))){
			ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
			bool= false;
		}else{
			bool=true;
		}
		return bool;
	}
	
	void search(){
		// The || short-circuits, so when offline the date check and its toast are skipped.
		// stopProgress closes the dialog that onClick may have opened.
		if(!isOnLine() || !checkDate()){
			stopProgress();
			return;
		}
		
		// Sends the serialized [header, body] array; results arrive on searchRspListener or
		// errorListener.
		NetRequestUtil.makeJSONArrayHttpRequest("http://farm-server.example:9999/control//report/farrowtlpz_report", makeSearchRequestData(),
				searchRspListener,errorListener,ctx);
		
	}
	
	
	@SuppressLint("InlinedApi") @Override
	public void onClick(View v) {
		switch (v.getId()){
		
		case R.id.tv_search:
			// The dialog must be shown before search() because both listeners and the
			// failed-precheck path cancel it.
			showProgress();
			search();
			break;
		case R.id.et_start_date:
			// The date text views are read only when a search runs, so picking a date does not by
			// itself refresh the tables.
			CalendarDialog.openTimeDialog(startTimeTextView,getActivity());
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView,getActivity());
			break;
		default:
			break;
		}
	}
	
	
	void showDialog(Dialog dialog) {
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = new DisplayMetrics();
		this.ctx.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
		dialogWindow.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;
		// Sizes the dialog to 70% of screen height and 85% of width, centered. A 1080x1920 screen
		// gives 918x1344 px.
		lp.height = (int) (d.heightPixels * 0.70);
		lp.width = (int) (d.widthPixels * 0.85);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialogWindow.setAttributes(lp);
		dialog.show();
	}
	
	String makeSearchRequestData() {
		// Order matters: the header is element 0 and the body element 1.
		Collection<Object> arrays = new ArrayList<Object>();
		arrays.add(makeRequestHead());
		arrays.add(makeSearchRequestBody());
		Gson gson = new Gson();
		String result = gson.toJson(arrays);
		return result;
	}
	
	
	RequestHeader makeRequestHead() {
		RequestHeader header = new RequestHeader();
			// Only the IMEI is filled from the application; the other header fields are sent as
			// empty strings.
			header.imei=((MyApplication)ctx.getApplicationContext()).getImei();
			header.reqCode="";
			header.reqTime="";
			header.tokenId="";
			header.transactionId="";
		return header;
	}
	
	
	
	/**
	 * 搜索请求数据
	 * @return
	 */
	FarrowAnaBean makeSearchRequestBody() {
		// Farm key comes from the application; both dates are trimmed before sending.
		bean.PK_PIGFARM = ((MyApplication)ctx.getApplication()).getPk_pigfarm();
		bean.END_DATE =  endTimeteTextView.getText().toString().trim();
		bean.START_DATE = startTimeTextView.getText().toString().trim();
		return bean;
	}
	
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if (response != null) {
				System.out.println("String str="+response.toString());
				JSONArray jsonarray= null;
				JSONObject tmpObj=null;
				JSONObject jsonobject =null;
				try {
					// Copies the response into a new array; element 0 is expected to be the
					// response header.
					jsonarray=new JSONArray(response.toString());
				    tmpObj = jsonarray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Gson gson = new Gson();
				ResponceHeader responceHeader = gson.fromJson(
						tmpObj.toString(),
						ResponceHeader.class);
				// Code "0000" means success and the body is taken from element 1; any other code
				// shows rspDesc as a toast and leaves the tables unchanged.
				if (responceHeader.getRspCode().equals("0000")) {
					jsonobject = jsonarray.optJSONObject(1);
					handlerSearch(jsonobject);
				} else {
					ToastUtil.showToast(ctx, responceHeader.getRspDesc());
				}
			}
		}
	};



	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// Closes the progress dialog before delegating the error message to HandleResponse.
			stopProgress();
			HandleResponse.handleErroResponse(error, ctx);
		}
	};

	
	/**
	 * Expects result.data to hold fmtllist (rows by parity) and fmpzlist (rows by breed). Each
	 * list becomes six-string rows whose first cell is the row label.
	 */
	void handlerSearch(JSONObject result){
		if (result == null) {
			ToastUtil.showToast(ctx, "查询失败");
			return;
		}
		JSONObject jsonObjecttotal = result.optJSONObject("data");
		JSONArray jsonArray1 = jsonObjecttotal.optJSONArray("fmtllist");
		JSONArray jsonArray2 = jsonObjecttotal.optJSONArray("fmpzlist");
		List<String[]> list = new ArrayList<String[]>();

		// The first label fills the fixed corner cell; the other five become scrolling column
		// headers.
		String[] stringName1 = new String[] {"胎龄", "分娩窝数", "窝均总仔", "窝均健仔","窝均弱仔","窝均无效仔"};
		String[] stringName2 = new String[] {"品种", "分娩窝数", "窝均总仔", "窝均健仔","窝均弱仔","窝均无效仔"};
		
		List<String[]> bodyList1 = new ArrayList<String[]>();
		List<String[]> bodyList2 = new ArrayList<String[]>();
		
		// Averages are shown with two decimals: 10.5 becomes "10.50" and 9 becomes "9.00".
		DecimalFormat df = new DecimalFormat("0.00");
		
		for (int i = 0; i < jsonArray1.length(); i++) {
			JSONObject jsonObject = jsonArray1.optJSONObject(i);
			String item1;
			Integer intitem1 = jsonObject.optInt("PARIT");
			String item2 = df.format(jsonObject.optDouble("BIRTHNUM"));
			String item3 = df.format(jsonObject.optDouble("INCNT"));
			String item4 = df.format(jsonObject.optDouble("ILIVE"));
			String item5 = df.format(jsonObject.optDouble("IWEAK"));
			String item6 = df.format(jsonObject.optDouble("INVALIDNUM"));
			
			// Parity 7 gets the "and above" label, so 7 reads "7胎及以上", while 3 reads "3胎".
			if(intitem1 == 7){
				item1 = intitem1+"胎及以上";
			}else{
				item1 = intitem1+"胎";
			}
			
			bodyList1.add(new String[] {item1, item2, item3, item4, item5, item6 });
		}
		List<String> headList = new ArrayList<String>();
		for (int i = 0; i < stringName1.length; i++) {
			headList.add(stringName1[i]);
		}
		// This local bean shadows the request field of the same name.
		TableBaseDataBean bean = new TableBaseDataBean();
		bean.bodyList = bodyList1;
		bean.headList = headList;
		// An empty list hides both the table and its wrapper layout. Otherwise a new adapter is
		// built on every search, replacing the old one.
		if (bodyList1 == null||bodyList1.size()<1) {
			tableFixHeaders.setVisibility(View.GONE);
			tlpz_linear1.setVisibility(View.GONE);
		} else {
			tableFixHeaders.setVisibility(View.VISIBLE);
			tlpz_linear1.setVisibility(View.VISIBLE);
			baseTableAdapter = new FamilyAdapter(ctx,tableItemWidth);
			tableFixHeaders.setAdapter(baseTableAdapter);
			baseTableAdapter.addData(bean);
		}
		for (int i = 0; i < jsonArray2.length(); i++) {
			JSONObject jsonObject = jsonArray2.optJSONObject(i);
			// Breed rows use the CNAME string as the label instead of a number.
			String item1 = jsonObject.optString("CNAME");
			String item2 = df.format(jsonObject.optDouble("BIRTHNUM"));
			String item3 = df.format(jsonObject.optDouble("INCNT"));
			String item4 = df.format(jsonObject.optDouble("ILIVE"));
			String item5 = df.format(jsonObject.optDouble("IWEAK"));
			String item6 = df.format(jsonObject.optDouble("INVALIDNUM"));
			
			bodyList2.add(new String[] {item1, item2, item3, item4, item5, item6 });
		}
		List<String> headList2 = new ArrayList<String>();
		for (int i = 0; i < stringName2.length; i++) {
			headList2.add(stringName2[i]);
		}
		TableBaseDataBean bean2 = new TableBaseDataBean();
		bean2.bodyList = bodyList2;
		bean2.headList = headList2;
		if (bodyList2 == null||bodyList2.size()<1) {
			table_parit.setVisibility(View.GONE);
			tlpz_linear2.setVisibility(View.GONE);
		} else {
			table_parit.setVisibility(View.VISIBLE);
			tlpz_linear2.setVisibility(View.VISIBLE);
			baseTableAdapter1 = new FamilyAdapter(ctx,tableItemWidth);
			table_parit.setAdapter(baseTableAdapter1);
			baseTableAdapter1.addData(bean2);
		}
		
		
	}
	
	
	
	/**
	 * Maps TableFixHeaders coordinates, where row -1 is the header row and column -1 the fixed
	 * first column, onto rows whose index 0 is the label. That is why header and cell lookups add
	 * one to the column.
	 */
	public class FamilyAdapter extends BaseTableAdapter {
		List<String[]> list = new ArrayList<String[]>();// 列表数据
		List<String> headList = new ArrayList<String>();// 表头数据
		
		private int[] widths;
		Context ctx;
		private final float density;

		public FamilyAdapter(Context context, int[] widths) {
			this.ctx = context;
			this.widths = widths;
			// Cached so getWidth and getHeight can turn dp into pixels.
			density = context.getResources().getDisplayMetrics().density;
		}

		public void addData(TableBaseDataBean bean) {
			// Replaces both the rows and the headers, then notifies the table to redraw.
			this.list = null;
			this.list = bean.bodyList;
			this.headList=bean.headList;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			return this.list != null ? this.list.size() : 0;
		}

		@Override
		public int getColumnCount() {
			// The first header sits in the corner, so six headers give five scrolling columns.
			return this.headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView,
				ViewGroup parent) {
			// Dispatches by position: 0 corner, 1 top header, 2 fixed first column, 3 body cell.
			final int itemViewType = getItemViewType(row, column);
			View view;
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
				convertView = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table_header_first, parent, false);
			}
			TextView textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			textView	.setText(headList.get(0));
			return convertView;
		}

		private View getHeader(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table_header, parent, false);
			}
			TextView textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			// Column 0 shows header index 1, because index 0 is the corner label.
			textView.setText(headList.get(column + 1));
			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table_first, parent, false);
			}
			// Alternates two backgrounds by even and odd row to stripe the table.
			convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1:R.drawable.bg_table_color2);
			TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			// Called with column -1, so this reads index 0, the row label.
			final String item = getCell(row)[column + 1];
			textView.setText(item);
			return convertView;
		}

		private View getBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table, parent, false);
			}
			convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1:R.drawable.bg_table_color2);
			TextView textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			final String item = getCell(row)[column + 1];
			textView.setText(item);
			return convertView;
		}

		private String[] getCell(int row) {
			return list.get(row);
		}

		@Override
		public int getWidth(int column) {
			// Width index is column+1; columns past the array get width 0.
			return column + 1 < widths.length ? Math.round(widths[column + 1]
					* density) : 0;
		}

		@Override
		public int getHeight(int row) {
			// -1 is the header row
			int height = row == -1 ? 30 : 38;
			return Math.round(height * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			final int itemViewType;
			if (row == -1
					&& column == -1) {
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
			// Must match the four values returned by getItemViewType.
			return 4;
		}
	}

	
}
