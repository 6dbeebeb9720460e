/*
 * Binds each of the 23 view fields of BViewHolder from an item view, and clears them again. bind
 * looks up every id in source with findRequiredView and casts the result to the field's type. It
 * runs when the adapter's onCreateViewHolder calls ButterKnife.bind, and unbind sets the same
 * fields back to null. Every id must exist in the inflated layout, key9 and value9 included, or
 * binding fails as soon as a holder is created.
 */
package com.zenronia.byz.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenronia.byz.R;

public class BoarHisttoryRecycleviewAdapter$BViewHolder$$ViewBinder<T extends BoarHisttoryRecycleviewAdapter.BViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id only names the field in the error raised when the view is
   * missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zuhe4, "field 'zuhe4'");
    target.zuhe4 = finder.castView(view, R.id.zuhe4, "field 'zuhe4'");
    view = finder.findRequiredView(source, R.id.starttime, "field 'starttime'");
    target.starttime = finder.castView(view, R.id.starttime, "field 'starttime'");
    view = finder.findRequiredView(source, R.id.typeName, "field 'typeName'");
    target.typeName = finder.castView(view, R.id.typeName, "field 'typeName'");
    view = finder.findRequiredView(source, R.id.timeDate, "field 'timeDate'");
    target.timeDate = finder.castView(view, R.id.timeDate, "field 'timeDate'");
    // type is bound as a LinearLayout because the adapter's setVisiable walks its child rows.
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.key1, "field 'key1'");
    target.key1 = finder.castView(view, R.id.key1, "field 'key1'");
    view = finder.findRequiredView(source, R.id.value1, "field 'value1'");
    target.value1 = finder.castView(view, R.id.value1, "field 'value1'");
    view = finder.findRequiredView(source, R.id.key2, "field 'key2'");
    target.key2 = finder.castView(view, R.id.key2, "field 'key2'");
    view = finder.findRequiredView(source, R.id.value2, "field 'value2'");
    target.value2 = finder.castView(view, R.id.value2, "field 'value2'");
    view = finder.findRequiredView(source, R.id.key3, "field 'key3'");
    target.key3 = finder.castView(view, R.id.key3, "field 'key3'");
    view = finder.findRequiredView(source, R.id.value3, "field 'value3'");
    target.value3 = finder.castView(view, R.id.value3, "field 'value3'");
    view = finder.findRequiredView(source, R.id.key4, "field 'key4'");
    target.key4 = finder.castView(view, R.id.key4, "field 'key4'");
    view = finder.findRequiredView(source, R.id.value4, "field 'value4'");
    target.value4 = finder.castView(view, R.id.value4, "field 'value4'");
    // key5 to value8 are written only for farrowing and weaning records, yet they are still
    // required here.
    view = finder.findRequiredView(source, R.id.key5, "field 'key5'");
    target.key5 = finder.castView(view, R.id.key5, "field 'key5'");
    view = finder.findRequiredView(source, R.id.value5, "field 'value5'");
    target.value5 = finder.castView(view, R.id.value5, "field 'value5'");
    view = finder.findRequiredView(source, R.id.key6, "field 'key6'");
    target.key6 = finder.castView(view, R.id.key6, "field 'key6'");
    view = finder.findRequiredView(source, R.id.value6, "field 'value6'");
    target.value6 = finder.castView(view, R.id.value6, "field 'value6'");
    view = finder.findRequiredView(source, R.id.key7, "field 'key7'");
    target.key7 = finder.castView(view, R.id.key7, "field 'key7'");
    view = finder.findRequiredView(source, R.id.value7, "field 'value7'");
    target.value7 = finder.castView(view, R.id.value7, "field 'value7'");
    view = finder.findRequiredView(source, R.id.key8, "field 'key8'");
    target.key8 = finder.castView(view, R.id.key8, "field 'key8'");
    view = finder.findRequiredView(source, R.id.value8, "field 'value8'");
    target.value8 = finder.castView(view, R.id.value8, "field 'value8'");
    view = finder.findRequiredView(source, R.id.key9, "field 'key9'");
    target.key9 = finder.castView(view, R.id.key9, "field 'key9'");
    view = finder.findRequiredView(source, R.id.value9, "field 'value9'");
    target.value9 = finder.castView(view, R.id.value9, "field 'value9'");
  }

  /**
   * Clears the same 23 fields that bind sets; a holder used after this would hit null views.
   */
  @Override public void unbind(T target) {
    target.zuhe4 = null;
    target.starttime = null;
    target.typeName = null;
    target.timeDate = null;
    target.type = null;
    target.key1 = null;
    target.value1 = null;
    target.key2 = null;
    target.value2 = null;
    target.key3 = null;
    target.value3 = null;
    target.key4 = null;
    target.value4 = null;
    target.key5 = null;
    target.value5 = null;
    target.key6 = null;
    target.value6 = null;
    target.key7 = null;
    target.value7 = null;
    target.key8 = null;
    target.value8 = null;
    target.key9 = null;
    target.value9 = null;
  }
}
