/*
 * Shows a two-tab screen built from the accountbooks_tab layout: show and search tabs in a
 * TabWidget above a ViewPager holding PigPriceShowFragment and PigPriceSearchFragment, in that
 * order. The fragment inflates the layout and sets its title, then in onActivityCreated a
 * ViewHolder binds the views, sets the listeners, fills the adapter and opens the page chosen by
 * newInstance. Tab taps and page swipes share setCurrentIndex, so the focused tab always follows
 * the shown page.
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

public class AccountBookZJHQFragment extends MyAppBaseFragment {

	public AccountBookZJHQFragment() {
	}
	/**
	 * i is the start page, 0 for show or 1 for search. The plain constructor leaves it at 0.
	 */
	public static AccountBookZJHQFragment newInstance(int i) {
		AccountBookZJHQFragment fragment = new AccountBookZJHQFragment();
		fragment.idx=i;
		return fragment;
	}
	public ViewHolder viewHolder;
	final String show="显示";
	final String search="查询";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.accountbooks_tab, null);
		super.initTitleView(view, getActivity().getResources().getString(R.string.title_zjhq));
		return view;
	}
	private int idx=0;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() only returns the layout after onCreateView, hence this callback. The adapter
		// that initData fills comes from initView, which the constructor runs.
		viewHolder=new ViewHolder(getView());
		viewHolder.initData();
	}
	public class ViewHolder implements View.OnClickListener {
		PigPriceShowFragment fragment2;
		PigPriceSearchFragment fragment3;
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
			// With only two pages, a limit of 3 keeps both alive at all times.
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
			fragment2=new PigPriceShowFragment();
			fragment3=new PigPriceSearchFragment();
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
				// Maps the tapped tab to its position in the TabWidget. The tabs must therefore
				// appear in the same order as the pages in datas: show at 0, search at 1.
				setCurrentIndex(myTabWidget.indexOfChild(v));
				break;
			default:
				break;
			}
		}

	
		/**
		 * The one place that keeps the tab and the pager in step for taps, swipes and the start
		 * page set in initData.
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
