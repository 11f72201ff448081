/*
 * ButterKnife view binder for CaoGaoListActivity: bind finds five required views in source and
 * assigns them to the target's fields, routing clicks on the back image to target.onclick through
 * a debouncing listener. unbind clears all five fields so the activity no longer holds the views.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CaoGaoListActivity$$ViewBinder<T extends CaoGaoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only image_black gets a click listener; the other four views are just assigned.
    view = finder.findRequiredView(source, R.id.image_black, "field 'imageBlack' and method 'onclick'");
    target.imageBlack = finder.castView(view, R.id.image_black, "field 'imageBlack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'");
    target.animation_iv = finder.castView(view, R.id.animation_iv, "field 'animation_iv'");
    view = finder.findRequiredView(source, R.id.home_recycleview, "field 'homeRecycleview'");
    target.homeRecycleview = finder.castView(view, R.id.home_recycleview, "field 'homeRecycleview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.rl_top = finder.castView(view, R.id.rl_top, "field 'rl_top'");
  }

  @Override
  public void unbind(T target) {
    target.imageBlack = null;
    target.animation_iv = null;
    target.homeRecycleview = null;
    target.refreshView = null;
    target.rl_top = null;
  }
}
