package com.alvovik.zhangshangxian.video;

import cn.jzvd.JZMediaSystem;

/** Media engine for the JiaoZi players, on android.media.MediaPlayer. */
public class JZExoPlayer extends JZMediaSystem {
}
