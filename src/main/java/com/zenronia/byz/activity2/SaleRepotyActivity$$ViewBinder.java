/*
 * Connects SaleRepotyActivity's annotated fields and its click handler to views in the inflated
 * layout. bind looks up each view by id, casts it to the field's type and stores it on the target,
 * and for every id listed on setonClick it attaches a listener that forwards the click to
 * target.setonClick. unbind afterwards clears only the field references.
 */
package com.zenronia.byz.activity2;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenronia.byz.R;
import com.zenronia.byz.view.NoScrollViewPager;

public class SaleRepotyActivity$$ViewBinder<T extends SaleRepotyActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.myNoticeTabWidget, "field 'myNoticeTabWidget'");
		target.myNoticeTabWidget = finder.castView(view, R.id.myNoticeTabWidget, "field 'myNoticeTabWidget'");
		// tab1 to tab4 are both fields and click sources, so the same view is cast into the field
		// and also wired to setonClick, which tells the tabs apart by view id.
		view = finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'setonClick'");
		target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
		// DebouncingOnClickListener drops a repeat click that arrives before the previous one has
		// been dispatched, so a quick double tap reaches setonClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.setonClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'setonClick'");
		target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.setonClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'setonClick'");
		target.tab3 = finder.castView(view, R.id.tab3, "field 'tab3'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.setonClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.tab4, "field 'tab4' and method 'setonClick'");
		target.tab4 = finder.castView(view, R.id.tab4, "field 'tab4'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.setonClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
		target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");

		view = finder.findRequiredView(source, R.id.tabscrollview, "field 'tabscrollview'");
		target.tabscrollview = finder.castView(view, R.id.tabscrollview, "field 'tabscrollview'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
		target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
		view = finder.findRequiredView(source, R.id.ib_setting, "field 'ib_setting'");
		target.ib_setting = finder.castView(view, R.id.ib_setting, "field 'ib_setting'");
		// ib_back, the two date rows and tv_search have no field on the activity, so only their
		// listeners are set here; the activity looks up the date rows itself with findViewById.
		view = finder.findRequiredView(source, R.id.ib_back, "method 'setonClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.setonClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.et_start_date, "method 'setonClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.setonClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.et_end_date, "method 'setonClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.setonClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_search, "method 'setonClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.setonClick(view);
			}
		});

	}

	@Override
	public void unbind(T target) {
		target.myNoticeTabWidget = null;
		target.tab1 = null;
		target.tab2 = null;
		target.tab3 = null;
		target.tab4 = null;
		target.viewPager = null;
		target.tabscrollview = null;
		target.tv_title = null;
		target.ib_setting = null;
	}
}
