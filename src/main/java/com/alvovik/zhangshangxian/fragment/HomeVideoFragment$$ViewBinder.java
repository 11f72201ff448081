/*
 * Attaches the video home fragment's tab strip and view pager to its two annotated fields from the
 * inflated layout; bind fails if either id is missing. unbind sets both fields back to null.
 */
package com.alvovik.zhangshangxian.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.R;

public class HomeVideoFragment$$ViewBinder<T extends HomeVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'acHomeTab'");
    target.acHomeTab = finder.castView(view, R.id.tab, "field 'acHomeTab'");
    view = finder.findRequiredView(source, R.id.ac_viewpager, "field 'acHomeViewpager'");
    target.acHomeViewpager = finder.castView(view, R.id.ac_viewpager, "field 'acHomeViewpager'");
  }

  @Override public void unbind(T target) {
    target.acHomeTab = null;
    target.acHomeViewpager = null;
  }
}
