/*
 * Binds the list, refresh container and animation image of the live list layout to the fragment's
 * fields by id, failing if an id is absent, and clears them on unbind.
 */
package com.alvovik.zhangshangxian.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;

public class LiveHomeFragment$$ViewBinder<T extends LiveHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_recycleview, "field 'homeRecycleview'");
    target.homeRecycleview = finder.castView(view, R.id.home_recycleview, "field 'homeRecycleview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'");
    target.animation_iv = finder.castView(view, R.id.animation_iv, "field 'animation_iv'");
  }

  @Override
  public void unbind(T target) {
    // After this, homeRecycleview, refreshView and animation_iv stay null until bind runs again.
    target.homeRecycleview = null;
    target.refreshView = null;
    target.animation_iv = null;
  }
}
