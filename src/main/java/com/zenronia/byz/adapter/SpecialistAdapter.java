/*
 * Lists specialist clinic entries in a ListView, showing title, introduction and commended text in
 * each recycled row. Each row also has an image acting as a call button that passes the entry's
 * phone number to a MyCallDelegate. The delegate is registered through setCallDelegate. Child
 * views are cached in a ViewHolder tag, and addDatas replaces or appends entries and redraws.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.bean.SpecialistClinicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家门诊适配器<br>
 *
 */
public class SpecialistAdapter extends BaseAdapter{

	/**
	 * Public backing list; direct edits show only after notifyDataSetChanged.
	 */
	public List<SpecialistClinicBean> SpecialistClinics = new ArrayList<SpecialistClinicBean>();// 专家门诊数据集合

	private LayoutInflater layoutInflater;// 将某布局xml文件转换成该布局所对应的View

	public SpecialistAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return SpecialistClinics.size();
	}

	@Override
	public Object getItem(int position) {
		return SpecialistClinics.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.specialistclinic_list_item, parent, false);

			viewHolder = new ViewHolder();
			viewHolder.mTextViewTitle = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.mTextViewIntroduce = (TextView) convertView.findViewById(R.id.tv_content);
			
			viewHolder.mTextViewCommened = (TextView) convertView.findViewById(R.id.iv_commened);
			
			// The call control is an ImageView, so its click listener is what makes it act as a
			// button.
			viewHolder.mButtonCall = (ImageView) convertView.findViewById(R.id.iv_call);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Final so the listener captures this position's entry; it is reset on every bind for
		// recycled rows.
		final SpecialistClinicBean item = (SpecialistClinicBean) getItem(position);
		
		viewHolder.mButtonCall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The phone number is passed as stored, without a null check on the delegate, so
				// setCallDelegate must have run before a tap.
				myCallDelegate.call(item.getPhoneNum());
			}
		});
		
		viewHolder.mTextViewTitle.setText(item.getTitle());
		viewHolder.mTextViewIntroduce.setText(item.getIntroduce());
		viewHolder.mTextViewCommened.setText(item.getCommended());

		return convertView;
	}
	
	MyCallDelegate myCallDelegate;
	
	public interface MyCallDelegate{
		
		/**
		 * 拨打电话
		 * @param phoneNum 电话号码
		 */
		public void call(String phoneNum);
		
	}
	
	static class ViewHolder {
		public TextView mTextViewTitle;
		public TextView mTextViewIntroduce;
		public TextView mTextViewCommened;
		public ImageView mButtonCall;
	}
	
	/**
	 * isClear true replaces the data, so 7 entries plus 2 gives 2. false appends, giving 9. Then
	 * the list redraws.
	 */
	public void addDatas(List<SpecialistClinicBean> data, boolean isClear) {
		if (isClear) {// 先清空
			SpecialistClinics.clear();
		}

		SpecialistClinics.addAll(data);

		notifyDataSetChanged();
	}
	
	public void setCallDelegate(MyCallDelegate delegate){
		
		this.myCallDelegate = delegate;
	}

}
