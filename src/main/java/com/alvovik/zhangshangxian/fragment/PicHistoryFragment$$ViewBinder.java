/*
 * Copies the three views a PicHistoryFragment needs out of its inflated layout by id into the
 * fragment's package-visible fields, and clears them again in unbind.
 */
package com.alvovik.zhangshangxian.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;

public class PicHistoryFragment$$ViewBinder<T extends com.alvovik.zhangshangxian.fragment.PicHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks this id, so
    // the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.home_recycleview, "field 'homeRecycleview'");
    target.homeRecycleview = finder.castView(view, R.id.home_recycleview, "field 'homeRecycleview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'");
    target.animation_iv = finder.castView(view, R.id.animation_iv, "field 'animation_iv'");
  }

  @Override
  public void unbind(T target) {
    // Once unbind runs, the fragment holds none of these views.
    target.homeRecycleview = null;
    target.refreshView = null;
    target.animation_iv = null;
  }
}
