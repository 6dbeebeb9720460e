/*
 * Moves or compares yyyy-MM-dd dates by calendar fields through Calendar. toUtcDay turns a date
 * into a day count that DaysBetween also uses.
 */
package com.zenronia.byz.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期加减, 日期格式都为yyyy-MM-dd
 */
public class DateSub {

	/**
	 * 一个月前的同一天, 该月没有这一天时取该月最后一天(如2019-03-31得2019-02-28); 日期无法解析时返回""
	 */
	public static String getMonthAgo(String date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(format.parse(date));
			// Calendar clamps the day when the target month is shorter, which gives the last-day
			// behaviour.
			calendar.add(Calendar.MONTH, -1);
			return format.format(calendar.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 结束日期减开始日期的天数(如2019-03-01到2019-03-31为30); 日期无法解析时为0
	 */
	public static String getDaySub(String beginDateStr, String endDateStr) {
		long day = 0;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Calendar begin = Calendar.getInstance();
			begin.setTime(format.parse(beginDateStr));
			Calendar end = Calendar.getInstance();
			end.setTime(format.parse(endDateStr));
			// 按日历日计算, 不受夏令时影响
			day = (toUtcDay(end) - toUtcDay(begin));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The day count is returned as text; for example 2019-03-30 to 2019-04-01 gives "2".
		return String.valueOf(day);
	}

	/**
	 * 日期date加上day天(可为负数)
	 */
	public static String DateAdd(int day, String date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(format.parse(date));
			// Calendar rolls over month and year ends, for example 2019-02-27 plus 3 gives
			// 2019-03-02.
			calendar.add(Calendar.DAY_OF_MONTH, day);
			return format.format(calendar.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

	static long toUtcDay(Calendar calendar) {
		Calendar utc = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
		// clear zeroes the time fields and the milliseconds, so the result is an exact UTC
		// midnight.
		utc.clear();
		utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		// Every UTC day is exactly 86,400,000 ms, so the division gives a whole epoch-day number
		// whose differences equal calendar days.
		return utc.getTimeInMillis() / (24L * 60 * 60 * 1000);
	}

}
