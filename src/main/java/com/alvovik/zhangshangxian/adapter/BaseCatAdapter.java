/*
 * Adapter base adding drag reordering and a dragged-item visibility toggle.
 */
package com.alvovik.zhangshangxian.adapter;

import android.widget.BaseAdapter;

abstract public class BaseCatAdapter extends BaseAdapter{

    abstract public void exchange(int start, int end);

    abstract public void setShowDropItem(boolean show);
}
