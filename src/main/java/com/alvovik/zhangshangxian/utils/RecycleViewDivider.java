/*
 * getItemOffsets reserves room for a divider after each child, and onDraw paints the divider into
 * that room. Both methods must agree on the orientation test and the thickness. One paint, set up
 * once with the colour, is reused for every rectangle.
 */
package com.alvovik.zhangshangxian.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A coloured line of the given height (px) between rows. The orientation is the list's:
 * HORIZONTAL draws the line under each row, as the callers use it.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int mDividerHeight;
    private int mOrientation;

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // For HORIZONTAL, the gap goes below the child, so a 2 px divider pushes the next row
            // down by 2 px; otherwise the gap goes to the child's right. Every child gets the gap,
            // the last one included.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the children currently attached are visited, and onDraw paints beneath them.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // The band starts just past the child's bottom margin, inside the room reserved by
                // getItemOffsets, and spans the list's width within its padding. For example, a
                // child ending at 120 with margin 0 and height 2 gets a band from 120 to 122.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerHeight, mPaint);
            } else {
                // Mirrors the horizontal case: the band starts after the right margin and spans
                // the height within the padding.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mDividerHeight, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
