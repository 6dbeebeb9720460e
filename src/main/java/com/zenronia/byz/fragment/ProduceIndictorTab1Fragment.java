/*
 * Draws one column per ChartBean as a percentage bar chart and lists the same beans in a grid. The
 * list is set only through the second constructor. onCreateView binds the views and
 * onActivityCreated then builds the chart, an order the code depends on because generateColumnData
 * writes into those views. With the no-argument constructor or an empty list, the chart area is
 * hidden and the grid stays unfilled.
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

public class ProduceIndictorTab1Fragment extends Fragment {
	/**
	 * Null unless the list constructor was used; a fragment recreated by the system through the
	 * empty constructor therefore shows no chart.
	 */
	List<ChartBean> chartList;
	private ReportAnalyseItemAdapter gridadapter;
	private GridView mygridview;
	private ColumnChartView chart;
	private LinearLayout chartLayout;
	private ColumnChartData data;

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
	 * Palette cycled by column index: with twelve entries, column 12 takes COLOR_BLUE again and
	 * column 13 COLOR_PINK.
	 */
	public static final int[] COLORS = { COLOR_BLUE, COLOR_PINK, COLOR_ORANGE,
			COLOR_YELLOW, COLOR_PURPLE, COLOR_BROWN, COLOR_RED, COLOR_GREEN,
			COLOR_COFFEE, COLOR_CYAN, COLOR_SEAGREEN, COLOR_LIGNTCYAN };
	private boolean hasAxes = true;// 是否显示坐标轴
	private boolean hasAxesNames = true;// 坐标轴是否显示数字
	private boolean hasLabels = true;// 是否显示每个柱形上面的值
	private boolean hasLabelForSelected = false;// 是否显示被选中柱形的值

	public ProduceIndictorTab1Fragment() {
	}

	public ProduceIndictorTab1Fragment(List<ChartBean> chartList) {
		this.chartList = chartList;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_produce_indicator_tab1,
				container, false);
		initView(view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so chartLayout, chart and gridadapter already exist.
		generateColumnData();
	}

	void initView(View view) {
		mygridview = (GridView) view.findViewById(R.id.mygridview);
		gridadapter = new ReportAnalyseItemAdapter(getActivity());
		mygridview.setAdapter(gridadapter);
		chartLayout = (LinearLayout) view.findViewById(R.id.ll_chart);
		chart = (ColumnChartView) view.findViewById(R.id.chart);

	}

	private void generateColumnData() {

		// A null or empty list hides the whole chart layout and returns before the grid adapter
		// gets any items.
		if (chartList != null && chartList.size() >= 1) {
			chartLayout.setVisibility(View.VISIBLE);
		} else {
			chartLayout.setVisibility(View.GONE);
			return;
		}
		int numSubcolumns = 1;// 每个柱形包含的数据组数
		int numColumns = chartList.size();
		// The grid rows come from the same list as the columns.
		gridadapter.addDatas(chartList, true);
		// 存放所有的柱形图数据（所有柱形的集合）
		List<Column> columns = new ArrayList<Column>();
		// 单个柱形相关属性（包括柱形颜色、分为几个部分显示等）
		SubcolumnValue value;
		// 每个柱形中包含的数据集合（一组或者多组数据）
		List<SubcolumnValue> values;
		// 遍历每个柱形
		for (int i = 0; i < numColumns; ++i) {
			values = new ArrayList<SubcolumnValue>();
			// 遍历每一组数据
			for (int j = 0; j < numSubcolumns; ++j) {
				float f = 0;
				// Non-numeric axisData is charted as 0 instead of throwing.
				if (DataCheckUtil.isFloat(chartList.get(i).axisData)) {
					f = Float.parseFloat(chartList.get(i).axisData);
				}
				// 设置每一组柱形的初始值与显示颜色
				value = new SubcolumnValue(f, COLORS[i % COLORS.length]);
				// The bar height is the raw value, while the label is the value times 100. For
				// example, axisData "0.25" gives a 0.25 bar and a label of 25 passed through
				// NumberFormatUtil.getValidNumber with "%" appended.
				double d = NumberFormatUtil.getValidNumber(f * 100, 4);
				value.setLabel(d + "%");// 设置每一个部分的标签显示值
				values.add(value);
			}

			List<AxisValue> axisValues = new ArrayList<AxisValue>();
			axisValues.add(new AxisValue(i).setLabel(chartList.get(i)
					.axisName));

			// 将每个柱形中的所有部分放入到一个Column（一个柱形）中
			Column column = new Column(values).setHasLabelsOnlyForSelected(true);
			// A column's label appears only while that column is selected, which works together
			// with chart.setValueSelectionEnabled below.
			columns.add(column);
		}
		// 将所有的柱形放入到ColumnChartData中
		data = new ColumnChartData(columns);
		// The Y axis has fixed ticks from 0 to 1 labelled as percentages, so the chart values are
		// read as fractions.
		String[] tempYAxisTab = new String[] { "0", "20%", "40%", "60%",
				"80%", "100%" };
		float[] tempYAxisValue = new float[] { 0.0f, 0.2f, 0.4f, 0.6f, 0.8f,
				1.0f };
		// The X axis gets six ticks with blank labels, so no column names appear under the bars.
		String[] tempXAxisTab = new String[] { "", "", "", "", "", "" };
		float[] tempXAxisValue = new float[] { 0.0f, 0.2f, 0.4f, 0.6f, 0.8f,
				1.0f };
		if (hasAxes) {
			Axis axisY = new Axis();
			Axis axisX = new Axis();
			List<AxisValue> xAxisValues = new ArrayList<AxisValue>();
			List<AxisValue> yAxisValues = new ArrayList<AxisValue>();

			for (int i = 0; i < tempYAxisTab.length; i++) {
				AxisValue axisValue = new AxisValue(tempYAxisValue[i],
						tempYAxisTab[i].toCharArray());
				yAxisValues.add(axisValue);
			}
			for (int i = 0; i < tempXAxisTab.length; i++) {
				AxisValue axisValue = new AxisValue(tempXAxisValue[i],
						tempXAxisTab[i].toCharArray());
				xAxisValues.add(axisValue);
			}
			if (hasAxesNames) {
				axisY.setHasLines(true);
				axisY.setTextColor(getResources().getColor(
						R.color.produce_title_text));
				axisX.setTextColor(getResources().getColor(
						R.color.produce_title_text));
				axisY.setValues(yAxisValues);
				axisX.setValues(xAxisValues);

			}
			data.setAxisXBottom(axisX);
			data.setAxisYLeft(axisY);
		} else {
			data.setAxisXBottom(null);
			data.setAxisYLeft(null);
		}

		// Each column fills 0.4 of the horizontal space given to it.
		data.setFillRatio(0.4f);
		chart.setColumnChartData(data);
		// 添加事件监听
		chart.setOnValueTouchListener(new ValueTouchListener());
		// 设置在手指不离开chart的情况下对选中的柱形进行切换
		chart.setValueSelectionEnabled(true);
		// 设置缩放方向
		chart.setZoomType(ZoomType.HORIZONTAL);
	}

	/**
	 * 选中或取消选中柱形时的回调，目前不做处理
	 */
	private class ValueTouchListener implements ColumnChartOnValueSelectListener {

		@Override
		public void onValueDeselected() {
		}

		@Override
		public void onValueSelected(int columnIndex, int subcolumnIndex,
				SubcolumnValue value) {
		}
	}
}
