/*
 * Lists breeding candidates as checkable rows showing the ear tag and the type. A parallel checks
 * list keeps one Boolean per item at the same index. addDatas appends items with matching checks,
 * seeded from the last isCheckall choice, and isCheckall overwrites all existing checks. A change
 * of the box only records the selection. A tap on the row toggles the box and, if a
 * setOnClickCheck listener is registered, passes the checks list to it.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.BatchedBreedingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量配种----配种圈号 列表适配器
 */
public class BatchedBreedingAdapter extends BaseAdapter {
	public List<BatchedBreedingBean> items = new ArrayList<BatchedBreedingBean>();

	/**
	 * Parallel to items: entry i is the selection of items.get(i), and both lists grow and clear
	 * together in addDatas.
	 */
	public List<Boolean> checks = new ArrayList<Boolean>();

	Context context;

	/**
	 * 布局装载器对象
	 */
	private LayoutInflater layoutInflater;
	/**
	 * Last select-all choice, used as the starting check for rows added afterwards.
	 */
	private boolean isChecked;
	setOnClickCheck inf;


	public interface setOnClickCheck {
		void setonClick(List<Boolean> checks);

	}

	public void setOnCheckClick(setOnClickCheck in) {
		inf = in;
	}

	public List<BatchedBreedingBean> getData() {
		return items;
	}
	
	public List<Boolean> getChecks() {
		return checks;
	}

	/**
	 * @param context
	 *            应用程序上下文
	 */
	public BatchedBreedingAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (null == convertView) {
			convertView = this.layoutInflater.inflate(R.layout.batched_breeding_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.cfarm = (TextView) convertView.findViewById(R.id.cfarm);
			viewHolder.pig_state = (TextView) convertView.findViewById(R.id.pig_state);
			viewHolder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		BatchedBreedingBean item = this.items.get(position);
		viewHolder.cfarm.setText(item.getSowno());
		viewHolder.pig_state.setText(item.getType());
		
		// A change of the box only records the new state; unlike a tap on the row, it does not
		// notify the listener.
		viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				checks.set(position, arg1);
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				viewHolder.checkbox.setChecked(!viewHolder.checkbox.isChecked());
				// The listener is optional here; a tap on the row still toggles the selection when
				// none is set.
				if(inf!=null)
				{
					inf.setonClick(checks);
				}
			}
		});
		
		// Runs after the listener is rebound so the stored state lands on this position; a
		// recycled box would otherwise show the previous row's check.
		viewHolder.checkbox.setChecked(checks.get(position));
		
		return convertView;
	}

	/**
	 * 添加数据源
	 */
	public void addDatas(List<BatchedBreedingBean> pertans, boolean isClear) {
		if (isClear) {
			this.items.clear();
			checks.clear();
		}

		// Adds one check per new item so both lists stay the same length; pertans must not be
		// null.
		if (isChecked) {
			for (int i = 0; i < pertans.size(); i++) {
				checks.add(true);
			}

		} else {
			for (int i = 0; i < pertans.size(); i++) {
				checks.add(false);
			}
		}

		this.items.addAll(pertans);
		this.notifyDataSetChanged();
	}

	static class ViewHolder {
		public TextView cfarm;//耳牌號
		public TextView pig_state;//配種圈號
		public CheckBox checkbox;
	}

	/**
	 * Overwrites all current checks, remembers the choice for later additions, and redraws.
	 */
	public void isCheckall(boolean checkeall) {
		this.isChecked = checkeall;
		if (checkeall) {
			for (int i = 0; i < checks.size(); i++) {
				checks.set(i, true);
			}
		} else {
			for (int i = 0; i < checks.size(); i++) {
				checks.set(i, false);
			}
		}
		this.notifyDataSetChanged();
	}
}
