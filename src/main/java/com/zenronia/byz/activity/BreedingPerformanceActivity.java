/*
 * Shows a per-breeder breeding performance report for a month range, as a table with a fixed
 * header row and a fixed first (month) column. On creation it sets the range from January of the
 * current year to the current month and queries at once. The search button repeats the query with
 * whatever the two date labels hold. A query posts a JSON array of a request header and a
 * JixiaoReportBean body. On reply code "0000", the object at index 1 goes to handlerSearch, which
 * turns its "data" array into JSCLBean rows in the shared types list that FamilyAdapter reads to
 * draw each cell.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.zenronia.byz.dialog.DateDialog;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.JixiaoReportBean;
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
public class BreedingPerformanceActivity extends FragmentActivity implements View.OnClickListener{


	/**
	 * Request body reused by every search; makeSearchRequestBody overwrites its farm and month
	 * fields each time instead of creating a new one.
	 */
	JixiaoReportBean bean;
    IAccountAnalysis jscl;
    ProgressDialog progressDialog;
    TableFixHeaders tableFixHeaders;  
    FamilyAdapter baseTableAdapter;  
    /**
     * Header captions for the current table, rebuilt from headNames on each non-empty result. The
     * adapter treats index 0 as the fixed corner cell and the rest as scrolling columns, so it
     * must be filled before the adapter is attached.
     */
    List<String> headList ;
    List<String> countList;
    int totalCount ;
    TextView searchButton;;
    final int MSG_SEARCH_SUCCESS = 0x01;
    final int MSG_SEARCH_FAIL = 0x02;
    /**
     * Rows of the current result, shared between handlerSearch, which builds the list, and
     * FamilyAdapter, which replaces and reads it; null until the first successful reply.
     */
    public List<JSCLBean> types = null;  
    /**
     * Column captions; each position matches the same position in headNameCode and in the row
     * arrays built by handlerSearch, so all three must change together.
     */
    String[] headNames = new String[]{"月份", "配种员", "114天前配种数","分娩窝数","配种分娩率", "窝均总仔数","窝均合格仔数", "得分"};  
    /**
     * Response field names in column order, read by setclick by row index.
     */
    String[] headNameCode = new String[]{"monthTime", "psnname", "quant114","farrowsowno","farrowRate", "farrowRav","iliveRav", "score"};  
    ArrayList<String> colType = new ArrayList<String>();

    private RelativeLayout startTime;
    private RelativeLayout endTime;
    private TextView startTimeTextView;
    private TextView endTimeteTextView;

    /**
     * One dialog per date label, opened from onClick to write the chosen month into that label.
     */
    DateDialog dateDialog1 = new DateDialog();
    DateDialog dateDialog2 = new DateDialog();
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easy_produce_report);
        UtilsStyle.setTranslateStatusBar(this);
        // initView ends by running the first query, so the views it looks up must exist in the
        // layout set above.
        initView();
    }
    protected void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so the statistics
        // service can pair the start and end of the visit.
        StatService.onPageEnd(this, "员工配种绩效");

    }
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "员工配种绩效");
    }
    @SuppressWarnings("unused")
    private class Types{
        public JSCLBean list;
    }
    // 表格中一行的数据
    private class JSCLBean{
        private JSCLBean(String[] str) {
            this.str = str;
        }
        /**
         * Cell texts in headNames order; index 0 feeds the fixed first column and index c+1 feeds
         * scrolling column c.
         */
        private String[] str = null;
    }
	
    
	void initView(){  
		bean = new JixiaoReportBean();
        ((TextView)findViewById(R.id.tv_title)).setText("员工配种绩效表");
       
        ImageButton backButton = (ImageButton)findViewById(R.id.ib_back);
        ImageButton homeButton = (ImageButton)findViewById(R.id.ib_home);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        // Only back is active on this screen; the home button is hidden.
        homeButton.setVisibility(View.GONE);
        
		searchButton = (TextView)findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		//初始化开始、结束时间
        startTime = (RelativeLayout) findViewById(R.id.et_start_date);
        endTime = (RelativeLayout) findViewById(R.id.et_end_date);
        startTimeTextView = (TextView) findViewById(R.id.tv_start_time);
        endTimeteTextView = (TextView) findViewById(R.id.tv_end_time);
		String curtime = DateFormat.getTimeStamp("yyyy-MM");
		// The start label takes the year part of the current yyyy-MM stamp plus "-01", so a fresh
		// screen covers January through the current month.
		startTimeTextView.setText(curtime.split("-")[0]+"-01");//默认本年1月
		endTimeteTextView.setText(curtime);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
				
		tableFixHeaders = (TableFixHeaders)findViewById(R.id.table);
        jscl = new AccountAnalysis();
        search();
    }
	private void showProgress() {
 		// Each call replaces the stored dialog, so stopProgress cancels only the latest one;
 		// search shows one per query, and both listeners close it.
 		progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));
 	}
	
 	private void stopProgress(){
 		// The null check covers a stop call when no dialog has been shown yet.
 		if (progressDialog != null){
 			progressDialog.cancel();
 		}
 	}

    boolean checkDate(){
    	int startTime = 0;
    	int endTime = 0;
   		// Removing the dash turns yyyy-MM into the six-digit number yyyyMM, so numeric order
   		// equals month order: month 03 of year Y gives Y*100+3, which is below Y*100+11 for month
   		// 11. A label not in that form makes parseInt throw NumberFormatException.
   		startTime = Integer.parseInt(getStartTime().replace("-", ""));
		endTime = Integer.parseInt(getEndTime().replace("-", ""));
    	
    	return startTime <= endTime ? true : false;
    }
    public boolean isOnLine(){
        boolean isOnline = false;
        // Date order is checked before connectivity, so an inverted range is reported even when
        // offline. Either failure stops search before any dialog appears.
        if(!checkDate()){
        	ToastUtil.showToast(this,  "开始时间不能大于结束时间!");
        	return false;
        }
        if (NetworkUtil.checkNetConn(this)){
        	isOnline = true;
        } else {
        	ToastUtil.showToast(this,  "网络未连接,请检查网络配置!");
        }
		return isOnline;
    }
    
    String getStartTime(){
    	return startTimeTextView.getText().toString().trim();
    }
    
    String getEndTime(){
    	return endTimeteTextView.getText().toString().trim();
    }
   
    void search(){
    	if (isOnLine()){
    		showProgress();
            // The body is the two-element Gson array from makeSearchRequestData; a reply goes to
            // searchRspListener and any Volley error goes to errorListener.
            NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control//manpower/selectReportList", makeSearchRequestData(), searchRspListener, errorListener, this);
    	}
	}

    /**
     * Finishes the activity, the same as the back button does in onClick.
     */
    public void back(View view){
        this.finish();
    }

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_search:
			search();
			break;
		case R.id.ib_back:
            finish();
			break;
		case R.id.et_start_date:
			// Each date label has its own dialog, which writes the picked value back into the
			// label; the query reruns only when search is tapped.
			dateDialog1.openTimeDialog2(startTimeTextView, this);
			break;
		case R.id.et_end_date:
			dateDialog2.openTimeDialog2(endTimeteTextView, this);
			break;
		default:break;
		}
	}

    /**
     * Expects an array whose element 0 is a header carrying rspCode and rspDesc, and whose element
     * 1 is the payload object.
     */
    private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response) {
        	// The dialog is closed before any parsing, so it goes away whatever the reply holds.
        	stopProgress();
            if (response != null){
            	JSONArray args1 = null;
                	JSONObject args = null;
                    String str = response.toString();
                    System.out.println("String str="+str);
					try {
						// Parses the array again from its text; args takes element 0, the header.
						args1 = new JSONArray(response.toString());
						args = args1.optJSONObject(0);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
                    ResponceHeader h = new Gson().fromJson(args.toString(), ResponceHeader.class);
                    // Only code "0000" counts as success; any other code hides the table and shows
                    // the server's description text.
                    if(h.getRspCode().equals("0000")){
						handlerSearch(args1.optJSONObject(1));
                    }
                    else{
                    	tableFixHeaders.setVisibility(View.GONE);
                        ToastUtil.showToast(BreedingPerformanceActivity.this, h.getRspDesc());
                    }  
            }
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
        	// Closes the dialog and leaves the message to the shared error handler.
        	stopProgress();
            HandleResponse.handleErroResponse(error, BreedingPerformanceActivity.this);
        }
    };

    /**
     * Produces a JSON array text of two elements, header then body, in the same order the reply
     * uses.
     */
    String makeSearchRequestData(){
    	Collection<Object> list = new ArrayList<Object>();
    	list.add(makeRequestHead());
    	list.add(makeSearchRequestBody());
		return new Gson().toJson(list);
    }

    RequestHeader makeRequestHead(){
        RequestHeader header = new RequestHeader();
        // Only the device id is sent; the other header fields go out as empty strings.
        header.imei = ((MyApplication)getApplicationContext()).getImei();
        header.reqCode = "";
        header.reqTime = "";
        header.tokenId = "";
        header.transactionId = "";
        return header;
    }

   JixiaoReportBean makeSearchRequestBody(){
	   // Farm comes from the application object, and the months are the label texts as shown, in
	   // yyyy-MM form.
	   bean.farm = ((MyApplication)getApplication()).getPk_pigfarm();
	   bean.startMonth = getStartTime();
	   bean.endMonth = getEndTime();
	   return bean;
   }

    void handlerSearch(JSONObject result){
        if(result != null){
            JSONArray jsonArray;
			try {
				// The payload's data field is read as a string and parsed again as an array; a
				// missing or malformed field raises JSONException, which hides the table and shows
				// a failure toast.
				jsonArray = new JSONArray(result.optString("data"));
				// types is replaced even when the array is empty, so an empty reply leaves zero
				// rows.
				types = new ArrayList<JSCLBean>();
				if(jsonArray != null){
					if(jsonArray.length() > 0){
						new Types();
						// headList is rebuilt from headNames for every non-empty result.
						headList = new ArrayList<String>();  
						headList.clear();
						/*初始化表头*/
					    for(int i = 0; i < headNames.length; i++){
					    	headList.add(headNames[i]);
					    }
						/*逐行解析数据*/
						for(int i = 0; i < jsonArray.length(); i++){
							JSONObject object = jsonArray.optJSONObject(i);//解析data
						    String month = object.optString("monthTime");//月份
						    String psnname= object.optString("psnname");//配种员
						    String quant114 = object.optString("quant114");//114天前配种数
						    String farrowsowno = object.optString("farrowsowno");//分娩窝数
						    String farrowRate = object.optString("farrowRate");//配种分娩率
						    String farrowRav = object.optString("farrowRav");//窝均总仔数
						    String iliveRav = object.optString("iliveRav");//窝均合格仔数
						    String score = object.optString("score");//得分
						    // The order here must follow headNames: index 0 is the month, which
						    // fills the fixed first column. A missing field becomes an empty
						    // string through optString.
						    String[] bodyNameTemp1 = {month, psnname,quant114,farrowsowno,farrowRate,farrowRav, iliveRav, score};
				    		JSCLBean list = new JSCLBean(bodyNameTemp1);
				    		types.add(list);
						}
						tableFixHeaders.setVisibility(View.VISIBLE);
						//表格中间的数据格子设置长度
						baseTableAdapter = new FamilyAdapter(this);  
				        for(int i = 0; i < headList.size(); i++){
				        	baseTableAdapter.widths.add(80);
				        }
				        // addData runs after setAdapter and puts the same list in again, then
				        // tells the table to redraw.
				        tableFixHeaders.setAdapter(baseTableAdapter);  
				        baseTableAdapter.addData(types);
					}else{
						// Empty data hides the table instead of showing only the headers.
						if(tableFixHeaders != null){
							tableFixHeaders.setVisibility(View.GONE);
						}
						result.optString("result");
					}
				}else{
					if(tableFixHeaders != null){
						tableFixHeaders.setVisibility(View.GONE);
					}
					result.optString("result");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if(tableFixHeaders != null){
					tableFixHeaders.setVisibility(View.GONE);
				}
				ToastUtil.showToast(this, "查询失败!");
			}
        }else{
			if(tableFixHeaders != null){
				tableFixHeaders.setVisibility(View.GONE);
			}
        	}
    }
    /**
     * Makes a cell open EasyReportAmountItemActivity with the tapped position and the current
     * month range. row indexes headNameCode and headNames, while column indexes colType and,
     * offset by one, headList, matching the adapter's shift of scrolling columns.
     */
    public void setclick(View convertView, final int row, final int column){
    	convertView.setOnClickListener(new View.OnClickListener() {
    		@Override  
    		public void onClick(View v) { 
    			Intent intent = new Intent();
    			intent.setClass(BreedingPerformanceActivity.this, EasyReportAmountItemActivity.class);
                intent.putExtra("COLTYPE", colType.get(column));
                intent.putExtra("PIGTYPE", headNameCode[row]);
                intent.putExtra("PIGTYPENAME", headNames[row]);
                intent.putExtra("TITLENAME", headList.get(column + 1));
                intent.putExtra("startDate", getStartTime());
                intent.putExtra("endDate", getEndTime());
                BreedingPerformanceActivity.this.startActivity(intent);
    		}
    	});
    }
    /**
     * Adapter for the fixed-header table: row -1 is the header row and column -1 the fixed first
     * column, so scrolling column n maps to headList and row-array index n+1.
     */
    public class FamilyAdapter extends BaseTableAdapter{  
  
        /**
         * Screen density used to turn the dp widths and heights into pixels.
         */
        private final float density;
  
        /**
         * Column widths in dp, filled by handlerSearch before setAdapter; index 0 is the fixed
         * column.
         */
        public ArrayList<Integer> widths ;  
  
        public FamilyAdapter(Context context){  
            widths = new ArrayList<Integer>();  
            final Resources res = context.getResources();  
            density = res.getDisplayMetrics().density;  
        }  
  
        public void addData(List<JSCLBean> data){  
            // Replaces the activity's types list, which getRowCount and getCell read, then asks
            // the table to redraw.
            types = null;  
            types = data;  
            notifyDataSetChanged();  
        }  
          
        @Override  
        public int getRowCount(){  
            // With no data there are zero rows, so only the header row draws.
            if(types != null){  
                return types.size();  
            }else {  
                return 0;  
            }  
        }  
        @Override  
        public int getColumnCount(){  
            // Caption count minus the fixed first column: eight captions give seven scrolling
            // columns. headList must already be set, which handlerSearch does before attaching the
            // adapter.
            return headList .size()-1;  
        }  
        @Override  
        public View getView(int row, int column, View convertView, ViewGroup parent){  
            final View view;  
            // The type from getItemViewType picks which layout to inflate and which text to show.
            switch (getItemViewType(row, column)){  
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
  
        private View getFirstHeader(int row, int column, View convertView, ViewGroup parent){  
            if(convertView == null){  
                // A recycled view of the same type is reused; only a null convertView inflates a
                // new layout.
                convertView = getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);  
            }  
            final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            // The corner cell always shows the first caption, the month.
            textView.setText(headList.get(0));  
            return convertView;  
        }  
  
        private View getHeader(int row, int column, View convertView, ViewGroup parent){  
            if(convertView == null){  
                convertView = getLayoutInflater().inflate(R.layout.item_table_header, parent, false);  
            }  
            final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);  
            // Scrolling column c shows caption c+1, skipping the corner caption.
            textView.setText(headList.get(column+1));  
            return convertView;  
        }  
        private View getFirstBody(int row, int column, View convertView, ViewGroup parent){  
            if(convertView == null){  
                convertView = getLayoutInflater().inflate(R.layout.item_table_first, parent, false);  
            }  
            final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);  
            // The fixed first column shows element 0 of the row, the month.
            textView.setText(getCell(row).str[0]);  
            return convertView;  
        }  
        private View getBody(int row, int column, View convertView, ViewGroup parent){ 
            if(convertView == null){  
                convertView = getLayoutInflater().inflate(R.layout.item_table, parent, false);  
            }
            final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);  
            // Column c reads element c+1: column 0 gives the breeder name and column 6 the score.
            textView.setText(getCell(row).str[column + 1]);  
            return convertView;  
        }  
  
        @Override  
        public int getWidth(int column){  
            // Column -1 reads widths entry 0; each dp value is scaled and rounded, so 80 dp at
            // density 2.0 gives 160 px.
            return Math.round(widths.get(column + 1) * density);  
        }  
  
        @Override  
        public int getHeight(int row){  
            // Body rows are 45 dp and the header row (-1) is 35 dp, both scaled by density.
            int height = 45;  
            if(row == -1){  
                height = 35;  
            }  
            return Math.round(height * density);  
        }  
        @Override  
        public int getItemViewType(int row, int column){  
            final int itemViewType;  
            // Four cases by position: corner, header row, first column, body; getView's switch
            // relies on these numbers 0 to 3.
            if(row == -1 && column == -1){  
                itemViewType = 0; // 左上角表头  
            }else if(row == -1){  
                itemViewType = 1; // 表头行  
            }else if(column == -1){  
                itemViewType = 2; // 首列内容  
            }else {  
                itemViewType = 3; // 其余内容  
            }  
            return itemViewType;  
        }  
  
        @Override  
        public int getViewTypeCount(){      
            return 5;  
        }  
        private JSCLBean getCell(int row){          
            // row is a zero-based index into the current result list.
            return types.get(row);  
        }
    } 
}
