/*
 * Formats dates and millisecond timestamps as text in the device's default time zone and locale.
 */
package com.callerex.member.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化
 */
public class TimeUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 日期，如2016-05-20
     */
    public static String getDateString(Date date) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe; this keeps
        // these static methods usable from any thread.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String getDateTime(long millis) {
        return new SimpleDateFormat(DATE_TIME).format(new Date(millis));
    }

    /**
     * @param millis  毫秒时间戳
     * @param pattern 输出格式
     */
    public static String getDateTime(String millis, String pattern) {
        // millis must be decimal digits; Long.parseLong throws NumberFormatException for other
        // text or null.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(millis)));
    }

    /**
     * 当前时间
     */
    public static String getTimes() {
        return getDateTime(System.currentTimeMillis());
    }
}
