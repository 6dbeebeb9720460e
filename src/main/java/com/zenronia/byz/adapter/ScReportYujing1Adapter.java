/*
 * Lists BeanYuJing records one per row in the screporttab4_item layout, binding the date and six
 * more values from each bean. Data come in only through addDatas, which replaces or extends the
 * list and then refreshes. getView recycles rows through a ViewHolder kept in the row's tag, so
 * each row's views are looked up once.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.BeanYuJing;

import java.util.ArrayList;
import java.util.List;

public class ScReportYujing1Adapter extends BaseAdapter {
	
	public List<BeanYuJing> pigbean=new ArrayList<BeanYuJing>();
	
	private LayoutInflater layoutInflater;
	public ScReportYujing1Adapter(Context ctx) {
		layoutInflater = LayoutInflater.from(ctx);
	}
	
	@Override
	public int getCount() {
		return pigbean.size();
	}

	@Override
	public Object getItem(int position) {
		// Position must be below getCount, or the list's get throws.
		return pigbean.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow a record when the list is cleared or
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.screporttab4_item,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.tv_peizhong = (TextView) convertView.findViewById(R.id.tv_peizhong);
			viewHolder.tv_renjian = (TextView) convertView.findViewById(R.id.tv_renjian);
			viewHolder.pk_woshu = (TextView) convertView.findViewById(R.id.pk_woshu);
			viewHolder.tv_hegezizhu = (TextView) convertView.findViewById(R.id.tv_hegezizhu);
			viewHolder.tv_dnmuzhu = (TextView) convertView.findViewById(R.id.tv_dnmuzhu);
			viewHolder.tv_dnzizhu = (TextView) convertView.findViewById(R.id.tv_dnzizhu);
			viewHolder.tv_xsst = (TextView) convertView.findViewById(R.id.tv_xsst);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		 // Each bind overwrites the same seven fields, so none of the previous bean's text
		 // survives on a recycled row.
		 BeanYuJing item = (BeanYuJing) getItem(position);
			viewHolder.tv_date.setText(item.getBILLDATE());
			viewHolder.tv_peizhong.setText(item.getWEAN());
			viewHolder.tv_renjian.setText(item.getBACK());
			viewHolder.pk_woshu.setText(item.getMISCARRY());
			viewHolder.tv_hegezizhu.setText(item.getSERVS());
			viewHolder.tv_dnmuzhu.setText(item.getCHILDBIRTH());
			viewHolder.tv_dnzizhu.setText(item.getIMMUNE());
		return convertView;
	}

	static class ViewHolder {
		public TextView tv_date;//日期
		public TextView tv_peizhong;
		public TextView tv_renjian;
		public TextView tv_hegezizhu;
		public TextView pk_woshu;
		public TextView tv_dnmuzhu;
		public TextView tv_dnzizhu;
		public TextView tv_xsst;
	}

	/**
	 * A null list counts as empty, so clear true with null empties the view. The int takes part
	 * only in the signature, matching the three-argument overloads of the report adapters.
	 */
	public void addDatas(List<BeanYuJing> list, boolean clear,int s) {
		if (clear) {
			pigbean.clear();
		}
		pigbean.addAll(list == null ? new ArrayList<BeanYuJing>() : list);
		notifyDataSetChanged();
	}
}
