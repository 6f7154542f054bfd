/*
 * Formats dates with a caller-given pattern in the default locale, and supplies the current time.
 */
package com.jalberia.onemoreagain.trade.util.fileutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateTimeUtil {

    /**
     * 按格式输出日期，日期为空时返回空字符串
     */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter is made per call, so no SimpleDateFormat instance is shared between
        // callers.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 当前时间
     */
    public static Date getNowDateTime() {
        return new Date();
    }
}
