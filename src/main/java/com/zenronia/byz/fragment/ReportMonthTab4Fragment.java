/*
 * Shows a yearly report table of four sow-herd indicators, one column per month, for the chosen
 * farm. The view is set up with the current year and a request goes out at once; tapping the date
 * field opens a year dialog, and the search button shows a progress dialog and queries again. The
 * request body is a JSON array of a header and a MonthReportBean. The response array carries a
 * header at index 0 and the payload at index 1. handlerSearch turns the payload into the
 * fragment's headList and types lists, which FamilyAdapter reads directly to fill the
 * TableFixHeaders grid.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenronia.byz.model.MonthReportBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.MyComparator;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportMonthTab4Fragment extends Fragment implements View.OnClickListener{
	FamilyAdapter baseTableAdapter;
	MonthReportBean bean;
	List<String> headList;
	List<String> countList;
	TextView searchButton;
	final int MSG_SEARCH_SUCCESS = 0x01;
	final int MSG_SEARCH_FAIL = 0x02;
	/**
	 * Row data shared with FamilyAdapter; each entry is one indicator row whose first cell is its
	 * name.
	 */
	public List<JSCLBean> types = null;
	Activity ctx;
	DateDialog datedialog = new DateDialog();
	private TextView startTimeTextView;
	private RelativeLayout startTime;
	TableFixHeaders tableFixHeaders;
	ProgressDialog progressDialog;
	/**
	 * The shown code never writes to this field.
	 */
	int totalCount;
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.reportmonthtab1_main, container, false);
		initView(rootView, inflater);
		return rootView;
	}
	

	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	void initView(View container, LayoutInflater inflater){
		
		ctx = getActivity();
		bean = new MonthReportBean();
		tableFixHeaders = (TableFixHeaders) container.findViewById(R.id.table);
		searchButton = (TextView) container.findViewById(R.id.tv_search);
		startTime =(RelativeLayout)container.findViewById(R.id.et_start_date);
		startTimeTextView = (TextView)container.findViewById(R.id.tv_start_time);
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		

		// Only the year part of the yyyy-MM-dd stamp is shown, and makeSearchRequestBody later
		// parses this label as an integer year.
		startTimeTextView.setText(curtime.split("-")[0]);
		
		startTime.setOnClickListener(this);
		searchButton.setOnClickListener(this);
			// The first load shows no progress dialog; stopProgress tolerates the resulting null
			// dialog.
			search();
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.tv_search:
          // The dialog is opened before search so that an offline check inside search can close it
          // again.
          showProgress();
			initSearch();
			break;
		case R.id.ib_back://返回上一页面
			getActivity().finish();
			break;
		case R.id.et_start_date://设置开始日期
			datedialog.openTimeDialog(startTimeTextView, getActivity());
			break;
		default:
			break;
		}
	}
	
	boolean isOnLine() {
		// Shows a toast when there is no connection; search() then sends no request.
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	
	void initSearch(){
		search();
	}
	
	boolean checkDate(){
		
		
		return true;
	}
	/**
	 * 获取开始日期
	 */
	String getStartTime(){
		return startTimeTextView.getText().toString().trim();
	}
	

	
	/**
	 * Keeps the dialog in a field so the response, error and offline paths can cancel it.
	 */
	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
				.getString(R.string.loading));
	}

	private void stopProgress() {
		if (progressDialog != null)
			progressDialog.cancel();
	}
	
	void search(){
		if (!isOnLine()) {
			stopProgress();
			return;
		}

		// checkDate returns true unconditionally, so any online search sends the request.
		if(checkDate()){
			NetRequestUtil.makeJSONArrayHttpRequest("http://byz.example:9999/control//easySystem/selectMonthReportList",
					makeSearchRequestData(),
					searchRspListener, errorListener, getActivity());
		}
	}
	
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {  
	    @Override  
	    public void onResponse(JSONArray response) { 	
	    	// The progress dialog is closed before parsing, so it goes away whether the request
	    	// succeeds or fails.
	    	stopProgress();
	        if (response != null) {
	        	JSONArray result = null;  
	            JSONObject header = null;
	            System.out.println("String str="+ response.toString());  
	            try {  
	            	result = new JSONArray(response.toString());
	            	  header = result.optJSONObject(0);//得到网络请求header  
				} catch (JSONException e) {
					e.printStackTrace();
				} 
	            // The header element is mapped to ResponceHeader. The code "0000" selects the
	            // success path, which passes element 1 to handlerSearch; any other code shows the
	            // server's description as a toast.
	            ResponceHeader h = new Gson().fromJson(header.toString(),  
	            		ResponceHeader.class);  
	    		if(h.getRspCode().equals("0000")){//请求成功  
	    			handlerSearch(result.optJSONObject(1));  
	    		}else{//请求失败  
	    			ToastUtil.showToast(ctx, h.getRspDesc());
	    		}  
	        }  
	    }  
	
	}; 
	
	/**
	 * Network or HTTP failures close the progress dialog and leave the message to HandleResponse.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {  
        @Override  
        public void onErrorResponse(VolleyError error) {  
        	stopProgress();
            HandleResponse.handleErroResponse(error, ctx);
        }  
    }; 
	
	 void handlerSearch(JSONObject result){
		 if (result != null) {
		 try {
			
			// The "data" field is read as a string and parsed again as an array. If it does not
			// parse, the catch below shows a no-data toast and hides the table.
			JSONArray array = new JSONArray(result.optString("data"));
			types = new ArrayList<>();
			if (array != null) {
				if (array.length() > 0) { // 有数据
				
					Types temp = new Types(); 
					headList = new ArrayList<String>();
					headList.clear();
					headList.add("指标名称");
					JSONObject jsonObject2 =new JSONObject() ;
					JSONArray jsonArray=new JSONArray();
					// Only the object at index 3 of the data array feeds the table. If there is no
					// object there, the table is hidden and nothing else changes.
					jsonObject2 = array.optJSONObject(3);
					if (jsonObject2 == null) {
						if(tableFixHeaders!=null){
							tableFixHeaders.setVisibility(View.GONE);
						}
						return;
					}
					// Each key of that object names one column, and its value is an object holding
					// the INDI1..INDI4 figures for that column.
					Iterator<String> it = jsonObject2.keys();
			        ArrayList<String> sortedKey = new ArrayList<String>();
			        while (it.hasNext()) {
			            String key = it.next();
					    sortedKey.add(key);
			        }

			        MyComparator mc = new MyComparator();
			        // The order MyComparator gives the keys is the column order. jsonArray
			        // receives each key's value in that same order, so header labels and cell
			        // values stay aligned.
			        Collections.sort(sortedKey,mc);
			        for (int i = 0; i < sortedKey.size(); ++i) {
			        	JSONObject value =jsonObject2.optJSONObject(sortedKey.get(i));
					
						jsonArray.put(value);
			        }
			        // The first and last sorted columns are relabelled as the standard and average
			        // columns. With keys a, b, c, d, headList becomes the name label, then
			        // standard, b, c and average, each with the month suffix. With a single key
			        // both calls hit index 0, so the average label wins.
			        sortedKey.set(0,"标准");
			        sortedKey.set(sortedKey.size()-1,"平均值");
			        for(int i=0;i<sortedKey.size();i++){
							headList.add(sortedKey.get(i)+"(月)");
						}
					
					String[]head = {"经产母猪期末存栏",
							"配种母猪头数",
							"经产母猪配种头数",
							"后备母猪配种头数"
					};
					String[]headNameCode = {"INDI1",
							"INDI2",
							"INDI3",
							"INDI4",
					};
					// One row per indicator. For n columns each row array has n+1 cells: index 0
					// is the indicator name from head, and index i+1 is the matching INDI code's
					// value in the i-th sorted column object. optString yields an empty string
					// when the code is absent.
					for(int j=0;j<4;j++){
						String[] bodyNameTemp1  = new String[jsonArray.length()+1];
						bodyNameTemp1[0]=head[j];
						for (int i = 0; i < jsonArray.length(); i++) {
							bodyNameTemp1[i+1] = jsonArray.optJSONObject(i).optString(headNameCode[j]);
						}
						JSCLBean bean1 = new JSCLBean(bodyNameTemp1);
						types.add(bean1);
					}
					
					tableFixHeaders.setVisibility(View.VISIBLE);
					baseTableAdapter = new FamilyAdapter(ctx);

					// One width entry per headList item, including the corner. getWidth shifts by
					// one, so TableFixHeaders column -1 uses widths[0].
					for(int i=0;i<headList.size();i++){
						baseTableAdapter.widths.add(100);
					}
					tableFixHeaders.setAdapter(baseTableAdapter);
					// addData sets types to this same list and calls notifyDataSetChanged so the
					// grid redraws with the new rows.
					baseTableAdapter.addData(types);

				} else {
					if(tableFixHeaders!=null){
						tableFixHeaders.setVisibility(View.GONE);
					}					
					String videoStr = result.optString("result");
				}
			} else {
				if(tableFixHeaders!=null){
					tableFixHeaders.setVisibility(View.GONE);
				}		
				String videoStr = result.optString("result");
			}

		} catch (JSONException e) {
			
			e.printStackTrace();
			ToastUtil.showToast(ctx, "暂无数据");
			if(tableFixHeaders!=null){
				tableFixHeaders.setVisibility(View.GONE);
			}
		}

	} else {
		// A null payload hides the table instead of showing stale rows.
		if(tableFixHeaders!=null){
			tableFixHeaders.setVisibility(View.GONE);
		}
	}
}



	
	/**
	 * Gson turns the two-element collection into a JSON array, header first, which matches the
	 * order the server reply uses.
	 */
	String makeSearchRequestData() {
		Collection requests = new ArrayList(); 
		requests.add(makeRequestHead()); //请求字头  
		requests.add(makeSearchRequestBody());//查询  
		
		return new Gson().toJson(requests);
	}

	RequestHeader makeRequestHead() {
		RequestHeader header = new RequestHeader();
		// The IMEI comes from MyApplication; the other header fields are sent as empty strings.
		header.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
		header.reqCode = "";
		header.reqTime = "";
		header.tokenId = "";
		header.transactionId = "";
		return header;
	}
	/**
	 * Fills the reused bean field in place, so each search overwrites the previous range. For the
	 * current year the range runs from month 01 to the current month; for any other year it runs
	 * from 01 to 12. startDatePre is always December of the year before the selected one.
	 * Integer.valueOf throws NumberFormatException if the year label is not numeric.
	 */
	MonthReportBean makeSearchRequestBody(){
		bean.farm = ((MyApplication)ctx.getApplication()).getPk_pigfarm();
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		//如果所选年份等于当前年份
		if(getStartTime().equals(curtime.split("-")[0])){
			bean.startDate = curtime.split("-")[0]+"-01";
			bean.endDate = curtime.split("-")[0]+"-"+curtime.split("-")[1];
		}else{
			bean.startDate = getStartTime()+"-01";
			bean.endDate = getStartTime()+"-12";
		}
		int pre =Integer.valueOf(getStartTime())-1;

		bean.startDatePre = String.valueOf(pre)+"-12";

		return bean;
	}
	
	private class Types {
		public JSCLBean list;
	}
	
	/**
	 * TableFixHeaders addresses the fixed header row as row -1 and the fixed first column as
	 * column -1. Data cells start at 0, so lookups into headList and str add one.
	 */
	public class FamilyAdapter extends BaseTableAdapter {

		public ArrayList<Integer> widths = new ArrayList<Integer>();

        private final float density;

        public FamilyAdapter(Context context) {
            density = context.getResources().getDisplayMetrics().density;
        }
        
		public void addData(List<JSCLBean> typeList) {
			types = null;
			types = typeList;
			notifyDataSetChanged(); 
		}


		@Override
		public int getRowCount() {
			return types == null ? 0 : types.size(); 
		}



		@Override
		public int getColumnCount() {
			
			// The first headList label sits in the corner cell, so it is not counted as a
			// scrolling column.
			return headList.size()-1;//减去第一次的菜单头项
		}

		@Override
		public View getView(int row, int column, View convertView, ViewGroup parent) {
			// The view types are 0 for the corner, 1 for the header row, 2 for the row-name column
			// and 3 for the data cells, all as decided by getItemViewType.
			final View view = getItemViewType(row, column) == 0 ? getFirstHeader(row, column, convertView, parent)
					: getItemViewType(row, column) == 1 ? getHeader(row, column, convertView, parent)
					: getItemViewType(row, column) == 2 ? getFirstBody(row, column, convertView, parent)
							: getBody(row, column, convertView, parent);
			return view;
		}

		private View getFirstHeader(int position, int col, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = ctx.getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(headList.get(0));
			return convertView;
		}

		private View getHeader(int row, int col, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = ctx.getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(headList.get(col+1));
			return convertView;
		}

		private View getFirstBody(int row, int col, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = ctx.getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1)).setText(getCell(row).str[0]);
			return convertView;
		}

		private View getBody(int row, int col, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = ctx.getLayoutInflater().inflate(R.layout.item_table, parent, false);
			}
			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(getCell(row).str[col+1]);
			return convertView;
		}
		
		

		@Override
		public int getWidth(int column) {
			// Widths are stored in dp and converted to pixels here. For example, 100 dp at density
			// 2.0 rounds to 200 px.
			return Math.round(widths.get(column+1) * density);
		}

		@Override
		public int getHeight(int row) {
			// The header row is 35 dp tall and every data row is 45 dp, both scaled by the screen
			// density.
			return Math.round((row == -1 ? 35 : 45) * density);
		}
		
		@Override
		public int getItemViewType(int row, int column) {

			return row == -1 && column == -1 ? 0
					: row == -1 ? 1
							: column == -1 ? 2 : 3;
		}

		@Override
        public int getViewTypeCount() {
            return 5;
        }
		
		private JSCLBean getCell(int row) {
			 return types.get(row); 
		} 
	}
	private class JSCLBean {
		private String[] str = null;
		private JSCLBean(String[] str){
			 this.str = str;

		}
	}
	public void setclick(View convertView, final int row, int column) {
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
	}

}
