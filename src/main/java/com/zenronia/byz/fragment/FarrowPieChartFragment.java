/*
 * Shows a pie chart of the ChartBean list passed to the constructor, next to a grid that gets the
 * same list through ReportAnalyseItemAdapter. onCreateView inflates the layout and binds the views
 * in initView. onActivityCreated then calls generatePieData, which depends on those bindings. An
 * absent or empty list hides the chart container instead of drawing it. Each entry becomes one
 * slice, sized by its axisData parsed as a float and coloured by its position in COLORS.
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

public class FarrowPieChartFragment extends Fragment{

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

    private ReportAnalyseItemAdapter gridadapter;
    /**
     * generatePieData indexes this array by slice position, so entry i gets COLORS[i] and the
     * chart supports at most twelve slices.
     */
    public static final int[] COLORS = new int[]{COLOR_BLUE, COLOR_PINK, COLOR_ORANGE, COLOR_YELLOW, COLOR_PURPLE, COLOR_BROWN,COLOR_RED, COLOR_GREEN, COLOR_COFFEE,COLOR_CYAN, COLOR_SEAGREEN,COLOR_LIGNTCYAN};

    private PieChartView chart;
    private PieChartData data;

    /**
     * generatePieData copies the label, outside-label, centre-circle, selected-only-label and
     * explosion settings onto PieChartData, so changing one here changes every chart this fragment
     * draws.
     */
    private boolean hasLabels = true;
    private boolean hasLabelsOutside = false;
    private boolean hasCenterCircle = true;
    private boolean hasCenterText1 = false;
    private boolean hasCenterText2  = false;
    private boolean isExploded = false;
    private boolean hasLabelForSelected = false;

    private GridView mygridview;
    private LinearLayout chartLayout;

    /**
     * Only the one-argument constructor sets this. The no-argument constructor leaves it null,
     * which makes generatePieData hide the chart.
     */
    List<ChartBean> chartList;
    public FarrowPieChartFragment(List<ChartBean> list){
        this.chartList=list;

    }

    public FarrowPieChartFragment(){
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_farrow_pie,container,false);
        initView(v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so chartLayout, chart and gridadapter from initView are
        // already bound when generatePieData reads them.
        generatePieData();
    }

    void initView(View vv){
        mygridview= (GridView) vv. findViewById(R.id.mygridview);
        gridadapter=new ReportAnalyseItemAdapter(getActivity());
        mygridview.setAdapter(gridadapter);
        chartLayout=(LinearLayout)vv.findViewById(R.id.ll_chart);
        chart = (PieChartView) vv.findViewById(R.id.chart);
    }


    private void generatePieData() {
        // Null and empty lists both take this branch: the chart area is hidden, and neither the
        // grid nor the chart is filled.
        if(chartList==null||chartList.size()<1){
            chartLayout.setVisibility(View.GONE);
            return;
        }
        chartLayout.setVisibility(View.VISIBLE);
        int numValues = chartList.size();

        gridadapter.addDatas(chartList,true);
        List<SliceValue> values = new ArrayList<SliceValue>();

        for (int i = 0; i < numValues; ++i) {
            // axisData must parse as a float, or Float.parseFloat throws NumberFormatException.
            // For example, values "25" and "75" give slices sized 25 and 75, which the chart draws
            // as a quarter and three quarters of the circle.
            SliceValue sliceValue = new SliceValue(Float.parseFloat(chartList.get(i).axisData), COLORS[i]);
            values.add(sliceValue);
        }

        data = new PieChartData(values);
        data.setHasLabels(hasLabels);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasCenterCircle(hasCenterCircle);

        // isExploded is false as declared, so slice spacing stays at the library default unless
        // that flag is changed.
        if (isExploded) {
            data.setSlicesSpacing(24);
        }

        chart.setPieChartData(data);

    }

}
