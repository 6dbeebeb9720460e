package com.zenronia.byz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager for a PagerSlidingTabStrip: one page per fragment, titled by the title at the same index.
 */
public class AdapterMyPagerSiling extends FragmentPagerAdapter {

	List<Fragment> datas;
	String[] titles;

	public AdapterMyPagerSiling(FragmentManager fm, List<Fragment> datas, String[] titles) {
		super(fm);
		this.datas = datas;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return datas.get(position);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
