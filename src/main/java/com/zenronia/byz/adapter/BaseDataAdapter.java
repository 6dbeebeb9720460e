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
 * 基础数据列表. Used by the choice dialogs, whose entries carry a name, and by the spinners of the
 * search and add screens, whose entries carry only a content text. A row shows the name, or the
 * CNAME or DRUG_NAME the 保健 pickers' entries carry, or the NAME of 猪场开发's, or else the content.
 */
public class BaseDataAdapter extends BaseAdapter {

	public List<BaseDataInfo> items = new ArrayList<BaseDataInfo>();
	private LayoutInflater layoutInflater;

	public BaseDataAdapter(Context context) {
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
		holder.content.setText(item.getName() != null ? item.getName() : item.getCNAME() != null ? item.getCNAME()
				: item.getDRUG_NAME() != null ? item.getDRUG_NAME() : item.getNAME() != null ? item.getNAME() : item.getContent());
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
