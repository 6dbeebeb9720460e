/*
 * Wires DownHistoryActivity to its layout. bind looks up each view in source, stores five of them
 * in the activity's fields, and sends clicks on the select and ib_back views to the activity's one
 * onClick method; unbind clears those fields. Every lookup is required, so bind needs the full
 * layout to be present.
 */
package com.zenronia.byz.activityoffline;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenronia.byz.R;

public class DownHistoryActivity$$ViewBinder<T extends com.zenronia.byz.activityoffline.DownHistoryActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description when its id is absent. castView
   * narrows the view to the field's declared type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_home, "field 'ib_home'");
    target.ib_home = finder.castView(view, R.id.ib_home, "field 'ib_home'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = finder.castView(view, R.id.data, "field 'data'");
    view = finder.findRequiredView(source, R.id.tablename, "field 'tablename'");
    target.tablename = finder.castView(view, R.id.tablename, "field 'tablename'");
    view = finder.findRequiredView(source, R.id.select, "field 'select' and method 'onClick'");
    target.select = finder.castView(view, R.id.select, "field 'select'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // ib_back gets a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped here; the click listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.ib_home = null;
    target.tv_title = null;
    target.data = null;
    target.tablename = null;
    target.select = null;
  }
}
