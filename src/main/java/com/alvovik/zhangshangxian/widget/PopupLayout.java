package com.alvovik.zhangshangxian.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** Shows a content view as a full-width panel at the bottom of the screen. */
public class PopupLayout {

    private final Dialog dialog;

    private PopupLayout(Context context, View content) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (content.getParent() != null) ((ViewGroup) content.getParent()).removeView(content);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static PopupLayout init(Context context, View content) {
        return new PopupLayout(context, content);
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    public Dialog getdialog() {
        return dialog;
    }
}
