/*
 * Adapts the MosrItemTouchHelper callbacks to a two-method listener. Drag and swipe stay off until
 * enabled, getMovementFlags picks directions from the RecyclerView's layout manager, and moves and
 * swipes are passed on as adapter positions. The listener's answer decides whether a move counts.
 */
package com.alvovik.zhangshangxian.itemtouch;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.MosrItemTouchHelper;

/**
 * Drag to reorder and swipe to remove, both switchable, reported to the listener.
 */
public class DefaultItemTouchHelpCallback extends MosrItemTouchHelper.Callback {

    public interface OnItemTouchCallbackListener {
        void onSwiped(int adapterPosition);

        boolean onMove(int srcPosition, int targetPosition);
    }

    private OnItemTouchCallbackListener onItemTouchCallbackListener;
    /**
     * Long-press drag and swipe both start disabled until setDragEnable or setSwipeEnable turns
     * them on.
     */
    private boolean isCanDrag = false;
    private boolean isCanSwipe = false;

    public DefaultItemTouchHelpCallback(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    public void setDragEnable(boolean canDrag) {
        isCanDrag = canDrag;
    }

    public void setSwipeEnable(boolean canSwipe) {
        isCanSwipe = canSwipe;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isCanDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isCanSwipe;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags;
        int swipeFlags;
        // GridLayoutManager is tested first because it extends LinearLayoutManager. Grids drag in
        // all four directions and do not swipe at all.
        if (layoutManager instanceof GridLayoutManager) {
            dragFlags = MosrItemTouchHelper.UP | MosrItemTouchHelper.DOWN | MosrItemTouchHelper.LEFT | MosrItemTouchHelper.RIGHT;
            swipeFlags = 0;
        } else if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            dragFlags = MosrItemTouchHelper.LEFT | MosrItemTouchHelper.RIGHT;
            swipeFlags = MosrItemTouchHelper.UP | MosrItemTouchHelper.DOWN;
        } else {
            dragFlags = MosrItemTouchHelper.UP | MosrItemTouchHelper.DOWN;
            swipeFlags = MosrItemTouchHelper.LEFT | MosrItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        // Without a listener every move is refused; otherwise the listener's boolean is returned
        // to the helper as the result of the move.
        return onItemTouchCallbackListener != null
                && onItemTouchCallbackListener.onMove(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (onItemTouchCallbackListener != null) {
            // The swipe direction is dropped; the listener gets only the adapter position.
            onItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
        }
    }
}
