/*
 * Looks up the animation image, the list and the refresh layout of a SearchHelpFragment by id,
 * casts each one to its field's type and stores it in the fragment. unbind sets the same three
 * fields back to null.
 */
package com.alvovik.zhangshangxian.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;

public class SearchHelpFragment$$ViewBinder<T extends com.alvovik.zhangshangxian.fragment.SearchHelpFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, with the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'");
    target.animation_iv = finder.castView(view, R.id.animation_iv, "field 'animation_iv'");
    view = finder.findRequiredView(source, R.id.home_recycleview, "field 'homeRecycleview'");
    target.homeRecycleview = finder.castView(view, R.id.home_recycleview, "field 'homeRecycleview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
  }

  @Override
  public void unbind(T target) {
    target.animation_iv = null;
    target.homeRecycleview = null;
    target.refreshView = null;
  }
}
