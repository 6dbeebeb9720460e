/*
 * Date helpers for offline work: comparing yyyy-MM-dd strings, formatting the current time and
 * counting whole days between two dates. Each call builds its own SimpleDateFormat, so no
 * formatter instance is shared between threads.
 */
package com.zenronia.byz.greendao.dbutil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 离线业务用的日期工具
 */
public class GetDateTime {

    /**
     * 比较两个 yyyy-MM-dd 日期：t1 早于 t2 返回负数，相同返回 0，晚于返回正数；
     * 空的或不是 yyyy-MM-dd 的日期早于一切日期（同调用处的 ifnull(..., '1899-01-01')）
     */
    public static int timeCompare(String t1, String t2) {
        return Long.compare(time(t1), time(t2));
    }

    /**
     * Any parse failure, including a null argument, maps to Long.MIN_VALUE, so such a value sorts
     * before every real date.
     */
    private static long time(String t) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(t).getTime();
        } catch (Exception e) {
            return Long.MIN_VALUE;
        }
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
        // Integer division truncates toward zero: a 36-hour gap gives 1, and a gap of minus 36
        // hours gives -1.
        return (end.getTime() - begin.getTime()) / (24 * 60 * 60 * 1000);
    }
}
