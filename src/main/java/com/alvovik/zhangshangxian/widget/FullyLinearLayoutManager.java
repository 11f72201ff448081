package com.alvovik.zhangshangxian.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** LinearLayoutManager for a list inside a ScrollView: it wraps all its items and leaves scrolling to the parent. */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
