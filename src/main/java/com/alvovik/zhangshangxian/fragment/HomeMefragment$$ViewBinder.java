/*
 * Connects HomeMefragment to its inflated layout. bind looks up each view by resource id in source
 * and stores eight of them in the fragment's package-visible fields. It also gives sixteen views a
 * debounced click listener, and every one of those listeners forwards to the same target.onclick,
 * which tells the views apart by id. unbind later drops the stored references, so bind must run
 * before the fragment reads those fields or receives clicks.
 */
package com.alvovik.zhangshangxian.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

/**
 * ButterKnife loads this class for HomeMefragment and its subclasses; the generic bound lets bind
 * write straight into the target's fields.
 */
public class HomeMefragment$$ViewBinder<T extends HomeMefragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup runs in order, and the first id missing from source throws, so the views after it
   * are neither stored nor given listeners.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted description is what that error
    // message names.
    view = finder.findRequiredView(source, R.id.user_face, "field 'user_face'");
    // castView converts the found View to the declared field type; a layout view of a different
    // type fails here instead of at first use.
    target.user_face = finder.castView(view, R.id.user_face, "field 'user_face'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_tab, "field 'tv_tab'");
    target.tv_tab = finder.castView(view, R.id.tv_tab, "field 'tv_tab'");
    view = finder.findRequiredView(source, R.id.tv_article, "field 'tv_article'");
    target.tv_article = finder.castView(view, R.id.tv_article, "field 'tv_article'");
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tv_fans'");
    target.tv_fans = finder.castView(view, R.id.tv_fans, "field 'tv_fans'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tv_follow'");
    target.tv_follow = finder.castView(view, R.id.tv_follow, "field 'tv_follow'");
    // tv_sing is both stored and clickable, so its description names the field and the method.
    view = finder.findRequiredView(source, R.id.tv_sing, "field 'tv_sing' and method 'onclick'");
    target.tv_sing = finder.castView(view, R.id.tv_sing, "field 'tv_sing'");
    // The debouncing listener drops rapid repeated taps, so onclick is not re-entered for a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    // Views bound only for clicks are never stored on the target, so unbind has nothing of theirs
    // to clear.
    view = finder.findRequiredView(source, R.id.ly_gologin, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goset, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gomyscan, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_history, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_like, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mycollection, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_follow, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_myfollow, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_numlogin, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_dongtai, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gomyqr, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_caogaoxiang, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_myaccount, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_returnmsg, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the eight stored fields are nulled; the click listeners stay on the views, and any code
   * that reads these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.user_face = null;
    target.tv_name = null;
    target.tv_tab = null;
    target.tv_article = null;
    target.tv_fans = null;
    target.tv_follow = null;
    target.tv_sing = null;
    target.tv_num = null;
  }
}
