/*
 * Shows a list of ChartBean values both as a pie chart and in a grid. The list comes in through
 * the constructor; onCreateView finds the views, and onActivityCreated builds the pie data once,
 * hiding the chart layout when the list is null or empty. Each slice's size is its bean's axisData
 * parsed as a float, and slice colours are taken in turn from COLORS.
 */
package com.zenronia.byz.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.ReportAnalyseItemAdapter;
import com.zenronia.byz.model.ChartBean;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class SalePieChartFragment extends Fragment {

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
     * Twelve colours; generatePieData indexes them by slice position modulo the array length.
     */
    public static final int[] COLORS = {COLOR_BLUE, COLOR_PINK, COLOR_ORANGE, COLOR_YELLOW, COLOR_PURPLE,
            COLOR_BROWN, COLOR_RED, COLOR_GREEN, COLOR_COFFEE, COLOR_CYAN, COLOR_SEAGREEN, COLOR_LIGNTCYAN};

    private PieChartView chart;
    private PieChartData data;
    private LinearLayout chartLayout;
    private GridView mygridview;
    private ReportAnalyseItemAdapter gridadapter;

    /**
     * Display flags applied to PieChartData in generatePieData; nothing in the class changes them.
     */
    private boolean hasLabels = true;
    private boolean hasLabelsOutside = false;
    private boolean hasCenterCircle = true;
    private boolean hasCenterText1 = false;
    private boolean hasCenterText2 = false;
    private boolean isExploded = false;
    private boolean hasLabelForSelected = false;

    List<ChartBean> chartList;

    /**
     * Leaves chartList null, so the chart layout is hidden; Android also uses this constructor
     * when it recreates the fragment.
     */
    public SalePieChartFragment() {
    }

    /**
     * Keeps the caller's list; only generatePieData reads it.
     */
    public SalePieChartFragment(List<ChartBean> chartList) {
        this.chartList = chartList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sale_pie, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views found in initView are ready.
        generatePieData();
    }

    void initView(View rootView) {
        mygridview = (GridView) rootView.findViewById(R.id.mygridview);
        gridadapter = new ReportAnalyseItemAdapter(getActivity());
        mygridview.setAdapter(gridadapter);

        chartLayout = (LinearLayout) rootView.findViewById(R.id.ll_chart);
        chart = (PieChartView) rootView.findViewById(R.id.chart);
    }

    /**
     * Generates values for PieChart.
     */
    private void generatePieData() {
        // A null or empty list hides the chart layout, and the grid adapter gets no data.
        if (chartList == null || chartList.size() < 1) {            // 数据为空
            chartLayout.setVisibility(View.GONE);
        } else {
            chartLayout.setVisibility(View.VISIBLE);
            int numValues = chartList.size();

            // The grid gets the same list, so its entries line up with the slices by position.
            gridadapter.addDatas(chartList, true);

            List<SliceValue> values = new ArrayList<SliceValue>();
            for (int i = 0; i < numValues; ++i) {
                // 颜色不够时循环使用
                SliceValue sliceValue = new SliceValue(Float.parseFloat(chartList.get(i).axisData), COLORS[i % COLORS.length]);
                values.add(sliceValue);
            }

            data = new PieChartData(values);
            data.setHasLabels(hasLabels);
            data.setHasLabelsOnlyForSelected(hasLabelForSelected);
            data.setHasLabelsOutside(hasLabelsOutside);
            data.setHasCenterCircle(hasCenterCircle);
            // With isExploded false, the default slice spacing is kept.
            if (isExploded) {
                data.setSlicesSpacing(24);
            }
            // 给饼图设置数据
            chart.setPieChartData(data);
        }
    }
}
