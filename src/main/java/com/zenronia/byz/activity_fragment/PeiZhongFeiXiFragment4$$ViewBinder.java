/*
 * Binds the views of PeiZhongFeiXiFragment4's layout to the fragment's fields and sends clicks on
 * three of them to its onClick method. bind looks up each view by ID through the Finder, casts it
 * to the field's type and stores it. unbind clears the same six fields so the fragment stops
 * holding the views.
 */
package com.zenronia.byz.activity_fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;

public class PeiZhongFeiXiFragment4$$ViewBinder<T extends PeiZhongFeiXiFragment4> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these IDs fails during
   * binding instead of leaving a null field. The quoted strings only name the field in that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.table_1, "field 'table_1'");
    target.table_1 = finder.castView(view, R.id.table_1, "field 'table_1'");
    view = finder.findRequiredView(source, R.id.et_start_date, "field 'startTime' and method 'onClick'");
    target.startTime = finder.castView(view, R.id.et_start_date, "field 'startTime'");
    // The debouncing listener keeps a quick double tap on the start-date box from reaching onClick
    // twice. The end-date box and the search button get the same wrapper below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_end_date, "field 'endTime' and method 'onClick'");
    target.endTime = finder.castView(view, R.id.et_end_date, "field 'endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'startTimeTextView'");
    target.startTimeTextView = finder.castView(view, R.id.tv_start_time, "field 'startTimeTextView'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'endTimeteTextView'");
    target.endTimeteTextView = finder.castView(view, R.id.tv_end_time, "field 'endTimeteTextView'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'searchButton' and method 'onClick'");
    target.searchButton = finder.castView(view, R.id.tv_search, "field 'searchButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.table_1 = null;
    target.startTime = null;
    target.endTime = null;
    target.startTimeTextView = null;
    target.endTimeteTextView = null;
    target.searchButton = null;
  }
}
