/*
 * Lists TransferBean records as rows of dbilldate, categories, inbth, otbth, incnt and inwgt, each
 * with delete and edit buttons. addDatas fills items and refreshes; getView binds each row by
 * position, caching its views in a ViewHolder stored as the view tag. Taps on the buttons hand
 * that row's bean to MyDeleteDelegate or MyEditDelegate, which setDeleteDelegate and
 * setEditDelegate must register before the first tap because the listeners call them with no null
 * check.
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
import com.zenronia.byz.model.TransferBean;

import java.util.ArrayList;
import java.util.List;

public class TransferGroupAdapter extends BaseAdapter {
	  /**
	   * Target of every delete tap; null until setDeleteDelegate runs.
	   */
	  MyDeleteDelegate myDeleteDelegate;
	  public List<TransferBean> items=new ArrayList<TransferBean>();
	  private LayoutInflater layoutInflater;
	  /**
	   * Target of every edit tap; null until setEditDelegate runs.
	   */
	  MyEditDelegate myEditDelegate;
	      public static interface MyDeleteDelegate{
	            /**删除 */
	            void deleteItem(TransferBean item);
	        }
	      
	      public static interface MyEditDelegate{
	            /**编辑 */
	            void editsItem(TransferBean item);
	        }
	      public TransferGroupAdapter(Context context){
	            layoutInflater = LayoutInflater.from(context);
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
	        // Id is 0 for every row; callbacks receive the bean, not an id.
	        return 0;
	    }
	 
	 @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder holder;
	        
	        // Only a new row is inflated and searched with findViewById; reuse takes the cached
	        // holder from the tag.
	        if(convertView == null){
	            convertView = layoutInflater.inflate(R.layout.transfers_list_item, parent, false);
	            holder = new ViewHolder();
	            holder.time = (TextView) convertView.findViewById(R.id.tv_date);
	            holder.type = (TextView) convertView.findViewById(R.id.tv_type);
	            holder.inbth = (TextView) convertView.findViewById(R.id.tv_inbth);
	            holder.otbth = (TextView) convertView.findViewById(R.id.tv_otbth);
	            holder.incnt = (TextView) convertView.findViewById(R.id.tv_incnt);
	            holder.inwgt = (TextView) convertView.findViewById(R.id.tv_inwgt);
	            holder.mButtonDelete = (Button)convertView.findViewById(R.id.btn_delete);
	            holder.mButtonEdit = (Button)convertView.findViewById(R.id.btn_edit);
	            convertView.setTag(holder);
	        }else{
	            holder = (ViewHolder)convertView.getTag();
	        }
	     // Reattaching both listeners on each bind points a reused row's buttons at the bean now
	     // at this position; the final local lets the anonymous classes capture it.
	     final TransferBean item = (TransferBean)getItem(position);
       holder.mButtonDelete.setOnClickListener(new View.OnClickListener(){
           @Override
           public void onClick(View v) {
               myDeleteDelegate.deleteItem(item);
           }
       });
       holder.mButtonEdit.setOnClickListener(new View.OnClickListener(){
           @Override
           public void onClick(View v) {
               myEditDelegate.editsItem(item);
           }
       });
	   
	        holder.type.setText(item.getCategories());
		    holder.inbth.setText(item.getInbth());
		    holder.otbth.setText(item.getOtbth());
		    holder.incnt.setText(item.getIncnt());
		    holder.inwgt.setText(item.getInwgt());
	        holder.time.setText(item.getDbilldate());
	        return convertView;
	    }


	    /**
	     * data must not be null since addAll takes it directly; isClear true drops old rows first,
	     * e.g. 4 rows cleared then 3 added leaves 3.
	     */
	    public void addDatas(List<TransferBean> data,boolean isClear){
	        if(isClear){
	        	items.clear();
	        }
	        items.addAll(data);
	        notifyDataSetChanged();
	    }
	     public void setDeleteDelegate(MyDeleteDelegate openDelegate){
	            this.myDeleteDelegate=openDelegate;
	        }
	     public void setEditDelegate(MyEditDelegate openDelegate){
	            this.myEditDelegate=openDelegate;
	        }

	    static class ViewHolder{
	        public TextView time;
	        public TextView type;
	        public TextView otbth;
	        public TextView incnt;
	        public TextView inwgt;
	        public TextView inbth;
	        public Button mButtonDelete;
	        public Button  mButtonEdit;
	    }
	}
