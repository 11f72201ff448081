// Stand-in for Qiniu short-video's PLShortVideoEditor: no GL preview or transcoding; playback is a clock over the chosen range and save copies the source to the destination.
package com.qiniu.pili.droid.shortvideo;

import android.media.MediaMetadataRetriever;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoEditor {
    private PLVideoEditSetting setting;
    private PLVideoSaveListener saveListener;
    private long rangeStart;
    private long rangeEnd = -1;
    private long position;
    private long playStartedAt = -1;
    private volatile boolean cancelled;

    /**
     * The preview view is ignored here, unlike the real editor, which renders into it.
     */
    public PLShortVideoEditor(GLSurfaceView preview) {
    }

    public void setVideoEditSetting(PLVideoEditSetting setting) {
        this.setting = setting;
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
        saveListener = listener;
    }

    public long getDurationMs() {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(setting.source);
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void setVideoRange(long startMs, long endMs) {
        rangeStart = startMs;
        rangeEnd = endMs;
    }

    /**
     * The filter listener is never called, so its surface and frame callbacks never fire, unlike
     * the real editor, which calls them while rendering frames.
     */
    public void startPlayback(PLVideoFilterListener listener) {
        position = rangeStart;
        resumePlayback();
    }

    public void resumePlayback() {
        playStartedAt = SystemClock.elapsedRealtime();
    }

    public void pausePlayback() {
        position = getCurrentPosition();
        playStartedAt = -1;
    }

    public void stopPlayback() {
        playStartedAt = -1;
        position = rangeStart;
    }

    public int getCurrentPosition() {
        long p = playStartedAt < 0 ? position : position + SystemClock.elapsedRealtime() - playStartedAt;
        return (int) (rangeEnd >= 0 ? Math.min(p, rangeEnd) : p);
    }

    public void seekTo(int ms) {
        position = ms;
        if (playStartedAt >= 0) {
            playStartedAt = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Progress is reported only once, at 1, just before success, whereas the real editor reports
     * it as the transcode goes; the filter listener is ignored here too.
     */
    public void save(PLVideoFilterListener listener) {
        cancelled = false;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = true;
                new File(setting.dest).getParentFile().mkdirs();
                try (InputStream in = new FileInputStream(setting.source);
                     OutputStream out = new FileOutputStream(setting.dest)) {
                    byte[] buf = new byte[64 * 1024];
                    int n;
                    while (!cancelled && (n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                } catch (Exception e) {
                    ok = false;
                }
                final boolean saved = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!saved) {
                            saveListener.onSaveVideoFailed(-1);
                        } else if (cancelled) {
                            saveListener.onSaveVideoCanceled();
                        } else {
                            saveListener.onProgressUpdate(1f);
                            saveListener.onSaveVideoSuccess(setting.dest);
                        }
                    }
                });
            }
        }).start();
    }

    public void cancelSave() {
        cancelled = true;
    }
}
