/*
 * Android screen that queries pig death statistics for a date range and shows one grid cell per
 * category, plus a total. Startup sets the range from the first day of the current month to today,
 * builds the grid and runs search() at once. search() checks the network, shows a progress dialog
 * and calls accountAnalysis on a worker thread, then posts the JSON result to handler. On the main
 * thread, handler calls handlerSearch, which fills the shared row lists, refreshes the grid
 * through showDepartment and sums the totals. Tapping a cell opens DieCountDetailActivity with
 * that row's columns paired with their header names.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.CountDieAdapter;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.ChartBean;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TerminalUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 猪死亡统计
 */
public class BthnoDieText2Activity extends Activity implements View.OnClickListener{

    //结束时间输入框
    private RelativeLayout endTime;
    //开始时间输入框
    private RelativeLayout startTime;
    //查询
    TextView searchButton;

    private GridView gridView;
    private CountDieAdapter gridadapter;
    /**
     * dataNameList and dataSumList line up with bodyList by index: entry i holds the first and the
     * last comma field of row i, and neither list ever holds the blank filler cells.
     */
    private List<String> dataNameList;
    private List<String> dataSumList;

    private TextView startTimeTextView;
    private TextView endTimeteTextView;
    private TextView total_sum;

    private FrameLayout mHeadFrameLayout;
    private FrameLayout mRootFrameLayout;

    /**
     * Created in initView before the first search() call and then used from the worker thread.
     */
    IAccountAnalysis accountAnalysis;
    ProgressDialog progressDialog;
    /**
     * Set in onDestroy and checked by handler, so a result that arrives after the screen is
     * destroyed touches no views.
     */
    private boolean destroyed = false;
    final int MSG_SEARCH_SUCCESS = 1;
    final int MSG_SEARCH_FAIL = 2;


    List<String[]> list = null;

    List<ChartBean> mchartList = new ArrayList<ChartBean>();

    /**
     * headList holds the column titles, aligned by index with each bodyList String[]; column 0 of
     * a row is its type name.
     */
    ArrayList<String> headList = new ArrayList<String>();
    List<String[]> bodyList = new ArrayList<String[]>();
    int totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bthno_die_count_show2);
        UtilsStyle.setTranslateStatusBar(this);
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "猪死亡统计");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "猪死亡统计");
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Drops any queued result messages; a message sent later by a still-running worker thread
        // is stopped by the destroyed check instead.
        handler.removeCallbacksAndMessages(null);
        hideSearchLoadingDialog();
        progressDialog = null;
        super.onDestroy();
    }
    /**
     * 初始化View
     */
    void initView(){
        dataNameList = new ArrayList<String>();
        dataSumList = new ArrayList<String>();
        gridadapter = new CountDieAdapter(BthnoDieText2Activity.this);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(getResources().getString(R.string.title_batchpig_die));
        ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
        ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        searchButton = (TextView) findViewById(R.id.tv_search);
        searchButton.setOnClickListener(this);

        startTime = (RelativeLayout) findViewById(R.id.et_start_date);
        endTime = (RelativeLayout) findViewById(R.id.et_end_date);
        startTimeTextView = (TextView)findViewById(R.id.tv_start_time);
        endTimeteTextView  = (TextView)findViewById(R.id.tv_end_time);

        String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
        // Keeps the year and month fields of today's "yyyy-MM-dd" string and sets the day to 01,
        // so the default range is month to date.
        startTimeTextView.setText(curtime.split("-")[0]+"-"+curtime.split("-")[1]+"-01");
        endTimeteTextView.setText(curtime);

        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);

        mHeadFrameLayout = (FrameLayout) findViewById(R.id.fl_tabwidget);
        LayoutInflater infater = LayoutInflater.from(BthnoDieText2Activity.this);
        // With attachToRoot true, inflate returns the root itself, so this cast is
        // mHeadFrameLayout and the lookup searches inside it.
        FrameLayout totalsumLayout= (FrameLayout) infater.inflate(R.layout.dietotalsum, mHeadFrameLayout, true);
        total_sum = (TextView) totalsumLayout.findViewById(R.id.total_sum);


        mRootFrameLayout = (FrameLayout) findViewById(R.id.fl_container);
        LayoutInflater inflater = LayoutInflater.from(BthnoDieText2Activity.this);
        FrameLayout matingframeLayout = (FrameLayout) inflater.inflate(R.layout.count_die_grid, mRootFrameLayout, true);
        gridView = (GridView) matingframeLayout.findViewById(R.id.gridview);
        gridView.setAdapter(gridadapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The grid is padded with blank cells, but dataSumList is not, so taps on filler
                // cells at or past its size are ignored.
                if (position < dataSumList.size()) {
                    Intent intent = new Intent(BthnoDieText2Activity.this, DieCountDetailActivity.class);
                    ArrayList<String[]> itemBeans = new ArrayList<String[]>();
                    String[] strings;
                    // Starts at 1 because column 0, the type name, is sent separately as typeName;
                    // each row needs at least headList.size() fields.
                    for (int i = 1; i < headList.size(); i++) {
                        strings = new String[]{headList.get(i), bodyList.get(position)[i]};
                        itemBeans.add(strings);
                    }
                    // An ArrayList of String[] is Serializable, so it goes through the
                    // Serializable putExtra overload.
                    intent.putExtra("itemBeans",itemBeans);
                    intent.putExtra("typeName",bodyList.get(position)[0]);
                    startActivity(intent);
                }
            }
        });
        accountAnalysis = new AccountAnalysis();
        search();
    }

    /**
     * 检查网络是否连接
     */
    public boolean isOnLine() {
        // The offline toast is shown here, so callers only need the boolean.
        boolean connet = true;
        if (!NetworkUtil.checkNetConn(BthnoDieText2Activity.this)) {
            ToastUtil.showToast(BthnoDieText2Activity.this, "网络未连接,请检查网络配置!");
            connet = false;
        }
        return connet;
    }

    /**
     * 查询之前,检查是否应该发送请求
     */
    boolean check() {
        boolean success = true;

        success = isOnLine();

        return success;
    }

    void showSearchLoadingDialog() {
        progressDialog = DialogUtil.dialogProgress(BthnoDieText2Activity.this, "正在查询数据,请稍候...");
    }

    void hideSearchLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    String getStartTime() {
        // 获取开始时间
        return startTimeTextView.getText().toString().trim();
    }
    // 获取结束时间
    String getEndTime() {
        return endTimeteTextView.getText().toString().trim();
    }

    /**
     * 执行查询的代码
     */
    public void search() {

        if (check()) {
            showSearchLoadingDialog();

            // The worker thread always posts MSG_SEARCH_SUCCESS, even when the result is null;
            // handlerSearch turns a null result into a failure message.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    JSONObject result = accountAnalysis.searchBthnoDie(getStartTime(), getEndTime(), BthnoDieText2Activity.this);
                    Message msgStatus = handler.obtainMessage();
                    msgStatus.obj = result;
                    msgStatus.what = MSG_SEARCH_SUCCESS;
                    handler.sendMessage(msgStatus);

                }
            }).start();
        }
    }

    /**
     * 请求死亡统计结果后的处理
     */
    void handlerSearch(JSONObject result) {

        // The expected shape is status "1" plus a "result" string holding a JSON array: element 0
        // carries rspCode and rspDesc, and element 1 carries bodyList objects and a
        // comma-separated headList.
        if (result != null) {
            String status = result.optString("status");
            if (status.equals("1")) {
                try {
                    JSONArray jsonArray = new JSONArray(result.optString("result"));
                    if (jsonArray != null) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        //rspCode 判断是否成功
                        String success =jsonObject.optString("rspCode");
                        String rspDesc =jsonObject.optString("rspDesc");
                        if (success.equals("0000")){
                            JSONObject jsonContent = jsonArray.getJSONObject(1);
                            JSONArray jsonArray3 = jsonContent.optJSONArray("bodyList");
                            String headJson =jsonContent.optString("headList");
                            if(jsonArray3!=null && headJson !=null){
                                headList.clear();
                                bodyList.clear();

                                dataNameList.clear();
                                dataSumList.clear();
                                for (int i = 0; i < jsonArray3.length(); i++) {

                                    JSONObject jsonObjects = jsonArray3.optJSONObject(i);
                                    String bodyStr = jsonObjects.optString("bodyName");
                                    // Each bodyName is a comma-separated row, such as "A,3,2,5",
                                    // which gives bodyList row [A,3,2,5], name "A" and sum "5".
                                    // Entries without a comma are left out of both the grid and
                                    // the total.
                                    if (bodyStr.indexOf(",") != -1) {
                                        bodyList.add(bodyStr.split(","));
                                        dataNameList.add(bodyStr.split(",")[0]);
                                        dataSumList.add(bodyStr.split(",")[bodyStr.split(",").length-1]);
                                    }
                                }
                                // The grid is refreshed before headList is rebuilt below; headList
                                // is only read later, when a cell is tapped.
                                showDepartment(dataNameList,dataSumList);
                                // Adds the last field of every kept row, so rows with sums 5 and 2
                                // show "总计(头):7". This runs on the unpadded list, because blank
                                // filler strings would not parse as integers.
                                Integer sum = 0;
                                for (String s:dataSumList){
                                    sum = sum + Integer.valueOf(s);
                                }

                                    mRootFrameLayout.setVisibility(View.VISIBLE);
                                    mHeadFrameLayout.setVisibility(View.VISIBLE);
                                total_sum.setText("总计(头):" + sum);


                                // A header with no comma leaves headList empty, and a tap then
                                // sends an empty itemBeans list.
                                if (headJson.indexOf(",") != -1) {
                                    String[] heads = headJson.split(",");
                                    for (int j = 0; j < heads.length; j++) {
                                        headList.add(heads[j]);
                                    }
                                }
                            }
                        } else {
                            // A rspCode other than "0000" hides the grid and header and shows the
                            // server's rspDesc text.
                            mRootFrameLayout.setVisibility(View.GONE);
                            mHeadFrameLayout.setVisibility(View.GONE);
                            ToastUtil.showToast(BthnoDieText2Activity.this, rspDesc);
                        }
                    }else {//后台没有返回查询数据，不显示gridview表头
                        mRootFrameLayout.setVisibility(View.GONE);
                        mHeadFrameLayout.setVisibility(View.GONE);
                        handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                    }
                } catch (JSONException e) {
                    // Thrown, for example, when the result array has fewer than two elements. The
                    // queued fail message makes handler show "查询失败!" and hide both frames.
                    handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                    e.printStackTrace();
                }
            } else {
                // A status other than "1" means the "result" field holds error text rather than
                // data.
                String errorDesc = result.optString("result");
                mRootFrameLayout.setVisibility(View.GONE);
                mHeadFrameLayout.setVisibility(View.GONE);
                ToastUtil.showToast(BthnoDieText2Activity.this, errorDesc);
            }
        }else {
            // A null result from the service becomes a queued MSG_SEARCH_FAIL.
            handler.sendEmptyMessage(MSG_SEARCH_FAIL);
        }
    }

    private void showDepartment(List<String> dataname,List<String> datasum) {
        // Works on copies, so the blank padding never reaches the field lists that the tap check
        // and the total rely on.
        List<String> datanameList = new ArrayList<String>();
        List<String> datasumList = new ArrayList<String>();
        datanameList.addAll(dataname);
        datasumList.addAll(datasum);

        int width = TerminalUtil.getScreenSize(BthnoDieText2Activity.this).widthPixels;
        int margins = (int) getResources().getDimension(R.dimen.grid_item_margin);
        int paddings = (int) getResources().getDimension(R.dimen.gridview_padding);
        // Removes the margin and padding from both sides to get the usable width.
        width -= (margins + paddings) * 2;

        // rowCount is the number of cells per grid row. For example, a width of 1080 with margin
        // 10 and padding 20 leaves 1020; an item width of 200 gives 5 cells per row. Seven rows of
        // data then need ceil(7/5) = 2 grid rows, or 10 cells, so 3 blanks are added.
        int rowCount = width / (int) getResources().getDimension(R.dimen.produce_list_item_width);
        int itemRows = (int) Math.ceil((float) datanameList.size() / (float) rowCount);
        Integer itemTotalSize= itemRows * rowCount;
        // 用空项补满最后一行
        if (datanameList.size() < itemTotalSize) {
            for (int i = datanameList.size(); i < itemTotalSize; i++) {
                datanameList.add("");
                datasumList.add("");
            }
        }
        gridadapter.addDatas(datanameList, datasumList, true);

    }

    /**
     * 查询结果处理器
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        // Runs on the main thread because the Handler is created with the activity.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }

            switch (msg.what) {

                case MSG_SEARCH_SUCCESS:// 查询成功！

                    handlerSearch((JSONObject) msg.obj);
                    break;

                case MSG_SEARCH_FAIL:// 查询失败！
                    mRootFrameLayout.setVisibility(View.GONE);
                    mHeadFrameLayout.setVisibility(View.GONE);
                    ToastUtil.showToast(BthnoDieText2Activity.this, "查询失败!");
                    break;
            }
            // Hides the dialog after either outcome. A fail message queued from inside
            // handlerSearch calls this a second time, which the isShowing check allows.
            hideSearchLoadingDialog();
        }
    };

    public void back(View view){
        finish();
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                search();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.et_start_date:
                // The chosen TextView is the one getStartTime or getEndTime reads on the next
                // search; a date change alone does not start a query.
                CalendarDialog.openTimeDialog(startTimeTextView,BthnoDieText2Activity.this);
                break;
            case R.id.et_end_date:
                CalendarDialog.openTimeDialog(endTimeteTextView,BthnoDieText2Activity.this);
                break;
//            home 键
            case R.id.ib_home:
                // Opens the main screen and closes this one, so Back does not return here.
                Intent intent = new Intent(BthnoDieText2Activity.this, MainActivity.class);
                startActivity(intent);
                finish();
        }
    }
}
