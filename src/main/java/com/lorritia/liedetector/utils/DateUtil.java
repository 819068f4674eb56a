/*
 * Formats epoch milliseconds with a SimpleDateFormat pattern, in the device's time zone with
 * Chinese locale symbols.
 */
package com.lorritia.liedetector.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String getDateToString(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milliseconds));
    }
}
