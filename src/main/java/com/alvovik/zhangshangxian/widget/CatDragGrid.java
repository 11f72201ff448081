/*
 * Drag-to-reorder for a GridView. A long press on a movable cell snapshots it into a bitmap, hides
 * the real cell and records dragPosition. onTouchEvent then exchanges the dragged item with the
 * cell under the finger, and dispatchDraw paints the snapshot under the finger above the grid.
 * dispatchTouchEvent records the latest touch coordinates, which both the long-press handler and
 * the drawing read. The adapter must be a BaseCatAdapter, or long presses are not taken.
 */
package com.alvovik.zhangshangxian.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alvovik.zhangshangxian.adapter.BaseCatAdapter;

/**
 * Full-height grid of categories. With drag on, a long press lifts a cell (beyond the fixed
 * leading positions) and moving it swaps it along through BaseCatAdapter.exchange.
 * animateReorder slides the cells that shifted after an item left the grid.
 */
public class CatDragGrid extends GridView implements AdapterView.OnItemLongClickListener {

    /**
     * Drag is enabled by default.
     */
    private boolean drag = true;
    /**
     * -1 means no fixed leading cells, since every real position is greater.
     */
    private int fixedPosition = -1;
    /**
     * INVALID_POSITION outside a drag; otherwise the adapter position currently holding the
     * dragged item.
     */
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragBitmap;
    /**
     * touchX and touchY are the latest touch in grid coordinates. grabX and grabY are the finger's
     * offset inside the lifted cell, so the snapshot keeps the same spot under the finger.
     */
    private float touchX, touchY, grabX, grabY;
    private final Paint paint = new Paint();

    public CatDragGrid(Context context) {
        super(context);
        setOnItemLongClickListener(this);
    }

    public CatDragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(this);
    }

    public void setDrag(boolean drag) {
        this.drag = drag;
    }

    public boolean isDrag() {
        return drag;
    }

    /** Positions up to and including this one cannot be dragged or dropped on. */
    public void setMyItemLongClickListenerpostion(int position) {
        fixedPosition = position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge size makes GridView measure the height of all its rows, not
        // just what fits. The value is shifted right by two because a measure spec keeps its mode
        // in the top two bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Cells at or before fixedPosition stay put; for example, with fixedPosition 1, cells 0
        // and 1 cannot be lifted.
        if (!drag || position <= fixedPosition || !(getAdapter() instanceof BaseCatAdapter)) return false;
        dragPosition = position;
        // At least 1 px per side, because createBitmap rejects zero sizes, such as those of a cell
        // not yet laid out.
        dragBitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(dragBitmap));
        // touchX comes from dispatchTouchEvent, which saw the press before the long click fired.
        grabX = touchX - view.getLeft();
        grabY = touchY - view.getTop();
        view.setVisibility(INVISIBLE);
        ((BaseCatAdapter) getAdapter()).setShowDropItem(false);
        // Stops a scrolling parent from taking over the gesture, so the moves keep arriving here.
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchX = ev.getX();
        touchY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Outside a drag, touches go to GridView as usual, for scrolling and clicks.
        if (dragPosition == INVALID_POSITION) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Gaps between cells give INVALID_POSITION and are ignored. Otherwise the item is
                // exchanged with the movable cell under the finger, and dragPosition moves there,
                // so a fast move from 3 to 6 is a single exchange(3, 6).
                if (to != INVALID_POSITION && to != dragPosition && to > fixedPosition) {
                    ((BaseCatAdapter) getAdapter()).exchange(dragPosition, to);
                    dragPosition = to;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag by clearing its state so later touches reach GridView, then
                // restores the drop item and refreshes the adapter. Every attached child is made
                // visible again, because the hidden view is not tracked.
                dragPosition = INVALID_POSITION;
                dragBitmap = null;
                BaseCatAdapter adapter = (BaseCatAdapter) getAdapter();
                adapter.setShowDropItem(true);
                adapter.notifyDataSetChanged();
                for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(VISIBLE);
                invalidate();
                break;
        }
        // Every event is consumed while a drag is in progress.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the snapshot floats above them.
        if (dragBitmap != null) canvas.drawBitmap(dragBitmap, touchX - grabX, touchY - grabY, paint);
    }

    /** Slides the cells between oldPosition and newPosition in from their previous neighbouring slot. */
    public void animateReorder(int oldPosition, int newPosition) {
        // Needs at least one child, because slotX and slotY take the slot size from the first
        // child.
        if (oldPosition == newPosition || getChildCount() == 0) return;
        boolean forward = oldPosition < newPosition;
        int from = Math.min(oldPosition, newPosition), to = Math.max(oldPosition, newPosition);
        // Moving forward, cells from up to to-1 slide in from the slot after them; moving back,
        // cells from+1 through to slide in from the slot before. For example, old 2 and new 5
        // animate cells 2, 3 and 4 in from slots 3, 4 and 5.
        for (int p = forward ? from : from + 1; forward ? p < to : p <= to; p++) {
            // Cells off screen have no view and are skipped.
            View child = getChildAt(p - getFirstVisiblePosition());
            if (child == null) continue;
            int prev = forward ? p + 1 : p - 1;
            // Each cell starts offset by the distance from its previous slot to its current one
            // and animates to zero in 300 ms.
            TranslateAnimation a = new TranslateAnimation(slotX(prev) - slotX(p), 0, slotY(prev) - slotY(p), 0);
            a.setDuration(300);
            child.startAnimation(a);
        }
    }

    private int slotX(int position) {
        View first = getChildAt(0);
        int cols = Math.max(1, getNumColumns());
        // Column index times cell width plus spacing, measured from the grid's first slot, with
        // every cell taken to be the first child's size. For example, with 4 columns, width 100
        // and spacing 10, position 6 is at x 220.
        return (position % cols) * (first.getWidth() + getHorizontalSpacing());
    }

    private int slotY(int position) {
        View first = getChildAt(0);
        int cols = Math.max(1, getNumColumns());
        // Row index times cell height plus spacing; with 4 columns, position 6 is in row 1.
        return (position / cols) * (first.getHeight() + getVerticalSpacing());
    }
}
