/*
 * Shows pig transfer records in an Android list, one inflated row per TransferBean with its date,
 * the pens moved in and out of, a head count and an ear tag number. The delete and edit buttons on
 * each row pass that row's bean to the delegates the owner registered. addDatas replaces or
 * extends the records and then asks the list to redraw.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.TransferBean;

import java.util.ArrayList;
import java.util.List;

public class TransferPigpenAdapter extends BaseAdapter {
	/**
	 * getCount, getItem and getView all read this list. It is public, so code that changes it
	 * directly must call notifyDataSetChanged itself, as addDatas does.
	 */
	public List<TransferBean> items = new ArrayList<TransferBean>();

	private LayoutInflater layoutInflater;
	/**
	 * Both delegates stay null until their setters run. The click listeners call them without a
	 * check, so both must be set before any row button is pressed.
	 */
	MyEditDelegate myEditDelegate;
	MyDeleteDelegate myDeleteDelegate;

	public TransferPigpenAdapter(Context context) {
		this.layoutInflater = LayoutInflater.from(context);
	}

	static class ViewHolder {

		public TextView time;// 日期
		public TextView inpen;// 转入栋
		public TextView otpen;// 转出栋
		public TextView incnt;
		public TextView cfarm;// 耳牌号
		public LinearLayout lay_incnt;
		public LinearLayout layout_erpai;// 耳牌号  
		public Button mButtonDelete;// 删除按钮
		public Button mButtonEdit;// 编辑按钮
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
		ViewHolder viewHolder = null;
		// A null convertView means no recycled row is available. The row layout is inflated and
		// its children are cached in a ViewHolder stored as the tag, so a reused row skips
		// findViewById.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.transfer_list_item, parent,
					false);
			viewHolder = new ViewHolder();
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.tv_date);
			viewHolder.inpen = (TextView) convertView
					.findViewById(R.id.tv_inpen);
			viewHolder.otpen = (TextView) convertView
					.findViewById(R.id.tv_otpen);
			viewHolder.incnt = (TextView) convertView
					.findViewById(R.id.tv_incnt);
			viewHolder.lay_incnt = (LinearLayout) convertView
					.findViewById(R.id.lay_incnt);
			viewHolder.layout_erpai = (LinearLayout) convertView
					.findViewById(R.id.layout_erpai);
			viewHolder.cfarm = (TextView) convertView
					.findViewById(R.id.tv_erpai);
			viewHolder.mButtonDelete = (Button) convertView
					.findViewById(R.id.btn_delete);
			viewHolder.mButtonEdit = (Button) convertView
					.findViewById(R.id.btn_edit);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The bean is captured when the row is bound, so a later click reports the record the row
		// was showing.
		final TransferBean item = (TransferBean) getItem(position);

		// Listeners are replaced on every bind. Otherwise a recycled row would keep the bean of
		// the position it showed before.
		viewHolder.mButtonDelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myDeleteDelegate.deleteItem(item);
			}
		});

		viewHolder.mButtonEdit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myEditDelegate.editsItem(item);;
			}
		});

		viewHolder.otpen.setText(item.getOtpen());
		viewHolder.inpen.setText(item.getInpen());
		viewHolder.time.setText(item.getDbilldate());
		
		/////////字段为空的时候控制显示
		if(item.getIndno().equals("")){
			viewHolder.layout_erpai.setVisibility(View.GONE);
		}else{
			viewHolder.layout_erpai.setVisibility(View.VISIBLE);
		}
		if(item.getIncnt().equals("")){
			viewHolder.lay_incnt.setVisibility(View.GONE);
		}else{
			viewHolder.lay_incnt.setVisibility(View.VISIBLE);
		}
		viewHolder.cfarm.setText(item.getIndno());
		viewHolder.incnt.setText(item.getIncnt());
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
	public void addDatas(List<TransferBean> datas, boolean isClear) {
		// With isClear false, the new records are appended after the old ones. A null list makes
		// addAll throw before any redraw.
		if (isClear) {
			items.clear();
		}
		this.items.addAll(datas);
		notifyDataSetChanged();
	}

	public void setDeleteDelegate(MyDeleteDelegate myDeleteDelegate) {
		this.myDeleteDelegate = myDeleteDelegate;
	}

	public void setEditDelegate(MyEditDelegate myEditDelegate) {
		this.myEditDelegate = myEditDelegate;
	}

	public interface MyEditDelegate {
		public void editsItem(final TransferBean items);
	}

	public interface MyDeleteDelegate {
		public void deleteItem(final TransferBean items);
	}
}
