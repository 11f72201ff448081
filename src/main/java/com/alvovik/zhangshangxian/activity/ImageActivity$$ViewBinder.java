/*
 * Binds ImageActivity's pager, back arrow, back layout, top bar and counter by resource id, and
 * sends two views' clicks to target.onclick. Each required view is found in the source and cast to
 * its field's type. The left layout is both stored and given a debouncing listener, while
 * updataimage only gets the listener. unbind nulls the five view fields and leaves the listeners
 * in place.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

@SuppressWarnings("unchecked")
public class ImageActivity$$ViewBinder<T extends com.alvovik.zhangshangxian.activity.ImageActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.ac_fastimagesdetails_viewpager, "field 'viewPager'"), R.id.ac_fastimagesdetails_viewpager, "field 'viewPager'");
        target.acFastimagesdetailsLeft = finder.castView(finder.findRequiredView(source, R.id.ac_fastimagesdetails_left, "field 'acFastimagesdetailsLeft'"), R.id.ac_fastimagesdetails_left, "field 'acFastimagesdetailsLeft'");
        // The view is fetched once into the local because it is both stored in a field and given a
        // listener.
        view = finder.findRequiredView(source, R.id.ac_fastimagesdetails_leftlayout, "field 'acFastimagesdetailsLeftlayout' and method 'onclick'");
        target.acFastimagesdetailsLeftlayout = finder.castView(view, R.id.ac_fastimagesdetails_leftlayout, "field 'acFastimagesdetailsLeftlayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.acFastimagesdetailsToplayout = finder.castView(finder.findRequiredView(source, R.id.ac_fastimagesdetails_toplayout, "field 'acFastimagesdetailsToplayout'"), R.id.ac_fastimagesdetails_toplayout, "field 'acFastimagesdetailsToplayout'");
        target.acFastimagesdetailsNumber = finder.castView(finder.findRequiredView(source, R.id.ac_fastimagesdetails_number, "field 'acFastimagesdetailsNumber'"), R.id.ac_fastimagesdetails_number, "field 'acFastimagesdetailsNumber'");
        // updataimage has no field. onclick uses its id to start saving the image at the current
        // position.
        view = finder.findRequiredView(source, R.id.updataimage, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.acFastimagesdetailsLeft = null;
        target.acFastimagesdetailsLeftlayout = null;
        target.acFastimagesdetailsToplayout = null;
        target.acFastimagesdetailsNumber = null;
    }
}
