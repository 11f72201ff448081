/*
 * Binds PostNewActivity's views from a layout source into its fields and sends five clickable
 * views to the activity's single onclick handler. bind must run before the activity uses
 * postRecyclerView, ed_title or scrollView, because PostNewActivity.initData uses them directly.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class PostNewActivity$$ViewBinder<T extends com.alvovik.zhangshangxian.activity.PostNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source and puts the quoted description in
    // the error; castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.post_recyclerView, "field 'postRecyclerView'");
    target.postRecyclerView = finder.castView(view, R.id.post_recyclerView, "field 'postRecyclerView'");
    view = finder.findRequiredView(source, R.id.ed_title, "field 'ed_title'");
    target.ed_title = finder.castView(view, R.id.ed_title, "field 'ed_title'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The five click targets share one handler, and onclick tells them apart by view id. The
    // debouncing listener ignores further clicks until the main thread re-enables clicking.
    view = finder.findRequiredView(source, R.id.post_image, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_back, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_look, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_post, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.post_voide, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Only the three field references are cleared; the listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.postRecyclerView = null;
    target.ed_title = null;
    target.scrollView = null;
  }
}
