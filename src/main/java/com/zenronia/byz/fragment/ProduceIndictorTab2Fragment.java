/*
 * Shows a list of ChartBean entries in two places: as a grid through ReportAnalyseItemAdapter and
 * as a column chart with one bar per entry. onCreateView calls initView to look up the views and
 * create the adapter. onActivityCreated runs afterwards and builds the chart, which relies on
 * those fields already being set. The list comes in through the constructor; when it is null or
 * empty, the chart block is hidden and neither the grid nor the chart gets data. A bar's value
 * text appears only for the bar the user selects, and zooming works horizontally only.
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
import com.zenronia.byz.util.DataCheckUtil;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

public class ProduceIndictorTab2Fragment extends Fragment {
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
     * Bar palette indexed by column position: the bar at position i takes COLORS[i], so this order
     * is the left-to-right color order of the chart.
     */
    public static final int[] COLORS = new int[]{COLOR_BLUE, COLOR_PINK, COLOR_ORANGE,
            COLOR_YELLOW, COLOR_PURPLE, COLOR_BROWN, COLOR_RED, COLOR_GREEN, COLOR_COFFEE, COLOR_CYAN, COLOR_SEAGREEN, COLOR_LIGNTCYAN};
    private ColumnChartView chart;
    private LinearLayout chartLayout;
    private ColumnChartData data;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private boolean hasLabels = true;
    private boolean hasLabelForSelected = false;
    private GridView mygridview;
    private ReportAnalyseItemAdapter gridadapter;
    List<ChartBean> chartList;

    public ProduceIndictorTab2Fragment() {
    }

    /**
     * The fragment keeps the caller's list object itself rather than a copy, so the grid and the
     * chart read whatever that list holds when generateColumnData runs.
     */
    public ProduceIndictorTab2Fragment(List<ChartBean> chartList) {
        this.chartList = chartList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_produce_indicator_tab2,
                container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        generateColumnData();

    }

    /**
     * Must run before generateColumnData, which dereferences chartLayout, chart and gridadapter;
     * the lookups expect the inflated layout to contain the ids mygridview, ll_chart and chart.
     */
    void initView(View container) {
        mygridview = (GridView) container.findViewById(R.id.mygridview);

        gridadapter = new ReportAnalyseItemAdapter(getActivity());
        mygridview.setAdapter(gridadapter);

        chartLayout = (LinearLayout) container.findViewById(R.id.ll_chart);
        chart = (ColumnChartView) container.findViewById(R.id.chart);
    }

    /**
     * Each ChartBean becomes one single-subcolumn bar whose height is parsed from axisData and
     * whose color comes from its position. The method then attaches the axes, sets the bar width
     * and installs the data, touch listener, selection and zoom mode on the chart.
     */
    private void generateColumnData() {

        // For a null or empty list, the chart container is set to GONE and the method returns
        // before the grid adapter receives any data.
        if (chartList == null || chartList.size() < 1) {
            chartLayout.setVisibility(View.GONE);
            return;
        }
        // Set explicitly so a non-empty list shows the chart block whatever visibility the layout
        // starts with.
        chartLayout.setVisibility(View.VISIBLE);
        int numSubcolumns = 1;
        int numColumns = chartList.size();

        gridadapter.addDatas(chartList, true);

        // One column per entry, each with a single subcolumn.
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<>();
        float tempvalue;
        for (int i = 0; i < numColumns; ++i) {

            values = new ArrayList<>();
            for (int j = 0; j < numSubcolumns; ++j) {
                // For example, axisData "12.5" gives a bar of height 12.5 labelled "12.5"; a
                // string that isFloat rejects gives height 0, labelled "0.0" by String.valueOf.
                if (DataCheckUtil.isFloat(chartList.get(i).axisData)) {
                    tempvalue = Float.parseFloat(chartList.get(i).axisData);
                } else {
                    tempvalue = 0;
                }
                SubcolumnValue subcolumnValue = new SubcolumnValue(tempvalue, COLORS[i]);
                subcolumnValue.setLabel(String.valueOf(tempvalue));
                values.add(subcolumnValue);
            }

            axisValues.add(new AxisValue(i).setLabel(chartList.get(i).axisName));
            // With labels only for the selected bar, the value text appears just on the bar the
            // user picks; setValueSelectionEnabled further down makes that selection possible.
            columns.add(new Column(values).setHasLabelsOnlyForSelected(true));

        }

        data = new ColumnChartData(columns);
        // Six tick positions from 0 to 1.0, all with empty labels, so the bottom axis draws no
        // text at its ticks.
        float[] tempXAxisValue = {0, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f};
        String[] tempXAxisTab = {"", "", "", "", "", ""};
        if (hasAxes) {
            Axis axisY = new Axis();
            Axis axisX = new Axis();

            List<AxisValue> xAxisValues = new ArrayList<>();
            List<AxisValue> yAxisValues = new ArrayList<>();

            for (int i = 0; i < tempXAxisTab.length; i++) {
                AxisValue value = new AxisValue(tempXAxisValue[i], tempXAxisTab[i].toCharArray());
                xAxisValues.add(value);
            }


            // The Y axis gets a name and grid lines but no explicit values, so the chart library
            // chooses its ticks. The blank X ticks are applied only when hasAxesNames is true.
            if (hasAxesNames) {
                axisY.setName("头数");
                axisY.setHasLines(true);
                axisY.setTextColor(getResources().getColor(R.color.produce_title_text));
                axisX.setTextColor(getResources().getColor(R.color.produce_title_text));

                axisX.setValues(xAxisValues);
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);

        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        // Each bar takes 40% of its column slot, which leaves gaps between neighbouring bars.
        data.setFillRatio(0.4f);

        chart.setColumnChartData(data);
        // The listener's methods are empty, so touching a bar changes only what the chart itself
        // draws.
        chart.setOnValueTouchListener(new ValueTouchListener());
        chart.setValueSelectionEnabled(true);
        chart.setZoomType(ZoomType.HORIZONTAL);

    }

    /**
     * 触摸柱状
     *
     */
    private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {

        }

        @Override
        public void onValueDeselected() {
        }

    }
}
