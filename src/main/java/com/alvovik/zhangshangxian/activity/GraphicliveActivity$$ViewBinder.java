/*
 * Binds GraphicliveActivity's seven view fields by resource id and routes clicks on four further
 * views to the activity's onClick. Those four views get listeners but no fields, so onClick tells
 * them apart by view id. image_black and image_blacktop finish the activity, and image_more and
 * image_moretop open the share dialog.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class GraphicliveActivity$$ViewBinder<T extends GraphicliveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing from source, so
    // every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'");
    target.scrollableLayout = finder.castView(view, R.id.scrollableLayout, "field 'scrollableLayout'");
    view = finder.findRequiredView(source, R.id.tab, "field 'acHomeTab'");
    target.acHomeTab = finder.castView(view, R.id.tab, "field 'acHomeTab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.image_head, "field 'image_head'");
    target.image_head = finder.castView(view, R.id.image_head, "field 'image_head'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.ly_top, "field 'ly_top'");
    target.ly_top = finder.castView(view, R.id.ly_top, "field 'ly_top'");
    // From here on only listeners are attached. The view variable is reused, and nothing is stored
    // on the target.
    view = finder.findRequiredView(source, R.id.image_black, "method 'onClick'");
    // Debouncing filters quick repeat taps, so a double tap triggers one finish or one share
    // dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_blacktop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_moretop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven fields set in bind are cleared; the four click-only views never had a field to
   * reset.
   */
  @Override public void unbind(T target) {
    target.scrollableLayout = null;
    target.acHomeTab = null;
    target.viewpager = null;
    target.image_head = null;
    target.tv_title = null;
    target.tv_number = null;
    target.ly_top = null;
  }
}
