/*
 * Shows a caller-supplied list of strings, one per row, in the shared basedata_list_item layout.
 * getView reuses recycled row views through a ViewHolder stored in the view's tag. No method here
 * changes the list.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;

import java.util.List;

/**
 * List of strings given at construction; each row shows one string.
 */
public class CheckEyBoarPigtypeAdapter extends BaseAdapter {

	/**
	 * items is the caller's own list. If the caller changes it, the view updates only when the
	 * caller calls notifyDataSetChanged, which this class never does itself.
	 */
	List<String> items;
	private LayoutInflater layoutInflater;

	/**
	 * The list is kept, not copied, so the callers' click positions index it directly.
	 */
	public CheckEyBoarPigtypeAdapter(Context context, List<String> items) {
		layoutInflater = LayoutInflater.from(context);
		this.items = items;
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
		// Every row has id 0, so clicks must be resolved by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and the TextView lookup happen only for new views. Recycled views return their
		// holder from the tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.basedata_list_item, parent, false);
			holder = new ViewHolder();
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String item = items.get(position);
		holder.content.setText(item);
		return convertView;
	}

	static class ViewHolder {
		public TextView content;
	}
}
