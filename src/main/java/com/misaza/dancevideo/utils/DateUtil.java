/*
 * Parses a date string with a given pattern in the China locale into epoch milliseconds.
 */
package com.misaza.dancevideo.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * 按pattern解析日期，返回毫秒数，解析失败返回0
     */
    public static long parse2Long(String date, String pattern) {
        try {
            // A new formatter per call means no SimpleDateFormat instance is shared between
            // threads.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
