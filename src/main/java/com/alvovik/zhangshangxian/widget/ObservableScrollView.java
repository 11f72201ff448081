package com.alvovik.zhangshangxian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** ScrollView that reports every scroll offset change to its ScrollViewListener. */
public class ObservableScrollView extends ScrollView {

    public interface ScrollViewListener extends com.alvovik.zhangshangxian.widget.ScrollViewListener {
    }

    private com.alvovik.zhangshangxian.widget.ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(com.alvovik.zhangshangxian.widget.ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
    }
}
