/*
 * Hosts one MaterialMenuDrawable, built white with a 2dp stroke. setState forwards to the drawable
 * and redraws, and onDraw fits the drawable to the padded area every time before drawing it.
 */
package com.alnoto.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** View showing a MaterialMenuDrawable in the state set by setState. */
public class MaterialMenuView extends View {

    private final MaterialMenuDrawable drawable;

    public MaterialMenuView(Context context) {
        this(context, null);
    }

    public MaterialMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawable = new MaterialMenuDrawable(Color.WHITE, 2 * getResources().getDisplayMetrics().density);
        // With this view as the callback, invalidateSelf in the drawable reaches this view.
        // verifyDrawable below must accept the drawable, or that invalidation is ignored.
        drawable.setCallback(this);
    }

    public void setState(MaterialMenuDrawable.IconState state) {
        drawable.setIconState(state);
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(android.graphics.drawable.Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is a 40dp square. resolveSize lets an exact spec replace it and an
        // at-most spec cap it.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawable.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        drawable.draw(canvas);
    }
}
