/*
 * Runs a three-page pager for pig sales: an add page, the user's own listings, and the buy-side
 * listings, inside the shared tab layout. newInstance stores the start page, onCreateView inflates
 * and titles the layout, and onActivityCreated builds the ViewHolder, which relabels two tabs,
 * wires the pager and then adds the pages. Tab clicks and swipes both pass through
 * setCurrentIndex, which aligns tab and pager and reloads the list page when index 1 or 2 is
 * selected. goEditUI loads a BuyPigBean into the add page for editing.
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
import com.zenronia.byz.bean.BuyPigBean;

import java.util.ArrayList;
import java.util.List;

public class AccountBookSellPigFragment extends MyAppBaseFragment {
	public ViewHolder viewHolder;
	/**
	 * Page to open after loading, applied in initData; 0 add, 1 own listings, 2 buy listings.
	 */
	private int idx=0;
	final String add="增加";
	final String show="我的信息";
	final String search="买猪信息";
	public static AccountBookSellPigFragment newInstance(int index){
		AccountBookSellPigFragment fragment = new AccountBookSellPigFragment();
		fragment.idx=index;
		return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.accountbook_tab, null);
		super.initTitleView(view, getActivity().getResources().getString(R.string.title_sell_pig));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must come after onCreateView has built the view, and initView must create the adapter
		// before initData fills it.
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
		PigSellAddFragment addFragment;
		PigBuyShowFragment searchFragment;
		PigSellShowFragment showFragment;
		List<Fragment> datas;
		public ViewHolder(View container) {
			initView(container);
		}

		public void initView(View container) {
			
			myTabWidget = (TabWidget) container.findViewById(R.id.myNoticeTabWidget);
			mTextViewAdd = (TextView) container.findViewById(R.id.add_tab);
			mTextViewShow = (TextView) container.findViewById(R.id.show_tab);
			mTextViewSearch = (TextView) container.findViewById(R.id.search_tab);
			// The shared layout's tab labels are replaced for this screen only.
			mTextViewShow.setText("我的信息");
			mTextViewSearch.setText("抓猪信息");
			viewPager = (ViewPager) container.findViewById(R.id.viewPager);
			
			
			// Three pages with a limit of 3 keep all of them alive once created.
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
					// Keeps tab focus aligned after a swipe; setting the current page again raises
					// no new selection, so this does not loop.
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
			addFragment=new PigSellAddFragment();
			showFragment=new PigSellShowFragment(1);
			searchFragment=new PigBuyShowFragment(0);
			datas.add(addFragment);
			datas.add(showFragment);
			datas.add(searchFragment);
			// The order of datas sets the page index for each fragment and must match the tab
			// order, because clicks map tabs to pages by position.
			adapter.addDatas(datas, true);
			setCurrentIndex(idx);
		}

		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.add_tab:
			case R.id.show_tab:
			case R.id.search_tab:
				// Tab position becomes page index, for example the last tab gives 2, the buy
				// listings page.
				setCurrentIndex(myTabWidget.indexOfChild(v));
				break;
			}
		}

		public void setCurrentIndex(int index){
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
			// Unlike the other tabbed screens, both list pages reload when selected, each getting
			// a freshly built BuyPigBean and two empty strings.
			switch (index) {
			case 1:
				BuyPigBean bean = new BuyPigBean();
				showFragment.initDatas(bean, "", "");
				break;
			case 2:
				BuyPigBean item = new BuyPigBean();
				searchFragment.initDatas(item, "", "");
				break;
			}
			
		}
		public void setCurrentIndex(int index,boolean isSearch){
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
			
		}
		public void goEditUI(BuyPigBean bean){
			// The add page gets the record before it is shown, so page 0 opens already filled.
			addFragment.setEditContent(bean);
			setCurrentIndex(0);
		}
	}
}
