/*
 * Shows a date-range report in a table whose header row and first column stay fixed while the rest
 * scrolls. On start, the dates are set to the first of the current month and today, and a search
 * runs at once; the search button runs it again, and each date field opens a picker. A search
 * checks the network, shows a progress dialog and calls searchBthnoDie on a worker thread. It then
 * posts the JSON to a main-thread handler, which either parses it through handlerSearch or reports
 * failure, and always dismisses the dialog. Parsed headings go into headList and rows into list,
 * and FamilyAdapter reads both to draw the table.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.zenronia.byz.R;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DateTimePickDialogUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  class BthnoDieTextActivity extends Activity  implements View.OnClickListener 
{
	

	/**
	 * Hidden whenever a search fails, returns an error code or yields no rows.
	 */
	TableFixHeaders tableFixHeaders;
	
	
	 /**
	  * Replaced by a new adapter on every search that returns rows.
	  */
	 FamilyAdapter baseTableAdapter;  

	
	Button searchButton;
	/**
	 * Its searchBthnoDie is called only from the worker thread in search.
	 */
	IAccountAnalysis jscl;
	
	/**
	 * Each search creates a new dialog and keeps only the latest reference.
	 */
	ProgressDialog progressDialog;
	
	int totalCount;
	
	/**
	 * Both codes go to the handler; the success code carries the JSON result in obj, which may be
	 * null.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
    final int MSG_SEARCH_FAIL = 2;
    
    private EditText mEditTextStartTime;
	private EditText mEditTextEndTime;
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mzfz_show);
		initView();
	}
	
	/**
	 * Set in onDestroy so the handler drops results that arrive after the screen closes.
	 */
	private boolean destroyed;
	
	@Override
	protected void onDestroy() {
		destroyed = true;
		// Clearing queued messages stops a late result from touching views after destroy, and
		// dismissing the dialog keeps it from outliving its window.
		handler.removeCallbacksAndMessages(null);
		hideSearchLoadingDialog();
		super.onDestroy();
	}
	
	/**
	 * 初始化view
	 */
	void initView() {
		searchButton = (Button)findViewById(R.id.btn_search);
	    searchButton.setOnClickListener(this);
		mEditTextStartTime = (EditText)findViewById(R.id.et_start_date);
		mEditTextEndTime = (EditText)findViewById(R.id.et_end_date);
		String curtime  = DateFormat.getTimeStamp("yyyy-MM-dd");
		// Takes the year and month from today's yyyy-MM-dd stamp and appends 01, giving the first
		// day of the current month.
		mEditTextStartTime.setText(curtime.split("-")[0]+"-"+curtime.split("-")[1]+"-" +"01");
		mEditTextEndTime.setText(curtime);
		
		mEditTextStartTime.setOnClickListener(this);
		mEditTextEndTime.setOnClickListener(this);
		
		

		tableFixHeaders = (TableFixHeaders)findViewById(R.id.table);


		TextView title = (TextView)findViewById(R.id.titleTV);
		title.setText(getResources().getString(R.string.title_bthno_die));;
		
		
		
		jscl = new AccountAnalysis();

		
		//自动触发一次查询
		search();
		
		
	}
	
	/**
	 * 判断网络连接
	 * @return
	 */
	public boolean isOnLine() {
		boolean flag = true;
		String str = "";
		if(!NetworkUtil.checkNetConn(BthnoDieTextActivity.this)){
			flag = false;
			str = "网络未连接,请检查网络配置!";
			ToastUtil.showToast(BthnoDieTextActivity.this, str);
			
		} 
		return flag;
	}
	

	/**
	 * This is the only precondition search checks; with no network, no dialog is shown and no
	 * thread starts.
	 */
	boolean check(){
		
		
		return isOnLine() ;
			
	}
	

	void showSearchLoadingDialog(){
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
		
		
		
	}
	
	/**
	 * The null and isShowing guard lets onDestroy and the handler call this even when no dialog
	 * was ever shown.
	 */
	void hideSearchLoadingDialog(){
		
		if(progressDialog!=null&&progressDialog.isShowing())
			progressDialog.dismiss();
		
		
	}
	
	/**
	 * The trimmed text is passed to searchBthnoDie as typed, with no format check here.
	 */
	String getStartTime(){
		
		
		return mEditTextStartTime.getText().toString().trim();
		
		
	}

	String getEndTime(){
		
		
		return mEditTextEndTime.getText().toString().trim();
		
		
	}
	
	
	/**
	 * Results come back through handler, so every view update happens on the main thread.
	 */
	public void search() {
		
		if(check()){
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					
					JSONObject result = jscl.searchBthnoDie(getStartTime(),getEndTime());
					Message msg = handler.obtainMessage();
					msg.obj = result;
					// The success code is sent even for a null result; handlerSearch turns null
					// into the failure message.
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
					
				}
			}).start();
		}
		
	}
	
	/**
	 * Expects status "1" and a result string holding a JSON array: element 0 carries rspCode and
	 * rspDesc, and element 1 carries a comma-separated headList and a bodyList of objects with
	 * comma-separated bodyName. For any other status, the result string is shown as the error
	 * text.
	 */
	void handlerSearch(JSONObject result){
		int i;
		if (result != null) {
        	String status = result.optString("status");
        	if(status.equals("1")){
        		  try {
					// The array arrives as a string; a malformed string throws JSONException and
					// ends in the failure message.
					JSONArray  jsonArray = new JSONArray(result.optString("result"));
					if(jsonArray!=null) {
						// An empty array makes getJSONObject(0) throw, which leads to the same
						// failure path.
						JSONObject   jsonObjectResult = jsonArray.getJSONObject(0);
						String   rspCode = jsonObjectResult.optString("rspCode");
						String rspDesc =  jsonObjectResult.optString("rspDesc");
						
						// Only "0000" fills the table; any other code hides it and shows rspDesc.
						if(rspCode.equals("0000")) {
							 
							 
							// A missing second element throws and is reported as a failed search.
							JSONObject  headBodyResults = jsonArray.getJSONObject(1);
							
							
							 String heads =headBodyResults.optString("headList");
							 String[] headsTemp;
							 // A heading string without a comma leaves headList as it was once one
							 // exists, so the previous search's headings stay in use.
							 if(heads!=null&&(heads.indexOf(",")!=-1||headList==null)){
								 
								 headList= new ArrayList<String>();
								 // For example, "Name,A,B" gives three headings: "Name" labels the
								 // fixed column, and A and B label two scrollable columns.
								 headsTemp = heads.split(",");
								 for(i=0;i<headsTemp.length;i++){
									 
									 
									 headList.add(headsTemp[i]);
									 
								 }
								 
								 System.out.print(headList.size());
								 
								 
							 }
							 
							JSONArray bodyArray = headBodyResults.getJSONArray("bodyList");
							
							// An empty bodyList hides the table, but the rspDesc toast below
							// still shows.
							tableFixHeaders.setVisibility(View.GONE);
							if(bodyArray!=null&&bodyArray.length()>0){
								
								// A fresh list per search keeps rows from earlier searches from
								// mixing in.
								list = new ArrayList<BthnoDieTextActivity.JSCLBean>();
								for(i=0;i<bodyArray.length();i++){
									
									JSONObject bodyJsonObj = bodyArray.getJSONObject(i);
									
									
									String bodyNames = bodyJsonObj.optString("bodyName");
									
								  // A bodyName without a comma is skipped, so single-value rows
								  // never reach the table.
								  if(bodyNames.indexOf(",")!=-1){
									  
									  // A limit of -1 keeps trailing empty fields, so "x,y,"
									  // yields three cells and each cell stays aligned with its
									  // heading by index.
									  String[] bodyNameTemp = bodyNames.split(",", -1);
									  BthnoDieTextActivity.JSCLBean bean =   new  BthnoDieTextActivity.JSCLBean(bodyNameTemp);
									  
									 
									  list.add(bean);
									  
								  }
									
									
									
									
								}//body 循环结束
								
								
								
								tableFixHeaders.setVisibility(View.VISIBLE);
								baseTableAdapter = new BthnoDieTextActivity.FamilyAdapter(this);
								tableFixHeaders.setAdapter(baseTableAdapter);
							
								// addData stores the same list back into the activity field and
								// tells the table to redraw.
								baseTableAdapter.addData(list);  // 为表格填充数据  
										
								
							}
							
							
							
							
							
							
							
							ToastUtil.showToast(this, rspDesc, Toast.LENGTH_LONG);
							
							
							
						}else{
							
							if(this.tableFixHeaders!=null)
								this.tableFixHeaders.setVisibility(View.GONE);
							
							ToastUtil.showToast(this, rspDesc);
														
							
						}
						
						
						
						
					}else{
						
						if(this.tableFixHeaders!=null)
							this.tableFixHeaders.setVisibility(View.GONE);
						
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
							
					}
					
					
					
					
				} catch (JSONException e1) {
					
					// The failure message later hides the table, shows a generic toast and
					// dismisses the dialog.
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					
					e1.printStackTrace();
				}
				
		 
			}else{
				
				if(this.tableFixHeaders!=null)
					this.tableFixHeaders.setVisibility(View.GONE);
				
				//错误消息
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this, errorDesc);
				
				// The handler still dismisses the dialog after this return, because it calls
				// hideSearchLoadingDialog after handlerSearch.
				return;
				
			}
        	
        }else{
                	
        	
        	// A null result from searchBthnoDie ends up here.
        	handler.sendEmptyMessage(MSG_SEARCH_FAIL);
        	
        }
	}
	 /**
	  * Entry 0 labels the fixed first column and the remaining entries label the scrollable
	  * columns; it stays null until a response supplies headings.
	  */
	 List<String> headList;
	 List<String>countList;
	/**
	 * Each bean's data[0] is the fixed-column cell, and data[k] lines up with headList[k].
	 */
	List<JSCLBean> list = null;  
	/**
	 * Holds the cells of one table row, stored as the array it was given.
	 */
	private class JSCLBean{
		
		private  final String data[] ; 
		
		private  JSCLBean( String data[]) { 
	      this.data = data;    
	     } 
 
		
	} 
	
	/**
	 * Maps TableFixHeaders coordinates, where row -1 is the header row and column -1 the fixed
	 * column, onto headList and the outer activity's list.
	 */
	public class FamilyAdapter extends BaseTableAdapter { 
	
	public FamilyAdapter(Context context) { 
		final Resources res = context.getResources();
		// The density factor converts the dp sizes in getWidth and getHeight into pixels.
		density = res.getDisplayMetrics().density;  
	
	}  
	  
	
	public void addData(List<JSCLBean> typeList) {  
	    BthnoDieTextActivity.this.list = null;  
	    BthnoDieTextActivity.this.list = typeList;  
	    notifyDataSetChanged();  
	} 
	

	 
	@Override
	public int getRowCount() {  
	    return BthnoDieTextActivity.this.list == null ? 0 : BthnoDieTextActivity.this.list.size();  
	}  
	  
	@Override
	public int getColumnCount() {  
		// The fixed column is not counted, so 5 headings give 4 scrollable columns.
		return headList.size()-1;
	}  
	  
	@Override
	public View getView(int row, int column, View convertView, ViewGroup parent) {  
		View view = null;  
		// The type from getItemViewType decides which layout is inflated and which data source is
		// read.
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
		convertView = getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);  
		}  
		TextView textView = (TextView) convertView.findViewById(android.R.id.text1);  
		// The corner cell always shows the first heading.
		textView.setText(headList.get(0));  
	return convertView;  
	}  
	  
	private View getHeader(int row, int column, View convertView, ViewGroup parent) { 
		if (convertView == null) {  
		convertView = getLayoutInflater().inflate(R.layout.item_table_header, parent, false);  
		}  
		TextView textView = (TextView) convertView.findViewById(android.R.id.text1);  
		// Column c reads headList[c + 1], because index 0 belongs to the corner.
		textView.setText(headList.get(column+1));  
	return convertView;  
	}  
	  
	private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {  
		if (convertView == null) {  
		convertView = getLayoutInflater().inflate(R.layout.item_table_first, parent, false);  
		}  
		// Rows alternate backgrounds, with even rows using color1 and odd rows color2.
		final int backgroundResId = row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2;  
		convertView.setBackgroundResource(backgroundResId);  
		  
		TextView textView = (TextView) convertView.findViewById(android.R.id.text1);  
	// Column -1 reads data[0], the row's fixed-column value.
	textView.setText(getCell(row).data[column+1]);  
	return convertView;  
	}  
	  
	private View getBody(int row, int column, View convertView, ViewGroup parent) { 
		if (convertView == null) {  
		convertView = getLayoutInflater().inflate(R.layout.item_table, parent, false);  
		}  
		final int backgroundResId = row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2;  
		convertView.setBackgroundResource(backgroundResId);  
		  
		TextView textView = (TextView) convertView.findViewById(android.R.id.text1);  
	// Column c reads data[c + 1], so each row needs at least as many cells as there are headings.
	textView.setText(getCell(row).data[column+1]);  
	return convertView;  
	}  
	  
	@Override
	public int getWidth(int column) {  
	// Widths are in dp, and column -1 reads widths[0] (120 dp). At density 2.0, widths[1] of 80
	// gives 160 px. The array covers the fixed column plus 13 scrollable ones; later columns
	// reuse the last width.
	return Math.round(widths[Math.min(column+1, widths.length-1)] * density);  
	}  
	  
	@Override
	public int getHeight(int row) { 
		final int height;  
		if (row == -1) {  
		height = 35;  
		} else {  
		height = 45;  
		}  
	return Math.round(height * density);  
	}  
	  
	private final int widths[] = new int[] {  
		120, 80, 80, 100, 100, 100, 100, 100, 100, 100, 80, 80, 80, 80
	};  
	  
	/**
	 * Types are 0 for the corner, 1 for the header row, 2 for the fixed column and 3 for body
	 * cells, matching the count of 4 below so that recycled views are reused only for cells of the
	 * same type.
	 */
	@Override
	public int getItemViewType(int row, int column) {  
		final int itemViewType;  
		if (row == -1 && column == -1) {  
		itemViewType = 0;  
		} else if (row == -1){  
		itemViewType = 1;  
		} else if (column == -1){  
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
	  
	private final float density;  
	  
	private JSCLBean getCell(int row) {  
	return list.get(row);  
	}  
	}  


	
	
	/**
	 * Built as a field of an activity created on the main thread, so it handles messages on the UI
	 * thread.
	 */
	private Handler handler = new Handler(){  
		
        @Override
        public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (destroyed) return;
                
                       
                
                switch(msg.what){
        		case MSG_SEARCH_SUCCESS:   //查询成功
        			
        			handlerSearch((JSONObject)msg.obj);
        		
        		
        		break;
        		case MSG_SEARCH_FAIL:  //查询失败
        			
        			if(tableFixHeaders!=null)
						tableFixHeaders.setVisibility(View.GONE);
        			
        			ToastUtil.showToast(BthnoDieTextActivity.this, "查询失败!");
        		
        		
        		break;
        		
                }
                

        		// Runs after both outcomes, so the dialog never stays up once a reply has been
        		// handled.
        		hideSearchLoadingDialog();
        		
        	}
	 };

	 @Override
	    public void onClick(View v) {
	            switch (v.getId()) {
	 
	            
	            
	            
	            case R.id.et_start_date: // 进行选择起始时间操作
	                    DateTimePickDialogUtil startDateTimePicKDialog = new DateTimePickDialogUtil(this,
	                                    DateFormat.getTimeStamp("yyyy-MM-dd"));
	                    startDateTimePicKDialog.dateTimePicKDialog(mEditTextStartTime);
	 
	                    break;
	            case R.id.et_end_date: // 进行选择截至时间操作
	                    DateTimePickDialogUtil endDateTimePicKDialog = new DateTimePickDialogUtil(this,
	                                    DateFormat.getTimeStamp("yyyy-MM-dd"));
	                    endDateTimePicKDialog.dateTimePicKDialog(mEditTextEndTime);
	 
	                    break;
	            case R.id.btn_search: //点击查询按钮
	                    
	            		
	            		// The new search reads whatever dates the fields hold when its worker
	            		// thread runs.
	            		search();
	            	
	                    break;
	            default:
	            	
	                    break;
	            }
	 
	    }  
	
	

	

	
	

/**
 * Closes the screen; the View parameter lets it serve as a click handler.
 */
public void back(View view) {

	finish();

}


	
	
}
