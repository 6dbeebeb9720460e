/*
 * Attaches the activity's view fields to the views in its layout and sends clicks from twelve of
 * those views to the activity's single onClicka handler. bind looks up each view by id, casts it
 * to the field's declared type, stores it on the target, and adds a click listener where one is
 * declared. The activity calls bind right after setContentView and before initView, so every field
 * is set by the time initView writes to it. unbind sets the same fifteen fields back to null.
 */
package com.zenronia.byz.activity2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenronia.byz.R;

public class BJBatchActivity$$ViewBinder<T extends BJBatchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step repeats one pattern: find the view in source, cast it, assign it to the target
   * field, then attach a listener if the view takes clicks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the description string if the id is absent
    // from source. The description names both the field and the method, so the error shows which
    // binding broke.
    view = finder.findRequiredView(source, R.id.tab2, "field 'nextTextView' and method 'onClicka'");
    // castView casts to the declared type of nextTextView. A layout view of an incompatible type
    // fails here with the field description rather than later at use.
    target.nextTextView = finder.castView(view, R.id.tab2, "field 'nextTextView'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap on the save tab does not run onClicka twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicka(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab3, "field 'resetTextView' and method 'onClicka'");
    target.resetTextView = finder.castView(view, R.id.tab3, "field 'resetTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicka(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_bjtypename, "field 'et_bjtypename' and method 'onClicka'");
    target.et_bjtypename = finder.castView(view, R.id.et_bjtypename, "field 'et_bjtypename'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicka(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_cfarms, "field 'et_cfarms' and method 'onClicka'");
    target.et_cfarms = finder.castView(view, R.id.et_cfarms, "field 'et_cfarms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicka(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_date, "field 'et_date' and method 'onClicka'");
    target.et_date = finder.castView(view, R.id.et_date, "field 'et_date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicka(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_yao, "field 'et_yao' and method 'onClicka'");
    target.et_yao = finder.castView(view, R.id.et_yao, "field 'et_yao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicka(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_yaomethod, "field 'et_yaomethod' and method 'onClicka'");
    target.et_yaomethod = finder.castView(view, R.id.et_yaomethod, "field 'et_yaomethod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicka(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_unitname, "field 'et_unitname' and method 'onClicka'");
    target.et_unitname = finder.castView(view, R.id.et_unitname, "field 'et_unitname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicka(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_operate, "field 'et_operate' and method 'onClicka'");
    target.et_operate = finder.castView(view, R.id.et_operate, "field 'et_operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicka(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_unitdose, "field 'et_unitdose' and method 'onClicka'");
    target.et_unitdose = finder.castView(view, R.id.et_unitdose, "field 'et_unitdose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicka(p0);
      }
    });
    // Total dose, the batch row layout and the title get no listener, because they are not in
    // onClicka's id list. Total dose is typed directly into its EditText.
    view = finder.findRequiredView(source, R.id.et_totaldose, "field 'et_totaldose'");
    target.et_totaldose = finder.castView(view, R.id.et_totaldose, "field 'et_totaldose'");
    view = finder.findRequiredView(source, R.id.relat_cfarms, "field 'relat_cfarms'");
    target.relat_cfarms = finder.castView(view, R.id.relat_cfarms, "field 'relat_cfarms'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The back button shares onClicka with every other clickable view. The handler tells them
    // apart by v.getId().
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClicka'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicka(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_home, "field 'ib_home' and method 'onClicka'");
    target.ib_home = finder.castView(view, R.id.ib_home, "field 'ib_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicka(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. Listeners already set on the views stay attached, and
   * they still hold the target through the anonymous classes.
   */
  @Override public void unbind(T target) {
    target.nextTextView = null;
    target.resetTextView = null;
    target.et_bjtypename = null;
    target.et_cfarms = null;
    target.et_date = null;
    target.et_yao = null;
    target.et_yaomethod = null;
    target.et_unitname = null;
    target.et_operate = null;
    target.et_unitdose = null;
    target.et_totaldose = null;
    target.relat_cfarms = null;
    target.tv_title = null;
    target.ib_back = null;
    target.ib_home = null;
  }
}
