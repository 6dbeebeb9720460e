/*
 * Attaches the views of UpdateDataActivity's layout to its fields and sends clicks to its onclick
 * method, using ButterKnife. bind must run after the layout is set, because each lookup is
 * required: a missing id makes the Finder fail, and the quoted text names the field in that error.
 * unbind clears only the four stored fields.
 */
package com.zenronia.byz.activityoffline;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenronia.byz.R;

public class UpdateDataActivity$$ViewBinder<T extends UpdateDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onclick'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // tv_title, ib_setting and ib_back all share one debounced forwarder to target.onclick, which
    // tells them apart by view id, so a rapid double tap is passed on only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_setting, "field 'ib_setting' and method 'onclick'");
    target.ib_setting = finder.castView(view, R.id.ib_setting, "field 'ib_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.updateresult, "field 'updateresult'");
    target.updateresult = finder.castView(view, R.id.updateresult, "field 'updateresult'");
    // ib_back is looked up only to receive the click listener and is never stored, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.list = null;
    target.tv_title = null;
    target.ib_setting = null;
    target.updateresult = null;
  }
}
