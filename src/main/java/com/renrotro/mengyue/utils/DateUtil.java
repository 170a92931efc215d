/*
 * Formats and compares times for chat, community, diary and task screens, using the device's
 * default time zone. long arguments are epoch milliseconds and String arguments are epoch seconds,
 * which format multiplies by 1000. Each call builds a new SimpleDateFormat, so no formatter is
 * shared between calls.
 */
package com.renrotro.mengyue.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 聊天里显示的时间，如 2015-06-01 12:30
     */
    public static String formateIMDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 两条消息相隔超过 5 分钟时，后一条显示时间
     */
    public static boolean isOverIMMessageTime(long before, long after) {
        // Strictly greater: messages exactly 300000 ms apart show no time.
        return after - before > 5 * 60 * 1000;
    }

    /**
     * 服务器时间（秒）显示为 2015-06-01 12:30
     */
    public static String formateDateTime(String seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    /**
     * 社区、评论里的时间，如 06-01 12:30
     */
    public static String formateCommuityDateTime(String seconds) {
        return format("MM-dd HH:mm", seconds);
    }

    /**
     * 日记列表的日，如 01
     */
    public static String getDiaryDay(String seconds) {
        return format("dd", seconds);
    }

    /**
     * 日记列表的月，如 6月
     */
    public static String getDiaryMonth(String seconds) {
        return format("M月", seconds);
    }

    /**
     * 日记大图页的日期，如 2015年06月01日
     */
    public static String getDiaryFullPhotoDate(String seconds) {
        return format("yyyy年MM月dd日", seconds);
    }

    /**
     * A null or non-numeric value gives "", because Long.parseLong throws NumberFormatException
     * for both.
     */
    private static String format(String pattern, String seconds) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * True only for the same calendar day, compared by year and day of year. Two times a minute
     * apart across midnight give false.
     */
    public static boolean isSameDate(long millis1, long millis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(millis1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(millis2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 当前时间，单位秒（去掉毫秒）
     */
    public static String getCurrentMillisWithoutSec() {
        // Integer division drops the milliseconds. 12345678 ms becomes "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 比 seconds 早一秒，用于向前翻页
     */
    public static String getPreMillisWithoutSec(String seconds) {
        // Unlike format, this throws NumberFormatException on non-numeric input.
        return String.valueOf(Long.parseLong(seconds) - 1);
    }

    /**
     * 任务默认时间：一小时后，整分钟
     */
    public static long getTaskDefaultTime() {
        long millis = System.currentTimeMillis() + 60 * 60 * 1000;
        // Rounds down to the minute. 3,725,400 ms minus its remainder of 5,400 gives 3,720,000.
        return millis - millis % (60 * 1000);
    }

    /**
     * 任务时间显示，如 06月01日 12:30
     */
    public static String getTaskSelectTime(long millis) {
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(new Date(millis));
    }

    public static boolean isExpired(long millis) {
        // True only when strictly earlier than now.
        return millis < System.currentTimeMillis();
    }
}
