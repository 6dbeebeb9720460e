package com.zenronia.byz.adapter;

import android.content.Context;

/**
 * List of warning names; each row shows one string, as in WarnRemindDetailAdapter.
 */
public class WarnRemindListAdapter extends WarnRemindDetailAdapter {

	public WarnRemindListAdapter(Context context) {
		super(context);
	}
}
