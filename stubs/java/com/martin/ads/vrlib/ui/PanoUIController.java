// Stand-in for Pano360's PanoUIController: shows the player's tool bars and hides them after a pause when auto-hide is on.
package com.martin.ads.vrlib.ui;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.martin.ads.vrlib.filters.advanced.FilterType;

public class PanoUIController {
    private static final long HIDE_DELAY_MS = 3000;
    private final RelativeLayout controlToolbar;
    private final RelativeLayout progressToolbar;
    private final boolean imageMode;
    private boolean autoHide;
    private UICallback uiCallback;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            controlToolbar.setVisibility(View.GONE);
            progressToolbar.setVisibility(View.GONE);
        }
    };

    public interface UICallback {
        void requestScreenshot();

        void requestFinish();

        void changeDisPlayMode();

        void changeInteractiveMode();

        void changePlayingStatus();

        void playerSeekTo(int position);

        int getPlayerDuration();

        int getPlayerCurrentPosition();

        void addFilter(FilterType type);
    }

    /**
     * The activity is ignored and no buttons are wired, so the UI callback is never called;
     * Pano360's controller wires its tool-bar buttons to that callback.
     */
    public PanoUIController(RelativeLayout controlToolbar, RelativeLayout progressToolbar, Activity activity, boolean imageMode) {
        this.controlToolbar = controlToolbar;
        this.progressToolbar = progressToolbar;
        this.imageMode = imageMode;
    }

    public void setUiCallback(UICallback callback) {
        uiCallback = callback;
    }

    public void setAutoHideController(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void startHideControllerTimer() {
        controlToolbar.setVisibility(View.VISIBLE);
        progressToolbar.setVisibility(imageMode ? View.GONE : View.VISIBLE);
        controlToolbar.removeCallbacks(hide);
        if (autoHide) {
            controlToolbar.postDelayed(hide, HIDE_DELAY_MS);
        }
    }

    public void updateProgress() {
    }

    public void setInfo() {
    }
}
