package com.alvovik.zhangshangxian.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Horizontal strip of count items: the first gets space on its left, the last on its right. */
public class SpacesItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int space;
    private final int count;

    public SpacesItemDecoration2(int space, int count) {
        this.space = space;
        this.count = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) outRect.left = space;
        if (position == count - 1) outRect.right = space;
    }
}
