// Stand-in for FlycoTabLayout (com.flyco.tablayout), written for this app: tab tap callback.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
