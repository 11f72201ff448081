package com.alvovik.zhangshangxian.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread after a delay.
 */
public class UiThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runTask(String id, Runnable task, long delay) {
        HANDLER.postDelayed(task, delay);
    }
}
