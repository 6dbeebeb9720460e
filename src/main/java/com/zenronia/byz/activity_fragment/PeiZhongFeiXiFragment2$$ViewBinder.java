/*
 * Binds the fragment's layout views to its fields and sends their clicks to its handler. bind
 * looks up each view by id in source, casts it to the field's type and stores it on target. For
 * the start-date row, the end-date row and the search text, it also attaches a
 * DebouncingOnClickListener that forwards the click to target.onClick. unbind sets the same ten
 * fields back to null.
 */
package com.zenronia.byz.activity_fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;

import lecho.lib.hellocharts.view.LineChartView;

public class PeiZhongFeiXiFragment2$$ViewBinder<T extends PeiZhongFeiXiFragment2> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.table_1, "field 'table_1'");
		target.table_1 = (TableFixHeaders) finder.castView(view, R.id.table_1, "field 'table_1'");
		view = finder.findRequiredView(source, R.id.table_2, "field 'table_2'");
		target.table_2 = (TableFixHeaders) finder.castView(view, R.id.table_2, "field 'table_2'");
		view = finder.findRequiredView(source, R.id.table_3, "field 'table_3'");
		target.table_3 = (TableFixHeaders) finder.castView(view, R.id.table_3, "field 'table_3'");
		view = finder.findRequiredView(source, R.id.table_4, "field 'table_4'");
		target.table_4 = (TableFixHeaders) finder.castView(view, R.id.table_4, "field 'table_4'");
		view = finder.findRequiredView(source, R.id.layout_linechartview, "field 'layout_linechartview'");
		target.layout_linechartview = (LineChartView) finder.castView(view, R.id.layout_linechartview, "field 'layout_linechartview'");
		view = finder.findRequiredView(source, R.id.et_start_date, "field 'startTime' and method 'onClick'");
		target.startTime = (RelativeLayout) finder.castView(view, R.id.et_start_date, "field 'startTime'");
		// DebouncingOnClickListener drops repeat clicks that come in quick succession, so one tap
		// runs onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.et_end_date, "field 'endTime' and method 'onClick'");
		target.endTime = (RelativeLayout) finder.castView(view, R.id.et_end_date, "field 'endTime'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_start_time, "field 'startTimeTextView'");
		target.startTimeTextView = (TextView) finder.castView(view, R.id.tv_start_time, "field 'startTimeTextView'");
		view = finder.findRequiredView(source, R.id.tv_end_time, "field 'endTimeteTextView'");
		target.endTimeteTextView = (TextView) finder.castView(view, R.id.tv_end_time, "field 'endTimeteTextView'");
		view = finder.findRequiredView(source, R.id.tv_search, "field 'searchButton' and method 'onClick'");
		target.searchButton = (TextView) finder.castView(view, R.id.tv_search, "field 'searchButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.table_1 = null;
		target.table_2 = null;
		target.table_3 = null;
		target.table_4 = null;
		target.layout_linechartview = null;
		target.startTime = null;
		target.endTime = null;
		target.startTimeTextView = null;
		target.endTimeteTextView = null;
		target.searchButton = null;
	}
}
