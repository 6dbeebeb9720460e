/*
 * Shows a report for a chosen date range as a table with a fixed header row and a fixed first
 * column. On creation the range runs from the first day of the current month through today, and a
 * query starts at once. The search button reruns the query, and tapping either date field opens a
 * picker that writes into that field. search() calls IAccountAnalysis.searchDieIndy on a worker
 * thread and posts the reply to a main-thread handler. There, handlerSearch splits "headList" into
 * column titles and each "bodyName" into a row, and FamilyAdapter draws the table from the same
 * headList and list fields.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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

public class DieIndayTextActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Created in initView before the first search, which needs it.
	 */
	IAccountAnalysis jscl;
	
    private EditText mEditTextStartTime;
    
    private EditText mEditTextEndTime;
    
    Button searchButton;
    
	int totalCount;
	
	ProgressDialog progressDialog;
	
	
	/**
	 * Every worker reply is posted as MSG_SEARCH_SUCCESS. MSG_SEARCH_FAIL hides the table and
	 * shows a generic toast.
	 */
	final int MSG_SEARCH_SUCCESS = 1;//查询成功
	
	final int MSG_SEARCH_FAIL = 2;//查询失败
	
	/**
	 * Column titles from the reply's comma-separated headList. Element 0 labels the fixed first
	 * column.
	 */
	List<String> headList;
	
	List<String> countList;
	
    TableFixHeaders tableFixHeaders;
    
    /**
     * Rebuilt on every search that returns rows.
     */
    FamilyAdapter baseTableAdapter;
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.die_inday_show);
		initView();
	}
	
	
	void initView() {
		//查询按钮
		searchButton = (Button) findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);
		// 设置输入框
		mEditTextStartTime = (EditText) findViewById(R.id.et_start_date);
		mEditTextEndTime = (EditText) findViewById(R.id.et_end_date);
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// Keeps the year and month of today's yyyy-MM-dd stamp and sets the day to 01, so the
		// default range runs from the month's first day to today.
		mEditTextStartTime.setText(curtime.split("-")[0]+"-"+curtime.split("-")[1]+"-01");
		mEditTextEndTime.setText(curtime);
		mEditTextStartTime.setOnClickListener(this);
		mEditTextEndTime.setOnClickListener(this);
		
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		TextView title = (TextView) findViewById(R.id.titleTV);
		title.setText(getResources().getString(R.string.title_die_inday));
		jscl = new AccountAnalysis();
		// jscl and the date fields must be set before this call, because the worker thread reads
		// all three.
		search();
	}
	
	
	public boolean isOnLine() {
		boolean flag = true;
		if (!NetworkUtil.checkNetConn(this)) {
			flag = false;
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
		}
		return flag;
	}
	
	/**
	 * 检查网络状态
	 * 
	 * @return
	 */
	boolean check() {
		// Same as isOnLine, including its offline toast.
		return isOnLine();
	}
	
	/**
     * 显示查询进度
     */
    void showSearchLoadingDialog() {
    	progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
    }
    
    
    /**
     * 隐藏查询进度
     */
    void hideSearchLoadingDialog() {
    	if(progressDialog != null && progressDialog.isShowing()) {
    		progressDialog.dismiss();
    	}
    }
    
	/**
	 * 获得起始时间
	 * @return
	 */
	String getStartTime() {
		// Called on the worker thread inside search(), so it returns whatever the field holds when
		// that thread runs.
		return mEditTextStartTime.getText().toString().trim();
	}
	
	/**
	 * 获得结束时间
	 * @return
	 */
	String getEndTime() {
		return mEditTextEndTime.getText().toString().trim();
	}
	
	
	
	
	  /**
     * 查询
     */
    public void search() {
		// When offline, nothing is queried and no dialog appears; isOnLine has already shown a
		// toast.
		if(check()) {
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The reply, possibly null, is always posted as MSG_SEARCH_SUCCESS, and
					// handlerSearch decides between success and failure.
					JSONObject result = jscl.searchDieIndy(getStartTime(), getEndTime());
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
            }).start();
		}
	}
    
    
    /**
	 * 使用Handler给UI线程发送消息
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if(tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				ToastUtil.showToast(DieIndayTextActivity.this, "查询失败!");
				break;
			}
			// Every handled message closes the progress dialog.
			hideSearchLoadingDialog();
		}
	};
	/**
	 * Rows of the current table. FamilyAdapter reads and replaces this same activity field.
	 */
	List<JSCLBean> list = null;
	void handlerSearch(JSONObject result) {
		// Expected reply: status "1" and a "result" string holding a JSON array. Element 0 has
		// rspCode and rspDesc, and element 1 has headList and bodyList. A null reply or a parse
		// error posts MSG_SEARCH_FAIL. A status other than "1", or a code other than "0000", hides
		// the table and toasts the server text.
		if(result != null) {
    		String status = result.optString("status");
    		if(status.equals("1")) {
    			try {
                    JSONArray jsonArray = new JSONArray(result.optString("result"));
                    if(jsonArray != null) {
                    	JSONObject jsonObject = jsonArray.getJSONObject(0);
                    	String success = jsonObject.optString("rspCode");
                    	String rspDesc = jsonObject.optString("rspDesc");
                    	if(success.equals("0000")) {
                    		JSONObject jsonContent = jsonArray.getJSONObject(1);
                    		String heads = jsonContent.optString("headList");
                    		// headList is replaced only when the string contains a comma. A single
                    		// heading keeps the previous list, or builds one when there is none yet.
                    		if(heads != null && (heads.indexOf(",") != -1 || headList == null)) {
                    			headList = new ArrayList<String>();
                    			// For "a,b,c", headList becomes [a, b, c]: a heads the fixed
                    			// column, and b and c head the two scrolling columns.
                    			String[] headsTemp = heads.split(",");
                    			for(int i = 0; i < headsTemp.length; i++) {
                    				headList.add(headsTemp[i]);
                    			}
                    			// Prints the heading count to standard output.
                    			System.out.print(headList.size());
                    		}
                    		
                    		
                    			// getJSONArray throws JSONException when bodyList is missing, and
                    			// the catch turns that into MSG_SEARCH_FAIL.
                    			JSONArray bodyArray = jsonContent.getJSONArray("bodyList");
                    			// An empty bodyList hides the table, so the previous search's rows
                    			// are not shown for this one.
                    			if(bodyArray != null && bodyArray.length() > 0) {
                    				list = new ArrayList<JSCLBean>();
                        			for(int i = 0; i < bodyArray.length(); i++) {
                        				JSONObject bodyJsonObj = bodyArray.getJSONObject(i);
                        				String bodyNames = bodyJsonObj.optString("bodyName");
                        				// Rows whose bodyName contains no comma are dropped.
                        				if(bodyNames.indexOf(",") != -1) {
                        					// Limit -1 keeps trailing empty cells, so "x,1," gives
                        					// three cells: x, 1 and an empty string. Blank last
                        					// columns therefore stay in place.
                        					String[] bodyNameTemp = bodyNames.split(",", -1);
                        					JSCLBean bean = new JSCLBean(bodyNameTemp);
                        					
                        					list.add(bean);
                        				}
                                    }
                        			tableFixHeaders.setVisibility(View.VISIBLE);
                        			// A new adapter is set on each search that has rows; addData
                        			// then stores the rows and notifies the table.
                        			baseTableAdapter = new FamilyAdapter(this);
                            		tableFixHeaders.setAdapter(baseTableAdapter);
                            		baseTableAdapter.addData(list);
                        		} else {
                        			tableFixHeaders.setVisibility(View.GONE);
                        		}
                    		            		
                    		
                    		// On success, rspDesc is shown as a long toast even when bodyList has
                    		// no rows.
                    		ToastUtil.showToast(this, rspDesc, Toast.LENGTH_LONG);
                    		
                    	}else {
                    		if(tableFixHeaders != null) {
            					tableFixHeaders.setVisibility(View.GONE);
            				}
                    		
                    		if(this != null) {
                        		ToastUtil.showToast(this, rspDesc);
                        	}
                    	}
                    }else {
                    	handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                    }
                }catch(JSONException e) {
                	handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                    e.printStackTrace();
                }
    		}else {
    			if(tableFixHeaders != null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
    			String errorDesc = result.optString("result");
    			ToastUtil.showToast(this, errorDesc);
    		}
    	}else {
    		handler.sendEmptyMessage(MSG_SEARCH_FAIL);
        }
	}
	
    /**
     * Closes the screen. It takes a View so it can serve as a click handler.
     */
    public void back(View view) {
    	finish();
    }
	
	
	/**
	 * <p><b>按钮点击事件监听</b></p>
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_start_date: {
			
			// Each picker starts from today's date and writes the chosen value into the tapped
			// field.
			DateTimePickDialogUtil startDateTimePicKDialog = new DateTimePickDialogUtil(
					this, DateFormat.getTimeStamp("yyyy-MM-dd"));
			startDateTimePicKDialog.dateTimePicKDialog(mEditTextStartTime);
			break;
		}

		case R.id.et_end_date: {
			DateTimePickDialogUtil endDateTimePicKDialog = new DateTimePickDialogUtil(
					this, DateFormat.getTimeStamp("yyyy-MM-dd"));
			endDateTimePicKDialog.dateTimePicKDialog(mEditTextEndTime);
			break;
		}
		
		
		case R.id.btn_search: {
			search();
			break;
		}
		
		}
	}
	
	
	
	/**
	 * One table row: data[0] fills the fixed first column, and data[c + 1] fills scrolling column
	 * c.
	 */
	private class JSCLBean {
        private final String data[];

        private JSCLBean(String[] data) {
            this.data = data;
        }
    }
	
	
	/**
	 * TableFixHeaders uses -1 for the fixed header row and the fixed first column, so row -1,
	 * column -1 is the corner and every lookup shifts by one. The adapter reads headList and list
	 * from the enclosing activity.
	 */
	public class FamilyAdapter extends BaseTableAdapter {

        /**
         * Widths in dp, indexed by column + 1, so widths[0] = 120 belongs to the fixed column.
         */
        private final int widths[] = {120, 80, 80, 100, 100, 100, 100, 100,
                100, 100, 80, 80};
        private final float density;


        public FamilyAdapter(Context context) {
            // Screen density, used to turn the dp widths and heights into pixels.
            this.density = context.getResources().getDisplayMetrics().density;
        }
        
        public void addData(List<JSCLBean> typeList) {
    		// Replaces the activity's list field, which handlerSearch has already set to the same
    		// rows, then notifies the table.
    		list = null;
    		list = typeList;
    		notifyDataSetChanged();
    	}


        @Override
        public int getRowCount() {
        	int rowCount = 0;
        	if(list != null) {
        		rowCount = list.size();
        	}
            return rowCount;
        }

        @Override
        public int getColumnCount() {
            // One heading goes to the fixed column, so headings a, b, c give two scrolling
            // columns. headList must be set before the table asks for this.
            return headList.size() -1;
        }

        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            // The type comes from getItemViewType: 0 is the corner, 1 the header row, 2 the first
            // column and 3 the body.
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

        @Override
        public int getWidth(int column) {
            // With density 2.0, column 0 uses widths[1] = 80 and becomes 160 pixels.
            return Math.round(widths[column+1] * density);

        }

        @Override
        public int getHeight(int row) {
        	int height;
        	// The header row is 35 dp and body rows are 45 dp. At density 1.5 these become 53 and
        	// 68 pixels, from 52.5 and 67.5 rounded.
        	if(row == -1) {
        		height = 35;
        	}else {
        		height = 45;
        	}
            return Math.round(height * density);
        }

        @Override
        public int getItemViewType(int row, int column) {
        	int itemViewType;
        	if(row == -1 && column == -1) {
        		itemViewType = 0;
        	}else if(row == -1) {
        		itemViewType = 1;
        	}else if(column == -1) {
        		itemViewType = 2;
        	}else {
        		itemViewType = 3;
        	}
            return itemViewType;

        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
            // A recycled view is reused, and only its text (and, for body cells, its background)
            // is reset.
            if(convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
            }

            final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(headList.get(0));

            return convertView;
        }

        private View getHeader(int row, int column, View convertView, ViewGroup parent) {
            if(convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
            }

            final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(headList.get(column+1));

            return convertView;
        }

        private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
            final TextView textView;
            if(convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
            }
            // Even rows get the first background and odd rows the second, which stripes the table.
            convertView.setBackgroundResource((row % 2 == 0) ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
        	textView = (TextView) convertView.findViewById(android.R.id.text1);
            // column is -1 here, so this reads data[0].
            textView.setText(getCell(row).data[column+1]);
            return convertView;
        }

        private View getBody(int row, int column, View convertView, ViewGroup parent) {
            final TextView textView;
            if(convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_table, parent, false);
            }
            convertView.setBackgroundResource((row % 2 == 0) ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
            textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(getCell(row).data[column+1]);

            return convertView;
        }

        private JSCLBean getCell(int row) {
            // row is the zero-based index into list, since the header cells use row -1.
            return list.get(row);
        }
    }
}
