/*
 * Lists LoginInformationBean records as farm rows, filled through addDatas, which appends to or
 * replaces the items list and triggers a redraw. The first row uses the basedata_list_item layout
 * and shows only the farm name. Every later row uses hezuocheckpigfarm_item and also shows the
 * record's two amounts.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.LoginInformationBean;

import java.util.ArrayList;
import java.util.List;

public class HezuoCheckPigfarmAdapter extends BaseAdapter{

	private LayoutInflater layoutInflater;
	public List<LoginInformationBean> items = new ArrayList<LoginInformationBean>();
	
	public HezuoCheckPigfarmAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows are told apart by position only.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View currentView = null;
		
		// convertView is never reused, so each call inflates a fresh row. This way a recycled view
		// of one layout is never bound as the other, at the cost of one inflation per bind.
		if (position==0) {		//第一项使用单独的布局
			currentView = layoutInflater.inflate(R.layout.basedata_list_item, parent, false);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.name = (TextView) currentView.findViewById(R.id.tv_content);
			viewHolder.name.setText(items.get(position).getPigfarm());
			
		}else{
			currentView = layoutInflater.inflate(R.layout.hezuocheckpigfarm_item, parent, false);
	    		ViewHolder viewHolder = new ViewHolder();
	    		viewHolder.name = (TextView) currentView.findViewById(R.id.tv_content);
	    		viewHolder.sownnumTextView = (TextView) currentView.findViewById(R.id.tv_sownnum);
	    		viewHolder.batchnumtTextView = (TextView) currentView.findViewById(R.id.tv_batchnum);
	    		viewHolder.name.setText(items.get(position).getPigfarm());
	    		viewHolder.sownnumTextView.setText(items.get(position).getAmount1());
	    		viewHolder.batchnumtTextView.setText(items.get(position).getAmount2());
		}
		
		return currentView;
	}
	
	
	static class ViewHolder {
        private TextView name,sownnumTextView,batchnumtTextView;
    }
	
	   /***
     *  Adapter添加数据然后刷新显示
     * @param pigfarmList - 需要添加的数据
     * @param isClear - true:清空原来的数据
     */
    public void addDatas(List<LoginInformationBean> pigfarmList, boolean isClear) {
    	if (isClear) {
    		this.items.clear();
		}
    	// pigfarmList must not be null, as ArrayList.addAll throws NullPointerException on a null
    	// collection.
    	this.items.addAll(pigfarmList);
		this.notifyDataSetChanged();
    }
	
}
