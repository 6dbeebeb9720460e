/*
 * Loads month-by-month figures for seven production indicators for a chosen year and shows them in
 * a table with a fixed header row and a fixed first column. initView puts the current year in the
 * date field, wires the year picker and search button, and runs search once. search posts a JSON
 * array of header and body through NetRequestUtil. The listener checks the response code and
 * passes the payload to handlerSearch, which builds column labels and rows into fields shared with
 * FamilyAdapter: headList, headListNoMonth, arrayList and types. Tapping a body cell in a month
 * column of rows 2 to 6 opens EasyReportMonthItemActivity for that indicator and month.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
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
import com.zenronia.byz.activity.EasyReportMonthItemActivity;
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

/**
 * 生产数据统计 功能页面
 */
public class ReportMonthTab1Fragment extends Fragment implements View.OnClickListener {

    final int MSG_SEARCH_SUCCESS = 1;
    final int MSG_SEARCH_FAIL = 2;

    Activity ctx;
    FamilyAdapter baseTableAdapter;
    TableFixHeaders tableFixHeaders;
    TextView searchButton;
    MonthReportBean bean;
    // 进度条
    ProgressDialog progressDialog;
    // 数据
    public List<JSCLBean> types = null;
    /**
     * Header labels with "(月)" appended, as shown in the table. Index 0 is the row-name header
     * "指标名称".
     */
    List<String> headList;
    /**
     * The same labels as headList without the suffix. setclick reads them to send the month as a
     * plain value.
     */
    List<String> headListNoMonth;
    int totalCount;

    DateDialog datedialog = new DateDialog();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reportmonthtab1_main, container, false);
        initView(view, inflater);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    void initView(View view, LayoutInflater inflater) {
        ctx = getActivity();
        bean = new MonthReportBean();

        tableFixHeaders = (TableFixHeaders) view.findViewById(R.id.table);
        searchButton = (TextView) view.findViewById(R.id.tv_search);

        startTime = (RelativeLayout) view
                .findViewById(R.id.et_start_date);


        startTimeTextView = (TextView) view
                .findViewById(R.id.tv_start_time);


        String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");

        // Only the part before the first hyphen, the year, is shown. makeSearchRequestBody parses
        // this text back with Integer.valueOf, so it must stay a plain year number.
        startTimeTextView.setText(curtime.split("-")[0]);

        startTime.setOnClickListener(this);

        searchButton.setOnClickListener(this);
        // The first search runs without a progress dialog, which is why stopProgress checks for
        // null.
        search();
    }

    private RelativeLayout startTime;

    private TextView startTimeTextView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // The dialog opens before the request. search's offline branch, the response
                // listener and the error listener each cancel it.
                showProgress();
                // 先验证才会查询数据
                initSearch();
                break;

            case R.id.ib_back:
                getActivity().finish();
                break;
            case R.id.et_start_date:

                // The dialog writes into startTimeTextView, and getStartTime reads that text on
                // the next search, so the picked year drives the request.
                datedialog.openTimeDialog(startTimeTextView, getActivity());
                break;

            default:
                break;
        }
    }

    // 验证是否连接网络
    boolean isOnLine() {
        // Warns; search() then sends no request.
        boolean isConnected = NetworkUtil.checkNetConn(getActivity());
        if (!isConnected) {
            ToastUtil.showToast(getActivity(),"网络未连接,请检查网络配置!");
        }
        return isConnected;
    }

    void initSearch() {
        // 查询
        search();
    }

    // 日期是否正确
    boolean checkDate() {
        // Always returns true, so search never stops at this check.
        return true;
    }

    String getStartTime() {
        return startTimeTextView.getText().toString().trim();
    }

    // 显示进度条
    private void showProgress() {
        // Each call creates a new dialog and keeps only the latest in progressDialog, which
        // stopProgress cancels.
        progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
                .getString(R.string.loading));
    }

    // 取消进度条
    private void stopProgress() {
        if (progressDialog != null)
            progressDialog.cancel();
    }

    // 查询监听
    private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response) {
            // The dialog closes before parsing, so it disappears for error codes as well as
            // successes.
            stopProgress();
            if (response != null) {
                JSONArray jsonArray = null;
                JSONObject json = null;
                System.out.println("String str=" + response.toString());
                try {

                    // Element 0 of the reply is parsed as the ResponceHeader and element 1 holds
                    // the payload.
                    jsonArray = new JSONArray(response.toString());

                    json = jsonArray.optJSONObject(0);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Gson gson = new Gson();
                // 服务器响应实体
                ResponceHeader header = gson.fromJson(
                        json.toString(), ResponceHeader.class);
                // "0000" means success: element 1 goes to handlerSearch. Any other code shows the
                // server's rspDesc instead.
                if (header.getRspCode().equals("0000")) {
                    //返回成功
                    JSONObject jsonObject = jsonArray.optJSONObject(1);
                    handlerSearch(jsonObject);
                } else {
                    ToastUtil.showToast(ctx, header.getRspDesc());
                }
            }
        }
    };
    private Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            stopProgress();
            HandleResponse.handleErroResponse(error, ctx);
        }
    };

    /**
     * The column keys of the first data object in sorted order. The first and last entries are
     * then renamed. getBody reads its size to limit which columns are clickable.
     */
    ArrayList<String> arrayList = new ArrayList<String>();

    void search() {
        if (!isOnLine()) {
            stopProgress();
            return;
        }
        if (checkDate()) {
            // Sends the JSON from makeSearchRequestData. Volley delivers the reply to
            // searchRspListener or errorListener.
            NetRequestUtil.makeJSONArrayHttpRequest("http://reports.example:9999/control//easySystem/selectMonthReportList",
                    makeSearchRequestData(), searchRspListener,
                    errorListener, getActivity());
        }
    }


    /**
     * Expects "data" to hold a JSON array whose first object maps each column key to an object of
     * indicator codes and values. Only that first object is read. Empty data, an unparseable
     * "data" or a null payload hides the table.
     */
    void handlerSearch(JSONObject typeBean) {
        if (typeBean != null) {
            // 具体类型
            try {
                JSONArray jsonArray = new JSONArray(
                        typeBean.optString(
                                "data"));
                types = new ArrayList<ReportMonthTab1Fragment.JSCLBean>();

                if (jsonArray != null) {
                    if (jsonArray.length() > 0) {
                        Types ty = this.new Types();

                        headList = new ArrayList<String>();
                        headListNoMonth = new ArrayList<String>();
                        headListNoMonth.clear();
                        headList.clear();
                        headList.add("指标名称");
                        headListNoMonth.add("指标名称");
                        // arrayList is a field kept across searches, so keys from the previous
                        // result are cleared first.
                        arrayList.clear();

                        JSONArray typeTable = new JSONArray();
                        JSONObject jtmp = jsonArray.optJSONObject(0);
                        // JSONObject does not fix its key order, so the keys are collected here
                        // and sorted with MyComparator before they are used as columns.
                        Iterator<String> it = jtmp.keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            arrayList.add(key);
                        }


                        MyComparator mc = new MyComparator();
                        Collections.sort(arrayList, mc);

                        // typeTable takes each key's value object in sorted order, so typeTable
                        // column j lines up with arrayList entry j.
                        for (int i = 0; i < arrayList.size(); i++) {
                            JSONObject value = jtmp.optJSONObject(arrayList.get(i));
                            typeTable.put(value);
                        }
                        // Only the labels change, not the data. For example, sorted keys [k0, k1,
                        // k2, k3, k4] become [标准, k1, k2, k3, 平均值], while typeTable still holds
                        // k0's and k4's values in those columns.
                        arrayList.set(0, "标准");
                        arrayList.set(arrayList.size() - 1, "平均值");
                        for (int i = 0; i < arrayList.size(); i++) {
                            headListNoMonth.add(arrayList.get(i));
                            // With five keys, headList becomes 指标名称 plus five "(月)" labels: six
                            // entries in all.
                            headList.add(arrayList.get(i) + "(月)");

                        }

                        // indicatorNames and indicatorCodes pair by index: row i shows
                        // indicatorNames[i], and its values come from indicatorCodes[i].
                        String[] indicatorNames = {"经产母猪", "PSY", "配种分娩率", "胎产合格仔", "哺乳存活率",
                                "保育存活率", "育肥存活率"};

                        String[] indicatorCodes = {"INDI1", "INDI2", "INDI3", "INDI4", "INDI5",
                                "INDI6", "INDI7"};

                        for (int i = 0; i < indicatorNames.length; i++) {
                            // One slot per column plus the name in slot 0. optString yields an
                            // empty string when a column lacks the code, so a missing value shows
                            // as a blank cell.
                            String[] rowCells = new String[typeTable.length() + 1];
                            rowCells[0] = indicatorNames[i];

                            for (int j = 0; j < typeTable.length(); j++) {
                                rowCells[j + 1] = typeTable.optJSONObject(j).optString(indicatorCodes[i]);
                            }
                            JSCLBean jScLBean = new JSCLBean(rowCells);
                            types.add(jScLBean);
                        }
                        tableFixHeaders.setVisibility(View.VISIBLE);
                        baseTableAdapter = new FamilyAdapter(ctx);
                        // Each headList entry gets a width of 100 dp. getWidth reads index
                        // column+1, so the fixed name column (column -1) uses index 0.
                        for (int i = 0; i < headList.size(); i++) {
                            int l = 100;
                            baseTableAdapter.widths.add(l);
                        }
                        tableFixHeaders.setAdapter(baseTableAdapter);
                        // addData runs after setAdapter. It replaces types and notifies the table
                        // to redraw with the new rows.
                        baseTableAdapter.addData(types);
                    } else {
                        // 无数据
                        if (tableFixHeaders != null) {
                            // An empty data array hides the table, so the previous year's figures
                            // do not stay on screen.
                            tableFixHeaders.setVisibility(View.GONE);
                        }

                        String result = typeBean.optString("result");
                    }
                } else {
                    // 无数据
                    if (tableFixHeaders != null) {
                        tableFixHeaders.setVisibility(View.GONE);
                    }
                    String result = typeBean.optString("result");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Reached when "data" is not a JSON array. The user sees 暂无数据 and the table is
                // hidden.
                ToastUtil.showToast(ctx, "暂无数据");
                if (tableFixHeaders != null) {
                    tableFixHeaders.setVisibility(View.GONE);
                }
            }

        } else {
            // 无数据
            if (tableFixHeaders != null) {
                tableFixHeaders.setVisibility(View.GONE);
            }
        }

    }


    /**
     * TableFixHeaders passes row -1 for the fixed header row and column -1 for the fixed name
     * column. Body columns 0 to n-1 therefore read headList and cells at index column+1.
     */
    public class FamilyAdapter extends BaseTableAdapter {
        private final float density;
        public ArrayList<Integer> widths = new ArrayList<Integer>();

        public FamilyAdapter(Context context) {
            density = context.getResources().getDisplayMetrics().density;
        }

        /**
         * Writes the fragment's types field, which getRowCount and getCell read.
         */
        public void addData(List<JSCLBean> list) {
            types = null;
            types = list;
            notifyDataSetChanged();

        }

        @Override
        public int getRowCount() {
            // Returns seven rows after a successful search and zero while types is null.
            return types != null ? types.size() : 0;
        }

        @Override
        public int getColumnCount() {
            // Equals the number of data columns, the keys of the first data object. It reads
            // headList, which is why the adapter is created only after handlerSearch fills it.
            return headList.size() - 1;
        }

        @Override
        public View getView(int row, int column, View convertView,
                            ViewGroup parent) {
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

        private View getFirstHeader(int row, int column, View convertView,
                                    ViewGroup parent) {
            if (convertView == null) {
                //noinspection ConstantConditions
                convertView = ctx.getLayoutInflater().inflate(
                        R.layout.item_table_header_first, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1))
                    .setText(headList.get(0));
            return convertView;
        }

        private View getHeader(int row, int column, View convertView,
                               ViewGroup parent) {
            if (convertView == null) {
                //noinspection ConstantConditions
                convertView = ctx.getLayoutInflater().inflate(
                        R.layout.item_table_header, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1))
                    .setText(headList.get(column + 1));
            return convertView;
        }

        private View getFirstBody(int row, int column, View convertView,
                                  ViewGroup parent) {
            if (convertView == null) {
                //noinspection ConstantConditions
                convertView = ctx.getLayoutInflater().inflate(
                        R.layout.item_table_first, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1))
                    .setText(getCell(row).cells[0]);
            return convertView;
        }

        /**
         * For example, body cell (row 3, column 0) shows types.get(3).cells[1], the value in the
         * first data column of the fourth indicator.
         */
        private View getBody(int row, int column, View convertView,
                             ViewGroup parent) {
            if (convertView == null) {
                //noinspection ConstantConditions
                convertView = ctx.getLayoutInflater().inflate(
                        R.layout.item_table, parent, false);
            }
            // Only columns between the first (标准) and the last (平均值), and only rows after the
            // first two, are styled and clickable. For example, five keys give columns 1 to 3 for
            // rows 2 to 6. Views are recycled, so the else branch must clear underline, italic and
            // click listener left from an earlier cell.
            if (column > 0 && column < arrayList.size() - 1 && row > 1) {
                ((TextView) convertView.findViewById(android.R.id.text1))
                        .getPaint().setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线
                Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);//斜体
                ((TextView) convertView.findViewById(android.R.id.text1))
                        .getPaint().setTypeface(tf);
                setclick(convertView, row, column);
            } else {
                ((TextView) convertView.findViewById(android.R.id.text1))
                        .getPaint().setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);//无下划线
                Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);//正常
                ((TextView) convertView.findViewById(android.R.id.text1))
                        .getPaint().setTypeface(tf);
                convertView.setOnClickListener(null);
                convertView.setClickable(false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1))
                    .setText(getCell(row).cells[column + 1]);


            return convertView;
        }

        @Override
        public int getWidth(int column) {


            // Widths are stored in dp and scaled by screen density. For example, 100 dp at density
            // 2 gives 200 px.
            return Math.round(widths.get(column + 1) * density);
        }

        @Override
        public int getHeight(int row) {
            // The header row is 35 dp and body rows are 45 dp. At density 2 that is 70 px and 90
            // px.
            int l = row == -1 ? 35 : 45;
            return Math.round(l * density);
        }

        @Override
        public int getItemViewType(int row, int column) {
            final int itemViewType;
            // Type 0 is the top-left corner, type 1 the header row, type 2 the fixed name column
            // and type 3 the body. getView switches on these values.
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
            return 5;
        }

        private JSCLBean getCell(int row) {
            return types.get(row);
        }
    }

    /**
     * One table row: cells[0] is the indicator name and cells[1] onward are its values, one per
     * column.
     */
    private class JSCLBean {
        private String[] cells = null;


        private JSCLBean(String[] cells) {
            this.cells = cells;

        }

    }


    private class Types {
        public JSCLBean list;
    }

    /**
     * Gson serializes the request as a two-element JSON array: the header first, then the search
     * body.
     */
    String makeSearchRequestData() {
        Collection<Object> requestArray = new ArrayList<Object>();
        requestArray.add(makeRequestHead());
        requestArray.add(makeSearchRequestBody());
        Gson gson = new Gson();
        return gson.toJson(requestArray);
    }

    /**
     * Only imei is filled, from MyApplication. The other header fields are sent as empty strings.
     */
    RequestHeader makeRequestHead() {
        RequestHeader header = new RequestHeader();
        header.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
        header.reqCode = "";
        header.reqTime = "";
        header.tokenId = "";
        header.transactionId = "";
        return header;
    }

    MonthReportBean makeSearchRequestBody() {
        bean.farm = ((MyApplication) ctx.getApplication()).getPk_pigfarm();


        // 生成
        String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");

        // For the current year, the range runs from January to the current month. For any other
        // year Y it runs from "Y-01" to "Y-12". In both cases startDatePre is December of the year
        // before, such as "(Y-1)-12".
        if (getStartTime().equals(curtime.split("-")[0])) {
            bean.startDate = curtime.split("-")[0] + "-01";
            bean.endDate = curtime.split("-")[0] + "-" + curtime.split("-")[1];
        } else {
            bean.startDate = getStartTime() + "-01";
            bean.endDate = getStartTime() + "-12";
        }
        bean.startDatePre = String.valueOf(Integer.valueOf(getStartTime()) - 1) + "-12";
        return bean;
    }

    /**
     * rownums and headnamess pair by row index. Only rows 2 to 6 are clickable, so the extras sent
     * are PZFML to YFCHL with their matching names.
     */
    private String rownums[] = {"JCMZ",
            "PSY",
            "PZFML",
            "TCHGZ",
            "BRCHL",
            "BYCHL",
            "YFCHL"};
    private String headnamess[] = {"经产母猪", "PSY", "配种分娩率", "胎产合格仔", "哺乳存活率", "保育存活率", "育肥存活率"};

    /**
     * row and column are copied into final locals so that the anonymous listener can use them
     * after getBody returns.
     */
    public void setclick(View convertView, int row, int column) {
        final int rownum = row;

        final int columnnum = column;
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EasyReportMonthItemActivity.class);
                // Clickable columns run from 1 to arrayList.size()-2, so
                // headListNoMonth.get(column+1) is always an original sorted key, never 标准 or 平均值.
                // For example, column 2 sends arrayList's third key, and startDate becomes the
                // year, a hyphen and that key.
                intent.putExtra("month", headListNoMonth.get(columnnum + 1));
                intent.putExtra("startDate", getStartTime() + "-" + headListNoMonth.get(columnnum + 1));

                intent.putExtra("rownum", rownums[rownum]);
                intent.putExtra("rownumstr", headnamess[rownum]);
                startActivity(intent);
            }
        });
    }
}
