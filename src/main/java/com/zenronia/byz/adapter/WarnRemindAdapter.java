package com.zenronia.byz.adapter;

import android.content.Context;

/**
 * Grid of warning counts: name/value pairs bound into the layout the caller passes, as in
 * AccountAnalysisAdapter (the layout must contain tv_name and tv_value).
 */
public class WarnRemindAdapter extends AccountAnalysisAdapter {

	public WarnRemindAdapter(Context context, int layoutRes) {
		super(context, layoutRes);
	}
}
