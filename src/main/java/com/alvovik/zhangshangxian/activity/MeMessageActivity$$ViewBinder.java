/*
 * Wires MeMessageActivity's view fields to its layout through ButterKnife's Finder, and sends
 * clicks on the title and the back image to the activity's onclick. bind looks up each required
 * view by id in the source, casts it to the field's type and stores it. unbind nulls the same six
 * fields so the activity no longer holds those views.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeMessageActivity$$ViewBinder<T extends MeMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The title is both a field and a click target, so it is looked up once into the shared
        // local and reused for both steps. The description string names both uses for the Finder's
        // error if the id is missing.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onclick'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The debouncing listener forwards to doClick, which passes the clicked view on so onclick
        // can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'"), R.id.refreshView, "field 'refreshView'");
        target.lyLinear = finder.castView(finder.findRequiredView(source, R.id.ly_linear, "field 'lyLinear'"), R.id.ly_linear, "field 'lyLinear'");
        target.recyclerView_mune = finder.castView(finder.findRequiredView(source, R.id.recyclerview_type, "field 'recyclerView_mune'"), R.id.recyclerview_type, "field 'recyclerView_mune'");
        target.animation_iv = finder.castView(finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'"), R.id.animation_iv, "field 'animation_iv'");
        // The back image gets only a listener and no field, so unbind does not touch it.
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
        target.tvTitle = null;
        target.recyclerView = null;
        target.refreshView = null;
        target.lyLinear = null;
        target.recyclerView_mune = null;
        target.animation_iv = null;
    }
}
