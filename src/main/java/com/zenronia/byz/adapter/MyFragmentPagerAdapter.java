package com.zenronia.byz.adapter;

import android.support.v4.app.FragmentManager;

/**
 * Pages of the my-pig-farm tabs; the same fragment list pager as SubFragmentPagerAdapter.
 */
public class MyFragmentPagerAdapter extends SubFragmentPagerAdapter {

	public MyFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}
}
