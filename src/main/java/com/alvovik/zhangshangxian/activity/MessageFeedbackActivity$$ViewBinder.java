/*
 * Finds MessageFeedbackActivity's back image, post button and feedback edit box by id through
 * ButterKnife's Finder and stores them in its fields; unbind nulls the three. No listeners are set
 * here, so the activity attaches its own clicks in initData.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;

public class MessageFeedbackActivity$$ViewBinder<T extends MessageFeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.img_back = finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'img_back'"), R.id.img_back, "field 'img_back'");
        target.tv_post = finder.castView(finder.findRequiredView(source, R.id.tv_post, "field 'tv_post'"), R.id.tv_post, "field 'tv_post'");
        target.editFeedback = finder.castView(finder.findRequiredView(source, R.id.ac_feedback_edit, "field 'editFeedback'"), R.id.ac_feedback_edit, "field 'editFeedback'");
    }

    @Override
    public void unbind(T target) {
        target.img_back = null;
        target.tv_post = null;
        target.editFeedback = null;
    }
}
