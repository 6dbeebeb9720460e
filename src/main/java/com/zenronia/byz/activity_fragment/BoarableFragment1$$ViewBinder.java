/*
 * Connects BoarableFragment1 to its inflated layout. bind looks up each required view by id, casts
 * it into the matching fragment field, and attaches debouncing click listeners that send the two
 * date containers and the search button to the fragment's single OnClick method. unbind clears the
 * six view fields again.
 */
package com.zenronia.byz.activity_fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;
import com.zenronia.byz.view.ClearWriteEditText;

public class BoarableFragment1$$ViewBinder<T extends BoarableFragment1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description of the field or method it serves, so a missing or mistyped
   * view is reported under that name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_start_date, "field 'startTime' and method 'OnClick'");
    target.startTime = finder.castView(view, R.id.et_start_date, "field 'startTime'");
    // The same view stays in the local variable after being cast, so the listener goes on the
    // start-date container itself.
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
    view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
    target.edit_search = finder.castView(view, R.id.edit_search, "field 'edit_search'");
    // The search button fills no field; it is looked up only so a click can reach OnClick.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only fields are reset here; the listeners stay on views that go away with the fragment's
   * layout.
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
