/*
 * Lists Hezuo_SaleBean sale records as rows of hezuo_sale_list_item. A row covers the batch, the
 * sale date, three groups of count, weight and price values, and the customer's name and phone.
 * addDatas appends to or replaces the items list and triggers a redraw. getView binds the record
 * at each position onto a recycled or newly inflated row whose views are cached in a ViewHolder.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.Hezuo_SaleBean;
import com.zenronia.byz.util.DateFormat;

import java.util.ArrayList;
import java.util.List;

public class Hezuo_SaleAdapter extends BaseAdapter{

	private LayoutInflater layoutInflater;
	public List<Hezuo_SaleBean> items = new ArrayList<Hezuo_SaleBean>();
	
	public Hezuo_SaleAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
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
		// Every row reports id 0, so rows are told apart by position only.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder viewHolder;
	    // A null convertView means nothing can be recycled. The layout is then inflated and its
	    // thirteen text views are looked up once and cached in the tag.
	    if(convertView==null) {
	    	convertView = layoutInflater.inflate(R.layout.hezuo_sale_list_item, parent, false);
    		viewHolder = new ViewHolder();
    		viewHolder.tv_bthno =(TextView) convertView.findViewById(R.id.tv_bthno);
    		viewHolder.tv_time =(TextView) convertView.findViewById(R.id.tv_time);
    		viewHolder.tv_zpts =(TextView) convertView.findViewById(R.id.tv_zpts);
    		viewHolder.tv_zpzl =(TextView) convertView.findViewById(R.id.tv_zpzl);
    		
    		viewHolder.tv_pigtype =(TextView) convertView.findViewById(R.id.tv_pigtype);
    		viewHolder.tv_cpts =(TextView) convertView.findViewById(R.id.tv_cpts);
    		viewHolder.tv_cpzl =(TextView) convertView.findViewById(R.id.tv_cpzl);
    		viewHolder.tv_cpdj =(TextView) convertView.findViewById(R.id.tv_cpdj);
    		
    		viewHolder.tv_cczl =(TextView) convertView.findViewById(R.id.tv_cczl);
    		viewHolder.tv_ccts =(TextView) convertView.findViewById(R.id.tv_ccts);
    		viewHolder.tv_ccdj =(TextView) convertView.findViewById(R.id.tv_ccdj);
    		
    		viewHolder.tv_khxm =(TextView) convertView.findViewById(R.id.tv_khxm);
    		viewHolder.tv_khdh =(TextView) convertView.findViewById(R.id.tv_khdh);
    		
    		convertView.setTag(viewHolder);
	   }else{
	    	viewHolder = (ViewHolder) convertView.getTag();
	   }
		final Hezuo_SaleBean item =(Hezuo_SaleBean) getItem(position);
		// When getBatchArchives() is null, the batch number view is cleared on this bind.
		if (item.getBatchArchives()!=null) {
			viewHolder.tv_bthno.setText(item.getBatchArchives().getBatchNo());
		} else {
			// Clearing matters because the row may be recycled; without it, the previous record's
			// batch number would stay visible.
			viewHolder.tv_bthno.setText("");
		}
	
		// The sale date goes through Long.valueOf and then DateFormat.formateTime with the pattern
		// yyyy-MM-dd, so only year, month and day appear.
		viewHolder.tv_time.setText(DateFormat.formateTime(Long.valueOf(item.getSaleDate()), "yyyy-MM-dd"));
		viewHolder.tv_zpts.setText(item.getZpCount());
		viewHolder.tv_zpzl.setText(item.getZpWeight());
		
		// This view is filled from the record's own getBatchNo, while tv_bthno above comes from
		// the linked batch archive.
		viewHolder.tv_pigtype.setText(item.getBatchNo());
		viewHolder.tv_cpts.setText(item.getCpCount());
		viewHolder.tv_cpzl.setText(item.getCpWeight());
		viewHolder.tv_cpdj.setText(item.getCpPrice());
		
		viewHolder.tv_cczl.setText(item.getCczWeight());
		viewHolder.tv_ccts.setText(item.getCczCount());
		viewHolder.tv_ccdj.setText(item.getCczPrice());
		
		viewHolder.tv_khxm.setText(item.getCustomName());
		viewHolder.tv_khdh.setText(item.getCustomPhone());
		
		
	    return convertView;
	
	}
	
	   /***
     * Adapter添加数据然后刷新显示
     * @param data - 需要添加的数据
     * @param isClear - true:清空原来的数据
     */
    public void addDatas(List<Hezuo_SaleBean> data, boolean isClear) {
    	// With isClear true the new data replaces the old rows; with false it is appended after
    	// them.
    	if (isClear) {
    		this.items.clear();
		}
    	// data must not be null, as ArrayList.addAll throws NullPointerException on a null
    	// collection.
    	this.items.addAll(data);
		this.notifyDataSetChanged();
    }
	
	/**
	 * The fields follow the row's layout in groups: batch and date with the zp pair, then the
	 * three cp values, the three ccz values, and the two customer fields.
	 */
	static class ViewHolder {
        public TextView tv_bthno, tv_time, tv_zpts, tv_zpzl;
        public TextView tv_pigtype,tv_cpts,tv_cpzl,tv_cpdj;
        public TextView tv_cczl,tv_ccts,tv_ccdj;
        public TextView tv_khxm,tv_khdh;
    }
}
