/*
 * ListView that sets itself as its own scroll listener and forwards every scroll callback to the
 * caller's listener in scrollListener. When scrolling stops with the last position visible, it
 * sets loading, updates the footer and calls onLoad. The caller must then call onLoadComplete to
 * clear loading, and setResultSize or changeLoadDisplay to mark whether more pages exist. The
 * footer text always shows loading first, then the end state.
 */
package com.alnoto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView that asks OnLoadListener for the next page when scrolled to its footer. The footer
 * tells whether more can be loaded: setResultSize(0) or changeLoadDisplay(1) mark the end.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadListener {
        void onLoad();
    }

    public interface OnTopChangeListener {
        void topy(int y);
    }

    private OnLoadListener onLoadListener;
    private OnTopChangeListener onTopChangeListener;
    private OnScrollListener scrollListener;
    private TextView footer;
    private boolean loading;
    private boolean loadFull;

    public AutoListView(Context context) {
        super(context);
        init(context);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        footer = new TextView(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(0xff999999);
        // The footer is added in the constructor before any adapter is set, and false makes it
        // unselectable.
        addFooterView(footer, null, false);
        // super is used because the override below only stores the caller's listener and never
        // replaces this one.
        super.setOnScrollListener(this);
        showFooter();
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public void setOnTopChangeListener(OnTopChangeListener listener) {
        onTopChangeListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    public void onLoadComplete() {
        loading = false;
        showFooter();
    }

    public void setResultSize(int resultSize) {
        // A result size of zero or less marks the end; a positive one allows loading again.
        loadFull = resultSize <= 0;
        showFooter();
    }

    public void changeLoadDisplay(int islast) {
        // Only 1 marks the last page; any other value allows more loading.
        loadFull = islast == 1;
        showFooter();
    }

    private void showFooter() {
        // The three texts read "Loading...", "No more" and "Pull up to load more"; loading takes
        // precedence over loadFull.
        footer.setText(loading ? "加载中..." : loadFull ? "没有更多了" : "上拉加载更多");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) scrollListener.onScrollStateChanged(view, scrollState);
        // Loading starts only when the list is idle, no load is running, the end is not reached, a
        // listener is set, at least one data row exists beyond headers and footers, and the last
        // position, the footer, is visible.
        if (scrollState == SCROLL_STATE_IDLE && !loading && !loadFull && onLoadListener != null
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() >= getCount() - 1) {
            loading = true;
            showFooter();
            onLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        View first = getChildAt(0);
        if (onTopChangeListener != null && first != null) {
            // Estimates the scroll offset from the top by assuming all rows share the first
            // child's height. First visible 3, height 100 and top -40 give 3 × 100 + 40 = 340.
            onTopChangeListener.topy(firstVisibleItem * first.getHeight() - first.getTop());
        }
    }
}
