/*
 * Hosts a three-page swipe screen under a title bar, with pages for adding, showing and searching
 * TransferBean records. A TabWidget and a ViewPager are kept in step because tab clicks and
 * finished swipes both go through setCurrentIndex. That method moves both widgets and reloads the
 * show or search page as it becomes current. The ViewHolder is built and filled in
 * onActivityCreated, after onCreateView has inflated the layout, and other code reaches the pages
 * through the public viewHolder.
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
import com.zenronia.byz.model.TransferBean;

import java.util.ArrayList;
import java.util.List;

public class AccountBookZSFragment extends MyAppBaseFragment{

	public ViewHolder viewHolder;
	
	/**
	 * Page to open first. Only newInstance sets it, so a fragment created any other way opens on
	 * page 0.
	 */
	private int idx = 0;
	public static AccountBookZSFragment newInstance(int idx){
		AccountBookZSFragment fragment = new AccountBookZSFragment();
		fragment.idx = idx;
		return fragment;
	}
	final String add="增加";
	final String show="显示";
	final String search="查询";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.accountbook_tab, null);
		super.initTitleView(view, getActivity().getResources().getString(R.string.title_zq));
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() returns the inflated layout only after onCreateView has run, which is why the
		// holder is built here and not in onCreate.
		viewHolder = new ViewHolder(getView());
		viewHolder.initData();
	}

	
	/**
	 * Holds the tab and pager widgets and the three page fragments. Every page switch goes through
	 * its setCurrentIndex, so tab focus and the visible page move together.
	 */
	public class ViewHolder implements OnClickListener{
		TabWidget myTabWidget;
		TextView mTextViewAdd;
		TextView mTextViewShow;
		TextView mTextViewSearch;
		ViewPager viewPager;
		SubFragmentPagerAdapter adapter;
		
		TransferAddFragment fragment1;
		TransferShowFragment fragment2;
		TransferSearchFragment fragment3;
		List<Fragment> datas;
		public ViewHolder(View container){
			initView(container);
		}
		public void initView(View container){
			myTabWidget = (TabWidget)container.findViewById(R.id.myNoticeTabWidget);
			mTextViewAdd = (TextView)container.findViewById(R.id.add_tab);
			mTextViewShow = (TextView)container.findViewById(R.id.show_tab);
			mTextViewSearch = (TextView)container.findViewById(R.id.search_tab);
			viewPager = (ViewPager)container.findViewById(R.id.viewPager);
			viewPager.setOffscreenPageLimit(3);// 限制缓存的页面个数
			viewPager.setPageMargin(50);// 设置界面之间的边距
			// The child fragment manager makes the pages belong to this fragment, so they are
			// attached and detached along with it.
			adapter = new SubFragmentPagerAdapter(getChildFragmentManager());
			viewPager.setAdapter(adapter);
			
			mTextViewAdd.setOnClickListener(this);
			mTextViewShow.setOnClickListener(this);
			mTextViewSearch.setOnClickListener(this);
			
			// A swipe reports its new page here, so the tab highlight and the per-page reload
			// follow a swipe just as they follow a tab click.
			viewPager.setOnPageChangeListener(new OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int index) {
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
			fragment1 = new TransferAddFragment();
			fragment2 = new TransferShowFragment();
			fragment3 = TransferSearchFragment.newInstance();
			// The add order fixes the page indexes: 0 add, 1 show, 2 search. The switch in
			// setCurrentIndex and the tab order in the layout both depend on it.
			datas.add(fragment1);
			datas.add(fragment2);
			datas.add(fragment3);
			adapter.addDatas(datas, true);
			// Runs only after the adapter holds its pages, so the start index exists. A start
			// index of 1 or 2 reloads that page straight away.
			setCurrentIndex(idx);
		}
		
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.add_tab:
				// The tab's position among the TabWidget's children is used as the page index, so
				// the tabs must sit in the layout in the same order as the pages.
				setCurrentIndex(myTabWidget.indexOfChild(view));
				break;
			case R.id.show_tab:
				setCurrentIndex(myTabWidget.indexOfChild(view));
				break;
			case R.id.search_tab:
				setCurrentIndex(myTabWidget.indexOfChild(view));
				break;
			default:
				break;
			}
		}
		
		public void setCurrentIndex(int idx){
			myTabWidget.focusCurrentTab(idx);
			viewPager.setCurrentItem(idx);
			
			// Every arrival on a page reruns its load. Page 1 is reset with a new TransferBean and
			// empty strings, and page 2 calls initPigPen. Page 0 is left alone, so content put
			// there by goEditUI stays.
			switch (idx) {
			case 1://显示
				TransferBean transferBean = new TransferBean();
				fragment2.initDatas(transferBean,"","");
				break;
			case 2://查询
				fragment3.initPigPen();
				break;
			default:
				break;
			}
			
			
		}

		/**
		 * Moves the tab and the page but skips the reload step, so a show or search page reached
		 * this way keeps its current data.
		 */
		public void setCurrentIndex(int idx,boolean flag){
			myTabWidget.focusCurrentTab(idx);
			viewPager.setCurrentItem(idx);
		}
		
		/**
		 * Fills the add page first, then switches to index 0. Index 0 has no reload branch, so the
		 * user sees the bean that was just set.
		 */
		public void goEditUI(TransferBean transferBean){
			//把数据带到编辑界面
			fragment1.setEditContent(transferBean);
			//跳转到编辑界面
			setCurrentIndex(0);
		}
	}
}
