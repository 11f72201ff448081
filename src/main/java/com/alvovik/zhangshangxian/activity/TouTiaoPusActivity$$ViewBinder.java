/*
 * Looks up the activity's views in the source by resource id, casts each one to its field's type
 * and stores it on the target. It also makes a click on the back image reach the target's onclick.
 * bind has to run before the activity reads any of these fields. unbind clears the same six fields
 * so the activity no longer holds the views.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class TouTiaoPusActivity$$ViewBinder<T extends com.alvovik.zhangshangxian.activity.TouTiaoPusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is kept in a local because it fills imageBlack and also receives the click
    // listener. findRequiredView throws when the id is absent, and the quoted text names the field
    // in the error.
    view = finder.findRequiredView(source, R.id.image_black, "field 'imageBlack' and method 'onclick'");
    target.imageBlack = (ImageView) finder.castView(view, R.id.image_black, "field 'imageBlack'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so rapid taps do not call onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.animation_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'"), R.id.animation_iv, "field 'animation_iv'");
    target.homeRecycleview = (SwipeMenuRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.home_recycleview, "field 'homeRecycleview'"), R.id.home_recycleview, "field 'homeRecycleview'");
    target.refreshView = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    target.rl_top = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'"), R.id.rl_top, "field 'rl_top'");
    target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
  }

  @Override
  public void unbind(T target) {
    // unbind only nulls fields; the click listener stays attached to the image_black view.
    target.imageBlack = null;
    target.animation_iv = null;
    target.homeRecycleview = null;
    target.refreshView = null;
    target.rl_top = null;
    target.tv_title = null;
  }
}
