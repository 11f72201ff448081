/*
 * Binds the nearby-posts fragment's three view fields by layout id, and sets them back to null on
 * unbind. Every lookup is required, so binding fails if any id is missing. Each found view is cast
 * to the type of its field.
 */
package com.alvovik.zhangshangxian.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserLocFragment$$ViewBinder<T extends com.alvovik.zhangshangxian.fragment.UserLocFragment> implements ButterKnife.ViewBinder<T> {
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

  /**
   * Drops the fragment's references to its views, so the fragment must not use these fields after
   * this.
   */
  @Override
  public void unbind(T target) {
    target.homeRecycleview = null;
    target.refreshView = null;
    target.animation_iv = null;
  }
}
