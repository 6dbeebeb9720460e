/*
 * Lists warnings by name, each row with a production button and a record button. A press hands
 * only the warning's name and its position to the MyProduction or MyRecord callback the owner
 * registered. Data arrives through addDatas, which replaces or extends the list and redraws it.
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
import com.zenronia.byz.model.WarningBean;

import java.util.ArrayList;
import java.util.List;

public class WarningDetailAdapter extends BaseAdapter {
	public List<WarningBean> items = new ArrayList<WarningBean>();

	private LayoutInflater layoutInflater;
	/**
	 * Both callbacks stay null until their setters run, and the click handlers call them without a
	 * check.
	 */
	MyProduction myProduction;
	MyRecord myRecord;
	
	public WarningDetailAdapter(Context context) {
		this.layoutInflater = LayoutInflater.from(context);
	}

	static class ViewHolder {

		public TextView textView;
		public Button btn_production;
		public Button btn_record;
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
		ViewHolder viewHolder = null;
		// Inflation and the three findViewById lookups happen only for a new row. A recycled row
		// reuses the cached ViewHolder from its tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.warning_detail_list_item, parent,
					false);
			viewHolder = new ViewHolder();
			viewHolder.textView = (TextView) convertView
					.findViewById(R.id.tv_value);
			viewHolder.btn_production = (Button) convertView
					.findViewById(R.id.btn_production);
			viewHolder.btn_record = (Button) convertView
					.findViewById(R.id.btn_record);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.textView.setText(items.get(position).getName());
		// The handlers re-read items.get(position) at click time and pass just getName(), so a
		// receiver that needs the full WarningBean must look it up by position.
		viewHolder.btn_production.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myProduction.MyProductionItem(items.get(position).getName(),position);;
			}
		});
		viewHolder.btn_record.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myRecord.MyRecordItem(items.get(position).getName(),position);;
			}
		});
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
	public void addDatas(List<WarningBean> datas, boolean isClear) {
		// isClear decides between replacing and appending, and notifyDataSetChanged then redraws.
		if (isClear) {
			items.clear();
		}
		this.items.addAll(datas);
		notifyDataSetChanged();
	}

	public void setMyRecord(MyRecord myRecord) {
		this.myRecord = myRecord;
	}
	
			public void setMyProduction(MyProduction myProduction) {
		this.myProduction = myProduction;
	}
	public interface MyProduction {
		public void MyProductionItem(final String str,final int position);
	}

	public interface MyRecord {
		public void MyRecordItem(final String str,final int position);

	}

}
