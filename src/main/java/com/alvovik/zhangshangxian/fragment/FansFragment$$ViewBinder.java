/*
 * Binds FansFragment's three views from a source by resource id: the recycler view, the refresh
 * layout and the loading-animation image. findRequiredView expects each id to exist, and castView
 * casts each view to its field's type. The field description strings are passed into those
 * lookups. unbind sets the same three fields back to null.
 */
package com.alvovik.zhangshangxian.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type bound T allows any FansFragment subclass; the target fields are package-private so this
 * same-package class can assign them.
 */
public class FansFragment$$ViewBinder<T extends FansFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_recycleview, "field 'homeRecycleview'");
    target.homeRecycleview = (RecyclerView) finder.castView(view, R.id.home_recycleview, "field 'homeRecycleview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (SmartRefreshLayout) finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'");
    target.animation_iv = (ImageView) finder.castView(view, R.id.animation_iv, "field 'animation_iv'");
  }

  @Override public void unbind(T target) {
    target.homeRecycleview = null;
    target.refreshView = null;
    target.animation_iv = null;
  }
}
