/*
 * Callback with an ObservableScrollView's new and old scroll offsets.
 */
package com.alvovik.zhangshangxian.widget;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldx, int oldy);

}
