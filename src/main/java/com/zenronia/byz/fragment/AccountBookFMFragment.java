/*
 * Hosts a three-page swipe view for one record type, with add, show and search pages under the
 * title from R.string.title_fm. onCreateView inflates the tab layout. onActivityCreated then
 * builds the inner ViewHolder, which routes tab taps and page swipes through setCurrentIndex so
 * the focused tab and the visible page move together. initData fills the pager with new add, show
 * and search fragments in that order and opens the page given to newInstance. goEditUI loads a
 * bean into the add page and switches to it.
 */
package com.zenronia.byz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.SubFragmentPagerAdapter;
import com.zenronia.byz.model.FarrowBean;

import java.util.ArrayList;
import java.util.List;

public class AccountBookFMFragment extends MyAppBaseFragment
{
	public ViewHolder viewHolder;
	/**
	 * Index of the first page to open: 0 add, 1 show, 2 search, matching the order initData adds
	 * the fragments; it is set only through newInstance.
	 */
	private int idx = 0;
	final String add = "增加", show = "显示", search = "查询";
	
	public static AccountBookFMFragment newInstance(int index) {
		AccountBookFMFragment fragment = new AccountBookFMFragment();
		fragment.idx = index;
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.accountbook_tab, null);
		super.initTitleView(view, getActivity().getResources().getString(R.string.title_fm));
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// getView() returns the layout built by onCreateView, so the holder can be built here and
		// not earlier; initData must follow because it fills the adapter that initView creates.
		viewHolder = new ViewHolder(getView());
		viewHolder.initData();
	}
	
	public class ViewHolder implements View.OnClickListener
	{
		TabWidget myTabWidget;
		ViewPager viewPager;
		TextView mTextViewAdd, mTextViewShow, mTextViewSearch;
		SubFragmentPagerAdapter adapter;
		
		List<Fragment> datas;
		FarrowAddFragment fragment1;
		FarrowShowFragment fragment2;
		FarrowSearchFragment fragment3;
		
		public ViewHolder(View view)
		{
			initView(view);
		}
		
		public void initView(View view)
		{
			myTabWidget = (TabWidget)view.findViewById(R.id.myNoticeTabWidget);
			mTextViewAdd = (TextView) view.findViewById(R.id.add_tab);
			mTextViewShow = (TextView) view.findViewById(R.id.show_tab);
			mTextViewSearch = (TextView) view.findViewById(R.id.search_tab);
			
			viewPager = (ViewPager)view.findViewById(R.id.viewPager);
			// With three pages, a limit of 3 keeps every page alive, so the fragment references
			// below keep their view holders while the user swipes.
			viewPager.setOffscreenPageLimit(3);
			viewPager.setPageMargin(50);
			adapter = new SubFragmentPagerAdapter(getChildFragmentManager());
			viewPager.setAdapter(adapter);
			
			mTextViewAdd.setOnClickListener(this);
			mTextViewShow.setOnClickListener(this);
			mTextViewSearch.setOnClickListener(this);
			
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
			{
				@Override
				public void onPageSelected(int index)
				{
					setCurrentIndex(index);
				}
				@Override
				public void onPageScrolled(int position, float arg1, int arg2) { }
				@Override
				public void onPageScrollStateChanged(int arg0) {}
			});
		}
		
		public void initData()
		{
			datas = new ArrayList<Fragment>();
			fragment1 = new FarrowAddFragment();
			fragment2 = new FarrowShowFragment();
			fragment3 = new FarrowSearchFragment();
			
			datas.add(fragment1);
			datas.add(fragment2);
			datas.add(fragment3);
			
			adapter.addDatas(datas, true);
			setCurrentIndex(idx);
		}

		@Override
		public void onClick(View view)
		{
			switch(view.getId())
			{
			case R.id.add_tab:
				
			case R.id.show_tab:
			case R.id.search_tab:
				// The tapped tab's position among the TabWidget's children becomes the page index,
				// so the tab order in accountbook_tab must match the add, show, search order of
				// the fragments.
				setCurrentIndex(myTabWidget.indexOfChild(view));
				break;
			}
		}
		
		public void setCurrentIndex(int index)
		{
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
			// Page 1 reloads the show page every time it is selected, whether by swipe, tab tap or
			// initData, and this relies on that fragment's viewHold already being built.
			switch(index)
			{
			case 0:
				break;
			case 1:
				FarrowBean farrowBean = new FarrowBean();
				fragment2.viewHold.initData();
				break;
			case 2:
				break;
			}
		}
		
		public void goEditUI(FarrowBean bean)
		{
			// The bean is loaded into the add page before the switch, so the edit form is already
			// filled when page 0 appears.
			fragment1.viewHold.setEditItem(bean);
			setCurrentIndex(0);
		}
	}
}
