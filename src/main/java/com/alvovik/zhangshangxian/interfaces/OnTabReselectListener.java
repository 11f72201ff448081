/*
 * Single-method callback fired when an already selected tab is chosen again.
 */
package com.alvovik.zhangshangxian.interfaces;

public interface OnTabReselectListener {
    void onTabReselect();
}
