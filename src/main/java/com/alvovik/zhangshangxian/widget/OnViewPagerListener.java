/*
 * Pager callbacks: setup done, page released, more data wanted, page selected.
 */
package com.alvovik.zhangshangxian.widget;

public interface OnViewPagerListener {

    void onInitComplete();

    //释放布局
    void onPageRelease(boolean isNext, int position);

    void onPageNeedMoreData(boolean isNext);

    void onPageSelected(int position, boolean isBottom);
}
