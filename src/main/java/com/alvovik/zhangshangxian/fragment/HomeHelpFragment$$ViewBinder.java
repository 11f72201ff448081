/*
 * Wires the views of a HomeHelpFragment layout into the fragment's fields and click handlers
 * through ButterKnife's Finder. bind looks up each required view by resource id, casts it to the
 * field's type and assigns it. The post and search images get debounced click listeners that both
 * call onclcik, which tells them apart by view id. unbind nulls the seven view fields so the
 * fragment stops referencing the view tree.
 */
package com.alvovik.zhangshangxian.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.R;

import pl.droidsonroids.gif.GifImageView;

public class HomeHelpFragment$$ViewBinder<T extends HomeHelpFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and castView fails on a type
    // mismatch; the quoted description names the field in that error.
    view = finder.findRequiredView(source, R.id.loadview, "field 'loadview'");
    target.loadview = (RelativeLayout) finder.castView(view, R.id.loadview, "field 'loadview'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tv_loading'");
    target.tv_loading = (TextView) finder.castView(view, R.id.tv_loading, "field 'tv_loading'");
    view = finder.findRequiredView(source, R.id.tv_gifview, "field 'tv_gifview'");
    target.tv_gifview = (GifImageView) finder.castView(view, R.id.tv_gifview, "field 'tv_gifview'");
    // The id and the field name differ here (tab goes to acHomeTab), so the description quotes the
    // field name, not the id.
    view = finder.findRequiredView(source, R.id.tab, "field 'acHomeTab'");
    target.acHomeTab = (SlidingTabLayout) finder.castView(view, R.id.tab, "field 'acHomeTab'");
    view = finder.findRequiredView(source, R.id.ac_viewpager, "field 'acHomeViewpager'");
    target.acHomeViewpager = (ViewPager) finder.castView(view, R.id.ac_viewpager, "field 'acHomeViewpager'");
    view = finder.findRequiredView(source, R.id.recyclerview_type, "field 'recyclerviewType'");
    target.recyclerviewType = (RecyclerView) finder.castView(view, R.id.recyclerview_type, "field 'recyclerviewType'");
    view = finder.findRequiredView(source, R.id.ly_linear, "field 'lyLinear'");
    target.lyLinear = (LinearLayout) finder.castView(view, R.id.ly_linear, "field 'lyLinear'");
    // This view is not kept in a field and only receives a listener; DebouncingOnClickListener
    // ignores further clicks until it re-enables itself on a later main-thread pass, then forwards
    // through doClick.
    view = finder.findRequiredView(source, R.id.image_post, "method 'onclcik'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onclcik(p0);
        }
      });
    // Same target method as image_post; onclcik switches on the view id to pick the action.
    view = finder.findRequiredView(source, R.id.image_sarch, "method 'onclcik'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onclcik(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to their views.
    target.loadview = null;
    target.tv_loading = null;
    target.tv_gifview = null;
    target.acHomeTab = null;
    target.acHomeViewpager = null;
    target.recyclerviewType = null;
    target.lyLinear = null;
  }
}
