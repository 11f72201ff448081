/*
 * Compares each new height with the previous one in onSizeChanged and tells the listener whether
 * the layout grew, which it reports as the input being hidden.
 */
package com.alnoto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Reports the soft keyboard: the layout growing back means it was hidden, shrinking means it was shown. */
public class ResizeLayout extends LinearLayout {

    public interface InputListener {
        void OnInputListener(boolean isHideInput);
    }

    private InputListener listener;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(InputListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 for the first size, so the initial layout is not reported; a change of width
        // alone, with the height unchanged, is ignored too.
        if (listener != null && oldh != 0 && h != oldh) {
            listener.OnInputListener(h > oldh);
        }
    }
}
