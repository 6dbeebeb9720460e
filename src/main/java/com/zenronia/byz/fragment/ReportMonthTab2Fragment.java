/*
 * Shows a yearly report as a table with a fixed header row and a fixed first column, filled from a
 * server query. Setting up the view puts the current year in the date field and runs a query at
 * once; the search button runs it again behind a progress dialog, and the date field opens a
 * picker that rewrites the year text. Each query posts a JSON array holding a header and a body
 * built from the farm and the chosen year. A success code passes the second reply element to
 * handlerSearch, which turns it into column labels and twelve indicator rows. The inner adapter
 * reads the fragment fields headList and types to draw each cell, so both must be set before it is
 * attached.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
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

public class ReportMonthTab2Fragment extends Fragment implements
View.OnClickListener {
	
	/**
	 * Set in initView and used for dialogs, toasts and inflation, so no method here may run before
	 * onCreateView.
	 */
	Activity ctx;
	FamilyAdapter baseTableAdapter;
	TableFixHeaders tableFixHeaders;
	TextView searchButton;
	
	ProgressDialog progressDialog;
	
	int totalCount;
	
	/**
	 * Holds the corner label first, then one label per data column; its size sets both the column
	 * count and the number of widths.
	 */
	List<String> headList;
	List<String> countList; 
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	/**
	 * Holds one row per indicator; handlerSearch builds it and the adapter's addData assigns it
	 * again.
	 */
	public List<JSCLBean> types = null;
	DateDialog datedialog = new DateDialog();
	/**
	 * A single instance that each makeSearchRequestBody call overwrites and sends again.
	 */
	MonthReportBean bean; // 查询条件的实体类

	
    /**
     * Expects a two-element array: a response header at index 0 and the payload at index 1. The
     * dialog is closed first, so it goes away whatever the reply holds. A code other than the
     * success code shows the header's description as a toast.
     */
    private Response.Listener<JSONArray> searchRspListener = // 查询服务器响应侦听
            new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    stopProgress();
                    if (response != null) {
                        JSONArray jsonArray = null;
                        JSONObject headJsonObject = null;
                        System.out.println("String str=" + response.toString());
                        try {
                            jsonArray = new JSONArray(response.toString());
                            headJsonObject = jsonArray.optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ResponceHeader responceHeader = new Gson().fromJson(
                                headJsonObject.toString(), ResponceHeader.class);
                        if (responceHeader.getRspCode().equals(
                                "0000")) {
                            handlerSearch(jsonArray.optJSONObject(1));
                        } else {
                            ToastUtil.showToast(ctx,
                                    responceHeader.getRspDesc());
                        }
                    }
                }
            };
    /**
     * Network and server failures also close the dialog before HandleResponse reports the error.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            stopProgress();
            HandleResponse.handleErroResponse(error, ctx);
        }
    };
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
    public void onResume(){
        super.onResume();        
    }    

	private TextView startTimeTextView;
	private RelativeLayout startTime;
    /**
     * Initialization of the views.
     */
    @SuppressWarnings("deprecation")
    void initView(View container, LayoutInflater inflater) {
        ctx = getActivity();    
        bean = new MonthReportBean();
        tableFixHeaders = (TableFixHeaders) container.findViewById(R.id.table);
    
        searchButton = (TextView) container.findViewById(R.id.tv_search);
        startTime = (RelativeLayout) container.findViewById(R.id.et_start_date);
        startTimeTextView = (TextView) container.findViewById(R.id.tv_start_time);
        String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
    	// Shows only the year, the first field of the yyyy-MM-dd stamp, which is the form
    	// makeSearchRequestBody compares against.
    	startTimeTextView.setText(curtime.split("-")[0]);
        startTime.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // This first query runs without showProgress; stopProgress skips the null dialog.
        search();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
		case R.id.tv_search: // 查询
			// The dialog is shown before search so that the offline path in search can cancel it.
			showProgress();
			initSearch();
			break;
		case R.id.ib_back: // 返回上一页
			getActivity().finish();
			break;
		case R.id.et_start_date: // 开始时间
			// The picker writes into startTimeTextView, which getStartTime reads when the next
			// request is built.
			datedialog.openTimeDialog(startTimeTextView, getActivity());
			break;
		default:
			break;
		}
    }
    boolean isOnLine(){
        if (!NetworkUtil.checkNetConn(getActivity())) {
            ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }


	void initSearch() {
		// 开始查询
		search(); // 查询
	}

	boolean checkDate() {
		return true;
	}
	/*
	 * 获取开始时间
	 */
	String getStartTime() {
		return startTimeTextView.getText().toString().trim();
	}
	//显示进度条
	private void showProgress() {
		// Each call replaces the field, so stopProgress cancels only the most recent dialog.
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
				.getString(R.string.loading));
	}
	//释放进度条
    private void stopProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }
	/*
	 * 网络查询
	 */
	void search() {
		// When offline, isOnLine has already shown a toast; this also cancels any dialog opened by
		// the click.
		if (!isOnLine()) { //判断是否连接上网络
			stopProgress();
			return;
		}
		if (checkDate()) {
			NetRequestUtil.makeJSONArrayHttpRequest("http://reports.example:9999/control//easySystem/selectMonthReportList",
					makeSearchRequestData(), searchRspListener, errorListener,
					getActivity());
		}
	}

	void handlerSearch(JSONObject result) {
		if (result != null) {
			try {
				// The "data" field carries the JSON text of an array. If it is missing, optString
				// yields empty text, JSONArray throws, and the catch below hides the table and
				// shows a no-data toast.
				JSONArray array = new JSONArray(result.optString("data"));
				
				types = new ArrayList<JSCLBean>();

				if (array != null) {
					// The rows come from index 1, so an array of one element or none hides the
					// table instead.
					if (array.length() > 1) {
						new Types();
						headList = new ArrayList<String>();
						
						headList.clear();
						headList.add("指标名称");
						JSONArray jsonArray=new JSONArray();//用于存查询结果的json数组
						JSONObject jsonObject = array.optJSONObject(1); //获取查询结果
						@SuppressWarnings("unchecked")
						Iterator<String> iterator = jsonObject.keys();
						ArrayList<String> arrayList = new ArrayList<String>();
						while (iterator.hasNext()) {
								String key = iterator.next();
								arrayList.add(key);
						}

						MyComparator mc=new MyComparator();//定义一个比较器
						// The sorted key order sets the left-to-right column order, and jsonArray
						// is filled in that same order.
						Collections.sort(arrayList, mc);
						for (int i = 0; i < arrayList.size(); i++) {
				                final JSONObject value = jsonObject.optJSONObject(arrayList.get(i));
				                jsonArray.put(value);
						}
						// The renaming happens after jsonArray is filled, so the lookups above
						// still used the real keys. For sorted keys a, b, c, d the labels become
						// "指标名称", "标准(月)", "b(月)", "c(月)", "平均值(月)". With a single key, that one
						// slot ends up as "平均值". An empty key list makes set(0) throw
						// IndexOutOfBoundsException, which the JSONException catch does not
						// handle.
						arrayList.set(0, "标准");
						arrayList.set(arrayList.size()-1, "平均值");
						for (int i=0;i<arrayList.size();i++){
							headList.add(arrayList.get(i)+"(月)");
						}
						
			            String[] headNames={"经产母猪","配种数量","配种分娩率","产仔窝数","胎产总仔","胎产合格仔","窝均断奶数","哺乳存活率","保育存活率","育肥存活率","本月销售","后备存栏"};
			            String[] headNameCode={"INDI1","INDI2","INDI3","INDI4","INDI5","INDI6","INDI8","INDI7","INDI9","INDI10","INDI11","INDI12"};
			            // The bound of 12 equals the length of both arrays below; names and codes
			            // are paired by index.
			            for (int j = 0; j < 12; j++) {
			            	// With four columns the row array has five slots: slot 0 is the
			            	// indicator name and slots 1–4 hold that code's value from each column
			            	// object. optString yields empty text for a missing code.
			            	String[] bodyNameTemp1=new String[jsonArray.length()+1]; 
			            	bodyNameTemp1[0] = headNames[j];
			            	 for (int i = 0; i < jsonArray.length(); i++) {
		        	            	bodyNameTemp1[i+1] = jsonArray.optJSONObject(i).optString(headNameCode[j]);
			              	  }
			            	 	JSCLBean bean1 = new JSCLBean(bodyNameTemp1);								
								types.add(bean1);		
			            }
							
						tableFixHeaders.setVisibility(View.VISIBLE);
						baseTableAdapter = new FamilyAdapter(ctx);
				        // One width is added per headList entry, the first column included,
				        // because getWidth shifts the column index by one.
				        for (int i = 0; i < headList.size(); i++) {
				        	int width = 100;
		                    baseTableAdapter.widths.add(width);
						}

		                // addData calls notifyDataSetChanged after the adapter is attached, so the
		                // table redraws with the new rows.
		                tableFixHeaders.setAdapter(baseTableAdapter);
						baseTableAdapter.addData(types);
					} else {
						if (tableFixHeaders != null) {
							tableFixHeaders.setVisibility(View.GONE);
						}
						String errorDesc = result.optString("result");
					 }
				} else {
					if (tableFixHeaders != null) {
						tableFixHeaders.setVisibility(View.GONE);
					}
					String errorDesc = result.optString("result");
				}
			} catch (JSONException e) {

				e.printStackTrace();
				ToastUtil.showToast(ctx, "暂无数据");
				if (tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
			}
		} else {
			if (tableFixHeaders != null) {
				tableFixHeaders.setVisibility(View.GONE);
			}
			String errorDesc = "暂无数据";
			ToastUtil.showToast(ctx, errorDesc);
		}
	}
	/*
	 * 构造网络Json请求
	 */
	String makeSearchRequestData() {
		// Gson serialises the list as a JSON array, header first and body second, which is the
		// order the request carries.
		Collection<Object> ts = new ArrayList<Object>();
		ts.add(makeRequestHead());
		ts.add(makeSearchRequestBody());
		Gson gson = new Gson();
		return gson.toJson(ts);
	}

	RequestHeader makeRequestHead() {
		RequestHeader head = new RequestHeader();
		head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
		head.reqCode = "";
		head.reqTime = "";
		head.tokenId = "";
		head.transactionId = "";
		return head;
	}

	MonthReportBean makeSearchRequestBody() {
		bean.farm=((MyApplication) ctx.getApplication()).getPk_pigfarm();
		
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// For the current year the range runs from January to the current month. For example, if
		// today's stamp has month 05, the range is the year's "-01" to "-05". Any other year
		// covers "-01" through "-12".
		if(getStartTime().equals(curtime.split("-")[0])){
			bean.startDate = curtime.split("-")[0] + "-01";
			bean.endDate = curtime.split("-")[0]+"-"+curtime.split("-")[1];
		}else{
			bean.startDate = getStartTime() + "-01";
			bean.endDate = getStartTime() + "-12";
		}
		// Gives December of the previous year. The year text must parse as an integer, or
		// Integer.valueOf throws NumberFormatException.
		bean.startDatePre = String.valueOf((Integer.valueOf(getStartTime())-1))+"-12";
		return bean;
	}
	
	public void setclick(View convertView,final int row,final int column){
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
	}
	

	 /**
	  * Draws the table with row -1 as the header row and column -1 as the fixed first column. It
	  * keeps no rows or labels of its own and reads the fragment's headList and types.
	  */
	 public class FamilyAdapter extends BaseTableAdapter {
	        private final float density;
	        public ArrayList<Integer> widths = new ArrayList<Integer>();
	        
			public FamilyAdapter(Context context) {
	            final Resources resources = context.getResources();
	            density = resources.getDisplayMetrics().density;
	        }
	        public void addData(List<JSCLBean> types2) {
	        	// The adapter has no field of its own named types, so this assigns the fragment's
	        	// field.
	        	types = null;
	        	types = types2;
		        notifyDataSetChanged();
		    }

	        @Override
	        public int getRowCount() {
	        	int allcount = 0;
	        	if(types != null){
		        	allcount = types.size();
	        	}
	        	return allcount;
	        }

	        @Override
	        public int getColumnCount() {
	        	// Subtracts one because headList[0] is the corner label, which is drawn at column
	        	// -1 and not counted as a data column.
	        	return headList.size()-1;
	        }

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

	        private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
	            final View view;
	            // Reuses a recycled view when one is given and inflates the layout only when none
	            // is; the other builders below follow the same pattern.
	            if (convertView == null) {
	                view = ctx.getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
	            } else {
	                view = convertView;
	            }
	            final TextView textView = (TextView) view.findViewById(android.R.id.text1);
	            textView.setText(headList.get(0));
	            return view;
	        }

	        private View getHeader(int row, int column, View convertView, ViewGroup parent) {
	            final View view;
	            if (convertView == null) {
	                view = ctx.getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
	            } else {
	                view = convertView;
	            }
	            final TextView textView = (TextView) view.findViewById(android.R.id.text1);
	            // Adds one to skip the corner label, so column 0 shows headList[1].
	            textView.setText(headList.get(column+1));
	            return view;
	        }

	        private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
	            final View view;
	            if (convertView == null) {
	                view = ctx.getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
	            } else {
	                view = convertView;
	            }
	            final TextView textView = (TextView) view.findViewById(android.R.id.text1);
	            // Slot 0 of the row array holds the indicator name shown in the fixed column.
	            textView.setText(getCell(row).str[0]);
	            return view;
	        }

	        @SuppressWarnings("deprecation")
			private View getBody(int row, int column, View convertView, ViewGroup parent) {
	            final View view;
	            if (convertView == null) {
	                view = ctx.getLayoutInflater().inflate(R.layout.item_table, parent, false);
	            } else {
	                view = convertView;
	            }
	            final TextView textView = (TextView) view.findViewById(android.R.id.text1);
	            // Adds one because slot 0 is the name, so data column c reads str[c + 1].
	            textView.setText(getCell(row).str[column+1]);
	            return view;
	        }

	        @Override
	        public int getWidth(int column) {
	            // Column -1 reads widths[0]. Widths are in dp and are scaled by screen density;
	            // for example, 100 dp at density 2 gives 200 px.
	            return Math.round(widths.get(column + 1) * density);
	        }

	        @Override
	        public int getHeight(int row) {
	            // Body rows are 45 dp high and the header row (row -1) is 35 dp.
	            int height = 45;
	            if (row == -1) {
	            	height = 35;
	            }
	            return Math.round(height * density);
	        }

	        @Override
	        public int getItemViewType(int row, int column) {
	            // Returns 0 for the corner cell, 1 for the header row, 2 for the fixed first
	            // column and 3 for body cells, which selects the builder in getView.
	            if (row == -1 && column == -1) {
	                return 0;
	            } else if (row == -1) {
	                return 1;
	            } else if (column == -1) {
	                return 2;
	            } else {
	                return 3;
	            }
	        }

	        @Override
	        public int getViewTypeCount() {
	            return 5;
	        }

	        private JSCLBean getCell(int row) {
	            return types.get(row);
	        }
	    }
	       
	 /**
	  * Holds one table row: the indicator name at index 0, followed by one value per column.
	  */
	 private class JSCLBean {
	        private String[] str = null;
	        
	        private JSCLBean(String[] str) {
	            this.str = str;
	        }
	        
	    }
	 
	 private class Types {
	        public JSCLBean list;
	    }
}
