package com.zenronia.byz.adapter;

import android.content.Context;

/**
 * List of report names; each row shows one string, as in WarnRemindDetailAdapter.
 */
public class ReportDetailListAdapter extends WarnRemindDetailAdapter {

	public ReportDetailListAdapter(Context context) {
		super(context);
	}
}
