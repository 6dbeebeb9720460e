/*
 * Shows a date-range report in a scrollable table with a fixed header row and a fixed first
 * column. When the screen opens and on each search tap, it checks the network, shows a progress
 * dialog and calls searchMZFZ on a background thread. The JSON reply goes back to the main thread
 * through handler, and handlerSearch parses it into headList and a list of JSCLBean rows, then
 * hands them to a new FamilyAdapter. The adapter reads the activity's headList and list fields
 * directly, so parsing and drawing share that state. The handler hides the progress dialog after
 * every message it handles.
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

public class MZFZTextActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Hold the query's start and end dates as yyyy-MM-dd text; tapping either field opens a date
	 * picker that writes back into it.
	 */
	private EditText mEditTextStartTime,mEditTextEndTime;
	
	TableFixHeaders tableFixHeaders;
	FamilyAdapter baseTableAdapter;
	
	Button searchButton;
	ProgressDialog progressDialog;
	
	IAccountAnalysis jscl;
	
	/**
	 * MSG_SEARCH_SUCCESS carries the raw JSON reply, which may still describe a failure;
	 * MSG_SEARCH_FAIL carries nothing and makes the handler hide the table and toast a failure.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	
    int totalCount ;
	
	/**
	 * headList holds the comma-split column titles, and index 0 titles the fixed first column;
	 * list holds one JSCLBean per body row; handlerSearch replaces both and FamilyAdapter reads
	 * both.
	 */
	List<String> headList;
	List<String> countList;
	List<JSCLBean>  list = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mzfz_show);
		
		initView();
	}
	
	void initView(){
		searchButton = (Button)findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);
		mEditTextStartTime = (EditText)findViewById(R.id.et_start_date);
		mEditTextEndTime = (EditText)findViewById(R.id.et_end_date);
		
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// Builds the first day of the current month from today's stamp: "YYYY-MM-DD" split on "-"
		// gives the year and month, which are joined with "-01"; the end date defaults to today.
		mEditTextStartTime.setText(curtime.split("-")[0]+"-"+curtime.split("-")[1]+"-01");
		mEditTextEndTime.setText(curtime);
		
		mEditTextStartTime.setOnClickListener(this);
		mEditTextEndTime.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		TextView title = (TextView) findViewById(R.id.titleTV);
		title.setText(getResources().getString(R.string.title_mzfz));
		jscl = new AccountAnalysis();
		
		
		// 加载默认数据
		search();
	}
	
	/**
	 * Returns false after showing a toast when NetworkUtil reports no connection, and true
	 * otherwise.
	 */
	public boolean isOnLine(){
		boolean flag = true;
		if(!NetworkUtil.checkNetConn(MZFZTextActivity.this)){
			ToastUtil.showToast(MZFZTextActivity.this, "网络未连接,请检查网络配置!");
			flag = false;
		}else{
			flag = true;
		}
		return flag;
	}
	
	/**
	 * Connectivity is the only precondition search checks.
	 */
	boolean check(){
		boolean checked = true;
		checked = isOnLine();
		return checked;
	}
	
	void showSearchLoadingDialog(){
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}
	
	void hideSearchLoadingDialog(){
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	
	String getStartTime(){
		return mEditTextStartTime.getText().toString().trim();
	}
	String getEndTime(){
		return mEditTextEndTime.getText().toString().trim();
	}
	
	/**
	 * When offline nothing is queried and no dialog is shown. The dates are read inside the
	 * worker, so they are whatever the fields hold when it runs.
	 */
	public void search(){
		if(check()){
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					
					JSONObject result = jscl.searchMZFZ(getStartTime(), getEndTime(), null, null, MZFZTextActivity.this);
					
					// MSG_SEARCH_SUCCESS is posted even when result is null; handlerSearch treats
					// a null result as a failure.
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
	
	/**
	 * Expects status "1" and a "result" string holding a JSON array: element 0 carries rspCode and
	 * rspDesc, and element 1 carries headList and bodyList. rspCode "0000" fills the table; any
	 * other code hides the table and toasts rspDesc. A status other than "1" hides the table and
	 * toasts the result text, and a null reply or a parse error posts MSG_SEARCH_FAIL.
	 */
	void handlerSearch(JSONObject result){
		if(result != null){
			
			String status = result.optString("status");
			if(status.equals("1")){
				try{
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");

						if (success.equals("0000")) {
							try {
								
								JSONObject jsonContent = jsonArray
										.getJSONObject(1);
								String heads = jsonContent.optString("headList");
								// Titles are replaced only when the string contains a comma;
								// otherwise the previous headList stays, and if there is none yet,
								// the table is not built.
								if (heads != null&&heads.indexOf(",")!=-1) {
									headList = new ArrayList<String>();
									String[] headsTemp = heads.split(",");
									for (int i = 0;i<headsTemp.length;i++) {
										headList.add(headsTemp[i]);
									}
									System.out.print(headList.size());
								}
								JSONArray bodyArray = jsonContent.getJSONArray("bodyList");
								// An empty bodyList leaves the old table and rows in place, but
								// rspDesc is still toasted.
								if (bodyArray != null&&bodyArray.length() > 0&&headList != null) {
									list = new ArrayList<JSCLBean>();
									for (int i = 0; i < bodyArray.length(); i++) {
										JSONObject body = bodyArray.getJSONObject(i);

										String bodyNames = body.optString("bodyName");
										// Rows whose bodyName contains no comma are skipped.
										if(bodyNames.indexOf(",")!=-1){
											// Limit -1 keeps trailing empty fields, so "a,b,,,,,,"
											// yields eight fields rather than two. A row with
											// fewer than eight fields throws here; the inner catch
											// drops that row, and the other rows still load.
											String[] bodyNameTemp = bodyNames.split(",", -1);
											try {
												JSCLBean bean = new JSCLBean(bodyNameTemp[0],bodyNameTemp[1],
														bodyNameTemp[2],bodyNameTemp[3],bodyNameTemp[4],bodyNameTemp[5],
														bodyNameTemp[6],bodyNameTemp[7]);
												list.add(bean);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
									tableFixHeaders.setVisibility(View.VISIBLE);
									// A new adapter is built for each successful search; addData
									// then points the activity's list at the parsed rows and
									// redraws.
									baseTableAdapter = new FamilyAdapter(this);
									tableFixHeaders.setAdapter(baseTableAdapter);
									baseTableAdapter.addData(list);
								}
								ToastUtil.showToast(this, rspDesc, Toast.LENGTH_LONG);
								
							} catch (Exception e) {
								e.printStackTrace();
								handler.sendEmptyMessage(MSG_SEARCH_FAIL);
							}
						} else {
							if(tableFixHeaders!=null){
								tableFixHeaders.setVisibility(View.GONE);
							}
							ToastUtil.showToast(this, rspDesc);
						}
					}else{
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				}catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			}else{
				if(tableFixHeaders!=null){
					tableFixHeaders.setVisibility(View.GONE);
				}
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}
		}else{
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}
	
	public void back(View view) {
		finish();
	}
	
	/**
	 * Maps the table library's coordinates to cells: row -1 is the header row and column -1 is the
	 * fixed first column. Scrolling column c shows field c+1 and title c+1, and the first column
	 * shows field 0 and title 0.
	 */
	public class FamilyAdapter extends BaseTableAdapter {

		/**
		 * One width in dp for each of the eight fields; getWidth indexes with column + 1, so
		 * column -1 uses widths[0].
		 */
		private final int[] widths = new int[] { 80, 80, 80, 80, 80, 80, 80,
				80 };

		private final float density;

		public FamilyAdapter(Context context) {
			density = context.getResources().getDisplayMetrics().density;
		}

		/**
		 * Assigns the outer activity's list field, which getRowCount and getCell both read.
		 */
		public void addData(List<JSCLBean> typeList) {
			list = null;
			list = typeList;
			notifyDataSetChanged();
		}
		
		@Override
		public int getRowCount() {
			int rowCount = 0;
			if(list!=null){
				rowCount = list.size();
			}
			return rowCount;
		}

		@Override
		public int getColumnCount() {
			// One title belongs to the fixed first column, so with 8 titles this returns 7
			// scrolling columns (0..6), which show data fields 1..7.
			return headList.size()-1;
		}

		@Override
		public View getView(int row, int column, View convertView,
				ViewGroup parent) {
			final View view;
			// Dispatches on getItemViewType so each of the four view types reuses only views
			// inflated from its own layout.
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
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_header_first, parent, false);
			}

			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(headList.get(0));
			return convertView;
		}

		private View getHeader(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_header, parent, false);
			}

			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(headList.get(column + 1));
			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table_first, parent,
						false);
			}
			// Alternates the two backgrounds by row parity: rows 0, 2 and 4 get color1, and rows 1
			// and 3 get color2.
			convertView
					.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1
							: R.drawable.bg_table_color2);

			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(getCell(row).data[column + 1]);
			return convertView;
		}

		private View getBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_table, parent,
						false);
			}
			convertView
					.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1
							: R.drawable.bg_table_color2);

			((TextView) convertView.findViewById(android.R.id.text1))
					.setText(getCell(row).data[column + 1]);
			return convertView;
		}

		@Override
		public int getWidth(int column) {
			// Converts dp to pixels; at density 1.5, 80 dp gives 120 px.
			return Math.round(widths[column + 1] * density);
		}

		@Override
		public int getHeight(int row) {
			final int height;
			// The header row (row -1) is 35 dp high and body rows are 45 dp; at density 2.0 that
			// gives 70 px and 90 px.
			if (row == -1) {
				height = 35;
			} else {
				height = 45;
			}
			return Math.round(height * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			final int itemViewType;
			// 0 is the corner cell, 1 a header, 2 a first-column body cell and 3 a body cell;
			// getViewTypeCount must stay 4 to match these codes.
			if (row == -1 && column == -1) {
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
			return 4;
		}

		private JSCLBean getCell(int row) {
			return list.get(row);
		}
	}

	/**
	 * Keeps the eight split bodyName fields in input order; data[0] fills the fixed first column.
	 */
	private class JSCLBean {

		private final String[] data;

		private JSCLBean(String type, String parity, String farrows,
				String totalLives, String totalParitys, String passes,
				String weaks, String deaths) {
			data = new String[] { type, parity, farrows, totalLives,
					totalParitys, passes, weaks, deaths };
		}
	}

	@Override
	public void onClick(View v) {
		// Both pickers start from today's date rather than the field's current text, and write the
		// chosen date into the tapped field.
		switch (v.getId()) {
		case R.id.et_start_date:
			DateTimePickDialogUtil startDateTimePicKDialog = 
			new DateTimePickDialogUtil(MZFZTextActivity.this,DateFormat.getTimeStamp("yyyy-MM-dd"));
			startDateTimePicKDialog.dateTimePicKDialog(mEditTextStartTime);
			break;
		case R.id.et_end_date:
			DateTimePickDialogUtil endDateTimePicKDialog = 
			new DateTimePickDialogUtil(MZFZTextActivity.this,DateFormat.getTimeStamp("yyyy-MM-dd"));
			endDateTimePicKDialog.dateTimePicKDialog(mEditTextEndTime);
			break;
		case R.id.btn_search:
			search();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Created on the main thread, so handleMessage runs there and may touch views; the dialog is
	 * hidden after every message, including ones with unknown codes.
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
				if(tableFixHeaders!=null){
					tableFixHeaders.setVisibility(View.GONE);
				}
				ToastUtil.showToast(MZFZTextActivity.this, "查询失败!");
				break;
			default:
				break;
			}
			hideSearchLoadingDialog();
		}
	};
}
