/*
 * Binds nine fields of the activity by id and attaches a debouncing click listener to ten views,
 * each forwarding the clicked view to onclick, which switches on its id. One view, ly_ismanger, is
 * both a field and a click target. unbind nulls the nine fields but leaves the listeners on the
 * views.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class TouTiaoDescActivity$$ViewBinder<T extends TouTiaoDescActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable view; it holds the found view just long enough to attach its
    // listener.
    View view;
    // Each required lookup throws, naming the quoted field or method, when the id is missing from
    // the layout.
    target.tv_topname = finder.castView(finder.findRequiredView(source, R.id.tv_topname, "field 'tv_topname'"), R.id.tv_topname, "field 'tv_topname'");
    target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.image_user = finder.castView(finder.findRequiredView(source, R.id.image_user, "field 'image_user'"), R.id.image_user, "field 'image_user'");
    target.tv_desc = finder.castView(finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'"), R.id.tv_desc, "field 'tv_desc'");
    target.tv_followcount = finder.castView(finder.findRequiredView(source, R.id.tv_followcount, "field 'tv_followcount'"), R.id.tv_followcount, "field 'tv_followcount'");
    target.tv_pubArchivecount = finder.castView(finder.findRequiredView(source, R.id.tv_pubArchivecount, "field 'tv_pubArchivecount'"), R.id.tv_pubArchivecount, "field 'tv_pubArchivecount'");
    target.tv_waitArchivecount = finder.castView(finder.findRequiredView(source, R.id.tv_waitArchivecount, "field 'tv_waitArchivecount'"), R.id.tv_waitArchivecount, "field 'tv_waitArchivecount'");
    target.tv_topManagerCount = finder.castView(finder.findRequiredView(source, R.id.tv_topManagerCount, "field 'tv_topManagerCount'"), R.id.tv_topManagerCount, "field 'tv_topManagerCount'");
    // Looked up once and used both for the field and for the listener.
    view = finder.findRequiredView(source, R.id.ly_ismanger, "field 'ly_ismanger' and method 'onclick'");
    target.ly_ismanger = finder.castView(view, R.id.ly_ismanger, "field 'ly_ismanger'");
    // The debouncing listener ignores further clicks until the main thread has run past the
    // current one; here onclick opens GetHelpActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ly_manger has no field; its click opens SearchToutiaoMangerActivity.
    view = finder.findRequiredView(source, R.id.ly_manger, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // image_black clicks finish the activity.
    view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ly_toutiao clicks open TouTiaoZhanghaoActivity only once data has loaded.
    view = finder.findRequiredView(source, R.id.ly_toutiao, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ly_follow opens FollowTouTiaoActivity with the id.
    view = finder.findRequiredView(source, R.id.ly_follow, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Both count rows open TouTiaoPusActivity; this one uses status 1.
    view = finder.findRequiredView(source, R.id.ly_pubArchivecount, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Opens the same screen with status 0.
    view = finder.findRequiredView(source, R.id.ly_waitArchivecount, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ry_vedio opens PostTouTiaoVedioActivity.
    view = finder.findRequiredView(source, R.id.ry_vedio, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // re_puarst opens PostNewActivity, sending the id under the key tid.
    view = finder.findRequiredView(source, R.id.re_puarst, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ly_caogao opens CaoGaoListActivity with id, top_name and logo.
    view = finder.findRequiredView(source, R.id.ly_caogao, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the listeners attached in bind stay on their views and still
   * reference the target.
   */
  @Override
  public void unbind(T target) {
    target.tv_topname = null;
    target.tv_name = null;
    target.image_user = null;
    target.tv_desc = null;
    target.tv_followcount = null;
    target.tv_pubArchivecount = null;
    target.tv_waitArchivecount = null;
    target.tv_topManagerCount = null;
    target.ly_ismanger = null;
  }
}
