/*
 * Draws a pie chart from a list of ChartBean values and shows the same list in a grid, or hides
 * the chart area when there is no data. The list arrives only through the one-argument
 * constructor. onCreateView finds the views and onActivityCreated builds the slices, so the views
 * exist before data is applied.
 */
package com.zenronia.byz.fragment;

import android.annotation.SuppressLint;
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

public class DiePieChartFragment extends Fragment {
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
	 * Display flags read by generatePieData; while isExploded is false, no slice spacing is set.
	 */
	private boolean hasLabels = true;
	private boolean hasLabelsOutside = false;
	private boolean hasCenterCircle = true;
	private boolean hasCenterText1 = false;
	private boolean hasCenterText2 = false;
	private boolean isExploded = false;
	private boolean hasLabelForSelected = false;

	private PieChartView chart;
	private PieChartData data;
	List<ChartBean> chartList;
	private LinearLayout chartLayout;
	/**
	 * Twelve slice colours, used in order by slice index; the thirteenth slice (i = 12) takes
	 * COLORS[0] again.
	 */
	public static final int COLORS[] = { COLOR_BLUE, COLOR_PINK, COLOR_ORANGE, COLOR_YELLOW, COLOR_PURPLE, COLOR_BROWN,
			COLOR_RED, COLOR_GREEN, COLOR_COFFEE, COLOR_CYAN, COLOR_SEAGREEN, COLOR_LIGNTCYAN };

	/**
	 * The list is kept only in a field, so a fragment the framework rebuilds through the empty
	 * constructor has a null list and shows no chart.
	 */
	@SuppressLint("ValidFragment")
	public DiePieChartFragment(List<ChartBean> list) {
		this.chartList = list;
	};

	public DiePieChartFragment() {
	}

	@Nullable
	@Override
	public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root_view = inflater.inflate(R.layout.fragment_die_pie, container, false);

		initView(root_view);
		return root_view;
	}

	private GridView mygridview;
	private ReportAnalyseItemAdapter gridadapter;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		generatePieData();
	}

	void initView(View root_view) {

		mygridview = (GridView) root_view.findViewById(R.id.mygridview);

		gridadapter = new ReportAnalyseItemAdapter(getActivity());
		mygridview.setAdapter(gridadapter);
		chartLayout = (LinearLayout) root_view.findViewById(R.id.ll_chart);
		chart = (PieChartView) root_view.findViewById(R.id.chart);
	}

	private void generatePieData() {
		// A null or empty list hides the whole chart layout.
		if (null!=chartList&&chartList.size()>=1) {
			chartLayout.setVisibility(View.VISIBLE);
			int numValues = chartList.size();
			// The grid adapter receives the same list, with the clear flag set to true.
			gridadapter.addDatas(chartList,true);

			List<SliceValue> values = new ArrayList<SliceValue>();
			for (int i = 0; i < numValues; ++i) {
				// colours repeat when there are more slices than colours
				SliceValue sliceValue = new SliceValue(Float.parseFloat(chartList.get(i).axisData), COLORS[i % COLORS.length]);
				values.add(sliceValue);
			}

			data = new PieChartData(values);
			data.setHasLabels(hasLabels);
			data.setHasLabelsOnlyForSelected(hasLabelForSelected);
			data.setHasLabelsOutside(hasLabelsOutside);
			data.setHasCenterCircle(hasCenterCircle);

			if (isExploded) {
				data.setSlicesSpacing(24);
			}

			// Replaces whatever data the chart held before.
			chart.setPieChartData(data);
		}else {
			chartLayout.setVisibility(View.GONE);
		}
	}
}
