/*
 * Builds a MosrItemTouchHelper around a DefaultItemTouchHelpCallback made from the given listener,
 * then forwards drag and swipe toggles to that callback.
 */
package com.alvovik.zhangshangxian.itemtouch;

import android.support.v7.widget.helper.MosrItemTouchHelper;

public class DefaultItemTouchHelper extends MosrItemTouchHelper{


    private DefaultItemTouchHelpCallback itemTouchHelpCallback;//代替Callback

    public DefaultItemTouchHelper(DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener) {
        super(new DefaultItemTouchHelpCallback(onItemTouchCallbackListener));
        // The cast relies on getCallback returning the DefaultItemTouchHelpCallback handed to
        // super above.
        itemTouchHelpCallback = (DefaultItemTouchHelpCallback) getCallback();
    }
    public void setDragEnable(boolean canDrag){
        itemTouchHelpCallback.setDragEnable(canDrag);
    }
    public void setSwipeEnable(boolean canSwipe){
        itemTouchHelpCallback.setSwipeEnable(canSwipe);
    }



}
