/*
 * Shows weaning records in an Android list, one row per WeanBean with its date, pen, weight, sow
 * ear tag, count, foster count and remark. The delete and edit buttons on each row give that row's
 * bean to the delegates registered through the setters. addDatas fills or extends the list and
 * triggers a redraw.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.WeanBean;

import java.util.ArrayList;
import java.util.List;

public class WeanAdapter extends BaseAdapter {
	public List<WeanBean> items = new ArrayList<WeanBean>();

	private LayoutInflater layoutInflater;
	/**
	 * Both delegates are null until setEditDelegate and setDeleteDelegate run. The listeners call
	 * them unchecked, so they must be set before any button press.
	 */
	MyEditDelegate myEditDelegate;
	MyDeleteDelegate myDeleteDelegate;

	public WeanAdapter(Context context) {
		this.layoutInflater = LayoutInflater.from(context);
	}

	static class ViewHolder {

		public TextView time;// 日期
		public TextView pigpen;// 栋舍
		public TextView weawt;// 体重
		public TextView sowno;// 母猪耳牌号
		public TextView wncnt;// 数量
		public TextView tv_fosterwncnt;
		public TextView tv_rmark;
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
		// A new row is inflated once and its nine child views are cached in a ViewHolder on the
		// tag. Recycled rows reuse that holder.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.wean_list_item, parent,
					false);
			viewHolder = new ViewHolder();
			viewHolder.time = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.pigpen = (TextView) convertView.findViewById(R.id.tv_clwz);
			viewHolder.weawt = (TextView) convertView.findViewById(R.id.tv_weawt);
			viewHolder.sowno = (TextView) convertView
					.findViewById(R.id.tv_erpai_m);
			viewHolder.wncnt = (TextView) convertView
					.findViewById(R.id.tv_wncnt);
			viewHolder.mButtonDelete = (Button) convertView
					.findViewById(R.id.btn_delete);
			viewHolder.mButtonEdit = (Button) convertView
					.findViewById(R.id.btn_edit);
			viewHolder.tv_fosterwncnt=(TextView) convertView.findViewById(R.id.tv_fosterwncnt);
			viewHolder.tv_rmark=(TextView) convertView.findViewById(R.id.tv_rmark);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The bean is captured when the row is bound, so later clicks act on the record this row
		// is showing.
		final WeanBean item = (WeanBean) getItem(position);

		// Listeners are reassigned on every bind. Otherwise a recycled row would still report the
		// bean of its earlier position.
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

		// All seven texts are set on every bind, so a reused row shows none of its previous
		// record's values.
		viewHolder.pigpen.setText(item.getPk_pigpen());
		viewHolder.weawt.setText(item.getWeawt());
		viewHolder.time.setText(item.getDbilldate());
		viewHolder.sowno.setText(item.getSowno());
		viewHolder.wncnt.setText(item.getWncnt());
		viewHolder.tv_fosterwncnt.setText(item.getFosterling());
		viewHolder.tv_rmark.setText(item.getRmark());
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
	public void addDatas(List<WeanBean> datas, boolean isClear) {
		// With isClear false, the new records follow the existing ones. A null list makes addAll
		// throw before the redraw.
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
		public void editsItem(final WeanBean items);
	}

	public interface MyDeleteDelegate {
		public void deleteItem(final WeanBean items);
	}
}
