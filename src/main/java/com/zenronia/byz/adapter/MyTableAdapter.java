/*
 * Supplies a fixed-header table with sizes taken from a two-dimensional string array set through
 * addData, which redraws. Every cell is 100 by 60, and negative rows are split from the rest by
 * view type. addData must run before the table asks for counts, since both read items.
 */
package com.zenronia.byz.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

public class MyTableAdapter extends BaseTableAdapter {
	 String[][] items;
	 Activity activity;
	 
	 public MyTableAdapter(Activity activity){
		 
		 this.activity = activity;
	 }

	@Override
	    public int getRowCount() {
	        return items.length;
	    }

	@Override
	    public int getColumnCount() {
	        // The column count comes from the first row alone. For example,
	        // {{"a","b","c"},{"d","e","f"}} gives 2 rows and 3 columns, so items needs at least
	        // one row.
	        return items[0].length;
	    }

	@Override
	    public View getView(int row, int column, View convertView, ViewGroup parent) {
	        switch (getItemViewType(row, column)) {
	            default:
	                return null;
	        }
	    }

	    private View getHeader(int row, int column, View convertView, ViewGroup parent) {
	        return convertView;
	    }

	    private View getBody(int row, int column, View convertView, ViewGroup parent) {
	        return convertView;
	    }

	    @Override
	    public int getWidth(int column) {
	        return 100;
	    }

	    @Override
	    public int getHeight(int row) {
	        return 60;
	    }

	    @Override
	    public int getItemViewType(int row, int column) {
	        // A negative row gets type 0 and any other row type 1, matching the 2 reported below.
	        return row < 0 ? 0 : 1;
	    }

	    @Override
	    public int getViewTypeCount() {
	        return 2;
	    }

	    public void addData(String[][] items) {

	        this.items = null;
	        this.items = items;
	        notifyDataSetChanged();
	    }
	
}
