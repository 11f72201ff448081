/*
 * Sends info and error lines to Android's log only while isDebug is true. The field is public and
 * static, so any caller can switch logging off for the whole app at runtime.
 */
package com.alvovik.zhangshangxian.utils;

import android.util.Log;

/**
 * App log lines under one switch.
 */
public class LogUtil {
    public static boolean isDebug = true;

    public static void i(String tag, String msg) {
        if (isDebug) {
            // String.valueOf makes a null message log as the text "null".
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e("LogUtil", msg);
    }
}
