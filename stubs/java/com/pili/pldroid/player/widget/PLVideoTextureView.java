// Stand-in for PLDroidPlayer's PLVideoTextureView: no decoder; it takes the path and, once asked to play, reports the first frame rendered (info 3).
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

public class PLVideoTextureView extends FrameLayout {
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private AVOptions options;
    private PLOnInfoListener infoListener;
    private PLOnVideoSizeChangedListener sizeListener;
    /**
     * Only the info listener is ever called; the size, buffering, completion, error and frame
     * listeners are kept but never fire, unlike PLDroidPlayer.
     */
    private PLOnBufferingUpdateListener bufferingListener;
    private PLOnCompletionListener completionListener;
    private PLOnErrorListener errorListener;
    private PLOnVideoFrameListener videoFrameListener;
    private PLOnAudioFrameListener audioFrameListener;
    private IMediaController controller;
    private String path;
    private boolean playing;
    private boolean opened;
    private boolean looping;
    private int aspectRatio;
    private int speed = 0x00010001;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        infoListener = l;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) {
        sizeListener = l;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener l) {
        bufferingListener = l;
    }

    public void setOnCompletionListener(PLOnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(PLOnErrorListener l) {
        errorListener = l;
    }

    public void setOnVideoFrameListener(PLOnVideoFrameListener l) {
        videoFrameListener = l;
    }

    public void setOnAudioFrameListener(PLOnAudioFrameListener l) {
        audioFrameListener = l;
    }

    public void setVideoPath(String path) {
        this.path = path;
        opened = false;
        if (playing) {
            open();
        }
    }

    private void open() {
        opened = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (opened && infoListener != null) {
                    infoListener.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            }
        });
    }

    /**
     * Aspect ratio, looping and play speed are only stored here and change nothing on screen,
     * unlike PLDroidPlayer.
     */
    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public void setMediaController(IMediaController controller) {
        this.controller = controller;
        if (controller != null) {
            controller.setAnchorView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && controller != null) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
        }
        return true;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void start() {
        playing = true;
        if (path != null && !opened) {
            open();
        }
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        opened = false;
    }

    public boolean isPlaying() {
        return playing && opened;
    }

    public void setPlaySpeed(int speed) {
        this.speed = speed;
    }
}
