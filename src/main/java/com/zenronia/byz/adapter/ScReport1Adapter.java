/*
 * Lists one date per row from either of two sources: plain strings loaded by the two-argument
 * addDatas, or BeanYuJing records loaded by the three-argument one. The string list takes
 * priority. While it holds any entry, getCount, getItem and getView all read it, and the bean list
 * is shown only when the string list is empty. Both sources share the screporttab1_item layout,
 * and a ViewHolder in the row's tag avoids repeated lookups.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.BeanYuJing;

import java.util.ArrayList;
import java.util.List;

public class ScReport1Adapter extends BaseAdapter {
	
	public List<String> pigArchives = new ArrayList<String>();
	public List<BeanYuJing> pigbean=new ArrayList<BeanYuJing>();
	
	private LayoutInflater layoutInflater;
	public ScReport1Adapter(Context ctx) {
		layoutInflater = LayoutInflater.from(ctx);
	}
	
	@Override
	public int getCount() {
		// Worked example: 3 strings and 7 beans give 3 rows; 0 strings and 7 beans give 7 rows.
		return pigArchives.size() == 0 ? pigbean.size() : pigArchives.size();
	}

	@Override
	public Object getItem(int position) {
		return pigArchives.size() == 0 ? pigbean.get(position) : pigArchives.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.screporttab1_item,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.frame = (FrameLayout) convertView.findViewById(R.id.frame);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Uses the same test as getItem, so the cast in each branch matches the type getItem
		// returned.
		if (pigArchives.size() == 0) {
			BeanYuJing item = (BeanYuJing) getItem(position);
			viewHolder.tv_date.setText(item.getBILLDATE());
		} else {
			String item = (String) getItem(position);
			viewHolder.tv_date.setText(item);
		}
		
		return convertView;
	}

	static class ViewHolder {
		public TextView tv_date;
		private FrameLayout frame;
	}

	/**
	 * 处理数据
	 * 
	 * @param list
	 * @param clear
	 */
	public void addDatas(List<String> list, boolean clear) {
		if (clear) {
			pigArchives.clear();
		}
		// A null list counts as empty, so the call still clears (if asked) and refreshes.
		pigArchives.addAll(list == null ? new ArrayList<String>() : list);
		notifyDataSetChanged();
	}
	/**
	 * The extra int only sets this overload apart from the String one, because both List
	 * parameters erase to the same type.
	 */
	public void addDatas(List<BeanYuJing> list, boolean clear,int s) {
		if (clear) {
			pigbean.clear();
		}
		pigbean.addAll(list == null ? new ArrayList<BeanYuJing>() : list);
		notifyDataSetChanged();
	}
}
