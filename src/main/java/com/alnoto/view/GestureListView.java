/*
 * AutoListView that passes every dispatched touch to a GestureDetector before normal handling, so
 * flings are detected even over rows that consume touches. A fling counts only if it is mostly
 * horizontal and long enough; it then reports its direction, while the list keeps scrolling as
 * usual.
 */
package com.alnoto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** AutoListView that also reports horizontal flings: left() for a swipe to the left, right() for one to the right. */
public class GestureListView extends AutoListView {

    public interface OnDirectionListener {
        void left();

        void right();
    }

    private OnDirectionListener directionListener;
    private GestureDetector detector;

    public GestureListView(Context context) {
        super(context);
        init(context);
    }

    public GestureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * This private init and AutoListView's private init are separate methods, and both run.
     */
    private void init(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (directionListener == null || e1 == null || e2 == null) return false;
                float dx = e2.getX() - e1.getX(), dy = e2.getY() - e1.getY();
                // A fling counts when the horizontal distance is more than twice the vertical one
                // and more than a quarter of the width. At width 1080, dx = -300 and dy = 100 pass
                // both tests (300 > 200, 300 > 270) and call left().
                if (Math.abs(dx) > 2 * Math.abs(dy) && Math.abs(dx) > getWidth() / 4f) {
                    if (dx < 0) directionListener.left(); else directionListener.right();
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnDirectionListener(OnDirectionListener listener) {
        directionListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        // The detector's result is ignored, so the list and its rows still get every event.
        return super.dispatchTouchEvent(ev);
    }
}
