/*
 * A text view using this passes on any touch that lands outside a ClickableSpan, returning false
 * so the touch can reach the row holding the text. One shared instance is created on the first
 * request.
 */
package com.alvovik.zhangshangxian.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Clicks the ClickableSpan under the touch; a touch beside the spans is left to the list item
 * that holds the text.
 */
public class ToutiaoMovementMethod extends LinkMovementMethod {
    private static ToutiaoMovementMethod sInstance;

    public static ToutiaoMovementMethod getInstance() {
        // Created on the first call and reused afterwards, with no locking.
        if (sInstance == null) {
            sInstance = new ToutiaoMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Removes padding and adds scroll, turning the touch into layout coordinates so the line
        // and character offset match the text as laid out.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) return false;
        // A touch past the end of a line maps to the nearest character on that line.
        int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        // Returning false without calling super leaves every non-span touch unconsumed, including
        // the down event, so the parent's click handling receives it.
        if (buffer.getSpans(off, off, ClickableSpan.class).length == 0) return false;
        return super.onTouchEvent(widget, buffer, event);
    }
}
