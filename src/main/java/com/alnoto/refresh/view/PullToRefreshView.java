/*
 * SwipeRefreshLayout that paints a text line under its pull spinner. Each touch down seen in
 * onInterceptTouchEvent calls OnRefreshTimeListener.time(), and its owner can answer by calling
 * setmTime. dispatchDraw then draws the text under the first visible ImageView child that sits
 * below the top edge.
 */
package com.alnoto.refresh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Pull-down refresh around one list. A pull starts by asking OnRefreshTimeListener for the
 * "last updated" text (setmTime), which is drawn under the spinner while it shows.
 */
public class PullToRefreshView extends SwipeRefreshLayout {

    /**
     * Adds no methods, so any implementation can be passed straight to setOnRefreshListener.
     */
    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public interface OnRefreshTimeListener {
        void time();
    }

    private OnRefreshTimeListener timeListener;
    private String mTime;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes this 12sp, so the text follows the user's font size.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnRefreshTimeListener(OnRefreshTimeListener listener) {
        timeListener = listener;
    }

    public void setmTime(String time) {
        mTime = time;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN triggers time(), so it runs once per gesture and before the layout
        // decides whether to intercept.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && timeListener != null) {
            timeListener.time();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The text is drawn after the children so it sits on top of them.
        super.dispatchDraw(canvas);
        if (TextUtils.isEmpty(mTime)) return;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            // The chosen child is the first visible ImageView whose bottom lies below the top
            // edge, that is, one pulled into view. At 12sp and density 3 the text size is 36 px,
            // so the baseline lands 54 px below that child's bottom.
            if (c instanceof ImageView && c.getVisibility() == VISIBLE && c.getBottom() > 0) {
                canvas.drawText(mTime, getWidth() / 2f, c.getBottom() + paint.getTextSize() * 1.5f, paint);
                return;
            }
        }
    }
}
