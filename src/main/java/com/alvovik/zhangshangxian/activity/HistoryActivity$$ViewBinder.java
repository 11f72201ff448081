/*
 * Binds HistoryActivity's views by resource id and sends clicks to its onclick method. bind finds
 * each required view in the source, casts it to the field's type and stores it on the target. Two
 * views, image_right and image_black, get a DebouncingOnClickListener that forwards to
 * target.onclick. unbind nulls the four view fields and leaves the listeners attached to the
 * views.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

@SuppressWarnings("unchecked")
public class HistoryActivity$$ViewBinder<T extends com.alvovik.zhangshangxian.activity.HistoryActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        // The view is fetched once into the local because it is both stored in a field and given a
        // click listener.
        view = finder.findRequiredView(source, R.id.image_right, "field 'image_right' and method 'onclick'");
        target.image_right = finder.castView(view, R.id.image_right, "field 'image_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'"), R.id.refreshView, "field 'refreshView'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        // image_black has no field. It is looked up only to attach the listener, and onclick
        // handles its id by finishing the activity.
        view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.image_right = null;
        target.refreshView = null;
        target.recyclerView = null;
    }
}
