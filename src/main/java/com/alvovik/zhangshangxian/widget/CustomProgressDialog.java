package com.alvovik.zhangshangxian.widget;

import android.app.ProgressDialog;
import android.content.Context;

/** Cancelable percentage progress dialog. */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
        setMax(100);
        setMessage("处理中...");
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
