/*
 * Keeps three matrices: baseMatrix fits the drawable into the view, suppMatrix holds the user's
 * zoom and pan, and drawMatrix is their product, which is set as the image matrix. onTouch passes
 * each event to a ScaleGestureDetector and a GestureDetector. Every gesture changes suppMatrix and
 * then calls checkAndApply, which re-centres or clamps the image before applying it. update must
 * run whenever the drawable or view size changes, because baseMatrix is computed only there.
 */
package com.alnoto.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Zoom and pan for an ImageView through its image matrix: pinch or double tap to zoom (1x to 3x),
 * drag to pan while zoomed. A single tap reports the tapped point as fractions of the shown image.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /**
     * Both scales are relative to the fitted size, where getScale() is 1.
     */
    private static final float MAX_SCALE = 3f, DOUBLE_TAP_SCALE = 2f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private boolean zoomable = true;
    private OnPhotoTapListener photoTapListener;
    private View.OnLongClickListener longClickListener;

    public PhotoViewAttacher(ImageView view) {
        imageView = view;
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setOnTouchListener(this);
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is what makes the detector go on to report scrolls, taps
                // and long presses for the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener == null) return false;
                RectF r = getDisplayRect();
                // With no drawable or an empty display rect, the tap is reported as a fraction of
                // the view. Math.max(1, ...) avoids dividing by zero before layout.
                if (r == null || r.width() == 0 || r.height() == 0) {
                    photoTapListener.onPhotoTap(imageView, e.getX() / Math.max(1, imageView.getWidth()),
                            e.getY() / Math.max(1, imageView.getHeight()));
                } else {
                    // For example, an image shown from left 100 with width 400, tapped at x = 300,
                    // reports x = 0.5.
                    photoTapListener.onPhotoTap(imageView, (e.getX() - r.left) / r.width(), (e.getY() - r.top) / r.height());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomable) return false;
                // Double tap toggles the zoom: below 2x it goes to 2x, otherwise it goes back to
                // 1x, with 0.01 of slack for float drift. At scale 1.5, f = 2/1.5 ≈ 1.33 about the
                // tap point; at scale 2.0, f = 0.5.
                float target = getScale() < DOUBLE_TAP_SCALE - 0.01f ? DOUBLE_TAP_SCALE : 1f;
                float f = target / getScale();
                suppMatrix.postScale(f, f, e.getX(), e.getY());
                checkAndApply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Panning is ignored while a pinch is in progress, so the two gestures never move
                // suppMatrix at the same time.
                if (!zoomable || scaleDetector.isInProgress()) return false;
                // The detector gives the distance as the previous point minus the current one, so
                // negating it moves the image with the finger.
                suppMatrix.postTranslate(-dx, -dy);
                checkAndApply();
                RectF r = getDisplayRect();
                ViewParent parent = imageView.getParent();
                if (parent != null && r != null) {
                    // The drag is at an edge when the finger pulls right while the left edge
                    // already touches the view, or pulls left while the right edge does, with 1 px
                    // of tolerance. Then, or at 1x, the parent may intercept, for example to
                    // switch pages.
                    boolean atEdge = (dx < 0 && r.left >= -1) || (dx > 0 && r.right <= imageView.getWidth() + 1);
                    parent.requestDisallowInterceptTouchEvent(!atEdge && getScale() > 1.01f);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) longClickListener.onLongClick(imageView);
            }
        });
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!zoomable) return false;
                float f = detector.getScaleFactor();
                float scale = getScale();
                // The factor is clamped so the scale stays within 1 to 3. At scale 2.8, a factor
                // of 1.2 would give 3.36, so f becomes 3/2.8 ≈ 1.07.
                if (scale * f > MAX_SCALE) f = MAX_SCALE / scale;
                if (scale * f < 1f) f = 1f / scale;
                suppMatrix.postScale(f, f, detector.getFocusX(), detector.getFocusY());
                checkAndApply();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On each touch down the parent is barred from intercepting only while the image is
        // zoomed, so at 1x a parent can take the swipe.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        }
        // The scale detector runs first so isInProgress is already up to date when onScroll checks
        // it. Returning true keeps every event of the gesture coming here.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        // Turning zoom on or off both refit the image and reset any zoom.
        update();
    }

    public float getScale() {
        suppMatrix.getValues(values);
        // The scale is the length of the mapped x unit vector; with no rotation it equals the x
        // scale of suppMatrix.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void reset() {
        suppMatrix.reset();
        checkAndApply();
    }

    /** Fits the current drawable into the view (centred) and drops any zoom. */
    public void update() {
        Drawable d = imageView.getDrawable();
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        // The base stays identity when there is no drawable, the view has no inner size yet, or
        // the intrinsic size is not positive. A later update after layout fixes the fit.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        suppMatrix.reset();
        checkAndApply();
    }

    /**
     * Returns the single shared rect, which each call overwrites, so callers must read it before
     * the next call.
     */
    RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) return null;
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    private void checkAndApply() {
        RectF r = getDisplayRect();
        if (r != null) {
            int vw = imageView.getWidth(), vh = imageView.getHeight();
            float dx = 0, dy = 0;
            // An image no taller than the view is centred; a taller one only has gaps closed. With
            // a view height of 800 and an image of 600 at top 0, dy = 100; with an image from top
            // 50 to bottom 1250, dy = -50.
            if (r.height() <= vh) dy = (vh - r.height()) / 2 - r.top;
            else if (r.top > 0) dy = -r.top;
            else if (r.bottom < vh) dy = vh - r.bottom;
            // The same rule applies horizontally with the view width.
            if (r.width() <= vw) dx = (vw - r.width()) / 2 - r.left;
            else if (r.left > 0) dx = -r.left;
            else if (r.right < vw) dx = vw - r.right;
            suppMatrix.postTranslate(dx, dy);
        }
        // drawMatrix is rebuilt after the correction so the applied matrix includes it.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }
}
