/*
 * Fills the like screen's title, tab strip and pager fields from their view ids and wires clicks
 * on the back view to onclick. Every lookup is required, so a layout missing tv_title, tab,
 * viewpager or image_black makes bind throw.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class MyLikeActivity$$ViewBinder<T extends MyLikeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.acHomeTab = finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'acHomeTab'"), R.id.tab, "field 'acHomeTab'");
    target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    View view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields drops the activity's references to its views; the back view keeps its
    // click listener.
    target.tv_title = null;
    target.acHomeTab = null;
    target.viewpager = null;
  }
}
