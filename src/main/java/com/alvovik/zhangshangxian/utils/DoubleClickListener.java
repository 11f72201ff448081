/*
 * Fires a callback when two clicks arrive within two seconds. The timing is kept in one static
 * field, so every instance reads and writes the same last-click time.
 */
package com.alvovik.zhangshangxian.utils;

import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener {
    /**
     * Static, so a click on one listener can complete a double click started on another. It starts
     * at 0, so the first click never triggers.
     */
    private static long lastClickTime;
    private static final long DOUBLE_TIME = 2000;

    public abstract void onDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Clicks at 1000 ms and 2500 ms are 1500 ms apart, which is under 2000, so onDoubleClick
        // fires.
        if (currentTime - lastClickTime < DOUBLE_TIME) {
            onDoubleClick(v);
        }
        lastClickTime = currentTime;
    }

}
