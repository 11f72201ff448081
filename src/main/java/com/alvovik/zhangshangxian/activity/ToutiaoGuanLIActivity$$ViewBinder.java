/*
 * Binds the management screen's views by id onto the target's fields. Clicks on the back image and
 * on the add text are both routed to the target's single onclick, which tells them apart by view
 * id. bind must run before the activity uses these fields. unbind nulls all six fields but leaves
 * the click listeners on the views.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ToutiaoGuanLIActivity$$ViewBinder<T extends com.alvovik.zhangshangxian.activity.ToutiaoGuanLIActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is held in a local because it fills imageBlack and also receives a listener.
    // findRequiredView throws, naming the field, if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.image_black, "field 'imageBlack' and method 'onclick'");
    target.imageBlack = (ImageView) finder.castView(view, R.id.image_black, "field 'imageBlack'");
    // The debouncing listener ignores a second tap that comes before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.animation_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'"), R.id.animation_iv, "field 'animation_iv'");
    target.homeRecycleview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.home_recycleview, "field 'homeRecycleview'"), R.id.home_recycleview, "field 'homeRecycleview'");
    target.refreshView = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    target.rl_top = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'"), R.id.rl_top, "field 'rl_top'");
    // tv_add follows the same pattern, so taps on it and on the back image both land in onclick.
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onclick'");
    target.tv_add = (TextView) finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the two listeners set in bind remain on their views.
    target.imageBlack = null;
    target.animation_iv = null;
    target.homeRecycleview = null;
    target.refreshView = null;
    target.rl_top = null;
    target.tv_add = null;
  }
}
