/*
 * Shows loan history records in a ListView, binding each LoanHistoryBean in loanHistorys to ten
 * TextViews of one row layout. Rows are recycled, and the looked-up TextViews are cached in a
 * ViewHolder stored as the row's tag. This means findViewById runs only when a row is first
 * inflated. addDatas either replaces or appends the records and then asks the list to redraw. Rows
 * have no click handling.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.bean.LoanHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 贷款历史记录
 * 
 **/
public class LoanHistoryAdapter extends BaseAdapter {

	/**
	 * Public list read by getCount and getItem; direct edits need a notifyDataSetChanged call
	 * before the list shows them.
	 */
	public List<LoanHistoryBean> loanHistorys = new ArrayList<LoanHistoryBean>();// 贷款历史记录数据集合

	private LayoutInflater layoutInflater;// 将某布局xml文件转换成该布局所对应的View

	public LoanHistoryAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return loanHistorys.size();
	}

	@Override
	public Object getItem(int position) {
		return loanHistorys.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Passing parent with false gives the row the parent's layout params without attaching
			// it; the ListView attaches the row itself.
			convertView = layoutInflater.inflate(R.layout.loanhistory_list_item, parent, false);

			viewHolder = new ViewHolder();
			
			viewHolder.date = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.loanname = (TextView) convertView.findViewById(R.id.tv_loanname);
			viewHolder.moneny = (TextView) convertView.findViewById(R.id.tv_moneny);
			viewHolder.guarantee = (TextView) convertView.findViewById(R.id.tv_guarantee);
			viewHolder.scale = (TextView) convertView.findViewById(R.id.tv_scale);
			viewHolder.sdate = (TextView) convertView.findViewById(R.id.tv_sdate);
			viewHolder.state = (TextView) convertView.findViewById(R.id.tv_state);
			viewHolder.dappprovedate = (TextView) convertView.findViewById(R.id.tv_dappprovedate);
			viewHolder.grantdate = (TextView) convertView.findViewById(R.id.tv_grantdate);
			viewHolder.applyname = (TextView) convertView.findViewById(R.id.tv_applyname);

			convertView.setTag(viewHolder);
		} else {
			// The tag set at inflate time holds the cached TextViews, so a reused row skips all
			// ten lookups.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// All ten fields are set on every bind, including reused rows, so no text from a row's
		// previous position stays on screen.
		LoanHistoryBean item = (LoanHistoryBean) getItem(position);

		viewHolder.date.setText(item.getDbilldate());
		viewHolder.loanname.setText(item.getLoanname());
		viewHolder.moneny.setText(item.getMoneny());
		viewHolder.guarantee.setText(item.getGuarantee());
		viewHolder.scale.setText(item.getScale());
		viewHolder.sdate.setText(item.getSdate());
		viewHolder.state.setText(item.getState());
		viewHolder.dappprovedate.setText(item.getDappprovedate());
		viewHolder.grantdate.setText(item.getGrantdate());
		viewHolder.applyname.setText(item.getApplyname());

		return convertView;
	}

	static class ViewHolder {
		
		public TextView date;
		public TextView loanname;
		public TextView moneny;
		public TextView guarantee;
		public TextView scale;
		public TextView sdate;
		public TextView state;
		public TextView dappprovedate;
		public TextView grantdate;
		public TextView applyname;
	}

	/**
	 * isClear true drops earlier records first, so a refresh shows only the new data. false
	 * appends for paging, so 20 records plus 10 gives 30. Either way notifyDataSetChanged then
	 * redraws.
	 */
	public void addDatas(List<LoanHistoryBean> data, boolean isClear) {
		if (isClear) {// 先清空
			loanHistorys.clear();
		}

		loanHistorys.addAll(data);

		notifyDataSetChanged();
	}

}
