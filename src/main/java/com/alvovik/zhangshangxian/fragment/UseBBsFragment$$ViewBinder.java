/*
 * Binds the list, refresh layout and loading image of the layout into UseBBsFragment's fields, and
 * nulls those fields again on unbind.
 */
package com.alvovik.zhangshangxian.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;

public class UseBBsFragment$$ViewBinder<T extends UseBBsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing; castView
    // gives the view the type of the target field.
    view = finder.findRequiredView(source, R.id.home_recycleview, "field 'homeRecycleview'");
    target.homeRecycleview = finder.castView(view, R.id.home_recycleview, "field 'homeRecycleview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'");
    target.animation_iv = finder.castView(view, R.id.animation_iv, "field 'animation_iv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the fragment from keeping views it no longer uses.
    target.homeRecycleview = null;
    target.refreshView = null;
    target.animation_iv = null;
  }
}
