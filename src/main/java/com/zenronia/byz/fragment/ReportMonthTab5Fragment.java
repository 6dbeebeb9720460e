/*
 * Builds and shows a table of sixteen report indicators, with one column per month of a chosen
 * year, for the farm stored in the application object. initView runs from onCreateView: it fills
 * the year field with the current year, hooks up the clicks and starts a first search at once.
 * search posts a two-element JSON array (header and body) through Volley. searchRspListener checks
 * the reply's header and passes the second element to handlerSearch, which builds headList and
 * types and hands them to FamilyAdapter. The adapter reads the outer fields headList and types
 * directly, so both must be filled before the table asks it for cells.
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

public class ReportMonthTab5Fragment extends Fragment implements View.OnClickListener {
	Activity ctx;
	TableFixHeaders tableFixHeaders;
	ProgressDialog progressDialog;
	FamilyAdapter  baseTableAdapter;
	MonthReportBean bean;
	TextView searchButton;
	private RelativeLayout startTime;
	private TextView startTimeTextView;
	List<String> countList;
	/**
	 * Slot 0 is the top-left corner label; each later slot is one month column's header, so its
	 * size is always one more than the number of body columns.
	 */
	List<String> headList;
	int totalCount;
	final int MSG_SEARCH_SUCCESS=1;
	final int MSG_SEARCH_FAIL=2;
	/**
	 * Holds one JSCLBean per indicator row, sixteen after a successful parse;
	 * FamilyAdapter.addData replaces it.
	 */
	public List<JSCLBean> types=null;
	DateDialog datedialog=new DateDialog();
   
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.reportmonthtab1_main, container, false);
        initView(contentView,inflater);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
    /**
     * The first search here runs without showProgress, so no dialog is shown on the initial load;
     * stopProgress tolerates the null dialog.
     */
    void initView(View contentView,LayoutInflater inflater) {
		ctx=getActivity();
		bean = new MonthReportBean();
		tableFixHeaders=(TableFixHeaders) contentView.findViewById(R.id.table);
		searchButton=(TextView) contentView.findViewById(R.id.tv_search);
		startTime=(RelativeLayout) contentView.findViewById(R.id.et_start_date);
		startTimeTextView = (TextView) contentView.findViewById(R.id.tv_start_time);
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// Keeps only the text before the first '-', which is the year; makeSearchRequestBody later
		// compares the field against this same value.
		startTimeTextView.setText(curtime.split("-")[0]);
		startTime.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		search();
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			// The dialog is opened before searching so that search can dismiss it at once when the
			// device is offline.
			showProgress();
			initSearch();
			break;
		case R.id.ib_back:
			getActivity().finish();
			break;
		case R.id.et_start_date:
			datedialog.openTimeDialog(startTimeTextView,getActivity());
			break;
		default:
			break;
		}
	}
	
	boolean isOnLine(){
		if(!NetworkUtil.checkNetConn(getActivity())){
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
	
	String getStartTime(){
		return startTimeTextView.getText().toString().trim();
	}
	
	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	/**
	 * The request is asynchronous; the progress dialog is dismissed later by whichever of
	 * searchRspListener or errorListener fires.
	 */
	void search(){
		if(!isOnLine()){
			stopProgress();
			return;
		}
		if(checkDate()){
			NetRequestUtil.makeJSONArrayHttpRequest("http://server.example:9999/control//easySystem/selectMonthReportList", makeSearchRequestData(), searchRspListener, errorListener, getActivity());
		}
	}
	
	void handlerSearch(JSONObject result){
		if(result!=null){
			try {
				// The "data" field must hold a JSON array as a string; if it doesn't, the
				// JSONException below hides the table and shows a toast.
				JSONArray array = new JSONArray(result.optString("data"));
				types = new ArrayList<JSCLBean>();
				if (array != null) {
					// Needs at least five elements, because only the object at index 4 is read;
					// its keys become the column labels and each value is an object keyed by
					// indicator code.
					if (array.length() > 4) {
						Types one=new Types();
						headList = new ArrayList<String>();
						headList.clear();
						headList.add("指标名称");
						JSONArray jsonArray=new JSONArray();
						 JSONObject jsonObject = array.optJSONObject(4);
						 Iterator iterator = jsonObject.keys(); 
						 ArrayList<String> arrayList=new ArrayList<String>();
                         while (iterator.hasNext()) { 
                            String key = (String) iterator.next(); 
                            arrayList.add(key);
                         }
						MyComparator mc=new MyComparator();
						 // Sorting the keys with MyComparator fixes the column order, and the loop
						 // below adds the values in that same order, so column j of every row
						 // comes from sorted key j.
						 Collections.sort(arrayList,mc);
                         for(int i=0;i<arrayList.size();i++){
                        	 JSONObject value = jsonObject.optJSONObject(arrayList.get(i));
                        	 jsonArray.put(value);
                         }
                       
                         // Only the labels of the first and last columns are replaced; their data
                         // still comes from the first and last sorted objects. With 14 keys,
                         // headList ends with 15 entries: the corner label plus 14 suffixed
                         // labels.
                         arrayList.set(0, "标准");
                         arrayList.set(arrayList.size()-1, "平均值");
						for (int i = 0; i < arrayList.size(); i++) {
							headList.add(arrayList.get(i)+"(月)");
						}
						String[] headNames={"分娩母猪头数","114天前配种母猪头数","配种分娩率","总产仔头数","合格仔数","弱仔数","畸形数","死胎数","木乃伊数","胎产总仔","胎产合格仔","胎产弱仔数","胎产畸形数","胎产死仔数","胎产木乃伊数","年产胎次(lSY)"};
						String[] headNameCode={"INDI1","INDI2","INDI3","INDI4","INDI5","INDI6","INDI7","INDI8","INDI9","INDI10","INDI11","INDI12","INDI13","INDI14","INDI15","INDI16"};
						// headNames and headNameCode pair up by index. Each row array has
						// jsonArray.length()+1 slots: slot 0 holds the name, and slot j+1 holds
						// that code's value from column j, or "" when the key is missing.
						for(int i=0;i<16;i++){
							String[]bodyNameTemp1=new String[jsonArray.length()+1];
							bodyNameTemp1[0]=headNames[i];
						   for(int j=0;j<jsonArray.length();j++){
							   bodyNameTemp1[j+1]=jsonArray.optJSONObject(j).optString(headNameCode[i]);
						   }
						   JSCLBean bean1=new JSCLBean(bodyNameTemp1);
						   types.add(bean1);
						}
						tableFixHeaders.setVisibility(View.VISIBLE);
						baseTableAdapter=new FamilyAdapter(ctx);
						// Adds one width per headList entry, including the corner, because
						// getWidth reads widths at column+1 and the header column is passed as -1.
						for(int j=0;j<headList.size();j++){
							baseTableAdapter.widths.add(100);
						}
						// The adapter is attached before addData; addData then calls
						// notifyDataSetChanged so the table reads the new rows.
						tableFixHeaders.setAdapter(baseTableAdapter);
						baseTableAdapter.addData(types);
					} else {
						if(tableFixHeaders!=null)tableFixHeaders.setVisibility(View.GONE);
						result.optString("result");
					}
				} else {
					if(tableFixHeaders!=null)tableFixHeaders.setVisibility(View.GONE);
					result.optString("result");
				}			
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showToast(ctx, "暂无数据");
				if(tableFixHeaders!=null)tableFixHeaders.setVisibility(View.GONE);
			}

		}else{
			if(tableFixHeaders!=null)tableFixHeaders.setVisibility(View.GONE);
		}
	
	}

  
	/**
	 * Gson serializes the list as a JSON array whose element 0 is the header and element 1 is the
	 * body.
	 */
	String makeSearchRequestData(){
		Collection<Object> list=new ArrayList<Object>();
		list.add(makeRequestHead());
		list.add(makeSearchRequestBody());
		Gson gson = new Gson();
		return gson.toJson(list);
	}
	
	/**
	 * Only imei is filled from the application object; every other header field is sent as an
	 * empty string.
	 */
	RequestHeader makeRequestHead(){
		RequestHeader requestHeader=new RequestHeader();
		requestHeader.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
		requestHeader.reqCode = "";
		requestHeader.reqTime = "";
		requestHeader.tokenId = "";
		requestHeader.transactionId ="";
		return requestHeader;
	}
	
	/**
	 * Mutates and returns the shared bean field, so each search overwrites the previous request
	 * body.
	 */
	MonthReportBean makeSearchRequestBody(){
	    bean.farm=((MyApplication)ctx.getApplication()).getPk_pigfarm();
	    String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
	    // For the current year the range runs from month 01 to the current month; for any other
	    // year it covers 01 through 12.
	    if(getStartTime().equals(curtime.split("-")[0])){
	    	//当前页面所选时间是当前年份
	        bean.startDate=curtime.split("-")[0]+"-01";
	    	bean.endDate=curtime.split("-")[0]+"-"+curtime.split("-")[1];
	    }else{
	        bean.startDate=getStartTime()+"-01";
	    	bean.endDate=getStartTime()+"-12";
	    }
		// Integer.valueOf throws NumberFormatException if the field is not a plain number. For
		// year Y this gives "(Y-1)-12", December of the previous year.
		bean.startDatePre=String.valueOf(Integer.valueOf(getStartTime())-1)+"-12";
		return bean;
	}

	public void setclick(View clickedView,final int row,final int column){
		 clickedView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}
	
	/**
	 * Reparses the reply from its string form. Element 0 is mapped by Gson onto ResponceHeader,
	 * and only rspCode "0000" sends element 1 on to handlerSearch; any other code shows rspDesc in
	 * a toast.
	 */
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray jsonArray) {
			stopProgress();
			if(jsonArray!=null){
				JSONArray array =null;
				JSONObject headJsonObject=null;
				System.out.println("String str="+jsonArray.toString());
				try {
					array=new JSONArray(jsonArray.toString());
					headJsonObject=array.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ResponceHeader responceHeader= new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);				
				if(responceHeader.getRspCode().equals("0000")){
					handlerSearch(array.optJSONObject(1));
				}else{
					ToastUtil.showToast(ctx, responceHeader.getRspDesc());
				}
			}
		
		}
	};
	
	/**
	 * Dismisses the dialog first, then leaves the user message to HandleResponse.
	 */
	private Response.ErrorListener errorListener=new Response.ErrorListener(){
		@Override
		public void onErrorResponse(VolleyError err){
			stopProgress();
			HandleResponse.handleErroResponse(err, ctx);
		}
	};
	
	/**
	 * One table row: str[0] is the indicator name shown in the fixed first column, and str[k] is
	 * the value for body column k-1.
	 */
	private class JSCLBean {
		private String[] str = null;
		
		private JSCLBean( String[] str) {
			this.str = str;
		}
	}
	
	private class Types {
		public JSCLBean list;
	}
	
	

    /**
     * TableFixHeaders adapter in which row -1 is the fixed header row and column -1 is the fixed
     * first column; body rows and columns start at 0.
     */
    public class FamilyAdapter extends BaseTableAdapter {
         public ArrayList<Integer> widths=new ArrayList<Integer>();
 
        private final float density;

        public FamilyAdapter(Context context) {
            this.density = context.getResources().getDisplayMetrics().density;
        }

        /**
         * Writes to the outer fragment's types field rather than to a copy, so the fragment and
         * the adapter share one list.
         */
        public void addData(List<JSCLBean> typeList){
            types=null;
            types=typeList;
            notifyDataSetChanged();
        }
        
        @Override
        public int getRowCount() {
            return types != null ? types.size() : 0;
        }

        /**
         * Subtracts the corner entry; with 15 header entries, body columns 0..13 map to str
         * indices 1..14 and headList indices 1..14.
         */
        @Override
        public int getColumnCount() {
            return headList.size()-1;
        }

        /**
         * Each cell is routed by the type that getItemViewType returns, so that recycled views
         * only arrive for a cell of the same kind.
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
                    view = getFirstBody(row,column, convertView, parent);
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
                convertView = ctx.getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
            }
            final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            // The corner cell always shows headList[0], whatever row and column are passed.
            textView.setText(headList.get(0));
            return convertView;
        }

        private View getHeader(int row, int column, View convertView, ViewGroup parent) {
        	if (convertView == null) {
                convertView = ctx.getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
            }
            final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            // Header columns are shifted by one past the corner label, matching the +1 offset used
            // for the body cells.
            textView.setText(headList.get(column+1));
            return convertView;
        }

        private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
           if (convertView == null) {
                convertView = ctx.getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
            }
            final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(getCell(row).str[0]);
            return convertView;
        }

        private View getBody(int row, int column, View convertView, ViewGroup parent) {
        	if (convertView == null) {
                convertView = ctx.getLayoutInflater().inflate(R.layout.item_table, parent, false);
            }
            final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(getCell(row).str[column+1]);
            return convertView;
        }

        @Override
        public int getWidth(int column) {
            return Math.round(widths.get(column+1)* density);
        }

        @Override
        public int getHeight(int row) {
            final int height;
            if (row == -1) {
                height = 35; //Header height
            } else {
                height = 45; //General row height
            }
            return Math.round(height * density);
        }

        @Override
        public int getItemViewType(int row, int column) {
            final int itemViewType;
            if (row == -1 && column == -1) {
                itemViewType = 0; //Top-left header
            } else if (row == -1) {
                itemViewType = 1; //Header
            } else if (column == -1) {
                itemViewType = 2; //First vertical row
            } else{
                itemViewType = 3; //General cell
            }
            return itemViewType;
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }



        /**
         * Indexes types directly, so it relies on getRowCount having limited row to the list's
         * size.
         */
        private JSCLBean getCell(int row) {
            return types.get(row);
        }
    }

}
