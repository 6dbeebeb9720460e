/*
 * Binds a list of BeanFileManageTab1 records to rows of the file_manage_item layout, one row per
 * record. Data enters through addDatas, which fills the shared pigArchives list and triggers a
 * redraw. getView then reads that list by position and reuses recycled rows through a ViewHolder
 * stored in the view tag. Each row shows the record's fields plus a summed head count. Its two
 * buttons hand the row's record to whichever FarmUpdate and BatchedEnd callbacks were registered
 * through the setters.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.BeanFileManageTab1;

import java.util.ArrayList;
import java.util.List;

public class FileManageAdapter extends BaseAdapter{
	
	/**
	 * Backing list read by getCount, getItem and getView. It is public, so code that changes it
	 * directly has to call notifyDataSetChanged itself before the list shows the change.
	 */
	public List<BeanFileManageTab1> pigArchives = new ArrayList<BeanFileManageTab1>();
	private LayoutInflater layoutInflater;
	
	Context context;
	
	public FileManageAdapter(Context context) {
		this.layoutInflater = LayoutInflater.from(context);
		this.context = context;
    }
	@Override
	public int getCount() {
       return pigArchives.size();
    }
    @Override
    public Object getItem(int position) {
       return pigArchives.get(position);
    }
    @Override
    public long getItemId(int position) {
       // Every row reports id 0, so ids cannot tell rows apart and rows are identified by position
       // only.
       return 0;
    }
	
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available. The layout is then inflated once,
        // its views are looked up and kept in a ViewHolder tag, and recycled rows skip these
        // lookups.
        if(convertView==null) {
        	convertView = layoutInflater.inflate(R.layout.file_manage_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_farm = (TextView) convertView.findViewById(R.id.tv_farm);
			viewHolder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
			viewHolder.ib_update = (TextView) convertView.findViewById(R.id.ib_update);
			viewHolder.ib_end = (TextView) convertView.findViewById(R.id.ib_end);
			viewHolder.tv_totalnum = (TextView) convertView.findViewById(R.id.tv_totalnum);
			viewHolder.tv_boss = (TextView) convertView.findViewById(R.id.tv_boss);
			viewHolder.tv_staff = (TextView) convertView.findViewById(R.id.tv_staff);
			viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.tv_assess = (TextView) convertView.findViewById(R.id.tv_assess);
			viewHolder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			convertView.setTag(viewHolder);
        }else{
        	viewHolder = (ViewHolder) convertView.getTag();
        }
        final BeanFileManageTab1 item = (BeanFileManageTab1) getItem(position);
        viewHolder.tv_farm.setText(item.getPIGFARM_ABBR());
        viewHolder.tv_code.setText(item.getSERINO());
        // The total is the sum of six per-category live counts, each passed through
        // Integer.valueOf. For counts 10, 2, 0, 30, 50 and 8 the row shows 100.
        Integer num = Integer.valueOf(item.getSOW_LIVE())+Integer.valueOf(item.getBOAR_LIVE())+
        		Integer.valueOf(item.getBREST_LIVE())+Integer.valueOf(item.getCHILD_LIVE())+
        		Integer.valueOf(item.getFATTEN_LIVE())+Integer.valueOf(item.getRESER_LIVE());
        viewHolder.tv_totalnum.setText(num.toString());
        viewHolder.tv_boss.setText(item.getCORPORATE());
        viewHolder.tv_staff.setText(item.getEMPLOYEE());
        viewHolder.tv_date.setText(item.getDEVDATE());
        viewHolder.tv_assess.setText(item.getMANAGER());
        viewHolder.tv_phone.setText(item.getPHONE());
        
        // Listeners are set again on every bind, so a recycled row's buttons act on the record now
        // shown, which is captured as the final item. The callback field is read at click time, so
        // setfarmUpdate must have been called before the button is tapped.
        viewHolder.ib_update.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					farmupdate.farmUpdate(item);
				}
			});
        // Same per-bind binding for the end button, which goes to the BatchedEnd callback;
        // setBatchedEnd must have been called before it is tapped.
        viewHolder.ib_end.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					batchedEndDelegate.batchedEndItem(item);
				}
			});
       return convertView;
    }
    
    
    /***
     * Adapter添加数据然后刷新显示
     * @param list - 需要添加的数据
     * @param isClear - true:清空原来的数据
     */
    public void addDatas(List<BeanFileManageTab1> list, boolean isClear) {
    	// With isClear true the new data replaces the old rows; with false it is appended after
    	// them.
    	if (isClear) {
			pigArchives.clear();
		}
    	// A null list is treated as empty, so a call with isClear true and null data still clears
    	// the rows and redraws.
    	list = list == null?new ArrayList<BeanFileManageTab1>():list;
    	pigArchives.addAll(list);
		notifyDataSetChanged();
    }
    
    static class ViewHolder {
    	public TextView tv_farm;
    	public TextView tv_code;
    	public TextView ib_update;
    	public TextView ib_end;
		public TextView tv_totalnum;
		public TextView tv_boss;
		public TextView tv_staff;
		public TextView tv_date;
		public TextView tv_assess;
		public TextView tv_phone;
    }
    
    /***
	 * 批次结束接口
	 */
	BatchedEnd batchedEndDelegate;
	public void setBatchedEnd(BatchedEnd delegate) {
		this.batchedEndDelegate = delegate;
	}
	public interface BatchedEnd {
	    void batchedEndItem(BeanFileManageTab1 file);
	}
	
	/***
	 * 猪场修改接口
	 */
	FarmUpdate farmupdate;
	public void setfarmUpdate(FarmUpdate farmupdate) {
		this.farmupdate = farmupdate;
	}
	public interface FarmUpdate {
		void farmUpdate(BeanFileManageTab1 file);
	}

	
}
