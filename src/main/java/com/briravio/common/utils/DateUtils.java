/*
 * Formats millisecond timestamps as date and time text with fixed patterns, the Chinese locale and
 * the default time zone; getChatTime picks a pattern by how long ago the time was.
 */
package com.briravio.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化，参数都是毫秒。
 */
public class DateUtils {

    private static String format(String pattern, long millis) {
        // A new formatter per call keeps this usable from any thread, because SimpleDateFormat
        // instances are not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatDay(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String YearMonthDay(long millis) {
        return format("yyyy年MM月dd日", millis);
    }

    public static String MonthDate(long millis) {
        return format("MM-dd HH:mm", millis);
    }

    public static String getDateForHourAndMin(long millis) {
        return format("HH:mm", millis);
    }

    /**
     * 聊天式时间: 刚刚、N分钟前、今天 HH:mm、昨天 HH:mm，今年 MM-dd HH:mm，更早 yyyy-MM-dd。
     */
    public static String getChatTime(long millis) {
        long now = System.currentTimeMillis();
        long diff = now - millis;
        // Future times give a negative diff and skip both relative texts.
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            // Counts whole minutes, rounded down: a time 150000 ms ago gives 2分钟前.
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        if (time.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            return format("yyyy-MM-dd", millis);
        }
        // Only reached within the same year, so the day-of-year difference is exact: 00:10 on day
        // 50 against a time at 23:50 on day 49 gives 1, shown as 昨天.
        int days = today.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return "今天 " + format("HH:mm", millis);
        } else if (days == 1) {
            return "昨天 " + format("HH:mm", millis);
        }
        return format("MM-dd HH:mm", millis);
    }
}
