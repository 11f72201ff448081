/*
 * A ButterKnife binder for HelpTopicActivity. bind looks up six required views by id, casts each
 * one to its target field's type and stores it. The back, post and more views also get debounced
 * click listeners, and each listener forwards to target.onclick. unbind clears the six fields.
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

public class HelpTopicActivity$$ViewBinder<T extends HelpTopicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string goes into the exception that findRequiredView throws when the id
        // is absent from the layout.
        view = (View) finder.findRequiredView(source, R.id.image_black, "field 'imageBlack' and method 'onclick'");
        target.imageBlack = finder.castView(view, R.id.image_black, "field 'imageBlack'");
        // DebouncingOnClickListener drops a repeated click that arrives before the previous one
        // has been handled, so onclick runs at most once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onclick(clicked);
            }
        });
        // These three views are plain fields with no click handler, so they are found and cast in
        // a single expression.
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.refreshView = finder.castView((View) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'"), R.id.refreshView, "field 'refreshView'");
        // The local view variable is reused for each clickable view in turn.
        view = (View) finder.findRequiredView(source, R.id.post_image, "field 'post_image' and method 'onclick'");
        target.post_image = finder.castView(view, R.id.post_image, "field 'post_image'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onclick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_right, "field 'image_right' and method 'onclick'");
        target.image_right = finder.castView(view, R.id.image_right, "field 'image_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onclick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the activity's references to the views after unbinding.
        target.imageBlack = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.refreshView = null;
        target.post_image = null;
        target.image_right = null;
    }
}
