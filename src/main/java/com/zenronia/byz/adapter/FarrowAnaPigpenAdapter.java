package com.zenronia.byz.adapter;

import android.content.Context;

/**
 * Pigpen list of the farrowing analysis; rows are BaseDataInfo names, as in BaseDataAdapter.
 */
public class FarrowAnaPigpenAdapter extends BaseDataAdapter {

	public FarrowAnaPigpenAdapter(Context context) {
		super(context);
	}
}
