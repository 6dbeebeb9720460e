/*
 * Wires the activity's layout to its fields and click handler. bind finds ten views by id in
 * source and casts each into the matching field of target. It gives the five tab views and the
 * back button a debouncing click listener, and every one of those listeners forwards to
 * target.setonClick. unbind nulls the same ten fields; the back button is never stored in a field,
 * so it has nothing to clear.
 */
package com.zenronia.byz.activity2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenronia.byz.R;

public class PeiZhongFeixiActivity$$ViewBinder<T extends com.zenronia.byz.activity2.PeiZhongFeixiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, so every id looked up here must
   * exist in the layout. The quoted description only names the field or method in that error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myNoticeTabWidget, "field 'myNoticeTabWidget'");
    target.myNoticeTabWidget = finder.castView(view, R.id.myNoticeTabWidget, "field 'myNoticeTabWidget'");
    // Each tab is both stored and given a listener. The single view variable is reused, so
    // setOnClickListener must come before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'setonClick'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    // DebouncingOnClickListener lets one click through and then ignores clicks on all such
    // listeners until its posted reset runs, so a quick double tap reaches setonClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'setonClick'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'setonClick'");
    target.tab3 = finder.castView(view, R.id.tab3, "field 'tab3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab4, "field 'tab4' and method 'setonClick'");
    target.tab4 = finder.castView(view, R.id.tab4, "field 'tab4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab5, "field 'tab5' and method 'setonClick'");
    target.tab5 = finder.castView(view, R.id.tab5, "field 'tab5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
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
    // ib_back is looked up only to attach the listener and is never kept in a field, which is why
    // unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'setonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setonClick(p0);
        }
      });
  }

  /**
   * Only drops the field references; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.myNoticeTabWidget = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.tab5 = null;
    target.viewPager = null;
    target.tabscrollview = null;
    target.tv_title = null;
    target.ib_setting = null;
  }
}
