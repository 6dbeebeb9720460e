/*
 * Lists news items in a ListView, binding each TodayViewBean's title, body and bill date to three
 * TextViews in a recycled row. Child views are cached in a ViewHolder stored as the row's tag.
 * addDatas replaces or appends toadyViews and then redraws the list.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.bean.TodayViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日快递适配器
 * 
 **/
public class TodayViewAdapter extends BaseAdapter {

	/**
	 * Public backing list; direct edits need notifyDataSetChanged before they show.
	 */
	public List<TodayViewBean> toadyViews = new ArrayList<TodayViewBean>();// 今日快递数据集合

	private LayoutInflater layoutInflater;// 将某布局xml文件转换成该布局所对应的View

	public TodayViewAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return toadyViews.size();
	}

	@Override
	public Object getItem(int position) {
		return toadyViews.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflates only when no row is recycled; otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.jrkd_list_item, parent, false);

			viewHolder = new ViewHolder();
			viewHolder.mTextViewTitle = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.mTextViewContent = (TextView) convertView.findViewById(R.id.tv_content);
			
			viewHolder.mTextViewTime = (TextView) convertView.findViewById(R.id.tv_time);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// All three texts are rewritten on each bind, so a recycled row shows only this position's
		// item.
		TodayViewBean item = (TodayViewBean) getItem(position);

		viewHolder.mTextViewTitle.setText(item.getTitle());
		viewHolder.mTextViewContent.setText(item.getBody());
		viewHolder.mTextViewTime.setText(item.getDbilldate());
		
		return convertView;
	}

	static class ViewHolder {
		public TextView mTextViewTitle;
		public TextView mTextViewContent;
		public TextView mTextViewTime;
	}
	
	/**
	 * isClear true replaces the data, so 12 items plus 6 gives 6. false appends, giving 18. data
	 * must not be null.
	 */
	public void addDatas(List<TodayViewBean> data, boolean isClear) {
		if (isClear) {// 先清空
			toadyViews.clear();
		}

		toadyViews.addAll(data);
		notifyDataSetChanged();
	}
}
