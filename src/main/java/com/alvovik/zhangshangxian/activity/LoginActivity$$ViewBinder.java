/*
 * Connects a LoginActivity instance to its inflated layout. bind looks up each view by resource id
 * through the Finder, casts it into the matching target field, and attaches click listeners that
 * send taps on the send-code text and the three social login views to target.onclick. unbind later
 * drops the five field references so the activity stops holding those views. bind has to run
 * before the activity touches any of these fields.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class LoginActivity$$ViewBinder<T extends com.alvovik.zhangshangxian.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source. The quoted text names the
        // field or method, so that failure says which binding broke.
        view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
        target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
        view = finder.findRequiredView(source, R.id.tv_sendcode, "field 'tv_sendcode' and method 'onclick'");
        target.tv_sendcode = finder.castView(view, R.id.tv_sendcode, "field 'tv_sendcode'");
        // The debouncing listener ignores further taps that arrive before it re-enables, so a
        // quick double tap calls onclick once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_agree, "field 'checkBox_agree'");
        target.checkBox_agree = finder.castView(view, R.id.cb_agree, "field 'checkBox_agree'");
        view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agreement'");
        target.tv_user_agreement = finder.castView(view, R.id.tv_user_agreement, "field 'tv_user_agreement'");
        view = finder.findRequiredView(source, R.id.image_back, "field 'image_back'");
        target.image_back = finder.castView(view, R.id.image_back, "field 'image_back'");
        // The three social login views are only wired for clicks and no field keeps them, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.login_weibo, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_qq, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_weixin, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.editPhone = null;
        target.tv_sendcode = null;
        target.checkBox_agree = null;
        target.tv_user_agreement = null;
        target.image_back = null;
    }
}
