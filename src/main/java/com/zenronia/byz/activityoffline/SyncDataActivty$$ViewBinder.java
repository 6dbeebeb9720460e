/*
 * Connects SyncDataActivty's fields to the views of its layout and forwards clicks to its onclick
 * method. bind finds each view by id in source, narrows it to the field's type and stores it. Four
 * views, btn_down, ib_home, btn_update and ib_back, get debouncing listeners that all call the
 * same onclick, so the activity tells them apart by view id. unbind sets the eleven stored fields
 * back to null.
 */
package com.zenronia.byz.activityoffline;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenronia.byz.R;

public class SyncDataActivty$$ViewBinder<T extends com.zenronia.byz.activityoffline.SyncDataActivty> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id makes findRequiredView fail with the quoted
   * description, which names the field or method that needed it. A layout change that drops any of
   * these ids therefore breaks bind.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_downing_hint, "field 'tvDowningHint'");
    target.tvDowningHint = finder.castView(view, R.id.tv_downing_hint, "field 'tvDowningHint'");
    // btnDown is both a field and a click source, so the same view object is stored first and then
    // given its listener.
    view = finder.findRequiredView(source, R.id.btn_down, "field 'btnDown' and method 'onclick'");
    target.btnDown = finder.castView(view, R.id.btn_down, "field 'btnDown'");
    // DebouncingOnClickListener drops rapid repeat clicks, then passes the clicked view to
    // onclick, whose switch on the view id picks the action.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tableView, "field 'tableView'");
    target.tableView = finder.castView(view, R.id.tableView, "field 'tableView'");
    view = finder.findRequiredView(source, R.id.down_layout, "field 'downLayout'");
    target.downLayout = finder.castView(view, R.id.down_layout, "field 'downLayout'");
    view = finder.findRequiredView(source, R.id.progressbar_layout, "field 'progressbarLayout'");
    target.progressbarLayout = finder.castView(view, R.id.progressbar_layout, "field 'progressbarLayout'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.tv_down_count, "field 'tvDownCount'");
    target.tvDownCount = finder.castView(view, R.id.tv_down_count, "field 'tvDownCount'");
    // ib_home follows the same pattern as btnDown: stored, then routed to onclick.
    view = finder.findRequiredView(source, R.id.ib_home, "field 'ib_home' and method 'onclick'");
    target.ib_home = finder.castView(view, R.id.ib_home, "field 'ib_home'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.provalue, "field 'provalue'");
    target.provalue = finder.castView(view, R.id.provalue, "field 'provalue'");
    view = finder.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'onclick'");
    target.btn_update = finder.castView(view, R.id.btn_update, "field 'btn_update'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
    // ib_back has a listener but no field, which is why unbind does not list it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onclick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Clearing the fields releases the activity's view references; the listeners attached in bind
   * are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvDowningHint = null;
    target.btnDown = null;
    target.tableView = null;
    target.downLayout = null;
    target.progressbarLayout = null;
    target.progressbar = null;
    target.tvDownCount = null;
    target.ib_home = null;
    target.tv_title = null;
    target.provalue = null;
    target.btn_update = null;
  }
}
