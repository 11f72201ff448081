// Stand-in for GoodView (com.wx.goodview), written for this app: a short text ("+1") that floats up from a view and fades out.
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView extends PopupWindow {
    private final TextView mText;
    private final int mDistance;

    public GoodView(Context context) {
        super(context);
        mText = new TextView(context);
        mText.setTextColor(Color.RED);
        mText.setTextSize(18);
        mText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        setContentView(mText);
        setBackgroundDrawable(null);
        setTouchable(false);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void show(View v) {
        if (isShowing()) dismiss();
        mText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        mText.setTranslationY(0);
        mText.setAlpha(1f);
        setWidth(mText.getMeasuredWidth());
        setHeight(mText.getMeasuredHeight() + mDistance);
        showAtLocation(v, Gravity.NO_GRAVITY, loc[0] + (v.getWidth() - mText.getMeasuredWidth()) / 2, loc[1] - getHeight());
        mText.animate().translationY(-mDistance).alpha(0f).setDuration(800).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) dismiss();
            }
        }).start();
    }
}
