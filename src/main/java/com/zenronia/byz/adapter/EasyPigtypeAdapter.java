/*
 * Shows a caller-supplied list of EyCodes, one codeName per row. getView inflates
 * basedata_list_item only for new rows and reuses recycled ones through a ViewHolder tag. The
 * adapter has no method to change its rows.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.EyCodes;

import java.util.List;

/**
 * List of EyCodes given at construction; each row shows the code name.
 */
public class EasyPigtypeAdapter extends BaseAdapter {

	/**
	 * items is the caller's list. Rows change only when the caller edits it and then calls
	 * notifyDataSetChanged.
	 */
	List<EyCodes> items;
	private LayoutInflater layoutInflater;

	/**
	 * The list is kept, not copied, so the callers' click positions index it directly.
	 */
	public EasyPigtypeAdapter(Context context, List<EyCodes> items) {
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
		// getItemId is 0 for every row, so a clicked entry must be looked up by position in items.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means a new row: inflate it and store its holder. Otherwise the tag
		// gives back the holder of a reused row.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.basedata_list_item, parent, false);
			holder = new ViewHolder();
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		EyCodes item = items.get(position);
		holder.content.setText(item.codeName);
		return convertView;
	}

	static class ViewHolder {
		public TextView content;
	}
}
