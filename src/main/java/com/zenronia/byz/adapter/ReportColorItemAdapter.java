/*
 * Fills a grid of chart legend rows, where each row shows one trimmed label string beside a colour
 * swatch picked by its position. Labels come in through addDatas, which appends them (after
 * clearing, if asked) and triggers a redraw. getView recycles rows through a ViewHolder kept in
 * the row's tag, so the two view lookups run only when a row is first inflated.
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

import java.util.ArrayList;
import java.util.List;

public class ReportColorItemAdapter extends BaseAdapter {

	private List<String> chartList = new ArrayList<String>();
	Context mcontext;
	/**
	 * Row i takes img[i], and past these 12 entries the colours repeat, as the charts' slices do.
	 */
	int[] img = new int[] { R.drawable.rectangle_blue, R.drawable.rectangle_pink, R.drawable.rectangle_orange,
			R.drawable.rectangle_yellow, R.drawable.rectangle_purple, R.drawable.rectangle_brown, R.drawable.rectangle_red,
			R.drawable.rectangle_green, R.drawable.rectangle_coffee, R.drawable.rectangle_cyan, R.drawable.rectangle_seagreen,
			R.drawable.rectangle_ligntcyan };
	
	public ReportColorItemAdapter(Context ctx) {
		mcontext = ctx;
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
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.gridview_item2, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.mTextViewName = (TextView) convertView.findViewById(R.id.itemname);
			viewHolder.imgcolor = (ImageView) convertView.findViewById(R.id.imagecolor);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Each label must be non-null, because trim() is called on it.
		viewHolder.mTextViewName.setText(chartList.get(position).trim());
		// Worked example: position 12 gives 12 % 12 = 0, so the thirteenth row reuses img[0], the
		// same swatch as the first row.
		viewHolder.imgcolor.setBackgroundDrawable(mcontext.getResources().getDrawable(img[position % img.length]));
		return convertView;
	}

	/**
	 * 处理数据
	 * 
	 * @param data
	 * @param clear
	 */
	public void addDatas(List<String> data, boolean clear) {
		// With clear false the new labels go after the existing ones, so earlier labels keep their
		// positions and therefore their colours.
		if (clear) {
			chartList.clear();
		}
		chartList.addAll(data);
		notifyDataSetChanged();
	}

	class ViewHolder {
		public TextView mTextViewName;
		public ImageView imgcolor;
	}

}
