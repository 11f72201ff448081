/*
 * Connects TabActivity's layout views to its package-private fields and sends clicks on the
 * top-left layout to its onclick method, using Butter Knife's Finder to look each view up in the
 * given source. bind must run after the layout exists and before the activity touches those
 * fields. unbind later clears the nine view fields so the activity stops holding them, but the
 * click listener stays attached to its view.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class TabActivity$$ViewBinder<T extends TabActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent, so a layout
    // without any of these ids stops binding at that point instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.frame_context, "field 'frameLayout'");
    // castView converts the found View to the field's declared type, and the description string is
    // used in the error if the types do not match.
    target.frameLayout = finder.castView(view, R.id.frame_context, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.RadioG_Bottem, "field 'RadioGBottem'");
    target.RadioGBottem = finder.castView(view, R.id.RadioG_Bottem, "field 'RadioGBottem'");
    view = finder.findRequiredView(source, R.id.tab_home_bg, "field 'tabHomeBg'");
    target.tabHomeBg = finder.castView(view, R.id.tab_home_bg, "field 'tabHomeBg'");
    view = finder.findRequiredView(source, R.id.tab_post, "field 'tab_post'");
    target.tab_post = finder.castView(view, R.id.tab_post, "field 'tab_post'");
    view = finder.findRequiredView(source, R.id.tab_help, "field 'tab_help'");
    target.tab_help = finder.castView(view, R.id.tab_help, "field 'tab_help'");
    view = finder.findRequiredView(source, R.id.tab_nearby, "field 'tab_nearby'");
    target.tab_nearby = finder.castView(view, R.id.tab_nearby, "field 'tab_nearby'");
    view = finder.findRequiredView(source, R.id.tab_my_bg, "field 'tab_my_bg'");
    target.tab_my_bg = finder.castView(view, R.id.tab_my_bg, "field 'tab_my_bg'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'statusImageBar'");
    target.statusImageBar = finder.castView(view, R.id.titlebar, "field 'statusImageBar'");
    view = finder.findRequiredView(source, R.id.drawerlayout, "field 'drawerlayout'");
    target.drawerlayout = finder.castView(view, R.id.drawerlayout, "field 'drawerlayout'");
    view = finder.findRequiredView(source, R.id.v_top_leftlayout, "method 'onclick'");
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap runs onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listener set in bind is not removed.
   */
  @Override public void unbind(T target) {
    target.frameLayout = null;
    target.RadioGBottem = null;
    target.tabHomeBg = null;
    target.tab_post = null;
    target.tab_help = null;
    target.tab_nearby = null;
    target.tab_my_bg = null;
    target.statusImageBar = null;
    target.drawerlayout = null;
  }
}
