/*
 * Connects EditemeActivity's layout views to its fields and clicks through ButterKnife. bind looks
 * up each view by id and stores five of them in the activity's fields. It gives six of them a
 * debounced click listener, and every listener forwards to the same onclick method, which tells
 * the views apart by id. unbind clears only the five fields and leaves the listeners on the views.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class EditemeActivity$$ViewBinder<T extends com.alvovik.zhangshangxian.activity.EditemeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the layout held by
    // source, so every id looked up here must exist in that layout.
    view = finder.findRequiredView(source, R.id.image_user, "field 'image_user' and method 'onclick'");
    target.image_user = finder.castView(view, R.id.image_user, "field 'image_user'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a quick double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onclick'");
    target.tv_birthday = finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_loction, "field 'tv_loction' and method 'onclick'");
    target.tv_loction = finder.castView(view, R.id.tv_loction, "field 'tv_loction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
    target.tv_signature = finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
    // tv_submit, tv_background and image_back get only a listener; the activity keeps no field for
    // them.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_background, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_back, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listeners set in bind stay on the views and still refer to
    // target.
    target.image_user = null;
    target.tv_name = null;
    target.tv_birthday = null;
    target.tv_loction = null;
    target.tv_signature = null;
  }
}
