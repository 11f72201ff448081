/*
 * Keeps max and progress behind synchronized setters that call postInvalidate, so they can be
 * updated from a thread other than the UI thread. onDraw reads both values to draw the ring, the
 * arc and the percentage.
 */
package com.alnoto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Circular progress: a grey ring, an arc for progress/max and the percentage in the middle. */
public class RoundProgressBar extends View {

    private int max = 100;
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void setMax(int max) {
        // A max of zero or less is ignored, so max stays positive and the divisions in onDraw
        // never divide by zero; progress is cut down to the new max.
        if (max > 0) this.max = max;
        if (progress > this.max) progress = this.max;
        postInvalidate();
    }

    public synchronized void setProgress(int progress) {
        // Clamped to 0..max; for example, 150 with max 100 stores 100 and -5 stores 0.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        float stroke = 3 * d;
        // The radius is inset by half the stroke, so the ring's outer edge touches the shorter
        // side of the view.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - stroke / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xffcccccc);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(0xff3d8ee0);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // The arc starts at -90 degrees, the top, and sweeps clockwise; progress 25 of 100 gives
        // 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        // The integer cast truncates, so 2 of 3 shows 66%.
        String text = (int) (100f * progress / max) + "%";
        // Shifting by half of descent plus ascent centres the text vertically on cy.
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
