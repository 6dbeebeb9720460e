/*
 * Hosts three pages in a ViewPager under a TabWidget: BreedingAddFragment, BreedingShowFragment
 * and BreedingSearchFragment, at positions 0, 1 and 2. newInstance stores the starting page, and
 * onActivityCreated builds the inner ViewHolder and fills the pager. Tab clicks, swipes and
 * goEditUI all go through setCurrentIndex, so the tab highlight and the visible page stay in step.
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
import com.zenronia.byz.model.BreedingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 养殖批次管理
 * 
 */
public class AccountBookPZFragment extends MyAppBaseFragment {

	public ViewHolder viewHolder;
	/**
	 * Starting page index from newInstance, applied once at the end of initData.
	 */
	private int idx = 0;

	final String add = "增加";
	final String show = "显示";
	final String search = "查询";

	public static AccountBookPZFragment newInstance(int tab) {
		AccountBookPZFragment fragment = new AccountBookPZFragment();
		fragment.idx = tab;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.accountbook_tab, null);
		super.initTitleView(mView, getActivity().getResources().getString(
				R.string.title_pz));
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewHolder = new ViewHolder(getView());
		viewHolder.initData();
	}

	public class ViewHolder implements View.OnClickListener {

		TextView mTextViewAdd;
		TextView mTextViewShow;
		TextView mTextViewSearch;
		ViewPager viewPager;
		TabWidget myTabWidget;
		SubFragmentPagerAdapter adapter;
		BreedingAddFragment fragment1;
		BreedingShowFragment fragment2;
		BreedingSearchFragment fragment3;
		List<Fragment> datas;

		public ViewHolder(View mView) {
			initView(mView);
		}

		public void initView(View mView) {
			myTabWidget = (TabWidget) mView.findViewById(R.id.myNoticeTabWidget);
			mTextViewAdd = (TextView) mView.findViewById(R.id.add_tab);
			mTextViewShow = (TextView) mView.findViewById(R.id.show_tab);
			mTextViewSearch = (TextView) mView.findViewById(R.id.search_tab);

			viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
			// With three pages, a limit of 3 keeps every page alive from any position, so the
			// child fragments keep their state across tab switches.
			viewPager.setOffscreenPageLimit(3);
			viewPager.setPageMargin(50);
			// The child fragment manager is used because the pages are nested inside this
			// fragment.
			adapter = new SubFragmentPagerAdapter(getChildFragmentManager());
			viewPager.setAdapter(adapter);
			mTextViewAdd.setOnClickListener(this);
			mTextViewShow.setOnClickListener(this);
			mTextViewSearch.setOnClickListener(this);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					setCurrentIndex(position);

				}

				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		}

		public void initData() {
			datas = new ArrayList<Fragment>();
			fragment1 = new BreedingAddFragment();
			fragment2 = new BreedingShowFragment();
			fragment3 = new BreedingSearchFragment();

			datas.add(fragment1);
			datas.add(fragment2);
			datas.add(fragment3);
			// List order fixes each fragment's page index and must match the order of the three
			// tabs in the widget.
			adapter.addDatas(datas, true);

			setCurrentIndex(idx);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.add_tab:
			case R.id.show_tab:
			case R.id.search_tab:
				// The clicked tab's position among the widget's children becomes the page index;
				// for example, the second child selects page 1.
				setCurrentIndex(myTabWidget.indexOfChild(v));
				break;

			}
		}

		/**
		 * Highlights the tab and shows the page, then on index 1 asks the show page to reload its
		 * data. When the page actually changes, setCurrentItem notifies the listener set in
		 * initView, which calls this method again with the same index.
		 */
		public void setCurrentIndex(int idx) {
			BreedingBean bb;
			myTabWidget.focusCurrentTab(idx);
			viewPager.setCurrentItem(idx);
			switch (idx) {
			case 0:
				break;
			case 1:
				// 显示养殖批次查询
				bb = new BreedingBean();
				fragment2.viewHold.initData();
				break;
			case 2:
			}
		}

		public void setCurrentIndex(int idx, boolean isSearch) {
			myTabWidget.focusCurrentTab(idx);
			viewPager.setCurrentItem(idx);
		}

		public void goEditUI(BreedingBean bb) {
			// The bean goes to the add page's editor before the jump to page 0.
			fragment1.viewHold.setEditItem(bb);
			setCurrentIndex(0);
		}
	}
}
