/*
 * Shows the production-management tab: three tappable rows that open one sliding screen with
 * different flags, above a two-page ViewPager of child fragments with two indicator images.
 * onActivityCreated builds a ViewHolder from the inflated layout, fills the adapter and applies
 * the page index kept in the static idx, which each swipe updates. Page changes also swap the
 * indicator drawables through chooseCircle, so the images follow the pager.
 */
package com.zenronia.byz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.MyFragmentPagerAdapter;
import com.zenronia.byz.view.AccountBookSlidingMainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 生产管理
 */
public class MyPigFarmSCGLFragment extends Fragment  {
	View view;
	public ViewHolder viewHolder;

	public static MyPigFarmSCGLFragment newInstance() {
		MyPigFarmSCGLFragment frgment = new MyPigFarmSCGLFragment();
		return frgment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses the scjl_tab layout, whose IDs the ViewHolder looks up.
		view = inflater.inflate(R.layout.scjl_tab, null);
		return view;
	}

	// 清空子FragmentManager,避免fragment嵌套fragment时崩溃
	@Override
	public void onDetach() {
		super.onDetach();

		// Performs the same reflective reset of the private child fragment manager; a lookup or
		// access failure becomes a RuntimeException thrown from onDetach.
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 记录当前页的索引
	 */
	public static int idx = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() only returns the layout once onCreateView has returned, which is why the
		// holder is built here rather than earlier.
		viewHolder = new ViewHolder(getView());
		viewHolder.initData();
	}

	public class ViewHolder implements View.OnClickListener {
		LinearLayout mLinearLayoutZzda;
		LinearLayout mLinearLayoutPz;
		LinearLayout mLinearLayoutSw;
		ImageView yuan1;
		ImageView yuan2;
		ViewPager viewPager;
		MyFragmentPagerAdapter adapter;
		TabWidget myTabWidget;

		public ViewHolder(View container) {
			initView(container);
		}

		public void initView(View container) {
			mLinearLayoutPz = (LinearLayout) container.findViewById(R.id.ll_pzjl);
			mLinearLayoutZzda = (LinearLayout) container
					.findViewById(R.id.ll_zzda);
			mLinearLayoutSw = (LinearLayout) container
					.findViewById(R.id.ll_swjl);
			mLinearLayoutPz.setOnClickListener(this);
			mLinearLayoutZzda.setOnClickListener(this);
			mLinearLayoutSw.setOnClickListener(this);
			yuan1 = (ImageView) container.findViewById(R.id.yuan_p);
			yuan2 = (ImageView) container.findViewById(R.id.yuan_n);
			viewPager = (ViewPager) container
					.findViewById(R.id.viewPager);
			// A limit of 2 with only two pages keeps both page fragments alive whichever is shown.
			viewPager.setOffscreenPageLimit(2);
			viewPager.setPageMargin(50);

			adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
			viewPager.setAdapter(adapter);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int index) {
					setCurrentIndex(index);
				}

				@Override
				public void onPageScrolled(int position,
						float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		}

		public void initData() {
			List<Fragment> datas = new ArrayList<Fragment>();
			AccountBookFragment fragment1 = AccountBookFragment.newInstance();
			// List order fixes the indices: AccountBookFragment is page 0 and AccountBookFragment1
			// is page 1, matching the two indicator cases.
			AccountBookFragment1 fragment2 = AccountBookFragment1.newInstance();
			datas.add(fragment1);
			datas.add(fragment2);
			adapter.addDatas(datas, true);
			// Restores the page recorded in idx by an earlier instance, and sets the indicators
			// for it.
			setCurrentIndex(idx);
		}

		/**
		 * Example: swiping to the second page calls this with 1, which stores idx = 1 and shows
		 * yuan_n on yuan1 and yuan_p on yuan2.
		 */
		public void setCurrentIndex(int index) {
			idx = index;
			viewPager.setCurrentItem(index);
			chooseCircle(index);
		}

		public void chooseCircle(int index) {
			// Only indices 0 and 1 change the images; any other value leaves both as they are.
			switch (index) {
			case 0:
				yuan1.setImageResource(R.drawable.yuan_p);
				yuan2.setImageResource(R.drawable.yuan_n);
				break;
			case 1:
				yuan1.setImageResource(R.drawable.yuan_n);
				yuan2.setImageResource(R.drawable.yuan_p);
				break;
			default:
				break;
			}
		}

		@Override
		public void onClick(View v) {
			// Each row passes its own flag, 0, 7 or 11, to the same activity; other view IDs are
			// ignored.
			switch (v.getId()) {
			case R.id.ll_pzjl:
				gotoActivity(0);
				break;
			case R.id.ll_zzda:
				gotoActivity(7);
				break;
			case R.id.ll_swjl:
				 gotoActivity(11);
				break;
			default:
				break;
			}
		}

		void gotoActivity(int flag) {
			Intent intent = new Intent(getActivity(),
					AccountBookSlidingMainActivity.class);
			intent.putExtra("flag", flag);
			startActivity(intent);
		}
	}
}
