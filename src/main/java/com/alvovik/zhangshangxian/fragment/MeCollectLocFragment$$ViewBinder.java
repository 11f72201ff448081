/*
 * Copies three views from the inflated layout onto MeCollectLocFragment's fields, looking each id
 * up with findRequiredView and casting it to the field's type. unbind nulls the same three fields
 * so no view references outlive the views.
 */
package com.alvovik.zhangshangxian.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;

public class MeCollectLocFragment$$ViewBinder<T extends MeCollectLocFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_recycleview, "field 'homeRecycleview'");
    target.homeRecycleview = finder.castView(view, R.id.home_recycleview, "field 'homeRecycleview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'");
    target.animation_iv = finder.castView(view, R.id.animation_iv, "field 'animation_iv'");
  }

  /**
   * Must clear every field that bind sets.
   */
  @Override
  public void unbind(T target) {
    target.homeRecycleview = null;
    target.refreshView = null;
    target.animation_iv = null;
  }
}
