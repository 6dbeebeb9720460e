/*
 * Shows BackFatBean rows one text line each. items holds the rows, addDatas replaces or appends
 * them and refreshes the list, and getView reuses recycled row views through a ViewHolder kept in
 * the view's tag.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.BackFatBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Back-fat measuring type list; each row shows DER_TYPENAME.
 */
public class BackFatTypeAdapter extends BaseAdapter {

	/**
	 * items is public so callers can read the clicked row by position. Edits made to it directly
	 * show only after notifyDataSetChanged.
	 */
	public List<BackFatBean> items = new ArrayList<BackFatBean>();
	private LayoutInflater layoutInflater;

	public BackFatTypeAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row has id 0, so callers must identify rows by position, not by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row view is inflated and its TextView found once. A recycled view brings its
		// holder back from the tag, which avoids a findViewById for each row.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.basedata_list_item, parent, false);
			holder = new ViewHolder();
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BackFatBean item = items.get(position);
		holder.content.setText(item.DER_TYPENAME);
		return convertView;
	}

	/**
	 * Adapter添加数据然后刷新显示. isClear true replaces the rows and false appends them. The rows
	 * are copied into items, so datas must not be null.
	 */
	public void addDatas(List<BackFatBean> datas, boolean isClear) {
		if (isClear) {
			items.clear();
		}
		items.addAll(datas);
		notifyDataSetChanged();
	}

	static class ViewHolder {
		public TextView content;
	}
}
