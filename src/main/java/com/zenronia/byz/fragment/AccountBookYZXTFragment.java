/*
 * Shows a two-tab screen using the accountbooks_tab layout: a TabWidget with show and search tabs
 * above a ViewPager holding PigSchoolShowFragment at 0 and PigSchoolSearchFragment at 1. After the
 * activity is created, the ViewHolder finds the views, attaches listeners, fills the adapter and
 * selects the start page given to newInstance. Taps and swipes both route through setCurrentIndex,
 * which keeps the tab focus and the visible page in step.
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

public class AccountBookYZXTFragment extends MyAppBaseFragment {

	public AccountBookYZXTFragment() {
	}
	/**
	 * i sets the first page to show; only 0 and 1 match the two pages added in initData.
	 */
	public static AccountBookYZXTFragment newInstance(int i) {
		AccountBookYZXTFragment fragment = new AccountBookYZXTFragment();
		fragment.idx=i;
		return fragment;
	}
	public ViewHolder viewHolder;
	final String show="显示";
	final String search="查询";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.accountbooks_tab, null);
		super.initTitleView(view, getActivity().getResources().getString(R.string.title_yzxt));
		return view;
	}
	private int idx=0;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This needs the inflated layout from getView(), so it cannot run earlier. initData has to
		// run after the constructor because the adapter it fills is made in initView.
		viewHolder=new ViewHolder(getView());
		viewHolder.initData();
	}
	public class ViewHolder implements View.OnClickListener {
		PigSchoolShowFragment fragment2;
		PigSchoolSearchFragment fragment3;
		List<Fragment> datas;
		TabWidget myTabWidget;
		ViewPager viewPager;
		SubFragmentPagerAdapter adapter;
		TextView mTextViewShow;
		TextView mTextViewSearch;
		
		public ViewHolder(View view) {
			initView(view);
		}
		
		
		public void initView(View view){
			myTabWidget=(TabWidget) view.findViewById(R.id.myNoticeTabWidget);
	
			mTextViewShow=(TextView) view.findViewById(R.id.show_tab);
			mTextViewSearch=(TextView) view.findViewById(R.id.search_tab);
			
			viewPager=(ViewPager) view.findViewById(R.id.viewPager);
			// Three is more than the other page can ever be away, so neither page is destroyed
			// while switching.
			viewPager.setOffscreenPageLimit(3);
			//预留位置的宽度
			viewPager.setPageMargin(50); 
			adapter=new SubFragmentPagerAdapter(getChildFragmentManager());
			viewPager.setAdapter(adapter);
			mTextViewShow.setOnClickListener(this);
			mTextViewSearch.setOnClickListener(this);

			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int index) {
					setCurrentIndex(index);
				}
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {}
				@Override
				public void onPageScrollStateChanged(int arg0) {}
			});
		}
		public void initData(){
			datas=new ArrayList<>();
			fragment2=new PigSchoolShowFragment();
			fragment3=new PigSchoolSearchFragment();
			datas.add(fragment2);
			datas.add(fragment3);
	
			adapter.addDatas(datas,true);
			setCurrentIndex(idx);
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.show_tab:
			case R.id.search_tab:
				// The tab's position among the TabWidget children is used as the page index, so
				// the layout must list show before search, as datas does.
				setCurrentIndex(myTabWidget.indexOfChild(v));
				break;
			default:
				break;
			}
		}

	
		/**
		 * Focuses the tab first, then moves the pager. A swipe arrives here too, through
		 * onPageSelected.
		 */
		public void setCurrentIndex(int index){
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
		}
		public void setCurrentIndex(int index,boolean isSearch){
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
		}
	}
}
