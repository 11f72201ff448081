/*
 * Measures and lays out the header view itself, then draws it over the rows in dispatchDraw,
 * shifted by headerOffset. refreshHeader runs after each layout and each scroll. It works out the
 * group of the first visible row, whether the header shows and how far it is pushed up. The list
 * registers itself as its own scroll listener and forwards the callbacks to the listener stored by
 * setOnScrollListener. dispatchTouchEvent takes touches that land on the visible header and turns
 * a down followed by an up there into a collapse or expand of headerGroup.
 */
package com.alnoto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that pins the header of the first visible group at the top; the next group
 * row pushes it up. The header comes either from setHeaderView with an adapter implementing
 * HeaderAdapter (which decides its state and fills it), or from an OnHeaderUpdateListener.
 * A tap on the pinned header collapses or expands its group, unless turned off.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface HeaderAdapter {
        /** 0: hidden, 1: shown, 2: being pushed up by the next group. */
        int getHeaderState(int groupPosition, int childPosition);

        void configureHeader(View header, int groupPosition, int childPosition, int alpha);

        void setGroupClickStatus(int groupPosition, int status);

        int getGroupClickStatus(int groupPosition);
    }

    public interface OnHeaderUpdateListener {
        View getPinnedHeader();

        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    private View header;
    private boolean headerVisible;
    /**
     * Group shown in the header, set by refreshHeader; a negative value makes a header tap do
     * nothing.
     */
    private int headerGroup = -1;
    /**
     * Zero or negative vertical shift, used both to draw the header and to hit-test taps on it; it
     * is negative while the next group row pushes the header up.
     */
    private int headerOffset;
    /**
     * Set by a down on the header, so only an up that follows such a down toggles the group.
     */
    private boolean headerDown;
    private boolean headerClickable = true;
    private OnHeaderUpdateListener updateListener;
    private OnScrollListener scrollListener;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        // Calls the superclass directly because the overridden setOnScrollListener only stores the
        // caller's listener.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public void setHeaderView(View view) {
        header = view;
        if (header != null) setFadingEdgeLength(0);
        requestLayout();
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        updateListener = listener;
        // The listener supplies the header view, so clearing the listener also clears the header.
        setHeaderView(listener == null ? null : listener.getPinnedHeader());
        refreshHeader();
    }

    /** clickHeader false leaves taps on the pinned header to the list below it. */
    public void setOnGroupClickListener(OnGroupClickListener listener, boolean clickHeader) {
        super.setOnGroupClickListener(listener);
        headerClickable = clickHeader;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (header != null) {
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            // A positive layout height is used exactly. With no params, wrap_content or
            // match_parent, the header measures to its content height, and its width always
            // matches the list.
            int hSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            header.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), hSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (header != null) {
            // The header sits at the top of the list's own coordinates; the vertical shift is
            // applied at draw time, not here.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            // Refreshing after each layout keeps the header in step when the rows change without a
            // scroll.
            refreshHeader();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the header covers the rows beneath it.
        super.dispatchDraw(canvas);
        if (header != null && headerVisible) {
            canvas.save();
            canvas.translate(0, headerOffset);
            drawChild(canvas, header, getDrawingTime());
            canvas.restore();
        }
    }

    private void refreshHeader() {
        // With no header or no laid-out rows there is nothing to pin, and getChildAt(0) below
        // would be null.
        if (header == null || getChildCount() == 0) {
            headerVisible = false;
            return;
        }
        int first = getFirstVisiblePosition();
        long packed = getExpandableListPosition(first);
        int group = getPackedPositionGroup(packed);
        // child is -1 when the first visible row is itself a group row.
        int child = getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD ? getPackedPositionChild(packed) : -1;
        headerGroup = group;
        int h = header.getMeasuredHeight();
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (adapter instanceof HeaderAdapter) {
            HeaderAdapter ha = (HeaderAdapter) adapter;
            // A negative group is treated as state 0, hidden.
            int state = group < 0 ? 0 : ha.getHeaderState(group, child);
            headerVisible = state != 0;
            headerOffset = 0;
            int alpha = 255;
            if (state == 2) {
                int bottom = getChildAt(0).getBottom();
                if (bottom < h) {
                    // Example: header height 60 and first row bottom 20 give offset -40 and alpha
                    // 255 * 20 / 60 = 85, so the header fades as it slides out. At bottom 60 or
                    // more it stays fully shown.
                    headerOffset = bottom - h;
                    alpha = 255 * (h + headerOffset) / h;
                }
            }
            if (headerVisible) ha.configureHeader(header, group, child, alpha);
        } else if (updateListener != null) {
            headerVisible = group >= 0;
            if (headerVisible) updateListener.updatePinnedHeader(header, group);
            headerOffset = 0;
            // Looks up the next group's row among the current children. If its top is within the
            // header's height, the header is shifted up by the overlap; for example, top 25 with
            // height 60 gives -35.
            int nextFlat = getFlatListPosition(getPackedPositionForGroup(group + 1));
            View next = getChildAt(nextFlat - first);
            if (next != null && next.getTop() < h) headerOffset = next.getTop() - h;
        } else {
            headerVisible = false;
        }
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The hit area is the header's visible height: with height 60 and offset -35, only touches
        // above y 25 count. Every event in that area is consumed, so the rows under the header
        // receive none of them.
        if (headerClickable && header != null && headerVisible && ev.getY() < header.getMeasuredHeight() + headerOffset) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                headerDown = true;
            } else if (ev.getAction() == MotionEvent.ACTION_UP && headerDown) {
                headerDown = false;
                int group = headerGroup;
                if (group >= 0) {
                    ExpandableListAdapter adapter = getExpandableListAdapter();
                    if (isGroupExpanded(group)) {
                        collapseGroup(group);
                        if (adapter instanceof HeaderAdapter) ((HeaderAdapter) adapter).setGroupClickStatus(group, 0);
                    } else {
                        expandGroup(group);
                        if (adapter instanceof HeaderAdapter) ((HeaderAdapter) adapter).setGroupClickStatus(group, 1);
                    }
                    // Selects the toggled group's row so the list repositions around it.
                    setSelectedGroup(group);
                }
            }
            return true;
        }
        // Any event outside the header area, or while header taps are off, cancels a pending
        // header down, so a press that slides off the header does not toggle on release.
        headerDown = false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // Refreshing on every scroll callback is what moves and swaps the pinned header as rows
        // pass.
        refreshHeader();
    }
}
