/*
 * Binds GetHelpActivity's views by resource id into its fields and routes clicks on image_black to
 * the activity's onclick method. bind must run before the activity touches any of these fields,
 * and unbind sets the same seven fields back to null.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class GetHelpActivity$$ViewBinder<T extends GetHelpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted description when the id
   * is absent from source. castView then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_black, "field 'imageBlack' and method 'onclick'");
    target.imageBlack = finder.castView(view, R.id.image_black, "field 'imageBlack'");
    // The debouncing listener drops click repeats that arrive in quick succession, so a double tap
    // reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The remaining views are looked up the same way but get no listener. A missing id still fails
    // here with its description.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.tab, "field 'acHomeTab'");
    target.acHomeTab = finder.castView(view, R.id.tab, "field 'acHomeTab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'");
    target.scrollableLayout = finder.castView(view, R.id.scrollableLayout, "field 'scrollableLayout'");
    view = finder.findRequiredView(source, R.id.tv_help_num, "field 'tv_help_num'");
    target.tv_help_num = finder.castView(view, R.id.tv_help_num, "field 'tv_help_num'");
  }

  /**
   * Nulls the fields in the order bind filled them, so the activity no longer references its views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.imageBlack = null;
    target.tvTitle = null;
    target.rlTop = null;
    target.acHomeTab = null;
    target.viewpager = null;
    target.scrollableLayout = null;
    target.tv_help_num = null;
  }
}
