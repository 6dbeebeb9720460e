package com.zenronia.byz.adapter;

import android.content.Context;

/**
 * Table of the production indicators (name and formula columns); the same table as FamilyAdapter.
 */
public class IndicatorFamilyAdapter extends FamilyAdapter {

	public IndicatorFamilyAdapter(Context context, int[] widths) {
		super(context, widths);
	}
}
