/*
 * Shows a table of key production indicators for a date range the user picks, which defaults to
 * the first of the current month through today. initView wires the buttons and date labels and
 * runs search. search checks the dates and the network, shows a progress dialog and fetches the
 * data on a worker thread. The result goes to handler, which on the main thread calls
 * handlerSearch to parse rows into bodyList, then hides the dialog. FamilyAdapter draws bodyList
 * with a fixed header row and title column, and setclick makes each row's value cell open a detail
 * screen with the title and the current dates.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ProduceGjzbCountActivity extends FragmentActivity  implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_daily_count_show);
		UtilsStyle.setTranslateStatusBar(this);
		// initView runs after the layout is set because it looks views up by id and starts the
		// first search at once.
		initView();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Uses the same page label as onResume so the start and end statistics calls refer to one
		// page.
		StatService.onPageEnd(this, "关键指标");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "关键指标");
	}

	
	List<String> headList;
	List<String> countList;
	FamilyAdapter baseTableAdapter;
	TableFixHeaders tableFixHeaders;
	/**
	 * Message codes for handler: success carries the JSON result in obj, failure carries nothing.
	 */
	final int MSG_SEARCH_SUCCESS = 0X01;
	final int MSG_SEARCH_FAIL = 0X02;
	void initView(){
		
		TextView title = (TextView) this.findViewById(R.id.tv_title);
		title.setText(this.getResources().getString(R.string.title_gjzb));
		
		ImageButton button = (ImageButton) findViewById(R.id.ib_back);
		ImageButton button2 = (ImageButton) findViewById(R.id.ib_home);
		button.setOnClickListener(this);
		button2.setOnClickListener(this);
		searchButton = (TextView) findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		startTime = (RelativeLayout) this.findViewById(R.id.et_start_date);
		endTime = (RelativeLayout) this.findViewById(R.id.et_end_date);
		startTimeTextView = (TextView) this.findViewById(R.id.tv_start_time);
		endTimeteTextView = (TextView) this.findViewById(R.id.tv_end_time);
		String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
		// The start date is built from the year and month parts of the yyyy-MM-dd timestamp with
		// 01 appended as the day.
		startTimeTextView.setText(curtime.split("-")[0]+"-"+curtime.split("-")[1]+"-01");
		endTimeteTextView.setText(curtime);
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		tableFixHeaders = (TableFixHeaders) this.findViewById(R.id.table);
		jscl = new AccountAnalysis();
		search();
	}
	/**
	 * 检查开始时间是否大于结束时间
	 * @return
	 */
    boolean checkDate(){
    	// Dropping the dashes turns yyyy-MM-dd into an eight-digit yyyyMMdd number, so numeric
    	// order matches calendar order and equal dates pass. The labels must hold that form, since
    	// parseInt throws on anything else.
    	int starttime = Integer.parseInt(getStartTime().replace("-", ""));
    	int endtime = Integer.parseInt(getEndTime().replace("-", ""));
    	return starttime <= endtime;
    }
    
	/**
	 * Checks the dates first, then connectivity. Each failure shows its own toast and stops search
	 * before any dialog or thread starts.
	 */
	public boolean isOnLine(){
		if(!checkDate()){
			ToastUtil.showToast(this, "开始时间不能大于结束时间!");
			return false;
		}
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	
	
	boolean check(){
		return isOnLine();
	}
	
	ProgressDialog progressDialog;
	
	/**在进行网络查询时显示的loadding 对话框*/
	void showSearchLoadingDialog(){
		// Kept in a field so hideSearchLoadingDialog can dismiss it when handler finishes a
		// message.
		progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
	}
	
	void hideSearchLoadingDialog(){
		// The guard matters because a failure posted from handlerSearch leads to a second hide
		// call after the dialog is already gone.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	String getStartTime(){
		// Dates are read straight from the labels at call time. Trimming keeps stray whitespace
		// out of checkDate's parsing.
		return startTimeTextView.getText().toString().trim();
	}
	
	String getEndTime(){
		return endTimeteTextView.getText().toString().trim();
	}
	/**
	 * 开始查询
	 */
	public void search(){
		if (!check()) {
			return;
		}
		showSearchLoadingDialog();
		// The query runs off the main thread and hands its JSON result to handler, so every view
		// change in handlerSearch happens on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject result = jscl.searchGJZB(getStartTime(), getEndTime(), ProduceGjzbCountActivity.this);
				TLog.i(result.toString());
				Message msg = handler.obtainMessage();
				msg.obj = result;
				// Always tagged as success. handlerSearch decides from the status fields whether
				// the data is usable.
				msg.what = MSG_SEARCH_SUCCESS;
				handler.sendMessage(msg);
			}
		}).start();
	}
	/**
	 * 返回键监听
	 * @param view
	 */
	public void back(View view){
		this.finish();
	}
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.tv_search:
			search();
			break;
			
		case R.id.ib_back:
			this.finish();
			break;
		case R.id.et_start_date:
			// Passes the start label to the calendar dialog. search reads dates only from these
			// labels.
			CalendarDialog.openTimeDialog(startTimeTextView, ProduceGjzbCountActivity.this);
			break;
		case R.id.et_end_date:
			CalendarDialog.openTimeDialog(endTimeteTextView, ProduceGjzbCountActivity.this);
			break;
		case R.id.ib_home:
			// Home opens the main screen and finishes this one.
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * Rows from the last parse, each holding title, fixeds and bodys. The adapter and setclick
	 * index into this same list object, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	List<String[]> bodyList = new ArrayList<String[]>();
	int totalCount;
	/**
	 * 查询结果处理
	 * @param result
	 */
	void handlerSearch(JSONObject result){
		// Status "1" means result holds JSON array text. Its first element carries rspCode and
		// rspDesc, and when rspCode is "0000" its second element carries the data array. Any other
		// status shows result as the error text.
		if (result!= null) {
			String status = result.optString("status");
			if (status.equals("1")) {
					try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						// Cleared before parsing so rows from a previous search do not carry over.
						bodyList.clear();
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONObject jsonContent = jsonArray.getJSONObject(1);
							JSONArray jsonArray2 = jsonContent.optJSONArray("data");
							if (jsonArray2 != null) {

								String title;
								String count;
								String ratio;
								List<String> headList=new ArrayList<String>();

								//循环遍历
								for(int i=0;i<jsonArray2.length();i++) {
									JSONObject jsonObjects=jsonArray2.optJSONObject(i);
									count = jsonObjects.optString("fixeds");
									title = jsonObjects.optString("titles");
									ratio = jsonObjects.optString("bodys");
									String[] strs= new String[] {
											title,
											count,
											ratio
									};
									// Rows whose fixeds is empty or exactly "0" are dropped. For
									// items with fixeds "0", "" and "12", only the last becomes a
									// row.
									if (count.equals("")||count.equals("0")){
									}
									else {
										bodyList.add(strs);
									}

								}

								// There is one heading per row field. The first labels the frozen
								// title column, and the adapter shows the other two over its two
								// data columns.
								headList.add("指标");
								headList.add("定额");
								headList.add("指标值");
								TableBaseDataBean bean = new TableBaseDataBean();
								bean.bodyList = bodyList;
								bean.headList = headList;
								// An empty result hides the table instead of showing headers
								// alone.
								if (bodyList!=null&&bodyList.size()>0) {
									tableFixHeaders.setVisibility(View.VISIBLE);
									// A fresh adapter is set on each successful search, sharing
									// the tableItemWidth array.
									baseTableAdapter = new FamilyAdapter(this, tableItemWidth);
									tableFixHeaders.setAdapter(baseTableAdapter);
									baseTableAdapter.addData(bean);
									baseTableAdapter.notifyDataSetChanged();
								}else{
									tableFixHeaders.setVisibility(View.GONE);
								}
							}
						}else{
							if (tableFixHeaders!=null) {
								tableFixHeaders.setVisibility(View.GONE);
							}
							ToastUtil.showToast(this, rspDesc);
						}
					}else{
						// Failure is posted rather than shown here, so the handler's failure
						// branch hides the table and shows its toast.
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e1) {
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					e1.printStackTrace();
				}
			}else{
				if (tableFixHeaders!=null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this, errorDesc);
			}

			}else{
				handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}
	/**
	 * 为某行的指标值单元格设置点击事件，点击后打开该指标的明细页面
	 * @param convertView 
	 * @param row
	 * @param column
	 */
	public void setclick(View convertView,final int row,int column)
	{
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent;
				// The one indicator with this exact title opens a different detail screen with an
				// empty urltitle extra. Every other row opens the general detail screen.
				if(bodyList.get(row)[0].equals("114天前配种未分娩数"))
				{
					intent = new Intent(ProduceGjzbCountActivity.this, ProduceGjzbCountItem_Item_ItemActivity.class);
					intent.putExtra("urltitle", "");
				}
				else
				{
					intent = new Intent(ProduceGjzbCountActivity.this, ProduceGjzbCountItemActivity.class);
				}
					// The dates come from the labels now, which may differ from the last search if
					// new dates were picked without searching again.
					intent.putExtra("title", bodyList.get(row)[0]);
					intent.putExtra("starttime", getStartTime());
					intent.putExtra("endtime", getEndTime());
					startActivity(intent);
			}
		});
	}
	/**
	 * Widths are in dp, one per field: index 0 for the frozen title column and 1 and 2 for the
	 * data columns. getWidth scales them by density.
	 */
	int[] tableItemWidth = {120,120,120};
    /**
     * 表格数据适配器（实际上栏的数量是参数+1(多了最前面的那一列)）
     */
    public class FamilyAdapter extends BaseTableAdapter {
    	/**
    	 * Rows to draw. addData points this at the activity's bodyList.
    	 */
    	List<String[]>  list = new ArrayList<String[]>();
    
    	List<String> headList = new ArrayList<String>();
    
    	Context ctx;
    
    	private int[] widths;

		private final float density;//屏幕密度
    
    	public FamilyAdapter(Context context, int[] widths) {
    		this.ctx = context;
    		this.widths = widths;
    		final DisplayMetrics dm = context.getResources().getDisplayMetrics();
    		density = dm.density;
    	}
    
    	public void addData(TableBaseDataBean bean) {
    		// Assigns references rather than copying, so later changes to the activity's bodyList
    		// appear here after notifyDataSetChanged.
    		list = null;
    		list = bean.bodyList;
    		headList = bean.headList;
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
    		// The frozen title column is column -1 and is not counted. Three headings therefore
    		// give two data columns, 0 and 1.
    		return headList.size()-1;
		}
    
    	@Override
    	public View getView(int row, int column, View convertView, ViewGroup parent) {
    		// Each of the four view types has its own inflate-and-fill method. The default branch
    		// is not reached while getItemViewType returns only 0 to 3.
    		final int itemViewType = getItemViewType(row, column);
    		View view = null;
    		switch (itemViewType) {
    		case 0:
    			view = getFirstHeader(row, column, convertView, parent);
    			break;
    		case 1:
    			view = getHeader(row, column, convertView, parent);
    			break;
    		case 2:
    			view = getFirstBody(row, column, convertView, parent);
    			break ;
    		case 3:
    			view = getBody(row, column, convertView, parent);
    			break;
    		default:
    			throw new RuntimeException("wtf?");
    		}
    		return view;
    	}
    
    	/**
    	 * 获得第一个标题
    	 * @param row
    	 * @param column
    	 * @param convertView
    	 * @param parent
    	 * @return
    	 */
    	private View getFirstHeader(int row, int column, View convertView,ViewGroup parent) {
    		if (convertView==null) {
				convertView = ((Activity)ctx).getLayoutInflater().inflate(R.layout.item_table_header_first, parent ,false );
			}
    		final TextView textView = (TextView) convertView.findViewById( android.R.id.text1 );
    		// The corner cell shows heading 0, the one over the title column.
    		textView.setText(headList.get(0));
			return convertView;
		}
    	/**
    	 * 获得标题
    	 * @param row
    	 * @param column
    	 * @param convertView
    	 * @param parent
    	 * @return
    	 */
    	private View getHeader(int row, int column, View convertView, ViewGroup parent) {
    		if (convertView==null) {
    			convertView = ((Activity)ctx).getLayoutInflater().inflate(R.layout.item_table_header, parent ,false );
    		}
    		final TextView textView = (TextView) convertView.findViewById( android.R.id.text1 );
    		// Data column c shows heading c+1, because heading 0 sits over the title column.
    		textView.setText(headList.get(column+1));
    		return convertView ;
    	}
    	/**
    	 * 获得第一个标题下的内容
    	 * @param row
    	 * @param column
    	 * @param convertView
    	 * @param parent
    	 * @return
    	 */
    	private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
    		if (convertView==null) {
    			convertView = ((Activity)ctx).getLayoutInflater().inflate(R.layout.item_table_first, parent ,false );
    		}
    		final TextView textView = (TextView) convertView.findViewById( android.R.id.text1 );
    		// Called with column -1, so column+1 picks field 0, the row title.
    		textView.setText(getCell(row)[column+1]);
    		return convertView;
    	}
    	/**
    	 * 获得标题下的内容
    	 * @param row
    	 * @param column
    	 * @param convertView
    	 * @param parent
    	 * @return
    	 */
    	private View getBody(int row, int column, View convertView, ViewGroup parent) {
    		if (convertView==null) {
    			convertView = ((Activity)ctx).getLayoutInflater().inflate(R.layout.item_table, parent ,false );
    		}
    		// Column 1 shows field 2, bodys. Only this cell is underlined, italic and clickable to
    		// open the detail screen.
    		if(column == 1) {
    			((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    			//斜体
    			Typeface ttf = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
    			((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setTypeface(ttf);
    			setclick(convertView, row, column);
    		} else {
    			// Cell views are recycled across columns, so a view that was once a link cell
    			// loses its underline, italic face and click listener here.
    			TextView plainView = (TextView) convertView.findViewById(android.R.id.text1);
    			plainView.getPaint().setFlags(plainView.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    			plainView.getPaint().setTypeface(Typeface.DEFAULT);
    			convertView.setOnClickListener(null);
    			convertView.setClickable(false);
    		}
    		final TextView textView = (TextView) convertView.findViewById( android.R.id.text1 );
    		// Data column 0 shows field 1, fixeds, and column 1 shows field 2, bodys.
    		textView.setText(getCell(row)[column+1]);
			return convertView;
		}
		
		private String[] getCell(int row) {
			return list.get(row);
		}
		
		/**
		 * 设置表格每列的宽度
		 */
		@Override
		public int getWidth( int column ) {
			// Column -1 reads widths[0]. At 120 dp and density 2.0, each column is 240 px wide.
			// Columns past the array get zero width.
			if(column+1<widths.length)
			{
				return Math.round( widths[column+1] * density );
			}
			else
			{
				return 0;
			}
		}
		/**
		 * 设置表格每行的高度
		 */
		@Override
		public int getHeight( int row ) {
			int height = 38;
			// The header row (-1) is 30 dp tall and body rows are 38 dp, both scaled by density
			// and rounded.
			if (row == -1) height = 30;
			return Math.round( height * density );	
		}
		@Override
		public int getItemViewType( int row, int column ) {
			final int itemViewType;
			// Row -1 is the header row and column -1 the frozen title column. Their shared corner
			// is type 0.
			if (row==-1&&column==-1) {
				itemViewType = 0;
			}else if (row == -1) {// HEADER_ROW
				itemViewType = 1;
			} else if (column == -1) {// HEADER_COLUMN
				itemViewType = 2;
			} else {
				itemViewType = 3;
			}
			return itemViewType;
		}
		
		@Override
		public int getViewTypeCount() {
			// Matches the four types getItemViewType returns, so recycled views are reused only
			// within their own type.
			return 4;
		}
	}
    /**
     * Wraps one row of strings. Types groups these rows under a name.
     */
    private class JSCLBean {
    	private String [] data = null;
    	private JSCLBean(String [] data) {
    		this.data = data;
    	}
    }
    /**
     * Holds a name and a list of JSCLBean rows. size and get read that list directly.
     */
    private class Types {
    	/** 项目名称 */
		public String name;
		public List<JSCLBean> list = new ArrayList<ProduceGjzbCountActivity.JSCLBean>();
	    
		public int size() {
			return list.size();
		}
	    
		public JSCLBean get(int i) {
			return list.get(i);
		}
    }
    
	
	TextView searchButton;//查询按钮
	/** 开始时间 */
	private RelativeLayout startTime;
	/** 结束时间 */
	private RelativeLayout endTime;
	/**
	 * 开始时间的文本
	 */
	private TextView startTimeTextView;
	
	/**
	 * 结束时间的文本
	 */
	private TextView endTimeteTextView;
	
	/**
	 * 业务类
	 */
	IAccountAnalysis jscl;
	
	public List<Types> types = null;
	
	/**
	 * Created on the activity's thread, so handlerSearch and the toasts touch views on the main
	 * thread. The loading dialog is hidden after every message, whatever its code.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if (tableFixHeaders!=null) {
					tableFixHeaders.setVisibility(View.GONE);
				}
				ToastUtil.showToast(ProduceGjzbCountActivity.this, "查询失败!");
				break;

			default:
				break;
			}
			hideSearchLoadingDialog();
		}
		
	};
}
