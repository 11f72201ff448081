package com.alvovik.zhangshangxian.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view for message rows, declared in layouts by this name.
 */
public class TouTiaoTextView extends TextView {

    public TouTiaoTextView(Context context) {
        super(context);
    }

    public TouTiaoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouTiaoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
