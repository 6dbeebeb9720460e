package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for the page-view analytics service, which can't be had here: it records and sends nothing.
 * Only the members the app calls.
 */
public class StatService {

	public static void start(Context context) {
	}

	public static void onPageStart(Context context, String pageName) {
	}

	public static void onPageEnd(Context context, String pageName) {
	}
}
