/*
 * Binds VideoTopFragment's recycler view, refresh layout and animation image to its fields by
 * resource id through ButterKnife's Finder, and sets them back to null on unbind. initData uses
 * all three fields, so binding has to happen before it runs.
 */
package com.alvovik.zhangshangxian.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoTopFragment$$ViewBinder<T extends VideoTopFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails, naming the given field, when the id is missing from the source view.
    // castView then casts the result to the field's type.
    target.homeRecycleview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.home_recycleview, "field 'homeRecycleview'"), R.id.home_recycleview, "field 'homeRecycleview'");
    target.refreshView = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    target.animation_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'"), R.id.animation_iv, "field 'animation_iv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the fragment from holding views after they are unbound.
    target.homeRecycleview = null;
    target.refreshView = null;
    target.animation_iv = null;
  }
}
