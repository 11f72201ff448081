/*
 * Binds HomeLocFragment's tab strip and pager fields from the layout by resource id through
 * ButterKnife's Finder, failing if either view is missing or of the wrong type. The id tab goes to
 * acHomeTab and ac_loc_viewpager to aclocviewpager. unbind clears both fields.
 */
package com.alvovik.zhangshangxian.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.R;

public class HomeLocFragment$$ViewBinder<T extends HomeLocFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'acHomeTab'");
    target.acHomeTab = (SlidingTabLayout) finder.castView(view, R.id.tab, "field 'acHomeTab'");
    view = finder.findRequiredView(source, R.id.ac_loc_viewpager, "field 'aclocviewpager'");
    target.aclocviewpager = (ViewPager) finder.castView(view, R.id.ac_loc_viewpager, "field 'aclocviewpager'");
  }

  @Override
  public void unbind(T target) {
    target.acHomeTab = null;
    target.aclocviewpager = null;
  }
}
