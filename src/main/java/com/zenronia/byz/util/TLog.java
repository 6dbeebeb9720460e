/*
 * Wraps console and Logcat output behind the static DEBUG flag, which starts false, so every
 * method prints nothing until some code sets it to true.
 */
package com.zenronia.byz.util;

import android.util.Log;

public class TLog {
	// 打印Log
	public static boolean DEBUG = false;

	public static final String LOG_TAG = "main";

	private static int LOG_MAXLENGTH = 2000;

	public static final void p(String logstr) {
		if (DEBUG)
			System.out.println(LOG_TAG + "------>：" + logstr);
	}

	public static final void analytics(String logstr) {
		if (DEBUG)
			Log.d(LOG_TAG, "数据：" + logstr);
	}

	public static final void e(String logstr) {
		if (DEBUG)
			Log.e(LOG_TAG, "数据：" + logstr);
	}

	public static final void i(String logstr) {
		if (DEBUG) {
			// Logcat truncates long entries, so i() prints in 2000-character chunks: 4500
			// characters go out as 0–2000, 2000–4000 and 4000–4500. The loop stops after 100
			// chunks, so text past 200,000 characters is not printed.
			int strLength = logstr.length(), start = 0, end = LOG_MAXLENGTH;
			for (int i = 0; i < 100; i++) {
				// 剩下的文本还是大于规定长度则继续重复截取并输出
				if (strLength > end) {
					Log.i(LOG_TAG, logstr.substring(start, end));
					start = end;
					end = end + LOG_MAXLENGTH;
				} else {
					Log.i(LOG_TAG, logstr.substring(start, strLength));
					break;
				}
			}
		}
	}

	public static final void log(String logtag, String logstr) {
		if (DEBUG)
			Log.i(logtag, "数据：" + logstr);
	}

	public static final void logv(String logstr) {
		if (DEBUG)
			Log.v(LOG_TAG, "数据：" + logstr);
	}

	public static final void warn(String logstr) {
		if (DEBUG)
			Log.w(LOG_TAG, "数据：" + logstr);
	}


}
