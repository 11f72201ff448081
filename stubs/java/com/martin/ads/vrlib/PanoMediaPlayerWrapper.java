// Stand-in for Pano360's PanoMediaPlayerWrapper: no decoder; it opens the file, reports its info and keeps the play state and a position clock.
package com.martin.ads.vrlib;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.martin.ads.vrlib.constant.PanoStatus;

public class PanoMediaPlayerWrapper {
    private final String path;
    private PlayerCallback playerCallback;
    PanoStatus status = PanoStatus.PREPARING;
    private int position;
    private long startedAt = -1;

    public interface PlayerCallback {
        void updateProgress();

        void updateInfo();

        void requestFinish();
    }

    PanoMediaPlayerWrapper(String path) {
        this.path = path;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                start();
                if (playerCallback != null) {
                    playerCallback.updateInfo();
                }
            }
        });
    }

    public void setPlayerCallback(PlayerCallback callback) {
        playerCallback = callback;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
        status = PanoStatus.PLAYING;
    }

    public void pauseByUser() {
        position = getCurrentPosition();
        startedAt = -1;
        status = PanoStatus.PAUSED_BY_USER;
    }

    public void seekTo(int ms) {
        position = ms;
        if (startedAt >= 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Always 0 here, since nothing is decoded; Pano360's wrapper reports the video's length from
     * its media player.
     */
    public int getDuration() {
        return 0;
    }

    public int getCurrentPosition() {
        return startedAt < 0 ? position : position + (int) (SystemClock.elapsedRealtime() - startedAt);
    }
}
