/*
 * Connects HuoQiBaoActivity's annotated fields to views found in the given source, and sends
 * back-button clicks to the activity's onClick.
 */
package com.zenronia.byz.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenronia.byz.R;

public class HuoQiBaoActivity$$ViewBinder<T extends HuoQiBaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    // findRequiredView fails with an error naming the field when the id is absent, so every bound
    // id must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.mWebview, "field 'webview'");
    target.webview = finder.castView(view, R.id.mWebview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears only the view fields; the click listener set in bind stays on the back button.
    target.tv_title = null;
    target.webview = null;
    target.title = null;
    target.pb = null;
  }
}
