/*
 * Shows a tabbed screen: a TabWidget with three text tabs over a ViewPager holding
 * IntroductionAddFragment, IntroductionShowFragment and IntroductionSearchFragment, in that order.
 * Once the activity exists, the ViewHolder finds the views, wires the tab and page listeners,
 * loads the three pages into the adapter and opens the page passed to newInstance. Every tap or
 * swipe goes through setCurrentIndex, which also makes the show and search pages refresh when they
 * are reached.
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

public class AccountBookYZFragment extends MyAppBaseFragment  {
	
	public AccountBookYZFragment() {
	}

	/**
	 * i picks the first page (0 add, 1 show, 2 search). Without this factory, idx stays 0.
	 */
	public static AccountBookYZFragment newInstance(int i) {
		AccountBookYZFragment fragment = new AccountBookYZFragment();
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
		super.initTitleView(view, getActivity().getResources().getString(R.string.title_yz));
		return view;
	}
	private int idx=0;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() is only non-null after onCreateView, so the holder waits until now. Calling
		// initData second matters, because the adapter it fills is made in initView.
		viewHolder=new ViewHolder(getView());
		viewHolder.initData();
	}
	public class ViewHolder implements View.OnClickListener {
		IntroductionShowFragment fragment2;
		IntroductionAddFragment fragment1;
		IntroductionSearchFragment fragment3;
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
			// A limit of 3 covers all three pages, so none of them is torn down when switching
			// tabs, and fragment1 and fragment3 stay usable for the calls below.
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
			fragment1=new IntroductionAddFragment();
			fragment2=new IntroductionShowFragment();
			fragment3=new IntroductionSearchFragment();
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
				// The tapped tab's position among the TabWidget children becomes the page index.
				// This holds only while the layout lists the tabs as add, show, search, matching
				// datas.
				setCurrentIndex(myTabWidget.indexOfChild(v));
				break;
			default:
				break;
			}
		}

	
		/**
		 * Each time page 1 is chosen, the show page is reloaded with a fresh, empty BuyPigBean and
		 * two empty strings. Page 2 calls loadStran on the search page.
		 */
		public void setCurrentIndex(int index){
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
			switch (index) {
			case 1:
				BuyPigBean bean = new BuyPigBean();
				fragment2.initDatas(bean,"","");
				break;
			case 2:
				fragment3.loadStran();
				break;
			default:
				break;
			}
		}
		/**
		 * Changes only the focused tab and the pager position, without the refresh switch of the
		 * one-argument form.
		 */
		public void setCurrentIndex(int index,boolean isSearch){
			myTabWidget.focusCurrentTab(index);
			viewPager.setCurrentItem(index);
		}
		/**
		 * Puts bean into the add page through setEditContent, then shows page 0, so the add page
		 * doubles as the edit form.
		 */
		public void goEditUI(BuyPigBean bean) {
			fragment1.setEditContent(bean);
			setCurrentIndex(0);
		}
	}

}
