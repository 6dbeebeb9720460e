/*
 * Connects the activity's annotated fields to views found by resource id in the given source, and
 * sends clicks on six of those views to the activity's single onClick(View). bind must run before
 * the activity reads any of these fields, and unbind clears the nine field references afterward.
 * Every lookup uses findRequiredView, so a layout without one of these ids makes bind fail instead
 * of leaving a null field. Each click handler is a DebouncingOnClickListener that forwards the
 * clicked view, so onClick tells the sources apart by view id.
 */
package com.zenronia.byz.activity2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenronia.byz.R;

public class WorkListActivity$$ViewBinder<T extends WorkListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The same local view is stored in the field and then given the listener, so the listener must
    // be attached before view is reassigned by the next lookup.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ib_home, "field 'ib_home' and method 'onClick'");
    target.ib_home = finder.castView(view, R.id.ib_home, "field 'ib_home'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_start_date, "field 'et_start_date' and method 'onClick'");
    target.et_start_date = finder.castView(view, R.id.et_start_date, "field 'et_start_date'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_end_date, "field 'et_end_date' and method 'onClick'");
    target.et_end_date = finder.castView(view, R.id.et_end_date, "field 'et_end_date'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.table, "field 'tableFixHeaders'");
    target.tableFixHeaders = finder.castView(view, R.id.table, "field 'tableFixHeaders'");
    view = finder.findRequiredView(source, R.id.tv_pigpen, "field 'tv_pigpen' and method 'onClick'");
    target.tv_pigpen = finder.castView(view, R.id.tv_pigpen, "field 'tv_pigpen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tv_search gets a click listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only drops the field references; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.ib_back = null;
    target.ib_home = null;
    target.et_start_date = null;
    target.et_end_date = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tableFixHeaders = null;
    target.tv_pigpen = null;
  }
}
