package com.jalrivex.merchant.support;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * Formats a time given as epoch milliseconds in a string with the pattern. A text that is not
     * a number (an empty one included) is returned as it is.
     */
    public static String format(String millis, String pattern) {
        try {
            return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return millis;
        }
    }
}
