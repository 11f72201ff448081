/*
 * Connects the topic activity's layout to its fields and click handler. bind looks up four
 * required views by id and stores them in the target's fields. It then attaches a debounced click
 * listener to each of the two search-bar buttons, and both forward to target.onclick. The
 * activity's initData dereferences these fields, so bind has to run first. unbind clears the
 * fields again.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SectionTopicActivity$$ViewBinder<T extends com.alvovik.zhangshangxian.activity.SectionTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.home_recycleview, "field 'homeRecycleview'");
    target.homeRecycleview = finder.castView(view, R.id.home_recycleview, "field 'homeRecycleview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'");
    target.animation_iv = finder.castView(view, R.id.animation_iv, "field 'animation_iv'");
    view = finder.findRequiredView(source, R.id.ac_search_key, "field 'ac_search_key'");
    target.ac_search_key = finder.castView(view, R.id.ac_search_key, "field 'ac_search_key'");
    view = finder.findRequiredView(source, R.id.ac_search_delete, "method 'onclick'");
    // DebouncingOnClickListener ignores further clicks that arrive right after one is handled, so
    // a double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_search_search, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped here; the click listeners set in bind stay attached to
    // their views.
    target.homeRecycleview = null;
    target.refreshView = null;
    target.animation_iv = null;
    target.ac_search_key = null;
  }
}
