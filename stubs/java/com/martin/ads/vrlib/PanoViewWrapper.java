// Stand-in for Pano360's PanoViewWrapper: no GL panorama renderer; it keeps the display, interaction and play state.
package com.martin.ads.vrlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.martin.ads.vrlib.constant.PanoMode;
import com.martin.ads.vrlib.constant.PanoStatus;
import com.martin.ads.vrlib.ui.Pano360ConfigBundle;
import com.martin.ads.vrlib.ui.PanoUIController;

public class PanoViewWrapper {
    private final Context context;
    private Pano360ConfigBundle config;
    private GLSurfaceView glSurfaceView;
    private Bitmap bitmap;
    private PanoMediaPlayerWrapper mediaPlayer;
    private final StatusHelper statusHelper = new StatusHelper();
    private final TouchHelper touchHelper = new TouchHelper();
    private final Renderer renderer = new Renderer();

    private PanoViewWrapper(Context context) {
        this.context = context;
    }

    public static PanoViewWrapper with(Context context) {
        return new PanoViewWrapper(context);
    }

    public PanoViewWrapper setConfig(Pano360ConfigBundle config) {
        this.config = config;
        return this;
    }

    public PanoViewWrapper setGlSurfaceView(GLSurfaceView view) {
        glSurfaceView = view;
        return this;
    }

    public PanoViewWrapper setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public PanoViewWrapper init() {
        if (!config.isImageModeEnabled()) {
            mediaPlayer = new PanoMediaPlayerWrapper(config.getFilePath());
        }
        return this;
    }

    public StatusHelper getStatusHelper() {
        return statusHelper;
    }

    public TouchHelper getTouchHelper() {
        return touchHelper;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public PanoMediaPlayerWrapper getMediaPlayer() {
        return mediaPlayer;
    }

    public void removeDefaultHotSpot() {
    }

    /**
     * Ignores the event and reports it handled, so dragging turns nothing; Pano360 rotates the
     * panorama with it.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Empty here, unlike Pano360, which resumes and pauses its GLSurfaceView in these calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void releaseResources() {
        mediaPlayer = null;
    }

    public class StatusHelper {
        private PanoMode displayMode = PanoMode.SINGLE_SCREEN;
        private PanoMode interactiveMode = PanoMode.MOTION;

        public PanoMode getPanoDisPlayMode() {
            return displayMode;
        }

        public void setPanoDisPlayMode(PanoMode mode) {
            displayMode = mode;
        }

        public PanoMode getPanoInteractiveMode() {
            return interactiveMode;
        }

        public void setPanoInteractiveMode(PanoMode mode) {
            interactiveMode = mode;
        }

        public PanoStatus getPanoStatus() {
            return mediaPlayer == null ? PanoStatus.PREPARING : mediaPlayer.status;
        }
    }

    public static class TouchHelper {
        private PanoUIController controller;

        public void setPanoUIController(PanoUIController controller) {
            this.controller = controller;
        }

        /**
         * Does nothing in this stub; Pano360 captures the rendered frame.
         */
        public void shotScreen() {
        }
    }

    public static class Renderer {
        public void switchFilter() {
        }
    }
}
