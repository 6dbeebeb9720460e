/*
 * Looks up the view with id table in the source, casts it and stores it in the fragment's
 * tableFixHeaders field on bind. On unbind it clears that field so the fragment stops holding the
 * view.
 */
package com.zenronia.byz.activity_fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;

public class SaleReportFragment1$$ViewBinder<T extends SaleReportFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.table, "field 'tableFixHeaders'");
    target.tableFixHeaders = finder.castView(view, R.id.table, "field 'tableFixHeaders'");
  }

  @Override public void unbind(T target) {
    target.tableFixHeaders = null;
  }
}
