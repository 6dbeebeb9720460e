/*
 * Binds the views of BoarableFragment2 into its fields by resource id and routes clicks on three
 * of them to its OnClick method. bind runs first and fills every field, and unbind later clears
 * them so the fragment stops holding its views.
 */
package com.zenronia.byz.activity_fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenronia.byz.R;

// Generated code from Butter Knife. Do not modify!
public class BoarableFragment2$$ViewBinder<T extends com.zenronia.byz.activity_fragment.BoarableFragment2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up in source and cast to its field's type, and ButterKnife's
   * findRequiredView fails if the id is absent. The two date containers get both a field and a
   * click listener. The debouncing listener drops a click that follows another one too closely.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_start_date, "field 'startTime' and method 'OnClick'");
    target.startTime = finder.castView(view, R.id.et_start_date, "field 'startTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_end_date, "field 'endTime' and method 'OnClick'");
    target.endTime = finder.castView(view, R.id.et_end_date, "field 'endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'startTimeTextView'");
    target.startTimeTextView = finder.castView(view, R.id.tv_start_time, "field 'startTimeTextView'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'endTimeteTextView'");
    target.endTimeteTextView = finder.castView(view, R.id.tv_end_time, "field 'endTimeteTextView'");
    view = finder.findRequiredView(source, R.id.table, "field 'tableFixHeaders'");
    target.tableFixHeaders = finder.castView(view, R.id.table, "field 'tableFixHeaders'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
    target.edit_search = finder.castView(view, R.id.edit_search, "field 'edit_search'");
    // The search view is only wired for clicks, so it has no field to set here and nothing for
    // unbind to clear.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls only the fields that bind set, so the fragment no longer refers to views it has
   * released.
   */
  @Override public void unbind(T target) {
    target.startTime = null;
    target.endTime = null;
    target.startTimeTextView = null;
    target.endTimeteTextView = null;
    target.tableFixHeaders = null;
    target.edit_search = null;
  }
}
