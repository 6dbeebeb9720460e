/*
 * Connects FarrowAnaMainActivity's annotated fields and click handler to its inflated views. bind
 * looks up each id in source, casts the view into the matching field of target, and gives the
 * three tabs and the back button a click listener that forwards to setonClick. unbind later clears
 * the same fields. bind needs a layout that already holds these ids, since every lookup is
 * required.
 */
package com.zenronia.byz.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenronia.byz.R;
import com.zenronia.byz.view.NoScrollViewPager;

public class FarrowAnaMainActivity$$ViewBinder<T extends FarrowAnaMainActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, and the quoted text only names the field or
        // method in that error message.
        view = finder.findRequiredView(source, R.id.myNoticeTabWidget, "field 'myNoticeTabWidget'");
        target.myNoticeTabWidget = finder.castView(view, R.id.myNoticeTabWidget, "field 'myNoticeTabWidget'");
        view = finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'setonClick'");
        target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
        // The debouncing listener drops a repeat click that arrives before it re-enables itself,
        // so a fast double tap reaches setonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'setonClick'");
        target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'setonClick'");
        target.tab3 = finder.castView(view, R.id.tab3, "field 'tab3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setonClick(p0);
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
        // The back button is bound only for its click handler, so no field receives it and unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ib_back, "method 'setonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setonClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.myNoticeTabWidget = null;
        target.tab1 = null;
        target.tab2 = null;
        target.tab3 = null;
        target.viewPager = null;
        target.tabscrollview = null;
        target.tv_title = null;
        target.ib_setting = null;
    }
}
