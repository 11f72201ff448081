/*
 * Looks up the activity's views by id and assigns them to its fields, then hooks three clickable
 * views to the activity's onclick method. bind must run before the activity touches any of these
 * fields. unbind undoes only the field assignments. Each findRequiredView call fails with the
 * given description when the layout lacks that id, so a missing view fails at bind time rather
 * than later as a null field.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.R;

public class Live360Activity$$ViewBinder<T extends Live360Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup only feeds ButterKnife's error message and
   * names the field or method that needed the view. A view both stored in a field and clicked is
   * looked up once, cast to the field type, and then given its listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_lopic, "field 'image_lopic'");
    target.image_lopic = finder.castView(view, R.id.image_lopic, "field 'image_lopic'");
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onclick'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // has been handled, so one tap calls onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_retry, "field 'image_retry' and method 'onclick'");
    target.image_retry = finder.castView(view, R.id.image_retry, "field 'image_retry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.look_num, "field 'look_num'");
    target.look_num = finder.castView(view, R.id.look_num, "field 'look_num'");
    view = finder.findRequiredView(source, R.id.tab, "field 'acHomeTab'");
    target.acHomeTab = finder.castView(view, R.id.tab, "field 'acHomeTab'");
    view = finder.findRequiredView(source, R.id.ac_viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.ac_viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.activity_rlParent, "field 'activity_rlParent'");
    target.activity_rlParent = finder.castView(view, R.id.activity_rlParent, "field 'activity_rlParent'");
    view = finder.findRequiredView(source, R.id.activity_imgBuffer, "field 'mImgBufferAnim'");
    target.mImgBufferAnim = finder.castView(view, R.id.activity_imgBuffer, "field 'mImgBufferAnim'");
    // This view has no field on the activity, only a click binding, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned. The click listeners stay attached to their views and
   * still hold the target.
   */
  @Override public void unbind(T target) {
    target.image_lopic = null;
    target.more = null;
    target.image_retry = null;
    target.look_num = null;
    target.acHomeTab = null;
    target.viewpager = null;
    target.activity_rlParent = null;
    target.mImgBufferAnim = null;
  }
}
