/*
 * Lists SwprocurementBean records as rows of dbilldate, matnm, count, unit, price, money and
 * supplier, each with delete and edit buttons. Rows arrive through addDatas and are bound by
 * position in getView, with views cached in a ViewHolder tag. Button taps forward the row's bean
 * to MyDeleteDelegate and MyEditDelegate. Both delegates need to be registered before the list is
 * tapped, because the listeners call them directly.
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
import com.zenronia.byz.model.SwprocurementBean;

import java.util.ArrayList;
import java.util.List;

public class SwprocurementAdapter extends BaseAdapter {
	  /**
	   * Called by each row's delete button; set through setDeleteDelegate.
	   */
	  MyDeleteDelegate myDeleteDelegate;
	  public List<SwprocurementBean> items=new ArrayList<SwprocurementBean>();
	  private LayoutInflater layoutInflater;
	  /**
	   * Called by each row's edit button; set through setEditDelegate.
	   */
	  MyEditDelegate myEditDelegate;
	  
	  public static interface MyDeleteDelegate{
	            /**删除 */
	            void deleteItem(SwprocurementBean item);
	        }
	     public static interface MyEditDelegate{
	         /**编辑 */
	         void editsItem(SwprocurementBean item);
	     }
	     
	      public SwprocurementAdapter(Context context){
	    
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
	        // Constant 0 for every row; taps pass the bean itself, so the callbacks do not depend
	        // on this id.
	        return 0;
	    }
	 
	 @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder holder;
	        
	        // New rows are inflated and their seven text views and two buttons looked up once; the
	        // holder in the tag serves later reuses.
	        if(convertView == null){
	            convertView = layoutInflater.inflate(R.layout.purchase_list_item, parent, false);
	            holder = new ViewHolder();
	            holder. time= (TextView) convertView.findViewById(R.id.tv_time);
	            holder. incnt= (TextView) convertView.findViewById(R.id.tv_count);
	            holder. price= (TextView) convertView.findViewById(R.id.tv_price);
	            holder. moneny= (TextView) convertView.findViewById(R.id.tv_moneny);
	            holder. supplier= (TextView) convertView.findViewById(R.id.tv_gys);
	            holder. units= (TextView) convertView.findViewById(R.id.tv_unit);
	            holder. name= (TextView) convertView.findViewById(R.id.tv_name);
	            holder. mButtonDelete = (Button)convertView.findViewById(R.id.btn_delete);
	            holder. mButtonEdit= (Button)convertView.findViewById(R.id.btn_edit);
	            convertView.setTag(holder);
	        }else{
	            holder = (ViewHolder)convertView.getTag();
	        }
	        // Listeners are replaced on each bind so a reused row's buttons send the bean now
	        // shown, not the one from its earlier position; item is final so the anonymous
	        // listeners can capture it.
	        final SwprocurementBean item = (SwprocurementBean)getItem(position);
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
	        holder.incnt.setText(item.getCount());
	        holder.name.setText(item.getMatnm());
	        holder.time.setText(item.getDbilldate());
	        holder.supplier.setText(item.getSupplier());
	        holder.units.setText(item.getUnit());
	        holder.moneny.setText(item.getMoney());
	        holder.price.setText(item.getPrice());
	        return convertView;
	    }


	    /**
	     * data must not be null; when isClear is true the old rows go first, and one
	     * notifyDataSetChanged redraws after the append.
	     */
	    public void addDatas(List<SwprocurementBean> data,boolean isClear){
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
	        public TextView units;
	        public TextView price;
	        public TextView incnt;
	        public TextView moneny;
	        public TextView supplier;
	        public TextView time;
	        public TextView name;
	        public Button mButtonDelete;
	        public Button  mButtonEdit;
	    }
	}
