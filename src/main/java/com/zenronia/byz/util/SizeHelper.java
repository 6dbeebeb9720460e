/*
 * Converts dp to pixels by delegating to AndroidUtils.dp2px.
 */
package com.zenronia.byz.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class SizeHelper {

	public static int dp2px(Context context, float dpValue) {
		return AndroidUtils.dp2px(context, dpValue);
	}

}
