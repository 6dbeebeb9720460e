/*
 * Looks up the three required views of the fragment's layout by id during bind, then casts each
 * into the fragment field of the same name. Unbind nulls those same three fields, so the fragment
 * no longer holds the views.
 */
package com.zenronia.byz.activity_fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenronia.byz.R;

public class PeiZhongFeiXiFragment5$$ViewBinder<T extends com.zenronia.byz.activity_fragment.PeiZhongFeiXiFragment5> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout. The quoted field description
    // is only used to word that error.
    view = finder.findRequiredView(source, R.id.et_start_date, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.et_start_date, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'startTimeTextView'");
    target.startTimeTextView = finder.castView(view, R.id.tv_start_time, "field 'startTimeTextView'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
  }

  @Override public void unbind(T target) {
    target.startTime = null;
    target.startTimeTextView = null;
    target.tv_search = null;
  }
}
