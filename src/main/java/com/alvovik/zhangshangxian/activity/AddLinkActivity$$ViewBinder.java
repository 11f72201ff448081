/*
 * Binds the link search screen's search box, result list, refresh layout and loading animation
 * image to their fields. Clicks on the clear button and the close button are routed to the
 * screen's click handler.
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

public class AddLinkActivity$$ViewBinder<T extends AddLinkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_search_key, "field 'ac_search_key'");
    target.ac_search_key = finder.castView(view, R.id.ac_search_key, "field 'ac_search_key'");
    // Field names and view ids differ here: home_recycleview goes to homeRecycleview and
    // refresh_view goes to refreshView, and the message string names the field.
    view = finder.findRequiredView(source, R.id.home_recycleview, "field 'homeRecycleview'");
    target.homeRecycleview = finder.castView(view, R.id.home_recycleview, "field 'homeRecycleview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'");
    target.animation_iv = finder.castView(view, R.id.animation_iv, "field 'animation_iv'");
    // Both clickable views share onclick, which tells them apart by view id; the debouncing
    // listener drops repeated taps that come in quick succession.
    view = finder.findRequiredView(source, R.id.ac_search_delete, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_close, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four field references are cleared; the click listeners stay on their views.
    target.ac_search_key = null;
    target.homeRecycleview = null;
    target.refreshView = null;
    target.animation_iv = null;
  }
}
