/*
 * Attaches TopicListActivity's four view fields to views found by resource id, and sends
 * back-button clicks to its onclick method. unbind nulls the fields again.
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

public class TopicListActivity$$ViewBinder<T extends TopicListActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView and castView name the field in their error if the view is missing or
        // has the wrong type.
        View view = (View) finder.findRequiredView(source, R.id.image_black, "field 'imageBlack' and method 'onclick'");
        target.imageBlack = (ImageView) finder.castView(view, R.id.image_black, "field 'imageBlack'");
        // Clicks pass through a debouncing listener that filters rapid repeats before reaching
        // onclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.refreshView = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'"), R.id.refreshView, "field 'refreshView'");
    }

    public void unbind(T target) {
        target.imageBlack = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.refreshView = null;
    }
}
