/*
 * Looks up the recycler view, refresh layout and animation image by id for the content fragment,
 * and sets all three fields back to null on unbind.
 */
package com.alvovik.zhangshangxian.activity;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;

public class TouTiaoContextFragment$$ViewBinder<T extends TouTiaoContextFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Both lookup calls throw when the id is missing or the view's type does not match, naming the
    // field.
    target.homeRecycleview = finder.castView(finder.findRequiredView(source, R.id.home_recycleview, "field 'homeRecycleview'"), R.id.home_recycleview, "field 'homeRecycleview'");
    target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    target.animation_iv = finder.castView(finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'"), R.id.animation_iv, "field 'animation_iv'");
  }

  @Override
  public void unbind(T target) {
    target.homeRecycleview = null;
    target.refreshView = null;
    target.animation_iv = null;
  }
}
