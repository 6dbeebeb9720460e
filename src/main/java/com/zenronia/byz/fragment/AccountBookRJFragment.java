/*
 * Runs a three-page pager for pregnancy records (add, show, search) under a titled tab layout.
 * newInstance stores the start page, onCreateView inflates the shared tab layout, and
 * onActivityCreated builds the inner ViewHolder, which wires the tabs and pager and then loads the
 * pages. Tab clicks and swipes both go through setCurrentIndex, which keeps tab focus and pager
 * position in step and reloads the show page whenever page 1 is selected. goEditUI sends a record
 * to the add page for editing.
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
import com.zenronia.byz.model.PregnancyBean;

import java.util.ArrayList;
import java.util.List;

public class AccountBookRJFragment extends MyAppBaseFragment {
	public ViewHolder viewHolder;
	/**
	 * Start page, read once in initData: 0 add, 1 show, 2 search.
	 */
	private int idx=0;
	final String add="增加";
	final String show="显示";
	final String search="查询";
	public static AccountBookRJFragment newInstance(int index){
		AccountBookRJFragment fragment = new AccountBookRJFragment();
		fragment.idx=index;
		return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.accountbook_tab, null);
		super.initTitleView(view, getActivity().getResources().getString(R.string.title_rj));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() returns the view built in onCreateView, so the holder can find its children
		// here; the constructor's initView must run before initData, because initData fills the
		// adapter that initView creates.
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
		PregnancyAddFragment addFragment;
		PregnancySearchFragment searchFragment;
		PregnancyShowFragment showFragment;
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
			
			
			// With only three pages, a limit of 3 keeps every page alive once it is created, so
			// pages are not destroyed when the user moves away.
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
					// Keeps tab focus in step after a swipe; setting the pager to the page already
					// shown raises no new selection, so this call does not loop.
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
			addFragment=new PregnancyAddFragment();
			showFragment=new PregnancyShowFragment();
			searchFragment=new PregnancySearchFragment();
			datas.add(addFragment);
			datas.add(showFragment);
			datas.add(searchFragment);
			adapter.addDatas(datas, true);
			setCurrentIndex(idx);
		}

		@Override
		public void onClick(View v) {
      	
			switch (v.getId()) {
			case R.id.add_tab:
			case R.id.show_tab:
			case R.id.search_tab:
				// The tab's child position is used as the page index, for example the show tab as
				// second child gives 1, so the tab order must match the order of datas.
				setCurrentIndex(myTabWidget.indexOfChild(v));
				break;
			}
		}

		public void setCurrentIndex(int index){
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
			switch (index) {
			case 1:
				PregnancyBean bean = new PregnancyBean();
				showFragment.viewHold.initData();
				break;
			case 2:
				break;
			}
			
		}
		/**
		 * Moves the tab and pager like the one-argument form but skips the page-1 reload.
		 */
		public void setCurrentIndex(int index,boolean isSearch){
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
			
		}
		public void goEditUI(PregnancyBean bean){
			addFragment.viewHold.setEditItem(bean);
			setCurrentIndex(0);
		}
	}
}
