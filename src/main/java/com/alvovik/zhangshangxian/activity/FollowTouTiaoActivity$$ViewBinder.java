/*
 * Wires FollowTouTiaoActivity to its layout. bind finds each required view by id and casts it into
 * the matching field: the back image, the animation image, the RecyclerView, the
 * SmartRefreshLayout, the top bar, the title and the search box. It also attaches a debouncing
 * click listener to the back image that calls the no-argument onclick. unbind nulls those same
 * seven fields, so the activity must not use them after unbinding.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowTouTiaoActivity$$ViewBinder<T extends FollowTouTiaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view fills the imageBlack field and also gets the click handler.
    view = finder.findRequiredView(source, R.id.image_black, "field 'imageBlack' and method 'onclick'");
    target.imageBlack = (ImageView) finder.castView(view, R.id.image_black, "field 'imageBlack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onclick takes no view, because only this one view is wired to it.
        target.onclick();
      }
    });
    // The ImageView that initData loads with the refresh animation list.
    view = finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'");
    target.animation_iv = (ImageView) finder.castView(view, R.id.animation_iv, "field 'animation_iv'");
    view = finder.findRequiredView(source, R.id.home_recycleview, "field 'homeRecycleview'");
    target.homeRecycleview = (RecyclerView) finder.castView(view, R.id.home_recycleview, "field 'homeRecycleview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (SmartRefreshLayout) finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.rl_top = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'rl_top'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ac_search_key, "field 'ac_search_key'");
    target.ac_search_key = (EditText) finder.castView(view, R.id.ac_search_key, "field 'ac_search_key'");
  }

  @Override public void unbind(T target) {
    target.imageBlack = null;
    target.animation_iv = null;
    target.homeRecycleview = null;
    target.refreshView = null;
    target.rl_top = null;
    target.tv_title = null;
    target.ac_search_key = null;
  }
}
