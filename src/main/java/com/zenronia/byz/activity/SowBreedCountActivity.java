/*
 * Runs a sow breeding performance report: it reads a date range and the breed and id filters,
 * queries the server off the main thread, and shows the reply as a fixed-header table plus a bar
 * chart. initView sets the date range from the first of the current month to today, then calls
 * search straight away. search checks the dates and the network, shows a progress dialog and calls
 * jscl.searchMZFZ on a worker thread. The handler takes the reply back on the main thread, where
 * handlerSearch parses it into the table and chart and the dialog is dismissed.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.FamilyAdapter;
import com.zenronia.byz.adapter.ReportAnalyseItemAdapter;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.PinzhongPopwindow;
import com.zenronia.byz.dialog.TaiciPopwindow;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.ChartBean;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 母猪繁殖性能分析
 */
public class SowBreedCountActivity extends Activity implements View.OnClickListener {
    /**
     * Rebuilt from scratch by generateColumnData on every successful search; data is the model
     * currently set on chart.
     */
    private ColumnChartView chart;
    private ColumnChartData data;

    /**
     * Chart layout codes; dataType starts at DEFAULT_DATA.
     */
    private static final int DEFAULT_DATA = 0;

    private static final int SUBCOLUMNS_DATA = 1;

    private static final int STACKED_DATA = 2;

    private static final int NEGATIVE_SUBCOLUMNS_DATA = 3;

    private static final int NEGATIVE_STACKED_DATA = 4;

    public static final int COLOR_BLUE = Color.parseColor("#7ddbf4");

    public static final int COLOR_PINK = Color.parseColor("#fbc5d8");

    public static final int COLOR_ORANGE = Color.parseColor("#fed687");

    public static final int COLOR_YELLOW = Color.parseColor("#e2f074");

    public static final int COLOR_PURPLE = Color.parseColor("#d99cff");

    public static final int COLOR_BROWN = Color.parseColor("#ddc195");

    public static final int COLOR_RED = Color.parseColor("#f10e63");

    public static final int COLOR_GREEN = Color.parseColor("#b693ef");

    public static final int COLOR_COFFEE = Color.parseColor("#880015");

    public static final int COLOR_CYAN = Color.parseColor("#008B8B");

    public static final int COLOR_SEAGREEN = Color.parseColor("#54FF9F");

    public static final int COLOR_LIGNTCYAN = Color.parseColor("#7A8B8B");

    /**
     * Twelve colors; column i uses COLORS[i % 12], so a thirteenth column (index 12) takes the
     * first color again.
     */
    public static final int[] COLORS = { COLOR_BLUE, COLOR_PINK, COLOR_ORANGE, COLOR_YELLOW, COLOR_PURPLE,
            COLOR_BROWN, COLOR_RED, COLOR_GREEN, COLOR_COFFEE, COLOR_CYAN, COLOR_SEAGREEN, COLOR_LIGNTCYAN };

    /**
     * Both popups are created again each time they are opened, so these fields hold only the
     * latest window.
     */
    private PinzhongPopwindow popupWindow1;

    private TaiciPopwindow popupWindow2;

    private TextView condition_name1;

    private TextView condition_name;

    TextView searchButton;

    private LinearLayout startTime;

    private LinearLayout endTime;

    private TextView startTimeTextView;

    private TextView endTimeteTextView;

    private LinearLayout chartLayout;

    private ReportAnalyseItemAdapter gridadapter;

    private GridView mygridview;

    ProgressDialog progressDialog;

    FamilyAdapter baseTableAdapter;

    TableFixHeaders tableFixHeaders;

    /**
     * Only means the worker thread returned; handlerSearch still decides whether the reply is
     * usable and may post MSG_SEARCH_FAIL itself.
     */
    final int MSG_SEARCH_SUCCESS = 1;

    final int MSG_SEARCH_FAIL = 2;

    /**
     * Set in initView before the first search, because the worker thread in search calls it
     * directly.
     */
    IAccountAnalysis jscl;

    List<String[]> list = null;

    List<String> countList; // 数值

    List<String> headList;

    List<ChartBean> mchartList = new ArrayList<>(); // 图表显示

    /**
     * Left at true, so generateColumnData sets both axes and gives the X axis its column labels.
     */
    private boolean hasAxes = true;

    private boolean hasAxesNames = true;

    private boolean hasLabels = true;

    private boolean hasLabelForSelected = false;

    private TextView search_condition;

    /**
     * Passed as it stands to searchMZFZ; both stay null for the first search started from initView
     * unless a setter ran earlier.
     */
    String id;

    String pkYzBdBreed;// 品种id

    private int dataType = DEFAULT_DATA;

    /**
     * Eleven widths handed to every new FamilyAdapter; the first entry is wider than the other
     * ten.
     */
    int[] tableItemWidth = new int[] { 80, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60 };

    int totalCount; // 多少列

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since initView looks up every view by id.
        setContentView(R.layout.sow_breed_count_show);
        UtilsStyle.setTranslateStatusBar(this);
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one in onResume so StatService pairs the start and end of
        // each visit.
        StatService.onPageEnd(this, "母猪繁殖性能");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "母猪繁殖性能");
    }

    /**
     * 初始化控件
     */
    @SuppressWarnings("deprecation")
    void initView() {
        mygridview = (GridView)findViewById(R.id.mygridview);
        gridadapter = new ReportAnalyseItemAdapter(this);
        mygridview.setAdapter(gridadapter);
        TextView title = (TextView)findViewById(R.id.tv_title);
        title.setText(getResources().getString(R.string.title_sow_breed_funciton));
        ImageButton backButton = (ImageButton)findViewById(R.id.ib_back);
        ImageButton homeButton = (ImageButton)findViewById(R.id.ib_home);
        search_condition = (TextView)findViewById(R.id.search_condition);
        condition_name = (TextView)findViewById(R.id.condition_name);
        condition_name1 = (TextView)findViewById(R.id.condition_name1);
        condition_name.setOnClickListener(this);
        condition_name1.setOnClickListener(this);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        searchButton = (TextView)findViewById(R.id.tv_search);
        searchButton.setOnClickListener(this);
        startTime = (LinearLayout)findViewById(R.id.et_start_date);
        endTime = (LinearLayout)findViewById(R.id.et_end_date);
        startTimeTextView = (TextView)findViewById(R.id.tv_start_time);
        endTimeteTextView = (TextView)findViewById(R.id.tv_end_time);
        // Keeps the year and month of today's yyyy-MM-dd stamp and sets the day to 01, so the
        // range starts on the first of this month and ends today.
        String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
        startTimeTextView.setText(curtime.split("-")[0] + "-" + curtime.split("-")[1] + "-01");
        endTimeteTextView.setText(curtime);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        tableFixHeaders = (TableFixHeaders)findViewById(R.id.table);
        chartLayout = (LinearLayout)findViewById(R.id.ll_chart);
        chart = (ColumnChartView)findViewById(R.id.chart);
        jscl = new AccountAnalysis();
        // Runs the first query as soon as the screen is built, using the default dates.
        search();
    }

    /**
     * 根据图表数据生成柱状图
     * 
     * @param chartList
     */
    private void generateColumnData(List<ChartBean> chartList) {
        // A null or empty list hides the whole chart area and leaves the old chart data in place.
        if (chartList == null || chartList.size() < 1) {
            chartLayout.setVisibility(View.GONE);
            return;
        }
        chartLayout.setVisibility(View.VISIBLE);
        int numSubcolumns = 1;
        int numColumns = chartList.size();
        // The grid gets the same list as the chart, so its entries line up with the columns by
        // index.
        gridadapter.addDatas(chartList, true);
        // Column can have many subcolumns, here I use 1 subcolumn in each column.
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        for (int i = 0; i < numColumns; ++i) {
            values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < numSubcolumns; ++j) {
                // Text that is not a float becomes 0. The label is the float printed back, so a
                // count of "12" shows as "12.0".
                float tempFloatValue = Float.parseFloat(DataCheckUtil.isFloat(chartList.get(i).axisData)
                        ? chartList.get(i).axisData : "0");
                String tempStringValue = String.valueOf(tempFloatValue);
                SubcolumnValue subcolumnValue = new SubcolumnValue(tempFloatValue, COLORS[i % COLORS.length]);
                subcolumnValue.setLabel(tempStringValue);
                values.add(subcolumnValue);
            }
            // The X axis value at position i carries the type name of entry i, which lines it up
            // under column i.
            axisValues.add(new AxisValue(i).setLabel(chartList.get(i).axisName));
            // Labels appear only on a selected column, so values show when a column is tapped
            // rather than all at once.
            columns.add(new Column(values).setHasLabelsOnlyForSelected(true));
        }

        data = new ColumnChartData(columns);

        if (hasAxes) {
            Axis axisY = new Axis();
            Axis axisX = new Axis();
            List<AxisValue> xAxisValues = new ArrayList<AxisValue>();
            if (hasAxesNames) {
                axisY.setName("头数");
                axisY.setHasLines(true);
                axisY.setTextColor(getResources().getColor(R.color.produce_title_text));
                axisX.setTextColor(getResources().getColor(R.color.produce_title_text));
                axisX.setHasLines(false);
                axisX.setValues(axisValues);
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        // Each column fills half the width of its slot.
        data.setFillRatio(0.5f);
        chart.setColumnChartData(data);
        // set listener
        chart.setOnValueTouchListener(new ValueTouchListener());
        chart.setValueSelectionEnabled(true);
        chart.setZoomType(ZoomType.HORIZONTAL);

    }

    /**
     * Sets both the maximum and the current viewport. For 5 columns it gives left 0 and right 4,
     * with the height fixed at 0 to 10 whatever the data.
     */
    private void resetViewport(int numberOfcolumn) {
        // Reset viewport height range to (0,10)
        final Viewport v = new Viewport(chart.getMaximumViewport());
        v.bottom = 0;
        v.top = 10;
        v.left = 0;
        v.right = numberOfcolumn - 1;
        chart.setMaximumViewport(v);
        chart.setCurrentViewport(v);
    }

    /**
     * Drops the hyphens so yyyy-MM-dd becomes an 8-digit yyyyMMdd number. Because the parts are
     * zero-padded, numeric order matches date order. Equal dates pass. Text that is not digits
     * after removing hyphens makes parseInt throw NumberFormatException.
     */
    boolean checkDate() {

        int start = Integer.parseInt(getStartTime().replace("-", ""));
        int end = Integer.parseInt(getEndTime().replace("-", ""));
        if (start > end) {
            return false;
        }
        return true;
    }

    /**
     * The date check runs before the network check. Each failure shows its own toast and returns
     * false, so only one message appears.
     */
    public boolean isOnLine() {

        if (checkDate() == false) {
            ToastUtil.showToast(this, "开始时间不能大于结束时间!");
            return false;
        }
        if (NetworkUtil.checkNetConn(SowBreedCountActivity.this) == false) {
            ToastUtil.showToast(SowBreedCountActivity.this, "网络未连接,请检查网络配置!");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Walks the columns in order and sets each value's animation target from chartList entry m. m
     * moves on once per column, so chartList must have at least as many entries as there are
     * columns and be in the same order, or get throws IndexOutOfBoundsException.
     */
    private void prepareDataAnimation(List<ChartBean> chartList) {
        float tempFloatValue = 0;
        int m = 0;
        for (Column column : data.getColumns()) {
            for (SubcolumnValue value : column.getValues()) {
                tempFloatValue = Float.parseFloat(DataCheckUtil.isFloat(chartList.get(m).axisData)
                        ? chartList.get(m).axisData : "0");
                value.setTarget(tempFloatValue);
            }
            m++;
        }
    }

    boolean check() {
        return isOnLine();
    }

    void showSearchLoadingDialog() {
        // Replaces the previous reference each time, so hideSearchLoadingDialog only reaches the
        // dialog from the latest search.
        progressDialog = DialogUtil.dialogProgress(SowBreedCountActivity.this, "正在查询数据,请稍候...");
    }

    void hideSearchLoadingDialog() {
        // The guard matters because the handler can run twice for one search: a MSG_SEARCH_FAIL
        // posted from handlerSearch leads to a second call after the first one has already
        // dismissed the dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    String getStartTime() {
        // Read at query time from the worker thread in search, so the query uses whatever the
        // calendar dialog last wrote.
        return  startTimeTextView.getText().toString().trim();
    }
    
    String getEndTime() {
        return endTimeteTextView.getText().toString().trim();
    }

    /**
     * 在后台线程查询数据，结果交由handler处理
     */
    public void search() {

        // Nothing starts and no dialog appears unless check passes; the failing check shows its
        // own toast.
        if (check()) {
            showSearchLoadingDialog();
            new Thread(new Runnable() {
                public void run() {
                    JSONObject result = jscl.searchMZFZ(getStartTime(), getEndTime(), pkYzBdBreed,
                            id, SowBreedCountActivity.this);
                    // Posts MSG_SEARCH_SUCCESS even when result is null; handlerSearch turns a
                    // null into MSG_SEARCH_FAIL.
                    Message msg = handler.obtainMessage();
                    msg.obj = result;
                    msg.what = MSG_SEARCH_SUCCESS;
                    handler.sendMessage(msg);
                }

            }).start();
        }

    }

    /**
     * Expects status "1" and a "result" string holding a JSON array. Element 0 has rspCode and
     * rspDesc; element 1 has chartList, bodyList and a comma-separated headList. Any other status
     * shows the "result" text as a toast, hides table and chart, and posts no failure message.
     */
    void handlerSearch(JSONObject result) {
        if (result != null) {
            String status = result.optString("status");
            if (status.equals("1")) {
                try {
                    JSONArray jsonArray = new JSONArray(result.optString("result"));
                    if (jsonArray != null) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String success = jsonObject.optString("rspCode");
                        String rspDesc = jsonObject.optString("rspDesc");
                        if (success.equals("0000")) {
                            JSONObject jsonContent = jsonArray.getJSONObject(1);
                            JSONArray jsonArray2 = jsonContent.optJSONArray("chartList");
                            JSONArray jsonArray3 = jsonContent.optJSONArray("bodyList");
                            String headJson = jsonContent.optString("headList");
                            // The table is built only when bodyList is present; a reply with just
                            // chartList leaves the old table adapter in place.
                            if (jsonArray3 != null && headJson != null) {
                                int i = 0;
                                List<String> headList = new ArrayList<String>();
                                List<String[]> bodyList = new ArrayList<String[]>();
                                for (; i < jsonArray3.length(); i++) {
                                    JSONObject jsonObjects = jsonArray3.optJSONObject(i);
                                    String bodyStr = jsonObjects.optString("bodyName");
                                    // Rows whose bodyName has no comma are skipped. The -1 limit
                                    // keeps trailing empty fields, so "a,," gives three cells and
                                    // the row keeps its width.
                                    if (bodyStr.indexOf(",") != -1) {
                                        bodyList.add(bodyStr.split(",", -1));
                                    }
                                }
                                // The header split has no -1 limit, so trailing empty names are
                                // dropped: "x,y," gives two headers. A header string with no comma
                                // leaves headList empty.
                                if (headJson.indexOf(",") != -1) {
                                    String[] heads = headJson.split(",");
                                    for (i = 0; i < heads.length; i++) {
                                        headList.add(heads[i]);
                                    }
                                }
                                TableBaseDataBean bean = new TableBaseDataBean();
                                bean.bodyList = bodyList;
                                bean.headList = headList;
                                tableFixHeaders.setVisibility(View.VISIBLE);
                                // A new adapter is attached on every search and replaces the
                                // previous table contents, instead of adding rows to them.
                                baseTableAdapter = new FamilyAdapter(SowBreedCountActivity.this, tableItemWidth);
                                tableFixHeaders.setAdapter(baseTableAdapter);
                                baseTableAdapter.addData(bean);
                            }
                            if (jsonArray2 != null) {
                                List<ChartBean> chartList = new ArrayList<ChartBean>();
                                for (int i = 0; i < jsonArray2.length(); i++) {
                                    ChartBean chartBean = new ChartBean();
                                    JSONObject chartJson = jsonArray2.optJSONObject(i);
                                    chartBean.axisData = chartJson.optString("count");
                                    chartBean.axisName = chartJson.optString("type");
                                    // Entries whose count is not a float are left out, so they get
                                    // no column and no grid item, and the chart indexes stay
                                    // contiguous.
                                    if (DataCheckUtil.isFloat(chartBean.axisData)) {
                                        chartList.add(chartBean);
                                    }
                                }
                                // If every entry was filtered out, the list is empty and
                                // generateColumnData hides the chart.
                                generateColumnData(chartList);
                            }
                        } else {
                            // A server code other than "0000" hides both views and shows the
                            // server's rspDesc text.
                            if (chartLayout != null) {
                                chartLayout.setVisibility(View.GONE);
                            }
                            if (tableFixHeaders != null) {
                                tableFixHeaders.setVisibility(View.GONE);
                            }
                            ToastUtil.showToast(SowBreedCountActivity.this, rspDesc);
                        }

                    } else {
                        handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                    }
                } catch (JSONException e1) {
                    // Malformed JSON, or a missing element 0 or 1, ends up here; the handler then
                    // hides both views and shows the generic failure toast.
                    handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                    e1.printStackTrace();
                }
            } else {
                if (tableFixHeaders != null) {
                    tableFixHeaders.setVisibility(View.GONE);
                }
                if (chartLayout != null) {
                    chartLayout.setVisibility(View.GONE);
                }
                String errorDesc = result.optString("result");
                ToastUtil.showToast(SowBreedCountActivity.this, errorDesc);
            }
        } else {
            // Null means the query gave nothing back; the same failure path as a parse error is
            // used.
            handler.sendEmptyMessage(MSG_SEARCH_FAIL);
        }
    }

    /**
     * 列值处理事件
     */
    private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        /**
         * Both callbacks are empty; selection behavior comes from the chart settings made in
         * generateColumnData.
         */
        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
        }

        @Override
        public void onValueDeselected() {
        }

    };

    public void back(View view) {
        // Closes the screen just like the back button in onClick.
        finish();
    }

    /**
     * 在控件下方弹出品种选择窗口
     * 
     * @param mTextView
     */
    public void showMorePopupWindow1(final TextView mTextView) {
        int[] location = new int[2];

        // Screen coordinates of the anchor; location[1] is its top edge, used to place the popup
        // directly below it.
        mTextView.getLocationOnScreen(location);

        popupWindow1 = new PinzhongPopwindow(this, mTextView);

        // 设置popupwindow可点击
        popupWindow1.setBackgroundDrawable(new BitmapDrawable());

        popupWindow1.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // The height runs from the anchor's bottom edge to the bottom of the display. A 1920-pixel
        // display with the anchor at y 300 and 100 tall gives 1520, shown at y 400.
        popupWindow1.setHeight(getWindowManager().getDefaultDisplay().getHeight() - location[1]
                - mTextView.getHeight());
        /* 设置popupWindow可触摸 */
        popupWindow1.setOutsideTouchable(true);

        popupWindow1.setFocusable(true);

        // The anchor's parent is cast to LinearLayout, so the view passed in must sit directly
        // inside one or the cast throws ClassCastException.
        popupWindow1.showAtLocation(((LinearLayout)mTextView.getParent()), Gravity.NO_GRAVITY, location[0], location[1]
                + mTextView.getHeight());

        getWindow().getAttributes();

        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // On dismiss, sets the window alpha back to fully opaque.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * 在控件下方弹出胎次选择窗口
     * 
     * @param mTextView
     */
    public void showMorePopupWindow2(final TextView mTextView) {
        // Works like showMorePopupWindow1, but with the parity chooser TaiciPopwindow; the same
        // height rule and LinearLayout parent rule apply.
        int[] location = new int[2];

        mTextView.getLocationOnScreen(location);

        popupWindow2 = new TaiciPopwindow(this, mTextView);

        // 设置popupwindow可点击
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        popupWindow2.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow2.setHeight(getWindowManager().getDefaultDisplay().getHeight() - location[1]
                - mTextView.getHeight());
        /* 设置popupWindow可触摸 */
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setFocusable(true);

        popupWindow2.showAtLocation(((LinearLayout)mTextView.getParent()), Gravity.NO_GRAVITY, location[0], location[1]
                + mTextView.getHeight());
        getWindow().getAttributes();
        // 当PopupWindow消失时，恢复其透明度

        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    @SuppressLint("InlinedApi")
    public void onClick(View v) {

        // condition_name opens the parity popup and condition_name1 the breed popup. Each date
        // field opens a calendar that writes into its own text view, which getStartTime or
        // getEndTime reads on the next search.
        switch (v.getId()) {
        case R.id.tv_search:
            search();
            break;
        case R.id.ib_back:
            finish();
            break;
        case R.id.condition_name:
            showMorePopupWindow2(condition_name);
            break;
        case R.id.condition_name1:
            showMorePopupWindow1(condition_name1);
            break;
        case R.id.et_start_date:
            CalendarDialog.openTimeDialog(startTimeTextView, this);
            break;
        case R.id.et_end_date:

            CalendarDialog.openTimeDialog(endTimeteTextView, this);
            break;
        case R.id.ib_home:
            // Opens MainActivity and then finishes this screen, so going back from there does not
            // return to this report.
            Intent intent = new Intent(SowBreedCountActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            break;
        default:
            break;
        }
    }

    public void setid(String id) {
        // Only stores the value; it takes effect when search next runs, for example from the
        // search button.
        this.id = id;
    }

    /**
     * Only stores the breed id; like setid, it is used on the next search.
     */
    public void setPkYzBdBreed(String pkYzBdBreed) {
        this.pkYzBdBreed = pkYzBdBreed;
    }

    /**
     * Created during construction on the main thread, so messages from the worker thread are
     * handled on the main thread, where views can be changed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case MSG_SEARCH_SUCCESS:
                // Both views are made visible first; handlerSearch hides them again if the reply
                // turns out to be an error.
                if (chartLayout != null) {
                    chartLayout.setVisibility(View.VISIBLE);
                }
                if (tableFixHeaders != null) {
                    tableFixHeaders.setVisibility(View.VISIBLE);
                }
                handlerSearch((JSONObject)msg.obj);
                break;
            case MSG_SEARCH_FAIL:
                if (tableFixHeaders != null) {
                    tableFixHeaders.setVisibility(View.GONE);
                }
                if (chartLayout != null) {
                    chartLayout.setVisibility(View.GONE);
                }
                ToastUtil.showToast(SowBreedCountActivity.this, "查询失败!");
                break;

            default:
                break;
            }
            // Runs after every message, success or failure, so the dialog is always dismissed once
            // the reply has been handled.
            hideSearchLoadingDialog();
        };
    };
}
