/*
 * Returns the screen width in pixels, taken from TerminalUtil.getDisplayMetrics.
 */
package com.zenronia.byz.util;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

	/**
	 * 屏幕宽度(px)
	 */
	public static int getScreenWidth(Context context) {
		return TerminalUtil.getDisplayMetrics(context).widthPixels;
	}

}
