/*
 * Holds the same relative-time helpers as TimeUtil, with the same bucket boundaries. updateTime
 * and formatDateWithYear take epoch milliseconds, while timeago, timeagoPub and timeago2 take
 * epoch seconds. Every date branch goes through one static yyyy-MM-dd formatter.
 */
package com.alvovik.zhangshangxian.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 更新时间显示
 *
 */

public class UpdateTimeUtil {
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 更新时间
     */
    public static String updateTime(long time) {
        // Whole seconds elapsed since a millisecond input. Zero or less gives the in-progress
        // label and a day or more gives the date, each followed by the update suffix.
        long till = (System.currentTimeMillis() - time) / 1000;
        String updatetime = "";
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
        // The seconds input is scaled by 1000 before subtracting. From 86,400 to 172,800 seconds
        // elapsed gives the yesterday label, and anything beyond that gives a date.
        long till = (System.currentTimeMillis() - time*1000) / 1000;
        String updatetime = "";
        if (till <= 0) {
            updatetime = "刚刚";
        } else if (till < 60 && till > 0) {
            updatetime = ((int) till) + "秒前";
        } else if (till >= 60 && till < 60 * 60) {
            updatetime = (int) Math.floor(till / 60) + "分钟前";
        } else if (till >= 60 * 60 && till < 60 * 60 * 24) {
            updatetime = (int) Math.floor(till / (60 * 60)) + "小时前";
        } else if (till >= 60 * 60 * 24&&till<=2*60 * 60 * 24) {
            updatetime = "昨天";
        } else if (till >2*60 * 60 * 24) {
            updatetime = formatWithYear(time);
        }
        return updatetime;
    }


    public static String timeago2(long time) {
        long till = (System.currentTimeMillis() - time*1000) / 1000;
        String updatetime = "";
        // Anything up to 86,400 seconds, negatives included, is reported as today.
        if (till <=60 * 60 * 24) {
            updatetime = "今天";
        } else if (till >= 60 * 60 * 24&&till<=2*60 * 60 * 24) {
            updatetime = "昨天";
        } else if (till >2*60 * 60 * 24) {
            updatetime = formatWithYear(time);
        }
        return updatetime;
    }
    private static String formatWithYear(long timeStamp) {

        // Multiplies by 1000 because callers of this class pass epoch seconds.
        String date = sdf.format(new Date(timeStamp*1000));
        return date;
    }
}
