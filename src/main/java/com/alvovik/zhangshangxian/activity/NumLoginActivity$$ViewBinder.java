/*
 * Connects the screen's title, loading view and list fields to their layout ids, and sends clicks
 * on image_black to the activity's no-argument onclick through a debounced listener; unbind nulls
 * the three fields.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class NumLoginActivity$$ViewBinder<T extends NumLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.loadview, "field 'loadview'");
    // loadview is a plain View, so it is stored without a cast.
    target.loadview = view;
    view = finder.findRequiredView(source, R.id.accout_list, "field 'accout_list'");
    target.accout_list = finder.castView(view, R.id.accout_list, "field 'accout_list'");
    // image_black gets no field; only its listener holds a reference to the target.
    view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.loadview = null;
    target.accout_list = null;
  }
}
