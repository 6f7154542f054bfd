/*
 * Turns "yyyy-MM-dd HH:mm:ss" strings (the default pattern) into Chinese relative-time or duration
 * text, tests whether times lie in the future, and converts strings to milliseconds and seconds to
 * H:M:S. Each method builds its own SimpleDateFormat, which uses the device's default time zone. A
 * parse failure is printed, and the method then returns its input string, false or -1.
 */
package com.jalberia.onemoreagain.trade.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    private static final long ONE_MINUTE = 60L;
    private static final long ONE_HOUR = 3600L;
    private static final long ONE_DAY = 86400L;
    private static final long ONE_WEEK = 604800L;
    /**
     * Past time as relative text, from seconds elapsed. For example 30 s gives "刚刚", 150 s gives
     * (150 % 3600) / 60 = 2, so "2分钟前", 7200 s gives "2小时前", and 3 days gives "3天前". A time in the
     * future gives a negative elapsed value, which also lands in the "刚刚" branch.
     */
    public static String timeFormat(String time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date begin = null;
        try {
            begin = df.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (begin == null) {
            return time;
        }
        Date end = new Date();
        long between = (end.getTime() - begin.getTime()) / 1000;//除以1000是为了转换成秒

        if (between < ONE_MINUTE) {
            time = "刚刚";
        } else if (between < ONE_HOUR) {
            int minute = (int) ((between % ONE_HOUR) / ONE_MINUTE);
            time = minute + "分钟前";
        } else if (between < ONE_DAY) {
            int hour = (int) ((between % ONE_DAY) / ONE_HOUR);
            time = hour + "小时前";
        } else if (between < ONE_WEEK) {
            int day = (int) (between / ONE_DAY);
            time = day + "天前";
        } else {
            // At a week or more, the MM-dd part (characters 5 to 9 of the default pattern) is
            // kept; strings of 10 characters or fewer are returned unchanged.
            if (time.length() > 10) {
                time = time.substring(5, 10);
            }
        }

        return time;
    }

    /**
     * Time remaining until the given moment. A past moment gives negative seconds, which land in
     * the first branch, so -120 s gives "-2分钟". The week branch matches the day branch, so any
     * span of a day or more is shown as whole days.
     */
    public static String futureTimeFormat(String time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date end = null;
        try {
            end = df.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (end == null) {
            return time;
        }
        Date nowDate = new Date();
        long between = (end.getTime() - nowDate.getTime()) / 1000;//除以1000是为了转换成秒
        if (between < ONE_HOUR) {
            int minute = (int) ((between % ONE_HOUR) / ONE_MINUTE);
            time = minute + "分钟";
        } else if (between < ONE_DAY) {
            int hour = (int) ((between % ONE_DAY) / ONE_HOUR);
            time = hour + "小时";
        } else if (between < ONE_WEEK) {
            int day = (int) (between / ONE_DAY);
            time = day + "天";
        } else {
            int day = (int) (between / ONE_DAY);
            time = day + "天";
        }
        return time;
    }

    public static String timeSpanFormat(String time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date begin = null;
        try {
            begin = df.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (begin == null) {
            return time;
        }
        Date end = new Date();
        long diff = (end.getTime() - begin.getTime()) / 1000;//除以1000是为了转换成秒
        // Seconds since the given time; the long overload drops the sign.
        return timeSpanFormat(diff);
    }

    public static String timeSpanFormat(String time,long millseconds) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date begin = null;
        try {
            begin = df.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (begin == null) {
            return time;
        }
        Date end = new Date();
        // Seconds until time plus millseconds. Because the long overload takes the absolute value,
        // an overdue span prints the same as a remaining one.
        return timeSpanFormat((begin.getTime()+millseconds-end.getTime())/ 1000);

    }
    /**
     * For example 90061 s gives day = 1, hour = (90061 - 86400) / 3600 = 1 and min = 1, so
     * "1天1小时". Minutes appear only when day is 0, and a span under one minute gives an empty
     * string.
     */
    public static String timeSpanFormat(long diff){
        diff=Math.abs(diff);
        String result = "";
        int day = (int) (diff / ONE_DAY);
        int hour = (int) ((diff - day * ONE_DAY) / ONE_HOUR);
        int min = (int) ((diff - day * ONE_DAY - hour * ONE_HOUR) / ONE_MINUTE);
        if (day != 0) result += day + "天";
        result += hour == 0 ? "" : hour + "小时";
        result += day == 0 ? (min == 0 ? "" : min + "分钟") : "";
        return result;
    }

    public static boolean isFutureTime(@NonNull String time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date begin = null;
        try {
            begin = df.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Uses the default pattern, so the comparison is to the second.
        return begin != null && isFutureTime(begin.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    public static boolean isFutureTime(@NonNull String time, @Nullable String format) {
        if (TextUtils.isEmpty(format)) format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat df = new SimpleDateFormat(format);
        Date begin = null;
        try {
            begin = df.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return begin != null && isFutureTime(begin.getTime(), format);
    }

    /**
     * Now is formatted and parsed again, which cuts it down to the pattern's precision. With
     * "yyyy-MM-dd", now becomes midnight today, so any moment later today counts as future. The
     * test is strictly greater, and a parse failure returns false.
     */
    public static boolean isFutureTime(long millseconds, @NonNull String format) {
        boolean flag = false;
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date currentDate = new Date(System.currentTimeMillis());
        try {
            Date date = formatter.parse(formatter.format(currentDate));
            if (millseconds > date.getTime()) {
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 判断futureTime之后的millseconds是否在未来时间内
     *
     * @param futureTime   过去的时间
     * @param millseconds  时间差距
     * @param format       过去时间格式
     */
    public static boolean isFutureTime(String futureTime, long millseconds, @NonNull String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        Date begin = null;
        try {
            begin = df.parse(futureTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // True when the parsed time plus millseconds is after now, truncated to the same format.
        return begin != null && isFutureTime(begin.getTime() + millseconds, format);
    }

    /**
     * Absolute difference in milliseconds between beginTime and now, with now cut to the format's
     * precision; the direction is lost. The result stays -1 if parsing fails.
     */
    public static long calTimeDiff(@NonNull String beginTime, @Nullable String format) {
        if (TextUtils.isEmpty(format)) format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat df = new SimpleDateFormat(format);
        Date currentDate = new Date(System.currentTimeMillis());
        long timeDiff = -1l;
        try {
            Date beginDate = df.parse(beginTime);
            Date nowDate = df.parse(df.format(currentDate));
            timeDiff = Math.abs(nowDate.getTime() - beginDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeDiff;
    }

    /**
     * 字符时间转化为毫秒级
     */
    public static long string2Mills(String time, DateFormat format) {
        long time1 = -1l;
        try {
            // The result stays -1 when the string does not parse.
            time1 = format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time1;
    }

    /**
     * 转换 秒转换成时分秒
     */
    public static String s2HMS(int seconds) {
        // For example 3725 gives hour 1, minute 2 and second 5, so "01:02:05", while 125 has no
        // hour part and gives "02:05". Units below 10 are padded to two digits.
        int hour = seconds / 3600;
        int mint = (seconds % 3600) / 60;
        int sed = seconds % 60;
        String hourStr = null;
        if (hour > 0) {
            hourStr = String.valueOf(hour);
            if (hour < 10) {
                hourStr = "0" + hourStr;
            }
        }
        String mintStr = String.valueOf(mint);
        if (mint < 10) {
            mintStr = "0" + mintStr;
        }
        String sedStr = String.valueOf(sed);
        if (sed < 10) {
            sedStr = "0" + sedStr;
        }
        String HMStime = "";
        // Only the hour part can be missing; minutes and seconds always hold a value, so their
        // emptiness checks always append.
        HMStime = TextUtils.isEmpty(hourStr) ? "" : hourStr + ":";
        HMStime += TextUtils.isEmpty(mintStr) ? "" : mintStr + ":";
        HMStime += TextUtils.isEmpty(sedStr) ? "" : sedStr;
        return HMStime;
    }
}
