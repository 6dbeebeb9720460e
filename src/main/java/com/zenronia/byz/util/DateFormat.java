/*
 * Formats millisecond times with caller-supplied patterns, compares two yyyy-MM-dd dates, and
 * turns a past timestamp into a relative Chinese label. A new SimpleDateFormat is created on each
 * call, so callers share no formatter state.
 */
package com.zenronia.byz.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public class DateFormat {

	/**
	 * 把毫秒时间按format格式化
	 */
	public static String formateTime(long time, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date(time));
	}

	/**
	 * 当前时间按format格式化
	 */
	public static String getTimeStamp(String format) {
		return formateTime(System.currentTimeMillis(), format);
	}

	/**
	 * 毫秒时间time按format格式化
	 */
	public static String getTimeStamp(String format, long time) {
		return formateTime(time, format);
	}

	/**
	 * 比较两个yyyy-MM-dd日期: 开始日期晚于结束日期返回正数, 相同返回0, 早于返回负数; 日期无法解析时返回0
	 */
	public static int timeCompare(String startTime, String endTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date start = sdf.parse(startTime);
			Date end = sdf.parse(endTime);
			// Date.compareTo gives -1, 0 or 1. An unparseable date also gives 0, so callers cannot
			// tell it apart from equal dates.
			return start.compareTo(end);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 把毫秒时间转成"刚刚"、"x分钟前"、"x小时前"、"x天前", 超过30天显示日期yyyy-MM-dd
	 */
	public static String convertTimeToFormat(long timeStamp) {
		// The age is in whole seconds. For example, 5400 s becomes 1小时前, because the division
		// drops the remainder. A timestamp in the future gives a negative value and falls into 刚刚.
		long time = (System.currentTimeMillis() - timeStamp) / 1000;
		if (time < 60) {
			return "刚刚";
		} else if (time < 60 * 60) {
			return time / 60 + "分钟前";
		} else if (time < 60 * 60 * 24) {
			return time / 3600 + "小时前";
		} else if (time < 60 * 60 * 24 * 30) {
			return time / 3600 / 24 + "天前";
		}
		return formateTime(timeStamp, "yyyy-MM-dd");
	}

}
