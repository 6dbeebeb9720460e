/*
 * Builds a grid menu of feature tiles where each tile shows an icon and a caption and opens an
 * activity when tapped. ViewHold, created in onCreateView, first copies the parallel arrays into
 * lists, then works out how many cells fill whole rows at the current screen width, then fills
 * dataList with the real tiles followed by transparent blank cells. These three steps must run in
 * that order because each one uses the result of the step before. Taps on the blank padding cells
 * are ignored.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.BreedingPerformanceActivity;
import com.zenronia.byz.adapter.ProduceManagelistAdapter;
import com.zenronia.byz.model.FuntionCustomization;
import com.zenronia.byz.model.IFuntionCustomization;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TerminalUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Description：员工管理清单
 */
public class StaffManagementListFragment extends Fragment{

	public ViewHold viewHold;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_produce_grid, container,false);
		viewHold = new ViewHold(view);
		return view;
	}
	/**
	 * Holds the grid, its adapter and the tile lists, and builds all of them in the constructor,
	 * so getActivity() must already return the host when onCreateView creates it.
	 */
	private class ViewHold{
		private GridView gview;
		private List<Map<String,Object>> dataList;
		private List<String> itemlist=new ArrayList<String>();
		private SimpleAdapter simpleAdapter;
		private ProduceManagelistAdapter listAdapter;
		ProgressDialog progressDialog;
		Activity ctx;
		// 获取数据成功
		final int MSG_SEARCH_SUCCESS = 1;
		// 获取数据失败
		final int MSG_SEARCH_FAIL = 2;
		private int itemTotalSize;
		Boolean[] isgone={false,false,false,false};
		
		List<Integer> mList = new ArrayList<Integer>();
		List<Integer> icons = new ArrayList<Integer>();
		List<String> iconNames = new ArrayList<String>();
		List<Class> clss = new ArrayList<Class>();
		IFuntionCustomization funtionCustomization;
		/**
		 * icon, iconName and cls are parallel: index i gives one tile's image, caption and target
		 * activity; geticon walks icon.length, so the other two arrays must be at least that long.
		 */
		private int[] icon = { R.drawable.peizhongjixiao};
		private String[] iconName = { "员工配种绩效" };
		private Class[] cls = {
				BreedingPerformanceActivity.class,
		};// 用来跳转

		public ViewHold(View container) {
			initView(container);
		}

        public boolean isOnLine() {
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }
		/**
		 * Runs the same three rebuild steps as initView, in the same order, and then notifies
		 * listAdapter so the grid redraws; it needs initView to have created listAdapter first.
		 */
		private void setgonestate(JSONArray jsArr) {
		
			 geticon();
			 countRowNum();
			 getData();
			 listAdapter.notifyDataSetChanged();
		}
		
		void initView(View container) {
			funtionCustomization = new FuntionCustomization();
			ctx = getActivity();
			gview = (GridView) container.findViewById(R.id.gridview);  
	        dataList = new ArrayList<Map<String, Object>>();  
			geticon();
			countRowNum();
			getData(); 
	        listAdapter = new ProduceManagelistAdapter(getActivity(),dataList);
	        gview.setAdapter(listAdapter);
	        gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
	  
	            @Override    
	            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {    
	                // Positions at or beyond icons.size() are the transparent filler cells added
	                // by getData, so they open nothing.
	                if (position < icons.size()) { // 跳过透明的占位条目  
	                    ActivityJumpUtil.jumpToTargetUI(ctx, clss.get(position));
	                }
	             
	            }
	        }); 
		}

		//把数组中的图标、名称和跳转类填入列表
		private void geticon() {
			icons.clear();
			iconNames.clear();
			clss.clear();
			for (int i = 0; i < icon.length; i++) {
				
				icons.add(icon[i]);
				iconNames.add(iconName[i]);
				clss.add(cls[i]);
					
			}
		}
		public void countRowNum() { 
	        // Example: a 1080 px screen with a 10 px margin and 10 px padding gives
	        // 1080-2*(10+10)=1040; a 250 px item gives 4 columns; 1 icon makes ceil(1/4)=1 row, so
	        // itemTotalSize is 4, with 3 blank cells.
	        int screenWidth = TerminalUtil.getScreenSize(ctx).widthPixels;
	        int itemMarginLR = (int) ctx.getResources().getDimension(R.dimen.grid_item_margin);  
	        int paddingLR = (int) ctx.getResources().getDimension(R.dimen.gridview_padding);  
	        int gridViewWidth=screenWidth-2*(itemMarginLR+paddingLR);  
	        int itemWidth = (int) ctx.getResources().getDimension(R.dimen.produce_gridview_item_width_height);  
	        int itemColumns = gridViewWidth/itemWidth;  
	        // If itemColumns is 0 the float division gives Infinity (or NaN with no icons), and
	        // the int cast makes itemTotalSize 0, so no cells at all are produced.
	        int itemRows = (int) Math.ceil((float) icons.size() / itemColumns);  
	        itemTotalSize = itemRows*itemColumns; 
	        
	    } 
		public List<Map<String,Object>> getData(){ 
			
			// Cleared first so that repeated calls, as from setgonestate, rebuild the list instead
			// of appending to it.
			dataList.clear();
	        //多出的格子用透明图片补满整行  
	        for(int i=0;i<itemTotalSize;i++){  
	            Map<String, Object> map = new HashMap<String, Object>();  
	            if (i >= icons.size() && i < itemTotalSize) {  
	            	map.put("image", R.drawable.transparent);  
	                map.put("text", "");
	            }  
	            else {  
	                map.put("image",icons.get(i));  
	                map.put("text", iconNames.get(i));
	            }  
	            dataList.add(map);  
	        }   
	        return dataList;
		}
	}
}
