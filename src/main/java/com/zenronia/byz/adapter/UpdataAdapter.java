package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.greendao.greenbean.BYZ_UPLOAD_LOG;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the offline upload log: work type, ear tag or batch (CFARM), time and remark. A row not
 * yet uploaded (STATUS other than "1") shows a cancel button that hands the row to the
 * updateDataopreate set on the adapter; uploaded or cancelled rows show none.
 */
public class UpdataAdapter extends BaseAdapter {

	List<BYZ_UPLOAD_LOG> items = new ArrayList<BYZ_UPLOAD_LOG>();
	private LayoutInflater layoutInflater;
	updateDataopreate updateData;

	public interface updateDataopreate {
		void updatedata(BYZ_UPLOAD_LOG logbean, int position);

		/** 注销 */
		void cleardata(BYZ_UPLOAD_LOG logbean, int position);
	}

	public UpdataAdapter(Context context) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_updata, parent, false);
			holder = new ViewHolder();
			holder.worktype = (TextView) convertView.findViewById(R.id.tv_worktype);
			holder.cfarm = (TextView) convertView.findViewById(R.id.tv_cfarm);
			holder.ts = (TextView) convertView.findViewById(R.id.tv_ts);
			holder.remark = (TextView) convertView.findViewById(R.id.tv_remark);
			holder.clear = (Button) convertView.findViewById(R.id.btn_clear);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final BYZ_UPLOAD_LOG item = items.get(position);
		holder.worktype.setText(item.getWORKTYPE());
		holder.cfarm.setText(item.getCFARM());
		holder.ts.setText(item.getTS());
		holder.remark.setText(item.getREMARK());
		if ("1".equals(item.getSTATUS())) {
			holder.clear.setVisibility(View.GONE);
		} else {
			holder.clear.setVisibility(View.VISIBLE);
			// Rebound on every call because convertView is reused.
			holder.clear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					updateData.cleardata(item, position);
				}
			});
		}
		return convertView;
	}

	/**
	 * Shows the given rows in place of the current ones.
	 */
	public void setData(List<BYZ_UPLOAD_LOG> data) {
		items.clear();
		items.addAll(data);
		notifyDataSetChanged();
	}

	public void setUpdateData(updateDataopreate updateData) {
		this.updateData = updateData;
	}

	static class ViewHolder {
		public TextView worktype;
		public TextView cfarm;
		public TextView ts;
		public TextView remark;
		public Button clear;
	}
}
