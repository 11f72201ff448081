/*
 * A ButterKnife binder for HelpTopicListActivity. bind finds four required views by id and stores
 * them in the target's fields. The back view also gets a debounced click listener that forwards to
 * target.onclick. unbind nulls all four fields.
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

public class HelpTopicListActivity$$ViewBinder<T extends HelpTopicListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this description if the id is missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.image_black, "field 'imageBlack' and method 'onclick'");
        target.imageBlack = finder.castView(view, R.id.image_black, "field 'imageBlack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onclick(clicked);
            }
        });
        // The title, list and refresh views are bound without click handlers.
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.refreshView = finder.castView((View) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'"), R.id.refreshView, "field 'refreshView'");
    }

    @Override
    public void unbind(T target) {
        // Releases the activity's view references after unbinding.
        target.imageBlack = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.refreshView = null;
    }
}
