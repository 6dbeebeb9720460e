package com.inqbarna.tablefixheaders.adapters;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the fixed-header table library's adapter base, which no registry serves. The
 * report screens subclass it and TableFixHeaders (the stand-in) asks it for the cells: row -1 is
 * the fixed header row, column -1 the fixed first column, (-1, -1) the corner. Widths and heights
 * are in pixels. notifyDataSetChanged makes the table lay out again. Only the members the app and
 * TableFixHeaders call.
 */
public abstract class BaseTableAdapter {

	private final DataSetObservable dataSetObservable = new DataSetObservable();

	public abstract int getRowCount();

	public abstract int getColumnCount();

	public abstract View getView(int row, int column, View convertView, ViewGroup parent);

	public abstract int getWidth(int column);

	public abstract int getHeight(int row);

	public abstract int getItemViewType(int row, int column);

	public abstract int getViewTypeCount();

	public void registerDataSetObserver(DataSetObserver observer) {
		dataSetObservable.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		dataSetObservable.unregisterObserver(observer);
	}

	public void notifyDataSetChanged() {
		dataSetObservable.notifyChanged();
	}
}
