/*
 * Shows a grid of leader report shortcuts. Each cell opens its report activity only if the user
 * holds the matching permission key. Parallel arrays give each position an icon, label, target
 * activity and permission key. At build time they are copied into lists and turned into a fixed
 * six-cell adapter list.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.LeaderGJZBAareactivity;
import com.zenronia.byz.activity.LeaderTimePenActivity;
import com.zenronia.byz.activity.MsyActivity;
import com.zenronia.byz.activity.MzfscActivity;
import com.zenronia.byz.activity.PsyActivity;
import com.zenronia.byz.adapter.ProduceManagelistAdapter;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.TerminalUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderInterfaceListFragment extends Fragment{
	public ViewHold viewHold;

	@Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_produce_grid, container, false);
        viewHold = new ViewHold(v);
        return v;
    }
	
  //用于接口表现
  	String limitName[] = {
  			"report:leaderPsyReport",
  			"report:leaderMsyReport",
  			"report:leaderProductive",
  			"report:leaderIndexCrux",
  			"report:pigpenDetailReport"
  	};
  	
  	
  	private class ViewHold{
  		private GridView gview;
  		//数组中的数据,是数据的item类型数组
  		private List<Map<String, Object>> dataList;
  		private ProduceManagelistAdapter listAdapter;
  		private int itemTotalSize;
  		Activity ctx;

  		List<Integer> icons = new ArrayList<Integer>();
  		List<String> iconNames = new ArrayList<String>();
  		List<Class> clss = new ArrayList<Class>();
  		private int[] icon = {R.drawable.icon_psy, R.drawable.icon_msy, R.drawable.icon_muzhushu, R.drawable.icon_guanjizhibiao,R.drawable.icon_cunlanqingkuang};
  		private String[] iconName = {"PSY","MSY", "母猪非生产天数", "关键指标", "存栏情况"};
  		/**
  		 * Index i of icon, iconName, cls and limitName all describe the same cell.
  		 */
  		private Class[] cls = {PsyActivity.class, MsyActivity.class, MzfscActivity.class, LeaderGJZBAareactivity.class, LeaderTimePenActivity.class};

  		public ViewHold(View v) {
  			initView(v);
  		}

  		void initView(View v){
  			ctx = getActivity();
  			gview = (GridView) v.findViewById(R.id.gridview);
			dataList = new ArrayList<Map<String, Object>>();
			// 获取类别数组
			geticon();
			// 计算每一行最多显示几个
			countRowNum();
			// 计算数据填充量
			getData();

			// 创建适配器对象
			listAdapter = new ProduceManagelistAdapter(getActivity(), dataList);
			// 设置适配器
			gview.setAdapter(listAdapter);

  			gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

  				@Override
  				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
  					// Positions at or past the icon count are blank filler cells, so clicks on
  					// them are ignored.
  					if (position < icons.size()) {
						// DataCheckUtil is asked whether the user holds this position's permission
						// key. Without it, a toast is shown instead of opening the activity.
						boolean islimit = DataCheckUtil.isLimits(ctx, limitName[position]);
						if (islimit) {
							ActivityJumpUtil.jumpToTargetUI(ctx, cls[position]);
						} else {
							ToastUtil.showToast(getActivity(), R.string.limits);
						}
					}
  				}
  			});

  		}
  		// 计算每一行你们要显示的内容
  		private void geticon() {
  			// The lists are cleared first so repeated calls do not duplicate entries.
  			icons.clear();
  			iconNames.clear();
  			clss.clear();
  			for (int i = 0; i < icon.length; i++) {
  				icons.add(icon[i]);
  				iconNames.add(iconName[i]);
  				clss.add(cls[i]);
  			}
  		
  		}

  		// 计算一行中能显示几个item
  		public void countRowNum() {
  			DisplayMetrics dm = TerminalUtil.getScreenSize(ctx);
  			int contentWidth = dm.widthPixels;
  			int margin = (int) (ctx.getResources().getDimension(R.dimen.grid_item_margin));
  			int pan = (int) (ctx.getResources().getDimension(R.dimen.gridview_padding));
  			// The margin and padding are taken off both sides of the screen width before cells are
  			// fitted.
  			contentWidth -= (margin + pan) * 2;
  			int item_width = (int) (ctx.getResources().getDimension(R.dimen.produce_gridview_item_width_height));
  			int rowNum = contentWidth / item_width;
  			int rowCount = (int) Math.ceil((float) icons.size() / rowNum);
  			// The slot count is fixed at six, whatever width was measured above.
  			itemTotalSize = 6;
  		}

  		public List<Map<String, Object>> getData() {
  			// 把数据清一下
  			dataList.clear();
  			for (int i = 0; i < itemTotalSize; i++) {
  				Map<String, Object> map = new HashMap<String, Object>();
  				// With five icons and six slots, positions 0 to 4 get an icon and label. Position
  				// 5 gets a transparent image and empty text.
  				if (i < icons.size() || i >= itemTotalSize) {
  					map.put("image", icons.get(i));
  					map.put("text", iconNames.get(i));
  				} else {
  					map.put("image", R.drawable.transparent);
  					map.put("text", "");
  				}
  				dataList.add(map);
  			}
  			return dataList;
  		}
  	}

  
}
