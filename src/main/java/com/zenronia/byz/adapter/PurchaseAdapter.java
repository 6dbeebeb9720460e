/*
 * Lists purchase records, showing material name, price, money, count, unit, supplier and bill date
 * in each recycled row. Each row also has delete and edit buttons, and both pass the bound
 * PurchaseBean itself to separate callbacks. The host registers these through setDeleDelegate and
 * setEditDelegate; this adapter never removes or changes an item on its own. Child views are
 * cached in a ViewHolder tag, and addDatas replaces or appends items and redraws.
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
import com.zenronia.byz.model.PurchaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购-适配器
 * 
 **/
public class PurchaseAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	/**
	 * Public backing list read by getCount and getItem; direct edits need notifyDataSetChanged
	 * before they show.
	 */
	public List<PurchaseBean> items = new ArrayList<PurchaseBean>();// 采购数据集合

	public PurchaseAdapter(Context context) {

		layoutInflater = LayoutInflater.from(context);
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated and its nine views looked up only when no recycled row is given;
		// otherwise they come from the tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.purchase_list_item, parent, false);

			viewHolder = new ViewHolder();
			viewHolder.mEditTextName = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.mEditTextPrice = (TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.mEditTextMoneny = (TextView) convertView.findViewById(R.id.tv_moneny);
			viewHolder.mEditTextCount = (TextView) convertView.findViewById(R.id.tv_count);
			viewHolder.mEditTextUnit = (TextView) convertView.findViewById(R.id.tv_unit);
			viewHolder.mEditTextGys = (TextView) convertView.findViewById(R.id.tv_gys);
			viewHolder.mTextViewTime = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.mButtonDeleDelete = (Button) convertView.findViewById(R.id.btn_delete);
			viewHolder.mButtonEditDelete = (Button) convertView.findViewById(R.id.btn_edit);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Final so both listeners capture this position's bean; they are replaced on each bind, so
		// a recycled row acts on its current item.
		final PurchaseBean item = (PurchaseBean) getItem(position);
		
		viewHolder.mButtonDeleDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only notifies the delegate, which must already be set. The row stays in items
				// until the host changes the list and triggers a redraw.
				myDeleDelegate.removeItem(item);
			}
		});
		
		viewHolder.mButtonEditDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Also called without a null check, so setEditDelegate must have run first.
				myEditDelegate.editItem(item);
			}
		});
		
		// Every field is rewritten on each bind, so no text from a recycled row's old position
		// remains.
		viewHolder.mEditTextName.setText(item.getMatnm());
		viewHolder.mEditTextPrice.setText(item.getPrice());
		viewHolder.mEditTextMoneny.setText(item.getMoney());
		viewHolder.mEditTextGys.setText(item.getSupplier());
		viewHolder.mEditTextCount.setText(item.getCount());
		viewHolder.mEditTextUnit.setText(item.getUnit());
		viewHolder.mTextViewTime.setText(item.getDbilldate());

		return convertView;
	}

	// 删除回调对象
	MyDeleDelegate myDeleDelegate;

	public interface MyDeleDelegate {

		/**
		 * 删除
		 * 
		 * @param value 要删除的数据
		 */
		public void removeItem(PurchaseBean value);
	}

	// 编辑回调对象
	MyEditDelegate myEditDelegate;

	public interface MyEditDelegate {

		/**
		 * 编辑
		 * 
		 */
		public void editItem(PurchaseBean value);

	}

	static class ViewHolder {
		public TextView mEditTextName;
		public TextView mEditTextPrice;
		public TextView mEditTextMoneny;
		public TextView mEditTextCount;
		public TextView mEditTextUnit;
		public TextView mEditTextGys;
		public TextView mTextViewTime;
		
		public Button mButtonDeleDelete;
		public Button mButtonEditDelete;
	}

	/**
	 * isClear true replaces the data, so 10 records plus 5 gives 5. false appends, giving 15. data
	 * must not be null.
	 */
	public void addDatas(List<PurchaseBean> data, boolean isClear) {
		if (isClear) {// 先清空
			items.clear();
		}

		items.addAll(data);

		notifyDataSetChanged();
	}

	public void setDeleDelegate(MyDeleDelegate delegate) {
	
		this.myDeleDelegate = delegate;
	}

	public void setEditDelegate(MyEditDelegate delegate) {
	
		this.myEditDelegate = delegate;
	}

}
