/*
 * Lists WlacquisitionBean records, one row each with date, material name, person, inventory and
 * unit text, plus delete and edit buttons. Rows are loaded through addDatas, which replaces or
 * extends the items list and then refreshes the view. Each button passes its row's bean to the
 * delegate set through setDeleteDelegate or setEditDelegate. These must be set before a button is
 * tapped, because onClick calls them directly.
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
import com.zenronia.byz.model.WlacquisitionBean;

import java.util.ArrayList;
import java.util.List;

public class WlacquisitionAdapter extends BaseAdapter {
	/**
	 * Public, so outside changes made directly to this list must be followed by
	 * notifyDataSetChanged.
	 */
	public List<WlacquisitionBean> items;
	private LayoutInflater layoutInflater;

	public WlacquisitionAdapter(Context context) {
		items = new ArrayList<WlacquisitionBean>();// 初始化data
		this.layoutInflater = LayoutInflater.from(context);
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
		ViewHolder holder = null;
		if (convertView == null) {

			convertView = layoutInflater.inflate(R.layout.wlacquisition_list_item, parent, false);
			holder = new ViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.name = (TextView) convertView.findViewById(R.id.tv_matnm);
			holder.staff = (TextView) convertView.findViewById(R.id.tv_people);
			holder.inventory = (TextView) convertView.findViewById(R.id.tv_inventory);
			holder.unit = (TextView) convertView.findViewById(R.id.tv_unit);
			holder.mButtonDelete = (Button) convertView.findViewById(R.id.btn_delete);
			holder.mButtonEdit = (Button) convertView.findViewById(R.id.btn_edit);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Captured as final so each listener refers to this row's bean; listeners are replaced on
		// every bind, so a recycled row never reports its previous item.
		final WlacquisitionBean item = (WlacquisitionBean) getItem(position);
		holder.mButtonDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The delegate is read when the click happens, not when the view is bound, so
				// setting it after binding still takes effect.
				myDeleteDelegate.deleteItem(item);
			}
		});
		holder.mButtonEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myEditDelegate.editsItem(item);
			}
		});
		holder.inventory.setText(item.getInventory());
		holder.staff.setText(item.getPeople());
		holder.time.setText(item.getDbilldate());
		holder.unit.setText(item.getUnit());
		holder.name.setText(item.getMatnm());

		return convertView;
	}

	static class ViewHolder {
		public TextView time;
		public TextView name;
		public TextView staff;
		public TextView inventory;
		public TextView unit;
		public Button mButtonDelete;
		public Button mButtonEdit;
	}

	/** 绑定数据 */
	public void addDatas(List<WlacquisitionBean> freshmechineDatas, boolean isClear) {
		// With isClear the new list replaces the old one; otherwise it is appended, e.g. 10
		// existing items plus 5 new gives 15 rows.
		if (isClear) {
			items.clear();
		}
		items.addAll(freshmechineDatas);
		notifyDataSetChanged();

	}

	/** 按钮的点击事件 */
	public interface MyDeleteDelegate {
		public void deleteItem(WlacquisitionBean item);
	}

	public void setDeleteDelegate(MyDeleteDelegate d) {
		myDeleteDelegate = d;
	}

	MyDeleteDelegate myDeleteDelegate;

	public interface MyEditDelegate {
		public void editsItem(WlacquisitionBean item);
	}

	public void setEditDelegate(MyEditDelegate e) {
		myEditDelegate = e;
	}

	MyEditDelegate myEditDelegate;
}
