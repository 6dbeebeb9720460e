/*
 * Lists BeanBJPlan health plans, one bjplan_list_item row each, showing pig type, plan name, drug,
 * method and dose with unit, plus a date row for one kind of plan. Rows reuse a ViewHolder kept in
 * the view tag. A button on each row passes the plan and its position to the deleteorEdit listener
 * set through setEditOrDelete, and addDatas loads or appends plans.
 */
package com.zenronia.byz.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.BeanBJPlan;

import java.util.ArrayList;
import java.util.List;

public class BJPlanAdapter extends BaseAdapter {
	public List<BeanBJPlan> items = new ArrayList<BeanBJPlan>();
	private LayoutInflater layoutInflater;
	/**
	 * Must be set through setEditOrDelete before any row button is tapped.
	 */
	public deleteorEdit in;
	Context ctx;

	public BJPlanAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
		this.ctx=context;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows take them from the
		// tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.bjplan_list_item,
					parent, false);
			holder = new ViewHolder();
			holder.pigtype = (TextView) convertView.findViewById(R.id.pigtype);
			holder.key1 = (TextView) convertView.findViewById(R.id.key1);
			holder.value1 = (TextView) convertView.findViewById(R.id.value1);
			
			holder.key2 = (TextView) convertView.findViewById(R.id.key2);
			holder.value2 = (TextView) convertView.findViewById(R.id.value2);
			
			holder.key3 = (TextView) convertView.findViewById(R.id.key3);
			holder.value3 = (TextView) convertView.findViewById(R.id.value3);
			
			holder.key4 = (TextView) convertView.findViewById(R.id.key4);
			holder.value4 = (TextView) convertView.findViewById(R.id.value4);
			
			holder.key5 = (TextView) convertView.findViewById(R.id.key5);
			holder.value5 = (TextView) convertView.findViewById(R.id.value5);
			
			holder.btn_production = (TextView) convertView
					.findViewById(R.id.btn_production);
			holder.bjtime=(LinearLayout) convertView.findViewById(R.id.bjtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final BeanBJPlan item = (BeanBJPlan) getItem(position);
		holder.pigtype.setText(item.PIGTYPENAME);
		holder.value1.setText(item.HEALTHNAME);
		holder.value2.setText(item.DRUG_NAME);
		holder.value3.setText(item.SETDRUGNAME);
		holder.value4.setText(item.DOSE+item.UNITNAME);
		// Only plans whose HEALTH_ID is exactly "1001" show the date row, filled with DBILLDATE.
		// The GONE branch is needed so a recycled row drops a date shown for an earlier plan.
		if (item.HEALTH_ID.equals("1001")) {
			holder.bjtime.setVisibility(View.VISIBLE);
			holder.value5.setText(item.DBILLDATE);
		} else {
			holder.bjtime.setVisibility(View.GONE);
		}

		// position is final and the list is read at click time, so the listener passes whatever
		// item sits at that index when tapped, together with the index itself.
		holder.btn_production.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				in.deleteItem(items.get(position), position);
			}
		});
		return convertView;
	}

	/**
	 * Shows a dialog stretched to the full screen width with content height, centered, and
	 * closable by a touch outside it. lp is the window's current attribute object; its gravity is
	 * set and it is written back with setAttributes before show is called.
	 */
	void showDialog(Dialog dlg) {
		Window dialogWindow = dlg.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		dialogWindow.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;
		dlg.setCanceledOnTouchOutside(true);
		dialogWindow.setAttributes(lp);
		dlg.show();// 显示对话框
	}

	/**
	 * Caches row views so findViewById runs only at inflation.
	 */
	static class ViewHolder {
		public TextView pigtype;
		
		public TextView key1;
		public TextView value1;
		
		public TextView key2;
		public TextView value2;
		
		public TextView key3;
		public TextView value3;
		
		public TextView key4;
		public TextView value4;
		
		public TextView key5;
		public TextView value5;
		
		public TextView btn_record;
		public TextView btn_production;
		public LinearLayout bjtime;
	}

	/**
	 * 添加数据显示
	 * 
	 * @param datas
	 * @param isClear
	 */
	public void addDatas(List<BeanBJPlan> datas, boolean isClear) {
		// isClear true replaces the plans and false appends them, then notifyDataSetChanged makes
		// the list redraw; for example, 4 plans plus 3 gives 7 rows, or 3 when cleared.
		if (isClear) {
			this.items.clear();
		}
		this.items.addAll(datas);
		this.notifyDataSetChanged();
	}

	public interface deleteorEdit {
		void deleteItem(BeanBJPlan item, int position);
	}

	public void setEditOrDelete(deleteorEdit listener) {
		this.in = listener;
	}
}
