/*
 * Connects the farm-file screen's layout to the activity. bind looks up each view by id in the
 * given source, casts it to the field's type and stores it on the target. For the seven tabs and
 * the back button it also installs a click listener that forwards to the target's setonClick.
 * unbind reverses only the field assignments, leaving the listeners on the views. The target's
 * view fields stay null until bind runs, so the activity's setup code depends on bind having run
 * first.
 */
package com.zenronia.byz.activity2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenronia.byz.R;

/**
 * The type bound lets one binder serve this activity or any subclass, since every field and method
 * it touches is declared on the activity.
 */
public class FileManageAddActivity$$ViewBinder<T extends FileManageAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field or method if the id is
   * absent from source. A layout missing any of these ids therefore stops binding at that point
   * instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myNoticeTabWidget, "field 'myNoticeTabWidget'");
    target.myNoticeTabWidget = finder.castView(view, R.id.myNoticeTabWidget, "field 'myNoticeTabWidget'");
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'setonClick'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    // The debouncing listener ignores a repeat tap that lands before the next frame, so a fast
    // double tap does not run setonClick twice.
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
    view = finder.findRequiredView(source, R.id.tab4, "field 'tab4' and method 'setonClick'");
    target.tab4 = finder.castView(view, R.id.tab4, "field 'tab4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab5, "field 'tab5' and method 'setonClick'");
    target.tab5 = finder.castView(view, R.id.tab5, "field 'tab5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab6, "field 'tab6' and method 'setonClick'");
    target.tab6 = finder.castView(view, R.id.tab6, "field 'tab6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab7, "field 'tab7' and method 'setonClick'");
    target.tab7 = finder.castView(view, R.id.tab7, "field 'tab7'");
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
    // The back button is looked up only to attach the listener; it has no field, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'setonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setonClick(p0);
      }
    });
  }

  /**
   * Nulls all twelve view fields so the target stops holding the views; the click listeners set in
   * bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.myNoticeTabWidget = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.tab5 = null;
    target.tab6 = null;
    target.tab7 = null;
    target.viewPager = null;
    target.tabscrollview = null;
    target.tv_title = null;
    target.ib_setting = null;
  }
}
