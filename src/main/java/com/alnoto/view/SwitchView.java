/*
 * Holds the checked state and a key. The view is its own click listener: a click flips the state,
 * redraws the switch and passes the key and the new state to the listener. initSwitch sets the
 * state without notifying anyone.
 */
package com.alnoto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** On/off switch drawn as a rounded track with a knob; a tap flips it and reports the new state with its key. */
public class SwitchView extends View implements View.OnClickListener {

    public interface OnChangedListener {
        void OnChanged(String key, boolean checkState);
    }

    private boolean checked;
    private String key;
    private OnChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because the view registers itself as its click listener, a later setOnClickListener call
        // would replace the toggle behaviour.
        setOnClickListener(this);
    }

    public void initSwitch(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void SetOnChangedListener(String key, OnChangedListener listener) {
        this.key = key;
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onClick(View v) {
        checked = !checked;
        invalidate();
        // The listener fires after the flip, so it receives the new state.
        if (listener != null) listener.OnChanged(key, checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // The default size is 50 by 30 dp, for example 150 by 90 pixels at density 3, and
        // resolveSize fits it to the parent's constraints.
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(checked ? 0xff4cd964 : 0xffdddddd);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xffffffff);
        // The knob radius is half the height less a fifteenth of the height, which leaves a
        // margin. The knob sits at the right end when checked and at the left when not.
        canvas.drawCircle(checked ? w - r : r, r, r - h / 15f, paint);
    }
}
