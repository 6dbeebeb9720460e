/*
 * Lists BatchArchivesBean batch records, one batcharchives_list_item row each, with an edit button
 * and a batch-end button. Both buttons check the record's valid text at tap time: if it reads "是"
 * after trimming, a toast is shown instead of calling the edit or batch-end delegate. The
 * batch-end button appears only when the count in incnt is zero or less. Delegates are registered
 * through the set methods, and addDatas loads or appends records.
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
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BatchArchivesAdapter extends BaseAdapter {
	/**
	 * Backing list read by getCount and getItem; addDatas is the path that also triggers a redraw.
	 */
	public List<BatchArchivesBean> batchArchives = new ArrayList<BatchArchivesBean>();
	private LayoutInflater layoutInflater;
	MyOperateDelegate myOperateDelegate;
	MyEditDelegate myEditDelegate;
	/**
	 * Called only from the batch-end button, and only for records whose trimmed valid text is not
	 * "是".
	 */
	BatchedEndDelegate batchedEndDelegate;
	private Context mContext;

	public BatchArchivesAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return batchArchives.size();
	}

	@Override
	public Object getItem(int position) {
		return batchArchives.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Views are looked up and cached in the tag only when a row is first inflated.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.batcharchives_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.pigpen = (TextView) convertView.findViewById(R.id.tv_clwz);
			viewHolder.bthno = (TextView) convertView
					.findViewById(R.id.tv_bthno);
			viewHolder.incnt = (TextView) convertView
					.findViewById(R.id.tv_incnt);
			viewHolder.inday = (TextView) convertView
					.findViewById(R.id.tv_inday);
			viewHolder.vtype = (TextView) convertView.findViewById(R.id.tv_type);
			viewHolder.feeder = (TextView) convertView
					.findViewById(R.id.tv_feder);
			viewHolder.mButtonEdit = (Button) convertView
					.findViewById(R.id.btn_edit);
			viewHolder.mButtonBatchEnd = (Button) convertView.findViewById(R.id.btn_batch_end);
			//是否结束
			viewHolder.tv_batch_state = (TextView) convertView
						.findViewById(R.id.tv_batch_state);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final BatchArchivesBean item = (BatchArchivesBean) getItem(position);

		// The check runs on each tap, not at bind time, so it uses the record's valid value at
		// that moment. getValid must return a non-null value, because trim is called on it.
		viewHolder.mButtonEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!item.getValid().trim().equals("是")){
					myEditDelegate.editsItem(item);
				}else{
					ToastUtil.showToast(mContext, "该批次已结束！");
				}
			}
		});
		
			//结批
		viewHolder.mButtonBatchEnd.setOnClickListener(new View.OnClickListener()  {
			@Override
			public void onClick(View v) {
				if(!item.getValid().trim().equals("是")){
					batchedEndDelegate.batchedEndItem(item);
				}else{
					ToastUtil.showToast(mContext,"该批次已结束！");
				}
			}
		});

		// incnt must be an integer string, since Integer.parseInt throws NumberFormatException
		// otherwise. For "12" the batch-end button is hidden and for "0" it is shown; both
		// branches run so a recycled row is always reset.
		if (Integer.parseInt(item.getIncnt()) > 0) {
			viewHolder.mButtonBatchEnd.setVisibility(View.GONE);
		} else {
			viewHolder.mButtonBatchEnd.setVisibility(View.VISIBLE);
		}

		viewHolder.time.setText(item.getDbilldate());
		viewHolder.pigpen.setText(item.getRegnm());
		viewHolder.feeder.setText(item.getFeder());
		viewHolder.vtype.setText(item.getPk_vtype());
		viewHolder.inday.setText(item.getInday());
		viewHolder.incnt.setText(item.getIncnt());
		viewHolder.bthno.setText(item.getBthno());
		// The untrimmed valid text is shown as the state, so the value that blocks the buttons is
		// the one the user sees.
		viewHolder.tv_batch_state.setText(item.getValid());
		return convertView;
	}

	/**
	 * Holds the eight text views and two buttons of one row.
	 */
	static class ViewHolder {
		public TextView time;
		public TextView pigpen;
		public TextView bthno;
		public TextView incnt;
		public TextView inday;
		public TextView vtype;
		public TextView feeder;
		public TextView tv_batch_state;
		public Button mButtonEdit;
		public Button mButtonBatchEnd;
	}
	
	/**
	 * 添加数据显示
	 * 
	 * @param datas
	 * @param isClear
	 */
	public void addDatas(List<BatchArchivesBean> datas, boolean isClear) {
		// isClear true replaces the records and false appends them; datas must not be null,
		// because addAll is called on it.
		if (isClear) {
			this.batchArchives.clear();
		}
		this.batchArchives.addAll(datas);
		this.notifyDataSetChanged();
	}

	public interface MyOperateDelegate {
		void operateItem(BatchArchivesBean batchArchives);
	}

	public interface MyEditDelegate {
		void editsItem(BatchArchivesBean batchArchives);
	}

	public interface BatchedEndDelegate {
		void batchedEndItem(BatchArchivesBean batchArchives);
	}

	public void setOperateDelegate(MyOperateDelegate listener) {
		this.myOperateDelegate = listener;
	}

	public void setEditDelegate(MyEditDelegate listener) {
		this.myEditDelegate = listener;
	}

	public void setBatchedEndDelegate(BatchedEndDelegate listener){
		this.batchedEndDelegate = listener;
	}
}
