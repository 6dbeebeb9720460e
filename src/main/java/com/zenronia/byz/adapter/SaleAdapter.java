/*
 * Shows sale records as list rows: bill date, weight, head count, customer, phone, price, batch,
 * type, per-head average and total, plus delete and edit buttons. Records arrive through addDatas,
 * and button taps are handed back to the owner through the two delegate interfaces it registers
 * with setDeleteDelegate and setEditDelegate. Rows are recycled, so getView rebinds every text and
 * both listeners on each call. It also resets the price label explicitly, so a reused row never
 * keeps the previous row's label.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.SaleBean;

import java.util.ArrayList;
import java.util.List;

public class SaleAdapter extends BaseAdapter {
	
	/**
	 * Public, so callers can read or change it directly; such changes reach the screen only after
	 * notifyDataSetChanged, which addDatas calls for them.
	 */
	public List<SaleBean> items = new ArrayList<SaleBean>();
	private LayoutInflater layoutInflater;
	/**
	 * Read when a button is tapped, not when a row is bound, so a delegate set after rows are
	 * drawn still receives the taps.
	 */
	MyDeleteDelegate myDeleteDelegate;
	MyEditDelegate myEditDelegate;
	
	public SaleAdapter(Context ctx) {
		layoutInflater = LayoutInflater.from(ctx);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.sale_list_item,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.weight = (TextView) convertView.findViewById(R.id.tv_towgt);
			viewHolder.incnt = (TextView) convertView.findViewById(R.id.tv_tocnt);
			viewHolder.customer = (TextView) convertView.findViewById(R.id.tv_customer);
			viewHolder.phone = (TextView) convertView.findViewById(R.id.tv_phone);
			viewHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.batch = (TextView) convertView.findViewById(R.id.tv_bthno);
			viewHolder.mButtonDelete = (Button) convertView.findViewById(R.id.btn_delete);
			viewHolder.mButtonEdit = (Button) convertView.findViewById(R.id.btn_edit);
			viewHolder.tv_pigtype= (TextView) convertView.findViewById(R.id.tv_pigtype);
			viewHolder.tv_head_weight = (TextView) convertView.findViewById(R.id.tv_head_weight);
			viewHolder.tv_total_prices = (TextView) convertView.findViewById(R.id.tv_total_prices);
			viewHolder.name_price = (TextView) convertView.findViewById(R.id.name_price);
			// Saves the layout's own label text once, when the row is inflated, so it can be
			// restored when a recycled row moves from a per-head type back to another type.
			viewHolder.defaultPriceLabel = viewHolder.name_price.getText();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Final so the listeners below can capture this row's bean. Because a new listener
		// replaces the old one on every bind, a recycled row's buttons always act on the record it
		// currently shows.
		final SaleBean item = (SaleBean) getItem(position);
		viewHolder.mButtonDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDeleteDelegate.deleteItem(item);
			}
		});
		viewHolder.mButtonEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myEditDelegate.editsItem(item);
			}
		});
		
		viewHolder.weight.setText(item.getTowgt());
		viewHolder.incnt.setText(item.getTocnt());
		viewHolder.time.setText(item.getDbilldate());
		viewHolder.price.setText(item.getPrice());
		viewHolder.customer.setText(item.getCustomer());
		viewHolder.phone.setText(item.getPhone());
		viewHolder.batch.setText(item.getSowno());
		viewHolder.tv_pigtype.setText(item.getType());
		viewHolder.tv_head_weight.setText(item.getTouAverage());
		viewHolder.tv_total_prices.setText(item.getVdef9());
		// If the type contains either of the two given substrings, the label switches to a
		// per-head unit. Otherwise the saved default is put back, because the recycled view may
		// still carry the per-head text.
		if (item.getType().indexOf("保育") >=0 ||item.getType().indexOf("哺乳")>=0) {
			viewHolder.name_price.setText("单价(元/头)");
		} else {
			viewHolder.name_price.setText(viewHolder.defaultPriceLabel);
		}
		return convertView;
	}

	static class ViewHolder {
		public TextView time;
		public TextView weight;
		public TextView incnt;
		public TextView moneny;
		public TextView price;
		public TextView customer;
		public TextView phone;
		public TextView batch;
		public Button mButtonDelete;
		public Button mButtonEdit;
		public TextView tv_pigtype;
		public TextView tv_head_weight , tv_total_prices;
		private TextView name_price;
		private CharSequence defaultPriceLabel;
		
	}

	/**
	 * 处理数据
	 * 
	 * @param data
	 * @param clear
	 */
	public void addDatas(List<SaleBean> data, boolean clear) {
		// clear true replaces the list; clear false appends, so 10 existing rows plus 5 new ones
		// gives 15 rows.
		if (clear) {
			items.clear();
		}
		items.addAll(data);
		notifyDataSetChanged();
	}
	
	/**
	 * Implemented by the owner to act on a tapped delete button; it receives the row's bean
	 * itself, not its position.
	 */
	public interface MyDeleteDelegate {
		void deleteItem(SaleBean item);
	}
	public void setDeleteDelegate(MyDeleteDelegate delegate) {
		myDeleteDelegate = delegate;
	}
	public interface MyEditDelegate {
		void editsItem(SaleBean item);
	}
	public void setEditDelegate(MyEditDelegate delegate) {
		this.myEditDelegate = delegate;
	}

}
