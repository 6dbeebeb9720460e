/*
 * Shows weekly plan figures in a list, one PlanManageBean per planweek1_list row with eight text
 * cells. Data comes in through addDatas, which can clear before appending and then notifies the
 * list. getView fills each row and reuses recycled rows through the ViewHolder stored as their
 * tag.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.PlanManageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 周计划adapter
 * 
 */
public class PlanManageWeek1Adapter extends BaseAdapter {

	/**
	 * Rows in display order, shared by getCount, getItem and getView. Direct edits to this public
	 * list need a manual notifyDataSetChanged.
	 */
	public List<PlanManageBean> pigbean = new ArrayList<PlanManageBean>();

	private LayoutInflater layoutInflater;

	public PlanManageWeek1Adapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return pigbean.size();
	}

	@Override
	public Object getItem(int position) {
		return pigbean.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder views;
		// A new row is inflated once and its cells looked up once. Later reuse skips both by
		// reading the ViewHolder back from the tag.
		if (convertView == null) {

			convertView = layoutInflater.inflate(R.layout.planweek1_list, parent, false);
			views = new ViewHolder();

			views.tv_moth = (TextView) convertView.findViewById(R.id.tv_moth);
			views.tv_peizhognshu = (TextView) convertView.findViewById(R.id.tv_peizhognshu);
			views.tv_woshu = (TextView) convertView.findViewById(R.id.tv_woshu);
			views.tv_taotai = (TextView) convertView.findViewById(R.id.tv_taotai);
			views.tv_brsw = (TextView) convertView.findViewById(R.id.tv_brsw);
			views.tv_bysw = (TextView) convertView.findViewById(R.id.tv_bysw);
			views.tv_yfsw = (TextView) convertView.findViewById(R.id.tv_yfsw);
			views.tv_ssts = (TextView) convertView.findViewById(R.id.tv_ssts);

			convertView.setTag(views);
		} else {
			views = (ViewHolder) convertView.getTag();
		}
		PlanManageBean bean = (PlanManageBean) getItem(position);
		// The first cell joins year and week with a dash, so DATEY "A" and DATEW "7" give "A-7".
		// String concatenation prints a null field as "null".
		views.tv_moth.setText(bean.DATEY + "-" + bean.DATEW);
		views.tv_peizhognshu.setText(bean.QUANT);
		views.tv_woshu.setText(bean.ILIVE);
		views.tv_taotai.setText(bean.SOWTAOTAI);
		views.tv_brsw.setText(bean.LACTATIONDEATHS);
		views.tv_bysw.setText(bean.CONSERVATIONDEATHS);
		views.tv_yfsw.setText(bean.FATTENINGDEATHS);
		views.tv_ssts.setText(bean.LISTEDCOUNT);

		return convertView;
	}

	static class ViewHolder {
		public TextView tv_moth; // 年份-周次
		public TextView tv_peizhognshu; // 配种数
		public TextView tv_woshu; // 窝数
		public TextView tv_taotai; // 淘汰
		public TextView tv_brsw;// 哺乳死亡
		public TextView tv_bysw; // 保育死亡
		public TextView tv_yfsw; // 育肥死亡
		public TextView tv_ssts; // 上市头数
	}

	/**
	 * isClear true empties the list first. A null data list is treated as empty, so the call only
	 * refreshes, and type is ignored.
	 */
	public void addDatas(List<PlanManageBean> data, boolean isClear, int type) {
		if (isClear) {
			pigbean.clear();
		}

		if (data == null) {
			data = new ArrayList<PlanManageBean>();
		}
		pigbean.addAll(data);
		notifyDataSetChanged();
	}

}
