/*
 * Binds VedioDestActivity's views: it looks up the video player by id and stores it in the
 * activity's field, and it sends clicks on the image_black view to the activity's onclick method.
 * Unbind clears the stored player reference.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jzvd.JZVideoPlayerStandard;

import com.alvovik.zhangshangxian.R;

public class VedioDestActivity$$ViewBinder<T extends VedioDestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video, "field 'mStandardGSYVideoPlayer'");
    target.mStandardGSYVideoPlayer = finder.<JZVideoPlayerStandard>castView(view, R.id.video, "field 'mStandardGSYVideoPlayer'");
    view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
    // A debouncing listener drops repeated clicks that come in quick succession, so a double tap
    // does not call onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mStandardGSYVideoPlayer = null;
  }
}
