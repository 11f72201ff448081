// Stand-in for MD360Player's MDVRLibrary: no GL renderer; it hands the view's surface to the video callback and keeps the modes.
package com.asha.vrlib;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.asha.vrlib.model.BarrelDistortionConfig;
import com.asha.vrlib.model.MDPinchConfig;
import com.asha.vrlib.strategy.projection.IMDProjectionFactory;

public class MDVRLibrary {
    public static final int INTERACTIVE_MODE_MOTION = 1;
    public static final int INTERACTIVE_MODE_TOUCH = 2;
    public static final int DISPLAY_MODE_NORMAL = 101;

    private int displayMode;
    private int interactiveMode;

    public interface IOnSurfaceReadyCallback {
        void onSurfaceReady(Surface surface);
    }

    public interface INotSupportCallback {
        void onNotSupport(int mode);
    }

    public static Builder with(Activity activity) {
        return new Builder();
    }

    /**
     * Empty here, as are the texture, orientation and lifecycle hooks below; the real library
     * updates, pauses or releases its renderer and sensors in them.
     */
    public void notifyPlayerChanged() {
    }

    public void onTextureResize(float width, float height) {
    }

    public int getInteractiveMode() {
        return interactiveMode;
    }

    /**
     * Only records the mode; the real library also switches between sensor and touch control of
     * the camera.
     */
    public void switchInteractiveMode(Activity activity, int mode) {
        interactiveMode = mode;
    }

    public void onOrientationChanged(Activity activity) {
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onDestroy() {
    }

    public static class Builder {
        private int displayMode = DISPLAY_MODE_NORMAL;
        private int interactiveMode = INTERACTIVE_MODE_MOTION;
        private IOnSurfaceReadyCallback surfaceReady;

        public Builder displayMode(int mode) {
            displayMode = mode;
            return this;
        }

        public Builder interactiveMode(int mode) {
            interactiveMode = mode;
            return this;
        }

        public Builder asVideo(IOnSurfaceReadyCallback callback) {
            surfaceReady = callback;
            return this;
        }

        /**
         * The callback is dropped, so onNotSupport never fires here, unlike MDVRLibrary, which
         * reports a mode the device cannot run.
         */
        public Builder ifNotSupport(INotSupportCallback callback) {
            return this;
        }

        /**
         * These configuration setters, down to barrelDistortionConfig, ignore their argument; the
         * real library applies them to its renderer and gestures.
         */
        public Builder pinchConfig(MDPinchConfig config) {
            return this;
        }

        public Builder pinchEnabled(boolean enabled) {
            return this;
        }

        public Builder directorFactory(MD360DirectorFactory factory) {
            return this;
        }

        public Builder projectionFactory(IMDProjectionFactory factory) {
            return this;
        }

        public Builder barrelDistortionConfig(BarrelDistortionConfig config) {
            return this;
        }

        public MDVRLibrary build(GLSurfaceView view) {
            MDVRLibrary library = new MDVRLibrary();
            library.displayMode = displayMode;
            library.interactiveMode = interactiveMode;
            final IOnSurfaceReadyCallback callback = surfaceReady;
            if (callback != null) {
                view.getHolder().addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {
                        callback.onSurfaceReady(holder.getSurface());
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {
                    }
                });
            }
            return library;
        }
    }
}
