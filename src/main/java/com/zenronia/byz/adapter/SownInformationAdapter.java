/*
 * Feeds a grid with one tile per SownInformation record, showing its sowNum as a coloured figure
 * and its typeName as a label. Callers push records through addDatas, which refreshes the grid.
 * getView then reads dataList by position and reuses tiles through the ViewHolder cached in each
 * view's tag. Tile size is recomputed on every getView call from the screen width, taking half of
 * what is left after two 20dp amounts and one 2dp amount, at a 16:9 ratio.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.SownInformation;
import com.zenronia.byz.model.WeanBean;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SownInformationAdapter extends BaseAdapter {
	  /**
	   * Backing records in display order; edits made straight on this public list do not redraw
	   * the grid until notifyDataSetChanged runs, which addDatas does for you.
	   */
	  public List<SownInformation> dataList=new ArrayList<SownInformation>();
	  MyDeleteDelegate myDeleteDelegate;
	  MyEditDelegate myEditDelegate;
	  private LayoutInflater layoutInflater;
	  /**
	   * Kept for resolving colour resources and screen measurements inside getView.
	   */
	  Context context;
	  /**
	   * One colour per position; from the sixth state on the five colours repeat.
	   */
	  int[] textcolor={R.color.color_green,R.color.color_orange,R.color.color_red,R.color.color_blue,R.color.color_purple};
	      public static interface MyDeleteDelegate{
	            /**删除 */
	            void deleteItem(WeanBean item);
	        }
	      
	      public static interface MyEditDelegate{
	            /**编辑 */
	            void editsItem(WeanBean item);
	        }
	      public SownInformationAdapter(Context context){
	            layoutInflater = LayoutInflater.from(context);
	            this.context=context;
	        }
	
	 @Override
	    public int getCount() {
	        return dataList.size();
	    }
	 
	 @Override
	    public Object getItem(int position) {
	        return dataList.get(position);
	    }
	 
	 @Override
	    public long getItemId(int position) {
	        return 0;
	    }
	 
	 @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder holder;
	        // First use of a tile: inflate it and cache its child views in the tag so later reuse
	        // skips findViewById.
	        if(convertView == null){
	            convertView = layoutInflater.inflate(R.layout.pigpeninformation_grid_item, parent, false);
	            holder = new ViewHolder();
	            holder.grid_item = (LinearLayout)convertView.findViewById(R.id.grid_item);
	            holder. sumtext= (TextView) convertView.findViewById(R.id.sumtext);
	            holder.nametext = (TextView) convertView.findViewById(R.id.nametext);
	            holder.biaoqian=  (ImageView) convertView.findViewById(R.id.biaoqian);
	             holder.content=(RelativeLayout) convertView.findViewById(R.id.content);
	            convertView.setTag(holder);
	        }else{
	        	holder = (ViewHolder)convertView.getTag();
	        }
	        
	          holder.sumtext.setText(dataList.get(position).sowNum);
	        // Only the exact empty string hides the tile body; any other value, null included,
	        // shows it with a colour picked by position, e.g. position 7 gives 7 % 5 = 2. Both
	        // branches set every visibility because a recycled tile keeps whatever its last
	        // position set.
	        if(!"".equals(dataList.get(position).sowNum)){
	        	holder.sumtext.setTextColor(context.getResources().getColor(textcolor[position % textcolor.length]));
	        	holder.content.setVisibility(View.VISIBLE);
	        	holder.biaoqian.setVisibility(View.GONE);
	        }else{
	        	holder.biaoqian.setVisibility(View.GONE);
	        	 holder.content.setVisibility(View.GONE);
	        	
	        }
	       
	    // Integer arithmetic, e.g. with a screen width of 1080 px and dp2px giving 60 for 20 and 6
	    // for 2: (1080 - 120 - 6) / 2 = 477 px wide, then 477 * 9 / 16 = 268 px high.
	    int width = (ScreenUtils.getScreenWidth(context) - AndroidUtils.dp2px(context, 20) * 2 - AndroidUtils.dp2px(context, 2)) / 2;
      
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width,width*9/16);
		holder.grid_item.setLayoutParams(layoutParams);
		    holder.nametext.setText(dataList.get(position).typeName);
	        return convertView;
	    }

	 /**
	  * Optionally clears, then appends; data must not be null because addAll receives it directly,
	  * and one refresh covers the whole batch.
	  */
	 public void addDatas(List<SownInformation> data,boolean isClear)
	    {
	        if(isClear){
	            dataList.clear();
	        }
	        dataList.addAll(data);
	        notifyDataSetChanged();
	    }
	 

	 public void setDeleteDelegate(MyDeleteDelegate openDelegate){
         this.myDeleteDelegate=openDelegate;
     }
  public void setEditDelegate(MyEditDelegate openDelegate){
         this.myEditDelegate=openDelegate;
     }
   static class ViewHolder{
       public LinearLayout grid_item;
       public TextView sumtext;
       public TextView nametext;
     public ImageView biaoqian;
     RelativeLayout content;
   }
}
