package com.alvovik.zhangshangxian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/**
 * Trim bar over the thumbnail strip: two handles choose a range between absoluteMin and
 * absoluteMax (ms) across the view width less 35dp on each side. The range never gets shorter
 * than the minimum shoot time; the chosen length is written to the trim-time label.
 */
public class RangeSeekBarView extends View {

    public enum Thumb {
        MIN, MAX
    }

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBarView bar, long minValue, long maxValue, int action,
                                         boolean isMin, Thumb pressedThumb);
    }

    private final long absoluteMin, absoluteMax;
    private final TextView timeView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float padding, thumbWidth;
    private double normMin = 0d, normMax = 1d;
    private long minShootTime;
    private boolean notifyWhileDragging;
    private Thumb pressed;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBarView(Context context, long absoluteMin, long absoluteMax, TextView timeView) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        this.timeView = timeView;
        float d = getResources().getDisplayMetrics().density;
        padding = 35 * d;
        thumbWidth = 12 * d;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setNotifyWhileDragging(boolean notify) {
        notifyWhileDragging = notify;
    }

    public void setMinShootTime(long ms) {
        minShootTime = ms;
    }

    public long getSelectedMinValue() {
        return toValue(normMin);
    }

    public long getSelectedMaxValue() {
        return toValue(normMax);
    }

    public void setSelectedMinValue(long value) {
        normMin = Math.max(0d, Math.min(toNorm(value), normMax));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        normMax = Math.min(1d, Math.max(toNorm(value), normMin));
        invalidate();
    }

    public void setStartEndTime(long start, long end) {
        if (timeView != null) {
            timeView.setText(String.format(Locale.getDefault(), "%.1fs", (end - start) / 1000f));
        }
    }

    private long toValue(double norm) {
        return (long) (absoluteMin + norm * (absoluteMax - absoluteMin));
    }

    private double toNorm(long value) {
        return absoluteMax == absoluteMin ? 0d : (double) (value - absoluteMin) / (absoluteMax - absoluteMin);
    }

    private float toX(double norm) {
        return (float) (padding + norm * (getWidth() - 2 * padding));
    }

    private double xToNorm(float x) {
        float width = getWidth() - 2 * padding;
        return width <= 0 ? 0d : Math.max(0d, Math.min(1d, (x - padding) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = toX(normMin), right = toX(normMax), h = getHeight(), edge = 3 * getResources().getDisplayMetrics().density;
        paint.setColor(0x99000000);
        canvas.drawRect(padding, 0, left, h, paint);
        canvas.drawRect(right, 0, getWidth() - padding, h, paint);
        paint.setColor(0xffffffff);
        canvas.drawRect(left, 0, right, edge, paint);
        canvas.drawRect(left, h - edge, right, h, paint);
        canvas.drawRect(left - thumbWidth, 0, left, h, paint);
        canvas.drawRect(right, 0, right + thumbWidth, h, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float dl = Math.abs(x - toX(normMin)), dr = Math.abs(x - toX(normMax));
                if (Math.min(dl, dr) > thumbWidth * 2) return false;
                pressed = dl <= dr ? Thumb.MIN : Thumb.MAX;
                getParent().requestDisallowInterceptTouchEvent(true);
                notifyChange(action);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressed == null) return false;
                move(x);
                if (notifyWhileDragging) notifyChange(action);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressed == null) return false;
                move(x);
                notifyChange(MotionEvent.ACTION_UP);
                pressed = null;
                return true;
        }
        return false;
    }

    private void move(float x) {
        double minGap = absoluteMax == absoluteMin ? 0d : (double) minShootTime / (absoluteMax - absoluteMin);
        double n = xToNorm(x);
        if (pressed == Thumb.MIN) normMin = Math.max(0d, Math.min(n, normMax - minGap));
        else normMax = Math.min(1d, Math.max(n, normMin + minGap));
        invalidate();
    }

    private void notifyChange(int action) {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(), action,
                    pressed == Thumb.MIN, pressed);
        }
    }
}
