package com.zenronia.byz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a list of fragments, one page per fragment in list order. The tab widgets of the
 * callers follow the same order.
 */
public class SubFragmentPagerAdapter extends FragmentPagerAdapter {

	List<Fragment> datas = new ArrayList<Fragment>();

	public SubFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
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
	public long getItemId(int position) {
		return System.identityHashCode(datas.get(position));
	}

	@Override
	public int getItemPosition(Object object) {
		int index = datas.indexOf(object);
		return index >= 0 ? index : POSITION_NONE;
	}

	/**
	 * isClear true replaces the pages and false appends them; then the pager is refreshed.
	 */
	public void addDatas(List<Fragment> datas, boolean isClear) {
		if (isClear) {
			this.datas.clear();
		}
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}
}
