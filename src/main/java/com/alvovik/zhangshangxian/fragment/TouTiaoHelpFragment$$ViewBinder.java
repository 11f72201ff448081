/*
 * Attaches three views from an inflated layout to the fragment's list, refresh and animation
 * fields by resource ID. bind must run on that view before the fields are read, and unbind drops
 * the references.
 */
package com.alvovik.zhangshangxian.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;

@SuppressWarnings("unchecked")
public class TouTiaoHelpFragment$$ViewBinder<T extends com.alvovik.zhangshangxian.fragment.TouTiaoHelpFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each required lookup fails with the quoted field description if source has no view with that
    // ID, and castView then gives the view as the field's declared type.
    view = finder.findRequiredView(source, R.id.home_recycleview, "field 'homeRecycleview'");
    target.homeRecycleview = finder.castView(view, R.id.home_recycleview, "field 'homeRecycleview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'");
    target.animation_iv = finder.castView(view, R.id.animation_iv, "field 'animation_iv'");
  }

  @Override
  public void unbind(T target) {

    target.homeRecycleview = null;
    target.refreshView = null;
    target.animation_iv = null;
  }
}
