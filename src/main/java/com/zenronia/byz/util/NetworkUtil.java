/*
 * Answers connectivity questions through the system ConnectivityManager: whether any active
 * network is connected, or whether Wi-Fi or the mobile network in particular is. Every check
 * returns false when the service or the network info is unavailable.
 */
package com.zenronia.byz.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态检查
 */
public class NetworkUtil {

	/**
	 * 是否有已连接的网络(任意类型)
	 */
	public static boolean checkNetConn(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * WIFI是否已连接
	 */
	public static boolean checkWifiConn(Context ctx) {
		return isConnected(ctx, ConnectivityManager.TYPE_WIFI);
	}

	/**
	 * 手机移动网络是否已连接
	 */
	public static boolean checkPhoneConn(Context ctx) {
		return isConnected(ctx, ConnectivityManager.TYPE_MOBILE);
	}

	/**
	 * Shared by the Wi-Fi and mobile checks; type is one of the ConnectivityManager network type
	 * constants.
	 */
	private static boolean isConnected(Context ctx, int type) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getNetworkInfo(type);
		return info != null && info.isConnected();
	}

}
