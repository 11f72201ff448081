/*
 * Attaches AddMangerActivity's view fields to views in the inflated layout and wires its click
 * handlers. bind finds each required view by id in source through the finder, casts it to the
 * field's type and stores it on target. The image_black and ac_search_delete views both send
 * clicks to target.onclick through debounced listeners. unbind sets the same fields back to null
 * so the activity no longer holds the views.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class AddMangerActivity$$ViewBinder<T extends AddMangerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, so a failed lookup reports which binding
    // needed this view.
    view = finder.findRequiredView(source, R.id.image_black, "field 'imageBlack' and method 'onclick'");
    target.imageBlack = finder.castView(view, R.id.image_black, "field 'imageBlack'");
    // The debouncing listener filters rapid repeated clicks before doClick forwards the view to
    // target.onclick, so onclick must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.animation_iv = finder.castView(finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'"), R.id.animation_iv, "field 'animation_iv'");
    target.homeRecycleview = finder.castView(finder.findRequiredView(source, R.id.home_recycleview, "field 'homeRecycleview'"), R.id.home_recycleview, "field 'homeRecycleview'");
    target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    target.rl_top = finder.castView(finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'"), R.id.rl_top, "field 'rl_top'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_add = finder.castView(finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'"), R.id.tv_add, "field 'tv_add'");
    target.ac_search_key = finder.castView(finder.findRequiredView(source, R.id.ac_search_key, "field 'ac_search_key'"), R.id.ac_search_key, "field 'ac_search_key'");
    // This view is bound only for its click and is not stored in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ac_search_delete, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field set in bind, in the same order.
    target.imageBlack = null;
    target.animation_iv = null;
    target.homeRecycleview = null;
    target.refreshView = null;
    target.rl_top = null;
    target.tv_title = null;
    target.tv_add = null;
    target.ac_search_key = null;
  }
}
