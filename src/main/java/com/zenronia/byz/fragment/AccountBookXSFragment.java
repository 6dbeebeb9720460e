/*
 * Shows a tabbed screen: a TabWidget with three text tabs sits over a ViewPager whose pages are,
 * in order, SaleAddFragment, SaleShowFragment and SaleSearchFragment. onCreateView inflates the
 * layout and sets the title. onActivityCreated then builds the ViewHolder, which finds the views,
 * attaches the listeners, fills the adapter and opens the page chosen in newInstance. Tab taps and
 * swipes both go through setCurrentIndex, which keeps the focused tab and the visible page in
 * step.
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
import com.zenronia.byz.model.SaleBean;

import java.util.ArrayList;
import java.util.List;

public class AccountBookXSFragment extends MyAppBaseFragment {

	public AccountBookXSFragment() {
	}
	/**
	 * Records i as the first page to show; with three pages it should be 0, 1 or 2.
	 */
	public static AccountBookXSFragment newInstance(int i) {
		AccountBookXSFragment fragment = new AccountBookXSFragment();
		fragment.idx=i;
		return fragment;
	}
	public ViewHolder viewHolder;
	final String add="增加";
	final String show="显示";
	final String search="查询";

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.accountbook_tab, null);
		super.initTitleView(view, getActivity().getResources().getString(R.string.title_xs));
		return view;
	}
	private int idx=0;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The holder is built here rather than in onCreateView because getView() must already
		// return the inflated layout. initData has to come after the constructor, because it fills
		// the adapter that initView creates.
		viewHolder=new ViewHolder(getView());
		viewHolder.initData();
	}
	public class ViewHolder implements View.OnClickListener {
		SaleShowFragment fragment2;
		SaleAddFragment fragment1;
		SaleSearchFragment fragment3;
		List<Fragment> datas;
		TabWidget myTabWidget;
		ViewPager viewPager;
		SubFragmentPagerAdapter adapter;
		TextView mTextViewAdd;
		TextView mTextViewShow;
		TextView mTextViewSearch;
		
		public ViewHolder(View view) {
			initView(view);
		}
		
		
		public void initView(View view){
			myTabWidget=(TabWidget) view.findViewById(R.id.myNoticeTabWidget);
	
			mTextViewAdd=(TextView) view.findViewById(R.id.add_tab);
			mTextViewShow=(TextView) view.findViewById(R.id.show_tab);
			mTextViewSearch=(TextView) view.findViewById(R.id.search_tab);
			
			viewPager=(ViewPager) view.findViewById(R.id.viewPager);
			// With three pages, a limit of 3 keeps every page within reach of the current one, so
			// the pager does not destroy any of them while the user moves between tabs.
			viewPager.setOffscreenPageLimit(3);
			//预留位置的宽度
			viewPager.setPageMargin(50); 
			adapter=new SubFragmentPagerAdapter(getChildFragmentManager());
			viewPager.setAdapter(adapter);
			mTextViewAdd.setOnClickListener(this);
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
			fragment1=new SaleAddFragment();
			fragment2=new SaleShowFragment();
			fragment3=new SaleSearchFragment();
			datas.add(fragment1);
			datas.add(fragment2);
			datas.add(fragment3);
	
			adapter.addDatas(datas,true);
			setCurrentIndex(idx);
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.add_tab:
			case R.id.show_tab:
			case R.id.search_tab:
				// indexOfChild turns the tapped tab into its position in the TabWidget. The tab
				// order in the layout must therefore match the order of datas, for example
				// show_tab at 1 selects SaleShowFragment.
				setCurrentIndex(myTabWidget.indexOfChild(v));
				break;
			default:
				break;
			}
		}

	
		/**
		 * Focuses the tab and moves the pager. On page 1 it also asks the show page to reload
		 * through its viewHold, so that fragment's viewHold must already be set.
		 */
		public void setCurrentIndex(int index){
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
			switch (index) {
			case 1:
				SaleBean bean = new SaleBean();
				fragment2.viewHold.initData();
				break;
			default:
				break;
			}
		}
		public void setCurrentIndex(int index,boolean isSearch){
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
		}
		/**
		 * Fills the add page's form with bean, then switches to page 0, so editing an existing
		 * entry reuses the add page.
		 */
		public void goEditUI(SaleBean bean) {
			fragment1.viewHold.setEditItem(bean);
			setCurrentIndex(0);
		}
	}
}
