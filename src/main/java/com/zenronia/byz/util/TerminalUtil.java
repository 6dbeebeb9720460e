/*
 * Reads device, SIM, network and screen information. Instance methods query the TelephonyManager
 * fetched once in the constructor, while static helpers take a context or activity for the device
 * id, brightness, SIM readiness and display metrics. Several of the telephony getters need the
 * phone-state permission.
 */
package com.zenronia.byz.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.List;

public class TerminalUtil {
	Context ctx;
	TelephonyManager tm;

	public TerminalUtil(Context ctx) {
		this.ctx = ctx;
		tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * Prefers the telephony device id and falls back to Settings.Secure.ANDROID_ID when there is
	 * no telephony service or the id is null or empty.
	 */
	public static String getImei(Context context) {
		String deviceId = null;
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager != null && !TextUtils.isEmpty(telephonyManager.getDeviceId())) {
			deviceId = telephonyManager.getDeviceId();
		} else 
			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		return deviceId;
	}

	public int getPhoneState() {
	
		// Returns one of the TelephonyManager call-state constants as a raw int.
		return tm.getCallState();
	}

	public CellLocation getCellLoaciton() {
		return tm.getCellLocation();
	}

	public String getDeviceSortwareVersion() {
		return tm.getDeviceSoftwareVersion();
	}

	public String getLineNumber() {
		return tm.getLine1Number();
	}

	public List<NeighboringCellInfo> getNeighboringCellInfo() {
		return tm.getNeighboringCellInfo();
	}

	public String getNetworkCountryIso() {

		return tm.getNetworkCountryIso();
	}

	public String getNetworkOperator() {
		return tm.getNetworkOperator();
	}

	public String getNetworkOperatorName() {
		return tm.getNetworkOperatorName();
	}

	public String getNetworkType() {
		int i = tm.getNetworkType();
		// Only the types listed below get a name; any other, such as LTE, returns an empty string,
		// while NETWORK_TYPE_UNKNOWN returns its own name.
		String sNetworkType = "";
		switch (i) {
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			sNetworkType = "NETWORK_TYPE_UNKNOWN";
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			sNetworkType = "GPRS";
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			sNetworkType = "EDGE";
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			sNetworkType = "UMTS";
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			sNetworkType = "CDMA";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			sNetworkType = "EVDO_0";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			sNetworkType = "EVDO_A";
			break;
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			sNetworkType = "1xRTT";
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			sNetworkType = "HSDPA";
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			sNetworkType = "HSUPA";
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			sNetworkType = "HSPA";
			break;
		}
		return sNetworkType;
	}

	// 手机类型
	public int getPhoneType() {
		return tm.getPhoneType();
	}

	public String getSimCountryIso() {
		return tm.getSimCountryIso();
	}

	public String getSimOperator() {
		return tm.getSimOperator();
	}

	public String getSimOperatorName() {
		return tm.getSimOperatorName();
	}

	public String getSimSerialNumber() {
		return tm.getSimSerialNumber();
	}

	public int getSimState() {
		return tm.getSimState();
	}

	public String getSubscriberId() {
		return tm.getSubscriberId();
	}

	public String getVoiceMailAlphaTag() {
		return tm.getVoiceMailAlphaTag();
	}

	public String getVoiceMailNumber() {
		return tm.getVoiceMailNumber();
	}

	public boolean isNetworkRoaming() {
		return tm.isNetworkRoaming();
	}

	// 手机型号
	public static String getPhoneModel() {
		return android.os.Build.MODEL;
	}

	// android 版本号
	public static String getSdkVersion() {
		// Returns the release string rather than the API level, so it gives the same value as
		// getAndroidRelease.
		return android.os.Build.VERSION.RELEASE;
	}

	public static String getAndroidRelease() {
		return android.os.Build.VERSION.RELEASE;
	}

	// 获取系统亮度
	public static int getScreenBrightness(Context ctx) {
		int nowBrightnessValue = 0;
		ContentResolver resolver = ctx.getContentResolver();
		try {
			// If the setting cannot be read, the exception is printed and 0 is returned; a value
			// that is read normally lies in 0–255.
			nowBrightnessValue = android.provider.Settings.System.getInt(
					resolver, Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nowBrightnessValue;
	}

	// 获取DisplayMetrics
	@SuppressWarnings("deprecation")
	public static DisplayMetrics getScreenSize(Activity ctx) {
		// The activity supplies its window manager, and the metrics of its default display are
		// copied into a new object.
		DisplayMetrics dm = new DisplayMetrics();
		ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	/**
	 * 获取设备ID
	 */
	public String getDeviceId() {
		// Always the ANDROID_ID, unlike getImei, which tries the telephony id first.
		return Settings.Secure.getString(ctx.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	/**
	 * 判断是否可用本地移动sim卡
	 */
	public static boolean isCanUseSim(Context ctx) {
		boolean canUse = false;
		try
		{
			// "phone" is the value of Context.TELEPHONY_SERVICE, so this is the same manager the
			// constructor fetches.
			TelephonyManager telephonyManager = (TelephonyManager)ctx.getSystemService("phone");
			
			int simState = telephonyManager.getSimState();
			// Only a SIM state of exactly 5 counts as usable; any other state, or an exception
			// such as a missing manager, leaves the result false.
			if (5 == simState)
				canUse = true;
		} catch (Exception e){
			e.printStackTrace();
		}
		return canUse;
	}


	public static DisplayMetrics getDisplayMetrics(Context context) {
		Resources mResources;
		// A null context is allowed and falls back to Resources.getSystem() for the metrics.
		if (context == null) {
			mResources = Resources.getSystem();
		} else {
			mResources = context.getResources();
		}
		DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();
		return mDisplayMetrics;
	}

}
