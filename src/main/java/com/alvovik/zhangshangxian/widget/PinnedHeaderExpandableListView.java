package com.alvovik.zhangshangxian.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PinnedHeaderExpandableListView extends com.alnoto.view.PinnedHeaderExpandableListView {

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
