/*
 * Shows a tabbed screen: a TabWidget with three text tabs over a ViewPager holding
 * TransfersAddFragment, TransfersShowFragment and TransfersSearchFragment, in that order. After
 * the activity is created, the ViewHolder finds the views, wires the tab and page listeners, fills
 * the adapter and opens the page given to newInstance. All tab changes pass through
 * setCurrentIndex, which refreshes the show or search page when it is reached. goEditUI lets other
 * code open an entry in the add page.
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
import com.zenronia.byz.model.TransferBean;

import java.util.ArrayList;
import java.util.List;

public class AccountBookZQFragment extends MyAppBaseFragment {

	public AccountBookZQFragment() {
	}
	/**
	 * Stores the start page (0 add, 1 show, 2 search). It is kept only in a field, not in the
	 * fragment's arguments.
	 */
	public static AccountBookZQFragment newInstance(int i) {
		AccountBookZQFragment fragment = new AccountBookZQFragment();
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
		super.initTitleView(view, getActivity().getResources().getString(R.string.title_zqs));
		return view;
	}
	private int idx=0;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The holder needs getView() to return the inflated layout, so it is built here. initData
		// must follow the constructor, because it fills the adapter created in initView.
		viewHolder=new ViewHolder(getView());
		viewHolder.initData();
	}
	public class ViewHolder implements View.OnClickListener {
		TransfersShowFragment fragment2;
		TransfersAddFragment fragment1;
		TransfersSearchFragment fragment3;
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
			// A limit of 3 reaches every one of the three pages, so none of them is destroyed, and
			// fragment1 and fragment3 stay valid for goEditUI and initPigPen.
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
			fragment1=new TransfersAddFragment();
			fragment2=new TransfersShowFragment();
			fragment3=TransfersSearchFragment.newInstance();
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
				// The tapped tab's index among the TabWidget children becomes the page index. The
				// layout's tab order must match datas: add 0, show 1, search 2.
				setCurrentIndex(myTabWidget.indexOfChild(v));
				break;
			default:
				break;
			}
		}

	
		/**
		 * Each move to page 1 reloads the show page from a new, empty TransferBean and two empty
		 * strings. Each move to page 2 runs initPigPen on the search page again.
		 */
		public void setCurrentIndex(int index){
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
			switch (index) {
			case 1:
				TransferBean bean = new TransferBean();
				fragment2.initDatas(bean,"","");
				break;
			case 2:
				fragment3.initPigPen();
				break;
			default:
				break;
			}
		}
		/**
		 * Moves the tab and the pager without running the refresh switch itself.
		 */
		public void setCurrentIndex(int index,boolean isSearch){
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
		}
		/**
		 * Loads bean into the add page with setEditContent, then switches to page 0, which is how
		 * an existing entry is opened for editing.
		 */
		public void goEditUI(TransferBean bean) {
			fragment1.setEditContent(bean);
			setCurrentIndex(0);
		}
	}
}
