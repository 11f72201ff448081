package com.alvovik.zhangshangxian.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast reused for the whole app, so a new message replaces the one showing.
 */
public class ToastUtils {
    private static Toast toast;

    public static Toast makeText(Context context, CharSequence text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        return toast;
    }

    public static void reset() {
        if (toast != null) {
            toast.cancel();
        }
        toast = null;
    }
}
