package com.alvovik.zhangshangxian.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;

/**
 * A PopupWindow that shows layout_toast as a full-width bar 60dp high. It has a transparent
 * background, a custom animation and does not take focus. Callers construct it and then show it
 * with the inherited PopupWindow methods.
 */
public class PopUtil extends PopupWindow {
    private View mPopWindow;
    private Context mContext;
    private TextView textView;

    public PopUtil(Context context) {
        this.mContext = context;
        mPopWindow = LayoutInflater.from(mContext).inflate(R.layout.layout_toast, null);
        setmPopWindow();
    }

    public void setmPopWindow() {
        //设置布局
        this.setContentView(mPopWindow);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 60dp at density 2.0 gives 120.5, which truncates to 120 pixels.
        this.setHeight(dip2px(mContext,60));
        //设置是否可获得焦点
        this.setFocusable(false);

        // A fully transparent drawable, so only the inflated layout is visible.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置动画
        this.setAnimationStyle(R.style.popp_anim);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for positive values: 10dp at 1.75 gives
        // 17.5 + 0.5, which becomes 18.
        return (int) (dpValue * scale + 0.5f);
    }
}
