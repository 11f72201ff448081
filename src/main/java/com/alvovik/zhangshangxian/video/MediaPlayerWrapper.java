/*
 * Wraps one IjkMediaPlayer with a status field, so prepare, start and pause reach the player only
 * in states where they apply. The order of use is init, an optional setSurface, openRemoteFile,
 * then prepare. onPrepared then starts playback and only afterwards tells the outside listener.
 * After destroy, init must run again before any other call has effect. The surface is remembered,
 * so one set before init or before a re-init is applied to the new player.
 */
package com.alvovik.zhangshangxian.video;

import android.view.Surface;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Keeps one IjkMediaPlayer and its state (getmStatus: 0 idle, 1 preparing, 2 prepared,
 * 3 playing, 4 paused). The stream starts as soon as it is prepared.
 */
public class MediaPlayerWrapper implements IMediaPlayer.OnPreparedListener {

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_PREPARING = 1;
    public static final int STATUS_PREPARED = 2;
    public static final int STATUS_STARTED = 3;
    public static final int STATUS_PAUSED = 4;

    private IjkMediaPlayer mPlayer;
    private IMediaPlayer.OnPreparedListener mPreparedListener;
    private Surface mSurface;
    private int mStatus = STATUS_IDLE;

    public void init() {
        mStatus = STATUS_IDLE;
        mPlayer = new IjkMediaPlayer();
        mPlayer.setOnPreparedListener(this);
        // Reapplies a surface set earlier, for example when init runs again after destroy.
        if (mSurface != null) mPlayer.setSurface(mSurface);
    }

    public IjkMediaPlayer getPlayer() {
        return mPlayer;
    }

    public int getmStatus() {
        return mStatus;
    }

    public void setPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    public void setSurface(Surface surface) {
        mSurface = surface;
        if (mPlayer != null) mPlayer.setSurface(surface);
    }

    public void openRemoteFile(String url) {
        if (mPlayer != null) {
            try {
                // Does not change the status. The source has to be set before prepare, which is
                // the only step that leaves idle.
                mPlayer.setDataSource(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void prepare() {
        // Only acts from idle, so a second prepare while preparing or after start is ignored, and
        // only one asynchronous preparation runs.
        if (mPlayer != null && mStatus == STATUS_IDLE) {
            mStatus = STATUS_PREPARING;
            mPlayer.prepareAsync();
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        mStatus = STATUS_PREPARED;
        // start runs before the outside listener, so the status is already STARTED (3) when the
        // listener is called.
        start();
        if (mPreparedListener != null) mPreparedListener.onPrepared(mp);
    }

    public void start() {
        // Only prepared or paused players start. A start while idle or preparing is dropped, and
        // playback then begins through onPrepared's own call.
        if (mPlayer != null && (mStatus == STATUS_PREPARED || mStatus == STATUS_PAUSED)) {
            mPlayer.start();
            mStatus = STATUS_STARTED;
        }
    }

    public void pause() {
        if (mPlayer != null && mStatus == STATUS_STARTED) {
            mPlayer.pause();
            mStatus = STATUS_PAUSED;
        }
    }

    public void resume() {
        // Behaves exactly like start, so it acts only on a paused or prepared player.
        start();
    }

    public void destroy() {
        if (mPlayer != null) {
            // The surface is detached before release. Dropping the reference makes every later
            // call see no player and do nothing.
            mPlayer.setSurface(null);
            mPlayer.release();
            mPlayer = null;
        }
        mStatus = STATUS_IDLE;
    }
}
