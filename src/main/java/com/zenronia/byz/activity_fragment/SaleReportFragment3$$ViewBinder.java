/*
 * Connects the fragment's tableFixHeaders field to the view with id table in the given source when
 * bind runs, and sets the field back to null on unbind so the fragment stops holding that view.
 */
package com.zenronia.byz.activity_fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;

public class SaleReportFragment3$$ViewBinder<T extends SaleReportFragment3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.table, "field 'tableFixHeaders'");
    target.tableFixHeaders = finder.castView(view, R.id.table, "field 'tableFixHeaders'");
  }

  @Override public void unbind(T target) {
    target.tableFixHeaders = null;
  }
}
