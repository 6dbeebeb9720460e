/*
 * Formats the current time or a given Date with SimpleDateFormat, and shifts a yyyy-MM-dd date by
 * a day count given as text. getToday and getStringDate return the same format.
 */
package com.zenronia.byz.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

	/**
	 * 当前时间, yyyy-MM-dd HH:mm:ss
	 */
	public static String getToday() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * 当前时间, yyyy-MM-dd HH:mm:ss
	 */
	public static String getStringDate() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * 当前日期, yyyy-MM-dd
	 */
	public static String getyymmddShort() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * 按format格式化date
	 */
	public static String toString(Date date, String format) {
		return new SimpleDateFormat(format).format(date);
	}

	/**
	 * yyyy-MM-dd日期nowdate加上delay天(delay可为负数, 如"-114"), 返回yyyy-MM-dd; 日期无法解析时返回""
	 */
	public static String getNextDay(String nowdate, String delay) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(format.parse(nowdate));
			// The delay is trimmed before parsing, so " -114 " works. A value that is not an
			// integer throws NumberFormatException, which this catch does not handle, so it
			// reaches the caller.
			calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(delay.trim()));
			return format.format(calendar.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

}
