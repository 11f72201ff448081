/*
 * Turns timestamps and durations into display strings. The relative-time methods subtract the
 * input from System.currentTimeMillis() and sort the elapsed seconds into seconds, minutes, hours
 * or, past a day, a yyyy-MM-dd date from the shared static formatter. updateTime and
 * formatDateWithYear take epoch milliseconds. timeago, timeagoPub and timeago2 take epoch seconds.
 * The duration helpers build zero-padded clock strings.
 */
package com.alvovik.zhangshangxian.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 更新时间
     */
    public static String updateTime(long time) {
        // The input is in milliseconds and elapsed time is cut to whole seconds. For example,
        // 90,500 ms ago gives till = 90, which lands in the minutes branch as 1.
        long till = (System.currentTimeMillis() - time) / 1000;
        String updatetime = "";
        // Zero or negative elapsed time, including a future timestamp, gets the in-progress label
        // and no count.
        if (till <= 0) {
            updatetime = "正在";
        } else if (till < 60 && till > 0) {
            updatetime = ((int) till) + "秒前";
        } else if (till >= 60 && till < 60 * 60) {
            updatetime = (int) Math.floor(till / 60) + "分钟前";
        } else if (till >= 60 * 60 && till < 60 * 60 * 24) {
            updatetime = (int) Math.floor(till / (60 * 60)) + "小时前";
        } else if (till >= 60 * 60 * 24) {
            updatetime = formatDateWithYear(time);
        }
        return updatetime + "更新";
    }


    /**
     * 实体毫秒时间转换 yyyy-MM-dd格式时间
     * <p>
     * return String
     */
    public static String formatDateWithYear(long timeStamp) {

        String date = sdf.format(new Date(timeStamp));
        return date;
    }

    public static String timeago(long time) {
        return timeagoPub(time);
    }


    public static String timeagoPub(long time) {
        // Input is in epoch seconds, so it is scaled by 1000 first. A millisecond value passed
        // here lands far in the future and falls into the till <= 0 branch.
        long till = (System.currentTimeMillis() - time * 1000) / 1000;
        String updatetime = "";
        if (till <= 0) {
            updatetime = "刚刚";
        } else if (till < 60 && till > 0) {
            updatetime = ((int) till) + "秒前";
        } else if (till >= 60 && till < 60 * 60) {
            updatetime = (int) Math.floor(till / 60) + "分钟前";
        } else if (till >= 60 * 60 && till < 60 * 60 * 24) {
            updatetime = (int) Math.floor(till / (60 * 60)) + "小时前";
        } else if (till >= 60 * 60 * 24 && till <= 2 * 60 * 60 * 24) {
            updatetime = "昨天";
        } else if (till > 2 * 60 * 60 * 24) {
            updatetime = formatWithYear(time);
        }
        return updatetime;
    }

    public static String timeago2(long time) {
        long till = (System.currentTimeMillis() - time * 1000) / 1000;
        String updatetime = "";
        // Everything up to 86,400 seconds, including negatives, counts as today. The next branch
        // therefore only sees 86,401 to 172,800.
        if (till <= 60 * 60 * 24) {
            updatetime = "今天";
        } else if (till >= 60 * 60 * 24 && till <= 2 * 60 * 60 * 24) {
            updatetime = "昨天";
        } else if (till > 2 * 60 * 60 * 24) {
            updatetime = formatWithYear(time);
        }
        return updatetime;
    }

    private static String formatWithYear(long timeStamp) {

        // Scales epoch seconds to milliseconds for Date, unlike formatDateWithYear.
        String date = sdf.format(new Date(timeStamp * 1000));
        return date;
    }


    /**
     * 毫秒换成友好的时间好按格式化时间
     */
    public static String calculatTime(int time) {

        String humanTime = "";
        // The int input is milliseconds, and hours, minutes and seconds are peeled off in turn.
        // For example, 3,725,000 gives hour 1, 125,000 left, min 2, 5,000 left, sec 5, and so
        // "01:02:05".
        int hour = time / (60 * 60 * 1000);
        int leftForMinute = time - (hour * 60 * 60 * 1000);
        int min = leftForMinute / (60 * 1000);
        int leftForSecond = leftForMinute - min * 60 * 1000;
        int sec = leftForSecond / 1000;

        if (sec >= 60) {
            int temp_sec = sec % 60;
            int temp_m = sec / 60;
            sec = temp_sec;
            min += temp_m;
        }

        if (min >= 60) {
            int temp_min = min % 60;
            int temp_h = min / 60;
            min = temp_min;
            hour += temp_h;
        }

        String temp_hour;
        String temp_min;
        String temp_sec;

        // Each part is padded to two digits, but hours of 100 or more print in full.
        if (hour < 10) {
            temp_hour = "0" + String.valueOf(hour);
        } else {
            temp_hour = String.valueOf(hour);
        }

        if (min < 10) {
            temp_min = "0" + String.valueOf(min);
        } else {
            temp_min = String.valueOf(min);
        }

        if (sec < 10) {
            temp_sec = "0" + String.valueOf(sec);
        } else {
            temp_sec = String.valueOf(sec);
        }

        humanTime = temp_hour + ":" + temp_min + ":" + temp_sec;

        return humanTime;
    }

    /**
     * 秒换成友好的时间好按格式化时间
     *
     * @param seconds 秒
     */
    public static String convertSecondsToTime(long seconds) {
        if (seconds <= 0) {
            return "00:00";
        } else {
            int time = (int) seconds;
            int minute = time / 60;
            if (minute < 60) {
                int second = time % 60;
                return unitFormat(minute) + ":" + unitFormat(second);
            } else {
                int hour = minute / 60;
                // Durations of 100 hours or more are clamped to a fixed maximum string.
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                // Seconds are recomputed from the original long. For example, 3,725 gives hour 1,
                // minute 62 % 60 = 2, second 3725 - 3600 - 120 = 5, and so "01:02:05".
                long second = seconds - hour * 3600 - minute * 60;
                return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat((int) second);
            }
        }
    }

    public static String convertSecondsToFormat(final long millis, final String format) {
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        // The argument is used as epoch milliseconds. A new formatter in the default locale is
        // built on each call.
        Date date = new Date(millis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    private static String unitFormat(int i) {
        String retStr = null;
        // Only 0 to 9 get a leading zero; negative values print unpadded.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

}
