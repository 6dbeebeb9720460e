/*
 * Feeds a ListView with loan product rows held in loanApps, binding each item's title and
 * introduction to one recycled row layout. The row's child views are cached in a ViewHolder stored
 * as the row's tag. Callers fill or replace the list through addDatas, which redraws the list.
 * Each row has two buttons: Apply passes the item's key and title to the MyApplyDelegate, and Open
 * passes the key to the MyOpenDetialDelegate. The host registers these with setApplyDelegate and
 * setOpenDelegate before any row is tapped.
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
import com.zenronia.byz.bean.LoanAppBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 猪场贷款适配器<br>
 *
 */
public class LoanAppAdapter extends BaseAdapter{

	/**
	 * Public and changed in place, so direct edits are not shown until notifyDataSetChanged runs,
	 * as addDatas does.
	 */
	public List<LoanAppBean> loanApps = new ArrayList<LoanAppBean>();// 贷款App数据集合

	private LayoutInflater layoutInflater;// 将某布局xml文件转换成该布局所对应的View

	public LoanAppAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return loanApps.size();
	}

	@Override
	public Object getItem(int position) {
		return loanApps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means no recycled row is available, so one is inflated and its holder
		// saved as the tag. Otherwise the tag from that earlier inflate is reused, which relies on
		// every row coming from this one layout.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.loanapp_list_item, parent, false);

			viewHolder = new ViewHolder();
			viewHolder.mTextViewTitle = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.mTextViewIntroduce = (TextView) convertView.findViewById(R.id.tv_content);
			
			viewHolder.mButtonApply = (Button) convertView.findViewById(R.id.btn_applys);
			viewHolder.mButtonOpen = (Button) convertView.findViewById(R.id.btn_opens);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Final so the listeners below capture this position's item; they are replaced on every
		// bind, so a recycled row never acts on its old item.
		final LoanAppBean item = (LoanAppBean) getItem(position);
		
		viewHolder.mButtonApply.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The delegate is called without a null check, so setApplyDelegate must have run
				// before the button is tapped.
				myApplyDelegate.apply(item.getPk_loan_app(), item.getTitle());
			}
		});
		
		viewHolder.mButtonOpen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Same rule here: setOpenDelegate must have run first.
				myOpenDetialDelegate.openDetail(item.getPk_loan_app());
			}
		});
		
		viewHolder.mTextViewTitle.setText(item.getTitle());
		viewHolder.mTextViewIntroduce.setText(item.getIntroduce());

		return convertView;
	}
	
	MyApplyDelegate myApplyDelegate;
	
	public interface MyApplyDelegate{
		
		/**
		 * 申请
		 * @param pk_loan_app
		 * @param title 
		 */
		public void apply(String pk_loan_app, String title);
		
	}
	
	MyOpenDetialDelegate myOpenDetialDelegate;
	
	public interface MyOpenDetialDelegate{
		
		public void openDetail(String pk_loan_app);
	}
	
	static class ViewHolder {
		public TextView mTextViewTitle;
		public TextView mTextViewIntroduce;
		public Button mButtonApply;
		public Button mButtonOpen;
	}
	
	/**
	 * With isClear true the list is replaced, so 10 rows plus a 5-item page gives 5. With false
	 * the page is appended, giving 15. data itself must not be null, because addAll reads it.
	 */
	public void addDatas(List<LoanAppBean> data, boolean isClear) {
		if (isClear) {// 先清空
			loanApps.clear();
		}

		loanApps.addAll(data);

		notifyDataSetChanged();
	}
	
	public void setApplyDelegate(MyApplyDelegate delegate){
		
		this.myApplyDelegate = delegate;
	}
	
	public void setOpenDelegate(MyOpenDetialDelegate delegate){
		
		this.myOpenDetialDelegate = delegate;
	}

}
