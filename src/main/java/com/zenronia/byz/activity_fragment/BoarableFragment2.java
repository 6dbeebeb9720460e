/*
 * Shows a date-ranged, searchable table of records fetched from a server, with sortable header
 * columns. After the activity is created, initview puts default dates and sort flags into a shared
 * request bean, and search posts the JSON array that makeRequestData builds. The response fills a
 * TableFixHeaders through FamilyAdapter. Clicks on search or on header columns 1 to 3 run search
 * again with the bean's updated fields, while the date containers open a calendar dialog that
 * writes into the date text views. The bean, the date text views and the search box are the shared
 * state that every request is built from.
 */
package com.zenronia.byz.activity_fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.BoarAbleBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.ClearWriteEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoarableFragment2 extends BaseFragment {

    @Bind(R.id.et_start_date)
    RelativeLayout startTime;
    @Bind(R.id.et_end_date)
    RelativeLayout endTime;
    @Bind(R.id.table)
    TableFixHeaders tableFixHeaders;
    @Bind(R.id.edit_search)
    ClearWriteEditText edit_search;
    @Bind(R.id.tv_start_time)
    TextView startTimeTextView;
    @Bind(R.id.tv_end_time)
    TextView endTimeteTextView;

    List<String> headList;
    List<String> countList;
    FamilyAdapter baseTableAdapter;

    /**
     * Rows of the latest result, rebuilt on each successful reply, each holding six strings in the
     * order of code.
     */
    public List<String[]> types = null;
    /**
     * JSON keys read from each data object in the same order as the table labels, so index 0 feeds
     * the fixed first column.
     */
    private String[] code = {"CFARM", "CNAME", "ORIGN", "ACTVE", "DESTY", "INCNT"};
    /**
     * Column widths in dp. Index 0 is the fixed column (-1) and index c+1 is body column c, and
     * getWidth scales them by density.
     */
    int[] tableItemWidth = {50, 50, 50, 50, 50, 50};
    private ProgressDialog progressDialog;
    /**
     * One request body is reused for every search, so its sort fields persist when only the dates
     * or the search text change.
     */
    private BoarAbleBean bean;

    @Override
    public int getContentId() {
        return R.layout.fragment_boar2;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bean must exist before initview sets its flags and before search builds the request
        // body from it.
        bean = new BoarAbleBean();
        initview();
        search(true);
    }

    private void initview() {
        // The yyyy-MM-dd form matters because checkDate strips the dashes and compares the dates
        // as integers.
        String curtime = DateFormat.getTimeStamp("yyyy-MM-dd");
        startTimeTextView.setText(curtime.split("-")[0] + "-" + curtime.split("-")[1] + "-01");
        startTimeTextView.setText("2010-01-01");
        endTimeteTextView.setText(curtime);
        starttime = "2010-01-01";
        // Starting sort flags: type1 is "false" to match typeboolean1, so the first click on
        // column 1 sends "true".
        bean.setType1("false");
        bean.setType2("");
        bean.setType3("");
        endtime = curtime;
    }

    @OnClick({R.id.tv_search, R.id.et_start_date, R.id.et_end_date})
    public void OnClick(View v) {
        // Only the search button reloads the data. The date containers just open a picker, and the
        // new dates are used at the next search.
        switch (v.getId()) {
            case R.id.tv_search:
                starttime = getStartTime();
                endtime = getEndTime();
                search(true);
                break;
            case R.id.et_start_date://开始时间
                CalendarDialog.openTimeDialog(startTimeTextView, getActivity());
                break;
            case R.id.et_end_date://结束时间
                CalendarDialog.openTimeDialog(endTimeteTextView, getActivity());
                break;
        }
    }

    private void showProgress() {
        progressDialog = ProgressDialog.show(getActivity(), "", getActivity().getResources().getString(R.string.loading));
    }

    private void stopProgress() {
        // Once the screen is gone the dialog has closed with its window; closing it again would throw.
        if (getActivity() != null) {
            progressDialog.cancel();
        }
    }

    /**
     * ispro controls whether a blocking progress dialog is shown, and header-sort reloads pass
     * false. Nothing is sent when isOnLine fails because of a bad date order or no network.
     */
    void search(final boolean ispro) {
        if (isOnLine()) {
            if (ispro) {
                showProgress();
            }
            String requetUrl = "http://app.example:9999/control//boarbale/selectBoarSemenquality";
            // The request is a JSON array of header and body, and the reply handled below is also
            // an array, with the header at index 0 and the body at index 1.
            NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(),
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            stopProgress();
                            // The fragment may be detached when the reply arrives. A null activity
                            // means the context and views are gone, so nothing is shown.
                            if (getActivity() == null) {
                                return;
                            }
                            if (response != null) {
                                JSONArray jsonArray = null;
                                JSONObject headJsonObject = null;
                                System.out.println("String str=" + response.toString());
                                try {
                                    jsonArray = new JSONArray(response.toString());
                                    headJsonObject = jsonArray.optJSONObject(0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Gson gson = new Gson();
                                ResponceHeader responceHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
                                // Only a header code equal to this fixed value leads to building
                                // the table. Any other code shows the reply's description in a
                                // toast.
                                if (responceHeader.getRspCode().equals("0000")) {
                                    JSONObject body = jsonArray.optJSONObject(1);
                                    // A missing body and a missing data key both give null here,
                                    // which hides the table in the else branch below.
                                    jsonArray = body == null ? null : body.optJSONArray("data");
                                    types = new ArrayList();
                                    String[] bodyNameTemp;
                                    if (jsonArray != null) {
                                        headList = new ArrayList<>();
                                        // Six labels: index 0 titles the fixed column and indexes
                                        // 1 to 5 title body columns 0 to 4.
                                        headList = Arrays.asList("耳号", "品种", "精液量", "活力", "密度", "稀释份数");
                                        try {
                                            // Each data object becomes one String[6] read by key,
                                            // and optString gives an empty string for a missing
                                            // key.
                                            if (jsonArray.length() > 0) {
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                    bodyNameTemp = new String[code.length];
                                                    bodyNameTemp[0] = jsonObject.optString(code[0]);
                                                    bodyNameTemp[1] = jsonObject.optString(code[1]);
                                                    bodyNameTemp[2] = jsonObject.optString(code[2]);
                                                    bodyNameTemp[3] = jsonObject.optString(code[3]);
                                                    bodyNameTemp[4] = jsonObject.optString(code[4]);
                                                    bodyNameTemp[5] = jsonObject.optString(code[5]);
                                                    types.add(bodyNameTemp);
                                                }
                                            } else {
                                                // An empty data array still shows the headers, with
                                                // a single row of "--" and a toast, instead of
                                                // hiding the table.
                                                ToastUtil.showToast(getActivity(), "期间内无数据");
                                                bodyNameTemp = new String[code.length];
                                                bodyNameTemp[0] = "--";
                                                bodyNameTemp[1] = "--";
                                                bodyNameTemp[2] = "--";
                                                bodyNameTemp[3] = "--";
                                                bodyNameTemp[4] = "--";
                                                bodyNameTemp[5] = "--";
                                                types.add(bodyNameTemp);
                                            }
                                            TableBaseDataBean bean = new TableBaseDataBean();
                                            bean.headList = headList;
                                            bean.bodyList = types;
                                            tableFixHeaders.setVisibility(View.VISIBLE);
                                            // A fresh adapter is made on every reply, so no rows
                                            // from an earlier search stay on screen.
                                            baseTableAdapter = new FamilyAdapter(getActivity(), tableItemWidth);
                                            tableFixHeaders.setAdapter(baseTableAdapter);
                                            baseTableAdapter.addData(bean);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        if (tableFixHeaders != null) {
                                            tableFixHeaders.setVisibility(View.GONE);//当第二次搜索数据为空时,清空上次搜索结果
                                        }
                                    }
                                } else {
                                    Toast.makeText(getActivity(), responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The dialog is closed only on the path that opened it.
                            if (ispro) {
                                stopProgress();
                            }
                            if (getActivity() == null) {
                                return;
                            }
                            HandleResponse.handleErroResponse(error, getActivity());
                            Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    , getActivity());
        }
    }

    /**
     * Gson turns the two-element collection into an array of header and body objects. The same
     * collection is serialized once for the log and again for sending.
     */
    String makeRequestData() {
        Collection<Object> collection = new ArrayList<>();
        collection.add(makeRequestHead());
        collection.add(makeRequestBody());
        TLog.i(new Gson().toJson(collection));//测试数据请求
        return new Gson().toJson(collection);
    }

    RequestHeader makeRequestHead() {
        RequestHeader header = new RequestHeader();
        // Only imei is filled in, and the other header fields are sent as empty strings. The
        // application context must be MyApplication or the cast throws.
        header.imei = ((MyApplication) getActivity().getApplicationContext()).getImei();
        header.reqCode = "";
        header.reqTime = "";
        header.tokenId = "";
        header.transactionId = "";
        return header;
    }

    /**
     * Writes into the shared bean rather than a new one, so sort flags set earlier go out together
     * with the current dates, farm id and search text.
     */
    BoarAbleBean makeRequestBody() {
        bean.setPk_pigfarm(((MyApplication) getActivity().getApplication()).getPk_pigfarm());
        bean.setEndtime(endTimeteTextView.getText().toString().trim());
        bean.setStarttime(startTimeTextView.getText().toString().trim());
        bean.setCfarm(edit_search.getText().toString().trim());
        return bean;
    }

    //检查日期输入的合法性
    boolean checkDate() {
        // For example, "2010-01-01" becomes 20100101. Because the year, month and day are
        // zero-padded in that order, a later day gives a larger integer and equal dates pass. Text
        // other than digits and dashes makes parseInt throw NumberFormatException.
        int start_date = Integer.parseInt(getStartTime().replace("-", ""));
        int end_date = Integer.parseInt(getEndTime().replace("-", ""));
        return start_date <= end_date;
    }

    //检查日期并判断网络是否联通
    @Override
    public boolean isOnLine() {
        // Date order is checked before the network, and either failure shows a toast and returns
        // false, so search sends nothing.
        if (!checkDate()) {
            ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
            return false;
        }
        if (!NetworkUtil.checkNetConn(getActivity())) {
            ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    String getStartTime() {
        return startTimeTextView.getText().toString().trim();
    }

    String getEndTime() {
        return endTimeteTextView.getText().toString().trim();
    }

    /**
     * Sort direction per sortable column. Columns 2 and 3 start true, so their first click sends
     * "false", while column 1 starts false and its first click sends "true".
     */
    private boolean typeboolean1 = false;
    private boolean typeboolean2 = true;
    private boolean typeboolean3 = true;
    String starttime = "";
    String endtime = "";

    /**
     * Attached by getHeader to header columns 1 to 3 only. A click flips that column's flag,
     * writes it as "true" or "false" into its type field and blanks the other two, so at most one
     * type field is non-empty. The data then reloads without the progress dialog.
     */
    public void setHeadOnClick(View converContet, int row, final int column) {
        converContet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (column) {
                    case 1:
                        typeboolean1 = typeboolean1 ? false : true;
                        bean.setType1(typeboolean1 + "");
                        bean.setType2("");
                        bean.setType3("");
                        break;
                    case 2:
                        typeboolean2 = typeboolean2 ? false : true;
                        bean.setType2(typeboolean2 + "");
                        bean.setType1("");
                        bean.setType3("");
                        break;
                    case 3:
                        typeboolean3 = typeboolean3 ? false : true;
                        bean.setType3(typeboolean3 + "");
                        bean.setType1("");
                        bean.setType2("");
                        break;
                    default:
                        break;
                }
                starttime = getStartTime();
                endtime = getEndTime();
                search(false);
            }
        });
    }

    public class FamilyAdapter extends BaseTableAdapter {
        /**
         * Body rows and labels, both replaced by addData. Column -1 reads index 0 of each row and
         * label list.
         */
        List<String[]> list = new ArrayList();
        List<String> headList = new ArrayList<>();
        Context ctx;
        /**
         * Screen density, used to convert the dp widths and heights into pixels.
         */
        private final float density;
        private int[] widths;

        public FamilyAdapter(Context context, int[] widths) {
            this.ctx = context;
            this.widths = widths;
            density = context.getResources().getDisplayMetrics().density;
        }

        public void addData(TableBaseDataBean bean) {
            list = null;
            // Keeps the bean's list objects rather than copies, then notifyDataSetChanged makes
            // the table rebuild its cells.
            list = bean.bodyList;
            headList = bean.headList;
            notifyDataSetChanged();
        }

        @Override
        public int getRowCount() {
            if (list != null) {
                return list.size();
            }
            // With no rows set, the table shows only its header.
            return 0;
        }

        @Override
        public int getColumnCount() {
            // Column -1 is the fixed first column, so the body has one column fewer than the
            // labels: six labels give body columns 0 to 4.
            return headList.size() - 1;
        }

        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            final int itemViewType = this.getItemViewType(row, column);
            switch (itemViewType) {
                case 0:
                    return this.getFirstHeader(row, column, convertView, parent);
                case 1:
                    return this.getHeader(row, column, convertView, parent);
                case 2:
                    return this.getFirstBody(row, column, convertView, parent);
                case 3:
                    return this.getBody(row, column, convertView, parent);
                default:
                    // getItemViewType only returns 0 to 3, so this branch is reached only if the
                    // two methods stop matching.
                    throw new RuntimeException("wtf?");
            }
        }

        private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
            final TextView textView;
            if (convertView == null) {
                convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
            }
            textView = ((TextView) convertView.findViewById(android.R.id.text1));
            // The corner cell always shows the first label.
            textView.setText(headList.get(0));
            return convertView;
        }

        private View getHeader(int row, final int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
            }
            TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
            TextView text2 = (TextView) convertView.findViewById(android.R.id.text2);
            LinearLayout content = (LinearLayout) convertView.findViewById(R.id.content);
            // Columns 1 to 3 show their label in text2 inside the content layout and can be
            // clicked to sort, while other columns show plain text1. Each branch hides the other
            // view, so a recycled header of either kind displays correctly.
            if (column == 1 || column == 2 || column == 3) {
                text1.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(android.R.id.text2)).setText(headList.get(column + 1));
                setHeadOnClick(convertView, row, column);
            } else {
                text1.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(column + 1));
            }
            return convertView;
        }

        private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
            final TextView textView;
            if (convertView == null) {
                convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
            }
            // Rows alternate backgrounds, even rows color1 and odd rows color2. The background is
            // set on every bind because cells are recycled between rows.
            if (row % 2 == 0) {
                convertView.setBackgroundResource(R.drawable.bg_table_color1);
            } else {
                convertView.setBackgroundResource(R.drawable.bg_table_color2);
            }
            textView = (TextView) convertView.findViewById(android.R.id.text1);
            // Column -1 maps to index 0 of the row array, which holds the value of the first key
            // in code.
            textView.setText(getCell(row)[column + 1]);
            return convertView;
        }

        private View getBody(int row, int column, View convertView, ViewGroup parent) {
            final TextView textView;

            if (convertView == null) {
                convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table, parent, false);
            }
            if (row % 2 == 0) {
                convertView.setBackgroundResource(R.drawable.bg_table_color1);
            } else {
                convertView.setBackgroundResource(R.drawable.bg_table_color2);
            }
            textView = (TextView) convertView.findViewById(android.R.id.text1);
            // Body column c reads index c+1. For example, column 4 reads index 5, the value of the
            // sixth key.
            textView.setText(getCell(row)[column + 1]);
            return convertView;
        }

        private String[] getCell(int row) {
            return list.get(row);
        }

        @Override
        public int getWidth(int column) {
            // For example, column -1 uses widths[0] of 50 dp, which is 100 px at density 2. Column
            // 4 uses widths[5], and any column at or past index 5 gets width 0.
            return column + 1 < widths.length ? Math.round(widths[column + 1] * density) : 0;
        }

        @Override
        public int getHeight(int row) {
            // The header row is 30 dp and body rows are 38 dp, so at density 1.5 they become 45
            // and 57 px after rounding.
            return Math.round((row == -1 ? 30 : 38) * density);
        }

        @Override
        public int getItemViewType(int row, int column) {
            // Row -1 is the header row and column -1 is the fixed column: the corner is type 0,
            // headers are 1, fixed-column cells are 2 and the rest are 3.
            if (row == -1 && column == -1) {
                return 0;
            } else if (row == -1) {
                return 1;
            } else if (column == -1) {
                return 2;
            } else {
                return 3;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Must equal the number of distinct values from getItemViewType so the table can keep
            // a recycle pool for each type.
            return 4;
        }
    }

    private class Types {
    }
}
