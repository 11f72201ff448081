/*
 * Binds the post-editing screen's views to fields of the target activity and routes five clickable
 * views to its single onclick(View) method, which tells them apart by id. bind looks up each view
 * by id. It stores five of them in package-visible fields and gives seven of them a debouncing
 * click listener, which collapses rapid repeated taps into one call. unbind clears only the stored
 * fields, so the activity holds no views after it is torn down.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class PostBBsActivity$$ViewBinder<T extends PostBBsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when the id is absent from the layout, so
   * every id used here must exist in the bound layout. The same local view is reused, and each
   * listener is attached right after its lookup, before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_black, "field 'imageblack' and method 'onclick'");
    target.imageblack = finder.castView(view, R.id.image_black, "field 'imageblack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.post_recyclerView, "field 'postRecyclerView'");
    target.postRecyclerView = finder.castView(view, R.id.post_recyclerView, "field 'postRecyclerView'");
    view = finder.findRequiredView(source, R.id.ed_title, "field 'ed_title'");
    target.ed_title = finder.castView(view, R.id.ed_title, "field 'ed_title'");
    view = finder.findRequiredView(source, R.id.tv_bbs, "field 'tv_bbs' and method 'onclick'");
    target.tv_bbs = finder.castView(view, R.id.tv_bbs, "field 'tv_bbs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // From here the views are not kept in fields; they only forward clicks, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.post_image, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_back, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_look, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_post, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.post_text, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  /**
   * Only the five fields assigned in bind are nulled; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.imageblack = null;
    target.postRecyclerView = null;
    target.ed_title = null;
    target.tv_bbs = null;
    target.scrollView = null;
  }
}
