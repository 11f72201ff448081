/*
 * Wires the views of ReporterSubmitActivity's layout into its fields and routes clicks to its
 * onclick method. bind looks up each view in source by id, casts it to the field's type and stores
 * it on the target. It also gives tv_right, image_black and image_voideo_dele a debouncing click
 * listener, and all three call the same target.onclick. unbind clears the ten field references
 * again, so bind has to run before the activity touches any of these fields.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jzvd.JZVideoPlayerStandard;

import com.alvovik.zhangshangxian.R;
import com.alnoto.view.RoundProgressBar;

public class ReporterSubmitActivity$$ViewBinder<T extends ReporterSubmitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_right is both a field and a click source, so the found view is kept in view and the
    // listener is attached to it after the cast.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onclick'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which forwards
    // the tapped view so onclick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    target.editContext = finder.castView(finder.findRequiredView(source, R.id.edit_context, "field 'editContext'"), R.id.edit_context, "field 'editContext'");
    target.mStandardGSYVideoPlayer = finder.castView(finder.findRequiredView(source, R.id.post_voide_image, "field 'mStandardGSYVideoPlayer'"), R.id.post_voide_image, "field 'mStandardGSYVideoPlayer'");
    target.rl_voide = finder.castView(finder.findRequiredView(source, R.id.rl_voide, "field 'rl_voide'"), R.id.rl_voide, "field 'rl_voide'");
    target.image_recycler = finder.castView(finder.findRequiredView(source, R.id.image_recycler, "field 'image_recycler'"), R.id.image_recycler, "field 'image_recycler'");
    target.mRoundProgressBar = finder.castView(finder.findRequiredView(source, R.id.ProgressBar, "field 'mRoundProgressBar'"), R.id.ProgressBar, "field 'mRoundProgressBar'");
    target.tv_number = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'"), R.id.tv_number, "field 'tv_number'");
    target.post_voide = finder.castView(finder.findRequiredView(source, R.id.post_voide, "field 'post_voide'"), R.id.post_voide, "field 'post_voide'");
    target.post_image = finder.castView(finder.findRequiredView(source, R.id.post_image, "field 'post_image'"), R.id.post_image, "field 'post_image'");
    target.chose_htorjz = finder.castView(finder.findRequiredView(source, R.id.chose_htorjz, "field 'chose_htorjz'"), R.id.chose_htorjz, "field 'chose_htorjz'");
    // image_black and image_voideo_dele are only click sources; no field holds them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_voideo_dele, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Nulls only the fields set in bind; the click listeners attached there stay on the views.
   */
  @Override public void unbind(T target) {
    target.tv_right = null;
    target.editContext = null;
    target.mStandardGSYVideoPlayer = null;
    target.rl_voide = null;
    target.image_recycler = null;
    target.mRoundProgressBar = null;
    target.tv_number = null;
    target.post_voide = null;
    target.post_image = null;
    target.chose_htorjz = null;
  }
}
