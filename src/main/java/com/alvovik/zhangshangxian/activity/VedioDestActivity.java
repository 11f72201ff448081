/*
 * Plays the video whose address arrives as the "url" intent extra, using the player that the
 * ViewBinder sets up. Pausing the activity and tapping the close image both release all players.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Message;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.base.BaseActivity;

public class VedioDestActivity extends BaseActivity {
    JZVideoPlayerStandard mStandardGSYVideoPlayer;
    private String url;

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player when the activity pauses stops playback from going on in the
        // background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected int setlayoutId() {
        return R.layout.activity_vediodest;
    }

    @Override
    protected void initData() {
         url = getIntent().getStringExtra("url");
        mStandardGSYVideoPlayer.setUp(url, 1);
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The music stream is unmuted just before playback starts.
        mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        mStandardGSYVideoPlayer.startVideo();



    }
    public void onclick(){
        JZVideoPlayerStandard.releaseAllVideos();
        finish();
    }

    @Override
    protected void updateUi(Message msg) {

    }

    @Override
    protected void getDataForNet() {

    }
}
