// Stand-in for HeaderViewPager's helper (com.lzy.widget), written for this app: tells whether the current page's list is at its top.
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        mCurrentContainer = container;
    }

    public boolean isTop() {
        View v = mCurrentContainer == null ? null : mCurrentContainer.getScrollableView();
        return v == null || !v.canScrollVertically(-1);
    }
}
