/*
 * Labels a grid of chart entries. Each ChartBean in chartList becomes a gridview_item2 cell
 * showing its trimmed axisName beside a coloured rectangle. Colours are picked by position from
 * the img table, so a bean's colour depends on its place in the order passed to addDatas.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.ChartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分析报表
 * 
 */
public class ReportAnalyseItem2Adapter extends BaseAdapter {
	private List<ChartBean> chartList = new ArrayList<ChartBean>();

	/**
	 * Twelve swatches used as position modulo 12, so colours repeat: position 13 gets 13 % 12 = 1,
	 * the pink one, like position 1.
	 */
	int[] img = { R.drawable.rectangle_blue, R.drawable.rectangle_pink,
			R.drawable.rectangle_orange, R.drawable.rectangle_yellow,
			R.drawable.rectangle_purple, R.drawable.rectangle_brown,
			R.drawable.rectangle_red, R.drawable.rectangle_green,
			R.drawable.rectangle_coffee, R.drawable.rectangle_cyan,
			R.drawable.rectangle_seagreen, R.drawable.rectangle_ligntcyan };

	Context mcontext;

	public ReportAnalyseItem2Adapter(Context context) {
		mcontext = context;
	}

	@Override
	public int getCount() {
		return chartList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return chartList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// The inflater is fetched from the stored context for each new cell. Recycled cells
			// reuse the ViewHolder from their tag.
			convertView = LayoutInflater.from(mcontext).inflate(
					R.layout.gridview_item2, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.mTextViewName = (TextView) convertView
					.findViewById(R.id.itemname);
			viewHolder.imgcolor = (ImageView) convertView
					.findViewById(R.id.imagecolor);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// axisName must be non-null, since trim is called on it. Surrounding whitespace is dropped
		// before display.
		viewHolder.mTextViewName.setText(chartList.get(position).axisName
				.trim());
		viewHolder.imgcolor.setBackgroundDrawable(mcontext.getResources()
				.getDrawable(img[position % img.length]));
		return convertView;
	}

	/**
	 * 
	 * ViewHolder 描述: 优化布局
	 */
	class ViewHolder {
		public TextView mTextViewName;
		public ImageView imgcolor;
	}

	/**
	 * 添加数据
	 * 
	 * @param data 数据
	 * @param isClear 是否先清空
	 */
	public void addDatas(List<ChartBean> data, boolean isClear) {

		// data must not be null. isClear true replaces the entries, otherwise they are appended
		// and keep cycling colours from their new positions.
		if (isClear) {
			chartList.clear();
		}
		chartList.addAll(data);
		notifyDataSetChanged();
	}
}
