/*
 * Connects LocFragment's four view fields to views in the inflated layout, then clears them again.
 * bind looks up each view by its resource id through the Finder, which requires the view to be
 * present, and casts it to the field's type. The string names the field in any error message.
 * unbind sets the same four fields back to null, so they hold views only between the two calls.
 */
package com.alvovik.zhangshangxian.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocFragment$$ViewBinder<T extends com.alvovik.zhangshangxian.fragment.LocFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.homeRecycleview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.home_recycleview, "field 'homeRecycleview'"), R.id.home_recycleview, "field 'homeRecycleview'");
    target.videoFullContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.video_full_container, "field 'videoFullContainer'"), R.id.video_full_container, "field 'videoFullContainer'");
    target.refreshView = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    target.animation_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'"), R.id.animation_iv, "field 'animation_iv'");
  }

  @Override public void unbind(T target) {
    target.homeRecycleview = null;
    target.videoFullContainer = null;
    target.refreshView = null;
    target.animation_iv = null;
  }
}
