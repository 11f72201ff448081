package com.alvovik.zhangshangxian.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * Full-screen short-video page player: remembers the url it was set up with as its tag (callers
 * compare it before rebinding) and plays the clip again when it ends.
 */
public class TikTokShortVideoForJzVdStd extends JZVideoPlayerStandard {

    public TikTokShortVideoForJzVdStd(Context context) {
        super(context);
    }

    public TikTokShortVideoForJzVdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        setTag(url);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        startVideo();
    }
}
