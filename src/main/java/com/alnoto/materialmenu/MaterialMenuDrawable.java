/*
 * Draws a menu icon as round-capped stroked lines with one shared Paint set up in the constructor.
 * setIconState stores the shape and calls invalidateSelf; draw then reads the current bounds each
 * time, so the icon scales with whatever bounds its host sets.
 */
package com.alnoto.materialmenu;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Menu icon drawn with lines: three bars (BURGER), a back arrow (ARROW), a cross (X) or a tick (CHECK). */
public class MaterialMenuDrawable extends Drawable {

    public enum IconState {
        BURGER, ARROW, X, CHECK
    }

    public enum AnimationState {
        BURGER_ARROW, BURGER_X, ARROW_X, ARROW_CHECK, BURGER_CHECK, X_CHECK
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IconState state = IconState.BURGER;

    public MaterialMenuDrawable(int color, float strokeWidth) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setIconState(IconState state) {
        this.state = state;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The icon fits a centred square 60% of the shorter bounds side, and h is half that
        // square's side. For example, bounds of 100x80 give s = 48 and h = 24, so every line lies
        // within cx±24 and cy±24.
        float s = Math.min(b.width(), b.height()) * 0.6f;
        float cx = b.exactCenterX(), cy = b.exactCenterY(), h = s / 2;
        switch (state) {
            case ARROW:
                canvas.drawLine(cx - h, cy, cx + h, cy, paint);
                canvas.drawLine(cx - h, cy, cx, cy - h, paint);
                canvas.drawLine(cx - h, cy, cx, cy + h, paint);
                break;
            case X:
                canvas.drawLine(cx - h, cy - h, cx + h, cy + h, paint);
                canvas.drawLine(cx - h, cy + h, cx + h, cy - h, paint);
                break;
            case CHECK:
                // The tick is two strokes: from the left middle down to a point h/3 left of centre
                // and 2h/3 below it, then up to the right edge 2h/3 above centre.
                canvas.drawLine(cx - h, cy, cx - h / 3, cy + h * 2 / 3, paint);
                canvas.drawLine(cx - h / 3, cy + h * 2 / 3, cx + h, cy - h * 2 / 3, paint);
                break;
            default:
                // BURGER and any other state end here: three full-width bars at cy - 0.7h, cy and
                // cy + 0.7h, so h = 24 puts them 16.8 px apart.
                for (int i = -1; i <= 1; i++) canvas.drawLine(cx - h, cy + i * h * 0.7f, cx + h, cy + i * h * 0.7f, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The lines cover only part of the bounds and the rest stays transparent, so the drawable
        // reports itself as translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
