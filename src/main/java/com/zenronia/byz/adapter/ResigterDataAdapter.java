package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;

/**
 * List of the registration choices (grades) given as an array at construction; each row shows one
 * entry.
 */
public class ResigterDataAdapter extends BaseAdapter {

	String[] items;
	private LayoutInflater layoutInflater;

	/**
	 * The array is kept, not copied, so the callers' click positions index it directly.
	 */
	public ResigterDataAdapter(Context context, String[] items) {
		layoutInflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.basedata_list_item, parent, false);
			holder = new ViewHolder();
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.content.setText(items[position]);
		return convertView;
	}

	static class ViewHolder {
		public TextView content;
	}
}
