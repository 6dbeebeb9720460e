/*
 * Shows a report table for a chosen date range, fetched as JSON over Volley and drawn in a
 * TableFixHeaders grid. initView sets the default range to the first of the current month through
 * today and runs search. search checks the range and the network, posts a [header, body] JSON
 * array, and routes the reply through searchRspListener into handlerSearch. handlerSearch splits
 * the returned data into four fixed groups held in types, and fills colNolist and colNamelist so
 * their indices match the adapter's flat row numbers. FamilyAdapter maps those row numbers onto
 * group title rows and item rows, and some value cells open EasyProduceReportItemActivity for the
 * tapped row.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.EasyReportBean;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DateSub;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class EasyProduceReportActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * The two date text views are the only store of the selected range: CalendarDialog writes into
     * them and getStartTime/getEndTime read them back for validation, the request body and the
     * item screen extras.
     */
    private TextView startTimeTextView;
    private TextView endTimeteTextView;
    TableFixHeaders tableFixHeaders;
    FamilyAdapter baseTableAdapter;
    /**
     * headList holds the three column titles. colNolist and colNamelist are indexed by table row,
     * with an empty entry at each group title row, so setclick can look a row up directly.
     */
    List<String> headList, colNolist,colNamelist;
    List<String> countList;
    TextView searchButton;
    int totalCount;
    IAccountAnalysis jscl;
    ProgressDialog progressDialog;
    final int MSG_SEARCH_SUCCESS = 1;
    final int MSG_SEARCH_FAIL = 2;
    /**
     * One bean is reused for every search; makeSearchRequestBody overwrites all of its fields each
     * time.
     */
    EasyReportBean bean;
    private RelativeLayout startTime;
    private RelativeLayout endTime;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easy_produce_report);
        UtilsStyle.setTranslateStatusBar(this);
        initView();
    }

    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same page label, so the statistics service
        // can time each visit.
        StatService.onPageEnd(this, "简易版-生产报表");
    }

    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "简易版-生产报表");
    }

    void initView() {
        bean = new EasyReportBean();
        colNolist = new ArrayList<String>();
        colNamelist=new ArrayList<String>();
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText("生产报表");
        ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
        ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        homeButton.setVisibility(View.GONE);
        searchButton = (TextView) findViewById(R.id.tv_search);
        searchButton.setOnClickListener(this);
        startTime = (RelativeLayout) findViewById(R.id.et_start_date);
        endTime = (RelativeLayout) findViewById(R.id.et_end_date);
        startTimeTextView = (TextView) findViewById(R.id.tv_start_time);
        endTimeteTextView = (TextView) findViewById(R.id.tv_end_time);
        String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
        // The start date is the year and month parts of today's stamp plus day 01, so the default
        // range covers the current month up to today.
        startTimeTextView.setText(curtime.split("-")[0] + "-" + curtime.split("-")[1] + "-" + "01");
        endTimeteTextView.setText(curtime);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);

        tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
        jscl = new AccountAnalysis();
        // Runs a first query right away, so the table fills without a tap.
        search();
    }

    private void showProgress() {
        // Each search shows a new dialog and keeps only the latest one in progressDialog;
        // stopProgress, called from both listeners, cancels that one.
        progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));
    }

    private void stopProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    boolean checkDate() {
        // Removing the dashes turns yyyy-MM-dd into an eight-digit yyyyMMdd integer whose numeric
        // order matches calendar order, so a plain integer compare checks the range; equal dates
        // pass.
        int usetime = Integer.parseInt(getStartTime().replace("-", ""));
        int endtime = Integer.parseInt(getEndTime().replace("-", ""));
        return usetime <= endtime;
    }

    /**
     * Returns false and shows a toast when the start is after the end, or when NetworkUtil reports
     * no connection. The date check runs first, so a bad range is reported even when offline.
     */
    public boolean isOnLine() {
        if (!checkDate()) {
            ToastUtil.showToast(this, "开始时间不能大于结束时间!");
            return false;
        } else if (NetworkUtil.checkNetConn(this)) {
            return true;
        } else {
            ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
            return false;
        }
    }

    String getStartTime() {
        return startTimeTextView.getText().toString().trim();
    }

    String getEndTime() {
        return endTimeteTextView.getText().toString().trim();
    }

    void search() {
        if (!isOnLine()) {
            return;
        }
        // The dialog appears only after validation passes, so a rejected search never leaves a
        // spinner open.
        showProgress();
        NetRequestUtil.makeJSONArrayHttpRequest("http://reports.example:9999/control//easySystem/selectReportList",
                makeSearchRequestData(), searchRspListener, errorListener, this);
    }

    public void back(View view) {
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
            // CalendarDialog writes the picked date into the given text view; the new range takes
            // effect only on the next search.
            CalendarDialog.openTimeDialog(startTimeTextView, this);
            break;

        case R.id.et_end_date:
            CalendarDialog.openTimeDialog(endTimeteTextView, this);
            break;

        // The home button is hidden in initView, but this case still opens MainActivity and closes
        // this screen if the button is ever shown.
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
     * 生产报表查询监听
     */
    private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {

        @Override
        public void onResponse(JSONArray response) {
            // Progress stops before any parsing, so a failure below never leaves the dialog up.
            stopProgress();
            if (response != null) {
                JSONArray jsonArray = null;
                JSONObject headJsonObject = null;
                System.out.println("String str=" + response.toString());
                try {
                    // The reply is an array whose element 0 is a header object and element 1 the
                    // body, the same shape makeSearchRequestData sends.
                    jsonArray = new JSONArray(response.toString());
                    headJsonObject = jsonArray.optJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                ResponceHeader header = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);

                // Only a header code of "0000" lets the body through to handlerSearch. Any other
                // code shows the reply's rspDesc as a toast and leaves the current table as it is.
                if (header.getRspCode().equals("0000")) {
                    JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
                    handlerSearch(bodyJsonObject);
                } else {
                    String errorDesc = header.getRspDesc();
                    ToastUtil.showToast(EasyProduceReportActivity.this, errorDesc);
                }
            }
        }
    };
    /**
     * volley错误监听
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            stopProgress();
            // HandleResponse chooses the user message for the Volley error; no table state is
            // changed here.
            HandleResponse.handleErroResponse(error, EasyProduceReportActivity.this);
        }
    };

    /**
     * 构建生产报表数据请求
     */
    String makeSearchRequestData() {
        // Gson serialises the list as a two-element JSON array, header first and body second,
        // which is the order the response parser also uses.
        Collection<Object> requestlist = new ArrayList<Object>();
        requestlist.add(makeRequestHead());
        requestlist.add(makeSearchRequestBody());
        String json = new Gson().toJson(requestlist);
        return json;
    }

    /**
     * 设置请求头
     */
    RequestHeader makeRequestHead() {
        RequestHeader requestHeader = new RequestHeader();
        // Only imei is filled, from MyApplication; the other header fields are sent as empty
        // strings.
        requestHeader.imei = ((MyApplication) getApplicationContext()).getImei();
        requestHeader.reqCode = "";
        requestHeader.reqTime = "";
        requestHeader.tokenId = "";
        requestHeader.transactionId = "";
        return requestHeader;
    }

    /**
     * 构建生产报表查询请求参数
     */
    EasyReportBean makeSearchRequestBody() {
        // farm comes from MyApplication.getPk_pigfarm. startDatePre and endDatePre are each bound
        // passed through DateSub.getMonthAgo, so the body carries two ranges derived from the same
        // two text views.
        bean.farm = ((MyApplication) getApplication()).getPk_pigfarm();
        bean.startDate = getStartTime();
        bean.endDate = getEndTime();
        bean.startDatePre = DateSub.getMonthAgo(getStartTime());
        bean.endDatePre = DateSub.getMonthAgo(getEndTime());
        return bean;
    }

    /**
     * Shared between handlerSearch, which builds it, and FamilyAdapter, which reads it for every
     * row count and cell lookup. It stays null until the first successful reply.
     */
    public List<Types> types = null;

    /**
     * 处理生产报表查询响应数据
     */
    void handlerSearch(JSONObject result) {
        if (result != null) {
            try {
                // data is read as a string and reparsed as an array; a missing or non-array value
                // throws JSONException and lands in the catch, which hides the table.
                JSONArray jsonArray = new JSONArray(result.optString("data"));
                JSCLBean jsclBean = null;

                types = new ArrayList<EasyProduceReportActivity.Types>();
                if (jsonArray != null) {
                    Types ty1 = new Types();
                    Types ty2 = new Types();
                    Types ty3 = new Types();
                    Types ty4 = new Types();
                    // Both lists are cleared on each search and get an empty entry before every
                    // group. With groups of 7, 5, 7 and the rest, indices 0, 8, 14 and 22 then
                    // line up with the table's group title rows.
                    colNolist.clear();
                    colNamelist.clear();
                    colNolist.add("");
                    colNamelist.add("");
                    // Entries 0 to 6 form the first group. Each item stores {idxName, preValue,
                    // idxValue}; the adapter shows str[0] in the fixed first column and str[1] and
                    // str[2] in the two scrolling columns.
                    for (int i = 0; i < 7; i++) {
                        JSONObject tmp = jsonArray.getJSONObject(i);
                        String idxName = tmp.optString("idxName");
                        String preValue = tmp.optString("preValue");
                        String idxValue = tmp.optString("idxValue");
                        String colNo = tmp.optString("colNo");
                        String[] bodyNameTemp = {idxName,preValue,idxValue};
                        jsclBean = new JSCLBean(bodyNameTemp);
                        colNolist.add(colNo);
                        colNamelist.add(idxName);
                        ty1.list.add(jsclBean);
                    }
                    {
                        JSONObject tmp = jsonArray.getJSONObject(0);
                        String type = tmp.optString("idxType");
                        ty1.name = type;
                    }
                    colNolist.add("");
                    colNamelist.add("");
                    // Entries 7 to 11 form the second group of five.
                    for (int i = 7; i < 12; i++) {
                        JSONObject tmp = jsonArray.getJSONObject(i);
                        String idxName = tmp.optString("idxName");
                        String preValue = tmp.optString("preValue");
                        String idxValue = tmp.optString("idxValue");
                        String colNo = tmp.optString("colNo");
                        String[] bodyNameTemp = {idxName,preValue,idxValue};
                        jsclBean = new JSCLBean(bodyNameTemp);
                        colNolist.add(colNo);
                        colNamelist.add(idxName);
                        ty2.list.add(jsclBean);
                    }
                    {
                        JSONObject tmp = jsonArray.getJSONObject(7);
                        String type = tmp.optString("idxType");
                        ty2.name = type;
                    }
                    colNolist.add("");
                    colNamelist.add("");
                    // Entries 12 to 18 form the third group of seven.
                    for (int i = 12; i < 19; i++) {
                        JSONObject tmp = jsonArray.getJSONObject(i);
                        String idxName = tmp.optString("idxName");
                        String preValue = tmp.optString("preValue");
                        String idxValue = tmp.optString("idxValue");
                        String colNo = tmp.optString("colNo");
                        String[] bodyNameTemp = {idxName,preValue,idxValue};
                        jsclBean = new JSCLBean(bodyNameTemp);
                        colNolist.add(colNo);
                        colNamelist.add(idxName);
                        ty3.list.add(jsclBean);
                    }
                    {
                        JSONObject tmp = jsonArray.getJSONObject(12);
                        String type = tmp.optString("idxType");
                        ty3.name = type;
                    }
                    colNolist.add("");
                    colNamelist.add("");
                    // Everything from index 19 on forms the fourth group, so it is the only group
                    // whose size follows the reply length.
                    for (int i = 19; i < jsonArray.length(); i++) {
                        JSONObject tmp = jsonArray.getJSONObject(i);
                        String idxName = tmp.optString("idxName");
                        String preValue = tmp.optString("preValue");
                        String idxValue = tmp.optString("idxValue");
                        String colNo = tmp.optString("colNo");
                        String[] bodyNameTemp = {idxName,preValue,idxValue};
                        jsclBean = new JSCLBean(bodyNameTemp);
                        colNolist.add(colNo);
                        colNamelist.add(idxName);
                        ty4.list.add(jsclBean);
                    }
                    {
                        // With fewer than 20 entries, one of the getJSONObject calls above or this
                        // one throws JSONException, which sends control to the catch: a toast and
                        // a hidden table.
                        JSONObject tmp = jsonArray.getJSONObject(19);
                        String type = tmp.optString("idxType");
                        ty4.name = type;
                    }
                    types.add(ty1);
                    types.add(ty2);
                    types.add(ty3);
                    types.add(ty4);
                    // Title 0 heads the fixed first column and titles 1 and 2 head the two
                    // scrolling columns, so getColumnCount reports 2.
                    headList = new ArrayList<String>();
                    headList.add("名称");
                    headList.add("上月同期");
                    headList.add("期间累计");
                    tableFixHeaders.setVisibility(View.VISIBLE);
                    // A new adapter is built for each reply. widths gets one 100 dp entry per
                    // title and is indexed by column plus one, so column -1 uses entry 0.
                    baseTableAdapter = new FamilyAdapter(this);
                    for (int i = 0; i < headList.size(); i++) {
                        baseTableAdapter.widths.add(100);
                    }
                    tableFixHeaders.setAdapter(baseTableAdapter);
                    // addData runs after setAdapter and calls notifyDataSetChanged, so the table
                    // redraws with the new types.
                    baseTableAdapter.addData(types);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showToast(this, "查询失败");
                if (tableFixHeaders != null) {
                    tableFixHeaders.setVisibility(View.GONE);
                }
            }
        } else {
            if (tableFixHeaders != null) {
                tableFixHeaders.setVisibility(View.GONE);
            }
            String errorDesc = "查询失败";
            ToastUtil.showToast(this, errorDesc);
        }
    }

    /**
     * Renders types as a flat row list in which each group contributes one title row followed by
     * its items. Row -1 and column -1 are the fixed header row and fixed first column of
     * TableFixHeaders.
     */
    public class FamilyAdapter extends BaseTableAdapter {
        private final float density;

        public ArrayList<Integer> widths = new ArrayList<Integer>();

        public FamilyAdapter(Context context) {
            // Sizes are kept in dp and converted to pixels with this density in getWidth and
            // getHeight.
            density = context.getResources().getDisplayMetrics().density;
        }

        public void addData(List<Types> list) {
            // Writes the activity's types field, the same one handlerSearch filled, so every
            // lookup below reads the new list.
            types = null;
            types = list;
            notifyDataSetChanged();
        }

        @Override
        public int getRowCount() {
            // The count is one title row per group plus all items. With groups of 7, 5, 7 and 3
            // that gives 4 + 22 = 26 rows.
            int size = 0;
            size += types.size();
            for (int i = 0; i < types.size(); i++) {
                size += types.get(i).size();
            }
            return size;
        }

        @Override
        public int getColumnCount() {
            // Column -1 is drawn separately as the fixed column, so its title is left out of the
            // count.
            return headList.size() - 1;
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

            case 4:
                view = getFamilyView(row, column, convertView, parent);
                break;

            default:
                // Reached only if getItemViewType returns a value outside 0 to 4.
                throw new RuntimeException("wtf?");
            }
            return view;
        }

        private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
            } else {
                view = convertView;
            }
            ((TextView) view.findViewById(android.R.id.text1)).setText(headList.get(0));
            return view;
        }

        private View getHeader(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
            } else {
                view = convertView;
            }

            ((TextView) view.findViewById(android.R.id.text1)).setText(headList.get(column + 1));
            return view;
        }

        private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
            } else {
                view = convertView;
            }
            ((TextView) view.findViewById(android.R.id.text1)).setText(getCell(row).str[0]);
            return view;
        }

        private View getBody(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            // The view is always inflated anew instead of reusing convertView, so a click listener
            // set for one row is never carried onto a recycled cell of another row.
            view = getLayoutInflater().inflate(R.layout.item_table, parent, false);
            ((TextView) view.findViewById(android.R.id.text1)).setText(getCell(row).str[column + 1]);
            // Column 1 shows idxValue. With group sizes 7, 5 and 7, the first three groups fill
            // rows 0 to 21 and the fourth group's title is row 22, so row < 23 underlines and
            // links only cells from the first three groups.
            if (column == 1 && row < 23) {
                ((TextView) view.findViewById(android.R.id.text1)).getPaint().setFlags(((TextView) view.findViewById(android.R.id.text1)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                setclick(view, row, column);
            }else{
                ((TextView) view.findViewById(android.R.id.text1)).getPaint().setFlags(((TextView) view.findViewById(android.R.id.text1)).getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }
            
            return view;
        }

        private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.item_table_family, parent, false);
            } else {
                view = convertView;
            }

            ((TextView) view.findViewById(android.R.id.text1)).setText(column == -1 ? getFamily(row) : "");
            return view;
        }

        @Override
        public int getWidth(int column) {
            // Column -1 reads widths[0]; 100 dp at a density of 2.0 gives 200 px.
            return Math.round(widths.get(column + 1) * density);
        }

        @Override
        public int getHeight(int row) {
            // The header row and group title rows are 35 dp tall and item rows 45 dp, e.g. 70 px
            // and 90 px at density 2.0.
            int height = row == -1 ? 35 : isType(row) ? 35 : 45;
            return Math.round(height * density);
        }

        @Override
        public int getItemViewType(int row, int column) {

            // Order matters: the corner is tested before the header row, and title rows are tested
            // before the column split, so a title row gets type 4 in every column.
            if (row == -1 && column == -1) {
                return 0;
            }
            if (row == -1) {
                return 1;
            }
            if (isType(row)) {
                return 4;
            }
            return column == -1 ? 2 : 3;
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }

        private boolean isType(int row) {
            int size = 0;
            // Subtracts each group's block (title plus items) from row until the value reaches
            // zero or below; landing exactly on zero means row is a title row. With sizes 7 and 5,
            // row 8 becomes 0 after one step, so it is the second group's title, while row 9 goes
            // 1 then -5 and is an item.
            while (row > 0) {
                size++;
                row -= (types.get(size - 1).size() + 1);
            }
            return row == 0;
        }

        // 获取类型种类
        private String getFamily(int row) {
            // Walks the blocks while row is non-negative and stops at the last group, so the last
            // group subtracted is the one containing row. Row 8: after group one it is 0, after
            // group two it is -6, so the second group's name is returned.
            int size = 0;
            while (row >= 0 && size < types.size()) {
                size++;
                row -= (types.get(size - 1).list.size() + 1);
            }
            return types.get(size - 1).name;
        }

        private JSCLBean getCell(int row) {
            // Same block walk as isType, ending with a negative row inside the group at index
            // size; adding that group's size turns the remainder into an item index. Row 9 with
            // sizes 7 and 5: 9 - 8 = 1, 1 - 6 = -5, and -5 + 5 gives item 0 of group two.
            // getItemViewType sends title rows to getFamilyView, so they never reach getCell.
            int size = -1;

            while (row >= 0) {
                size++;
                row -= (types.get(size).size() + 1);
            }

            return types.get(size).get(row + types.get(size).size());
        }
    }

    /**
     * One group of report rows: name is the title drawn in the fixed column, and list holds its
     * items in reply order.
     */
    private class Types {
        public String name;
        public List<JSCLBean> list = new ArrayList<EasyProduceReportActivity.JSCLBean>();

        public int size() {
            return list.size();
        }

        public JSCLBean get(int i) {
            return list.get(i);
        }
    }

    /**
     * str holds idxName, preValue and idxValue in that order, read by index in getFirstBody and
     * getBody.
     */
    private class JSCLBean {
        private String str[] = null;

        private JSCLBean(String[] str) {
            this.str = str;
        }
    }

    /**
     * row is the adapter's flat row, which is also the index into colNolist and colNamelist,
     * because handlerSearch put an empty entry at each title row position.
     */
    public void setclick(final View convertView, final int row, int column) {
        convertView.findViewById(android.R.id.text1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                Intent item=new Intent(EasyProduceReportActivity.this,EasyProduceReportItemActivity.class);
                // The extras carry the row's colNo and idxName plus the current text of both date
                // views, read when the cell is tapped rather than when the view was built.
                String colNo = colNolist.get(row);
                item.putExtra("colNo", colNo);
                item.putExtra("colName",colNamelist.get(row));
                item.putExtra("startDate", getStartTime());
                item.putExtra("endDate", getEndTime());
                startActivity(item);
            }
        });
    }
}
