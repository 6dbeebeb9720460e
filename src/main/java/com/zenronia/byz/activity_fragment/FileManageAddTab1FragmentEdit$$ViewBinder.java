/*
 * Connects the fragment's layout to its fields. bind finds each required view by id in the source,
 * casts it and assigns it to the target. It hooks both tabs to the target's onClick through a
 * debouncing listener that drops rapid repeat taps. unbind clears the three fields so the target
 * stops holding the views.
 */
package com.zenronia.byz.activity_fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenronia.byz.R;

public class FileManageAddTab1FragmentEdit$$ViewBinder<T extends com.zenronia.byz.activity_fragment.FileManageAddTab1FragmentEdit> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onClick'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    // Both tab listeners pass the tapped view through, so the target's onClick tells the two tabs
    // apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onClick'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.tab1 = null;
    target.tab2 = null;
  }
}
