/*
 * Lists DevelopTailinShowBean records as rows of PIGFARM_ABBR, SERINO, AMOUNT and NAME. addDatas
 * fills pigArchives and refreshes the list. getView binds the text views straight from the bean's
 * public fields, reusing rows through the ViewHolder kept in the view tag.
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
import com.zenronia.byz.model.DevelopTailinShowBean;

import java.util.ArrayList;
import java.util.List;

public class TailingManageAdapter extends BaseAdapter {
	  BatchedEnd batchedEndDelegate;
	  FarmUpdate farmupdate;
	   public List<DevelopTailinShowBean> pigArchives=new ArrayList<DevelopTailinShowBean>();
	   private LayoutInflater layoutInflater;
	   Context context;
	      public static interface BatchedEnd{
	            void batchedEndItem(BeanFileManageTab1 item);
	        }
	      public static interface FarmUpdate {
	            void farmUpdate(BeanFileManageTab1 item);
	        }
	      public TailingManageAdapter(Context context){
	            layoutInflater = LayoutInflater.from(context);
	            this.context=context;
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
	        // Every row reports id 0, so row identity comes from the position or getItem.
	        return 0;
	    }
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder holder;

	        // Inflate and look up the four text views only for a new row; reused rows take the
	        // holder from their tag.
	        if(convertView == null){
	            convertView = layoutInflater.inflate(R.layout.tailing_manage_item, parent, false);
	            holder = new ViewHolder();
	            holder. tv_farm= (TextView) convertView.findViewById(R.id.tv_farm);
	            holder. tv_code= (TextView) convertView.findViewById(R.id.tv_code);
	            holder. tv_totalnum= (TextView) convertView.findViewById(R.id.tv_totalnum);
	            holder. tv_tailing= (TextView) convertView.findViewById(R.id.tv_tailing);
	            convertView.setTag(holder);
	        }else{
	            holder = (ViewHolder)convertView.getTag();
	        }
	        final DevelopTailinShowBean item = (DevelopTailinShowBean)getItem(position);
	        // Each setText overwrites what a recycled row showed before, so all four fields are
	        // set on every call.
	        holder.tv_farm.setText(item.PIGFARM_ABBR);
	        holder.tv_code.setText(item.SERINO);
	        holder.tv_totalnum.setText(item.AMOUNT);
	        holder.tv_tailing.setText(item.NAME);
	        return convertView;
	    }
	    /**
	     * A null list counts as empty: with isClear true and list null the rows are cleared and
	     * the list refreshes empty; with isClear false and null nothing changes but a refresh
	     * still runs.
	     */
	    public void addDatas(List<DevelopTailinShowBean> list,boolean isClear){
	        if(isClear){
	            pigArchives.clear();
	        }
	        if(list==null){
	            list=new ArrayList<DevelopTailinShowBean>();
	        }
	        pigArchives.addAll(list);
	        notifyDataSetChanged();
	    }


	     public void setBatchedEnd(BatchedEnd openDelegate){
	            this.batchedEndDelegate=openDelegate;
	        }
	     
	     public void setfarmUpdate(FarmUpdate openDelegate){
	            this.farmupdate=openDelegate;
	        }
   static class ViewHolder{
       public TextView tv_farm;
       public TextView tv_code;
       public TextView tv_totalnum;
       public TextView tv_tailing;
  }
}
