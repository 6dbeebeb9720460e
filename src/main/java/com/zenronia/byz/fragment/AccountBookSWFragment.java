/*
 * Runs a three-page pager for feeding records (add, show, search) in the shared tab layout, titled
 * for this screen. The static factory saves the start page, onCreateView inflates and titles the
 * layout, and onActivityCreated creates the ViewHolder, which sets up the pager and click handlers
 * and then adds the three pages. Whether the user taps a tab or swipes, the change passes through
 * setCurrentIndex, which keeps tab and page aligned and refreshes the show page on index 1.
 * goEditUI hands a record to the add page for editing.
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
import com.zenronia.byz.model.FeedingBean;

import java.util.ArrayList;
import java.util.List;

public class AccountBookSWFragment extends MyAppBaseFragment {
	public ViewHolder viewHolder;
	/**
	 * Start page applied once the pages are added; valid values are 0 to 2.
	 */
	private int idx=0;
	final String add="增加";
	final String show="显示";
	final String search="查询";
	public static AccountBookSWFragment newInstance(int index){
		AccountBookSWFragment fragment = new AccountBookSWFragment();
		fragment.idx=index;
		return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.accountbook_tab, null);
		super.initTitleView(view, getActivity().getResources().getString(R.string.title_sw));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must follow onCreateView, whose view is looked up here, and initView has to set the
		// adapter before initData fills it.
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
		FeedingAddFragment addFragment;
		FeedingSearchFragment searchFragment;
		FeedingShowFragment showFragment;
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
			
			
			// With three pages, this limit keeps each one alive after creation.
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
					// Swipes reach this point so the tab focus follows the page; the repeated
					// setCurrentItem on the same page fires nothing more.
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
			addFragment=new FeedingAddFragment();
			showFragment=new FeedingShowFragment();
			searchFragment=FeedingSearchFragment.newInstance();
			datas.add(addFragment);
			datas.add(showFragment);
			datas.add(searchFragment);
			// The list order gives page indices 0 add, 1 show, 2 search, which must match the tab
			// order.
			adapter.addDatas(datas, true);
			setCurrentIndex(idx);
		}

		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.add_tab:
			case R.id.show_tab:
			case R.id.search_tab:
				// The clicked tab's child position is the page index, so the show tab, as second
				// child, selects page 1.
				setCurrentIndex(myTabWidget.indexOfChild(v));
				break;
			}
		}

		public void setCurrentIndex(int index){
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
			switch (index) {
			case 1:
				FeedingBean bean = new FeedingBean();
				// Reloads the show page on every selection of index 1, passing a fresh bean and
				// two empty strings.
				showFragment.initDatas(bean, "", "");
				break;
			}
			
		}
		public void setCurrentIndex(int index,boolean isSearch){
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
			
		}
		public void goEditUI(FeedingBean bean){
			// Fills the add page before switching to it, so the record is already in place when
			// page 0 appears.
			addFragment.setEditContent(bean);
			setCurrentIndex(0);
		}
	}
}
