/*
 * Makes the status bar translucent on KitKat and later so content draws under it. One overload
 * also pads a root view's top by the status bar height so that content is not hidden.
 */
package com.zenronia.byz.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏样式
 */
public class UtilsStyle {

	/**
	 * 设置透明状态栏(4.4及以上), 页面内容延伸到状态栏下面
	 */
	public static void setTranslateStatusBar(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * Fragment页面使用: 设置透明状态栏, 并给页面根布局rootView顶部留出状态栏的高度
	 */
	public static void setTranslateStatusBar(Activity activity, View rootView) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// Adds to the existing top padding rather than replacing it, so calling this twice on
			// the same view pads it twice.
			rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop() + getStatusBarHeight(activity),
					rootView.getPaddingRight(), rootView.getPaddingBottom());
		}
	}

	/**
	 * 状态栏高度(px)
	 */
	public static int getStatusBarHeight(Context context) {
		int result = 0;
		// Looks up the platform dimen by name. A failed lookup gives id 0, and the height stays 0.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

}
