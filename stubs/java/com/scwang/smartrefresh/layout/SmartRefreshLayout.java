// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), written for this app: a ViewGroup hosting its content child, pull down past the header to refresh, pull up at the end past the footer to load more, with the listeners and finish calls the app uses.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final TextView mHeader, mFooter;
    private final int mBarHeight, mTouchSlop;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true, mRefreshing, mLoading, mNoMoreData, mDragging;
    private float mDownY;
    private int mOffset;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, no XML attributes are read, and the header and footer are plain
     * TextViews with fixed Chinese text rather than RefreshHeader or RefreshFooter components;
     * each bar is 60 dp tall.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = bar(context, "下拉刷新");
        mFooter = bar(context, "上拉加载更多");
    }

    private TextView bar(Context context, String text) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setTextColor(0xff666666);
        t.setText(text);
        addView(t);
        return t;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != mHeader && v != mFooter) return v;
        }
        return null;
    }

    private static View scrollable(View v) {
        if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView || v instanceof WebView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View s = scrollable(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        View c = content();
        View s = c == null ? null : scrollable(c);
        return (s != null ? s : c) != null && (s != null ? s : c).canScrollVertically(direction);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View c = content();
        int w = 0, h = 0;
        if (c != null) {
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            w = c.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            h = c.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        w = resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec);
        h = resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(w, h);
        int ws = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), hs = MeasureSpec.makeMeasureSpec(mBarHeight, MeasureSpec.EXACTLY);
        mHeader.measure(ws, hs);
        mFooter.measure(ws, hs);
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != c && v != mHeader && v != mFooter) measureChild(v, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        mHeader.layout(0, -mBarHeight, w, 0);
        mFooter.layout(0, h, w, h + mBarHeight);
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != mHeader && v != mFooter) {
                v.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + v.getMeasuredWidth(), getPaddingTop() + v.getMeasuredHeight());
            }
        }
    }

    private void setOffset(int offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
    }

    private void animateTo(int target) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(mOffset, target).setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private boolean loadMoreEnabled() {
        return mLoadMoreListener != null && !mNoMoreData;
    }

    private boolean startDrag(float dy) {
        if (mRefreshing || mLoading) return false;
        if (dy > mTouchSlop && mEnableRefresh && !canScroll(-1)) mDragging = true;
        else if (dy < -mTouchSlop && loadMoreEnabled() && !canScroll(1)) mDragging = true;
        return mDragging;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        // the pull is only taken where the content cannot scroll further, so keep watching the gesture
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragging || startDrag(ev.getY() - mDownY);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || startDrag(dy)) {
                    int off = (int) (dy / 2);
                    setOffset(mEnableRefresh && dy > 0 ? off : Math.min(0, off));
                    if (mOffset > 0) mHeader.setText(mOffset >= mBarHeight ? "释放立即刷新" : "下拉刷新");
                    if (mOffset < 0) mFooter.setText(-mOffset >= mBarHeight ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= mBarHeight) startRefresh();
                    else if (-mOffset >= mBarHeight && loadMoreEnabled()) startLoadMore();
                    else animateTo(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        mRefreshing = true;
        mHeader.setText("正在刷新...");
        animateTo(mBarHeight);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mLoading = true;
        mFooter.setText("正在加载...");
        animateTo(-mBarHeight);
        mLoadMoreListener.onLoadMore(this);
    }

    /**
     * Unlike the library's autoRefresh, there is no drag animation: the refresh flag is set at
     * once so a second call is refused, then the same start as a released pull is posted.
     */
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) return false;
        mRefreshing = true;
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        mNoMoreData = false;
        mHeader.setText("刷新完成");
        mFooter.setText("上拉加载更多");
        if (!mLoading) animateTo(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        mFooter.setText("上拉加载更多");
        if (!mRefreshing) animateTo(0);
        return this;
    }

    public RefreshLayout finishLoadMore(boolean success) {
        finishLoadMore();
        if (!success) mFooter.setText("加载失败");
        return this;
    }

    public RefreshState getState() {
        return mRefreshing ? RefreshState.Refreshing : mLoading ? RefreshState.Loading : RefreshState.None;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
        mFooter.setText("没有更多数据了");
        return this;
    }
}
