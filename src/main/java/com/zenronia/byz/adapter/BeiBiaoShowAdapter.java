/*
 * Displays breeding records in rows of the beibiaoshow_list_item layout. Each row shows pen,
 * breeder, date, sow and boar ear tags, repeat-breeding records, second and third breeding times
 * and breeding type. Each row has a delete button and an edit button that pass the row's record to
 * MyDeleteDelegate and MyEditDelegate. Both delegates must be registered through setDeleteDelegate
 * and setEditDelegate before a button is tapped. addDatas replaces or extends the rows and
 * refreshes the list; there is no selection state.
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
import com.zenronia.byz.model.BreedingBean;

import java.util.ArrayList;
import java.util.List;

// 做配种记录查看-配种组
public class BeiBiaoShowAdapter extends BaseAdapter {
	/**
	 * Rows in display order; addDatas clears or appends to this list.
	 */
	public List<BreedingBean> items = new ArrayList<BreedingBean>();

	/**
	 * 布局装载器对象
	 */
	private LayoutInflater layoutInflater;

	/**
	 * The context is used only to get the inflater and is not stored.
	 */
	public BeiBiaoShowAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// Inflates and caches the child views only for a new row; a recycled row reuses the
		// ViewHolder kept in its tag.
		if (null == convertView) {
			convertView = this.layoutInflater.inflate(
					R.layout.beibiaoshow_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);// 获取初始化变量----配种时间
			viewHolder.pigpen = (TextView) convertView
					.findViewById(R.id.tv_clwz);// 获取初始化变量----猪圈
			viewHolder.staff = (TextView) convertView
					.findViewById(R.id.tv_breeder);// 获取初始化变量----配种员
			viewHolder.sowno = (TextView) convertView
					.findViewById(R.id.tv_erpai_m);// 获取初始化变量----母猪耳牌号
			viewHolder.borno = (TextView) convertView
					.findViewById(R.id.tv_erpai_g);// 获取初始化变量----公猪耳牌号
			viewHolder.sow_state = (TextView) convertView
					.findViewById(R.id.tv_sow_state);// 获取初始化变量----复配记录
			viewHolder.mButtonDelete = (Button) convertView// 获取初始化变量----删除
					.findViewById(R.id.btn_delete);
			viewHolder.mButtonEdit = (Button) convertView
					.findViewById(R.id.btn_edit);// 获取初始化变量----编辑按钮
			viewHolder.secondtime = (TextView) convertView
					.findViewById(R.id.tv_secondtime);// 获取初始化变量----二次配种时间
			viewHolder.thirdtime = (TextView) convertView
					.findViewById(R.id.tv_thirdtime);// 获取初始化变量----三次配种时间
			viewHolder.breedingtype = (TextView) convertView
					.findViewById(R.id.tv_breedingtype);// 获取初始化变量----配种类型
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The record is final so the button listeners below capture the record for this position.
		final BreedingBean item = (BreedingBean) this.getItem(position);

		// The listeners are rebound on each bind so a recycled row's buttons act on the record now
		// shown, not the one shown before.
		viewHolder.mButtonDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myDeleteDelegate.deleteItem(item);
			}

		});
		viewHolder.mButtonEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myEditDelegate.editsItem(item);

			}

		});

		// Every text field is set on each bind, so no text from the recycled row remains.
		viewHolder.pigpen.setText(item.getPk_pigpen());
		viewHolder.staff.setText(item.getActor());
		viewHolder.time.setText(item.getDbilldate());
		viewHolder.sowno.setText(item.getSowno());
		viewHolder.borno.setText(item.getBorno());
		viewHolder.sow_state.setText(item.getRecords());
		viewHolder.secondtime.setText(item.getSecondtime());
		viewHolder.thirdtime.setText(item.getThirdtime());
		viewHolder.breedingtype.setText(item.getBreedingtype());
		return convertView;
	}

	/**
	 * 添加数据源
	 */
	public void addDatas(List<BreedingBean> pertans, boolean isClear) {
		// When isClear is false the new records are appended after the existing ones; pertans must
		// not be null.
		if (isClear) {
			this.items.clear();
		}
		this.items.addAll(pertans);
		this.notifyDataSetChanged();
	}

	static class ViewHolder {
		public TextView pigpen;// 猪栏位子
		public TextView staff;// 配种员
		public TextView time;// 配种时间
		public TextView sowno;// 母猪耳牌号
		public TextView borno;// 公猪耳牌号
		public TextView sow_state; // 复配记录
		public TextView secondtime;// 二次配种时间
		public TextView thirdtime;// 三次配种时间
		public TextView breedingtype;// 配种方式

		public Button mButtonDelete;
		public Button mButtonEdit;
	}

	/**
	 * Receives the row's record when its delete button is tapped.
	 */
	MyDeleteDelegate myDeleteDelegate;

	/**
	 * Implemented by the host screen to open a record for editing.
	 */
	public interface MyEditDelegate {
		void editsItem(BreedingBean data);
	}

	/**
	 * Receives the row's record when its edit button is tapped.
	 */
	MyEditDelegate myEditDelegate;

	/**
	 * Implemented by the host screen to delete a record.
	 */
	public interface MyDeleteDelegate {
		void deleteItem(BreedingBean data);
	}

	public void setDeleteDelegate(MyDeleteDelegate delegate) {
		this.myDeleteDelegate = delegate;
	}

	public void setEditDelegate(MyEditDelegate delegate) {
		this.myEditDelegate = delegate;
	}

}
