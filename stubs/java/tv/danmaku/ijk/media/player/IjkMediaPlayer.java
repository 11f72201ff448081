// Stand-in for ijkplayer's IjkMediaPlayer: no decoder; it takes the source and reports prepared.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    private OnPreparedListener preparedListener;
    /**
     * Stored but never called, so size changes and errors are never reported, unlike ijkplayer.
     */
    private OnVideoSizeChangedListener sizeListener;
    private OnErrorListener errorListener;
    private String source;
    private Surface surface;
    private boolean looping;
    private boolean playing;

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        sizeListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setDataSource(String path) throws IOException {
        source = path;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void prepareAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (source != null && preparedListener != null) {
                    preparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        playing = false;
    }

    public void release() {
        playing = false;
        source = null;
    }
}
