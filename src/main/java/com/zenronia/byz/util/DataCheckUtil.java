/*
 * Static format checks on user input using regular expressions, plus a permission check against
 * the authorities list saved at login. Every check returns false for null input, except checkNull,
 * which treats null as empty.
 */
package com.zenronia.byz.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 数据校验
 */
public class DataCheckUtil {

	/**
	 * 为null或去掉空格后为空时返回true
	 */
	public static boolean checkNull(String str) {
		// trim removes every character up to and including space, so a string of only tabs or
		// newlines also counts as empty.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 手机号: 1开头的11位数字, 第二位为3-9
	 */
	public static boolean checkPhone(String phone) {
		// For example, 13812345678 passes and 12812345678 fails on the second digit.
		return phone != null && phone.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * 密码只包括数字、字母以及常用符号(可见ASCII字符, 不含空格)
	 */
	public static boolean checkPassword(String password) {
		// Any run of one or more visible ASCII characters passes; no minimum length is enforced
		// here.
		return password != null && password.matches("^[\\x21-\\x7E]+$");
	}

	/**
	 * 姓名只能为中文或英文
	 */
	public static boolean checkName(String name) {
		// Spaces and separator dots are rejected, so "Anna Lee" fails.
		return name != null && name.matches("^[\\u4e00-\\u9fa5A-Za-z]+$");
	}

	/**
	 * 整数或小数(可带正负号), 如"12"、"-3.5"
	 */
	public static boolean isFloat(String str) {
		// Digits are needed on both sides of the dot, so ".5" and "5." both fail.
		return str != null && str.matches("^[-+]?\\d+(\\.\\d+)?$");
	}

	/**
	 * 非负整数或小数, 如"12"、"0.75"
	 */
	public static boolean isDecimals(String str) {
		return str != null && str.matches("^\\d+(\\.\\d+)?$");
	}

	/**
	 * 只由数字组成(至少一位)
	 */
	public static boolean isNumeric(String str) {
		return str != null && str.matches("^\\d+$");
	}

	/**
	 * 当前登录用户是否有权限limitName: 登录时保存在"user_login_info"里的"authorities"(JSON字符串数组)中有此项
	 */
	public static boolean isLimits(Context ctx, String limitName) {
		SharedPreferencesUtil sp = new SharedPreferencesUtil(ctx, CommonConfigs.LOGIN_PREF_NAME);
		String authorities = sp.getString("authorities");
		if (checkNull(authorities)) {
			return false;
		}
		try {
			// Stored text that is not a valid JSON array is treated as no permission. optString
			// turns entries that are not strings into text, and the comparison is case-sensitive.
			JSONArray array = new JSONArray(authorities);
			for (int i = 0; i < array.length(); i++) {
				if (limitName.equals(array.optString(i))) {
					return true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

}
