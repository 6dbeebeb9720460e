/*
 * Drives a two-level expandable list from items. Each PigpenTypeBean is a group row showing
 * pigpenTypeName, and each PigpenBean in its pigpenList is a child row showing name. All counts
 * and lookups go through items.get(groupPosition).pigpenList, so a group's children are exactly
 * that list's current entries. addDatas replaces or extends the groups and triggers a redraw.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.PigpenBean;
import com.zenronia.byz.model.PigpenTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pigpen types as groups and their pigpens as children. A type without pens has an empty
 * pigpenList, so its group opens with no children.
 */
public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

	public List<PigpenTypeBean> items = new ArrayList<PigpenTypeBean>();
	private LayoutInflater layoutInflater;

	public MyExpandableListViewAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// pigpenList must be non-null for every group in items, or this count throws.
		return items.get(groupPosition).pigpenList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return items.get(groupPosition).pigpenList.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are the positions themselves and hasStableIds is false. An id therefore names a
		// slot, not a pen type, and it shifts when items is reordered.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// No holder is used here: a recycled view is reused as it is, and its text view is looked
		// up again on each call.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_pigpen_type_group, parent, false);
		}
		PigpenTypeBean item = items.get(groupPosition);
		((TextView) convertView.findViewById(R.id.tv_group)).setText(item.pigpenTypeName);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_pigpen_child, parent, false);
		}
		PigpenBean item = items.get(groupPosition).pigpenList.get(childPosition);
		((TextView) convertView.findViewById(R.id.tv_child)).setText(item.name);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows take clicks, so a child click listener can report the
		// chosen pen.
		return true;
	}

	/**
	 * isClear true replaces the groups and false appends them; then the list is refreshed.
	 */
	public void addDatas(List<PigpenTypeBean> datas, boolean isClear) {
		if (isClear) {
			items.clear();
		}
		items.addAll(datas);
		notifyDataSetChanged();
	}
}
