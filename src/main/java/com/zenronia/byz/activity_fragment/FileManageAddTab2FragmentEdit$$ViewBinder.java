/*
 * Ties a target to a view tree. bind finds each required view in source, throws if one is missing,
 * and then either stores the view or sets a listener on it; unbind clears the stored field.
 */
package com.zenronia.byz.activity_fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenronia.byz.R;

/**
 * This binds listview and sends clicks on tab1 and tab2 to onClick, as the @Bind and @OnClick of
 * FileManageAddTab2FragmentEdit ask.
 */
public class FileManageAddTab2FragmentEdit$$ViewBinder<T extends FileManageAddTab2FragmentEdit> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tab1, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field is cleared; the click listeners stay on the tab views.
   */
  @Override public void unbind(T target) {
    target.listview = null;
  }
}
