/*
 * Links BoarAbalityActivity's annotated fields to the views in its layout and sends clicks to its
 * handler. bind looks up each view by id, casts it to the field's type, and stores it on the
 * target. Clicks on the three tabs and on the back button all go to setonClick through
 * DebouncingOnClickListener, which suppresses rapid repeated clicks. unbind clears the stored view
 * fields.
 */
package com.zenronia.byz.activity2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenronia.byz.R;

public class BoarAbalityActivity$$ViewBinder<T extends com.zenronia.byz.activity2.BoarAbalityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, quoting the description string, when an id is missing from the layout,
   * so every listed view must exist.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myNoticeTabWidget, "field 'myNoticeTabWidget'");
    target.myNoticeTabWidget = finder.castView(view, R.id.myNoticeTabWidget, "field 'myNoticeTabWidget'");
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'setonClick'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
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
    // The back button gets only a click listener; no field stores it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'setonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setonClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity stops holding its views. Click listeners stay set on
   * the views.
   */
  @Override public void unbind(T target) {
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
