/*
 * Attaches AskListActivity's view fields to layout views by id and routes clicks on ly_goask and
 * v_top_leftlayout to target.onclick through debounced listeners. Each required view is found in
 * source through the finder and cast to its field's type. unbind sets the stored fields back to
 * null.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class AskListActivity$$ViewBinder<T extends AskListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.vTopTitle = finder.castView(finder.findRequiredView(source, R.id.v_top_title, "field 'vTopTitle'"), R.id.v_top_title, "field 'vTopTitle'");
    target.askList = finder.castView(finder.findRequiredView(source, R.id.ask_list, "field 'askList'"), R.id.ask_list, "field 'askList'");
    // ly_goask is both stored as a field and given a click listener, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.ly_goask, "field 'lyGoask' and method 'onclick'");
    target.lyGoask = finder.castView(view, R.id.ly_goask, "field 'lyGoask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    target.animation_iv = finder.castView(finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'"), R.id.animation_iv, "field 'animation_iv'");
    // The top-left layout is bound only for its click, so it has no field to clear in unbind.
    view = finder.findRequiredView(source, R.id.v_top_leftlayout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the five fields that bind assigned.
    target.vTopTitle = null;
    target.askList = null;
    target.lyGoask = null;
    target.refreshView = null;
    target.animation_iv = null;
  }
}
