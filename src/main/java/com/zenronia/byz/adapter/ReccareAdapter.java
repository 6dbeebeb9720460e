package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.ReccareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * List of care records: pigpen, pig type, batch, count and date. Each row's delete button hands
 * that row's bean to the delegate set on the adapter.
 */
public class ReccareAdapter extends BaseAdapter {

	public List<ReccareBean> items = new ArrayList<ReccareBean>();
	private LayoutInflater layoutInflater;
	MyDeleteDelegate myDeleteDelegate;

	public static interface MyDeleteDelegate {
		/** 删除 */
		void deleteItem(ReccareBean item);
	}

	public ReccareAdapter(Context context) {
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_reccare, parent, false);
			holder = new ViewHolder();
			holder.inpen = (TextView) convertView.findViewById(R.id.tv_inpen);
			holder.vtype = (TextView) convertView.findViewById(R.id.tv_vtype);
			holder.scrno = (TextView) convertView.findViewById(R.id.tv_scrno);
			holder.incnt = (TextView) convertView.findViewById(R.id.tv_incnt);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.mButtonDelete = (Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ReccareBean item = items.get(position);
		// Rebound on every call because convertView is reused. setDeleteDelegate must be called
		// before any delete button is clicked.
		holder.mButtonDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDeleteDelegate.deleteItem(item);
			}
		});
		holder.inpen.setText(item.getPigpen());
		holder.vtype.setText(item.getVtype());
		holder.scrno.setText(item.getScrno());
		holder.incnt.setText(item.getIncnt());
		holder.time.setText(item.getDbilldate());
		return convertView;
	}

	/**
	 * isClear true replaces the rows and false appends them; then the list is refreshed.
	 */
	public void addDatas(List<ReccareBean> data, boolean isClear) {
		if (isClear) {
			items.clear();
		}
		items.addAll(data);
		notifyDataSetChanged();
	}

	public void setDeleteDelegate(MyDeleteDelegate myDeleteDelegate) {
		this.myDeleteDelegate = myDeleteDelegate;
	}

	static class ViewHolder {
		public TextView inpen;
		public TextView vtype;
		public TextView scrno;
		public TextView incnt;
		public TextView time;
		public Button mButtonDelete;
	}
}
