/*
 * Binds RegisternumberActivity's title and web view fields to views found in the source, and sends
 * clicks on the back image and the confirm image to the activity's onclick method. bind must run
 * before the activity uses those fields.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class RegisternumberActivity$$ViewBinder<T extends RegisternumberActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.v_top_title, "field 'v_top_title'");
        target.v_top_title = finder.castView(view, R.id.v_top_title, "field 'v_top_title'");
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        // Both click targets share target.onclick, which tells them apart by view id; the
        // debouncing listener drops rapid repeat clicks.
        view = finder.findRequiredView(source, R.id.v_top_leftimage, "method 'onclick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.image_ok, "method 'onclick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
    }

    /**
     * Only the two fields are cleared; the click listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.v_top_title = null;
        target.webView = null;
    }
}
