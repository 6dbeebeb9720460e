/*
 * Shows BeanBJRecord records in a list, one bjbatch_list_item row each, with delete and edit
 * buttons that hand the row's record to delegates the host registers through setDeleteDelegate and
 * setEditDelegate. Rows are recycled through a ViewHolder stored as the view tag, so getView
 * resets every text, listener and visibility on each bind. The constructor's titleType picks the
 * heading label for the number field, and addDatas loads or appends the records.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.BeanBJRecord;

import java.util.ArrayList;
import java.util.List;

public class BJBatchShowAdapter extends BaseAdapter {
	public LinearLayout bjtimecontent;
	public Button btn_delete;
	public Button btn_edit;
	public TextView et_bjname;
	public TextView et_bjtime;
	public TextView et_date;
	public TextView et_operate;
	public TextView et_unitdose;
	public TextView et_yao;
	public TextView et_yaomethod;
	public TextView tv_cfarm;
	public List<BeanBJRecord> items = new ArrayList<BeanBJRecord>();
	private LayoutInflater layoutInflater;
	MyDeleteDelegate myDeleteDelegate;
	MyEditDelegate myEditDelegate;
	/**
	 * A value of 1 selects the "耳号:" heading; any other value, including the default 0, selects
	 * "批次号:".
	 */
	private int titleType = 0;

	public BJBatchShowAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	public BJBatchShowAdapter(Context context, int titleType) {
		layoutInflater = LayoutInflater.from(context);
		this.titleType = titleType;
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
		// A null convertView means there is no row to reuse, so the layout is inflated and its
		// child views are looked up once and cached in the tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.bjbatch_list_item,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_cfarm = (TextView) convertView
					.findViewById(R.id.tv_cfarm);
			
			viewHolder.et_bjname = (TextView) convertView
					.findViewById(R.id.et_bjname);
			viewHolder.et_date = (TextView) convertView
					.findViewById(R.id.et_date);
			viewHolder.et_yao = (TextView) convertView.findViewById(R.id.et_yao);
			
			viewHolder.bjtimecontent=(LinearLayout) convertView.findViewById(R.id.bjtimecontent);
			viewHolder.et_unitdose = (TextView) convertView
					.findViewById(R.id.et_unitdose);
			viewHolder.et_yaomethod = (TextView) convertView
					.findViewById(R.id.et_yaomethod);
			viewHolder.et_operate = (TextView) convertView
					.findViewById(R.id.et_operate);
			viewHolder.et_bjtime = (TextView) convertView
					.findViewById(R.id.et_bjtime);
			
			viewHolder.btn_delete = (Button) convertView
					.findViewById(R.id.btn_delete);
			viewHolder.btn_edit = (Button) convertView
					.findViewById(R.id.btn_edit);
			viewHolder.erhao_layout = (LinearLayout) convertView.findViewById(R.id.erhao_layout);

			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Declared final so the click listeners below capture this row's record instead of reading
		// the list later.
		final BeanBJRecord item = (BeanBJRecord) getItem(position);

		
		// Listeners are set again on every bind because a recycled row still holds the listener of
		// its previous record. A delegate must be registered before the buttons are tapped, since
		// both delegate fields start null.
		viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDeleteDelegate.deleteItem(item);
			}
		});
		viewHolder.btn_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myEditDelegate.editsItem(item);
			}
		});
		if (titleType == 1) {
			viewHolder.title.setText("耳号:");
		} else {
			viewHolder.title.setText("批次号:");
		}
		// CFARM is shown only when INDNO is non-null and non-empty; otherwise the text is blanked
		// so a recycled row does not keep the previous record's value.
		if (item.INDNO != null&&!item.INDNO.equals("")) {
			viewHolder.tv_cfarm.setText(item.CFARM);
		} else {
			viewHolder.tv_cfarm.setText("");
		}
		viewHolder.et_bjname.setText(item.HEALTHNAME);
		viewHolder.et_date.setText(item.HEALTH_DATE);
		viewHolder.et_yao.setText(item.DRUGNAME);
		viewHolder.et_unitdose.setText(item.DOSE_TOTAL);
		viewHolder.et_yaomethod.setText(item.SETDRUGNAME);
		viewHolder.et_operate.setText(item.DER_NAME);
		// Records whose HEALTHNAME is "全群" show the date block with DBILLDATE and hide the farm
		// text and erhao_layout; all others get the reverse. Both branches set every one of these
		// views, so recycling leaves nothing stale.
		if (item.HEALTHNAME.equals("全群")) {
			viewHolder.bjtimecontent.setVisibility(View.VISIBLE);
			viewHolder.et_bjtime.setText(item.DBILLDATE);
			viewHolder.tv_cfarm.setVisibility(View.GONE);
			
			
			viewHolder.erhao_layout.setVisibility(View.GONE);
		} else {
			viewHolder.bjtimecontent.setVisibility(View.GONE);
			viewHolder.tv_cfarm.setVisibility(View.VISIBLE);
			
			viewHolder.erhao_layout.setVisibility(View.VISIBLE);

		}
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	static class ViewHolder {
		public TextView tv_cfarm;
		
		
		public TextView et_bjname;
		public TextView et_date;
		public TextView et_yao;
		
		
		
		public LinearLayout bjtimecontent;
		
		public TextView et_unitdose;
		public TextView et_yaomethod;
		public TextView et_operate;
		
		public TextView et_bjtime;
		
		
		public Button btn_delete;
		public Button btn_edit;
		public TextView title;
		public LinearLayout erhao_layout;
	}

	/**
	 * 添加数据显示
	 * 
	 * @param datas
	 * @param isClear
	 */
	public void addDatas(List<BeanBJRecord> datas, boolean isClear) {
		// isClear true replaces the records and false appends them; datas must not be null,
		// because addAll is called on it.
		if (isClear) {
			this.items.clear();
		}
		this.items.addAll(datas);
		this.notifyDataSetChanged();
	}

	public interface MyDeleteDelegate {
		void deleteItem(BeanBJRecord beanBJList);
	}

	public interface MyEditDelegate {
		void editsItem(BeanBJRecord beanBJList);
	}

	public void setDeleteDelegate(MyDeleteDelegate listener) {
		this.myDeleteDelegate = listener;
	}

	public void setEditDelegate(MyEditDelegate listener) {
		this.myEditDelegate = listener;
	}
}
