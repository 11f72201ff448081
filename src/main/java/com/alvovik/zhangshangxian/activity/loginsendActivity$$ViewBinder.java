/*
 * Connects a loginsendActivity to its layout. bind finds each required view by id in the source,
 * casts it to its field's type and stores it on the target. It also wires the submit and back
 * views to the target's single onclick method through debouncing listeners, and onclick tells the
 * two apart by view id. unbind nulls the same fields so the target stops holding those views.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class loginsendActivity$$ViewBinder<T extends com.alvovik.zhangshangxian.activity.loginsendActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.edit_code = finder.castView(finder.findRequiredView(source, R.id.edit_code, "field 'edit_code'"), R.id.edit_code, "field 'edit_code'");
        target.tv_phone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'");
        // The submit view is looked up once and serves both as a field and as a click source, so
        // its description names both uses if the view is missing.
        View view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onclick'");
        target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.tv_time = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
        target.ly_send = finder.castView(finder.findRequiredView(source, R.id.ly_send, "field 'ly_send'"), R.id.ly_send, "field 'ly_send'");
        target.ly_time = finder.castView(finder.findRequiredView(source, R.id.ly_time, "field 'ly_time'"), R.id.ly_time, "field 'ly_time'");
        target.tv_send = finder.castView(finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'"), R.id.tv_send, "field 'tv_send'");
        ((View)finder.findRequiredView(source, R.id.image_back, "method 'onclick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edit_code = null;
        target.tv_phone = null;
        target.tv_submit = null;
        target.tv_time = null;
        target.ly_send = null;
        target.ly_time = null;
        target.tv_send = null;
    }
}
