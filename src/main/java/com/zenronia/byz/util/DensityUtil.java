/*
 * Converts dp to pixels by delegating to AndroidUtils.dp2px, so both round the same way.
 */
package com.zenronia.byz.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		return AndroidUtils.dp2px(context, dpValue);
	}

}
