/*
 * Wires the views of TLreportMainActivity's layout into its fields and sends clicks on the two
 * tabs and the back button to its setonClick handler. bind looks up each view by id, casts it to
 * the field's type and attaches debouncing click listeners, which suppress rapid repeat clicks.
 * unbind later clears only the fields bind set, so bind must run before the fields are used.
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

// Generated code from Butter Knife. Do not modify!
public class TLreportMainActivity$$ViewBinder<T extends TLreportMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id in the inflated layout fails here rather than leaving
   * a null field. The description string names the field or method in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myNoticeTabWidget, "field 'myNoticeTabWidget'");
    target.myNoticeTabWidget = finder.castView(view, R.id.myNoticeTabWidget, "field 'myNoticeTabWidget'");
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'setonClick'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'setonClick'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    // The back button is looked up only to receive clicks and is never stored on the target, which
    // is why unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'setonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setonClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.myNoticeTabWidget = null;
    target.tab1 = null;
    target.tab2 = null;
    target.viewPager = null;
    target.tabscrollview = null;
    target.tv_title = null;
    target.ib_setting = null;
  }
}
