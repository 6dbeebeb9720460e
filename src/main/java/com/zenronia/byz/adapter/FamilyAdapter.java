package com.zenronia.byz.adapter;

import android.content.Context;

/**
 * Fixed-header report table fed with a TableBaseDataBean, with the header sort callback
 * (listsort); the same table as LeaderSheetAdapter. widths are in dp, one per column starting
 * with the frozen first column.
 */
public class FamilyAdapter extends LeaderSheetAdapter {

	public FamilyAdapter(Context context, int[] widths) {
		super(context, widths);
	}
}
