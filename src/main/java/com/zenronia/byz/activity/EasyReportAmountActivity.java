/*
 * Shows a stock-change report as a table with fixed headers, for a date range that defaults to the
 * first of the current month through today. initView fills the default dates and runs search.
 * search posts a JSON array of [header, body] and receives a matching array: element 0 is the
 * response header and element 1 holds the payload. handlerSearch turns each entry of the payload's
 * "data" array into one table column and each of the eight pig types into one row. FamilyAdapter
 * reads the activity's headList, types and colType fields directly. Tapping certain body cells
 * opens EasyReportAmountItemActivity for that row and column.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.EasyReportBean;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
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
 * 存栏变动统计
 */
@SuppressLint("NewApi")
public class EasyReportAmountActivity extends FragmentActivity implements View.OnClickListener{
	TableFixHeaders tableFixHeaders;
	List<String> headList;
	List<String> countList;
	TextView searchButton;
	private TextView startTimeTextView,endTimeteTextView;
	private RelativeLayout startTime,endTime;
	/**
	 * Rebuilt on every successful search that returns data; null until then.
	 */
	FamilyAdapter baseTableAdapter;
	IAccountAnalysis accountAnalysis;//接口
	final int MSG_SEARCH_SUCCESS=1;
	final int MSG_SEARCH_FAIL=2;
	ProgressDialog progressDialog;
	int totalCount;
	/**
	 * One instance is reused, and makeSearchRequestBody overwrites its farm and dates on each
	 * search.
	 */
	EasyReportBean bean;
	/**
	 * Row data: entry i is the row for headNames[i], so the table always has eight rows once
	 * loaded.
	 */
	public List<JSCLBean> types = null;
	/**
	 * Parallel to headNameCode: index i pairs a row label with the response key whose values fill
	 * that row.
	 */
	String[] headNames=new String[]{"后备母猪","生产母猪","后备公猪","生产公猪","哺乳仔猪","保育猪","育肥猪","合计"};
	String[] headNameCode=new String[]{"HBFALCNT","SCFALCNT","HBMALCNT","SCMALCNT","ILIVE","PRTOBY","HBTOYF","SUMCNT"};
	/**
	 * Entry j is the COLTYPE of data entry j, so it lines up with body column j and is passed to
	 * the detail page.
	 */
	ArrayList<String> colType=new ArrayList<String>();
	/**
	 * Builds the screen and, through initView, starts the first query at once.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.easy_produce_report);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}		
	/**
	 * Paired with onResume so the analytics service records time spent on this page.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "简易版-存栏变动表");
	}
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "简易版-存栏变动表");
	}

	/**
	 * The bean and the accountAnalysis object must exist before search runs, which is why search
	 * is called last.
	 */
	void initView() {
		bean=new EasyReportBean();
		TextView tvtitle = (TextView) findViewById(R.id.tv_title);
		tvtitle.setText("存栏变动统计");
		ImageButton back=(ImageButton) findViewById(R.id.ib_back);
		ImageButton home=(ImageButton) findViewById(R.id.ib_home);
		back.setOnClickListener(this);
        home.setOnClickListener(this);
        home.setVisibility(View.GONE);
		searchButton=(TextView) findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		startTime=(RelativeLayout) findViewById(R.id.et_start_date);
	    endTime=(RelativeLayout) findViewById(R.id.et_end_date);
	    startTimeTextView=(TextView) findViewById(R.id.tv_start_time);
	    endTimeteTextView=(TextView) findViewById(R.id.tv_end_time);
	    String curtime = DateFormat.getTimeStamp("yyyy-MM-dd"); 
	    // Keeps year and month from today's stamp and forces day 01, so the default range covers
	    // the current month up to today.
	    startTimeTextView.setText(curtime.split("-")[0]+"-"+curtime.split("-")[1]+"-01");
	    endTimeteTextView.setText(curtime);
        startTime.setOnClickListener(this);
    	endTime.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders)findViewById(R.id.table);
		accountAnalysis=new AccountAnalysis();
		search();
	}
	private void showProgress() {
		progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));
	}	
	/**
	 * The null check covers a cancel that happens before any dialog was shown.
	 */
	private void stopProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}
    boolean checkDate() {//时间逻辑验证
    	// Removing the dashes turns yyyy-MM-dd into an eight-digit yyyyMMdd number, whose numeric
    	// order matches calendar order; text in any other shape makes parseInt throw.
    	if(Integer.parseInt(getStartTime().replace("-", ""))>Integer.parseInt(getEndTime().replace("-", ""))){
    		return false;
    	}
    	return true;
    }
	/**
	 * Checks the date order first, so a bad range shows its own message even when the device is
	 * offline.
	 */
	public boolean isOnLine() {
		if (!checkDate()){//时间验证
			ToastUtil.showToast(this, "开始时间不能大于结束时间!");  
			return false;
		}
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	String getStartTime(){
		return startTimeTextView.getText().toString().trim();
	}
	String getEndTime(){
		return endTimeteTextView.getText().toString().trim();
	} 
	// 查询记录 
	 void search() {
		// Nothing is sent and no progress dialog appears when validation fails.
		if (!isOnLine()) {
			return;
		}
		showProgress();
		String url ="http://app.example:9999/control//easySystem/selectStoreReportDate";
		// The response arrives on searchRspListener or errorListener, and both close the progress
		// dialog.
		NetRequestUtil.makeJSONArrayHttpRequest(url, makeSearchRequestData(), searchRspListener, errorListener, this);		
	}
    /**
     * Ends the screen the same way as the ib_back button in onClick.
     */
    public void back(View v) {
		finish();
	}
    @SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search://查询记录
			search();
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.et_start_date:
			// The calendar dialog writes the picked date into the text view, and getStartTime and
			// getEndTime later read it back from there.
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
	 * Gson serialises the two-element collection in insertion order, giving a JSON array whose
	 * element 0 is the header and element 1 is the body.
	 */
	String makeSearchRequestData() {
		Collection<Object> args = new ArrayList<Object>();
		args.add(makeRequestHead());
		args.add(makeSearchRequestBody());
		return new Gson().toJson(args);
	}
	/**
	 * Only the IMEI from the application carries a value; every other header field is sent as an
	 * empty string.
	 */
	RequestHeader makeRequestHead() {//请求头
		RequestHeader header = new RequestHeader();
		header.imei = ((MyApplication)getApplicationContext()).getImei();
		header.reqCode ="";
		header.reqTime ="";
		header.tokenId ="";
		header.transactionId ="";
		return header;
	}
	/**
	 * The farm key comes from the application object, and the dates are the trimmed text of the
	 * two date views.
	 */
	EasyReportBean makeSearchRequestBody() {//请求体
		bean.farm=((MyApplication)getApplication()).getPk_pigfarm();
		bean.startDate=getStartTime();
		bean.endDate=getEndTime();
		return bean;
	}
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			JSONArray jsonArray = null;
			JSONObject jsonObject = null;	
			// Stops the dialog before the null check, so a null response still clears it.
			stopProgress();
			if (response != null) {
				System.out.println("String str="+response.toString());
				try {
					jsonArray = new JSONArray(response.toString());
					jsonObject=jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponceHeader header=new Gson().fromJson(jsonObject.toString(), ResponceHeader.class);
				// Only rsp code "0000" leads to table building; any other code hides the table and
				// shows the server's description.
				if(header.getRspCode().equals("0000")){//正常请求
					handlerSearch(jsonArray.optJSONObject(1));
				}else{
					tableFixHeaders.setVisibility(View.GONE);
					ToastUtil.showToast(EasyReportAmountActivity.this, header.getRspDesc());
				}
			}
		}
	};
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			HandleResponse.handleErroResponse(error, EasyReportAmountActivity.this);
		}
	};
	/**
	 * Expects a JSON object whose "data" field holds a JSON array encoded as a string; a missing
	 * or empty array hides the table.
	 */
	void handlerSearch(JSONObject result) {
		
		if(result!=null){
			try {
				JSONArray array=new JSONArray(result.optString("data"));
				types = new ArrayList<>();
				if(array!=null){
					if(array.length()>0){
						//头部赋值
						Types  tp = new Types();
						// Ten titles: index 0 labels the fixed left column and indices 1 to 9
						// title the nine body columns, so the body uses headList[column + 1].
						headList=new ArrayList<String>();
						headList.clear();
						int i=0;
						headList.add("猪只类型");
						headList.add("期初存栏");
						headList.add("外引(转入)");
						headList.add("转栏(转入)");
						headList.add("分娩(转入)");
						headList.add("转栏转出(转出)");
						headList.add("销售(转出)");
						headList.add("死亡(转出)");
						headList.add("淘汰(转出)");
						headList.add("期末存栏");
						// Cleared first so that repeated searches do not add to the previous
						// column types.
						colType.clear();
						for(i=0;i<array.length();i++){
							colType.add(array.optJSONObject(i).optString("COLTYPE"));
						}
						
						// Transposes the data: every data entry becomes a column, and each
						// pig-type key is read across all entries to form one row.
						for(i=0;i<headNames.length;i++){//行
							// Slot 0 holds the row label and slots 1..n hold the entry values;
							// with three data entries the array has four slots.
							String[] bodyNameTemp1 = new String[array.length()+1];
							bodyNameTemp1[0] = headNames[i];
							for(int j=0;j<array.length();j++){//列
								// A missing key yields an empty string from optString, so the cell
								// shows blank rather than failing.
								bodyNameTemp1[j+1] = array.optJSONObject(j).optString(headNameCode[i]);
							}
							JSCLBean bean1 = new JSCLBean(bodyNameTemp1);
							types.add(bean1);
						}
						tableFixHeaders.setVisibility(View.VISIBLE);
						baseTableAdapter = new FamilyAdapter(this);
						for (i = 0; i < headList.size(); i++) {
							// One width per headList title, 100 dp each; getWidth reads index
							// column + 1, so column -1 uses entry 0.
							baseTableAdapter.widths.add(100);
						}
						tableFixHeaders.setAdapter(baseTableAdapter);
						baseTableAdapter.addData(types);
					}else{
						if(tableFixHeaders!=null){
							tableFixHeaders.setVisibility(View.GONE);
						}
						String errorDesc=result.optString("result");
					}
				}else {
					if(tableFixHeaders!=null){
						tableFixHeaders.setVisibility(View.GONE);
					}
					String errorDesc=result.optString("result");
				}	
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showToast(this, "查询失败");
				if(tableFixHeaders!=null){
					tableFixHeaders.setVisibility(View.GONE);
				}
			}
		}else {
			if(tableFixHeaders!=null){
				tableFixHeaders.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * The listener captures row and column by value, so a recycled view gets a fresh listener each
	 * time getBody styles it as clickable.
	 */
	public void setclick(View convertView, final int row, final int column) {
		 convertView.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(EasyReportAmountActivity.this,EasyReportAmountItemActivity.class);
				   int rowIndex = row;
				   int columnIndex = column;
				// Body column j maps to colType[j] and to title headList[j + 1]; for example,
				// column 1 sends the second entry's COLTYPE and the third title.
				intent.putExtra("COLTYPE", colType.get(columnIndex));
				intent.putExtra("PIGTYPE", headNameCode[rowIndex]);
				intent.putExtra("PIGTYPENAME", headNames[rowIndex]);
				intent.putExtra("TITLENAME", headList.get(columnIndex+1));
				intent.putExtra("startDate", getStartTime());
				intent.putExtra("endDate", getEndTime());
				
				startActivity(intent);
			}
		}); 
	}
	/**
	 * TableFixHeaders calls back with row -1 for the header row and column -1 for the label
	 * column, and body indices start at 0.
	 */
	public class FamilyAdapter extends BaseTableAdapter {
		public ArrayList<Integer> widths = new ArrayList<Integer>();
		private final float density;
		public FamilyAdapter(Context context) {
			density = context.getResources().getDisplayMetrics().density;
		}
		/**
		 * Replaces the activity's row list and notifies the table, which then asks getRowCount and
		 * getView again.
		 */
		public void addData(List<JSCLBean> types) {// 对外提供更新表格显示的接口
			EasyReportAmountActivity.this.types=null;
			EasyReportAmountActivity.this.types= types;
			notifyDataSetChanged();
		}
		@Override
		public int getRowCount() {
			return types != null ? types.size() : 0 ;
		}
		@Override
		public int getColumnCount() {
			// Nine body columns, one fewer than the titles because headList[0] labels the fixed
			// column; each body cell reads str[column + 1], so the data needs at least nine
			// entries.
			return headList.size() - 1;
		}
		/**
		 * Picks one of four builders from getItemViewType; a convertView is reused only within the
		 * same type.
		 */
		@Override
		public View getView(int row, int column, View convertView, ViewGroup parent) {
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
		/**
		 * The corner cell, where row and column are both -1, always shows headList[0].
		 */
		private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			if (convertView == null) {
				view = getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
			} else {
				view = convertView;
			}
			((TextView) view.findViewById(android.R.id.text1)).setText(headList.get(0));
			return view;
		}
		private View getHeader(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			if (convertView == null) {
				view = getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
			} else {
				view = convertView;
			}
			((TextView) view.findViewById(android.R.id.text1)).setText(headList.get(column + 1));
			return view;
		}
		/**
		 * The fixed left column shows the row label stored in slot 0 of the row's array.
		 */
		private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			if (convertView == null) {
				view = getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
			} else {
				view = convertView;
			}
			((TextView) view.findViewById(android.R.id.text1)).setText(getCell(row).str[0]);
			
			return view;
		}
		/**
		 * The table recycles body views between cells, so both branches below reset the underline,
		 * typeface and click listener instead of only setting them.
		 */
		private View getBody(int row, int column, View convertView, ViewGroup parent) {
			final View view;
			final int rowIndex = row;
			final int columnIndex = column;
			if (convertView == null) {
				view = getLayoutInflater().inflate(R.layout.item_table, parent, false);
			} else {
				view = convertView;
			}
			// cells that open a detail page are underlined and italic
			if((columnIndex==1&&rowIndex<4)||
			   (columnIndex==2&&(rowIndex<2||(rowIndex>4&&rowIndex<7)))||
			   (columnIndex==3&&rowIndex==4)||
			   (columnIndex==4&&(rowIndex==0||(rowIndex>3&&rowIndex<7)))||
			   (columnIndex==5&&rowIndex<7)||
			   (columnIndex==6&&rowIndex<7)||
			   (columnIndex==7&&rowIndex<7)){
			    ((TextView) view.findViewById(android.R.id.text1)).getPaint().setFlags(((TextView) view.findViewById(android.R.id.text1)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
				((TextView) view.findViewById(android.R.id.text1)).getPaint().setTypeface(font);
			   	// Under this rule row 7, the total row, and body columns 0 and 8 never open a
			   	// detail page; row 0 in column 1 does.
			   	setclick(view, rowIndex, columnIndex);
		    }else{
		    	((TextView) view.findViewById(android.R.id.text1)).getPaint().setFlags(((TextView) view.findViewById(android.R.id.text1)).getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
		    	Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
				((TextView) view.findViewById(android.R.id.text1)).getPaint().setTypeface(font);
				// Clears any listener a recycled view kept from a clickable cell.
				view.setOnClickListener(null);
		    }
			 ((TextView) view.findViewById(android.R.id.text1)).setText(getCell(row).str[column + 1]);
			return view;
		}
		@Override
		public int getWidth(int column) {
			// Converts dp to pixels; with a density of 2.0 a width of 100 becomes 200 px.
			return Math.round(widths.get(column + 1) * density);
		}
		@Override
		public int getHeight(int row) {
			// The header row (row -1) is 35 dp tall and body rows are 45 dp.
			return Math.round((row == -1 ? 35 : 45) * density);
		}
		/**
		 * 0 is the corner cell, 1 is the header row, 2 is the label column and 3 is a body cell.
		 */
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
			return 5;
		}
		/**
		 * Indexes types directly, so it relies on types matching the row count the table was
		 * given.
		 */
		private JSCLBean getCell(int row) {
			return types.get(row);
		}
	}

	private class Types {
		public JSCLBean list;
	}
	/**
	 * One table row: str[0] is the pig-type label and str[1..] are the values, one per data entry.
	 */
	private class JSCLBean {
		private String[] str=null;
		private JSCLBean( String[] str) {
			this.str=str;
		 }
		}
}
