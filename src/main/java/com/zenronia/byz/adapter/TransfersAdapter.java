/*
 * Binds TransferBean records to rows of transfers_list_item, filling a cached ViewHolder with the
 * categories, otbth, inbth, incnt, inwgt and date values. The public transfers list drives
 * getCount and getItem and is loaded through addDatas, which clears it or appends to it and then
 * tells the list to redraw. Row buttons hand the bound bean to the delete and edit delegates set
 * through setDeleDelegate and setEditDelegate. Those delegates must be in place before a tap.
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
import com.zenronia.byz.model.TransferBean;

import java.util.ArrayList;
import java.util.List;

public class TransfersAdapter extends BaseAdapter {
	public List<TransferBean> transfers = new ArrayList<TransferBean>();
	private LayoutInflater layoutInflater;
	MyDeleDelegate myDeleDelegate;
	MyEditDelegate myEditDelegate;

	public TransfersAdapter(Context context) {

		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return transfers.size();
	}

	@Override
	public Object getItem(int position) {
		return transfers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows cannot be distinguished by id; the click handlers use
		// the captured bean instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// New rows inflate the layout and resolve all eight child views once; reused rows take the
		// holder back from the tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.transfers_list_item,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.type = (TextView) convertView.findViewById(R.id.tv_type);
			viewHolder.otbth = (TextView) convertView.findViewById(R.id.tv_otbth);
			viewHolder.inbth = (TextView) convertView.findViewById(R.id.tv_inbth);
			viewHolder.incnt = (TextView) convertView.findViewById(R.id.tv_incnt);
			viewHolder.inwgt = (TextView) convertView.findViewById(R.id.tv_inwgt);
			viewHolder.dbilldate = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.mButtonDeleDelete = (Button) convertView
					.findViewById(R.id.btn_delete);
			viewHolder.mButtonEditDelete = (Button) convertView
					.findViewById(R.id.btn_edit);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Captured as final so each listener below deletes or edits the bean of this bind, not the
		// bean the recycled row showed before.
		final TransferBean item = (TransferBean) getItem(position);
		viewHolder.mButtonDeleDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myDeleDelegate.removeItem(item);
			}
		});
		viewHolder.mButtonEditDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				myEditDelegate.editItem(item);

			}
		});
		viewHolder.otbth.setText(item.getOtbth());
		viewHolder.inbth.setText(item.getInbth());
		viewHolder.incnt.setText(item.getIncnt());
		viewHolder.inwgt.setText(item.getInwgt());
		// The type column is filled from getCategories; the bean has no getter named for type.
		viewHolder.type.setText(item.getCategories());
		viewHolder.dbilldate.setText(item.getDbilldate());
		return convertView;

	}

	/**
	 * isClear true replaces the contents and false appends: 4 items plus a list of 3 gives 7 or 3.
	 * No duplicate filtering happens, and a null list throws in addAll.
	 */
	public void addDatas(List<TransferBean> datas, boolean isClear) {
		if (isClear) {
			transfers.clear();
		}
		transfers.addAll(datas);
		this.notifyDataSetChanged();
	}
	//接口
		public interface  MyDeleDelegate{
			void removeItem(TransferBean bean);
		}
		
		public void setDeleDelegate (MyDeleDelegate delegate){
			myDeleDelegate = delegate;
		}
		//接口编辑		
		public interface  MyEditDelegate{
			void editItem(TransferBean bean);
		}
		public void setEditDelegate (MyEditDelegate delegate){
			myEditDelegate = delegate;
		}
	static class ViewHolder {
		private TextView type;
		private TextView otbth;
		private TextView inbth;
		private TextView incnt;
		private TextView inwgt;
		private TextView dbilldate;
		public Button mButtonDeleDelete;
		public Button mButtonEditDelete;
	}
}
