/*
 * Runs a three-page pager for Dielimt records (add, show, search) inside the shared tab layout
 * with its own title. The factory keeps the start page, onCreateView inflates and titles the
 * layout, and onActivityCreated builds the ViewHolder that wires the tabs and pager and then adds
 * the pages. Tab taps and swipes both end in setCurrentIndex, which aligns tab focus with the
 * pager and asks the show page to reload its data on index 1. goEditUI places a record in the add
 * page for editing.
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
import com.zenronia.byz.model.DielimtBean;

import java.util.ArrayList;
import java.util.List;

public class AccountBookSTFragment extends MyAppBaseFragment {
	public ViewHolder viewHolder;
	/**
	 * Page chosen by newInstance and applied at the end of initData: 0 add, 1 show, 2 search.
	 */
	private int idx=0;
	final String add="增加";
	final String show="显示";
	final String search="查询";
	public static AccountBookSTFragment newInstance(int index){
		AccountBookSTFragment fragment = new AccountBookSTFragment();
		fragment.idx=index;
		return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.accountbook_tab, null);
		super.initTitleView(view, getActivity().getResources().getString(R.string.title_st));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The order matters: the view must exist for findViewById, and the adapter from initView
		// must exist before initData adds the three pages.
		viewHolder = new ViewHolder(getView());
		viewHolder.initData();
	}

	public class ViewHolder implements View.OnClickListener {
		TextView mTextViewAdd;
		TextView mTextViewShow;
		TextView mTextViewSearch;
		TabWidget myTabWidget;
		ViewPager viewPager;
		SubFragmentPagerAdapter adapter;
		DielimtAddFragment addFragment;
		DielimtSearchFragment searchFragment;
		DielimtShowFragment showFragment;
		List<Fragment> datas;
		public ViewHolder(View container) {
			initView(container);
		}

		public void initView(View container) {

			myTabWidget = (TabWidget) container.findViewById(R.id.myNoticeTabWidget);
			mTextViewAdd = (TextView) container.findViewById(R.id.add_tab);
			mTextViewShow = (TextView) container.findViewById(R.id.show_tab);
			mTextViewSearch = (TextView) container.findViewById(R.id.search_tab);
			viewPager = (ViewPager) container.findViewById(R.id.viewPager);
			
			
			// Three pages with a limit of 3 means none is destroyed after it is first created.
			viewPager.setOffscreenPageLimit(3);
			viewPager.setPageMargin(50);
			adapter = new SubFragmentPagerAdapter(getChildFragmentManager());
			viewPager.setAdapter(adapter);
			mTextViewAdd.setOnClickListener(this);
			mTextViewShow.setOnClickListener(this);
			mTextViewSearch.setOnClickListener(this);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {  
				  
				@Override  
				public void onPageSelected(int position) {  
					// Syncs the tab with a swiped page; calling setCurrentItem on the current page
					// raises no new selection, so this does not loop.
					setCurrentIndex(position);
				}  
				  
				@Override  
				public void onPageScrolled(int arg0, float arg1, int arg2) {  
				}  
				  
				@Override  
				public void onPageScrollStateChanged(int arg0) {  
				}  
			});
		}

		public void initData() {
			
			datas=new ArrayList<Fragment>();
			addFragment=new DielimtAddFragment();
			showFragment=new DielimtShowFragment();
			searchFragment=new DielimtSearchFragment();
			datas.add(addFragment);
			datas.add(showFragment);
			datas.add(searchFragment);
			// The add order fixes page indices; the click handler relies on this order matching
			// the tab order.
			adapter.addDatas(datas, true);
			setCurrentIndex(idx);
		}

		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.add_tab:
			case R.id.show_tab:
			case R.id.search_tab:
				// The tab's position among the widget's children becomes the page index, for
				// example the add tab gives 0.
				setCurrentIndex(myTabWidget.indexOfChild(v));
				break;
			}
		}

		public void setCurrentIndex(int index){
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
			switch (index) {
			case 1:
				DielimtBean bean = new DielimtBean();
				// Reloads the show page through its holder each time index 1 is selected,
				// including the first selection from initData.
				showFragment.viewHold.initData();
				break;
			case 2:
				break;
			}
			
		}
		public void setCurrentIndex(int index,boolean isSearch){
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
			
		}
		public void goEditUI(DielimtBean bean){
			// Loads the record into the add page's holder, then switches to page 0 so the filled
			// form is shown.
			addFragment.viewHold.setEditItem(bean);
			setCurrentIndex(0);
		}
	}
}
