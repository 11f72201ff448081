package com.alvovik.zhangshangxian.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ShotVideoInfoForJzVdStd extends TikTokShortVideoForJzVdStd {

    public ShotVideoInfoForJzVdStd(Context context) {
        super(context);
    }

    public ShotVideoInfoForJzVdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
