/*
 * Binds batch archive records to rows of the batcharchives_manage_item layout, showing pen, type,
 * count, batch number, date, finished flag and day age. A row whose trimmed valid field equals "是"
 * hides its end button. Any other row shows the button in white, and a tap on it hands that row's
 * record to the BatchedEnd delegate registered through setBatchedEnd, which must be set before
 * then. addDatas either replaces or extends the backing list and then refreshes the list view.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：批次档案管理
 * 作用：填充数据
 *
 */
public class BatcharchivesManageAdapter extends BaseAdapter {
	/**
	 * Receives the record when the end button of an unfinished batch is tapped; it is set only
	 * through setBatchedEnd.
	 */
	BatchedEnd batchedEndDelegate;// 结束批次
	/**
	 * Rows in display order; addDatas clears or appends to this list.
	 */
	public List<BatchArchivesBean> pigArchives = new ArrayList<BatchArchivesBean>();
	Context context;
	/**
	 * 布局装载器对象
	 */
	private LayoutInflater layoutInflater;

	/**
	 * @param context
	 *            应用程序上下文
	 */
	public BatcharchivesManageAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return this.pigArchives.size();
	}

	@Override
	public Object getItem(int position) {
		return this.pigArchives.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// Child views are looked up only when there is no recycled row; a recycled row already
		// carries its ViewHolder in the tag.
		if (null == convertView) {
			convertView = this.layoutInflater.inflate(
					R.layout.batcharchives_manage_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.pigpen = (TextView) convertView
					.findViewById(R.id.tv_clwz);
			viewHolder.bthno = (TextView) convertView
					.findViewById(R.id.tv_bthno);
			viewHolder.incnt = (TextView) convertView.findViewById(R.id.tv_incnt);
			viewHolder.vtype = (TextView) convertView.findViewById(R.id.tv_type);
			viewHolder.ib_end = (TextView) convertView
					.findViewById(R.id.ib_end);
			viewHolder.tv_date= (TextView) convertView
					.findViewById(R.id.tv_date);
			viewHolder.tv_finish= (TextView) convertView
					.findViewById(R.id.tv_finish);
			viewHolder.tv_riling= (TextView) convertView
					.findViewById(R.id.tv_riling);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The record is final so the click listener below captures the record for this position.
		final BatchArchivesBean item = (BatchArchivesBean) this.getItem(position);
		viewHolder.pigpen.setText(item.getRegnm());
		viewHolder.vtype.setText(item.getPk_vtype());
		viewHolder.incnt.setText(item.getIncnt());
		viewHolder.bthno.setText(item.getBthno());
		viewHolder.tv_date.setText(item.getDbilldate());
		viewHolder.tv_finish.setText(item.getValid());
		// The day age gets the "天" suffix, so an inday of 12 shows as "12天".
		viewHolder.tv_riling.setText(item.getInday()+"天");
		// The valid flag is trimmed before the comparison, so " 是 " also counts as finished; valid
		// must not be null here.
		if (item.getValid().trim().equals("是")) {
			viewHolder.ib_end.setVisibility(View.GONE);
		} else {
			// Both branches set visibility, because a recycled row keeps whatever state its
			// previous position left.
			viewHolder.ib_end.setVisibility(View.VISIBLE);
			viewHolder.ib_end.setText("结束批次");
			viewHolder.ib_end.setTextColor(context.getResources().getColor(
					R.color.white));
		}
		// A new listener is set on each bind so a recycled button acts on the record now shown.
		// The finished test is repeated at tap time, and a finished batch only gets a toast.
		viewHolder.ib_end.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!item.getValid().trim().equals("是")) {
					batchedEndDelegate.batchedEndItem(item);
				} else {
					ToastUtil.showToast(context, "该批次已结束！");
				}
			}
		});
		return convertView;
	}

	/**
	 * 添加数据源
	 */
	public void addDatas(List<BatchArchivesBean> pertans, boolean isClear) {
		if (isClear) {
			this.pigArchives.clear();
		}
		// A null list is treated as empty, so addDatas(null, true) just clears the rows.
		if (null == pertans) {
			pertans = new ArrayList<BatchArchivesBean>();
		}
		this.pigArchives.addAll(pertans);
		this.notifyDataSetChanged();
	}

	static class ViewHolder {
		public TextView pigpen;
		public TextView bthno;
		public TextView incnt;
		public TextView vtype;
		public TextView ib_end;
		public TextView tv_date;
		public TextView tv_finish;
		public TextView tv_riling;
	}

	/**
	 * Implemented by the host screen, which performs the actual ending of the batch.
	 */
	public interface BatchedEnd {
		void batchedEndItem(BatchArchivesBean batchArchivesBean);
	}

	public void setBatchedEnd(BatchedEnd batchedEnd) {
		this.batchedEndDelegate = batchedEnd;
	}
}
