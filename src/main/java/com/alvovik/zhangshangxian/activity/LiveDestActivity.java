/*
 * Sets up a JZVideoPlayerStandard from the title, url, desc and poster extras and starts playback
 * at once; the description row is hidden when desc is empty. Playback is released on pause and on
 * the back button. On resume it is restarted only when the player is in its normal state.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.bumptech.glide.Glide;

/**
 * Plays one clip. Extras: title, url, desc, poster.
 */
public class LiveDestActivity extends BaseActivity {
    private JZVideoPlayerStandard videoPlayer;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_livedest;
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        String desc = getIntent().getStringExtra("desc");
        String poster = getIntent().getStringExtra("poster");
        videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        TextView tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_desc.setText(desc);
        tv_desc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        findViewById(R.id.image_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All players are released before the screen closes, so playback does not go on
                // past finish.
                JZVideoPlayer.releaseAllVideos();
                finish();
            }
        });
        // A null title is passed to the player as an empty string.
        videoPlayer.setUp(url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, title == null ? "" : title);
        // Without a poster, the thumbnail is loaded from the video url itself.
        Glide.with(this).load(TextUtils.isEmpty(poster) ? url : poster).into(videoPlayer.thumbImageView);
        videoPlayer.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a player in its normal state is restarted; any other state is left as it is.
        if (videoPlayer != null && videoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_NORMAL) {
            videoPlayer.startVideo();
        }
    }

    @Override
    protected void getDataForNet() {
    }

    @Override
    protected void updateUi(Message msg) {
    }
}
