/*
 * Starts an activity of a given class from any Context, and can pass a Bundle as its extras. The
 * two-argument form calls the three-argument form with no bundle.
 */
package com.zenronia.byz.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class ActivityJumpUtil {

	public static void jumpToTargetUI(Context ctx, Class<?> cls) {
		jumpToTargetUI(ctx, cls, null);
	}

	/**
	 * 跳转到cls页面, bundle不为null时作为extras传过去
	 */
	public static void jumpToTargetUI(Context ctx, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(ctx, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		ctx.startActivity(intent);
	}

}
