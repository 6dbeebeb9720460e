/*
 * Connects the fragment's view fields to the views of its layout by id and sends clicks on both
 * direction icons to setonClick. bind needs the layout to exist already, because every lookup is
 * required and fails when an id is missing or the view has another type. unbind clears each field
 * that bind set, so the fragment holds no views once they are released.
 */
package com.zenronia.byz.activity_fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenronia.byz.R;

public class PeiZhongFeiXiFragment1$$ViewBinder<T extends PeiZhongFeiXiFragment1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source and cast to the field's declared type; the quoted text only
   * names the field in the error raised when that step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.table, "field 'tableFixHeaders'");
    target.tableFixHeaders = finder.castView(view, R.id.table, "field 'tableFixHeaders'");
    view = finder.findRequiredView(source, R.id.table2, "field 'tableFixHeaders2'");
    target.tableFixHeaders2 = finder.castView(view, R.id.table2, "field 'tableFixHeaders2'");
    view = finder.findRequiredView(source, R.id.twotable, "field 'twotable'");
    target.twotable = finder.castView(view, R.id.twotable, "field 'twotable'");
    view = finder.findRequiredView(source, R.id.threetable, "field 'threetable'");
    target.threetable = finder.castView(view, R.id.threetable, "field 'threetable'");
    view = finder.findRequiredView(source, R.id.layout_colum2, "field 'layout_colum2'");
    target.layout_colum2 = finder.castView(view, R.id.layout_colum2, "field 'layout_colum2'");
    view = finder.findRequiredView(source, R.id.tailinjg_show, "field 'layout'");
    target.layout = finder.castView(view, R.id.tailinjg_show, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tailinjg_show2, "field 'layout2'");
    target.layout2 = finder.castView(view, R.id.tailinjg_show2, "field 'layout2'");
    view = finder.findRequiredView(source, R.id.layout_colum, "field 'layout_colum'");
    target.layout_colum = finder.castView(view, R.id.layout_colum, "field 'layout_colum'");
    view = finder.findRequiredView(source, R.id.check_direction, "field 'check_direction' and method 'setonClick'");
    target.check_direction = finder.castView(view, R.id.check_direction, "field 'check_direction'");
    // Both icons share one debouncing listener type that filters rapid repeat taps before calling
    // setonClick, which tells the two icons apart by view id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_direction2, "field 'check_direction2' and method 'setonClick'");
    target.check_direction2 = finder.castView(view, R.id.check_direction2, "field 'check_direction2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setonClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tableFixHeaders = null;
    target.tableFixHeaders2 = null;
    target.twotable = null;
    target.threetable = null;
    target.layout_colum2 = null;
    target.layout = null;
    target.layout2 = null;
    target.layout_colum = null;
    target.check_direction = null;
    target.check_direction2 = null;
  }
}
