/*
 * Displays HezuoBatchfileBean batch records as rows of hezuobatchfile_list_item. addDatas fills
 * the items list and triggers a redraw. getView binds the record at each position and reuses
 * recycled rows through a ViewHolder kept in the view tag. Seedling times pass through the
 * project's DateFormat helper, and the end flag is turned into a yes or no label.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.HezuoBatchfileBean;
import com.zenronia.byz.util.DateFormat;

import java.util.ArrayList;
import java.util.List;

public class Hezuo_BatchFileAdapter extends BaseAdapter{

	private LayoutInflater layoutInflater;
	public List<HezuoBatchfileBean> items = new ArrayList<HezuoBatchfileBean>();
	
	public Hezuo_BatchFileAdapter(Context context) {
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
		// Every row reports id 0, so rows are told apart by position only.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder viewHolder;
	    // A null convertView means nothing can be recycled. The layout is then inflated and its
	    // seven text views are looked up once and cached in the tag.
	    if(convertView==null) {
	    	convertView = layoutInflater.inflate(R.layout.hezuobatchfile_list_item, parent, false);
    		viewHolder = new ViewHolder();
    		viewHolder.batch_no =(TextView) convertView.findViewById(R.id.batch_no);
    		viewHolder.seedling_time =(TextView) convertView.findViewById(R.id.seedling_time);
    		viewHolder.seedling_breed =(TextView) convertView.findViewById(R.id.seedling_breed);
    		viewHolder.seedling_count =(TextView) convertView.findViewById(R.id.seedling_count);
    		
    		viewHolder.pigpen_count =(TextView) convertView.findViewById(R.id.pigpen_count);
    		viewHolder.breeddays =(TextView) convertView.findViewById(R.id.breeddays);
    		viewHolder.isendbatch =(TextView) convertView.findViewById(R.id.isendbatch);
    		convertView.setTag(viewHolder);
	   }else{
	    	viewHolder = (ViewHolder) convertView.getTag();
	   }
		final HezuoBatchfileBean item =(HezuoBatchfileBean) getItem(position);
		viewHolder.batch_no.setText(item.getBatchNo());
		// The seedling time goes through DateFormat.formateTime with the pattern yyyy-MM-dd, so
		// the row shows year, month and day only.
		viewHolder.seedling_time.setText(DateFormat.formateTime(item.getSeedlingTime(), "yyyy-MM-dd"));
		viewHolder.seedling_breed.setText(item.getSeedlingBreed());
		// String.valueOf turns each count into text, so setText never receives a bare int, which
		// it would take as a string resource id.
		viewHolder.seedling_count.setText(String.valueOf(item.getSeedlingCount()));
		viewHolder.pigpen_count.setText(String.valueOf(item.getPigpenCount()));
		viewHolder.breeddays.setText(String.valueOf(item.getBreeddays()));
		// Flag "1" shows 是 (yes) and "0" shows 否 (no). equals is called on the flag itself, so
		// getIsendbatch must not return null.
		if (item.getIsendbatch().equals("1")) {
			viewHolder.isendbatch.setText("是");
		}else if (item.getIsendbatch().equals("0")) {
			viewHolder.isendbatch.setText("否");
		}
		
	    return convertView;
	
	}
	
	   /***
     * Adapter添加数据然后刷新显示
     * @param data - 需要添加的数据
     * @param isClear - true:清空原来的数据
     */
    public void addDatas(List<HezuoBatchfileBean> data, boolean isClear) {
    	// With isClear true the new data replaces the old rows; with false it is appended.
    	if (isClear) {
    		this.items.clear();
		}
    	// data must not be null, as ArrayList.addAll throws NullPointerException on a null
    	// collection.
    	this.items.addAll(data);
		this.notifyDataSetChanged();
    }
	
	static class ViewHolder {
        public TextView batch_no, seedling_time, seedling_breed;
        public TextView seedling_count,pigpen_count;
        public TextView breeddays,isendbatch;
    }
}
