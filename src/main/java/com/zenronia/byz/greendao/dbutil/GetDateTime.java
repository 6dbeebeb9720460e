package com.zenronia.byz.greendao.dbutil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 离线业务用的日期工具
 */
public class GetDateTime {

    /**
     * 比较两个 yyyy-MM-dd 日期：t1 早于 t2 返回负数，相同返回 0，晚于返回正数
     */
    public static int timeCompare(String t1, String t2) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        try {
            c1.setTime(formatter.parse(t1));
            c2.setTime(formatter.parse(t2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c1.compareTo(c2);
    }

    /**
     * 按格式返回当前时间
     */
    public String getNowTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 两个日期相差的天数（end - begin）
     */
    public long getTwoDay(Date begin, Date end) {
        return (end.getTime() - begin.getTime()) / (24 * 60 * 60 * 1000);
    }
}
