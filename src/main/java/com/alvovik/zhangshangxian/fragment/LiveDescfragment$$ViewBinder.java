/*
 * Binds the live description layout's views to the fragment's fields. Taps on the like, save and
 * two share views are sent to the fragment's onclick method, and unbind clears the fields again.
 */
package com.alvovik.zhangshangxian.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class LiveDescfragment$$ViewBinder<T extends LiveDescfragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, so the layout must keep
    // every id used here.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.tv_numbers, "field 'tv_numbers'");
    target.tv_numbers = finder.castView(view, R.id.tv_numbers, "field 'tv_numbers'");
    // The same found view gets both the field cast and the click listener, so the listener sits on
    // the exact view stored in image_newzan.
    view = finder.findRequiredView(source, R.id.image_newzan, "field 'image_newzan' and method 'onclick'");
    target.image_newzan = finder.castView(view, R.id.image_newzan, "field 'image_newzan'");
    // DebouncingOnClickListener drops repeated taps that arrive before the previous one is
    // handled, so a quick double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_save, "field 'image_save' and method 'onclick'");
    target.image_save = finder.castView(view, R.id.image_save, "field 'image_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The share views are only wired to onclick and are not kept as fields, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.mid_sharewx, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mid_sharepyq, "method 'onclick'");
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
    target.tv_desc = null;
    target.tv_numbers = null;
    target.image_newzan = null;
    target.image_save = null;
  }
}
