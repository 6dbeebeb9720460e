/*
 * Connects the fragment's layout views to its fields and its click handler through Butter Knife.
 * bind looks up each view by id in the given source, casts it to the field's type and stores it on
 * the target. For the four clickable ids it installs a listener that passes the tapped view to the
 * target's OnClick, which tells them apart by id. unbind clears the six stored fields, so the
 * fragment cannot use them after it runs.
 */
package com.zenronia.byz.activity_fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;

public class BoarableFragment3$$ViewBinder<T extends BoarableFragment3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the source, and the quoted text names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.et_start_date, "field 'startTime' and method 'OnClick'");
    target.startTime = finder.castView(view, R.id.et_start_date, "field 'startTime'");
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_end_date, "field 'endTime' and method 'OnClick'");
    target.endTime = finder.castView(view, R.id.et_end_date, "field 'endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'startTimeTextView'");
    target.startTimeTextView = finder.castView(view, R.id.tv_start_time, "field 'startTimeTextView'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'endTimeteTextView'");
    target.endTimeteTextView = finder.castView(view, R.id.tv_end_time, "field 'endTimeteTextView'");
    view = finder.findRequiredView(source, R.id.table, "field 'tableFixHeaders'");
    target.tableFixHeaders = finder.castView(view, R.id.table, "field 'tableFixHeaders'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search' and method 'OnClick'");
    target.edit_search = finder.castView(view, R.id.edit_search, "field 'edit_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The search button is bound only for its click, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * The views keep their click listeners; only the fragment's references to them are dropped.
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
