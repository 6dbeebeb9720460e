/*
 * Shows a grid of function shortcuts, each an icon and a label, and opens the matching activity
 * when one is tapped. ViewHold, built in onCreateView, copies the parallel icon, name and class
 * arrays into lists. It then works out how many cells fit in whole rows and pads the grid with
 * transparent blank cells up to that count. Taps on padding cells are ignored.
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
import com.zenronia.byz.activity.Hezuo_ZaiyangAddActivity;
import com.zenronia.byz.adapter.ProduceManagelistAdapter;
import com.zenronia.byz.model.FuntionCustomization;
import com.zenronia.byz.model.IFuntionCustomization;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TerminalUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class RichangxunjianListFragment extends Fragment
{
	public ViewHold viewHold;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_produce_grid, container, false);
		viewHold = new ViewHold(v);
		return v;
	}
	/**
	 * Holds the grid view, its data and the shortcut tables, and sets them up from its
	 * constructor.
	 */
	private class ViewHold
	{
		private int itemTotalSize;
		/**
		 * gridView控件
		 */
		private GridView gview;
		/**
		 * gridView显示数据
		 */
		private List<Map<String, Object>> dataList;
		private ProduceManagelistAdapter listAdapter;
		private List<String> itemlist = new ArrayList<String>();
		private SimpleAdapter simpleAdapter;
		Activity ctx;
		IFuntionCustomization funtionCustomization;
		ProgressDialog progressDialog;
		final int MSG_SEARCH_SUCCESS = 1;
		final int MSG_SEARCH_FAIL = 2;
		Boolean[] isgone = { false, false, false, false };
		List<Integer> mList = new ArrayList<Integer>();
		List<Integer> icons = new ArrayList<Integer>();
		List<String> iconNames = new ArrayList<String>();
		List<Class> clss = new ArrayList<Class>();
		/**
		 * icon, iconName and cls are parallel by index and must have the same length, since
		 * geticon reads all three with one index.
		 */
		private int[] icon = { R.drawable.recfeed };
		/**
		 * Resolving the string in a field initializer needs the fragment to be attached, which
		 * holds because ViewHold is created inside onCreateView.
		 */
		private String[] iconName = { RichangxunjianListFragment.this.getResources().getString(R.string.zaiyangxunjian) };
		private Class[] cls = { Hezuo_ZaiyangAddActivity.class };
		public ViewHold(View v)
		{
			initView(v);
		}

		public boolean isOnLine()
		{
			if (!NetworkUtil.checkNetConn(RichangxunjianListFragment.this.getActivity()))
			{
				ToastUtil.showToast(RichangxunjianListFragment.this.getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}

		/**
		 * 检查是否具备发送请求的条件
		 * @return false，如果不能发送
		 */
		boolean check()
		{
			return isOnLine();
		}

		void showSearchLoadingDialog()
		{
			progressDialog = DialogUtil.dialogProgress(RichangxunjianListFragment.this.getActivity(), "正在查询数据,请稍候...");
		}

		void hideSearchLoadingDialog()
		{
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
		}

		private void setgonestate(final JSONArray result)
		{
			// Order matters: countRowNum uses icons.size(), and getData uses the itemTotalSize
			// that countRowNum sets.
			geticon();
			countRowNum();// 计算行数
			getData();
			listAdapter.notifyDataSetChanged();
		}
		void initView(View v)
		{
			funtionCustomization = new FuntionCustomization();
			ctx = RichangxunjianListFragment.this.getActivity();
			gview = (GridView) v.findViewById(R.id.gridview);
			dataList = new ArrayList<Map<String, Object>>();
			geticon();
			countRowNum();// 计算行数
			getData();

			listAdapter = new ProduceManagelistAdapter(RichangxunjianListFragment.this.getActivity(), dataList);
			gview.setAdapter(listAdapter);

			gview.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// Positions at or past icons.size() are padding cells and open nothing; clss
					// shares indices with icons.
					if (position < icons.size())
					{
						ActivityJumpUtil.jumpToTargetUI(ctx, clss.get(position));
					}
				}
			});
		}
		private void geticon()
		{
			// Lists are cleared first so repeated calls rebuild them without duplicates.
			icons.clear();
			iconNames.clear();
			clss.clear();
			for (int i = 0; i < icon.length; i++)
			{
				icons.add(icon[i]);
				iconNames.add(iconName[i]);
				clss.add(cls[i]);
			}
		}
		/**
		 * 处理列数
		 */
		public void countRowNum()
		{
			int width = TerminalUtil.getScreenSize(ctx).widthPixels;
			int margins = (int) ctx.getResources().getDimension(R.dimen.grid_item_margin);
			int paddings = (int) ctx.getResources().getDimension(R.dimen.gridview_padding);
			// Margin and padding are removed from both sides of the screen width.
			width -= (margins + paddings) * 2;
			// rowCount is the number of cells per row: 1080 px wide, 10 px margin and 20 px
			// padding give 1020 usable; a 200 px item fits 5 per row, so one icon yields 1 row of
			// 5 cells.
			int rowCount = width / (int) (ctx.getResources().getDimension(R.dimen.produce_gridview_item_width_height));
			// If no item fits in the width, the float division gives infinity, and multiplying by
			// zero columns leaves itemTotalSize at 0, so the grid is empty.
			int itemRows = (int) Math.ceil((float) icons.size() / rowCount);
			itemTotalSize = itemRows * rowCount;
		}
		public List<Map<String, Object>> getData()
		{
			// The adapter holds this same list, so refilling it in place and then notifying the
			// adapter updates the grid.
			dataList.clear();
			for (int i = 0; i < itemTotalSize; i++)
			{
				Map<String, Object> map = new HashMap<String, Object>();
				// Because the loop stops before itemTotalSize, this branch is taken exactly for
				// indices at or past icons.size(), which become blank padding cells.
				if (!(i < icons.size() || i >= itemTotalSize))
				{
					map.put("image", R.drawable.transparent);
					map.put("text", "");
				}
				else
				{
					map.put("image", icons.get(i));
					map.put("text", iconNames.get(i));
				}
				dataList.add(map);
			}
			return dataList;
		}

	}
}
