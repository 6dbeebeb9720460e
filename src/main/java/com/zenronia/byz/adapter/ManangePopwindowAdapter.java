package com.zenronia.byz.adapter;

import android.content.Context;

/**
 * List of the choice popups (pigpen, parity, sow state); rows are BaseDataInfo names, as in
 * BaseDataAdapter.
 */
public class ManangePopwindowAdapter extends BaseDataAdapter {

	public ManangePopwindowAdapter(Context context) {
		super(context);
	}
}
