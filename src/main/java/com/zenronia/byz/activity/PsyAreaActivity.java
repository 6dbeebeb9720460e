/*
 * Queries a PSY report for each branch company on a background thread and shows it in a
 * fixed-header table whose columns sort when a header is tapped. onCreate calls initView, which
 * reads the query from the launching Intent and starts search. search checks connectivity, shows a
 * progress dialog and runs the query on a new thread, which posts the JSON response to handler.
 * handler runs handlerSearch on the main thread and then hides the dialog. handlerSearch fills
 * bean and orgidlist and installs a LeaderSheetAdapter, whose sort callback rebuilds both from the
 * same response.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.LeaderSheetAdapter;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.ListCompareSortUtils;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.SubcolumnValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PsyAreaActivity extends Activity implements View.OnClickListener{
    
    public static final int COLOR_BLUE = Color.parseColor("#7ddbf4");
    public static final int COLOR_PINK = Color.parseColor("#fbc5d8");
    public static final int COLOR_ORANGE = Color.parseColor("#fed687");
    public static final int COLOR_YELLOW = Color.parseColor("#e2f074");
    public static final int COLOR_PURPLE = Color.parseColor("#d99cff");
    public static final int COLOR_BROWN = Color.parseColor("#ddc195");
    public static final int COLOR_RED = Color.parseColor("#f10e63");
    public static final int COLOR_GREEN = Color.parseColor("#b693ef");
    public static final int COLOR_COFFEE = Color.parseColor("#ff6633");
  
	 public static final int COLOR_CYAN = Color.parseColor("#008B8B");
	 public static final int COLOR_SEAGREEN= Color.parseColor("#54FF9F");
	 public static final int COLOR_LIGNTCYAN= Color.parseColor("#7A8B8B");
   
    /**
     * Twelve display colours in a fixed order, built from the constants above.
     */
    public static final int[] COLORS = new int[] {COLOR_BLUE, COLOR_PINK, COLOR_ORANGE,
            COLOR_YELLOW, COLOR_PURPLE, COLOR_BROWN, COLOR_RED, COLOR_GREEN, COLOR_COFFEE,
            COLOR_CYAN, COLOR_SEAGREEN, COLOR_LIGNTCYAN};
    private static final int DEFAULT_DATA = 0;
    private static final int SUBCOLUMNS_DATA = 1;
    private static final int STACKED_DATA = 2;
    private static final int NEGATIVE_SUBCOLUMNS_DATA = 3;
    private static final int NEGATIVE_STACKED_DATA = 4;

     /**
      * Query parameters read from the launching Intent in initView and passed unchanged to
      * searchPSYCompany; a missing extra leaves its field null, and setisSpread can replace
      * isSpread before a later search.
      */
     public String orgid;
   	 public String begin;
   	 public String end;
   	 public String isSpread;
   	 public String vdef6;
   	 
    ProgressDialog progressDialog;
    /**
     * Set in onDestroy so that a response the worker thread posts after the activity is gone is
     * ignored by handler.
     */
    private boolean destroyed = false;
    
    IAccountAnalysis jscl;
    
  
    /**
     * Message codes for handler: success carries the JSON response in obj, and that response may
     * be null; failure carries nothing.
     */
    final int MSG_SEARCH_SUCCESS=1;
    final int MSG_SEARCH_FAIL=2;
    
    List<String[]> list = null;
   
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
  
    
    List<String> headList;
 
    List<String> countList;
  
    int totalCount;
    
    /**
     * Organization ids in table row order, so index i belongs to row i; it is cleared and refilled
     * on each load and on each sort.
     */
    public ArrayList<String> orgidlist = new ArrayList<>();
    
	 /**
	  * One width per table column, three values for the three columns.
	  */
	 int[] tableItemWidth = {120, 120, 120};
	 /**
	  * Sort direction per column, indexed by column+1 like strs; each entry is passed as the text
	  * "true" or "false" and flipped after use, so repeated taps on one header alternate the
	  * direction.
	  */
	 Boolean[] booleans={true,true,true,true,true,true};
	 TableFixHeaders tableFixHeaders;
	 /**
	  * Holds headList and bodyList for the adapter; headList is set once per load, while bodyList
	  * is replaced on each sort.
	  */
	 private TableBaseDataBean bean = new TableBaseDataBean();
	 LeaderSheetAdapter baseTableAdapter;
	 /**
	  * JSON keys for the three columns, in the same order as the rows built in handlerSearch, so
	  * sorted and unsorted rows line up.
	  */
	 String[] strs = {"districtName", "total", "psy"};
	 
     @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.psy_detail_count_show);
    UtilsStyle.setTranslateStatusBar(this);
    initView();
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		// Drops queued messages, but the worker thread may still post later, which the destroyed
		// flag covers.
		handler.removeCallbacksAndMessages(null);
		hideSearchLoadingDialog();
		progressDialog = null;
		super.onDestroy();
	}
    
     /**
      * Column chart selection listener whose two callbacks do nothing.
      */
     private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int lineIndex, int pointIndex, SubcolumnValue value) {
        }

        @Override
        public void onValueDeselected() {

        }

    }
	  /*刷新界面*/
	    void initView(){
    	// The extras must be read before search runs, because the worker thread reads these
    	// fields.
    	orgid = getIntent().getStringExtra("orgid");
    	begin = getIntent().getStringExtra("begin");
    	end = getIntent().getStringExtra("end");
    	isSpread = getIntent().getStringExtra("isSpread");
    	vdef6 = getIntent().getStringExtra("vdef6");
    	
        ((TextView) findViewById(R.id.tv_title)).setText("PSY分子公司报表");
        ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
        ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		// jscl has to exist before search starts the thread that calls it.
		jscl = new AccountAnalysis();
    	search();
    }
	    /***
		 * 	是否联网
		 */
		public boolean isOnLine() {
			// Returns false and shows a toast when NetworkUtil finds no connection; otherwise it
			// returns true with no message.
			boolean status = true;
			if (!NetworkUtil.checkNetConn(PsyAreaActivity.this)) {
				ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
				status = false;
			}
			return status;
		}

		/** 检查 */
		boolean check() {
			// Single gate before a query; when it fails, search starts no thread and shows no
			// dialog.
			return isOnLine();
		}
		/**
		 * 	显示搜索记载框
		 */
		void showSearchLoadingDialog(){
			progressDialog = DialogUtil.dialogProgress(PsyAreaActivity.this, "正在查询数据,请稍候...");
		}
		/**
		 * 	隐藏搜索记载框
		 */
		void hideSearchLoadingDialog(){
			// Does nothing when the dialog was never shown or is already dismissed, so handler and
			// onDestroy can both call it.
			if(progressDialog!=null && progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
		/**
		 * 搜索数据...
		 */
		public void search(){
			
			if(check()){
			showSearchLoadingDialog();
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// The trailing 2 is passed as given. The response is always posted as
					// MSG_SEARCH_SUCCESS, even when null, and handlerSearch decides whether it is
					// a failure.
					JSONObject json = jscl.searchPSYCompany(PsyAreaActivity.this, orgid,begin,end,isSpread,vdef6,2);
					Message msg = handler.obtainMessage();
					msg.obj = json;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
					
				}
			}).start();
		}
		}
		
		/**
		 * 	
		 * 	处理查询数据
		 * @param result  查询结果内容
		 */
		void handlerSearch(JSONObject result){
			// Expects status "1" and a result string holding a JSON array: element 0 carries
			// rspCode and rspDesc, and element 1 carries the data array of rows. A result string
			// that is not an array, or an array with fewer than two objects, throws and becomes
			// MSG_SEARCH_FAIL.
			if(result!=null){
				
				String status = result.optString("status");
				// Any other status hides the table and shows the result text as the message.
				if(status.equals("1")){
					try {
						JSONArray jsonArray = new JSONArray(result.optString("result"));
						
						if(jsonArray!=null){
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							String success = jsonObject.optString("rspCode");
							String rspDesc = jsonObject.optString("rspDesc");
							// An rspCode other than "0000" only shows rspDesc and leaves the table
							// as it was.
							if(success.equals("0000")){
								
								JSONObject jsonContent = jsonArray.getJSONObject(1);
								JSONArray jsonArray2 = jsonContent.optJSONArray("data");
								// Final copy so the sort callback can re-sort the rows of this
								// response on every tap.
								final JSONArray jsonArray3 = jsonArray2;
								
								// Missing or empty data hides the table without a message.
								if(jsonArray2!=null&&jsonArray2.length()>0){
									
									List<String> headlist = new ArrayList<String>();
									List<String[]> bodylist = new ArrayList<String[]>();
								
									// Rebuilt alongside the rows so that its order matches them.
									orgidlist.clear();
									for (int i = 0; i < jsonArray2.length(); i++) {
										
										JSONObject jsonObjects = jsonArray2.optJSONObject(i);
										String psy = jsonObjects.optString("psy");
										String pigfarmnum = jsonObjects.optString("total");
										String name = jsonObjects.optString("districtName");
										// Row order name, total, psy matches the field strs, which
										// the sort rebuild uses; this local array hides that field
										// only inside the loop.
										String[] strs = {name,pigfarmnum,psy};
										orgidlist.add(jsonObjects.optString("orgId"));
								 
										bodylist.add(strs);
									  
									}
									headlist.add("分子公司名称");
									headlist.add("猪场数量");
									headlist.add("PSY");
		 
									bean.bodyList = bodylist;
									bean.headList = headlist;
									if(bodylist!=null&&bodylist.size()>0){
										tableFixHeaders.setVisibility(View.VISIBLE);
										// A new adapter is made for each load, so a second search
										// replaces the sort callback and the data it captured.
										baseTableAdapter = new LeaderSheetAdapter(this, tableItemWidth);
											// 点击表头按该列排序,每次点击切换升降序
											baseTableAdapter.setlistsort(new LeaderSheetAdapter.listsort() {
												
												@Override
												public void listsorta(View vv, int row, int column) {
													
												 
													// column+1 indexes both strs and booleans, so column
													// runs from -1 to 1 here; for example, column 0
													// sorts by "total" using booleans[1]. The source is
													// always jsonArray3 from this load, not the
													// previously sorted order.
													JSONArray jsonArray = ListCompareSortUtils.getCompareResult(jsonArray3, strs[column+1].trim(), booleans[column+1]+"");
													booleans[column+1]=!booleans[column+1];
													
													List<String[]> bodyListb = new ArrayList<String[]>();
													orgidlist.clear();
														for (int i = 0; i < jsonArray.length(); i++) {
															
															JSONObject jsonObjects = jsonArray.optJSONObject(i);
															String[] str = new String[strs.length];
															for (int j = 0; j <strs.length; j++) {
																
																str[j] = jsonObjects.optString(strs[j]);
																
															}
															orgidlist.add(jsonObjects.optString("orgId"));
															bodyListb.add(str);
														 
														}
														
														bean.bodyList = bodyListb;
														// Only bodyList changes; the header row stays as set
														// at load time.
														baseTableAdapter.addData(bean);
														
												}
											});
											
										tableFixHeaders.setAdapter(baseTableAdapter);
										baseTableAdapter.addData(bean);
									}else{
										tableFixHeaders.setVisibility(View.GONE);
										
									}
								}else{
									tableFixHeaders.setVisibility(View.GONE);
								}
								
								
							}else{
						ToastUtil.showToast(this, rspDesc);
					}
			}else{
				handler.sendEmptyMessage(MSG_SEARCH_FAIL);
			}
		} catch (JSONException e1) {
			// The failure message is queued, so handler hides the table and shows the generic
			// toast after this call returns.
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
			e1.printStackTrace();
		}
				}else{
					if(tableFixHeaders!=null){
						tableFixHeaders.setVisibility(View.GONE);
					}
					String errorDesc = result.optString("result");
					ToastUtil.showToast(this, errorDesc);
				}
			}else{
				// A null response is reported through the same failure message.
				handler.sendEmptyMessage(MSG_SEARCH_FAIL);
			}
		}
   
    private Handler handler = new android.os.Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		// A message arriving after onDestroy is dropped; the dialog was already dismissed
    		// there.
    		if (destroyed) {
    			return;
    		}
    		switch (msg.what) {
    		case MSG_SEARCH_SUCCESS:
    			
    			handlerSearch((JSONObject) msg.obj);
    			break;
    		case MSG_SEARCH_FAIL:
    			if(tableFixHeaders!=null){
					tableFixHeaders.setVisibility(View.GONE);
				}
    			ToastUtil.showToast(PsyAreaActivity.this, "查询失败!");
    			break;
    		}
    		// Runs after either case, so the dialog closes once the response is handled; a failure
    		// message posted from handlerSearch passes through here a second time.
    		hideSearchLoadingDialog();
    	}
    };
    
    /*返回按钮事件*/
    public void back(View v) {
    	finish();
    }
 
    /**
     * Only changes the field; the new value is sent on the next call to search.
     */
    public void setisSpread(String temp){
  	  this.isSpread = temp;
    }
    
    /**
     * Shows d at full width and content height, centred, and cancelled by a touch outside it;
     * layout and gravity are applied to its window before show.
     */
    @SuppressWarnings("deprecation")
	void showDialog(Dialog d){
  	  Window dialogWindow = d.getWindow();
  	  WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
  	  dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
  	  dialogWindow.setGravity(Gravity.CENTER); 	  
  	  p.gravity = Gravity.CENTER;
  	  d.setCanceledOnTouchOutside(true);
  	  dialogWindow.setAttributes(p);
  	  d.show();
  	 }

	@Override
	@SuppressLint("InlinedApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_home:
			// CLEAR_TOP with SINGLE_TOP returns to an existing LeaderInterfaceActivity in the
			// task, closing the activities above it instead of stacking a new copy; this activity
			// then finishes as well.
			Intent intent = new Intent(this,LeaderInterfaceActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}
	
}
