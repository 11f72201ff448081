/*
 * Declares a single callback through which an implementer hands out its ListView.
 */
package com.alvovik.zhangshangxian.interfaces;

import android.widget.ListView;

public interface OnReturnListViewtListener {
	public ListView onReturnListView();
}
