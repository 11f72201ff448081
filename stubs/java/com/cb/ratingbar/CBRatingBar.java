// Stand-in for CBRatingBar (com.cb.ratingbar), written for this app: five stars filled to a progress that counts stars (0-5); with a touch listener set, touching picks 1-5 stars and reports the count.
package com.cb.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CBRatingBar extends View {
    public interface OnStarTouchListener {
        void onStarTouch(int touchCount);
    }

    private static final int COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final int mSpace;
    private float mProgress = COUNT;
    private OnStarTouchListener mListener;

    public CBRatingBar(Context context) {
        this(context, null);
    }

    /**
     * XML attributes go only to View; star count, spacing and colors stay fixed here, while
     * CBRatingBar reads them from its own attributes.
     */
    public CBRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setStarProgress(float progress) {
        mProgress = Math.max(0, Math.min(COUNT, progress));
        invalidate();
    }

    public void setOnStarTouchListener(OnStarTouchListener listener) {
        mListener = listener;
    }

    private int starSize() {
        return Math.max(1, Math.min(getHeight() - getPaddingTop() - getPaddingBottom(),
                (getWidth() - getPaddingLeft() - getPaddingRight() - mSpace * (COUNT - 1)) / COUNT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) (18 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(star * COUNT + mSpace * (COUNT - 1) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        float r = size / 2f, ri = r * 0.4f;
        mStar.reset();
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 5 * i - Math.PI / 2;
            float rad = i % 2 == 0 ? r : ri;
            float x = (float) (r + rad * Math.cos(a)), y = (float) (r + rad * Math.sin(a));
            if (i == 0) mStar.moveTo(x, y);
            else mStar.lineTo(x, y);
        }
        mStar.close();
        float filled = mProgress;
        for (int i = 0; i < COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (size + mSpace), getPaddingTop());
            mPaint.setColor(0xffdddddd);
            canvas.drawPath(mStar, mPaint);
            float part = Math.max(0, Math.min(1, filled - i));
            if (part > 0) {
                canvas.clipRect(0, 0, size * part, size);
                mPaint.setColor(0xffffb400);
                canvas.drawPath(mStar, mPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int count = (int) Math.ceil((event.getX() - getPaddingLeft()) / (starSize() + mSpace));
            count = Math.max(1, Math.min(COUNT, count));
            setStarProgress(count);
            mListener.onStarTouch(count);
        }
        return true;
    }
}
