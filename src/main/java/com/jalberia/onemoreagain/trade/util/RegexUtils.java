/*
 * Checks for an 11-digit mobile number starting with 1 then 3 to 9, e.g. 13812345678; null gives
 * false.
 */
package com.jalberia.onemoreagain.trade.util;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtils {

    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    public boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
