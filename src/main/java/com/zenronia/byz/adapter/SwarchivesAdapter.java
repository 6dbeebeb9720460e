/*
 * Lists SwarchivesBean records as rows showing invname, invnames, cname, unit, specific, vdef1 and
 * inventory, each row carrying a delete and a history button. addDatas fills the items list and
 * refreshes it; getView binds each row by position, reusing rows via the ViewHolder kept in the
 * view tag. Button taps hand the row's bean to the MyDeleteDelegate and Myhistory callbacks, which
 * the owner must register with setDeleteDelegate and setMyhistory before any row is tapped, since
 * the listeners call them with no null check.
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
import com.zenronia.byz.model.SwarchivesBean;

import java.util.ArrayList;
import java.util.List;

public class SwarchivesAdapter extends BaseAdapter {
	  /**
	   * Receives delete taps; null until setDeleteDelegate runs.
	   */
	  MyDeleteDelegate myDeleteDelegate;
	  public List<SwarchivesBean> items=new ArrayList<SwarchivesBean>();
	  private LayoutInflater layoutInflater;
	  /**
	   * Receives history taps; null until setMyhistory runs.
	   */
	  Myhistory myhistory;
	      public static interface MyDeleteDelegate{
	            /**删除 */
	            void deleteItem(SwarchivesBean item);
	        }
	      public static interface Myhistory{
	            /**查看 */
	            void searchhistory(SwarchivesBean item);
	        }
	      public SwarchivesAdapter(Context context){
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
		        // Every row reports id 0, so row identity comes from the position or the bean
		        // returned by getItem rather than from this id.
		        return 0;
		    }
		 
		 @Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		        ViewHolder holder;
		        
		        if(convertView == null){
		            convertView = layoutInflater.inflate(R.layout.feed_archives_list_item, parent, false);
		            holder = new ViewHolder();
		            holder.btype = (TextView) convertView.findViewById(R.id.tv_btype);
		            holder.stype = (TextView) convertView.findViewById(R.id.tv_stype);
		            holder.cname = (TextView) convertView.findViewById(R.id.tv_cname);
		            holder.spec = (TextView) convertView.findViewById(R.id.tv_gg);
		            holder.units = (TextView) convertView.findViewById(R.id.tv_unit);
		            holder.tv_cskc=(TextView) convertView.findViewById(R.id.tv_cskc);
		            holder.tv_dqkc=(TextView) convertView.findViewById(R.id.tv_dqkc);
		            holder.mButtonDelete = (Button)convertView.findViewById(R.id.btn_delete);
		            holder.mButtonHistory = (Button)convertView.findViewById(R.id.btn_history);
		            convertView.setTag(holder);
		        }else{
		            holder = (ViewHolder)convertView.getTag();
		        }
	        // Final so the click listeners can capture it; both listeners are reattached on every
	        // call because a recycled row would otherwise still point at the bean it showed
	        // before.
	        final SwarchivesBean item = (SwarchivesBean)getItem(position);
	        holder.mButtonDelete.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View v) {
	            	myDeleteDelegate.deleteItem(item);
	            }
	        });
	        holder.mButtonHistory.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View v) {
	            	myhistory.searchhistory(item);
	            }
	        });
		    

		        holder.btype.setText(item.getInvname());
			    holder.stype.setText(item.getInvnames());
			    holder.cname.setText(item.getCname());
			    holder.units.setText(item.getUnit());
			    holder.spec.setText(item.getSpecific());
			    holder.tv_cskc.setText(item.getVdef1());
			    holder.tv_dqkc.setText(item.getInventory());
		        return convertView;
		    }


		    /**
		     * Appends data, first emptying the list when isClear is true; data must not be null
		     * since addAll receives it directly. One notifyDataSetChanged covers the whole batch.
		     */
		    public void addDatas(List<SwarchivesBean> data,boolean isClear){
		        if(isClear){
		        	items.clear();
		        }
		        items.addAll(data);
		        notifyDataSetChanged();
		    }
		     public void setDeleteDelegate(MyDeleteDelegate openDelegate){
		            this.myDeleteDelegate=openDelegate;
		        }
		     public void setMyhistory(Myhistory openDelegates){
		            this.myhistory=openDelegates;
		        }

		    static class ViewHolder{
		        public TextView btype;
		        public TextView spec;
		        public TextView stype;
		        public TextView cname;
		        public TextView units;
		        public TextView tv_cskc;
		        public TextView tv_dqkc;
		        public Button mButtonDelete;
		        public Button  mButtonHistory;
		    }
}
