/*
 * Lists pig price entries in a ListView, binding each PigPriceBean's type, price, area,
 * description and bill date to five TextViews in a recycled row. A ViewHolder kept as the row's
 * tag spares findViewById on reused rows. addDatas replaces or extends pigPrices and then redraws
 * the list.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.bean.PigPriceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 猪价适配器<br>
 * 
 **/
public class PigPriceAdapter extends BaseAdapter {

	/**
	 * Public backing list; direct edits are shown only after notifyDataSetChanged.
	 */
	public List<PigPriceBean> pigPrices = new ArrayList<PigPriceBean>();// 猪价数据集合

	private LayoutInflater layoutInflater;// 将某布局xml文件转换成该布局所对应的View

	public PigPriceAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return pigPrices.size();
	}

	@Override
	public Object getItem(int position) {
		return pigPrices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// New rows are inflated only when the ListView has none to recycle; reused rows carry
		// their holder in the tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.zjhq_list_item, parent, false);

			viewHolder = new ViewHolder();
			viewHolder.mTextViewVtype = (TextView) convertView.findViewById(R.id.tv_vtype);
			viewHolder.mTextViewPrice = (TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.mTextViewArea = (TextView) convertView.findViewById(R.id.tv_area);
			viewHolder.mTextViewDesc = (TextView) convertView.findViewById(R.id.tv_describe);
			
			viewHolder.mTextViewTime = (TextView) convertView.findViewById(R.id.tv_time);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// All five fields are rewritten on each bind, so a recycled row never keeps text from its
		// earlier position.
		PigPriceBean item = (PigPriceBean) getItem(position);

		viewHolder.mTextViewVtype.setText(item.getVtype());
		viewHolder.mTextViewPrice.setText(item.getPrice());
		viewHolder.mTextViewArea.setText(item.getArea());
		viewHolder.mTextViewDesc.setText(item.getDescribe());
		viewHolder.mTextViewTime.setText(item.getDbilldate());
		
		return convertView;
	}

	static class ViewHolder {
		public TextView mTextViewPk_pigpen;
		public TextView mTextViewVtype;
		public TextView mTextViewPrice;
		public TextView mTextViewArea;
		public TextView mTextViewDesc;
		public TextView mTextViewTime;
	}
	
	/**
	 * isClear true replaces the data, so 8 entries plus 4 gives 4. false appends, giving 12. data
	 * must not be null, because addAll reads it.
	 */
	public void addDatas(List<PigPriceBean> data, boolean isClear) {
		if (isClear) {// 先清空
			pigPrices.clear();
		}

		pigPrices.addAll(data);
		notifyDataSetChanged();
	}
}
