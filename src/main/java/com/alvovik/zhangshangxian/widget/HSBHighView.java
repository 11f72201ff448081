/*
 * PhotoView that keeps a list of polygon areas and turns them into pixel Regions after the view
 * has been laid out. Point coordinates are fractions of the view's width and height, so each
 * region matches the current view size. regions is filled in the same order as areas, so an index
 * in one list refers to the same area in the other. Until the first layout after setAreas, regions
 * is empty.
 */
package com.alvovik.zhangshangxian.widget;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.alvovik.zhangshangxian.bean.HSBAreaBean;
import com.alnoto.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class HSBHighView extends PhotoView {

    private List<HSBAreaBean> areas;

    private List<Region> regions;

    public HSBHighView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<HSBAreaBean> getAreas() {
        return areas;
    }

    public List<Region> getRegions() {
        return regions;
    }

    public void setAreas(List<HSBAreaBean> areas) {
        // A null argument is ignored, and the previous areas and regions stay in place.
        if (areas == null) return;

        this.areas = areas;
        regions = new ArrayList<>();

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener at once makes the conversion run only on the first layout
                // pass after setAreas.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int w = getWidth();
                int h = getHeight();
                Region region;
                Path path;
                HSBAreaBean.HSBPointBean point;
                for (HSBAreaBean area : HSBHighView.this.areas) {
                    path = new Path();
                    region = new Region();
                    for (int i = 0, size = area.getPoints().size(); i < size; i++) {
                        point = area.getPoints().get(i);
                        if (i == 0) {
                            // Scales fractional points to pixels, for example (0.5, 0.25) in an
                            // 800x600 view becomes (400, 150).
                            path.moveTo(point.getX() * w, point.getY() * h);
                        } else {
                            path.lineTo(point.getX() * w, point.getY() * h);
                        }
                    }
                    RectF r = new RectF();
                    path.computeBounds(r, true);
                    // Region.setPath needs a clip region, so the path's bounding box, truncated to
                    // ints, is used to keep the whole polygon.
                    region.setPath(path, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
                    regions.add(region);
                }
            }
        });
    }
}
