/*
 * Butter Knife binder: bind finds the required view with id home_recycleview in the source and
 * assigns it to the fragment's recyclerVideo field, and unbind sets that field back to null.
 */
package com.alvovik.zhangshangxian.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;

public class TikTokVideoFragment$$ViewBinder<T extends TikTokVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_recycleview, "field 'recyclerVideo'");
    target.recyclerVideo = finder.castView(view, R.id.home_recycleview, "field 'recyclerVideo'");
  }

  @Override public void unbind(T target) {
    target.recyclerVideo = null;
  }
}
