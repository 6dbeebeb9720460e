/*
 * Shows the production-report tab: three tappable rows that open other screens, above a ViewPager
 * whose pages are child fragments. onCreateView inflates the layout, and onActivityCreated wraps
 * that view in a ViewHolder that finds the views, attaches the adapter and selects the page stored
 * in the static idx. Each selected page is written back to idx, so a later instance reopens on the
 * same page.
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
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.view.AccountAnalysisSlidingMainActivity;
import com.zenronia.byz.view.JSCLTextActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 生产报表
 */
public class MyPigFarmSCBBFragment extends Fragment {
	View view;
	public ViewHolder viewHolder;
	public static MyPigFarmSCBBFragment newInstance() {
		MyPigFarmSCBBFragment frgment = new MyPigFarmSCBBFragment();
		return frgment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout's root layout parameters are not applied
		// against the container.
		view = inflater.inflate(R.layout.scbb_tab, null);
		return view;
	}

	// 清空子FragmentManager,避免fragment嵌套fragment时崩溃
	@Override
	public void onDetach() {
		super.onDetach();

		// Clears the support Fragment's private mChildFragmentManager by reflection; if the field
		// is missing or cannot be set, the exception is rethrown unchecked and detaching fails.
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

	/**
	 * Runs after onCreateView, so getView() returns the inflated layout; initData must follow the
	 * constructor because it fills the adapter that initView creates.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewHolder = new ViewHolder(getView());
		viewHolder.initData();
	}

	public class ViewHolder implements View.OnClickListener {
		LinearLayout mLinearLayoutJYMX;
		LinearLayout mLinearLayoutSCZB;
		LinearLayout mLinearLayoutJSCL;
		ImageView yuan1;
		ImageView yuan2;
		ViewPager viewPager;
		MyFragmentPagerAdapter adapter;
		TabWidget myTabWidget;

		public ViewHolder(View container) {
			initView(container);
		}

		public void initView(View container) {
			mLinearLayoutJYMX = (LinearLayout) container
					.findViewById(R.id.ll_jymx);
			mLinearLayoutSCZB = (LinearLayout) container
					.findViewById(R.id.ll_sczb);
			mLinearLayoutJSCL = (LinearLayout) container
					.findViewById(R.id.ll_jscl);
			mLinearLayoutSCZB.setOnClickListener(this);
			mLinearLayoutJYMX.setOnClickListener(this);
			mLinearLayoutJSCL.setOnClickListener(this);
			yuan1 = (ImageView) container.findViewById(R.id.yuan_p);
			yuan2 = (ImageView) container.findViewById(R.id.yuan_n);
			viewPager = (ViewPager) container
					.findViewById(R.id.viewPager);
			// Keeps one neighbouring page on each side alive and spaces pages 50 pixels apart.
			viewPager.setOffscreenPageLimit(1);
			viewPager.setPageMargin(50);

			// Pages are added through the child fragment manager, so they belong to this fragment
			// rather than the activity.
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

		/**
		 * Only one page is added, so the only page the pager can report back into idx is 0.
		 */
		public void initData() {
			List<Fragment> datas = new ArrayList<Fragment>();
			AccountAnalysisFragment fragment1 = AccountAnalysisFragment
					.newInstance();
			datas.add(fragment1);

			adapter.addDatas(datas, true);
			setCurrentIndex(idx);
		}

		/**
		 * When called from onPageSelected, the page is already shown, so setCurrentItem leaves the
		 * pager where it is.
		 */
		public void setCurrentIndex(int index) {
			idx = index;
			viewPager.setCurrentItem(index);
		}

		public void chooseCircle(int index) {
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
			switch (v.getId()) {
			case R.id.ll_jymx:
				gotoActivity(0);
				break;
			case R.id.ll_sczb:
				gotoActivity(1);
				break;
			case R.id.ll_jscl:
				ActivityJumpUtil.jumpToTargetUI(getActivity(),
						JSCLTextActivity.class);
				break;
			default:
				break;
			}
		}

		/**
		 * The flag is sent as an int extra; tapping ll_sczb, for example, opens
		 * AccountAnalysisSlidingMainActivity with flag 1.
		 */
		void gotoActivity(int flag) {
			Intent intent = new Intent(getActivity(),
					AccountAnalysisSlidingMainActivity.class);
			intent.putExtra("flag", flag);
			startActivity(intent);
		}
	}
}
