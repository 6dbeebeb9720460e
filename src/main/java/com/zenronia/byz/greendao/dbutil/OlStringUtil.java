/*
 * String helpers for offline code: an emptiness check that treats null and a zero-length string
 * alike, and a date parser that returns null instead of throwing.
 */
package com.zenronia.byz.greendao.dbutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OlStringUtil {

    /**
     * 是否为 null 或空串
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 按格式把字符串转成日期，转换失败返回 null
     */
    public static Date toDate(String str, String pattern) {
        // Empty input returns null before any parsing, so the formatter never receives null.
        if (isNullOrEmpty(str)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
