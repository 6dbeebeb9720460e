/*
 * Lists WorkParameterBean entries by their name field, each row carrying a production button and a
 * record button. A press forwards the bean and its position to the MyProduction or MyRecord
 * callback set through the two setters. addDatas clears or extends the list and then triggers a
 * redraw.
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
import com.zenronia.byz.model.WorkParameterBean;

import java.util.ArrayList;
import java.util.List;

public class WarnRemindDetail2Adapter extends BaseAdapter {
	public List<WorkParameterBean> items = new ArrayList<WorkParameterBean>();

	private LayoutInflater layoutInflater;
	/**
	 * Both callbacks stay null until setMyProduction and setMyRecord are called, and the click
	 * handlers do not check them.
	 */
	MyProduction myProduction;
	MyRecord myRecord;

	
	
	public WarnRemindDetail2Adapter(Context context) {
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

		// The row reads the public name field directly rather than a getter.
		viewHolder.textView.setText(items.get(position).name);
		// The handlers look up items.get(position) when clicked, not when bound. So they report
		// whatever bean sits at that index at press time, and they throw if the list has since
		// shrunk below it.
		viewHolder.btn_production.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myProduction.MyProductionItem(items.get(position), position);;
			}
		});
		viewHolder.btn_record.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myRecord.MyRecordItem(items.get(position),position);;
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
	public void addDatas(List<WorkParameterBean> datas, boolean isClear) {
		// With isClear false, new entries are appended. In either case notifyDataSetChanged makes
		// the list rebuild its rows.
		if (isClear) {
			items.clear();
		}
		this.items.addAll(datas);
		notifyDataSetChanged();
	}
	/**
	 * 记录
	 * @param myRecord
	 */
	public void setMyRecord(MyRecord myRecord) {
		this.myRecord = myRecord;
	}
	/**
	 * 生产
	 * @param myProduction
	 */
	public void setMyProduction(MyProduction myProduction) {
		this.myProduction = myProduction;
	}
	public interface MyProduction {
		public void MyProductionItem(final WorkParameterBean str,final int position);
	}

	public interface MyRecord {
		public void MyRecordItem(final WorkParameterBean str,final int position);

	}

}
