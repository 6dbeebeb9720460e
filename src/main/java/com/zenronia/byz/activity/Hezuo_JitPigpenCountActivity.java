/*
 * Queries the server for pigpen batch figures over a date range and shows them as a fixed-header
 * table, a two-slice pie chart and a grid of the same totals. initView finds the views, fills the
 * default range from the first of the current month to today, and runs a search at once. search
 * checks connectivity, shows a progress dialog and posts a JSON array of a request header and the
 * query bean. The response listener closes the dialog, checks the status in the first element,
 * turns the second element's pigpenList into table rows while summing death and stock counts, and
 * hands the two totals to generatePieData. Failure paths hide the table and show a toast, either
 * directly or through the Handler.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.FamilyAdapter;
import com.zenronia.byz.adapter.ReportAnalyseItemAdapter;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.ChartBean;
import com.zenronia.byz.model.Hezuo_ReportBean;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hezuo_JitPigpenCountActivity extends Activity implements  View.OnClickListener {
    
    private static final int DEFAULT_DATA = 0;
    private static final int SUBCOLUMNS_DATA = 1;
    private static final int STACKED_DATA = 2;
    private static final int NEGATIVE_SUBCOLUMNS_DATA = 3;
    private static final int NEGATIVE_STACKED_DATA = 4;
    
    private RelativeLayout startTime;
    private RelativeLayout endTime;
    private TextView startTimeTextView;
    private TextView endTimeteTextView;
	private TextView tv_search;
	private GridView mygridview;
	
    /**
     * Query bean reused by every search; makeSearchRequestBody overwrites its user id and dates
     * from the preferences and the date fields before each request.
     */
    Hezuo_ReportBean bean;
    private ReportAnalyseItemAdapter gridadapter;
	FamilyAdapter baseTableAdapter;
	
	IAccountAnalysis jscl;
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	
	List<String[]> list = null;
	public static final int COLOR_BLUE = Color.parseColor("#7ddbf4");
	public static final int COLOR_PINK = Color.parseColor("#fbc5d8");
	public static final int COLOR_ORANGE = Color.parseColor("#fed687");
	public static final int COLOR_YELLOW = Color.parseColor("#e2f074");
	public static final int COLOR_PURPLE = Color.parseColor("#d99cff");
	public static final int COLOR_BROWN = Color.parseColor("#ddc195");
	public static final int COLOR_RED = Color.parseColor("#f10e63");
	public static final int COLOR_GREEN = Color.parseColor("#b693ef");
	public static final int COLOR_COFFEE= Color.parseColor("#ff6633");
	public static final int COLOR_CYAN= Color.parseColor("#008B8B");
	public static final int COLOR_SEAGREEN= Color.parseColor("#54FF9F");
	public static final int COLOR_LIGNTCYAN= Color.parseColor("#7A8B8B");
	/**
	 * generatePieData gives slice i the colour COLORS[i], so a chart list can hold at most twelve
	 * entries.
	 */
	public static final int[] COLORS = { COLOR_BLUE, COLOR_PINK, COLOR_ORANGE, COLOR_YELLOW, COLOR_PURPLE, COLOR_BROWN,COLOR_RED, COLOR_GREEN ,COLOR_COFFEE,COLOR_CYAN,COLOR_SEAGREEN,COLOR_LIGNTCYAN};
	
	private boolean hasAxes = true;
	private boolean hasAxesNames = true;
	
	// 其他布尔类型
	private boolean isExploded = false;	// 饼块点开
	private boolean hasLabelForSelected = false; // 选中状态是否显示数据
	private boolean hasLabels = true; // 饼块是否有数据显示
	private boolean hasLabelsOutside = false; // 数据是否显示在饼外面
	private boolean hasCenterCircle = false; // 是否有中心圆
	private boolean hasCenterText1 = true; // 是否显示中心文字1
	private boolean hasCenterText2 = true; // 是否显示中心文字2
	
    private PieChartData data;
    private PieChartView chart; //饼图
    ProgressDialog progressDialog;
    
    // 查询返回监听
    private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response) {
            // Closes the dialog before any parsing, so it goes away whether the response succeeds
            // or fails.
            stopProgress();
             //根据查询结果赋值
            if (response != null) {
                JSONArray jsonArray = response;
                try {
                    jsonArray.optJSONObject(0);
                    if(jsonArray != null) {
                        JSONObject jsonobj = jsonArray.getJSONObject(0);
                        // Element 0 carries the status pair; element 1 carries the pigpenList and
                        // is only read when the code is "0000".
                        String success = jsonobj.optString("rspCode");
                        String rspDesc = jsonobj.optString("rspDesc");
                        if (success.equals("0000")) {
                            jsonobj = jsonArray.getJSONObject(1);
                            // If pigpenList is absent, nothing on screen changes and no message is
                            // shown.
                            JSONArray searchlist = jsonobj.optJSONArray("pigpenList");
                            if (searchlist != null) {
                                //table的head数据表头
                                List<String> headList = new ArrayList<String>();
                                //table的body主体数据
                                List<String[]> bodyList = new ArrayList<String[]>();
                                //处理表数据
                                Double mdieTotal = Double.valueOf("0");
                                Double mpigpenTotal = Double.valueOf("0");
                                for (int i = 0; i < searchlist.length(); i++) {
                                    JSONObject jsonObject = searchlist.optJSONObject(i);
                                    // optString returns an empty string for a missing key, so
                                    // every row gets eight non-null cells.
                                    String batchNo = jsonObject.optString("orgId");
                                    String indzy = jsonObject.optString("age");
                                    String seedlingCount = jsonObject.optString("totallNum");
                                    String dieCount = jsonObject.optString("dieNum");
                                    String pigpenCount = jsonObject.optString("instantNum");
                                    String survivalRate = jsonObject.optString("survivalRate");
                                    String dieWeight = jsonObject.optString("dieWeight");
                                    String consumeFodder = jsonObject.optString("consumeFodder");
                                    // Blank counts are skipped instead of added; for example
                                    // dieNum "3" in one row and "" in another gives mdieTotal 3.0.
                                    if(dieCount != null && dieCount.length() > 0) {
                                        mdieTotal = mdieTotal + Double.valueOf(dieCount);
                                    }
                                    if(pigpenCount != null && pigpenCount.length() > 0) {
                                        mpigpenTotal = mpigpenTotal + Double.valueOf(pigpenCount);
                                    }
                                    // Cell order must match the eight headers added below and the
                                    // eight widths in tableItemWidth.
                                    String[] tmp = {batchNo, indzy, seedlingCount, dieCount, pigpenCount,survivalRate,dieWeight, consumeFodder};
                                    bodyList.add(tmp);
                                }
                                // 放表头数据
                                headList.add("批次号");
                                headList.add("日龄");
                                headList.add("猪苗数量");
                                headList.add("死亡头数");
                                headList.add("存栏头数");
                                headList.add("成活率");
                                headList.add("死亡均重");
                                headList.add("耗料");
                                // table表格填充数据
                                TableBaseDataBean bean = new TableBaseDataBean();
                                bean.bodyList = bodyList;
                                bean.headList = headList;
                                tableFixHeaders.setVisibility(View.VISIBLE);
                                // A new adapter per search replaces the earlier table contents
                                // instead of appending to them.
                                baseTableAdapter = new FamilyAdapter(Hezuo_JitPigpenCountActivity.this,tableItemWidth);
                                tableFixHeaders.setAdapter(baseTableAdapter);
                                //加载table数据
                                baseTableAdapter.addData(bean);
                                //拼饼图数据
                                List<ChartBean> chartList = new ArrayList<ChartBean>();
                                ChartBean jchartBean = new ChartBean();
                                ChartBean mchartBean = new ChartBean();
                                 //对接饼图数据
                                jchartBean.axisData = String.valueOf(mdieTotal);
                                jchartBean.axisName = "死亡头数";
                                mchartBean.axisData = String.valueOf(mpigpenTotal);
                                mchartBean.axisName = "存栏头数";
                                chartList.add(jchartBean);
                                chartList.add(mchartBean);
                                generatePieData(chartList); //填充饼图
                            }
                        }else{
                            if (tableFixHeaders != null) {
                                tableFixHeaders.setVisibility(View.GONE);
                            }
                            ToastUtil.showToast(Hezuo_JitPigpenCountActivity.this, rspDesc);
                        }
                    } else {
                        handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                    }
                } catch (JSONException e) {
                    // A short array with no element 1, or an element that is not an object, ends
                    // here and shows the generic failure toast.
                    handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                    e.printStackTrace();
                }
            }
        }
    };
    
    // 网络访问失败监听
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            stopProgress();
            HandleResponse.handleErroResponse(error,Hezuo_JitPigpenCountActivity.this);
        }
    };
    
    // 查询失败处理
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SEARCH_FAIL:
                    if (tableFixHeaders != null) {
                        tableFixHeaders.setVisibility(View.GONE);
                    }
                    ToastUtil.showToast(Hezuo_JitPigpenCountActivity.this, "查询失败!");
                    break;
                default:
                    break;
            }
        }
    };
    
	int totalCount; 
	private LinearLayout chartLayout;
	List<String> headList;
	List<String> countList;
	TableFixHeaders tableFixHeaders;
	/**
	 * One width per table column, in the same order as headList.
	 */
	int[] tableItemWidth = new int[]{120, 120,120,120,120,120,120,120};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hezuo_jitpigpen_show);
		initView();
	}
	
	/**
	 * Views must be looked up before search runs, because the response listener writes to
	 * tableFixHeaders, the grid adapter and the chart.
	 */
	void initView(){
		//初始化查询条件
	    bean  = new Hezuo_ReportBean();
	    //初始化grid表
		mygridview = (GridView) findViewById(R.id.mygridview);
		gridadapter = new ReportAnalyseItemAdapter(this);
		mygridview.setAdapter(gridadapter);
		
		tv_search = (TextView) findViewById(R.id.tv_search);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(getResources().getString(R.string.title_jit_pigpen));
		
        ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
        ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
        startTime = (RelativeLayout) findViewById(R.id.et_start_date);
        endTime = (RelativeLayout) findViewById(R.id.et_end_date);
        startTimeTextView = (TextView) findViewById(R.id.tv_start_time);
        endTimeteTextView = (TextView) findViewById(R.id.tv_end_time);
        //start、end时间初始化
        String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
        // The "yyyy-MM-dd" stamp is split on "-", and its year and month parts are joined with
        // "-01", giving the first day of the current month.
        startTimeTextView.setText(curtime.split("-")[0] + "-" + curtime.split("-")[1] + "-01" );
        endTimeteTextView.setText(curtime);
        
        
        //时间选择事件
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        backButton.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        homeButton.setVisibility(View.GONE);
        
        tableFixHeaders = (TableFixHeaders)findViewById(R.id.table);
        //饼图初始化
        chartLayout = (LinearLayout) findViewById(R.id.ll_chart);
        chart = (PieChartView) findViewById(R.id.chart);
        //查询条件
		jscl = new AccountAnalysis();
       // 初始查询
		search(bean);
	}
	/**
	 * 填充饼图数据
	 */
    private void generatePieData(List<ChartBean> chartList) {
        
        
        // A null or empty list hides the whole chart area and leaves the grid and pie unchanged.
        if (chartList == null || chartList.size() < 1) { //控制显示到个数
            chartLayout.setVisibility(View.GONE);
            return;
        } else {
            chartLayout.setVisibility(View.VISIBLE);
        }
        
        int numSubcolumns = 1;
        int numColumns = chartList.size();
        
        // The grid receives the same name and value pairs that become pie slices.
        gridadapter.addDatas(chartList,true);
        
        // 刷新饼图
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        
        List<SliceValue> values = new ArrayList<SliceValue>();
         // numSubcolumns is 1, so each ChartBean yields exactly one slice, labelled with its own
         // value.
         for (int i = 0; i < numColumns; ++i) {
            for (int j = 0; j < numSubcolumns; ++j) {
            	// Text that DataCheckUtil rejects as a float becomes a zero slice; "3.0" becomes
            	// 3.0f with label "3.0".
            	float tempFloatValue = Float.parseFloat(DataCheckUtil.isFloat(chartList.get(i).axisData) ? chartList.get(i).axisData : "0");
            	SliceValue subcolumnValue = new SliceValue(tempFloatValue, COLORS[i]);
            	subcolumnValue.setLabel(String.valueOf(tempFloatValue));
    			values.add(subcolumnValue);
			} 
            axisValues.add(new AxisValue(i).setLabel(chartList.get(i).axisName));
        }
        
        data = new PieChartData(values);
        
        data.setHasLabels(hasLabels);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasCenterCircle(hasCenterCircle);
        
        // With the current flag values the slices get no spacing and the labels sit inside the
        // pie.
        if (isExploded) {
            data.setSlicesSpacing(24);
        }
        
        if (hasCenterText1) {
            data.setCenterText1("");
            // Get font size from dimens.xml and convert it to sp(library uses sp values).
            data.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, (int) getResources().getDimension(R.dimen.text_size_14dp)));
        }
        
        if (hasCenterText2) {
            data.setCenterText2("Charts (Roboto Italic)");
            // Get font size from dimens.xml and convert it to sp(library uses sp values).
            data.setCenterText2FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, (int) getResources().getDimension(R.dimen.text_size_14dp)));
        }
        
        chart.setPieChartData(data);
        // The pie fills 80 percent of the chart view.
        chart.setCircleFillRatio(0.8f);
    }
    /**
     * 判断网络是否连接
     * @return
     */
    public boolean isOnLine() {
        
        if(!NetworkUtil.checkNetConn(this)) {
            ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Same result as isOnLine, including the toast.
     */
    boolean check(){
        if(!isOnLine()) {
            return false;
        }
        return true;
    }
    
    /**
     * Each call opens a new dialog and stores it in progressDialog, the reference that
     * stopProgress cancels.
     */
    private void showProgress() {
        progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));
    }
    
    private void stopProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }
    
	/**
	 * When offline, no dialog is shown and no request is sent; otherwise the listeners above
	 * handle the reply.
	 */
	void search(Hezuo_ReportBean bean) {
	    //网络连接判断
	    if (!isOnLine()) {
	        return;
	    }
	    showProgress();
        NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/getHzyzPigpenIno",
        makeSearchRequestData(bean), searchRspListener, errorListener, Hezuo_JitPigpenCountActivity.this);
	}
	// 获取时间段
    String getStartTime() {
        return startTimeTextView.getText().toString().trim();
    }
    
    String getEndTime() {
        return endTimeteTextView.getText().toString().trim();
    }
	
    // 查询请求数据
    String makeSearchRequestData(Hezuo_ReportBean bean) {
        Collection<Object> c = new ArrayList<Object>();
        c.add(makeRequestHead());
        c.add(makeSearchRequestBody(bean));
        return new Gson().toJson(c);
    }
    // 请求头
    RequestHeader makeRequestHead() {
        RequestHeader temp = new RequestHeader();
        temp.imei = ((MyApplication) getApplicationContext()).getImei();
        temp.reqCode = "";
        temp.reqTime = "";
        temp.tokenId = "";
        temp.transactionId = "";
        return temp;
    }
    //加载请求的条件
    Hezuo_ReportBean makeSearchRequestBody(Hezuo_ReportBean bean) {
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(
                Hezuo_JitPigpenCountActivity.this, "user_login_info");
        String staffCode = sharedPreferencesUtil.getString("id");
        bean.setHzyz_user_id(Long.valueOf(staffCode));
        bean.setStartTime(getStartTime());
        bean.setEndTime(getEndTime());
        return bean;
    }
	
	
	/**
	 * 回退
	 * 
	 * @param view
	 */
	public void back(View view) {
		finish();
	}
	
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		// homeButton is hidden in initView, so the ib_home case is reached only if that button is
		// shown again.
		switch (v.getId()) {
	        case R.id.tv_search:
	            search(bean);
	            break;
	        case R.id.ib_back:
                finish();
                break;
	        case R.id.et_start_date:
                // The start-date TextView handed to the dialog is the one getStartTime reads on
                // the next search; the end date works the same way with getEndTime.
                CalendarDialog.openTimeDialog(startTimeTextView, this);
                break;
            case R.id.et_end_date:
                CalendarDialog.openTimeDialog(endTimeteTextView, this);
                break;
            case R.id.ib_home:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
		}
	}
	

	
	/**
	 * 查看数据
	 * 
	 *注：此处功能代码未完成
	 */
	private class ValueTouchListener implements ColumnChartOnValueSelectListener {
		
		@Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
        }

        @Override
        public void onValueDeselected() {
        }

    }
}
