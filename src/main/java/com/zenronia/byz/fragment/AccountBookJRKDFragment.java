/*
 * Hosts a two-page swipe view, show then search, under the title from R.string.title_jrkd.
 * onCreateView inflates accountbooks_tab. onActivityCreated builds the ViewHolder, which ties tab
 * taps and page swipes to setCurrentIndex so the focused tab and the visible page stay in step.
 * initData fills the pager with new show and search fragments and opens the page passed to
 * newInstance. Selecting a page here only moves focus and the pager; no page is reloaded.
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

import java.util.ArrayList;
import java.util.List;

public class AccountBookJRKDFragment extends MyAppBaseFragment
{
	public ViewHolder viewHolder;
	/**
	 * First page to open: 0 for show, 1 for search, matching the order initData adds them; it is
	 * set only through newInstance.
	 */
	private int idx = 0;
	final String show = "显示", search = "查询";
	
	public static AccountBookJRKDFragment newInstance(int index) {
		AccountBookJRKDFragment fragment = new AccountBookJRKDFragment();
		fragment.idx = index;
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.accountbooks_tab, null);
		super.initTitleView(view, getActivity().getResources().getString(R.string.title_jrkd));
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// initData must follow the constructor because it fills the adapter that initView creates.
		viewHolder = new ViewHolder(getView());
		viewHolder.initData();
	}
	
	public class ViewHolder implements View.OnClickListener
	{
		TabWidget myTabWidget;
		ViewPager viewPager;
		TextView mTextViewShow, mTextViewSearch;
		SubFragmentPagerAdapter adapter;
		
		List<Fragment> datas;
		TodayViewShowFragment fragment2;
		TodayViewSearchFragment fragment3;
		
		public ViewHolder(View view)
		{
			initView(view);
		}
		
		public void initView(View view)
		{
			myTabWidget = (TabWidget)view.findViewById(R.id.myNoticeTabWidget);
			mTextViewShow = (TextView) view.findViewById(R.id.show_tab);
			mTextViewSearch = (TextView) view.findViewById(R.id.search_tab);
			
			viewPager = (ViewPager)view.findViewById(R.id.viewPager);
			// A limit of 3 is more than the two pages, so both pages stay alive while swiping.
			viewPager.setOffscreenPageLimit(3);
			viewPager.setPageMargin(50);
			adapter = new SubFragmentPagerAdapter(getChildFragmentManager());
			viewPager.setAdapter(adapter);
			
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
			fragment2 = new TodayViewShowFragment();
			fragment3 = new TodayViewSearchFragment();
			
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
			case R.id.show_tab:
			case R.id.search_tab:
				// The tab's index among the TabWidget's children doubles as the page index, so the
				// tab order in accountbooks_tab must stay show then search.
				setCurrentIndex(myTabWidget.indexOfChild(view));
				break;
			}
		}
		
		public void setCurrentIndex(int index)
		{
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
		}
		/**
		 * Does the same two steps as the one-argument form; isSearch does not change the result.
		 */
		public void setCurrentIndex(int index, boolean isSearch)
		{
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
		}
	}
}
