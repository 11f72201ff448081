/*
 * Connects UserCenterFragment's three package-private view fields to views in its inflated layout
 * by resource id, and clears them again on unbind.
 */
package com.alvovik.zhangshangxian.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in its message, when the id is missing from the
    // layout; castView converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.home_recycleview, "field 'homeRecycleview'");
    target.homeRecycleview = finder.castView(view, R.id.home_recycleview, "field 'homeRecycleview'");
    view = finder.findRequiredView(source, R.id.video_full_container, "field 'videoFullContainer'");
    target.videoFullContainer = finder.castView(view, R.id.video_full_container, "field 'videoFullContainer'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null drops the fragment's references to the views.
    target.homeRecycleview = null;
    target.videoFullContainer = null;
    target.refreshView = null;
  }
}
