/*
 * Builds an MDVRLibrary renderer on the GLSurfaceView in motion mode and connects it to a
 * MediaPlayerWrapper once the library hands over its surface. With a non-empty url extra it opens
 * the stream, loops it and prepares it. When preparation ends, it hides the buffering view and
 * tells the library the player changed. Lifecycle callbacks are forwarded to both the library and
 * the player, and the gyro button switches between motion and touch control. The screen reads the
 * url and title extras.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.video.CustomProjectionFactory;
import com.alvovik.zhangshangxian.video.MediaPlayerWrapper;
import com.asha.vrlib.MDVRLibrary;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays one 360° clip, as the live branch of Live360Activity does. Extras: title, url, desc,
 * poster.
 */
public class LiveAllViewActivity extends BaseActivity {
    private MediaPlayerWrapper mMediaPlayerWrapper = new MediaPlayerWrapper();
    /**
     * Null until initData builds it, hence the null checks in the lifecycle methods.
     */
    private MDVRLibrary mVRLibrary;
    private View image_buffer;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_liveallview;
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        image_buffer = findViewById(R.id.image_buffer);
        findViewById(R.id.image_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVRLibrary = MDVRLibrary.with(this)
                .displayMode(MDVRLibrary.DISPLAY_MODE_NORMAL)
                .interactiveMode(MDVRLibrary.INTERACTIVE_MODE_MOTION)
                .asVideo(new MDVRLibrary.IOnSurfaceReadyCallback() {
                    @Override
                    public void onSurfaceReady(Surface surface) {
                        // The library creates the surface; the player has somewhere to draw only
                        // after this callback passes it on.
                        mMediaPlayerWrapper.setSurface(surface);
                    }
                })
                .projectionFactory(new CustomProjectionFactory())
                .build((GLSurfaceView) findViewById(R.id.surface_view));
        mMediaPlayerWrapper.init();
        mMediaPlayerWrapper.setPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // The buffering view stays up until preparation completes.
                image_buffer.setVisibility(View.GONE);
                mVRLibrary.notifyPlayerChanged();
            }
        });
        mMediaPlayerWrapper.getPlayer().setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
                // Each reported frame size is passed to the library, so its texture follows the
                // video's dimensions.
                mVRLibrary.onTextureResize(width, height);
            }
        });
        mMediaPlayerWrapper.getPlayer().setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                Toast.makeText(LiveAllViewActivity.this, "播放失败", Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled; this code shows a toast and does not
                // retry.
                return true;
            }
        });
        findViewById(R.id.gyro_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any mode other than touch, including the starting motion mode, switches to
                // touch, and touch switches back to motion.
                if (mVRLibrary.getInteractiveMode() == MDVRLibrary.INTERACTIVE_MODE_TOUCH) {
                    mVRLibrary.switchInteractiveMode(LiveAllViewActivity.this, MDVRLibrary.INTERACTIVE_MODE_MOTION);
                } else {
                    mVRLibrary.switchInteractiveMode(LiveAllViewActivity.this, MDVRLibrary.INTERACTIVE_MODE_TOUCH);
                }
            }
        });
        // Without a url nothing is opened and the buffering view stays shown.
        if (!TextUtils.isEmpty(url)) {
            mMediaPlayerWrapper.openRemoteFile(url);
            mMediaPlayerWrapper.getPlayer().setLooping(true);
            mMediaPlayerWrapper.prepare();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The library and the player are resumed and paused together with the activity, whether or
        // not a stream was opened.
        if (mVRLibrary != null) mVRLibrary.onResume(this);
        mMediaPlayerWrapper.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVRLibrary != null) mVRLibrary.onPause(this);
        mMediaPlayerWrapper.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both are released after the superclass's onDestroy; the library only if initData built
        // it.
        if (mVRLibrary != null) mVRLibrary.onDestroy();
        mMediaPlayerWrapper.destroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes rotation changes to the library so its view follows the new orientation.
        if (mVRLibrary != null) mVRLibrary.onOrientationChanged(this);
    }

    @Override
    protected void getDataForNet() {
    }

    @Override
    protected void updateUi(Message msg) {
    }
}
