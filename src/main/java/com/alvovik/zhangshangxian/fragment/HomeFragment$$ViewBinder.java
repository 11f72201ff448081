/*
 * Looks up each view the fragment needs by id in source, casts it to the field's type and stores
 * it on the target, and routes clicks on the search bar, the loading text and left_hsb to
 * target.onclick. bind has to run against the inflated layout before the fragment touches these
 * fields. unbind later nulls the ten fields but leaves the click listeners on the views. The
 * description strings name the field or method in the error ButterKnife raises when an id is
 * missing from the layout.
 */
package com.alvovik.zhangshangxian.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.R;

import pl.droidsonroids.gif.GifImageView;

public class HomeFragment$$ViewBinder<T extends com.alvovik.zhangshangxian.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener below attaches to the view
    // found just above it.
    View view;
    view = finder.findRequiredView(source, R.id.collapsingToolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsingToolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.home_fragment_seach, "field 'homeFragmentSeach' and method 'onclick'");
    target.homeFragmentSeach = finder.castView(view, R.id.home_fragment_seach, "field 'homeFragmentSeach'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap does not open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.search_icon, "field 'search_icon'");
    target.search_icon = finder.castView(view, R.id.search_icon, "field 'search_icon'");
    view = finder.findRequiredView(source, R.id.tab, "field 'acHomeTab'");
    target.acHomeTab = finder.castView(view, R.id.tab, "field 'acHomeTab'");
    view = finder.findRequiredView(source, R.id.ac_home_viewpager, "field 'acHomeViewpager'");
    target.acHomeViewpager = finder.castView(view, R.id.ac_home_viewpager, "field 'acHomeViewpager'");
    view = finder.findRequiredView(source, R.id.loadview, "field 'loadview'");
    target.loadview = finder.castView(view, R.id.loadview, "field 'loadview'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tv_loading' and method 'onclick'");
    target.tv_loading = finder.castView(view, R.id.tv_loading, "field 'tv_loading'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gifview, "field 'tv_gifview'");
    target.tv_gifview = finder.castView(view, R.id.tv_gifview, "field 'tv_gifview'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    // left_hsb is looked up only to attach the click handler; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.left_hsb, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be collected once the fragment's view is destroyed.
    target.collapsingToolbar = null;
    target.homeFragmentSeach = null;
    target.search_icon = null;
    target.acHomeTab = null;
    target.acHomeViewpager = null;
    target.loadview = null;
    target.tv_loading = null;
    target.tv_gifview = null;
    target.image = null;
    target.appbar = null;
  }
}
