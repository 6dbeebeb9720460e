/*
 * A plain ScrollView subclass that adds no behavior of its own, so it acts exactly like a
 * ScrollView.
 */
package com.zenronia.byz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
