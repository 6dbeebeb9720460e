package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenronia.byz.R;

import java.util.List;
import java.util.Map;

/**
 * Grid of the function menus. Each cell map holds "image" (a drawable id) and "text" (the label);
 * filler cells hold a transparent image and an empty label.
 */
public class ProduceManagelistAdapter extends BaseAdapter {

	List<Map<String, Object>> dataList;
	private LayoutInflater layoutInflater;
	/**
	 * Kind of grid given by the caller (-1 on the main screen, 2 on the area screens). It is kept
	 * only; every kind draws the same cells.
	 */
	int type;

	/**
	 * The list is kept, not copied: callers refill the same list and call notifyDataSetChanged.
	 */
	public ProduceManagelistAdapter(Context context, List<Map<String, Object>> dataList) {
		this(context, dataList, 0);
	}

	public ProduceManagelistAdapter(Context context, List<Map<String, Object>> dataList, int type) {
		layoutInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.type = type;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_produce_managelist, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Map<String, Object> map = dataList.get(position);
		holder.image.setImageResource((Integer) map.get("image"));
		holder.text.setText((String) map.get("text"));
		return convertView;
	}

	static class ViewHolder {
		public ImageView image;
		public TextView text;
	}
}
