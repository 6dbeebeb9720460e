/*
 * Lists pigs for batch transfer as checkable rows showing the ear tag (CFARM) and the status
 * (CNAME). For the statuses "已配" and "已孕" a day count since BILLDATE is shown; other statuses show
 * "--". When the two-argument constructor is given 1, the days column is hidden. A parallel checks
 * list keeps one Boolean per item. Changes from the box or from a tap on the row write into it and
 * pass the whole list to the setOnClickCheck listener, which must be set before the user toggles a
 * row. addDatas and isCheckall keep the two lists aligned and apply the select-all choice.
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
import com.zenronia.byz.model.BeanZhuanShe;
import com.zenronia.byz.util.AndroidUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 批量转配的适配器
public class BatchedZhuanSheAdapter extends BaseAdapter {
	public List<BeanZhuanShe> items = new ArrayList<BeanZhuanShe>();

	/**
	 * Parallel to items: entry i is the selection of items.get(i).
	 */
	public List<Boolean> checks = new ArrayList<Boolean>();
	Context context;
	/**
	 * 布局装载器对象
	 */
	private LayoutInflater layoutInflater;
	/**
	 * Last select-all choice; it seeds the checks of rows added by addDatas.
	 */
	private boolean isChecked;
	setOnClickCheck inf;
	/**
	 * Display mode from the second constructor: 1 hides the days column, and any other value,
	 * including the default 0, shows it.
	 */
	private int iszhuanshe = 0;

	public interface setOnClickCheck {
		void setonClick(List<Boolean> checks);

	}

	public void setOnCheckClick(setOnClickCheck in) {
		inf = in;
	}

	public List<BeanZhuanShe> getData() {
		return items;
	}

	public List<Boolean> getChecks() {
		return checks;
	}

	/**
	 * @param context
	 *            应用程序上下文
	 */
	public BatchedZhuanSheAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
	}

	public BatchedZhuanSheAdapter(Context context, int iszhuanshe) {
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
		this.iszhuanshe = iszhuanshe;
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
			convertView = this.layoutInflater.inflate(
					R.layout.batched_breeding_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.cfarm = (TextView) convertView.findViewById(R.id.cfarm);
			viewHolder.pig_state = (TextView) convertView
					.findViewById(R.id.pig_state);
			viewHolder.checkbox = (CheckBox) convertView
					.findViewById(R.id.checkbox1);
			viewHolder.days = (TextView) convertView.findViewById(R.id.days);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		BeanZhuanShe item = this.items.get(position);
		// Only bred or pregnant pigs get a day count; CNAME must not be null.
		if (item.getCNAME().equals("已配") || item.getCNAME().equals("已孕")) {
			String dateStr = item.getBILLDATE();
			// BILLDATE is parsed as yyyy-MM-dd. A string that does not match is only logged, and
			// the days view keeps the text the recycled row already had.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date date = format.parse(dateStr);
				// The count is what AndroidUtils.differentDaysByMillisecond returns for the bill
				// date against the current time.
				viewHolder.days.setText(""
						+ AndroidUtils
								.differentDaysByMillisecond(date, new Date()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			viewHolder.days.setText("--");
		}
		viewHolder.days.setVisibility(View.VISIBLE);
		viewHolder.cfarm.setText(item.getCFARM());
		viewHolder.pig_state.setText(item.getCNAME());
		// The box listener records the change and notifies the listener; it is rebound on each
		// bind so it writes to this position.
		viewHolder.checkbox
				.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						checks.set(position, arg1);
						inf.setonClick(checks);
					}

				});
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Toggling the box fires the check listener, so the listener is notified once
				// there and once more here.
				viewHolder.checkbox.setChecked(!viewHolder.checkbox
						.isChecked());
				inf.setonClick(checks);
			}
		});
		// Restores this position's stored selection after the listener is rebound, since a
		// recycled box shows the previous row's state.
		viewHolder.checkbox.setChecked(checks.get(position));
		// Decides the final visibility of the days column and overrides the VISIBLE set above.
		if (iszhuanshe == 1) {
			viewHolder.days.setVisibility(View.GONE);
		} else {
			viewHolder.days.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * 添加数据源
	 */
	public void addDatas(List<BeanZhuanShe> pertans, boolean isClear) {
		if (isClear) {
			this.items.clear();
			checks.clear();
		}

		// Adds one check per new item, true after select-all and false otherwise, so indexes match
		// items; pertans must not be null.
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
		public TextView cfarm;// 耳牌号
		public TextView pig_state;// 状态
		public CheckBox checkbox;
		public TextView days;
	}

	/**
	 * Sets every current check to the given value, stores it for later additions, and redraws.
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
