/*
 * Wires LiveActivity's layout views into its fields and sends three views' clicks to its onclick
 * handler. bind looks up each view by id from the source, casts it to the type of the target field
 * and assigns it. unbind clears the same nine fields, so the activity keeps no view references
 * after teardown. bind must run after the layout exists, because every lookup is required. Each
 * description string names the field or method in the error raised when an id is missing.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class LiveActivity$$ViewBinder<T extends LiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent. castView then
    // converts the View to the field's declared type, here PLVideoTextureView.
    view = finder.findRequiredView(source, R.id.video, "field 'mStandardGSYVideoPlayer'");
    target.mStandardGSYVideoPlayer = finder.castView(view, R.id.video, "field 'mStandardGSYVideoPlayer'");
    view = finder.findRequiredView(source, R.id.image_lopic, "field 'image_lopic'");
    target.image_lopic = finder.castView(view, R.id.image_lopic, "field 'image_lopic'");
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onclick'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onclick, which
    // dispatches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.image_retry, "field 'image_retry' and method 'onclick'");
    target.image_retry = finder.castView(view, R.id.image_retry, "field 'image_retry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.look_num, "field 'look_num'");
    target.look_num = finder.castView(view, R.id.look_num, "field 'look_num'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.tab, "field 'acHomeTab'");
    target.acHomeTab = finder.castView(view, R.id.tab, "field 'acHomeTab'");
    view = finder.findRequiredView(source, R.id.ac_viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.ac_viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    // image_black is bound only for its click, so it has no field and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mStandardGSYVideoPlayer = null;
    target.image_lopic = null;
    target.more = null;
    target.image_retry = null;
    target.look_num = null;
    target.loading = null;
    target.acHomeTab = null;
    target.viewpager = null;
    target.tv_number = null;
  }
}
