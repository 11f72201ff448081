/*
 * Wires the views of SubReplyActivity's layout into the activity's fields and routes clicks to its
 * onclcik method. bind looks up each view by id through the Finder, casts it to the field's
 * declared type and stores it on the target. Six of these views also get a debouncing click
 * listener that passes the clicked view to onclcik, where the view id selects the action. unbind
 * clears the ten stored fields, so they are null again until the next bind, which needs the layout
 * to exist.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;
import com.alnoto.rounded.RoundedImageView;

/**
 * Typed on T so one binder serves SubReplyActivity and any subclass, writing straight into its
 * package-visible fields.
 */
public class SubReplyActivity$$ViewBinder<T extends SubReplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so a layout without any of these ids stops binding there instead of leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.v_top_title, "field 'vTopTitle'");
        target.vTopTitle = (TextView) finder.castView(view, R.id.v_top_title, "field 'vTopTitle'");
        view = finder.findRequiredView(source, R.id.v_top_rightimage, "field 'vTopRightimage'");
        target.vTopRightimage = (ImageView) finder.castView(view, R.id.v_top_rightimage, "field 'vTopRightimage'");
        view = finder.findRequiredView(source, R.id.v_top_rightlayout, "field 'vTopRightlayout'");
        target.vTopRightlayout = (LinearLayout) finder.castView(view, R.id.v_top_rightlayout, "field 'vTopRightlayout'");
        view = finder.findRequiredView(source, R.id.v_top_right, "field 'vTopRight'");
        target.vTopRight = (TextView) finder.castView(view, R.id.v_top_right, "field 'vTopRight'");
        view = finder.findRequiredView(source, R.id.ly_newsreply, "field 'lyNewsreply' and method 'onclcik'");
        target.lyNewsreply = (LinearLayout) finder.castView(view, R.id.ly_newsreply, "field 'lyNewsreply'");
        // The debouncing listener ignores a repeat click that arrives before the first one is
        // handled, so a quick double tap reaches onclcik once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclcik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_news, "field 'lyNews' and method 'onclcik'");
        target.lyNews = (LinearLayout) finder.castView(view, R.id.ly_news, "field 'lyNews'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclcik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_fromtitle, "field 'tvFromtitle'");
        target.tvFromtitle = (TextView) finder.castView(view, R.id.tv_fromtitle, "field 'tvFromtitle'");
        view = finder.findRequiredView(source, R.id.image_fromimage, "field 'imageFromimage'");
        target.imageFromimage = (RoundedImageView) finder.castView(view, R.id.image_fromimage, "field 'imageFromimage'");
        view = finder.findRequiredView(source, R.id.ly_addlink, "field 'lyAddlink' and method 'onclcik'");
        target.lyAddlink = (LinearLayout) finder.castView(view, R.id.ly_addlink, "field 'lyAddlink'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclcik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_addlink, "field 'view_addlink' and method 'onclcik'");
        // Kept as a plain View with no cast; the activity later swaps this listener out in
        // onActivityResult, because setOnClickListener keeps only the last listener set.
        target.view_addlink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclcik(p0);
            }
        });
        // tv_help and the back layout get a listener but no field, so the activity reaches them
        // only as the clicked view.
        view = finder.findRequiredView(source, R.id.tv_help, "method 'onclcik'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclcik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.v_top_leftlayout, "method 'onclcik'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclcik(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every field bind set; the listeners stay attached to the views themselves.
        target.vTopTitle = null;
        target.vTopRightimage = null;
        target.vTopRightlayout = null;
        target.vTopRight = null;
        target.lyNewsreply = null;
        target.lyNews = null;
        target.tvFromtitle = null;
        target.imageFromimage = null;
        target.lyAddlink = null;
        target.view_addlink = null;
    }
}
