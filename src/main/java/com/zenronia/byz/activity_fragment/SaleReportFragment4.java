/*
 * Fetches a sale report for the current farm and date range and shows it in a table with fixed
 * headers. onActivityCreated creates the request bean and calls search, which checks connectivity
 * and posts a two-element JSON array (makeRequestHead, then makeRequestBody). The reply becomes
 * string rows read by the keys in code, with a totals row put first. FamilyAdapter maps table
 * coordinates onto those rows and onto column widths. Clicks set up through setclick open a detail
 * activity or a SaleReportDialog that reuses the dates stored in bean.
 */
package com.zenronia.byz.activity_fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.zenronia.byz.activity.PigarchivesBoarShowActivity;
import com.zenronia.byz.activity2.BaseFragment;
import com.zenronia.byz.activity2.SaleRepotyActivity;
import com.zenronia.byz.dialog.SaleReportDialog;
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

public class SaleReportFragment4 extends BaseFragment {

    /**
     * Filled in by the ViewBinder. It is null before binding and again after unbind, which is why
     * the no-data branch checks it.
     */
    @Bind(R.id.table)
    TableFixHeaders tableFixHeaders;
    /**
     * A new adapter is created and attached on every successful response that carries a data
     * array.
     */
    FamilyAdapter baseTableAdapter;

    /**
     * Column titles: index 0 labels the fixed corner cell, and indexes 1 to 8 label the scrollable
     * header cells.
     */
    List<String> headList;
    List<String> countList;

    /**
     * Request body. makeRequestBody overwrites its farm key and dates on each search, and setclick
     * later reads the same start_time and end_time for the dialogs.
     */
    private BeanSaleReport bean;

    /**
     * Rows shown in the table, one String[9] per record. search rebuilds it, and once data arrives
     * row 0 is the totals row or the single placeholder row.
     */
    public List<String[]> types = null;

    private ProgressDialog progressDialog;

    /**
     * JSON keys read from each record. Their order fixes the array index of every cell, and index
     * 6 (TOCNT) and index 8 (TOTALMONEY) are the two values summed into the totals row.
     */
    private String[] code = {"CFARM", "CURPT", "CNAME", "DBILLDATE", "PRICE", "TOWGT", "TOCNT", "PERTOWGT", "TOTALMONEY"};

    /**
     * Widths in dp, one per index of code. getWidth reads them shifted by one, because the fixed
     * first column is column -1.
     */
    int[] tableItemWidth = new int[]{60, 70, 140, 85, 75, 60, 60, 60, 80};


    @Override
    public int getContentId() {
        return R.layout.fragment_salerepot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bean must exist before search, since makeRequestBody writes into it rather than
        // creating it.
        bean = new BeanSaleReport();
        initview();
        search();
    }


    private void initview() {
        DateFormat.getTimeStamp("yyyy-MM-dd");


    }

    @Override
    public boolean isOnLine() {
        boolean isOnLine = true;
        // When there is no connection, the method shows the toast and returns false, and search
        // then sends no request.
        if (!NetworkUtil.checkNetConn(getActivity())) {
            isOnLine = false;
            // 提示网络未连接
            ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
        }
        return isOnLine;
    }

    public void search() {
        if (isOnLine()) {
            String requetUrl = "http://report-server.example:9999/control//Salereport/selectReportTTMZ";
            // The request is a JSON array built by makeRequestData. Success and error are both
            // delivered to the listeners below, possibly after the fragment has left its activity.
            NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(), new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // getActivity() is null once the fragment is detached, and everything below
                    // needs it for the adapter, the toast and the layout inflater.
                    if (response != null && getActivity() != null) {
                        JSONArray jsonArray = null;
                        JSONObject jsonObject = null;
                        System.out.println("String str=" + response.toString());
                        try {
                            jsonArray = new JSONArray(response.toString());
                            // Element 0 of the reply is the response header that carries the
                            // result code.
                            jsonObject = jsonArray.optJSONObject(0);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ResponceHeader headReseponceHeader = new Gson().fromJson(jsonObject.toString(), ResponceHeader.class);

                        // Only the code "0000" counts as success. Any other code shows the
                        // server's description as a toast and leaves the table as it was.
                        if (headReseponceHeader.getRspCode().equals("0000")) {
                            jsonObject = jsonArray.optJSONObject(1);
                            // Element 1 holds the records under "data". If either is missing,
                            // jsonArray becomes null and the table is hidden.
                            jsonArray = jsonObject == null ? null : jsonObject.optJSONArray("data");
                            types = new ArrayList<>();
                            if (jsonArray != null) {

                                headList = new ArrayList<>();

                                // A fixed-size list of nine titles, one for each key in code, so
                                // getColumnCount gives 8 scrollable columns.
                                headList = Arrays.asList("耳号", "胎龄(查看)", "淘汰原因(查看)", "销售时间", "单价(元/kg)", "总重(kg)", "头数", "均重(kg)", "总金额(元)");
                                try {
                                    if (jsonArray.length() > 0) {
                                        int tocont = 0;
                                        double totalmoney = 0;
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            jsonObject = jsonArray.getJSONObject(i);
                                            // The row array has one slot per key in code.
                                            // optString yields an empty string for a missing key,
                                            // so a sparse record still fills all nine cells.
                                            String[] bodyNameTemp1 = new String[code.length];

                                            bodyNameTemp1[0] = jsonObject.optString(code[0]);
                                            bodyNameTemp1[1] = jsonObject.optString(code[1]);
                                            bodyNameTemp1[2] = jsonObject.optString(code[2]);
                                            bodyNameTemp1[3] = jsonObject.optString(code[3]);
                                            bodyNameTemp1[4] = jsonObject.optString(code[4]);
                                            bodyNameTemp1[5] = jsonObject.optString(code[5]);
                                            bodyNameTemp1[6] = jsonObject.optString(code[6]);
                                            bodyNameTemp1[7] = jsonObject.optString(code[7]);
                                            bodyNameTemp1[8] = jsonObject.optString(code[8]);

                                            // A missing or non-numeric count or amount adds 0.
                                            // Example: two records with TOCNT 3 and 5 and
                                            // TOTALMONEY 120.5 and 30 give tocont 8 and totalmoney
                                            // 150.5.
                                            tocont = tocont + jsonObject.optInt(code[6], 0);
                                            totalmoney = totalmoney + jsonObject.optDouble(code[8], 0);

                                            types.add(bodyNameTemp1);
                                        }
                                        // 合计行放在首行
                                        String[] bodyNameTemp = new String[code.length];
                                        bodyNameTemp[0] = "合计";
                                        bodyNameTemp[1] = "--";
                                        bodyNameTemp[2] = "--";
                                        bodyNameTemp[3] = "--";
                                        bodyNameTemp[4] = "--";
                                        bodyNameTemp[5] = "--";
                                        bodyNameTemp[6] = tocont + "";
                                        bodyNameTemp[7] = "--";
                                        // The pattern "#.0" keeps one decimal place, so 150.5
                                        // prints as "150.5". A total below one prints with no
                                        // leading digit, so 0.4 becomes ".4".
                                        DecimalFormat df = new DecimalFormat("#.0");
                                        String total =  df.format(totalmoney);
                                        bodyNameTemp[8] = total;
                                        // The totals row is inserted at index 0 after the loop, so
                                        // record i ends up at table row i+1.
                                        types.add(0, bodyNameTemp);
                                    } else {
                                        // An empty data array still yields one row of dashes, so
                                        // the table shows a row instead of nothing.
                                        String[] bodyNameTemp1 = new String[code.length];

                                        bodyNameTemp1[0] = "--";
                                        bodyNameTemp1[1] = "--";
                                        bodyNameTemp1[2] = "--";
                                        bodyNameTemp1[3] = "--";
                                        bodyNameTemp1[4] = "--";
                                        bodyNameTemp1[5] = "--";
                                        bodyNameTemp1[6] = "--";
                                        bodyNameTemp1[7] = "--";
                                        bodyNameTemp1[8] = "--";

                                        types.add(bodyNameTemp1);
                                    }

                                    TableBaseDataBean bean = new TableBaseDataBean();
                                    bean.headList = headList;
                                    bean.bodyList = types;
                                    // The table is made visible again because an earlier response
                                    // without data may have hidden it.
                                    tableFixHeaders.setVisibility(View.VISIBLE);
                                    baseTableAdapter = new FamilyAdapter(getActivity(), tableItemWidth);
                                    tableFixHeaders.setAdapter(baseTableAdapter);
                                    // addData runs after setAdapter, and its notifyDataSetChanged
                                    // makes the table read the new rows.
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
                            // This uses the header parsed from element 0. No rows are built on
                            // this path.
                            Toast.makeText(getActivity(), headReseponceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                        }

                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The error may arrive after the fragment has detached, and both handlers
                    // below need an activity.
                    if (getActivity() == null) {
                        return;
                    }
                    HandleResponse.handleErroResponse(error, getActivity());
                    Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
                }
            }, getActivity());

        }

    }

    String makeRequestData() {
        // The order matters: the header object is element 0 and the request body is element 1.
        Collection<Object> dataBody = new ArrayList<Object>();
        dataBody.add(makeRequestHead());
        dataBody.add(makeRequestBody());
        TLog.i(new Gson().toJson(dataBody));
        return new Gson().toJson(dataBody);
    }

    RequestHeader makeRequestHead() {
        //请求头
        RequestHeader requestHead = new RequestHeader();
        // This requires the application object to be MyApplication. The other header fields are
        // sent as empty strings.
        requestHead.imei = ((MyApplication) getActivity().getApplicationContext()).getImei();
        requestHead.reqCode = "";
        requestHead.reqTime = "";
        requestHead.tokenId = "";
        requestHead.transactionId = "";
        return requestHead;
    }

    BeanSaleReport makeRequestBody() {
        // The casts require the host activity to be SaleRepotyActivity and the application to be
        // MyApplication. Otherwise a ClassCastException is thrown while the request is being
        // built.
        bean.pk_pigfarm = ((MyApplication) getActivity().getApplication()).getPk_pigfarm();//猪场主键
        bean.start_time = ((SaleRepotyActivity) getActivity()).getStartTime();
        bean.end_time = ((SaleRepotyActivity) getActivity()).getEndTime();
        return bean;
    }

    public class FamilyAdapter extends BaseTableAdapter {

        Context ctx;
        /**
         * It starts empty so getRowCount and getColumnCount have something to read before addData
         * is called.
         */
        List<String[]> list = new ArrayList<>();
        List<String> headList = new ArrayList<>();
        /**
         * Screen density is captured once and used to turn the dp widths and heights into pixels.
         */
        private final float density;
        private int[] widths;

        public FamilyAdapter(Context context, int[] widthTable) {
            this.ctx = context;
            this.widths = widthTable;
            density = context.getResources().getDisplayMetrics().density;
        }


        /**
         * The lists are taken as given, not copied, so later changes to types would show up on the
         * next redraw.
         */
        public void addData(TableBaseDataBean tb) {
            this.list = null;
            this.list = tb.bodyList;
            this.headList = tb.headList;
            notifyDataSetChanged();
        }


        @Override
        public int getRowCount() {
            // Row 0 is the totals or placeholder row, so the count is the number of records plus
            // one whenever data was returned.
            int rowCount = 0;
            if (list != null) {
                rowCount = list.size();
            }
            return rowCount;
        }

        @Override
        public int getColumnCount() {
            // One fewer than the number of titles, because headList[0] belongs to the fixed first
            // column (column -1). Nine titles give columns 0 to 7.
            return headList.size() - 1;
        }

        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            // The type comes from getItemViewType, which only returns 0 to 3, so the default
            // branch is not reached.
            final int itemViewType = getItemViewType(row, column);
            switch (itemViewType) {
                case 0:
                    return getFirstHeader(row, column, convertView, parent);
                case 1:
                    return getHeader(row, column, convertView, parent);
                case 2:
                    return getFirstBody(row, column, convertView, parent);
                case 3:
                    return getBody(row, column, convertView, parent);
                default:
                    throw new RuntimeException("wtf?");
            }
        }

        private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Casting ctx requires the adapter to be built with an Activity; search passes
                // getActivity().
                convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(0));
            return convertView;
        }

        private View getHeader(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
            }
            TextView content = (TextView) convertView.findViewById(android.R.id.text1);
            TextView empty = (TextView) convertView.findViewById(android.R.id.text2);
            LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.content);

            // Header columns 0 and 1 (data indexes 1 and 2) get a click listener, and setclick
            // opens the matching analysis dialog for them.
            if (column == 0 || column == 1) {
                content.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(column + 1));
                setclick(convertView, row, column, "");
            } else {
                content.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(column + 1));
                // Header views are recycled between columns, so a listener left from column 0 or 1
                // is removed here.
                convertView.setOnClickListener(null);
            }
            return convertView;
        }

        private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
            }
            // Rows alternate background: even rows, including totals row 0, use color1 and odd
            // rows use color2.
            convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
            TextView cellText = (TextView) convertView.findViewById(android.R.id.text1);

            // Only record rows (row 1 and up) in the fixed column are underlined, italic and
            // clickable, and they pass their CFARM value to setclick. The else branch undoes that
            // styling because this recycled view may have shown a record row before.
            if (column == -1 && row != 0) {
                ((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线
                Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
                ((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setTypeface(tf);
                convertView.setClickable(true);
                setclick(convertView, row, column, getCell(row)[column + 1]);
                cellText = (TextView) convertView.findViewById(android.R.id.text1);
                cellText.setText(getCell(row)[column + 1]);
            } else {
                ((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
                ((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setTypeface(tf);
                cellText = (TextView) convertView.findViewById(android.R.id.text1);
                cellText.setText(getCell(row)[column + 1]);
                // Clickable is turned off so a listener attached when this view showed a record
                // row does not fire on the totals row.
                convertView.setClickable(false);
            }
            return convertView;
        }

        private View getBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_table, parent, false);
            }
            TextView cellText = (TextView) convertView.findViewById(android.R.id.text1);
            List<String> ll = new ArrayList<>();
            // Body cells never get listeners. The underline flag is still cleared and the normal
            // typeface reapplied before the text is set.
            convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
            ((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            ((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setTypeface(tf);
            // Column c shows data index c+1. For example, column 0 shows CURPT and column 7 shows
            // TOTALMONEY.
            cellText.setText(getCell(row)[column + 1]);
            convertView.setClickable(false);
            return convertView;
        }

        // 获取某一行的数据
        private String[] getCell(int row) {
            // Row 0 is the totals or placeholder row, and record i is at row i+1.
            return list.get(row);
        }

        @Override
        public int getWidth(int column) {

            // Column -1 maps to widths[0], so 60 dp at density 2 gives 120 px. Any column whose
            // shifted index is 9 or more gets width 0.
            if ((column + 1) < widths.length) {
                return Math.round(widths[column + 1] * density);
            } else
                return 0;
        }

        @Override
        public int getHeight(int row) {
            int height;
            // The header row (row -1) is 30 dp and every other row is 38 dp. At density 1.5 these
            // round to 45 and 57 px.
            if (row == -1) {
                height = 30;
            } else {
                height = 38;
            }
            return Math.round(height * density);
        }

        @Override
        public int getItemViewType(int row, int column) {
            final int itemViewType;
            // The corner cell is type 0, the top header row is type 1, the fixed first column is
            // type 2, and all other cells are type 3.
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
            // This count must match the four types returned by getItemViewType.
            return 4;
        }
    }

    /**
     * The listener reads row, column and c when clicked, so each recycled view gets a new listener
     * carrying its current position.
     */
    public void setclick(final View convertView, final int row, final int column, final String c) {

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A record row in the fixed column opens the detail activity for that record.
                if (column == -1 && row != 0) {
                    Intent intent = new Intent(getActivity(), PigarchivesBoarShowActivity.class);
                    // c is the row's CFARM value taken from data index 0. pk_prest is a fixed
                    // string.
                    intent.putExtra("cfarm", c);
                    intent.putExtra("pk_prest", "离场");
                    startActivity(intent);
                } else {
                    String url = "";
                    String title = "";
                    // Header column 0 and header column 1 each choose their own endpoint and
                    // title. Any other column reaches the dialog with an empty url and title.
                    if (column == 0) {
                        url = "http://report-server.example:9999/control//Salereport/selectReportTTMZTC";
                        title = "胎次分析";
                    } else if (column == 1) {
                        url = "http://report-server.example:9999/control//Salereport/selectReportTTMZRe";
                        title = "淘汰原因分析";
                    }
                    // The dialog reuses the start and end dates stored in bean by the last
                    // makeRequestBody call.
                    SaleReportDialog dialog = new SaleReportDialog(getActivity(), R.style.myDialog, url, title, bean.start_time, bean.end_time);
                    dialog.showDialog();
                }


            }
        });
    }

    private class Types {
        public JSCLBean list;
    }

    /**
     * Holds the array passed to its constructor. The reference is stored as is, not copied.
     */
    private class JSCLBean {
        private String[] str = null;

        private JSCLBean(String[] s) {
            str = s;
        }
    }
}
