/*
 * Wires the video-post screen's views and click handlers by resource id. bind looks up four views
 * and stores them in the target's fields, then attaches one debounced listener to each of seven
 * clickable views, and every listener forwards to the same target.onclick, which tells them apart
 * by view id. unbind clears only the four field references and leaves the listeners in place.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

/**
 * The type parameter lets the same binder serve subclasses of the activity, since it only touches
 * fields and onclick declared on the base screen.
 */
public class PostTouTiaoVedioActivity$$ViewBinder<T extends PostTouTiaoVedioActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent from the layout, so every id listed here must exist
   * in the inflated layout; the quoted string only names the field or method in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_video, "field 'image_video'");
    target.image_video = finder.castView(view, R.id.image_video, "field 'image_video'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.ed_desc, "field 'ed_desc'");
    target.ed_desc = finder.castView(view, R.id.ed_desc, "field 'ed_desc'");
    view = finder.findRequiredView(source, R.id.tv_fenlei, "field 'tv_fenlei'");
    target.tv_fenlei = finder.castView(view, R.id.tv_fenlei, "field 'tv_fenlei'");
    // Seven clickable views share one handler; DebouncingOnClickListener drops rapid repeat taps
    // before they reach onclick.
    view = finder.findRequiredView(source, R.id.image_back, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_post, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chosevedio, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chosepost, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_fenlei, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_play, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  /**
   * Only the bound fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.image_video = null;
    target.editText = null;
    target.ed_desc = null;
    target.tv_fenlei = null;
  }
}
