package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.SownInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the boar detail of a pigpen state: pigpen, ear tag and breed. The first row is the
 * header row the caller puts in front of the results.
 */
public class BoarDetailAdapter extends BaseAdapter {

	public List<SownInformation> items = new ArrayList<SownInformation>();
	private LayoutInflater layoutInflater;

	public BoarDetailAdapter(Context context) {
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
			convertView = layoutInflater.inflate(R.layout.item_boar_detail, parent, false);
			holder = new ViewHolder();
			holder.pigpen = (TextView) convertView.findViewById(R.id.tv_pigpen);
			holder.earCard = (TextView) convertView.findViewById(R.id.tv_earcard);
			holder.breed = (TextView) convertView.findViewById(R.id.tv_breed);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SownInformation item = items.get(position);
		holder.pigpen.setText(item.getPigpen());
		holder.earCard.setText(item.getEarCard());
		holder.breed.setText(item.getBreed());
		return convertView;
	}

	/**
	 * isClear true replaces the rows and false appends them (load more); then the list is
	 * refreshed.
	 */
	public void addDatas(List<SownInformation> datas, boolean isClear) {
		if (isClear) {
			items.clear();
		}
		items.addAll(datas);
		notifyDataSetChanged();
	}

	static class ViewHolder {
		public TextView pigpen;
		public TextView earCard;
		public TextView breed;
	}
}
