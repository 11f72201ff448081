/*
 * Binds MechanismAoutActivity's views from its layout through ButterKnife's Finder, and points
 * four clickable views at the activity's single onclick. bind finds each required view by id,
 * casts it to the field's type and assigns it. Clicks on tv_goto, tv_text, image_black and
 * updata_userid all reach onclick, which tells them apart by id. unbind nulls the seven stored
 * fields.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class MechanismAoutActivity$$ViewBinder<T extends MechanismAoutActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.image_user = finder.castView(finder.findRequiredView(source, R.id.image_user, "field 'image_user'"), R.id.image_user, "field 'image_user'");
        target.image_dele_user = finder.castView(finder.findRequiredView(source, R.id.image_dele_user, "field 'image_dele_user'"), R.id.image_dele_user, "field 'image_dele_user'");
        target.rl_userid = finder.castView(finder.findRequiredView(source, R.id.rl_userid, "field 'rl_userid'"), R.id.rl_userid, "field 'rl_userid'");
        target.ed_organization = finder.castView(finder.findRequiredView(source, R.id.ed_organization, "field 'ed_organization'"), R.id.ed_organization, "field 'ed_organization'");
        target.ed_organcode = finder.castView(finder.findRequiredView(source, R.id.ed_organcode, "field 'ed_organcode'"), R.id.ed_organcode, "field 'ed_organcode'");
        View view;
        // tv_goto and tv_text each need both a field and a listener, so the shared local holds the
        // found view for both steps.
        view = finder.findRequiredView(source, R.id.tv_goto, "field 'tv_goto' and method 'onclick'");
        target.tv_goto = finder.castView(view, R.id.tv_goto, "field 'tv_goto'");
        // The debouncing wrapper forwards to doClick, and each of the four listeners passes the
        // clicked view on unchanged.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text' and method 'onclick'");
        target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // image_black and updata_userid get listeners but no fields, so unbind does not list them.
        view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.updata_userid, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.image_user = null;
        target.image_dele_user = null;
        target.rl_userid = null;
        target.ed_organization = null;
        target.ed_organcode = null;
        target.tv_goto = null;
        target.tv_text = null;
    }
}
