/*
 * Shows semen test records as list rows, one per SemenDetectionBean, with fifteen text fields plus
 * delete and edit buttons. Records load through addDatas. The owner registers handlers with
 * setDeleteDelegate and setEditDelegate, and each button tap hands that row's bean to the matching
 * handler. getView inflates semen_list_item only when no recycled row is offered, and caches the
 * seventeen view lookups in a ViewHolder stored as the row's tag.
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
import com.zenronia.byz.model.SemenDetectionBean;

import java.util.ArrayList;
import java.util.List;

public class SemenAdapter extends BaseAdapter {
	
	/**
	 * Public, so the owner can read records directly; edits made outside addDatas appear only
	 * after notifyDataSetChanged.
	 */
	public List<SemenDetectionBean> items = new ArrayList<SemenDetectionBean>();
	/**
	 * Both delegates are looked up at tap time, not bind time, so setting one after rows are shown
	 * still takes effect.
	 */
	MyDeleteDelegate myDeleteDelegate;
	MyEditDelegate myEditDelegate;
	private LayoutInflater layoutInflater; 
	
	public SemenAdapter(Context ctx) {
		layoutInflater = LayoutInflater.from(ctx);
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
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.semen_list_item,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_dbilldate = (TextView) convertView.findViewById(R.id.tv_dbilldate);
			viewHolder.tv_borno = (TextView) convertView.findViewById(R.id.tv_borno);
			viewHolder.tv_breed = (TextView) convertView.findViewById(R.id.tv_breed);
			viewHolder.tv_orign = (TextView) convertView.findViewById(R.id.tv_orign);
			viewHolder.tv_desty = (TextView) convertView.findViewById(R.id.tv_desty);
			viewHolder.tv_actve = (TextView) convertView.findViewById(R.id.tv_actve);
			viewHolder.tv_malfn = (TextView) convertView.findViewById(R.id.tv_malfn);
			viewHolder.tv_color = (TextView) convertView.findViewById(R.id.tv_color);
			viewHolder.tv_dilut = (TextView) convertView.findViewById(R.id.tv_dilut);
			viewHolder.tv_incnt = (TextView) convertView.findViewById(R.id.tv_incnt);
			viewHolder.tv_grade = (TextView) convertView.findViewById(R.id.tv_grade);
			viewHolder.tv_pigpen = (TextView) convertView.findViewById(R.id.tv_pigpen);
			viewHolder.tv_user_id = (TextView) convertView.findViewById(R.id.tv_user_id);
			viewHolder.tv_dmarkdate = (TextView) convertView.findViewById(R.id.tv_dmarkdate);
			viewHolder.tv_rmark = (TextView) convertView.findViewById(R.id.tv_rmark);
			viewHolder.mButtonDelete = (Button) convertView.findViewById(R.id.btn_delete);
			viewHolder.mButtonEdit = (Button) convertView.findViewById(R.id.btn_edit);
			// The tag is the only link from a recycled row back to its holder, and the else branch
			// below depends on it.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Final so the anonymous listeners can capture it. Because the listeners are replaced on
		// every bind, a recycled row's buttons act on the record it now shows, not the one it
		// showed before.
		final SemenDetectionBean item = (SemenDetectionBean) getItem(position);
		viewHolder.tv_dbilldate.setText(item.getDbilldate());
		viewHolder.tv_borno.setText(item.getBorno());
		viewHolder.tv_breed.setText(item.getBreed());
		viewHolder.tv_orign.setText(item.getOrign());
		viewHolder.tv_desty.setText(item.getDesty());
		viewHolder.tv_actve.setText(item.getActve());
		viewHolder.tv_malfn.setText(item.getMalfn());
		viewHolder.tv_color.setText(item.getColor());
		viewHolder.tv_dilut.setText(item.getDilut());
		viewHolder.tv_incnt.setText(item.getIncnt());
		viewHolder.tv_grade.setText(item.getGrade());
		viewHolder.tv_pigpen.setText(item.getPigpen());
		// The view named for a user id is filled from the bean's operator value.
		viewHolder.tv_user_id.setText(item.getVoperator());
		viewHolder.tv_dmarkdate.setText(item.getDmarkdate());
		viewHolder.tv_rmark.setText(item.getRmark());
		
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
		
		return convertView;
	}
	static class ViewHolder {
		   public TextView tv_dbilldate;
		   public TextView tv_borno;
		   public TextView tv_breed;
		   public TextView tv_orign;
		   public TextView tv_desty;
		   public TextView tv_actve;
		   public TextView tv_malfn;
		   public TextView tv_color;
		   public TextView tv_dilut;
		   public TextView tv_incnt;
		   public TextView tv_grade;
		   public TextView tv_pigpen;
		   public TextView tv_user_id;
		   public TextView tv_dmarkdate;
		   public TextView tv_rmark;
			public Button mButtonDelete;
			public Button mButtonEdit;

	}
	
	/**
	 * 处理数据
	 * 
	 * @param data
	 * @param clear
	 */
	public void addDatas(List<SemenDetectionBean> data, boolean clear) {
		// clear true replaces the rows; clear false appends, so 8 rows plus 2 new ones gives 10.
		if (clear) {
			items.clear();
		}
		// addAll needs a non-null list here; unlike the report adapters, this method does not turn
		// null into an empty list.
		items.addAll(data);
		notifyDataSetChanged();
	}
	/**
	 * Implemented by the owner to act on a tapped delete button; it receives the row's bean, not
	 * its position.
	 */
	public interface MyDeleteDelegate {
		void deleteItem(SemenDetectionBean item);
	}
	public void setDeleteDelegate(MyDeleteDelegate delegate) {
		myDeleteDelegate = delegate;
	}
	public interface MyEditDelegate {
		void editsItem(SemenDetectionBean item);
	}
	public void setEditDelegate(MyEditDelegate delegate) {
		myEditDelegate = delegate;
	}
}
