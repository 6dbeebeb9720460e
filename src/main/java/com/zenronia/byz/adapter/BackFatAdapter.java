/*
 * Lists BackFatBean records, one backfat_list_item row each, filling seven text fields from the
 * record. Rows reuse a ViewHolder from the view tag. Each row's delete and edit buttons hand its
 * record to delegates registered with setDeleteDelegate and setEditDelegate, and the buttons are
 * enabled only for records whose FLOG is "1". addDatas loads or appends records.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.BackFatBean;

import java.util.ArrayList;
import java.util.List;

public class BackFatAdapter extends BaseAdapter {
	public List<BackFatBean> items = new ArrayList<BackFatBean>();
	private LayoutInflater layoutInflater;
	MyDeleteDelegate myDeleteDelegate;
	MyEditDelegate myEditDelegate;
	/**
	 * Kept so getView can resolve colour resources through ContextCompat.
	 */
	Context context;
	
	public BackFatAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
		this.context=context;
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
		// A null convertView means there is no row to reuse, so the layout is inflated and its
		// views are cached in the tag; later binds only read the tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.backfat_list_item,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_erpai = (TextView) convertView
					.findViewById(R.id.tv_erpai);
			viewHolder.tv_breeddate = (TextView) convertView
					.findViewById(R.id.tv_breeddate);
			viewHolder.tv_dertypename = (TextView) convertView
					.findViewById(R.id.tv_dertypename);
			
			viewHolder.tv_derval = (TextView) convertView
					.findViewById(R.id.tv_derval);
			viewHolder.tv_derdate = (TextView) convertView.findViewById(R.id.tv_derdate);
			
			viewHolder.tv_deridname = (TextView) convertView.findViewById(R.id.tv_deridname);
			
			viewHolder.tv_enteridname = (TextView) convertView.findViewById(R.id.tv_enteridname);

			
			viewHolder.mButtonDelete = (Button) convertView
					.findViewById(R.id.btn_delete);
			viewHolder.mButtonEdit = (Button) convertView.findViewById(R.id.btn_edit);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final BackFatBean item = (BackFatBean) getItem(position);
		// FLOG "1" enables both buttons and colours them with maincolor; any other value, such as
		// "0", disables them and colours them with produce_title_text. Both branches set the
		// enabled state and colour, so a recycled row never keeps the previous record's state.
		// FLOG must be non-null, because equals is called on it.
		if(item.FLOG.equals("1")){
			viewHolder.mButtonDelete.setEnabled(true);
			viewHolder.mButtonEdit.setEnabled(true);
			viewHolder.mButtonDelete.setTextColor(ContextCompat.getColor(context,R.color.maincolor));
			viewHolder.mButtonEdit.setTextColor(ContextCompat.getColor(context,R.color.maincolor));
		}else{
			viewHolder.mButtonDelete.setEnabled(false);
			viewHolder.mButtonEdit.setEnabled(false);
			viewHolder.mButtonDelete.setTextColor(ContextCompat.getColor(context,R.color.produce_title_text));
			viewHolder.mButtonEdit.setTextColor(ContextCompat.getColor(context,R.color.produce_title_text));
		}
		// Listeners are replaced on each bind so a recycled row acts on its current record; a
		// disabled button does not fire them. Both delegates must be set before a tap, since the
		// fields start null.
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
		viewHolder.tv_erpai.setText(item.CFARM);
		viewHolder.tv_breeddate.setText(item.BREED_DATE);
		viewHolder.tv_dertypename.setText(item.DER_TYPENAME);
		viewHolder.tv_derval.setText(item.DER_VAL);
		viewHolder.tv_derdate.setText(item.DER_DATE);
		viewHolder.tv_deridname.setText(item.DER_IDNAME);
		viewHolder.tv_enteridname.setText(item.ENTER_IDNAME);
		return convertView;
	}

	/**
	 * Holds the seven text views and two buttons of one row, found once per inflated row.
	 */
	static class ViewHolder {
		public TextView tv_erpai;
		public TextView tv_breeddate;
		public TextView tv_dertypename;
		public TextView tv_derval;
		public TextView tv_derdate;
		public TextView tv_deridname;
		public TextView tv_enteridname;
		
		public Button mButtonDelete;
		public Button mButtonEdit;
	}
	
	/**
	 * 添加数据显示
	 * 
	 * @param datas
	 * @param isClear
	 */
	public void addDatas(List<BackFatBean> datas, boolean isClear) {
		// isClear true replaces the records and false appends them, then notifyDataSetChanged
		// redraws the list; for example, 2 records plus 5 gives 7, or 5 when cleared.
		if (isClear) {
			this.items.clear();
		}
		this.items.addAll(datas);
		this.notifyDataSetChanged();
	}
	
	public interface MyDeleteDelegate {
		void deleteItem(BackFatBean backFatBean);
	}

	public interface MyEditDelegate {
		void editsItem(BackFatBean backFatBean);
	}
	
	public void setDeleteDelegate(MyDeleteDelegate listener) {
		this.myDeleteDelegate = listener;
	}

	public void setEditDelegate(MyEditDelegate listener) {
		this.myEditDelegate = listener;
	}
	
}
