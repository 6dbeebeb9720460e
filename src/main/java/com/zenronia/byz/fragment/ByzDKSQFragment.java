/*
 * Two-page swipe screen under a title bar, with a loan application page and a loan history page. A
 * TabWidget and a ViewPager are kept in step because tab clicks and finished swipes both go
 * through setCurrentIndex. The holder is built and given its pages in onActivityCreated, after the
 * layout is inflated. The history page is public on the holder so other code can reach it.
 */
package com.zenronia.byz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.SubFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ByzDKSQFragment extends MyAppBaseFragment{
	
	public ViewHolder viewHolder;
	final String product="贷款产品";
	final String history="申请记录";
	/**
	 * Page to open first. Only newInstance sets it, so any other instance opens on page 0.
	 */
	private int idx = 0;
	public static ByzDKSQFragment newInstance(int idx){
		ByzDKSQFragment fragment = new ByzDKSQFragment();
		fragment.idx = idx;
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.byz_tab, null);
		super.initTitleView(view, getActivity().getResources().getString(R.string.title_dksq));
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() is non-null only after onCreateView has returned, which is why the holder is
		// created here.
		viewHolder = new ViewHolder(getView());
		viewHolder.initData();
	}

	public class ViewHolder implements OnClickListener{
		TabWidget myTabWidget;
		TextView mTextViewProduct;
		TextView mTextViewHistory;
		ViewPager viewPager;
		SubFragmentPagerAdapter adapter;
		
		LoanApplyFragment fragment1;
		public LoanHistoryShowFragment fragment2;
		List<Fragment> datas;
		public ViewHolder(View container){
			initView(container);
		}
		public void initView(View container){
			myTabWidget = (TabWidget)container.findViewById(R.id.myNoticeTabWidget);
			mTextViewProduct = (TextView)container.findViewById(R.id.product_tab);
			mTextViewHistory = (TextView)container.findViewById(R.id.history_tab);
			viewPager = (ViewPager)container.findViewById(R.id.viewPager);
			// Keeps up to three pages alive on each side of the current one. With two pages,
			// neither is ever destroyed by swiping.
			viewPager.setOffscreenPageLimit(3);// 限制缓存的页面个数
			viewPager.setPageMargin(50);// 设置界面之间的边距
			// The pages are child fragments, so they are attached and detached with this fragment.
			adapter = new SubFragmentPagerAdapter(getChildFragmentManager());
			viewPager.setAdapter(adapter);
			
			mTextViewProduct.setOnClickListener(this);
			mTextViewHistory.setOnClickListener(this);
			
			viewPager.setOnPageChangeListener(new OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int index) {
					// Keeps the tab highlight in line with a page reached by swiping.
					setCurrentIndex(index);
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
					
				}
				
				@Override
				public void onPageScrollStateChanged(int arg0) {
					
				}
			});
		}
		
		public void initData(){
			datas = new ArrayList<Fragment>();
			fragment1 = new LoanApplyFragment();
			fragment2 = new LoanHistoryShowFragment();
			// Page 0 is the application page and page 1 the history page. The tabs in the layout
			// must follow the same order.
			datas.add(fragment1);
			datas.add(fragment2);
			adapter.addDatas(datas, true);
			// Runs after the adapter holds both pages, so a start index of 1 can be shown.
			setCurrentIndex(idx);
		}
		
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.product_tab:
				// indexOfChild gives the tab's position inside the TabWidget, and that position is
				// used directly as the page index.
				setCurrentIndex(myTabWidget.indexOfChild(view));
				break;
			case R.id.history_tab:
				setCurrentIndex(myTabWidget.indexOfChild(view));
				break;
			default:
				break;
			}
		}
		
		/**
		 * Only moves the tab and the page. No page is reloaded on a switch, and the two-argument
		 * form does exactly the same.
		 */
		public void setCurrentIndex(int idx){
			myTabWidget.focusCurrentTab(idx);
			viewPager.setCurrentItem(idx);
		}

		public void setCurrentIndex(int idx,boolean flag){
			myTabWidget.focusCurrentTab(idx);
			viewPager.setCurrentItem(idx);
		}
	}
}
