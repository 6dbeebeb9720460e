/*
 * Shows pig school articles in a ListView, one recycled row per PigSchoolBean, with title,
 * category, body and user id texts. Each row has a detail button that hands the whole
 * PigSchoolBean to a MyEditDelegate. Child views are cached in a ViewHolder stored as the row's
 * tag. addDatas replaces or appends pigSchools and redraws. The delegate is set through
 * setEditDelegate and read on every button tap.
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
import com.zenronia.byz.bean.PigSchoolBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 养猪学堂适配器<br>
 *
 */
public class PigSchoolAdapter extends BaseAdapter {

	/**
	 * Public backing list; edits made here directly appear only after notifyDataSetChanged.
	 */
	public List<PigSchoolBean> pigSchools = new ArrayList<PigSchoolBean>();// 养猪学堂数据集合

	private LayoutInflater layoutInflater;// 将某布局xml文件转换成该布局所对应的View

	public PigSchoolAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return pigSchools.size();
	}

	@Override
	public Object getItem(int position) {
		return pigSchools.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A row is inflated and its views looked up only when nothing is recycled; otherwise the
		// cached holder is read back from the tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.yzxt_list_item, parent, false);

			viewHolder = new ViewHolder();
			viewHolder.mTextViewTitle = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.mTextViewType = (TextView) convertView.findViewById(R.id.tv_type);
			viewHolder.mTextViewContent = (TextView) convertView.findViewById(R.id.tv_content);
			viewHolder.mTextViewStaff = (TextView) convertView.findViewById(R.id.tv_breeder);
			viewHolder.mButtonEditDelete = (Button) convertView.findViewById(R.id.btn_detail);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Final so the listener captures this position's bean; the listener is reset on every
		// bind, so recycled rows pass their current item.
		final PigSchoolBean item = (PigSchoolBean) getItem(position);
		
		viewHolder.mButtonEditDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Called without a null check, so setEditDelegate must have run before the button
				// is tapped.
				myEditDelegate.editItem(item);
			}
		});

		viewHolder.mTextViewTitle.setText(item.getTitle());
		viewHolder.mTextViewType.setText(item.getCategory());
		viewHolder.mTextViewContent.setText(item.getBody());
		viewHolder.mTextViewStaff.setText(item.getUserid());

		return convertView;
	}

	// 编辑回调对象
	MyEditDelegate myEditDelegate;

	public interface MyEditDelegate {

		/**
		 * 编辑
		 * 
		 */
		public void editItem(PigSchoolBean value);

	}

	static class ViewHolder {
		public TextView mTextViewTitle;
		public TextView mTextViewType;
		public TextView mTextViewContent;
		public TextView mTextViewStaff;
		
		public Button mButtonEditDelete;
		public Button mButtonDeleDelete;
	}

	/**
	 * isClear true clears first, so 6 articles plus 3 gives 3. false appends, giving 9. Then the
	 * list redraws.
	 */
	public void addDatas(List<PigSchoolBean> data, boolean isClear) {
		if (isClear) {// 先清空
			pigSchools.clear();
		}

		pigSchools.addAll(data);

		notifyDataSetChanged();
	}
	
	public void setEditDelegate(MyEditDelegate delegate) {
		this.myEditDelegate = delegate;
	}
}
