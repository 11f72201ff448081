// Stand-in for HeaderViewPager (com.lzy.widget), written for this app: a vertical layout whose first child (the header) scrolls away up to getMaxY() before the current page's list scrolls, and comes back once that list is at its top.
package com.lzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

public class HeaderViewPager extends LinearLayout {
    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final HeaderScrollHelper mHelper = new HeaderScrollHelper();
    private final OverScroller mScroller;
    private final int mTouchSlop, mMinFling, mMaxFling;
    private VelocityTracker mVelocity;
    private OnScrollListener mListener;
    private int mTopOffset, mMaxY;
    private float mDownY, mLastY;
    private boolean mVertical;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        mHelper.setCurrentScrollableContainer(container);
    }

    public void setTopOffset(int topOffset) {
        mTopOffset = topOffset;
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mListener = listener;
    }

    public int getMaxY() {
        return mMaxY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View head = getChildAt(0);
        if (head != null) {
            measureChildWithMargins(head, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            mMaxY = Math.max(0, head.getMeasuredHeight() - mTopOffset);
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + mMaxY, MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        y = Math.max(0, Math.min(y, mMaxY));
        super.scrollTo(x, y);
        if (mListener != null) mListener.onScroll(y, mMaxY);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        if (mVelocity == null) mVelocity = VelocityTracker.obtain();
        mVelocity.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.abortAnimation();
                mDownY = mLastY = y;
                mVertical = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = mLastY - y;
                mLastY = y;
                if (!mVertical && Math.abs(y - mDownY) > mTouchSlop) mVertical = true;
                // the children see no movement while the layout itself scrolls, because their coordinates move with it
                if (mVertical && ((dy > 0 && getScrollY() < mMaxY) || (dy < 0 && getScrollY() > 0 && mHelper.isTop()))) {
                    scrollBy(0, (int) (dy + (dy > 0 ? 0.5f : -0.5f)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mVertical) {
                    mVelocity.computeCurrentVelocity(1000, mMaxFling);
                    int vy = (int) -mVelocity.getYVelocity();
                    if (Math.abs(vy) > mMinFling && ((vy > 0 && getScrollY() < mMaxY) || (vy < 0 && mHelper.isTop()))) {
                        // The fling stops at the header's bounds, and its leftover speed is not
                        // handed to the page's list; HeaderViewPager itself carries an upward
                        // fling on into that list once the header is fully scrolled away.
                        mScroller.fling(0, getScrollY(), 0, vy, 0, 0, 0, mMaxY);
                        postInvalidateOnAnimation();
                    }
                }
                mVelocity.recycle();
                mVelocity = null;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
