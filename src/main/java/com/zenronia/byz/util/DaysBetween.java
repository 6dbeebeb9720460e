/*
 * Counts calendar days between two yyyy-MM-dd strings through DateSub.toUtcDay. A bad date throws
 * ParseException to the caller, unlike DateSub.getDaySub, which returns 0.
 */
package com.zenronia.byz.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 两个日期相隔的天数
 */
public class DaysBetween {

	/**
	 * yyyy-MM-dd格式的开始日期到结束日期的天数(结束早于开始时为负数)
	 */
	public int stringDaysBetween(String startDate, String endDate) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar start = Calendar.getInstance();
		start.setTime(format.parse(startDate));
		Calendar end = Calendar.getInstance();
		end.setTime(format.parse(endDate));
		return (int) (DateSub.toUtcDay(end) - DateSub.toUtcDay(start));
	}

}
