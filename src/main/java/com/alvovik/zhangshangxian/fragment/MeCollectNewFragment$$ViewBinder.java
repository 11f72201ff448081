/*
 * Copies three views from the source into MeCollectNewFragment's package-level fields, each looked
 * up by resource id and cast to the field's type, and sets them back to null on unbind.
 * findRequiredView fails with the quoted field description when an id is missing from the layout,
 * so all three ids must exist in the inflated view.
 */
package com.alvovik.zhangshangxian.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeCollectNewFragment$$ViewBinder<T extends MeCollectNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.homeRecycleview = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
        R.id.home_recycleview, "field 'homeRecycleview'"), R.id.home_recycleview, "field 'homeRecycleview'");
    target.refreshView = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    target.animation_iv = (ImageView) finder.castView((View) finder.findRequiredView(source,
        R.id.animation_iv, "field 'animation_iv'"), R.id.animation_iv, "field 'animation_iv'");
  }

  @Override public void unbind(T target) {
    target.homeRecycleview = null;
    target.refreshView = null;
    target.animation_iv = null;
  }
}
