/*
 * Runs a three-page pager for feed-archive records (add, show, search) under a titled tab layout.
 * newInstance records the start page, onCreateView inflates the shared tab layout, and
 * onActivityCreated creates the ViewHolder, which sets up the pager and tab listeners before
 * adding the pages. Every page change, whether from a tab click or a swipe, passes through
 * setCurrentIndex, which syncs tab focus with the pager and refreshes the show page on index 1.
 * goEditUI hands a record to the add page and brings that page forward.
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
import com.zenronia.byz.model.FeedArchivesBean;

import java.util.ArrayList;
import java.util.List;

public class AccountBookSLFragment extends MyAppBaseFragment {
	public ViewHolder viewHolder;
	/**
	 * Index of the page to open after loading, used only by initData; matches the datas order.
	 */
	private int idx=0;
	final String add="增加";
	final String show="显示";
	final String search="查询";
	public static AccountBookSLFragment newInstance(int index){
		AccountBookSLFragment fragment = new AccountBookSLFragment();
		fragment.idx=index;
		return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.accountbook_tab, null);
		super.initTitleView(view, getActivity().getResources().getString(R.string.title_slda));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Holder creation must come after onCreateView has returned the view, and initView (run by
		// the constructor) must come before initData, which needs the adapter.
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
		FeedArchivesAddFragment addFragment;
		FeedArchivesSearchFragment searchFragment;
		FeedArchivesShowFragment showFragment;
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
			
			
			viewPager.setOffscreenPageLimit(3);
			viewPager.setPageMargin(50);
			// The child fragment manager makes the pages children of this fragment, not of the
			// activity.
			adapter = new SubFragmentPagerAdapter(getChildFragmentManager());
			viewPager.setAdapter(adapter);
			mTextViewAdd.setOnClickListener(this);
			mTextViewShow.setOnClickListener(this);
			mTextViewSearch.setOnClickListener(this);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {  
				  
				@Override  
				public void onPageSelected(int position) {  
					// A swipe ends here so the tab focus follows the page; re-selecting the
					// current item fires no further callback.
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
			addFragment=new FeedArchivesAddFragment();
			showFragment=new FeedArchivesShowFragment();
			searchFragment=FeedArchivesSearchFragment.newInstance();
			datas.add(addFragment);
			datas.add(showFragment);
			datas.add(searchFragment);
			adapter.addDatas(datas, true);
			// If idx is 1, this also refreshes the show page through the switch in
			// setCurrentIndex.
			setCurrentIndex(idx);
		}

		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.add_tab:
			case R.id.show_tab:
			case R.id.search_tab:
				// indexOfChild turns the clicked tab into its position, such as 2 for the search
				// tab, which is the search page's index in datas.
				setCurrentIndex(myTabWidget.indexOfChild(v));
				break;
			}
		}

		public void setCurrentIndex(int index){
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
			switch (index) {
			case 1:
				FeedArchivesBean bean = new FeedArchivesBean();
				// Each time page 1 is selected, the show page is reloaded with a freshly built
				// bean and two empty strings.
				showFragment.initDatas(bean, "", "");
				break;
			}
			
		}
		public void setCurrentIndex(int index,boolean isSearch){
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
			
		}
		/**
		 * Fills the add page with the record first, then switches to index 0 so the filled form is
		 * what appears.
		 */
		public void goEditUI(FeedArchivesBean bean){
			addFragment.setEditContent(bean);
			setCurrentIndex(0);
		}
	}
}
