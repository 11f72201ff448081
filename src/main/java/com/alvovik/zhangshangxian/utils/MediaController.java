/*
 * Builds, in code, a translucent bottom bar with a play/pause label and, for replays only, a speed
 * label, and fulfils the PLDroid player's controller contract around it. The player is bound
 * through setview and the speed listener through setOnClickSpeedAdjustListener; either may be
 * null, and clicks then only change the labels. show and hide share one main-thread handler: every
 * show cancels the pending hide and schedules a new one. The bar therefore stays up until 3 s
 * after the last interaction.
 */
package com.alvovik.zhangshangxian.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Controls laid over the live player: play/pause, and for a replay the speed choice (normal,
 * faster, slower) reported to OnClickSpeedAdjustListener. Shown on a tap, hidden after 3 s.
 */
public class MediaController extends FrameLayout implements IMediaController {
    private static final int SHOW_TIMEOUT = 3000;

    public interface OnClickSpeedAdjustListener {
        void onClickNormal();

        void onClickFaster();

        void onClickSlower();
    }

    private PLVideoTextureView mPlayer;
    private OnClickSpeedAdjustListener mSpeedListener;
    private TextView playButton, speedButton;
    private boolean mShowing;
    /**
     * Index of the current speed: 0 normal, 1 faster, 2 slower, matching the labels 1.0X, 2.0X and
     * 0.5X.
     */
    private int speed;
    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread whichever thread calls
     * show.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public MediaController(Context context, boolean useFastForward, boolean isReplay) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0x80000000);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        playButton = text(context, "暂停");
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer == null) return;
                if (mPlayer.isPlaying()) mPlayer.pause();
                else mPlayer.start();
                // The label is read back from the player after the call, so it shows the player's
                // actual state. show also restarts the 3 s timer.
                updatePlayButton();
                show();
            }
        });
        speedButton = text(context, "1.0X");
        speedButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles 0, 1, 2, 0. From normal, one tap gives 2.0X, the next 0.5X and the third
                // 1.0X again. The listener hears only which choice was made, never a rate.
                speed = (speed + 1) % 3;
                speedButton.setText(speed == 0 ? "1.0X" : speed == 1 ? "2.0X" : "0.5X");
                if (mSpeedListener != null) {
                    if (speed == 0) mSpeedListener.onClickNormal();
                    else if (speed == 1) mSpeedListener.onClickFaster();
                    else mSpeedListener.onClickSlower();
                }
                show();
            }
        });
        // Zero width with weight 1 lets the play label take all the room left of the speed label,
        // pushing the speed label to the right edge.
        bar.addView(playButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(speedButton);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setuplive(useFastForward, isReplay);
        // Starts hidden; the first show makes it visible.
        setVisibility(GONE);
    }

    private static TextView text(Context context, String s) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(Color.WHITE);
        t.setPadding(20, 20, 20, 20);
        return t;
    }

    /**
     * Live streams get no speed choice; a replay does.
     */
    public void setuplive(boolean useFastForward, boolean isReplay) {
        speedButton.setVisibility(isReplay ? VISIBLE : GONE);
    }

    public void setview(PLVideoTextureView player) {
        mPlayer = player;
    }

    public void setOnClickSpeedAdjustListener(OnClickSpeedAdjustListener listener) {
        mSpeedListener = listener;
    }

    /**
     * Lays the controller over the player, inside the player's parent.
     */
    @Override
    public void setAnchorView(View view) {
        // Adds itself only once, so a controller that already has a parent stays where it is. It
        // joins the player's parent after the player, with the player's own layout params, so that
        // parent lays it out like the player.
        if (view != null && getParent() == null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).addView(this, view.getLayoutParams());
        }
    }

    @Override
    public void show() {
        mShowing = true;
        setVisibility(VISIBLE);
        updatePlayButton();
        // Removing before posting keeps at most one hide pending, so repeated shows extend the
        // timer instead of stacking hides that would fire early.
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, SHOW_TIMEOUT);
    }

    @Override
    public void hide() {
        mShowing = false;
        setVisibility(GONE);
        // Cancelling here means a hide that comes before the timeout leaves no pending task
        // behind.
        handler.removeCallbacks(hideTask);
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    private void updatePlayButton() {
        // Before setview this does nothing, and the label keeps its initial text.
        if (mPlayer != null) {
            playButton.setText(mPlayer.isPlaying() ? "暂停" : "播放");
        }
    }
}
