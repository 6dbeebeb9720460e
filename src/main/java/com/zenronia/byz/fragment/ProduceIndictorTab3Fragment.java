/*
 * Works like ProduceIndictorTab2Fragment: the list is shown both as a grid and as a column chart
 * with one bar per entry. The difference is that values are treated as fractions. Each bar is
 * labelled as a percentage, the left axis is marked 0 to 100%, and every label stays visible. The
 * constructor reorders the given list, moving its second entry to the front before anything is
 * drawn. initView binds the views in onCreateView, and onActivityCreated later fills the grid and
 * the chart; a null or empty list hides the chart block.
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
import com.zenronia.byz.util.NumberFormatUtil;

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

public class ProduceIndictorTab3Fragment extends Fragment {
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
     * Bar palette indexed by column position, so after the constructor's reordering the former
     * second entry takes the first color.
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

    public ProduceIndictorTab3Fragment() {
    }

    /**
     * The list is stored by reference and reordered in place, so the caller's own list changes
     * order as well.
     */
    public ProduceIndictorTab3Fragment(List<ChartBean> chartList) {
        this.chartList = chartList;


        // 将第二项移到首位
        if (chartList != null && chartList.size() > 1) {
            // remove(1) shifts the later entries left and add(0, …) shifts everything right, e.g.
            // [A, B, C] → [A, C] → [B, A, C]. The size check leaves null and single-entry lists
            // untouched.
            ChartBean tempBean = chartList.get(1);
            chartList.remove(1);
            chartList.add(0, tempBean);
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates the same layout resource as ProduceIndictorTab2Fragment, so both fragments
        // depend on the ids mygridview, ll_chart and chart in it.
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
     * Must run before generateColumnData, which uses chartLayout, chart and gridadapter without
     * null checks.
     */
    void initView(View container) {
        mygridview = (GridView) container.findViewById(R.id.mygridview);

        gridadapter = new ReportAnalyseItemAdapter(getActivity());
        mygridview.setAdapter(gridadapter);

        chartLayout = (LinearLayout) container.findViewById(R.id.ll_chart);
        chart = (ColumnChartView) container.findViewById(R.id.chart);
    }

    /**
     * Builds one bar per entry, with the parsed axisData as its height and its position as its
     * color index. It then attaches percent-marked axes and installs the data, touch listener,
     * selection and horizontal zoom on the chart.
     */
    private void generateColumnData() {

        // For a null or empty list, the chart container is hidden and the method returns before
        // the grid receives data.
        if (chartList == null || chartList.size() < 1) {
            chartLayout.setVisibility(View.GONE);
            return;
        }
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
                // Entries whose axisData isFloat rejects become bars of height 0.
                if (DataCheckUtil.isFloat(chartList.get(i).axisData)) {
                    tempvalue = Float.parseFloat(chartList.get(i).axisData);
                } else {
                    tempvalue = 0;
                }
                SubcolumnValue subcolumnValue = new SubcolumnValue(tempvalue, COLORS[i]);
                // Only the label is scaled: the height is multiplied by 100, passed to
                // NumberFormatUtil.getValidNumber with 4, and "%" is appended. A stored fraction
                // such as 0.25 is therefore labelled as a percentage, while the bar keeps the raw
                // 0.25 that lines up with the 0–1.0 Y ticks below.
                double f1 = NumberFormatUtil.getValidNumber(tempvalue * 100, 4);
                String showValue = f1 + "%";
                subcolumnValue.setLabel(showValue);
                values.add(subcolumnValue);
            }

            axisValues.add(new AxisValue(i).setLabel(chartList.get(i).axisName));
            // setHasLabels(true) draws every bar's percentage label at all times, not only for a
            // selected bar.
            columns.add(new Column(values).setHasLabels(true));

        }

        data = new ColumnChartData(columns);
        // Index i of each value array pairs with index i of its label array, so 0.2 is labelled
        // "20%" and 1.0 "100%". Each pair of arrays must keep the same length for the loops below.
        String[] tempYAxisTab = {"0", "20%", "40%", "60%", "80%", "100%"};
        float[] tempYAxisValue = {0, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f};
        float[] tempXAxisValue = {0, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f};
        String[] tempXAxisTab = {"", "", "", "", "", ""};

        if (hasAxes) {
            Axis axisY = new Axis();
            Axis axisX = new Axis();

            List<AxisValue> xAxisValues = new ArrayList<>();
            List<AxisValue> yAxisValues = new ArrayList<>();

            for (int i = 0; i < tempYAxisTab.length; i++) {
                AxisValue value = new AxisValue(tempYAxisValue[i], tempYAxisTab[i].toCharArray());
                yAxisValues.add(value);
            }
            for (int i = 0; i < tempXAxisTab.length; i++) {
                AxisValue value = new AxisValue(tempXAxisValue[i], tempXAxisTab[i].toCharArray());
                xAxisValues.add(value);
            }
            // The explicit tick lists are applied only when hasAxesNames is true; unlike Tab2, the
            // Y axis here is given no name.
            if (hasAxesNames) {
                axisY.setHasLines(true);
                axisY.setTextColor(getResources().getColor(R.color.produce_title_text));
                axisX.setTextColor(getResources().getColor(R.color.produce_title_text));
                axisY.setValues(yAxisValues);

                axisX.setValues(xAxisValues);
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);

        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        // Each bar fills 40% of its column slot.
        data.setFillRatio(0.4f);

        chart.setColumnChartData(data);
        // The listener's methods are empty, so selection affects only the chart's own drawing.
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
