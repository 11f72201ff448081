/*
 * Binds the voice list fragment's animation image, recycler view and refresh layout from the
 * inflated view by id. unbind drops those references by setting each field to null.
 */
package com.alvovik.zhangshangxian.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HelpVoiceListFragment$$ViewBinder<T extends HelpVoiceListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView stops with an error that names the quoted field when the id is absent, and
   * castView checks that the view has the expected class.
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
