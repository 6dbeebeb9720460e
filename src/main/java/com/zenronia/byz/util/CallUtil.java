/*
 * Places a phone call through an ACTION_CALL intent after TerminalUtil confirms the SIM can be
 * used.
 */
package com.zenronia.byz.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CallUtil {
	/**
	 * 通用拨打电话
	 * 
	 * @param str
	 *            电话号码
	 */
	public static void call(String str,Context ctx) {
		// The SIM check runs first, so a null or empty number still shows this toast.
		if (!TerminalUtil.isCanUseSim(ctx)) {
			ToastUtil.showToast(ctx, "请检查sim卡是否就绪");
			return;
		}
		if (str != null && !str.equals("")) {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ str.trim()));
			ctx.startActivity(intent);

		}

	}
}
