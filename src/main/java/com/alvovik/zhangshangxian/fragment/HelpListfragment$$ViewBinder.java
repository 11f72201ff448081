/*
 * Binds the help list fragment's three views from its inflated layout into the fragment's
 * package-visible fields. unbind sets each one back to null.
 */
package com.alvovik.zhangshangxian.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HelpListfragment$$ViewBinder<T extends HelpListfragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field if the id is missing
   * from the layout, so the fragment never gets a null view. castView then checks the view's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.animation_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'"), R.id.animation_iv, "field 'animation_iv'");
    target.homeRecycleview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.home_recycleview, "field 'homeRecycleview'"), R.id.home_recycleview, "field 'homeRecycleview'");
    target.refreshView = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
  }

  @Override
  public void unbind(T target) {
    target.animation_iv = null;
    target.homeRecycleview = null;
    target.refreshView = null;
  }
}
