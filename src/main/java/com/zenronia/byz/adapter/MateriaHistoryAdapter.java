/*
 * Backs the material history list: each WuliaoHistoryBean in items becomes one
 * item_materia_history row with five text columns. addDatas fills or extends items and asks the
 * view to redraw. getView then copies the bean's five getter values into the cached text views,
 * overwriting whatever a recycled row last showed.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.WuliaoHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 物料管理轨迹 rows: material name, in/out kind, bill name, amount and date.
 */
public class MateriaHistoryAdapter extends BaseAdapter {

	/**
	 * Public, so the screen can read the bean at a clicked position. This adapter owns the list,
	 * and only addDatas keeps the view in step with it.
	 */
	public List<WuliaoHistoryBean> items = new ArrayList<WuliaoHistoryBean>();
	private LayoutInflater layoutInflater;

	public MateriaHistoryAdapter(Context context) {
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
		// Every row reports id 0, so rows are told apart by position only.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered. The holder stored as its tag
		// lets a recycled view skip the five findViewById lookups.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_materia_history, parent, false);
			holder = new ViewHolder();
			holder.matnm = (TextView) convertView.findViewById(R.id.tv_matnm);
			holder.typeName = (TextView) convertView.findViewById(R.id.tv_typename);
			holder.nikename = (TextView) convertView.findViewById(R.id.tv_nikename);
			holder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
			holder.dbilldate = (TextView) convertView.findViewById(R.id.tv_dbilldate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		WuliaoHistoryBean item = items.get(position);
		holder.matnm.setText(item.getMatnm());
		holder.typeName.setText(item.getTypeName());
		holder.nikename.setText(item.getNikename());
		holder.amount.setText(item.getAmount());
		holder.dbilldate.setText(item.getDbilldate());
		return convertView;
	}

	/**
	 * isClear true replaces the rows and false appends them (load more); then the list is
	 * refreshed.
	 */
	public void addDatas(List<WuliaoHistoryBean> datas, boolean isClear) {
		if (isClear) {
			items.clear();
		}
		items.addAll(datas);
		notifyDataSetChanged();
	}

	static class ViewHolder {
		public TextView matnm;
		public TextView typeName;
		public TextView nikename;
		public TextView amount;
		public TextView dbilldate;
	}
}
