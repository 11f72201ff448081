/*
 * Connects PostBBsTwoActivity's view fields and click handling to its inflated layout. bind looks
 * up six required views, casts each to its field type and stores it on the target. It also gives
 * six clickable views a debounced listener that forwards the clicked view to target.onclick, where
 * the view id picks the action. unbind clears only the six fields, and the listeners stay on the
 * views.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;
import com.suke.widget.SwitchButton;

public class PostBBsTwoActivity$$ViewBinder<T extends PostBBsTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the bound
    // layout, so every id used here must exist there.
    view = finder.findRequiredView(source, R.id.image_black, "field 'imageblack' and method 'onclick'");
    // The cover image is both a stored field and a click target, so this one lookup serves both.
    target.imageblack = finder.castView(view, R.id.image_black, "field 'imageblack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bbs, "field 'tv_bbs'");
    target.tv_bbs = finder.castView(view, R.id.tv_bbs, "field 'tv_bbs'");
    view = finder.findRequiredView(source, R.id.swithch, "field 'swithch'");
    target.swithch = finder.castView(view, R.id.swithch, "field 'swithch'");
    view = finder.findRequiredView(source, R.id.ed_desc, "field 'ed_desc'");
    target.ed_desc = finder.castView(view, R.id.ed_desc, "field 'ed_desc'");
    view = finder.findRequiredView(source, R.id.tv_fenlei, "field 'tv_fenlei'");
    target.tv_fenlei = finder.castView(view, R.id.tv_fenlei, "field 'tv_fenlei'");
    view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'");
    target.ed_name = finder.castView(view, R.id.ed_name, "field 'ed_name'");
    // From here on, views are looked up only to attach listeners and are not stored on the target.
    view = finder.findRequiredView(source, R.id.image_back, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_post, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_fenlei, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_bbs, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Nulls the fields so the target no longer holds its views; the click listeners attached in bind
   * are not removed.
   */
  @Override
  public void unbind(T target) {
    target.imageblack = null;
    target.tv_bbs = null;
    target.swithch = null;
    target.ed_desc = null;
    target.tv_fenlei = null;
    target.ed_name = null;
  }
}
