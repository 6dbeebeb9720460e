/*
 * Requests a sale report for the farm key held by the application and the start and end times from
 * the hosting activity, and shows the result in a table with a fixed header row and a fixed first
 * column. search posts a JSON array made of a request header and a request body. onResponse checks
 * the response status code and turns each record of the data array into a string row, in the
 * column order of code, then puts a summary row of head count and money totals in front. The rows
 * and header labels go to a new FamilyAdapter, which maps the table's row -1 and column -1 to the
 * header row and the first field.
 */
package com.zenronia.byz.activity_fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity2.BaseFragment;
import com.zenronia.byz.activity2.SaleRepotyActivity;
import com.zenronia.byz.model.BeanSaleReport;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleReportFragment1 extends BaseFragment {


    /**
     * Body rows of the last successful response, each a String array indexed like code. The
     * adapter is handed this same list object, not a copy.
     */
    public List<String[]> types = null;
    @Bind(R.id.table)
    TableFixHeaders tableFixHeaders;

    /**
     * Header labels in the same column order as code; replaced on each successful response.
     */
    List<String> headList;
    private ProgressDialog progressDialog;
    private BeanSaleReport bean;
    List<String> countList;
    FamilyAdapter baseTableAdapter;
    /**
     * JSON keys read for each record, in display column order. headStrings and tableItemWidth must
     * keep this order and length. Index 4 is summed as a count and index 6 as money for the
     * summary row.
     */
    private String[] code = {"DBILLDATE", "ZZLX", "PERPRICE", "TOWGT", "TOCNT", "PERTOWGT", "TOTALMONEY"};
    /**
     * Column widths in dp, index-aligned with code. FamilyAdapter.getWidth multiplies them by
     * screen density, so 85 at density 2.0 gives 170 px for the fixed first column.
     */
    int tableItemWidth[] = new int[]{85, 80, 75, 60, 60, 60, 80};

    @Override
    public int getContentId() {
        return R.layout.fragment_salerepot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bean must exist before search runs, because makeRequestBody fills its fields rather than
        // creating one. The same object is reused for every request.
        bean = new BeanSaleReport();
        initview();
        search();
    }

    private void initview() {
        DateFormat.getTimeStamp("yyyy-MM-dd");


    }

    /**
     * Sends the report request only when a connection exists; otherwise isOnLine has already shown
     * a toast and nothing is sent. Results arrive later on the listeners below.
     */
    public void search() {

        if (isOnLine()) {
            String requetUrl = "http://report-server.example:9999/control//Salereport/selectReportBYandBR";
            NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(),
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {


                            // The fragment may be detached by the time the response arrives, so
                            // getActivity is checked before any UI work.
                            if (response != null && getActivity() != null) {

                                JSONArray jsonArray = null;
                                JSONObject headJsonObject = null;

                                System.out.println("String str=" + response.toString());
                                try {
                                    // Element 0 of the response array is the status header, and
                                    // element 1 is an object that holds the data array.
                                    jsonArray = new JSONArray(response
                                            .toString());
                                    headJsonObject = jsonArray
                                            .optJSONObject(0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                ResponceHeader responceHeader = new Gson().fromJson(
                                        headJsonObject.toString(), ResponceHeader.class);
                                // Only code 0000 counts as success. Any other code shows the
                                // server's description in a toast and leaves the table as it was.
                                if (responceHeader.getRspCode().equals("0000")) {
                                    JSONObject object = jsonArray
                                            .optJSONObject(1);
                                    // A missing element 1 or a missing data key leaves jsonArray
                                    // null, which hides the table instead of showing an empty one.
                                    jsonArray = object == null ? null : object
                                            .optJSONArray("data");
                                    // A fresh list each time, so rows from an earlier response are
                                    // never appended to.
                                    types = new ArrayList<>();
                                    if (jsonArray != null) {
                                        headList = new ArrayList<>();

                                        // Seven labels matching code one for one; the first
                                        // becomes the fixed corner cell.
                                        String[] headStrings=new String[]{"销售时间", "类别", "均价(元/头)", "总重(kg)", "头数", "均重(kg)", "总金额(元)"};

                                        headList = Arrays.asList(headStrings);
                                        try {
                                            if (jsonArray.length() > 0) {
                                                int tocont = 0;
                                                double totalmoney = 0;
                                                // Each record becomes one row of seven strings.
                                                // optString yields an empty string for a missing
                                                // key, so a record lacking a field still gives a
                                                // full-width row.
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                    String[] bodyNameTemp = new String[code.length];
                                                    bodyNameTemp[0] = jsonObject.optString(code[0]);
                                                    bodyNameTemp[1] = jsonObject.optString(code[1]);
                                                    bodyNameTemp[2] = jsonObject.optString(code[2]);
                                                    bodyNameTemp[3] = jsonObject.optString(code[3]);
                                                    bodyNameTemp[4] = jsonObject.optString(code[4]);
                                                    bodyNameTemp[5] = jsonObject.optString(code[5]);
                                                    bodyNameTemp[6] = jsonObject.optString(code[6]);
                                                    // Missing or non-numeric values count as 0. For
                                                    // records with TOCNT 3 and 5 and TOTALMONEY 100.5
                                                    // and 200, the totals are 8 and 300.5.
                                                    tocont = tocont + jsonObject.optInt(code[4], 0);
                                                    totalmoney = totalmoney + jsonObject.optDouble(code[6], 0);
                                                    types.add(bodyNameTemp);
                                                }
                                                String[] bodyNameTemp1 = new String[code.length];
                                                bodyNameTemp1[0] = "合计";
                                                bodyNameTemp1[1] = "--";
                                                bodyNameTemp1[2] = "--";
                                                bodyNameTemp1[3] = "--";
                                                bodyNameTemp1[4] = tocont + "";
                                                bodyNameTemp1[5] = "--";
                                                // The pattern keeps one decimal place, so 1234.56
                                                // becomes 1234.6.
                                                DecimalFormat df = new DecimalFormat("#.0");
                                                String totalmoneystr = df.format(totalmoney);
                                                bodyNameTemp1[6] = totalmoneystr;
                                                // totals row goes at the top of the table
                                                types.add(0, bodyNameTemp1);

                                            } else {
                                                // An empty data array still gets one placeholder row
                                                // of dashes, so the table shows its headers above a
                                                // body.
                                                String[] bodyNameTemp = new String[code.length];
                                                bodyNameTemp[0] = "--";
                                                bodyNameTemp[1] = "--";
                                                bodyNameTemp[2] = "--";
                                                bodyNameTemp[3] = "--";
                                                bodyNameTemp[4] = "--";
                                                bodyNameTemp[5] = "--";
                                                bodyNameTemp[6] = "--";
                                                types.add(bodyNameTemp);
                                            }

                                            TableBaseDataBean bean = new TableBaseDataBean();
                                            bean.headList = headList;
                                            bean.bodyList = types;
                                            // A new adapter is built for every successful
                                            // response. addData runs after setAdapter, so its
                                            // notifyDataSetChanged reaches the table that is now
                                            // observing the adapter.
                                            tableFixHeaders.setVisibility(View.VISIBLE);
                                            baseTableAdapter = new FamilyAdapter(getActivity(), tableItemWidth);
                                            tableFixHeaders.setAdapter(baseTableAdapter);
                                            baseTableAdapter.addData(bean);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        if (tableFixHeaders != null) {
                                            tableFixHeaders.setVisibility(View.GONE);
                                        }
                                    }

                                } else {
                                    Toast.makeText(getActivity(),
                                            responceHeader.getRspDesc(),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {


                            // Errors that arrive after the fragment is detached are dropped.
                            // Otherwise HandleResponse processes the error and a toast shows its
                            // text.
                            if (getActivity() == null) {
                                return;
                            }
                            HandleResponse.handleErroResponse(error, getActivity());

                            Toast.makeText(getActivity(),
                                    error.toString(), Toast.LENGTH_SHORT).show();

                        }
                    }, getActivity());
        }

    }

    /**
     * Serializes a two-element JSON array, header first and body second. The same JSON is logged
     * before it is returned as the request payload.
     */
    String makeRequestData() {
        Collection list = new ArrayList();
        list.add(makeRequestHead());
        list.add(makeRequestBody());
        TLog.i(new Gson().toJson(list));
        return new Gson().toJson(list);
    }

    RequestHeader makeRequestHead() {

        RequestHeader header = new RequestHeader();
        // Only imei carries a value; the other header fields are sent as empty strings.
        header.imei = ((MyApplication) getActivity().getApplicationContext()).getImei();
        header.reqCode = "";
        header.reqTime = "";
        header.tokenId = "";
        header.transactionId = "";

        return header;
    }


    /**
     * Requires the hosting activity to be a SaleRepotyActivity, because the date range is read by
     * casting getActivity. Any other host throws ClassCastException here.
     */
    BeanSaleReport makeRequestBody() {

        bean.pk_pigfarm = ((MyApplication) getActivity().getApplication()).getPk_pigfarm();
        bean.start_time = ((SaleRepotyActivity) getActivity()).getStartTime();
        bean.end_time = ((SaleRepotyActivity) getActivity()).getEndTime();
        return bean;
    }

    private class JSCLBean {
        private String[] str = null;

        private JSCLBean(String[] str) {
            this.str = str;
        }
    }

    private class Types {
        public JSCLBean list;
    }

    /**
     * Returns false and shows a toast when NetworkUtil reports no connection, which makes search
     * skip the request.
     */
    @Override
    public boolean isOnLine() {
        if (!NetworkUtil.checkNetConn(getActivity())) {
            ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
            return false;
        } else {
            return true;
        }
    }

    public void setclick(View convertView, final int row,
                         final int column, final String c) {
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Supplies cells to TableFixHeaders, which addresses the header row as row -1 and the fixed
     * first column as column -1. Every lookup therefore shifts the column by one to index the row
     * arrays and widths.
     */
    public class FamilyAdapter extends BaseTableAdapter {
        List<String[]> list = new ArrayList<String[]>();
        List<String> headList = new ArrayList<String>();
        Context ctx;
        private final float density;
        private int[] widths;

        public FamilyAdapter(Context context, int[] tableItemWidth2) {
            ctx = context;
            this.widths = tableItemWidth2;
            density = context.getResources().getDisplayMetrics().density;

        }

        /**
         * Replaces both lists by reference, without copying, and tells the table to redraw. Until
         * this runs, headList is empty.
         */
        public void addData(TableBaseDataBean bean) {
            list = null;
            list = bean.bodyList;
            headList = bean.headList;
            notifyDataSetChanged();
        }


        @Override
        public int getRowCount() {
            // Counts every body row, including the summary or placeholder row; null data gives
            // zero rows.
            return list != null ? list.size() : 0;
        }

        @Override
        public int getColumnCount() {
            // One fewer than the label count, because the first label belongs to the fixed column
            // -1. Seven labels give six scrolling columns, numbered 0 to 5.
            return headList.size() - 1;
        }

        @Override
        public View getView(int row, int column, View convertView,
                            ViewGroup parent) {
            final View view;
            // The cell kind comes from getItemViewType, so these four cases must match the numbers
            // it returns.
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

        /**
         * Reuses convertView when the table passes one back. ctx must be an Activity for the
         * inflater cast.
         */
        private View getFirstHeader(int row, int column, View convertView,
                                    ViewGroup parent) {
            if (convertView == null) {
                convertView = ((Activity) ctx).getLayoutInflater().inflate(
                        R.layout.item_table_header_first, parent, false);
            }

            final TextView textView = (TextView) convertView
                    .findViewById(android.R.id.text1);
            textView.setText(headList.get(0));
            return convertView;
        }

        private View getHeader(int row, int column, View convertView,
                               ViewGroup parent) {
            if (convertView == null) {
                convertView = ((Activity) ctx).getLayoutInflater().inflate(
                        R.layout.item_table_header, parent, false);
            }

            final TextView textView = (TextView) convertView
                    .findViewById(android.R.id.text1);
            // Scrolling column c shows label c+1, so column 0 shows the second label.
            textView.setText(headList.get(column + 1));
            return convertView;
        }

        private View getFirstBody(int row, int column, View convertView,
                                  ViewGroup parent) {
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.item_table_first, parent, false);
            }
            // Even rows use the first background and odd rows the second, so the summary row at
            // index 0 takes the first.
            convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
            final TextView textView = (TextView) convertView
                    .findViewById(android.R.id.text1);
            ((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            ((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setTypeface(font);
            // Column -1 maps to index 0, the first field of code.
            String str = (getCell(row)[column + 1]);
            textView.setText(str);
            convertView.setClickable(false);
            return convertView;
        }

        private View getBody(int row, int column, View convertView,
                             ViewGroup parent) {
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.item_table, parent, false);
            }

            final TextView textView = (TextView) convertView
                    .findViewById(android.R.id.text1);
            List<String> cell = new ArrayList<String>();

            convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
            ((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            ((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setTypeface(font);
            // Column 0 maps to index 1 of the row array, so the six scrolling columns show fields
            // 1 to 6.
            String str = (getCell(row)[column + 1]);
            textView.setText(str);
            convertView.setClickable(false);
            return convertView;
        }

        private String[] getCell(int row) {
            return list.get(row);
        }

        @Override
        public int getWidth(int column) {

            // Returns the width in pixels from the dp value at column+1. Column -1 reads
            // widths[0], and a column past the end of the array gets width 0.
            return (column + 1) < widths.length ? Math.round(widths[column + 1] * density) : 0;
        }

        @Override
        public int getHeight(int row) {
            // The header row is 30 dp tall and body rows are 38 dp, both scaled by density; at
            // density 1.5 a body row is 57 px.
            return Math.round((row == -1 ? 30 : 38) * density);
        }

        @Override
        public int getItemViewType(int row, int column) {
            final int itemViewType;
            // The corner cell is type 0, other header cells are 1, fixed-column body cells are 2,
            // and all remaining body cells are 3.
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
            // Must equal the number of distinct values getItemViewType returns, so the table keeps
            // one recycle pool per type.
            return 4;
        }
    }

}
