package com.zenronia.byz.greendao.dbutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class OlDateUtil {
	
    /**
     * 默认短格式
     */
    public static final String DATE_FORMART_SHORT = "yyyy-MM-dd";

    /**
     * 默认长格式
     */
    public static final String DATE_FORMART_LONG = "yyyy-MM-dd HH:mm:ss";

     /**
     * 默认转字符串格式
     */
    public static final String DATE_FORMART = "yyyy/MM/dd";

    /**
     * 转换成字符串
     */
    public static String toString(Date date) {

        // A new SimpleDateFormat is built per call because the class is not thread-safe and must
        // not be shared. Unlike the two-argument overload, this one does not handle null.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMART);
        return sdf.format(date);
    }

    /**
     * 返回一个基于"parten"格式的日期字符串
     * 
     * @param date    日期
     * @param parten  转换的格式
     * @return 基于"parten"格式的日期字符串
     */
	public static String toString(Date date, String parten){

        String sDate;
        // A null date yields null, not an empty string.
        if (null == date) {
            sDate = null;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(parten);
            sDate = sdf.format(date);
        }
        return sDate;
    }

    /**
     * 增加时间
     */
    public static Date add(Date date, int day) {

        Calendar calendar = new GregorianCalendar();

        calendar.setTime(date);

        // Overflow carries into the next month or year, and a negative
        // day moves backwards.
        calendar.add(Calendar.DATE, day);

        return calendar.getTime();
    }

    /**
     * 计算开始日期和结束日期之差
     * 
     * @param sdate
     *            开始日期
     * @param edate
     *            结束日期
     * @param forMat
     *            日期格式
     */
    public static long dateDVALUE(String sdate, String edate, String forMat) {

        SimpleDateFormat myFormatter = new SimpleDateFormat(forMat);

        long day = 0;
        // Any parse failure leaves the result at 0, the same as for equal dates.
        try {

            Date date = myFormatter.parse(sdate);

            Date mydate = myFormatter.parse(edate);

            // The result is positive when sdate is later than edate. Division truncates, so 36
            // hours counts as 1 day, and a 23-hour day across a daylight-saving change counts as
            // 0.
            day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);

        } catch (Exception e) {
        }

        return day;
    }

    /**
     * 判断时间对象是否为null
     */
    public static boolean isNullOrEmpty(Date date) {
        return (date == null);
    }

    /**
     * 去除时分秒
     * 
     * @param date 日期
     * @return 日期
     */
    public static Date trim(Date date) {

		// Drops the time by formatting and reparsing as yyyy-MM-dd in the default time zone. Null
		// passes through.
		return (date != null) ? OlStringUtil.toDate(
                OlDateUtil.toString(date, "yyyy-MM-dd"), "yyyy-MM-dd")
                : date;
    }

    
    public static Calendar calendar(Date date) {
		
		// Uses the default time zone and locale.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

    /**
     * 返回几年后的时间对象
     * 
     * @param yearNum
     *            几年 可以为负数
     * @param date
     *            时间对象
     * @return 时间对象
     */
    public static Date addYears(Date date, int yearNum) {
		// 构造一个自定义的日历对象
		Calendar cal = Calendar.getInstance();
		// 使用自定义的日历对象，设置时间对象
		cal.setTime(date);
		// Calendar.add clamps the day: the 29th of February plus one year gives the 28th.
		cal.add(Calendar.YEAR, yearNum);
		// 返回更新日历对象之后的时间对象
		return cal.getTime();
	}

    /**
     * 返回几个月后的时间对象
     * 
     * @param monthNum
     *            几个月 可以为负数
     * @param date
     *            时间对象
     * @return 时间对象
     */
    public static Date addMonths(Date date, int monthNum) {
		// 构造一个自定义的日历对象
		Calendar cal = Calendar.getInstance();
		// 使用自定义的日历对象，设置时间对象
		cal.setTime(date);
		// Clamps to the month's last day: day 31 plus one month into a 30-day month gives day 30.
		cal.add(Calendar.MONTH, monthNum);
		// 返回更新日历对象之后的时间对象
		return cal.getTime();
	}

    /**
     * 返回几周后的时间对象
     * 
     * @param weekNum
     *            几周 可以为负数
     * @param date
     *            时间对象
     * @return 时间对象
     */
    public static Date addWeeks(Date date, int weekNum) {
		// 构造一个自定义的日历对象
		Calendar cal = Calendar.getInstance();
		// 使用自定义的日历对象，设置时间对象
		cal.setTime(date);
		cal.add(Calendar.WEEK_OF_YEAR, weekNum);
		// 返回更新日历对象之后的时间对象
		return cal.getTime();
	}

    /**
     * 返回几天之后的日期对象
     * 
     * @param dayNum
     *            几天 可以为负数
     * @param date
     *            时间对象
     * @return 时间对象
     */
    public static Date addDays(Date date, int dayNum) {
		// 构造一个自定义的日历对象
		Calendar cal = Calendar.getInstance();
		// 使用自定义的日历对象，设置时间对象
		cal.setTime(date);
		// Unlike roll, add carries past the end of the year.
		cal.add(Calendar.DAY_OF_YEAR, dayNum);
		// 返回更新日历对象之后的时间对象
		return cal.getTime();
	}

    /**
     * 返回几小时之后的时间对象
     * 
     * @param hourNum
     *            几小时 可以为负数
     * @param date
     *            时间对象
     * @return 时间对象
     */
    public static Date addHours(Date date, int hourNum) {
		// 构造一个自定义的日历对象
		Calendar cal = Calendar.getInstance();
		// 使用自定义的日历对象，设置时间对象
		cal.setTime(date);
		// HOUR is the 12-hour field, but add still moves by whole hours across noon and midnight.
		cal.add(Calendar.HOUR, hourNum);
		// 返回更新日历对象之后的时间对象
		return cal.getTime();
	}

    /**
     * 返回几分钟之后的时间对象
     * 
     * @param minuteNum
     *            几分钟 可以为负数
     * @param date
     *            时间对象
     * @return 时间对象
     */
    public static Date addMinutes(Date date, int minuteNum) {
		// 构造一个自定义的日历对象
		Calendar cal = Calendar.getInstance();
		// 使用自定义的日历对象，设置时间对象
		cal.setTime(date);
		cal.add(Calendar.MINUTE, minuteNum);
		// 返回更新日历对象之后的时间对象
		return cal.getTime();
	}

        /**
     * 基于给定格式模式，将日期字符串解析为日期对象
     * 
     * @param pattern 格式模式
     * @param date 日期字符串
     * @return 日期对象
     */
		public static Date parseDate(String pattern, String date){

        Date dateObj = null;
        // A null or empty string returns null without parsing. An empty pattern falls back to
        // yyyy-MM-dd.
        if (!OlStringUtil.isNullOrEmpty(date)) {
            if (OlStringUtil.isNullOrEmpty(pattern)){
                pattern = "yyyy-MM-dd";
            }
            try {
                // An invalid pattern throws IllegalArgumentException, which is not caught.
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                // parse reads only a leading match, so trailing text is ignored. On failure it
                // prints the trace and the method returns null.
                dateObj = format.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return dateObj;
    }
}
