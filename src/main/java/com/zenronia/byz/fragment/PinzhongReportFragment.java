/*
 * Shows a pie chart of counts per category for the user's farm, with the category names listed in
 * a grid beside it. Creating the view runs one search. The request is a JSON array of a header and
 * a body holding the farm key. The listener reads the reply in the same order: element 0 is the
 * status header and element 1 the body. The body's "data" entries become slices and grid items in
 * the same order, so slice i and grid item i describe the same entry.
 */
package com.zenronia.byz.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.ReportColorItemAdapter;
import com.zenronia.byz.dialog.DateDialog;
import com.zenronia.byz.model.PlanManageBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.WaterMark;

import java.text.DecimalFormat;
import java.util.ArrayList;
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
 * 功能描述：品种
 */
@SuppressLint("NewApi")
public class PinzhongReportFragment extends Fragment implements View.OnClickListener {

    final int MSG_SEARCH_SUCCESS = 1;
    final int MSG_SEARCH_FAIL = 2;
    Activity ctx;
    TextView tv_month1, tv_month2, tv_month3, tv_month4;
    TextView et_mark;
    DateDialog datedialog = new DateDialog();
    PlanManageBean bean;
    List<String> headList;
    LinearLayout layout;
    TableFixHeaders table_parit;
    List<String> countList;
    LinearLayout layout_colum;
    private List<AxisValue> mAxisValues = new ArrayList<AxisValue>();
    private GridView mygridview;
    private ReportColorItemAdapter gridadapter;
    /**
     * Pie chart that generateData fills and shows; initView sets its size and watermark before any
     * data arrives.
     */
    PieChartView layout_linechartview;
    /**
     * Slice i takes colors[i % colors.length] in generateData, so colors repeat after twelve
     * categories, and each category keeps the color of its position in the response.
     */
    String[] colors = {"#7ddbf4", "#fbc5d8", "#fed687", "#e2f074", "#d99cff", "#ddc195", "#f10e63",
            "#b693ef", "#ff6633", "#008B8B", "#54FF9F", "#7A8B8B"};
    int totalCount;
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.pinzhongrp_show, container,
                false);
        // ctx must be set before initView, since initView and every request, toast and resource
        // lookup below read it.
        ctx = getActivity();
        initView(view);
        return view;
    }

    /**
     * Binds the views, attaches the grid adapter and then starts the search at once, so each
     * onCreateView triggers exactly one load.
     */
    void initView(View view) {
        mygridview = (GridView) view.findViewById(R.id.mygridview);
        gridadapter = new ReportColorItemAdapter(ctx);
        mygridview.setAdapter(gridadapter);
        bean = new PlanManageBean();
        tv_month1 = (TextView) view.findViewById(R.id.tv_month1);
        tv_month2 = (TextView) view.findViewById(R.id.tv_month2);
        tv_month3 = (TextView) view.findViewById(R.id.tv_month3);
        tv_month4 = (TextView) view.findViewById(R.id.tv_month4);
        layout_linechartview = (PieChartView) view.findViewById(R.id.chart);
        // The pie fills 80% of the view, which leaves a margin for the labels that generateData
        // draws outside the slices.
        layout_linechartview.setCircleFillRatio(0.8f);
        layout = (LinearLayout) view.findViewById(R.id.tailinjg_show);
        layout_colum = (LinearLayout) view.findViewById(R.id.layout_colum);
        // The watermark background carries the logged-in user's name and stays behind the chart.
        layout_linechartview.setBackground(new WaterMark(((MyApplication) ctx.getApplication()).getUserName()));
        search();
    }


    /**
     * Returns false and shows a toast when there is no connection; callers then send nothing.
     */
    public boolean isOnLine() {
        boolean isLine = true;
        if (!NetworkUtil.checkNetConn(ctx)) {
            isLine = false;
            ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
        }
        return isLine;
    }

    /**
     * Offline, it returns without a request; otherwise the reply arrives asynchronously at
     * searchRspListener, or at errorListener on failure.
     */
    void search() {
        String appUrl = "http://app.example:9999/control//report/pizhong_report";
        if (!isOnLine()) {
            return;
        }
        String data = makeSearchRequestData();
        NetRequestUtil.makeJSONArrayHttpRequest(appUrl, data, searchRspListener, errorListener, ctx);
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(View v) {
        // Only the view with id tv_search reruns the search; other ids are ignored.
        switch (v.getId()) {
            case R.id.tv_search:
                search();
                break;
        }
    }

    /**
     * Gson serializes the list as a two-element JSON array: the header, then the body.
     */
    String makeSearchRequestData() {
        List<Object> datas = new ArrayList<Object>();
        RequestHeader requestHeader = makeRequestHead();
        datas.add(requestHeader);
        PlanManageBean bean = makeSearchRequestBody();
        datas.add(bean);
        String json = new Gson().toJson(datas);
        return json;
    }

    /**
     * Only imei is filled in; the remaining header fields go out as empty strings.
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

    /**
     * Writes into the shared bean field, so every search reuses and overwrites the same instance.
     */
    PlanManageBean makeSearchRequestBody() {
        bean.PK_PIGFARM = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
        return bean;
    }

    /**
     * A null body only shows a toast. Otherwise each "data" entry supplies NUM (0 if absent,
     * through optInt) and CNAME. The three arrays share one index, so
     * {NUM:30,CNAME:A},{NUM:10,CNAME:B} gives values [30,10] and names [A,B].
     */
    void handlerSearch(JSONObject data) {
        if (data == null) {
            ToastUtil.showToast(ctx, "查询失败");
            return;
        }
        JSONArray array = data.optJSONArray("data");
        Integer[] nnumber = new Integer[array.length()];
        String[] stringCount = new String[array.length()];
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            nnumber[i] = json.optInt("NUM");
            stringCount[i] = json.optString("CNAME");
            list.add(json.optString("CNAME"));
        }
        // The legend column becomes visible only once a body has arrived.
        layout_colum.setVisibility(View.VISIBLE);
        generateData(nnumber, stringCount);
        // The grid gets every name, including those whose count is zero and so get no slice.
        gridadapter.addDatas(list, true);
    }


    /**
     * Reparses the reply and deserializes element 0 into ResponceHeader. Element 1 is handled only
     * when the code is "0000"; any other code shows the header's description as a toast.
     */
    private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response) {
            if (response != null) {
                JSONArray arrayhead = null;
                JSONObject jsonObject = null;
                String str = response.toString();
                System.out.println("String str=" + str);
                try {
                    arrayhead = new JSONArray(response.toString());
                    jsonObject = arrayhead.optJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ResponceHeader res = new Gson().fromJson(jsonObject.toString(),
                        ResponceHeader.class);
                if (res.getRspCode().equals("0000")) {
                    handlerSearch(arrayhead.optJSONObject(1));
                } else {
                    ToastUtil.showToast(ctx, res.getRspDesc());
                }
            }
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            HandleResponse.handleErroResponse(error, ctx);
        }
    };


    /**
     * Sums all counts first so each slice can show its share of the total. Entries with a zero
     * count get no slice, but they still use up their color index. Colors therefore follow
     * response position and stay matched to the grid. Example: [30,10] gives total 40, with labels
     * "30头:75.00%" and "10头:25.00%". An all-zero response yields no slices and no division.
     */
    private void generateData(Integer[] values, String[] colorString) {

        List<SliceValue> values2 = new ArrayList<SliceValue>();
        Integer total = 0;
        for (int i = 0; i < values.length; ++i) {
            total = total + values[i];
        }
        for (int i = 0; i < values.length; ++i) {
            SliceValue sliceValue = null;
            sliceValue = new SliceValue(Float.valueOf(values[i]),
                    Color.parseColor(colors[i % colors.length]));
            if (values[i] != 0) {
                DecimalFormat df = new DecimalFormat("0.00");
                Double b2 = Double.valueOf(values[i]) / Double.valueOf(total)
                        * 100.0;
                sliceValue.setLabel(values[i] + "头:" + df.format(b2) + "%");
                values2.add(sliceValue);
            }
        }

        // Labels show for every slice, not only the selected one, and are drawn outside the pie.
        PieChartData data = new PieChartData(values2);
        data.setHasLabels(true);
        data.setHasLabelsOnlyForSelected(false);
        data.setHasLabelsOutside(true);

        // 一些初始化配置
        data.setHasCenterCircle(true);
        // The white center circle takes half the radius and holds a caption over the total count
        // from the loop above.
        data.setCenterCircleColor(Color.WHITE);
        data.setCenterCircleScale(0.5f);
        data.setCenterText1("总母猪头数");
        data.setSlicesSpacing(1);
        data.setCenterText2(total + "");
        // The dimension resource is in pixels, and the chart expects sp, so it is converted with
        // the screen's scaled density.
        data.setCenterText1FontSize(ChartUtils.px2sp(ctx.getResources()
                .getDisplayMetrics().scaledDensity, (int) ctx.getResources()
                .getDimension(R.dimen.tabwidget_front)));

        layout_linechartview.setPieChartData(data);
        // Touch is enabled with zoom on both axes, and horizontal scrolling can pass to an
        // enclosing scroll container.
        layout_linechartview.setInteractive(true);
        layout_linechartview.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        layout_linechartview
                .setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        layout_linechartview.setVisibility(View.VISIBLE);
    }
}
