/*
 * Turns polygon areas, given as fractions of the view's size, into tap targets over the image and
 * reports which area a tap lands in. setAreas keeps the list and, after the next layout, scales
 * each point by the measured size to build one Region per area in list order, so region i answers
 * for area i. onTouchEvent stores the index hit on the down event and, on the up event, passes
 * that area to the listener if the finger is still inside and has barely moved.
 */
package com.alvovik.zhangshangxian.widget;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.alvovik.zhangshangxian.bean.HSBAreaBean;

import java.util.ArrayList;
import java.util.List;

public class HSBView extends ImageView {

    private ClickAreaListener clickAreaListener;
    private List<HSBAreaBean> areas;


    /**
     * Per-axis pixel limit between down and up; down (50, 50) and up (140, 60) differ by 90 and
     * 10, both under 100, so that still counts as a click.
     */
    private static final int MAX_DISTANCE_FOR_CLICK = 100;

    List<Region> regions = new ArrayList<>();

    private int downX = 0;
    private int downY = 0;
    private int tempX = 0;
    private int tempY = 0;
    /**
     * Time of the last accepted down, or -1 after a click is delivered, so the next down passes
     * the 500 ms check at once.
     */
    private long tempTime = -1;
    private int tempId;

    public HSBView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAreas(List<HSBAreaBean> areas) {
        if (areas == null) {
            return;
        }
        this.areas = areas;
        regions = new ArrayList<>();
        // Regions need the laid-out size, so they are built after layout, and the listener removes
        // itself so they are built once per call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = getWidth();
                int height = getHeight();
                for (HSBAreaBean area : HSBView.this.areas) {
                    Path path = new Path();
                    Region region = new Region();
                    for (int i = 0, size = area.getPoints().size(); i < size; i++) {
                        HSBAreaBean.HSBPointBean p = area.getPoints().get(i);
                        if (i == 0) {
                            // A point (0.5, 0.25) on a 400 by 800 view lands at (200, 200).
                            path.moveTo(p.getX() * width, p.getY() * height);
                        } else {
                            path.lineTo(p.getX() * width, p.getY() * height);
                        }
                    }
                    RectF rectF = new RectF();
                    path.computeBounds(rectF, true);
                    // The path's bounding box serves as the clip, so the region is exactly the
                    // polygon's interior.
                    region.setPath(path, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
                    regions.add(region);
                }

            }
        });
    }

    public void setClickAreaListener(ClickAreaListener listener) {
        this.clickAreaListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A down within 500 ms of the last accepted one is refused; a down that hits no region
            // still restarts this window.
            if (System.currentTimeMillis() - tempTime < 500) {
                return false;
            } else {
                tempTime = System.currentTimeMillis();
                downX = (int) event.getX();
                downY = (int) event.getY();
                for (int i = 0, size = regions.size(); i < size; i++) {
                    if (regions.get(i).contains(downX, downY)) {
                        tempId = i;
                        // Returning true claims the gesture so the up event reaches this view.
                        return true;
                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            tempX = (int) event.getX();
            tempY = (int) event.getY();
            if (!regions.get(tempId).contains(tempX, tempY)) {
            } else if (Math.abs(tempX - downX) < MAX_DISTANCE_FOR_CLICK && Math.abs(tempY - downY) < MAX_DISTANCE_FOR_CLICK && tempTime != -1) {
                clickAreaListener.onResult(areas.get(tempId));
                tempTime = -1;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface ClickAreaListener {
        void onResult(HSBAreaBean areaBean);
    }
}
