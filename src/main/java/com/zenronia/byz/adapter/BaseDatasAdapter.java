package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.BaseDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter over BaseDataInfo entries; each row shows the entry's content text.
 */
public class BaseDatasAdapter extends BaseAdapter {

	public List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();
	private LayoutInflater layoutInflater;

	public BaseDatasAdapter(Context context) {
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
		BaseDataInfo item = items.get(position);
		holder.content.setText(item.getContent());
		return convertView;
	}

	/**
	 * Adapter添加数据然后刷新显示. isClear true replaces the rows and false appends them. The rows
	 * are copied into items, so datas must not be null.
	 */
	public void addDatas(List<BaseDataInfo> datas, boolean isClear) {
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
