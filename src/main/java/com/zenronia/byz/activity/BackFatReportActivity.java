/*
 * Shows a back-fat measurement report table for a date range. initView fills the start field with
 * the first day of the current month and the end field with today, then runs search at once.
 * search checks the dates and the network, shows a progress dialog and posts a JSON array made of
 * a request header and a body built from those fields. The response listener reads element 0 as a
 * status header and, on success, passes element 1 to handlerSearch, which turns each record of its
 * "data" array into a row of strings ordered by headNameCode and binds the rows to a FamilyAdapter
 * in a fixed-header table.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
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
import com.zenronia.byz.model.BackFatBean;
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

@SuppressLint("NewApi")
public class BackFatReportActivity extends FragmentActivity implements View.OnClickListener{

	private RelativeLayout startTime, endTime;
	private TextView startTimeTextView, endTimeteTextView;
	TextView  searchButton;
	IAccountAnalysis jscl;
	
	ProgressDialog progressDialog;
	private boolean destroyed;
	
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.easy_produce_report);
		UtilsStyle.setTranslateStatusBar(BackFatReportActivity.this);
		initView();
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(BackFatReportActivity.this, "背膘数据分析");
	}
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(BackFatReportActivity.this, "背膘数据分析");
	}
	@Override
	protected void onDestroy() {
		// Set before the dialog is closed so that any network callback arriving after this point
		// returns at once without touching views.
		destroyed = true;
		stopProgress();
		super.onDestroy();
	}
	
	void initView(){
		bean=new BackFatBean();
		((TextView) findViewById(R.id.tv_title)).setText("背膘分析报表");
		ImageButton back = (ImageButton) findViewById(R.id.ib_back);
		ImageButton home = (ImageButton) findViewById(R.id.ib_home);
		back.setOnClickListener(this);
		home.setOnClickListener(this);
		home.setVisibility(View.GONE);
		
		searchButton = (TextView) findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		
		
		startTime = (RelativeLayout) findViewById(R.id.et_start_date);
		endTime = (RelativeLayout) findViewById(R.id.et_end_date);
		startTimeTextView = (TextView) findViewById(R.id.tv_start_time);
		endTimeteTextView = (TextView) findViewById(R.id.tv_end_time);
		
		String curtime=DateFormat.getTimeStamp("yyyy-MM-dd");
		
		// Keeps the year and month parts of today's yyyy-MM-dd stamp and sets the day to 01, so
		// the default range runs from the first of the month to today.
		startTimeTextView.setText(curtime.split("-")[0]+"-"+curtime.split("-")[1]+"-01");
		endTimeteTextView.setText(curtime);
		
		
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		
		// Must be found before search() below, because the response path shows, hides or fills
		// this table.
		tableFixHeaders=(TableFixHeaders) findViewById(R.id.table);
		
		jscl = new AccountAnalysis();
		
		search();
	}
	  /**
	   * Each call creates a new dialog and stores it in the field, and stopProgress cancels
	   * whichever dialog was stored last.
	   */
	  private void showProgress() {
	        progressDialog = ProgressDialog.show(BackFatReportActivity.this, "", getResources().getString(R.string.loading));
	    }
	    private void stopProgress() {
	        if (null != progressDialog) {
	            progressDialog.cancel();
	        }
	    }
		
		
		boolean checkDate()
		{
			
			
			// Drops the dashes and compares the results as integers, so YYYY-MM-DD becomes
			// YYYYMMDD. This orders dates correctly only because every part is zero-padded and
			// fixed width. Equal dates pass, and text that is not numeric makes parseInt throw
			// NumberFormatException.
			if(Integer.parseInt(getStartTime().replace("-", ""))>Integer.parseInt(getEndTime().replace("-", "")))
			{
				return false;
			}
			return true;
		}
		public boolean isOnLine() {
			 // The date order is checked before connectivity, and each failure shows its own toast
			 // and stops the search.
			 if(!checkDate()){
				    ToastUtil.showToast(BackFatReportActivity.this, "开始时间不能大于结束时间!"); 
					return false;
				}
			 
				if(!NetworkUtil.checkNetConn(BackFatReportActivity.this)){
					ToastUtil.showToast(BackFatReportActivity.this, "网络未连接,请检查网络配置!"); 
						return false;
					}
			  return true;
			 }
		 

		    String getStartTime() {
		        return startTimeTextView.getText().toString().trim();
		    }


		    String getEndTime() {
		        return endTimeteTextView.getText().toString().trim();
		    }

	void search(){
		if(isOnLine())
		{
			// The dialog stays up until one of the two listeners runs; when isOnLine fails, no
			// dialog is shown and no request is sent.
			showProgress();
			NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control//backfat/selectReportList", makeSearchRequestData(),
					searchRspListener, errorListener, BackFatReportActivity.this);
		}
	}
	

    private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
		if (destroyed) return;
		stopProgress();
		JSONArray json=null;	
		    if(response != null) {
		    	String str = response.toString();
		    	System.out.println("String str="+str);
		    	
		    	JSONObject object=null;
		    	try {
					 // Re-parses the response's text into a new array: element 0 is read here as
					 // the status header and element 1 later as the payload.
					 json=new JSONArray(response.toString());
					object=json.optJSONObject(0);
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
		        ResponceHeader head = new Gson().fromJson(object.toString(),ResponceHeader.class);
		        String rspCode = head.getRspCode();
		        // Only code "0000" counts as success; any other code hides the table and toasts
		        // the server's description.
		        if(rspCode.equals("0000")){
		        	
		        	handlerSearch(json.optJSONObject(1));
		        }else {
		        	tableFixHeaders.setVisibility(View.GONE);
		            String rspDesc = head.getRspDesc();
		            ToastUtil.showToast(BackFatReportActivity.this, rspDesc);
		        }
		       
		      
		    }
		}
	};
	
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// Closes the dialog and hands the error to HandleResponse, which decides what the user
			// sees.
			if (destroyed) return;
			stopProgress();
			HandleResponse.handleErroResponse(error, BackFatReportActivity.this);

		}

	};

	@Override
	@SuppressLint("InlinedApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			search();
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.et_start_date:

			// Passes the start text view, which is the field getStartTime reads when the next
			// request body is built.
			CalendarDialog.openTimeDialog(startTimeTextView,BackFatReportActivity.this);
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView, BackFatReportActivity.this);
		default:
			break;
		}
	
	}
	
	String[]headNames={"后备母猪","生产母猪","后备公猪","生产公猪","哺乳仔猪","保育猪","育肥猪","合计"};
	/**
	 * JSON keys read from each record, index-aligned with headName: key k fills column k. Both
	 * arrays hold 17 entries, and the row loop indexes this one up to headName.length, so their
	 * order and length must stay in step.
	 */
	String[]headNameCode={"CFARM","BREED_DATE","PARIT","TYPE_NAME1",
			              "DER_DATE1","DER_VAL1",
			              "TYPE_NAME2","DER_DATE2","DER_VAL2",
			              "ABS_VAL1",
			              "TYPE_NAME3","DER_DATE3","DER_VAL3",
			              "TYPE_NAME4","DER_DATE4","DER_VAL4",
			              "ABS_VAL2"
			              };
	
	/**
	 * Column titles; index 0 goes to the frozen corner and first column, and the rest go to the
	 * scrolling columns.
	 */
	String[] headName={"耳号","配种日期","胎次","背膘类型","测定日期","测定值","背膘类型","测定日期","测定值","差异值1","背膘类型","测定日期","测定值","背膘类型","测定日期","测定值","差异值2"};

	/**
	 * Created once in initView and refilled by makeSearchRequestBody on every search, so all
	 * requests reuse this one object.
	 */
	BackFatBean bean;
	/**
	 *按照网站提供的接口拼接json字符串：
	 * 生成请求的json数据
	 */
	String makeSearchRequestData() {
       
        Collection<Object> collection = new ArrayList<Object>();
        // Serialized as a two-element JSON array, with the header first and the body second, the
        // same shape the response is read in.
        collection.add(makeRequestHead());
        collection.add(makeSearchRequestBody());

        Gson gson = new Gson();
        String json = gson.toJson(collection);
        return json;
    }
		
	/**
	 * 生成请求头
	 */
	RequestHeader makeRequestHead() {
        RequestHeader head = new RequestHeader();
       // Only the device IMEI is filled; the other header fields go out as empty strings.
       head.imei = ((MyApplication)getApplicationContext()).getImei();
       head.reqCode = "";
       head.reqTime = "";
       head.tokenId = "";
       head.transactionId = "";
       return head;
	}
		
	/**
	 * 生成请求体
	 */
     BackFatBean makeSearchRequestBody() {
    	
    	// The farm key comes from the application object, and the dates are the trimmed text of
    	// the two date fields.
    	bean.pk_pigfarm = ((MyApplication)getApplication()).getPk_pigfarm();
		 bean.startDate = getStartTime();
	     bean.endDate = getEndTime();
    
   
       return bean;	
		}
     
	List<String> headList;
	List<String> countList;
	FamilyAdapter baseTableAdapter;
	int totalCount;
	TableFixHeaders tableFixHeaders;
	
	
	public List<JSCLBean> types = null;
	
	
	
	void handlerSearch(JSONObject result)
	{
		
		if(null != result) {
		  try {
			// "data" holds a JSON array as a string, so it is parsed again here. If the key is
			// missing, optString gives "" and the parse throws a JSONException that is caught
			// below, before types is replaced.
			JSONArray data=new JSONArray(result.optString("data"));
			// Replaced before the length check. The adapter reads this same field for its row
			// count and cells, so an empty result leaves an empty list behind the hidden table.
			types = new ArrayList<JSCLBean>();
			  if(data!=null)
			  {
					if(data.length()>0){
						new Types();
						headList = new ArrayList<String>();
						headList.clear();
						int k;
						for(k=0;k<headName.length;k++){
							headList.add(headName[k]);
						}
						for(int i=0;i<data.length();i++){
							String[] bodyNameTemp=new String[headName.length];
							for(k=0;k<headName.length;k++)
							{
								// optString returns "" for a missing key, so every row array has
								// exactly headName.length entries.
								bodyNameTemp[k] = (null != data.optJSONObject(i).optString(headNameCode[k])?data.optJSONObject(i).optString(headNameCode[k]):"");
							}
							JSCLBean bodyName = new JSCLBean(bodyNameTemp);
							types.add(bodyName);
						}
				
						tableFixHeaders.setVisibility(View.VISIBLE);
						baseTableAdapter = new FamilyAdapter(BackFatReportActivity.this);
				        for( k=0;k<headList.size();k++){
				        	// One base width of 80 per title, scaled by density in getWidth.
				        	// Scrolling column c reads index c+1, and the frozen column (-1) reads
				        	// index 0.
				        	baseTableAdapter.widths.add(80);
				        }
				       
				        tableFixHeaders.setAdapter(baseTableAdapter);
				        baseTableAdapter.addData(types);

					}
					else{
						// No records came back, so the table is hidden.
						if(null != tableFixHeaders) tableFixHeaders.setVisibility(View.GONE);
						String msg = result.optString("result");
					}
			
			  }else {
				if(null != tableFixHeaders) tableFixHeaders.setVisibility(View.GONE);
				String msg = result.optString("result");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		}
		else {
			// no result object, so there is no message to show
			if(null != tableFixHeaders) tableFixHeaders.setVisibility(View.GONE);
		}
	}

	public void back(View v)
	{
		BackFatReportActivity.this.finish();
	}
	private class Types
	{
		public JSCLBean list;
	}
	 /**
	  * Holds one record's cell strings, index-aligned with headName and headNameCode.
	  */
	 private class JSCLBean
	 {
		 private String str[]=null;
		 private JSCLBean(String[] str)
		 {
			 this.str=str;
		 }
		
	 }
	    public void setclick(View v,final int row,final int column)
	    {
	    	 v.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
					}
				});
	    }
	    /**
	     * Maps the table library's coordinates onto the rows: row -1 is the header row and column
	     * -1 is the frozen first column. So scrolling column c shows headName[c+1] and str[c+1],
	     * while column -1 shows index 0.
	     */
	    public class FamilyAdapter extends BaseTableAdapter {

			private final float density;

			public ArrayList<Integer> widths = new ArrayList<Integer>();
			public FamilyAdapter(Context context) {
				Resources resources = context.getResources();
				density = resources.getDisplayMetrics().density;
			

			}
			public void addData(List <JSCLBean> typeList) {
				// Writes to the activity's types field, the same list that getRowCount and getCell
				// read, then asks the table to redraw.
				types=null;
				types=typeList;
				notifyDataSetChanged();
			}

			@Override
			public int getRowCount() {
				if(null != types){
					return types.size();
				}else {
					return 0;
				}
			}

			@Override
			public int getColumnCount() {
			
			
				// One less than the number of titles because the first title goes to the frozen
				// column: 17 titles give 16 scrolling columns.
				return headList.size()-1;
			}

			@Override
			public View getView(int row, int column, View convertView, ViewGroup parent) {
				final View view;
				// The type from getItemViewType chooses the builder: 0 for the corner, 1 for a
				// header cell, 2 for a first-column cell and 3 for a body cell.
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
				final View view;
				// Inflates the layout only when the table has no view to recycle; otherwise it
				// reuses convertView and only resets its text.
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
				((TextView) view.findViewById(android.R.id.text1)).setText(headList.get(column+1));
				return view;
			}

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

			private View getBody(int row, int column, View convertView, ViewGroup parent) {
				final View view;
				if (convertView == null) {
					view = getLayoutInflater().inflate(R.layout.item_table, parent, false);
				} else {
					view = convertView;
				}

				((TextView) view.findViewById(android.R.id.text1)).setText(getCell(row).str[column+1]);
				return view;
			}

			@Override
			public int getWidth(int column) {
				// Example: at density 1.5, round(80 × 1.5) = 120 px for every column.
				return Math.round(widths.get(column+1) * density);
			}

			@Override
			public int getHeight(int row) {

				// The header row is 35 dp and body rows are 45 dp; at density 2 that gives 70 px
				// and 90 px.
				return Math.round((row == -1 ? 35 : 45) * density);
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
				return 5;
			}
			private JSCLBean getCell(int row) {
				return types.get(row);
			}
		}

}
