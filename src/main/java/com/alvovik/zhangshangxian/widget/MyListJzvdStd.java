package com.alvovik.zhangshangxian.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * List player: the standard player plus a duration label (tv_time, bottom right, shown until
 * playback starts) and a speaker icon (image_speaker, top right).
 */
public class MyListJzvdStd extends JZVideoPlayerStandard {

    public TextView tv_time;
    public ImageView image_speaker;

    public MyListJzvdStd(Context context) {
        super(context);
    }

    public MyListJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        tv_time = new TextView(context);
        tv_time.setTextColor(Color.WHITE);
        tv_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_time.setShadowLayer(2, 0, 0, Color.BLACK);
        tv_time.setPadding(pad, pad, pad, pad);
        addView(tv_time, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        image_speaker = new ImageView(context);
        image_speaker.setPadding(pad, pad, pad, pad);
        addView(image_speaker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        if (tv_time != null) tv_time.setVisibility(VISIBLE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (tv_time != null) tv_time.setVisibility(GONE);
    }
}
