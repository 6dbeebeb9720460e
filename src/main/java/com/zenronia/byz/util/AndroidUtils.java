/*
 * Small static helpers for dp-to-pixel conversion, sizing a layout from the screen width, format
 * checks on ID card and phone numbers, and whole-day differences between two Dates.
 */
package com.zenronia.byz.util;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Date;

/**
 * 常用工具
 */
public class AndroidUtils {

	/**
	 * dp转px
	 */
	public static int dp2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel for positive values; for
		// example 3dp at density 1.5 gives 4.5 + 0.5, which becomes 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 按屏幕宽度设置功能块的高度: 宽度的1/3, isDouble为true时为2/3
	 */
	public static void setLinLayoutHeight(Activity activity, LinearLayout layout, boolean isDouble) {
		int width = TerminalUtil.getDisplayMetrics(activity).widthPixels;
		// The layout must already have LayoutParams, from a parent or from XML, because the height
		// is written into that object.
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		// On a 1080px wide screen this gives 360px, or 720px when isDouble is true.
		params.height = isDouble ? width * 2 / 3 : width / 3;
		layout.setLayoutParams(params);
	}

	/**
	 * 身份证号: 15位数字, 或17位数字加一位数字或X
	 */
	public static boolean checkIdCard(String idCard) {
		// Only the length and the character set are checked; the final check digit is not
		// verified.
		return idCard != null && idCard.matches("^(\\d{15}|\\d{17}[\\dXx])$");
	}

	/**
	 * 手机号: 1开头的11位数字, 第二位为3-9
	 */
	public static boolean isCellphone(String phone) {
		return DataCheckUtil.checkPhone(phone);
	}

	/**
	 * date2与date1相差的天数(按毫秒数计算, 不足一天的部分舍去)
	 */
	public static int differentDaysByMillisecond(Date date1, Date date2) {
		// The integer division drops any part of a day, so 47 hours gives 1. Whole 24-hour spans
		// are counted, not calendar days, and the result is negative when date2 is earlier.
		return (int) ((date2.getTime() - date1.getTime()) / (1000 * 3600 * 24));
	}

}
