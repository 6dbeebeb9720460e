/*
 * Shows a pie chart, plus a grid fed by the same data, built from chartList once the host activity
 * exists. onCreateView inflates the layout, and initView looks up the grid, its adapter, the chart
 * container and the chart. onActivityCreated then calls generatePieData. When there is nothing to
 * draw, generatePieData hides the container; otherwise it turns each ChartBean into one slice and
 * hands the built PieChartData to the chart.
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

public class BreedingPieChartFragment extends Fragment {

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
     * Slice i takes COLORS[i], so the chart can colour at most twelve entries, one per element
     * here.
     */
    public static final int[] COLORS = {COLOR_BLUE, COLOR_PINK, COLOR_ORANGE, COLOR_YELLOW,
                                        COLOR_PURPLE, COLOR_BROWN, COLOR_RED, COLOR_GREEN,
                                        COLOR_COFFEE, COLOR_CYAN, COLOR_SEAGREEN,COLOR_LIGNTCYAN};

    private LinearLayout chartLayout;
    private GridView mygridview;
    /**
     * Package-private so the host can supply it. It must be set before onActivityCreated runs,
     * because generatePieData reads it only then.
     */
    List<ChartBean> chartList;
    private ReportAnalyseItemAdapter gridadapter;
    private PieChartView chart;
    private PieChartData data;

    /**
     * These switches fix the chart style. Only hasLabels and hasCenterCircle start true, and the
     * slice spacing is applied only when isExploded is set.
     */
    private boolean hasLabels = true;
    private boolean hasLabelsOutside = false;
    private boolean hasCenterCircle = true;
    private boolean hasCenterText1 = false;
    private boolean hasCenterText2 = false;
    private boolean isExploded = false;
    private boolean hasLabelForSelected = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_breed_pie, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The chart is built here rather than in onCreateView, after initView has looked up every
        // view that generatePieData touches.
        generatePieData();
    }

    void initView(View container) {
        mygridview = (GridView) container.findViewById(R.id.mygridview);
        gridadapter = new ReportAnalyseItemAdapter(getActivity());
        mygridview.setAdapter(gridadapter);
        chartLayout = (LinearLayout) container.findViewById(R.id.ll_chart);
        chart = (PieChartView) container.findViewById(R.id.chart);
    }


    /**
     * 生成PieChart报表
     */
    private void generatePieData() {

        // A null or empty list hides the whole chart container and returns before the grid adapter
        // is given any data.
        if(chartList!=null&&chartList.size()>=1){
            chartLayout.setVisibility(View.VISIBLE);
        }else {
            chartLayout.setVisibility(View.GONE);
            return;
        }
        int numValues = chartList.size();
        gridadapter.addDatas(chartList, true);
        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < numValues; ++i) {
            // axisData is a string parsed as the slice value, so it must hold a number such as
            // "12.5" or parseFloat throws. A pie sizes each slice by its share of the total, so
            // values 1 and 3 give a quarter and three quarters.
            SliceValue sliceValue = new SliceValue(Float.parseFloat(chartList.get(i).axisData), COLORS[i]);
            values.add(sliceValue);
        }

        data = new PieChartData(values);
        data.setHasLabels(hasLabels);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasCenterCircle(hasCenterCircle);
        if (isExploded) {
            // A gap of 24 between slices, used only when isExploded is true.
            data.setSlicesSpacing(24);
        }

        chart.setPieChartData(data);

    }

}
