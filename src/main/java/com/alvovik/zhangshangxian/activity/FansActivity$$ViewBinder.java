/*
 * Binds FansActivity's title, tab strip and pager fields by id through ButterKnife and sends
 * image_black clicks to onclick through a debounced listener. unbind clears the three fields and
 * leaves the listener in place.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.R;

public class FansActivity$$ViewBinder<T extends com.alvovik.zhangshangxian.activity.FansActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The field acHomeTab is bound to the view whose id is tab; the description string names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.tab, "field 'acHomeTab'");
    target.acHomeTab = finder.castView(view, R.id.tab, "field 'acHomeTab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // image_black gets only a listener and no field.
    view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.acHomeTab = null;
    target.viewpager = null;
  }
}
