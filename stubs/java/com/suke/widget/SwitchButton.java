// Stand-in for SwitchButton (com.suke.widget), written for this app: an on/off switch drawn as a track and thumb; a tap toggles it, and every change, including setChecked from code, is reported to the listener.
package com.suke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class SwitchButton extends View implements Checkable {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked, mShadow = true;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library's SwitchButton, XML attributes such as the initial checked state are
     * ignored, and the thumb jumps without animation.
     */
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked == mChecked) return;
        mChecked = checked;
        invalidate();
        if (mListener != null) mListener.onCheckedChanged(this, checked);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    public void setShadowEffect(boolean shadowEffect) {
        mShadow = shadowEffect;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        mListener = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f, pad = h * 0.08f;
        mRect.set(0, 0, w, h);
        mPaint.setColor(mChecked ? 0xff51d367 : 0xffdddddd);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        float cx = mChecked ? w - r : r;
        if (mShadow) {
            mPaint.setColor(0x33000000);
            canvas.drawCircle(cx, r + pad / 2, r - pad, mPaint);
        }
        mPaint.setColor(0xffffffff);
        canvas.drawCircle(cx, r, r - pad, mPaint);
    }
}
