/*
 * Builds a vertical layout with a ViewPager taking all spare height and a row of equal-width text
 * tabs below it. addItemViews appends to three parallel lists of fragments, tabs and icons. The
 * pager's adapter reads the fragment list directly, so it must be notified after each append.
 * Tapping a tab moves the pager, and each page change calls selectTab, which repaints every tab's
 * color, selected state and top icon. The style setters store their values so tabs added later get
 * them too.
 */
package com.zenronia.byz.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenronia.byz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选项卡：a ViewPager of fragments above a row of tabs. Each tab has a title and an icon
 * pair (unselected, selected); the tab of the page shown takes the selected icon and color.
 */
public class MyBottomTabView extends LinearLayout {

	private ViewPager mViewPager;
	private LinearLayout mTabLayout;
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private List<TextView> mTabs = new ArrayList<TextView>();
	private List<Drawable> mDrawables = new ArrayList<Drawable>();
	private int mTabTextColor = 0xff000000;
	private int mTabSelectColor = 0xff000000;
	private int mTabBackgroundResource = 0;
	/**
	 * Null until setTabPadding is called, so until then tabs keep their default padding.
	 */
	private int[] mTabPadding;

	public MyBottomTabView(Context context, AttributeSet attrs, FragmentManager fragmentManager) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Fills the container the screen adds it to.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mViewPager = new ViewPager(context);
		// A fragment pager needs an id for its fragments' container.
		mViewPager.setId(R.id.my_bottom_tab_pager);
		mViewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}

			@Override
			public int getCount() {
				return mFragments.size();
			}
		});
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		mTabLayout = new LinearLayout(context);
		mTabLayout.setOrientation(HORIZONTAL);
		// A height of 0 with weight 1 lets the pager take whatever height the tab row leaves.
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	public void setTabTextColor(int color) {
		mTabTextColor = color;
		// Repaints at once so the new color shows on existing tabs without waiting for a page
		// change.
		selectTab(mViewPager.getCurrentItem());
	}

	public void setTabSelectColor(int color) {
		mTabSelectColor = color;
		selectTab(mViewPager.getCurrentItem());
	}

	public void setTabBackgroundResource(int resId) {
		mTabBackgroundResource = resId;
		for (TextView tab : mTabs) {
			tab.setBackgroundResource(resId);
		}
	}

	public void setTabLayoutBackgroundResource(int resId) {
		mTabLayout.setBackgroundResource(resId);
	}

	public void setTabPadding(int left, int top, int right, int bottom) {
		mTabPadding = new int[] { left, top, right, bottom };
		for (TextView tab : mTabs) {
			tab.setPadding(left, top, right, bottom);
		}
	}

	/**
	 * @param drawables two per tab, in tab order: the unselected icon, then the selected one
	 */
	public void addItemViews(List<String> titles, List<Fragment> fragments, List<Drawable> drawables) {
		// Icons are appended as one block, so the indexes only line up if every earlier call
		// supplied exactly two icons per tab.
		mDrawables.addAll(drawables);
		for (int i = 0; i < fragments.size(); i++) {
			// Taken from the list size before the add, so it stays the overall page index across
			// several calls; the click handler captures it.
			final int position = mFragments.size();
			mFragments.add(fragments.get(i));
			TextView tab = new TextView(getContext());
			tab.setText(titles.get(i));
			tab.setGravity(Gravity.CENTER);
			if (mTabBackgroundResource != 0) {
				tab.setBackgroundResource(mTabBackgroundResource);
			}
			if (mTabPadding != null) {
				tab.setPadding(mTabPadding[0], mTabPadding[1], mTabPadding[2], mTabPadding[3]);
			}
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(position);
				}
			});
			mTabs.add(tab);
			mTabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// The adapter counts mFragments directly, so it must be told the count changed before the
		// pager can show the new pages.
		mViewPager.getAdapter().notifyDataSetChanged();
		selectTab(mViewPager.getCurrentItem());
	}

	public void setCurrentItem(int index) {
		mViewPager.setCurrentItem(index);
	}

	private void selectTab(int position) {
		for (int i = 0; i < mTabs.size(); i++) {
			TextView tab = mTabs.get(i);
			boolean selected = i == position;
			tab.setSelected(selected);
			tab.setTextColor(selected ? mTabSelectColor : mTabTextColor);
			// When tab 2 is selected it uses icon 5, and when unselected icon 4. A tab whose index
			// falls past the end of the icon list keeps whatever icon it already had.
			int drawableIndex = i * 2 + (selected ? 1 : 0);
			if (drawableIndex < mDrawables.size()) {
				Drawable icon = mDrawables.get(drawableIndex);
				tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
			}
		}
	}
}
