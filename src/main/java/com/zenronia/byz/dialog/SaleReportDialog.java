/*
 * Shows a pie chart of sales totals per category for the farm and the period given to the
 * constructor, with a two-column legend grid below it. The constructor wires the views and sends
 * the query at once, and showDialog sizes and displays the window separately. The request is a
 * JSON array of a header from makeRequestHead and a body from makeRequestBody, posted to
 * requestUrl through NetRequestUtil. rspListener checks the reply's header and passes its second
 * element to handlerSearch, which fills the legend and calls generateData to build the slices. A
 * progress dialog covers the request and is closed by whichever listener fires.
 */
package com.zenronia.byz.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.ReportColorItemAdapter;
import com.zenronia.byz.model.BeanSaleReport;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.WaterMark;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 销售统计 对话框
 *
 */
public class SaleReportDialog extends Dialog {
    /**
     * Must be an Activity when showDialog runs, because that method casts it to read the screen
     * size; it also reaches the application object for imei, farm key and user name.
     */
    public Context mContext;
    private TextView title;
    private TextView tv_confirm;
    private GridView mygridview;
    private ReportColorItemAdapter gridadapter;
    ProgressDialog progressDialog;
    /**
     * Endpoint the query is posted to; one specific value also switches category names to parity
     * labels in handlerSearch and generateData.
     */
    private String requestUrl = "";//请求路径
    private List<AxisValue> mAxisValues = new ArrayList<AxisValue>();
    /**
     * Slice palette, parsed with Color.parseColor as each slice is built.
     */
    String[] colors = new String[]{"#7ddbf4", "#fbc5d8", "#fed687", "#e2f074", "#d99cff", "#ddc195", "#f10e63", "#b693ef", "#ff6633", "#008B8B", "#54FF9F", "#7A8B8B"};
    PieChartView layout_linechartview;
    LinearLayout layout;
    LinearLayout layout_colum;
    /**
     * Start and end of the reporting period, copied as given into the request body.
     */
    private String start_time;
    private String end_time;

    /**
     * 构造
     *
     * @param context
     * @param theme
     */
    public SaleReportDialog(Context context, int theme, String url, String titlestr, String start_time, String end_time) {
        super(context, theme);

        // The layout has to be set before the findViewById calls below, or each lookup returns
        // null.
        setContentView(R.layout.salereport_dialog);
        this.start_time=start_time;
        this.end_time=end_time;
        mContext = context;
        requestUrl = url;
        title = (TextView) findViewById(R.id.title);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        mygridview = (GridView) findViewById(R.id.mygridview);
        // Two columns for the category names the legend adapter shows.
        mygridview.setNumColumns(2);
        gridadapter = new ReportColorItemAdapter(mContext);
        mygridview.setAdapter(gridadapter);
        layout_linechartview = (PieChartView) findViewById(R.id.chart);
        // The pie fills 80% of the chart view.
        layout_linechartview.setCircleFillRatio(0.8f);
        layout = (LinearLayout) findViewById(R.id.tailinjg_show);
        layout_colum = (LinearLayout) findViewById(R.id.layout_colum);
        // The chart background is a watermark drawn from the logged-in user name held by the
        // application object.
        layout_linechartview.setBackground(new WaterMark(((MyApplication) mContext.getApplicationContext()).getUserName()));
        title.setText(titlestr);
        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The query starts as soon as the dialog is built, before showDialog displays it, so the
        // reply can arrive while the window is still hidden.
        searchSaleReport();
    }

    /***
     * 请求服务端
     */
    void searchSaleReport() {
        // When offline, isOnLine has already shown its toast, and no progress dialog or request is
        // started.
        if (!isOnLine()) {
            return;
        }
        showProgress();
        // Volley delivers the outcome to rspListener on success or to errorListener on failure.
        NetRequestUtil.makeJSONArrayHttpRequest(requestUrl, makeRequestData(),
                rspListener, errorListener, mContext);

    }

    /**
     * Returns false and shows a "network not connected" toast when NetworkUtil reports no
     * connection.
     */
    boolean isOnLine() {
        if (!NetworkUtil.checkNetConn(mContext)) {
            ToastUtil.showToast(mContext, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }


    /***
     * 请求体生成
     *
     * @return
     */
    String makeRequestData() {
        // Gson writes the collection as a JSON array in insertion order, so the header is element
        // 0 and the body is element 1; the reply uses the same two-element layout.
        Collection<Object> params = new ArrayList<Object>();
        params.add(makeRequestHead());
        params.add(makeRequestBody());
        return new Gson().toJson(params);
    }

    /***
     * 报文头封装
     *
     * @return
     */
    RequestHeader makeRequestHead() {
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.imei = ((MyApplication) mContext.getApplicationContext()).getImei();
        // Fixed request code; time, token and transaction id are sent as empty strings.
        requestHeader.reqCode = "101";
        requestHeader.reqTime = "";
        requestHeader.tokenId = "";
        requestHeader.transactionId = "";
        return requestHeader;
    }

    /**
     * 封装请求参数
     *
     * @return
     */
    BeanSaleReport makeRequestBody() {
        // Body holds the farm key from the application object plus the period passed to the
        // constructor.
        BeanSaleReport pigfarmBean = new BeanSaleReport();
        pigfarmBean.pk_pigfarm = ((MyApplication) mContext.getApplicationContext()).getPk_pigfarm();
        pigfarmBean.start_time = start_time;
        pigfarmBean.end_time = end_time;
        return pigfarmBean;
    }

    /***
     * 进度提示
     */
    private void showProgress() {
        // Kept in a field so stopProgress can close it; the request is only sent after this runs.
        progressDialog = ProgressDialog.show(mContext, "", mContext.getResources().getString(R.string.loading));
    }

    /***
     * 停止提示
     */
    private void stopProgress() {
        // Skips closing when the progress dialog was never created or is already gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }

    }

    private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

        @Override
        public void onResponse(JSONArray response) {
            stopProgress();
            if (response != null) {
                System.out.println("String str=" + response.toString());
                JSONArray jsonArray = null;
                JSONObject headJsonObject = null;
                try {
                    jsonArray = new JSONArray(response.toString());
                    // Element 0 of the reply is the response header.
                    headJsonObject = jsonArray.optJSONObject(0);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                ResponceHeader responceHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
                // Only rsp code "0000" goes on to the body at element 1; any other code ends with
                // the progress dialog closed and nothing drawn.
                if (responceHeader.getRspCode().equals("0000")) {
                    handlerSearch(jsonArray.optJSONObject(1));
                }
            }
        }

    };

    /***
     * 错误响应
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            stopProgress();
            // The progress dialog is closed first, then the Volley error is passed to
            // HandleResponse with the context.
            HandleResponse.handleErroResponse(error, mContext);
        }
    };

    /***
     * 响应处理
     *
     * @param
     */
    void handlerSearch(JSONObject result) {
        // A missing body shows a "query failed" toast and nothing is drawn.
        if (result == null) {
            ToastUtil.showToast(mContext, "查询失败");
            return;
        }
        // Each data entry carries TOTAL, read with optInt so a missing value counts as 0, and
        // TYPE, the category name.
        JSONArray jsonArray = result.optJSONArray("data");
        Integer[] floats = new Integer[jsonArray.length()];
        String[] names = new String[jsonArray.length()];
        List<String> namelist = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            floats[i] = jsonObject.optInt("TOTAL");
            names[i] = jsonObject.optString("TYPE");

            // For the parity report address the legend reads "N胎" (parity N), and type "8" becomes
            // "8胎及以上" (parity 8 and above); other reports use TYPE unchanged. Example: types "1"
            // and "8" give "1胎" and "8胎及以上".
            if ("http://report-server.example:9999/control//Salereport/selectReportTTMZTC".equals(requestUrl)) {
                if (jsonObject.optString("TYPE").equals("8")) {
                    namelist.add("8胎及以上");
                } else {
                    namelist.add(jsonObject.optString("TYPE") + "胎");
                }
            } else {
                namelist.add(jsonObject.optString("TYPE"));
            }
        }
        // The legend area is made visible before it is filled; the legend keeps every entry,
        // including zero totals, which generateData leaves out of the pie.
        layout_colum.setVisibility(View.VISIBLE);
        generateData(floats, names);
        gridadapter.addDatas(namelist, true);
    }

    /***
     * 构造饼图对象
     * @param floats
     * @param names
     */
    private void generateData(Integer[] floats, String[] names) {
        // Builds one slice per non-zero total, labelled with its share of the grand total.
        List<SliceValue> sliceValues = new ArrayList<>();
        // Sum of all totals, the denominator of each percentage; when it is 0 every entry is 0, so
        // no division is reached.
        Integer total = 0;
        for (int i = 0; i < floats.length; i++) {
            total = total + floats[i];
        }
        for (int i = 0; i < floats.length; i++) {
            // Slice colors come from colors by position and repeat after every 12 data
            // entries.
            SliceValue sliceValue = new SliceValue(Float.valueOf(floats[i]), Color.parseColor(colors[i % colors.length]));
            // Zero totals get no slice, but their index still consumes a color, so each remaining
            // slice keeps the color of its data position.
            if (floats[i] != 0) {
                DecimalFormat df = new DecimalFormat("0.00");
                // Example: totals 30, 10, 0 give a total of 40; 30/40 = 0.75, so the first label
                // shows "75.00%", the second "25.00%", and the third entry is dropped.
                Double s = Double.valueOf(floats[i]) / Double.valueOf(total);
                Double percent = s * 100;
                if ("http://report-server.example:9999/control//Salereport/selectReportTTMZTC".equals(requestUrl)) {
                    if (names[i].equals("8")) {
                        // Same parity naming rule as handlerSearch, followed by the percentage
                        // formatted to two decimals.
                        sliceValue.setLabel("8胎及以上" + ":" + df.format(percent).toString() + "%");
                    } else {
                        sliceValue.setLabel(names[i] + "胎" + ":" + df.format(percent).toString() + "%");
                    }
                } else {
                    sliceValue.setLabel(names[i] + ":" + df.format(percent).toString() + "%");
                }
                sliceValues.add(sliceValue);
            }

        }
        PieChartData data = new PieChartData(sliceValues);
        // Labels are drawn outside the slices, for every slice rather than only a selected one.
        data.setHasLabels(true);
        data.setHasLabelsOnlyForSelected(false);
        data.setHasLabelsOutside(true);
        // Full pie with no center hole.
        data.setHasCenterCircle(false);
        data.setCenterCircleScale(0.5f);
        data.setSlicesSpacing(1);
        // Center text sizes come from the scan dimension, converted from pixels to sp with the
        // screen's scaled density.
        data.setCenterText1FontSize(ChartUtils.px2sp(mContext.getResources().getDisplayMetrics().scaledDensity,
                (int) mContext.getResources().getDimension(R.dimen.scan)));
        data.setCenterText2FontSize(ChartUtils.px2sp(mContext.getResources().getDisplayMetrics().scaledDensity,
                (int) mContext.getResources().getDimension(R.dimen.scan)));
        layout_linechartview.setPieChartData(data);
        // The chart accepts touch, zooms on both axes, and has horizontal container scrolling
        // enabled.
        layout_linechartview.setInteractive(true);
        layout_linechartview.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        layout_linechartview.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        layout_linechartview.setVisibility(View.VISIBLE);
    }

    /***
     * 设置对话框出现的位置并显示
     */
    @SuppressLint("InlinedApi")
    public void showDialog() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        // The window is 60% of screen height and 85% of screen width; for example 1080×1920 px
        // gives 918×1152.
        lp.height = (int) (dm.heightPixels * 0.6);
        lp.width = (int) (dm.widthPixels * 0.85);
        // Tapping outside or pressing back closes the dialog.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        dialogWindow.setAttributes(lp);
        this.show();
    }

}
