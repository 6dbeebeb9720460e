/*
 * Shows toasts from text or a string resource id; without an explicit duration, text stays
 * LENGTH_LONG and resource ids LENGTH_SHORT.
 */
package com.zenronia.byz.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * 显示吐司
	 */
	public static void showToast(Context ctx, String msg) {
		showToast(ctx, msg, Toast.LENGTH_LONG);
	}

	/**
	 * 显示吐司
	 */
	public static void showToast(Context ctx, int resId) {
		showToast(ctx, resId, Toast.LENGTH_SHORT);
	}

	/**
	 * 显示吐司
	 * 
	 * @param showType
	 *            显示类型：Toast.LENGTH_SHORT ，Toast.LENGTH_LONG
	 */
	public static void showToast(Context ctx, int resId, int showType) {
		// resId must name a string resource, or makeText throws Resources.NotFoundException.
		Toast toast = Toast.makeText(ctx, resId, showType);
		toast.show();
	}

	/**
	 * 显示吐司
	 * 
	 * @param showType
	 *            显示类型：Toast.LENGTH_SHORT ，Toast.LENGTH_LONG
	 */
	public static void showToast(Context ctx, String msg, int showType) {
		Toast toast = Toast.makeText(ctx, msg, showType);
		toast.show();
	}
}
