/*
 * Wires PostActivity to its layout. bind looks up each view by resource id through the ButterKnife
 * Finder, casts it to the matching field type and stores it on the target. For five views it also
 * installs a click listener that forwards to target.onclick: tv_right, tv_topic and post_help are
 * both fields and click targets, while image_black and image_voideo_dele get only the listener.
 * bind has to run before PostActivity touches any of these fields, and unbind sets the 19 field
 * references back to null.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jzvd.JZVideoPlayerStandard;

import com.alvovik.zhangshangxian.R;
import com.alnoto.view.RoundProgressBar;

/**
 * Generic over the activity type so the same binder serves PostActivity or a subclass; T is the
 * object that bind and unbind write the fields into.
 */
public class PostActivity$$ViewBinder<T extends com.alvovik.zhangshangxian.activity.PostActivity> implements ButterKnife.ViewBinder<T>{
  /**
   * source is the root the Finder searches. Every lookup here is required, so a layout that lacks
   * any of these ids makes bind fail with the quoted field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The raw View is kept in view because one lookup serves two purposes: castView produces the
    // typed field, and the listener is set on the untyped view.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onclick'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run the
    // reset it posts after each handled click, which filters bursts of near-simultaneous clicks
    // before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Plain fields take a single expression: find the required view, then cast it to the field's
    // declared type. A view of the wrong class fails in castView with the same description text.
    target.editContext = finder.castView(finder.findRequiredView(source, R.id.edit_context, "field 'editContext'"), R.id.edit_context, "field 'editContext'");
    target.mStandardGSYVideoPlayer = finder.castView(finder.findRequiredView(source, R.id.post_voide_image, "field 'mStandardGSYVideoPlayer'"), R.id.post_voide_image, "field 'mStandardGSYVideoPlayer'");
    target.rl_voide = finder.castView(finder.findRequiredView(source, R.id.rl_voide, "field 'rl_voide'"), R.id.rl_voide, "field 'rl_voide'");
    target.image_recycler = finder.castView(finder.findRequiredView(source, R.id.image_recycler, "field 'image_recycler'"), R.id.image_recycler, "field 'image_recycler'");
    // The field mRoundProgressBar is bound to the id ProgressBar; PostActivity uses it as the ring
    // for the 140-character counter.
    target.mRoundProgressBar = finder.castView(finder.findRequiredView(source, R.id.ProgressBar, "field 'mRoundProgressBar'"), R.id.ProgressBar, "field 'mRoundProgressBar'");
    target.tv_number = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'"), R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'tv_topic' and method 'onclick'");
    target.tv_topic = finder.castView(view, R.id.tv_topic, "field 'tv_topic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.post_voide = finder.castView(finder.findRequiredView(source, R.id.post_voide, "field 'post_voide'"), R.id.post_voide, "field 'post_voide'");
    target.post_image = finder.castView(finder.findRequiredView(source, R.id.post_image, "field 'post_image'"), R.id.post_image, "field 'post_image'");
    view = finder.findRequiredView(source, R.id.post_help, "field 'post_help' and method 'onclick'");
    target.post_help = finder.castView(view, R.id.post_help, "field 'post_help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.chose_htorjz = finder.castView(finder.findRequiredView(source, R.id.chose_htorjz, "field 'chose_htorjz'"), R.id.chose_htorjz, "field 'chose_htorjz'");
    target.ly_jizhe = finder.castView(finder.findRequiredView(source, R.id.ly_jizhe, "field 'ly_jizhe'"), R.id.ly_jizhe, "field 'ly_jizhe'");
    target.image_icon = finder.castView(finder.findRequiredView(source, R.id.image_icon, "field 'image_icon'"), R.id.image_icon, "field 'image_icon'");
    target.tv_jiezhename = finder.castView(finder.findRequiredView(source, R.id.tv_jiezhename, "field 'tv_jiezhename'"), R.id.tv_jiezhename, "field 'tv_jiezhename'");
    target.image_jizhegov = finder.castView(finder.findRequiredView(source, R.id.image_jizhegov, "field 'image_jizhegov'"), R.id.image_jizhegov, "field 'image_jizhegov'");
    target.tv_contexts = finder.castView(finder.findRequiredView(source, R.id.tv_contexts, "field 'tv_contexts'"), R.id.tv_contexts, "field 'tv_contexts'");
    target.edit_title = finder.castView(finder.findRequiredView(source, R.id.edit_title, "field 'edit_title'"), R.id.edit_title, "field 'edit_title'");
    target.check_name = finder.castView(finder.findRequiredView(source, R.id.check_name, "field 'check_name'"), R.id.check_name, "field 'check_name'");
    // No field exists for these two ids, so only the listener is installed and unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_voideo_dele, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on their views and still
   * hold target.
   */
  @Override public void unbind(T target) {
    target.tv_right = null;
    target.editContext = null;
    target.mStandardGSYVideoPlayer = null;
    target.rl_voide = null;
    target.image_recycler = null;
    target.mRoundProgressBar = null;
    target.tv_number = null;
    target.tv_topic = null;
    target.post_voide = null;
    target.post_image = null;
    target.post_help = null;
    target.chose_htorjz = null;
    target.ly_jizhe = null;
    target.image_icon = null;
    target.tv_jiezhename = null;
    target.image_jizhegov = null;
    target.tv_contexts = null;
    target.edit_title = null;
    target.check_name = null;
  }
}
