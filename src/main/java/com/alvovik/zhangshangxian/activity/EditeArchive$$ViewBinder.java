/*
 * Binds the post-editing screen to its layout. It looks up the recycler view and stores it in the
 * activity's field. Clicks on the back image and on the post text both go to the activity's single
 * onclick handler, which tells them apart by view id. Unbinding clears only the recycler view,
 * because the two clickable views are not kept in fields.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class EditeArchive$$ViewBinder<T extends com.alvovik.zhangshangxian.activity.EditeArchive> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, so the layout must contain all
    // three ids.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_post, "method 'onclick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
