package com.alvovik.zhangshangxian.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One page per item, snapping like a ViewPager. Reports to OnViewPagerListener: the first item
 * attached (onInitComplete), the page scrolled away (onPageRelease), the page settled on
 * (onPageSelected) and reaching the last page (onPageNeedMoreData).
 */
public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    private RecyclerView recyclerView;
    private int drift;

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        if (view.getOnFlingListener() == null) snapHelper.attachToRecyclerView(view);
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (listener != null && getChildCount() == 1) listener.onInitComplete();
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (listener != null) listener.onPageRelease(drift >= 0, getPosition(view));
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || listener == null) return;
        View view = snapHelper.findSnapView(this);
        if (view == null) return;
        int position = getPosition(view);
        boolean last = position == getItemCount() - 1;
        listener.onPageSelected(position, last);
        if (last) listener.onPageNeedMoreData(true);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
