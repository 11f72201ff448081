/*
 * Binds the activity's recyclerVideo field to the RecyclerView with id recycler_video in the given
 * source when bind runs, and clears that field again in unbind.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;

public class ShortVideoActivity$$ViewBinder<T extends ShortVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.recyclerVideo = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_video, "field 'recyclerVideo'"), R.id.recycler_video, "field 'recyclerVideo'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerVideo = null;
  }
}
