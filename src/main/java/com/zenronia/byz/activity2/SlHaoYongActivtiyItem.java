/*
 * Shows the per-entry feed consumption detail for one pen and feed type as a scrollable table with
 * fixed headers. initView reads the pen, feed type, name and dose from the launching intent into a
 * FeedingBean and starts a search at once. search checks the on-screen dates and the network,
 * shows a progress dialog and posts a two-element JSON array (request header, FeedingBean) through
 * NetRequestUtil. searchRspListener checks the response header and passes element 1 to
 * handlerSearch, which turns its data array into String[] rows in headNameCode order. Those rows
 * and the headName titles go into a TableBaseDataBean, which FamilyAdapter renders with column -1
 * as the fixed first column.
 */
package com.zenronia.byz.activity2;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.google.gson.Gson;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.FeedingBean;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 舍料消耗报表
 *
 */
@SuppressLint("NewApi")
public class SlHaoYongActivtiyItem extends FragmentActivity implements View.OnClickListener{
	TextView searchButton;
	private RelativeLayout startTime;
	private RelativeLayout endTime;
	private RelativeLayout ll_date;
	private TextView  startTimeTextView;
	private TextView  endTimeteTextView;
	private TextView  pigpenstrtex;
	TableFixHeaders tableFixHeaders;
	ProgressDialog progressDialog;
	IAccountAnalysis jscl; 
	
	final int MSG_SEARCH_SUCCESS =1;
	final int MSG_SEARCH_FAIL =2;

	/** 用来装数据的 */
	public List<String[]> types = null;
	/**
	 * Keys read from each data object, in display order: index i fills position i of every row and
	 * lines up with headName[i], so both arrays must keep the same length and order.
	 */
	String[] headNameCode = new String[] { "DBILLDATE", "DOSE", "OPERNAME", "USERNAME"};
	String[] headName = new String[] { "日期", "用量(KG)", "饲喂人", "制单人"};	
	
	/**
	 * Request body shared by all searches: pen and feed type are set once in initView, and
	 * makeSearchRequestBody refills farm and times on this same instance before each request.
	 */
	FeedingBean bean;
	
	/**
	 * Expects a JSON array whose element 0 parses as ResponceHeader and whose element 1 holds the
	 * payload. rspCode "0000" sends the payload to handlerSearch; any other code hides the table
	 * and toasts rspDesc. The dialog is closed first so that it closes on both paths.
	 */
	private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if (null != response) {
				JSONArray jsonArray = null;
				System.out.println("String str=" + response.toString());
				JSONObject json = null;
				try {
					jsonArray = new JSONArray(response.toString());
					json = jsonArray.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				Gson gson = new Gson();
				ResponceHeader header = gson.fromJson(json.toString(),
						ResponceHeader.class);

				if (header.getRspCode().equals("0000")) {
					handlerSearch(jsonArray.optJSONObject(1));
				} else {

					tableFixHeaders.setVisibility(View.GONE);
					
					ToastUtil.showToast(SlHaoYongActivtiyItem.this,
							header.getRspDesc());
				}
			}
		}
	};
	/**
	 * Network or HTTP failure: the progress dialog is closed before HandleResponse reports the
	 * error, so the dialog does not stay on screen.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			stopProgress();
			HandleResponse.handleErroResponse(error, SlHaoYongActivtiyItem.this);
		}
	};

	/**
	 * 表头
	 */
	List<String> headList;
	List<String> countList;
	/**
	 * Rebuilt on every successful search, so each result replaces the table's adapter rather than
	 * adding to it.
	 */
	FamilyAdapter baseTableAdapter;
	
	int totalCount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.easy_produce_report);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	/**
	 * Intent extras CODE and PIGPEN become the bean's feed type and pen; PIGPENSTR, NAME and DOSE
	 * are used only for display.
	 */
	void initView() {
		Intent intent = getIntent();
		String code = intent.getStringExtra("CODE");
		String pigpen = intent.getStringExtra("PIGPEN");
		String pigpenstr=intent.getStringExtra("PIGPENSTR");
		String dose = intent.getStringExtra("DOSE");
		String name = intent.getStringExtra("NAME");
		bean=new FeedingBean();
		bean.setPigpen(pigpen);
		bean.setFeedtype(code);
		TextView title=(TextView) findViewById(R.id.tv_title);
		// Example: NAME "A" and DOSE "12" give the title "A耗用详细(12kg)".
		title.setText(name+"耗用详细"+"("+dose+"kg)");
		pigpenstrtex=(TextView) findViewById(R.id.pigpenstr);
		pigpenstrtex.setText(pigpenstr);
		pigpenstrtex.setVisibility(View.VISIBLE);
		
		ImageButton back = (ImageButton)findViewById(R.id.ib_back);
		ImageButton home = (ImageButton)findViewById(R.id.ib_home);
		ll_date = (RelativeLayout)findViewById(R.id.ll_date);
		// Hides the date-range row and the home button for this screen.
		ll_date.setVisibility(View.GONE);
		back.setOnClickListener(this);
		home.setOnClickListener(this);
		home.setVisibility(View.GONE);
		searchButton = (TextView)findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		startTime = (RelativeLayout)findViewById(R.id.et_start_date);
		endTime = (RelativeLayout)findViewById(R.id.et_end_date);
		startTimeTextView = (TextView)findViewById(R.id.tv_start_time);
		endTimeteTextView = (TextView)findViewById(R.id.tv_end_time);
		
		// Both date fields hold text in the yyyy-MM-dd form that checkDate relies on.
		String curtime=DateFormat.getTimeStamp("yyyy-MM-dd");
		startTimeTextView.setText("2015-01-01");
		endTimeteTextView.setText(curtime);
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		
		jscl=new AccountAnalysis();
		
		// The first search runs as soon as the views are wired, with no user action.
		search();
		
	}
	
	/** 启动进度框 */
	private void showProgress() {
		// Each call shows a new dialog and overwrites the reference, so stopProgress can cancel
		// only the most recent one.
		progressDialog = ProgressDialog.show(this, "", getResources()
				.getString(R.string.loading));
	}

	/** 关闭进度框 */
	private void stopProgress() {
		// The guard covers a listener firing when no dialog was ever shown.
		if (null != progressDialog) {
			progressDialog.cancel();
		}
	}
	
	/**
	 * 判断日期
	 */
	boolean checkDate() {
		// Removes the dashes and compares the dates as integers, e.g. "2016-03-09" becomes
		// 20160309. This orders dates correctly only for zero-padded yyyy-MM-dd text; anything
		// that is not digits after the dashes are removed throws NumberFormatException.
		return Integer.parseInt(getStartTime().replace("-", "")) <= Integer
				.parseInt(getEndTime().replace("-", ""));
	}
	
	/**
	 * Returns true only when both checks pass. The date check runs first, so a reversed range is
	 * reported even when offline.
	 */
	public boolean isOnLine() {
		boolean flag = false;
		if (!checkDate()) {
			ToastUtil.showToast(this, "开始时间不能大于结束时间!");
		} else if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
		} else {
			flag = true;
		}
		return flag;
	}
	
	String getStartTime() {
		return startTimeTextView.getText().toString().trim();
	}

	String getEndTime() {
		return endTimeteTextView.getText().toString().trim();
	}

	/**
	 * Returns early when isOnLine fails. Otherwise the progress dialog stays up until one of the
	 * two listeners calls stopProgress.
	 */
	void search() {
		if (!isOnLine()) {
			return;
		}
		showProgress();
		NetRequestUtil
				.makeJSONArrayHttpRequest("http://api.example:9999/control//feed/feedReportdetail",
						makeSearchRequestData(), searchRspListener,
						errorListener, SlHaoYongActivtiyItem.this);

	}


	public void back(View v) {
		finish();
	}
	
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		// The date boxes pass their TextView to CalendarDialog.openTimeDialog as the target; the
		// back button closes the screen.
		switch (v.getId()) {
		case R.id.tv_search:
			search();
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.et_start_date:
			CalendarDialog.openTimeDialog(startTimeTextView, this);
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView, this);
			break;
		}
	}
	
	/**
	 * Gson serialises the two-item list as a JSON array [header, body], matching the array layout
	 * the response listener reads.
	 */
	String makeSearchRequestData() {
		Collection<Object> collection = new ArrayList<Object>();
		RequestHeader header = makeRequestHead();
		collection.add(header);
		FeedingBean body = makeSearchRequestBody();
		collection.add(body);
		return new Gson().toJson(collection);
	}
	
	/**
	 * Only the IMEI from the application object is filled in; the other header fields are sent as
	 * empty strings.
	 */
	RequestHeader makeRequestHead() {
		RequestHeader header = new RequestHeader();
		header.imei = ((MyApplication) getApplicationContext()).getImei();
		header.reqCode = "";
		header.reqTime = "";
		header.tokenId = "";
		header.transactionId = "";
		return header;
	}
	
	/**
	 * Sets the farm key from the application, and the start and end times from the START_TIME and
	 * END_TIME intent extras, then returns the same shared bean instance.
	 */
	FeedingBean makeSearchRequestBody() {
		bean.setPk_pigfarm(((MyApplication) getApplication()).getPk_pigfarm());
		bean.setStart_time(getIntent().getStringExtra("START_TIME"));
		bean.setEnd_time(getIntent().getStringExtra("END_TIME"));
		return bean;
	}
	
	void handlerSearch(JSONObject result) {
		if (result != null) {
			String dataString;
			try {
				dataString = result.optString("data");
				// The data field is read as a string and parsed again as a JSON array. A value
				// that is not an array throws into the outer catch, which toasts a parse failure
				// and hides the table.
				JSONArray data = new JSONArray(dataString);
				types = new ArrayList<String[]>();
				// 如果有结果，进入解析
				if (data != null) {
					if (data != null) {
						headList = new ArrayList<String>();
						// Arrays.asList returns a fixed-size list backed by headName, so the
						// adapter's header list cannot grow or shrink.
						headList = Arrays.asList(headName);
						
						try {
							// 解析全部项
							if (data.length()>0) {
								for (int i = 0; i < data.length(); i++) {// 解析数据
									JSONObject o = data.getJSONObject(i);// 某一对象
									String[] temp = new String[headNameCode.length];

									temp[0] = o.optString(headNameCode[0]);
									temp[1] = o.optString(headNameCode[1]);
									temp[2] = o.optString(headNameCode[2]);
									temp[3] = o.optString(headNameCode[3]);
									types.add(temp);
								}
							}else{
								ToastUtil.showToast(this,"此栏舍在期间内无相关记录");
								String[] temp1 = new String[headNameCode.length];
								temp1[0]="--";
								temp1[2]="--";
								temp1[1]="--";
								temp1[3]="--";
								types.add(temp1);
							}

							TableBaseDataBean tableBaseDataBean = new TableBaseDataBean();
							tableBaseDataBean.headList = headList;
							tableBaseDataBean.bodyList = types;

							tableFixHeaders.setVisibility(View.VISIBLE);
							// The adapter takes a fresh instance each time, and the table is made
							// visible before it receives the data.
							baseTableAdapter = new FamilyAdapter(this,
									tableItemWidth);
							tableFixHeaders.setAdapter(baseTableAdapter);
							baseTableAdapter.addData(tableBaseDataBean);

						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else {
						if (null != tableFixHeaders) {
							tableFixHeaders.setVisibility(View.GONE);
						}
					}
				} else {
					// 未查到有关数据
					if (null != tableFixHeaders) {
						tableFixHeaders.setVisibility(View.GONE);
					}
					result.optString("result");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showToast(this, "数据解析失败!");
				if (null != tableFixHeaders) {
					tableFixHeaders.setVisibility(View.GONE);
				}
			}
		} else {

			if (null != tableFixHeaders) {
				tableFixHeaders.setVisibility(View.GONE);
			}
		}
	}

	/** 表格子项应有的宽度信息，单位为dp */
	int[] tableItemWidth = new int[] { 75, 75,75,75,  }; 

	/** 为单元格设置空的点击监听 */
	public void setclick(View view, int row, int column, String data) {
		// Even an empty listener makes the view clickable, so taps on it are consumed and do
		// nothing.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * Adapts a TableBaseDataBean to TableFixHeaders. Row -1 is the header row, column -1 is the
	 * fixed first column, and data column c shows row[c + 1] and headList[c + 1].
	 */
	public class FamilyAdapter extends BaseTableAdapter {
		private final float density;
		private int widths[];
		List<String[]> list = new ArrayList<String[]>();
		List<String> headList = new ArrayList<String>();

		Context ctx;

		public FamilyAdapter(Context context, int[] widths) {
			ctx = context;
			this.widths = widths;
			this.density = context.getResources().getDisplayMetrics().density;
		}

		public void addData(TableBaseDataBean tableBaseDataBean) {
			// Keeps a reference to the bean's lists without copying them, then notifies the table
			// so it queries the counts and cells again.
			this.list = null;
			this.list = tableBaseDataBean.bodyList;
			this.headList = tableBaseDataBean.headList;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			int rowCount = 0;
			if (list != null) {
				rowCount = list.size();
			}
			return rowCount;
		}

		@Override
		public int getColumnCount() {
			// The first header and cell are drawn in the fixed column -1, so it is left out of the
			// count. With four headers this gives 3 scrolling columns, numbered 0 to 2.
			return headList.size() - 1;
		}

		@Override
		public View getView(int row, int column, View convertView,
				ViewGroup parent) {
			final View view;
			// The type from getItemViewType picks the builder. Types 0 to 3 must match
			// getViewTypeCount, or the default case throws.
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
				convertView = ((Activity) ctx).getLayoutInflater().inflate(
						R.layout.item_table_header_first, parent, false);
			}
			TextView textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			textView.setText((headList.get(0)));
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
			textView.setText((headList.get(column + 1)));
			return convertView;
		}

		private View getFirstBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table_first, parent, false);
			}
			// Rows alternate between two backgrounds by even and odd index. A row whose first cell
			// is 小计 gets the third background instead.
			convertView.setBackgroundResource((row % 2 == 0) ? R.drawable.bg_table_color1
					: R.drawable.bg_table_color2);
			if(getCell(row)[0].equals("小计")){
				convertView.setBackgroundResource(R.drawable.bg_table_color3);
			}
			TextView textView = (TextView) convertView
					.findViewById(android.R.id.text1);

			Paint paint = ((TextView) convertView
					.findViewById(android.R.id.text1)).getPaint();
			// Views are recycled, so the underline flag and typeface are reset each time. Otherwise
			// styling set on an earlier cell could carry over.
			paint.setFlags(paint.getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
			Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
			paint = ((TextView) convertView
					.findViewById(android.R.id.text1)).getPaint();
			paint.setTypeface(typeface);
			// column is -1 here, so this shows row[0], the date in the fixed column.
			textView.setText(getCell(row)[column + 1]);

			convertView.setClickable(false);

			return convertView;
		}

		private View getBody(int row, int column, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_table, parent, false);
			}
			TextView textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			List<Map<String, String>> classes = new ArrayList<Map<String, String>>();
			// Data column c shows row[c + 1]. For example, column 0 shows the dose and column 2
			// shows the creator.
			textView.setText(getCell(row)[column + 1]);
			convertView.setBackgroundResource((row % 2 == 0) ? R.drawable.bg_table_color1
					: R.drawable.bg_table_color2);
			if(getCell(row)[0].equals("小计")){
				convertView.setBackgroundResource(R.drawable.bg_table_color3);
			}
			Paint paint = ((TextView) convertView
					.findViewById(android.R.id.text1)).getPaint();
			paint.setFlags(paint.getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
			Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
			paint = ((TextView) convertView
					.findViewById(android.R.id.text1)).getPaint();
			paint.setTypeface(typeface);
			convertView.setClickable(false);
			return convertView;
		}

		private String[] getCell(int row) {
			return list.get(row);
		}

		@Override
		public int getWidth(int column) {
			// Shifts by one so that fixed column -1 uses widths[0]. For example, column 2 uses
			// widths[3], which is 75 dp, or 150 px at density 2.0. Columns beyond the array get 0.
			return column + 1 < widths.length ? Math.round(widths[column + 1]
					* density) : 0;
		}

		/**
		 * 用这个方法设置单元格高度
		 */
		@Override
		public int getHeight(int row) {
			// The header row is 30 dp and body rows are 38 dp, converted to pixels. At density 3.0
			// they are 90 px and 114 px.
			return Math.round((row == -1 ? 30 : 38) * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			final int itemViewType;
			// Row -1 and column -1 together form the top-left corner (0). The rest of row -1 is
			// the header (1), the rest of column -1 is the fixed first column (2), and all other
			// cells are body (3).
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
	}


    private class JSCLBean
    {
		private String[] str=null;
		private JSCLBean(String[] str ){
	    	this.str=str;
	    } 
    }

    private class Types {
        public JSCLBean list;
    }
}
