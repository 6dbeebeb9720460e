/*
 * Hosts one fragment that shows three breeding-record tabs (mating/pregnancy check, farrowing,
 * weaning) in a ViewPager with a sliding tab strip. It also reports page start and end to Baidu
 * mobile statistics. The activity adds ProduceWarnFragment on first creation, and the fragment's
 * onCreateView inflates the layout and builds a ViewHold. ViewHold sets the title, hides the
 * settings button, then creates the three tab fragments and attaches them through a pager adapter.
 */
package com.zenronia.byz.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.AdapterMyPagerSiling;
import com.zenronia.byz.fragment.EasyBreedTab1Fragment;
import com.zenronia.byz.fragment.EasyBreedTab2Fragment;
import com.zenronia.byz.fragment.EasyBreedTab3Fragment;
import com.zenronia.byz.fragment.ProduceBaseFragment;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
* 类名 EasyBreedAddActivity
* 描述：简易版-新增繁育记录(配种&妊检,分娩,断奶)
*/

public class EasyBreedAddActivity extends ActionBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Added only when there is no saved state, because after recreation the fragment manager
		// restores the fragment itself; adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new ProduceWarnFragment()).commit();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The same page label is used in onResume and onPause so that the start and end events
		// pair up.
		StatService.onPageEnd(this, "简易版-新增繁育记录");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "简易版-新增繁育记录");
	}

	/**
	 * A static nested class with a public no-argument constructor, which the fragment manager
	 * needs to recreate it after the activity is restored.
	 */
	public static class ProduceWarnFragment extends ProduceBaseFragment {
		public ViewHold viewHold;

		public ProduceWarnFragment() {
		}

		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Nullable
		@Override
		public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.easy_breed_main, container, false);
			viewHold = new ViewHold(rootView, inflater);
			UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
			return rootView;
		}

		private class ViewHold implements View.OnClickListener {
			List<Fragment> datas;
			AdapterMyPagerSiling adapter;
			PagerSlidingTabStrip psts;
			ViewPager viewPager;
			private String[] titles = {"配种/妊检", "分娩", "断奶" };
			EasyBreedTab1Fragment fragment1;
			EasyBreedTab2Fragment fragment2;
			EasyBreedTab3Fragment fragment3;

			public ViewHold(View container, LayoutInflater inflater) {
				initView(container, inflater);
				initData();
			}

			void initView(View container, LayoutInflater inflater) {
				// Calls the fragment's own initView(View) on the root view first, before the title
				// text and settings button are touched.
				ProduceWarnFragment.this.initView(container);
				mTitleTextView.setText(getResources().getString(R.string.title_easy_breed_add));
				mSettingImageButton.setVisibility(View.GONE);
				psts = (PagerSlidingTabStrip) container.findViewById(R.id.psts);
				viewPager = (ViewPager) container.findViewById(R.id.viewPager);
				// With three tabs, this limit keeps every tab fragment alive, since no page is
				// more than two away from another.
				viewPager.setOffscreenPageLimit(3);//保留当前页两侧各3个页面不被销毁
				viewPager.setPageMargin(0);//设置页面之间的间距
				viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageSelected(int position) {
						setCurrentIndex(position);
					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}
				});
			}

			public void initData() {
				datas = new ArrayList<>();
				fragment1 = new EasyBreedTab1Fragment();
				fragment2 = new EasyBreedTab2Fragment();
				fragment3 = new EasyBreedTab3Fragment();
				datas.add(fragment1);
				datas.add(fragment2);
				datas.add(fragment3);
				setCurrentIndex(0);
				// Titles are matched to fragments by index, so titles and datas must stay in the
				// same order. The child fragment manager is used because the tabs live inside this
				// fragment.
				adapter = new AdapterMyPagerSiling(getChildFragmentManager(), datas, titles);
				viewPager.setAdapter(adapter);
				psts.setViewPager(viewPager);

			}

			public void setCurrentIndex(int position) {

			}

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					default:
						break;
				}
			}
		}


	}
}
