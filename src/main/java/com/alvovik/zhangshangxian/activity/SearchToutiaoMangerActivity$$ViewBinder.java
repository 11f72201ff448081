/*
 * Binds SearchToutiaoMangerActivity's layout. Each required view is found by id in source and cast
 * into the same-named field of target, and the back image and the add text also route clicks to
 * target.onclick. A missing id makes findRequiredView fail with the quoted description. unbind
 * clears all seven fields but leaves the listeners on the views.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class SearchToutiaoMangerActivity$$ViewBinder<T extends SearchToutiaoMangerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // image_black and tv_add serve both as fields and as click sources, so one lookup feeds both
    // the cast and the listener.
    view = finder.findRequiredView(source, R.id.image_black, "field 'imageBlack' and method 'onclick'");
    target.imageBlack = finder.castView(view, R.id.image_black, "field 'imageBlack'");
    // The debouncing listener filters quick repeat taps, so a double tap on back normally calls
    // finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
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
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.rl_search = finder.castView(view, R.id.rl_search, "field 'rl_search'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onclick'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imageBlack = null;
    target.animation_iv = null;
    target.homeRecycleview = null;
    target.refreshView = null;
    target.rl_top = null;
    target.rl_search = null;
    target.tv_add = null;
  }
}
