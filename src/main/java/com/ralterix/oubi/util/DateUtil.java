package com.ralterix.oubi.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /** Indexed by the pattern code: 2 names the daily log file, 4 stamps each log line. */
    private static final String[] PATTERNS = {"yyyy", "yyyy-MM", "yyyy-MM-dd", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss"};

    public static String formatDate(Date date, int pattern) {
        return new SimpleDateFormat(PATTERNS[pattern], Locale.US).format(date);
    }

    /** Returns null when text does not match the pattern. */
    public static Date parseDate(String text, int pattern) {
        try {
            return new SimpleDateFormat(PATTERNS[pattern], Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
