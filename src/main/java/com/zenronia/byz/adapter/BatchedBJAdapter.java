/*
 * Shows batch records as checkable rows with pig name and pen name. A parallel list of Boolean
 * checks holds one entry per item at the same index. addDatas appends items and one check for
 * each; the checks start true if select-all was last switched on. isCheckall sets every existing
 * check and remembers the choice for later additions. A change from the box or from a tap on the
 * row writes into checks and passes the whole list to the setOnClickCheck listener, which must be
 * set before the user toggles a row.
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
import com.zenronia.byz.model.BeanBJRecord;

import java.util.ArrayList;
import java.util.List;

// 批量，批次组的批次适配器
public class BatchedBJAdapter extends BaseAdapter {
	public List<BeanBJRecord> items = new ArrayList<BeanBJRecord>();//初始化批次生产信息记录
	/**
	 * Kept the same length and order as items: entry i is the selection of items.get(i).
	 */
	public List<Boolean> checks = new ArrayList<Boolean>();//选中状态
	Context context;
	/**
	 * 布局装载器对象
	 */
	private LayoutInflater layoutInflater;
	/**
	 * Last select-all choice; it decides the starting check of rows that addDatas adds later.
	 */
	private boolean isChecked;
	setOnClickCheck inf;
	public interface setOnClickCheck{
		void setonClick(List<Boolean> checks);
		
	}
	public void setOnCheckClick(setOnClickCheck in){
		inf=in;
	}
	public List<BeanBJRecord> getData(){
		return items;
	}
	public List<Boolean> getChecks(){
		return checks;
	}
	/**
	 * @param context
	 *            应用程序上下文
	 */
	public BatchedBJAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
	}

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
			viewHolder.days = (TextView) convertView.findViewById(R.id.days);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		BeanBJRecord item = this.items.get(position);//初始化生产信息记录
		// The shared layout's days view is not used by this list, so it is hidden.
		viewHolder.days.setVisibility(View.GONE);
		viewHolder.cfarm.setText(item.PIGNAME);
		viewHolder.cfarm.setVisibility(View.VISIBLE);
		viewHolder.pig_state.setText(item.PIGPENNAME);
		viewHolder.pig_state.setVisibility(View.VISIBLE);
		// The listener is replaced before setChecked below. Restoring the stored state on a
		// recycled box therefore writes the current position's own value back rather than changing
		// another row's entry.
		viewHolder.checkbox.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				checks.set(position, arg1);
				inf.setonClick(checks);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Toggling the box fires the check listener, which updates checks and notifies;
				// the listener is then notified a second time here.
				viewHolder.checkbox.setChecked(!viewHolder.checkbox.isChecked());
				inf.setonClick(checks);
			}
		});
		// Restores this position's stored selection, since a recycled box still shows the previous
		// row's state.
		viewHolder.checkbox.setChecked(checks.get(position));
		return convertView;
	}

	/**
	 * 添加数据源
	 */
	public void addDatas(List<BeanBJRecord> pertans, boolean isClear) {
		if (isClear) {
			this.items.clear();
			checks.clear();
		}

		// One check is added for each new item to keep both lists aligned; for example, 3 items
		// after select-all add three true entries. pertans must not be null.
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
		public TextView pig_state;// 猪圈名
		public CheckBox checkbox;
		public TextView days;
	}

	/**
	 * Sets every existing check to the given value and redraws; rows added afterwards inherit the
	 * value through isChecked.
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
