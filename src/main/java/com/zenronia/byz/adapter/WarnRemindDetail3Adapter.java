/*
 * Shows warning detail entries, each row holding a batch or ear tag line, a pair of action labels,
 * and a grid of key/value states built two pairs to a row. The numeric subtype and type given to
 * the constructor decide the caption text, the action label and whether the record action shows.
 * Clicks forward the entry and its position to the MyProduction or MyRecord callback set through
 * the setters.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.BeanWorkParameter;

import java.util.ArrayList;
import java.util.List;

public class WarnRemindDetail3Adapter extends BaseAdapter {
	public List<BeanWorkParameter> items = new ArrayList<BeanWorkParameter>();

	private LayoutInflater layoutInflater;
	MyProduction myProduction;
	MyRecord myRecord;
	private String subtype;
	/**
	 * Both numbers are parsed once in the constructor and then read on every bind to pick labels.
	 */
	private Integer intsubtype;
	private Integer type;
	private View view;
	/**
	 * These fields are shared across loop steps in getView. An odd index writes into the
	 * key1/value1 views of the row inflated at the even index before it.
	 */
	TextView key,value,key1,value1;
	
	public WarnRemindDetail3Adapter(Context context, String subtype, String type) {
		this.layoutInflater = LayoutInflater.from(context);
		this.subtype=subtype;
		// parseInt throws NumberFormatException for a non-numeric subtype. Only type is trimmed
		// first, so surrounding spaces are accepted in type but not in subtype.
		this.intsubtype=Integer.parseInt(subtype);
		this.type=Integer.parseInt(type.trim());
		
	}

	static class ViewHolder {

		public TextView btn_production;
		public TextView btn_record;
		public LinearLayout statecontent;
		public TextView tv_bthno;
		public TextView tv_cfarm;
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
		ViewHolder viewHolder = null;
		if (convertView == null) {

			convertView = layoutInflater.inflate(
					R.layout.warning_detail_list_item2, parent,
					false);
			viewHolder = new ViewHolder();
			viewHolder.statecontent = (LinearLayout) convertView
					.findViewById(R.id.statecontent);
			viewHolder.btn_production = (TextView) convertView
					.findViewById(R.id.btn_production);
			viewHolder.btn_record = (TextView) convertView
					.findViewById(R.id.btn_record);
			viewHolder.tv_bthno=(TextView) convertView.findViewById(R.id.tv_bthno);
			viewHolder.tv_cfarm=(TextView) convertView.findViewById(R.id.tv_cfarm);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A recycled row still holds the state rows of its previous entry, so they are removed
		// before the new ones are added.
		viewHolder.statecontent.removeAllViews();
		viewHolder.tv_bthno.setText(items.get(position).getCfarm());
		
		final ArrayList<BeanWorkParameter.keybean> states = items.get(position).getState();

		// This label is set first and may be overwritten below. With subtype 23, type 0 changes
		// the label and type 1 falls to the last else branch, so this text stays only when type is
		// neither 0 nor 1.
		if (intsubtype.intValue() == 23) {
			viewHolder.tv_cfarm.setText("耳牌/批次号:");
			viewHolder.btn_production.setText("处理");
			viewHolder.btn_record.setVisibility(View.GONE);
		}
		// For subtype 22, the batch line shows tpName instead of the cfarm value set above.
		if( type.intValue() == 0){
			if (intsubtype.intValue() == 22) {
				viewHolder.tv_cfarm.setText("耳牌号:");
				viewHolder.tv_bthno.setText(items.get(position).tpName);
				viewHolder.btn_production.setText("生产");
				viewHolder.btn_record.setVisibility(View.GONE);
			}else{
				if (intsubtype.intValue()==23 || intsubtype.intValue()==24) {
					viewHolder.tv_cfarm.setText("耳牌/批次号:");
					viewHolder.btn_production.setText("生产");
					viewHolder.btn_record.setVisibility(View.GONE);
				}else if(intsubtype.intValue()==25){
					viewHolder.tv_cfarm.setVisibility(View.GONE);
					viewHolder.btn_production.setText("生产");
					viewHolder.btn_record.setVisibility(View.GONE);
				}else {
					viewHolder.tv_cfarm.setText("耳牌号:");
					viewHolder.btn_production.setText("生产");
					viewHolder.btn_record.setVisibility(View.VISIBLE);
				}
			}
		}
		// Same choice as the type 0 block, but here the no-caption case is subtype 26 instead of
		// 25. Subtype 14 sets its caption and label but leaves the record button's visibility as
		// it was.
		if(type.intValue()==1){
			if (intsubtype.intValue() == 22) {
				viewHolder.tv_cfarm.setText("耳牌号:");
				viewHolder.tv_bthno.setText(items.get(position).tpName);
				viewHolder.btn_production.setText("生产");
				viewHolder.btn_record.setVisibility(View.GONE);
			}else{
				if (intsubtype.intValue()==24 || intsubtype.intValue()==25) {
					viewHolder.tv_cfarm.setText("耳牌/批次号:");
					viewHolder.btn_production.setText("生产");
					viewHolder.btn_record.setVisibility(View.GONE);
				}else if(intsubtype.intValue()==26){
					viewHolder.tv_cfarm.setVisibility(View.GONE);
					viewHolder.btn_production.setText("生产");
					viewHolder.btn_record.setVisibility(View.GONE);
				}else if(intsubtype.intValue()==14){
					viewHolder.tv_cfarm.setText("批次号:");
					viewHolder.btn_production.setText("生产");
				}else {
					viewHolder.tv_cfarm.setText("耳牌号:");
					viewHolder.btn_production.setText("生产");
					viewHolder.btn_record.setVisibility(View.VISIBLE);
				}
			}
		}
		
		// two key/value pairs per row
		for (int i = 0; i < states.size(); i++) {
			if((i % 2) == 0){
				view = layoutInflater.inflate(R.layout.warning_detail_list_item_item, viewHolder.statecontent,false);
				key=(TextView)view.findViewById(R.id.key);
				value=(TextView)view.findViewById(R.id.value);
				key1=(TextView)view.findViewById(R.id.key1);
				value1=(TextView)view.findViewById(R.id.value1);
				key.setText(states.get(i).getKey()+":");
				value.setText(states.get(i).getValue());
				if((i) == states.size()-1){
					viewHolder.statecontent.addView(view);
				}
			}
			if((i % 2) == 1){
				key1.setText(states.get(i).getKey()+":");
				value1.setText(states.get(i).getValue());
				viewHolder.statecontent.addView(view);
			}
			
		}
		// Like the row text, the handlers fetch items.get(position) at click time, and the
		// callbacks must be set before a press.
		viewHolder.btn_production.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myProduction.MyProductionItem(items.get(position),position);;
			}
		});
		viewHolder.btn_record.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myRecord.MyRecordItem(items.get(position),position);;
			}
		});
		
		return convertView;
	}

	/**
	 * 添加新数据
	 * 
	 * @param datas
	 *            增加的新数据集合
	 * @param isClear
	 *            是否清空就数据
	 */
	public void addDatas(List<BeanWorkParameter> datas, boolean isClear) {
		// With isClear true, the old entries are dropped before the new ones are added.
		// notifyDataSetChanged then rebuilds every row.
		if (isClear) {
			items.clear();
		}
		this.items.addAll(datas);
		notifyDataSetChanged();
	}

	public void setMyRecord(MyRecord myRecord) {
		this.myRecord = myRecord;
	}
	
			public void setMyProduction(MyProduction myProduction) {
		this.myProduction = myProduction;
	}
	public interface MyProduction {
		public void MyProductionItem(final BeanWorkParameter str,final int position);
	}

	public interface MyRecord {
		public void MyRecordItem(final BeanWorkParameter str,final int position);

	}

}
