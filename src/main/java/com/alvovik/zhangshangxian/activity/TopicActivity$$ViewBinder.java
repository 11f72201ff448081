/*
 * Connects TopicActivity's view fields to views found in the inflated layout, and routes clicks on
 * three of them to its onclick method. bind looks each view up by resource id and casts it to the
 * field's type. For the back, post and right-hand images it also attaches a click listener that
 * forwards the clicked view, and unbind clears the six fields again.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicActivity$$ViewBinder<T extends TopicActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView and castView use the description string to name the field in the error
        // they raise when the view is missing or has the wrong type. A layout lacking any of these
        // ids therefore fails here rather than later.
        View view = (View) finder.findRequiredView(source, R.id.image_black, "field 'imageBlack' and method 'onclick'");
        target.imageBlack = (ImageView) finder.castView(view, R.id.image_black, "field 'imageBlack'");
        // The debouncing listener filters rapid repeat clicks before doClick runs. All three
        // listeners call the same onclick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.refreshView = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'"), R.id.refreshView, "field 'refreshView'");
        view = (View) finder.findRequiredView(source, R.id.post_image, "field 'post_image' and method 'onclick'");
        target.post_image = (ImageView) finder.castView(view, R.id.post_image, "field 'post_image'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_right, "field 'image_right' and method 'onclick'");
        target.image_right = (ImageView) finder.castView(view, R.id.image_right, "field 'image_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
    }

    /**
     * Only the fields are nulled; the listeners stay attached to the views and keep their
     * reference to target.
     */
    public void unbind(T target) {
        target.imageBlack = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.refreshView = null;
        target.post_image = null;
        target.image_right = null;
    }
}
