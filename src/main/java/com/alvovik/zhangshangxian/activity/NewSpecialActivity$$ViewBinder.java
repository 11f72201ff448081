/*
 * Connects the screen's view fields to its layout and routes two buttons to its click handler.
 * bind looks up each required id in source, casts it to the field's type and stores it on target.
 * The ids image_more and image_blacks get no field, only a debounced listener that passes the
 * clicked view to target.onclick, which tells them apart by id. unbind sets the eight fields back
 * to null but leaves the listeners on the views.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class NewSpecialActivity$$ViewBinder<T extends NewSpecialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in source, so every id
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_topname, "field 'tv_topname'");
    target.tv_topname = finder.castView(view, R.id.tv_topname, "field 'tv_topname'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'image_back'");
    target.image_back = finder.castView(view, R.id.image_back, "field 'image_back'");
    view = finder.findRequiredView(source, R.id.tv_seo_description, "field 'tv_seo_description'");
    target.tv_seo_description = finder.castView(view, R.id.tv_seo_description, "field 'tv_seo_description'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The id is scrollView but the field is mScrollView, and the description names the field.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.ly_sollview, "field 'ly_sollview'");
    target.ly_sollview = finder.castView(view, R.id.ly_sollview, "field 'ly_sollview'");
    // Both buttons forward to the same onclick, which switches on the view's id.
    view = finder.findRequiredView(source, R.id.image_more, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_blacks, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_topname = null;
    target.tv_title = null;
    target.tv_time = null;
    target.image_back = null;
    target.tv_seo_description = null;
    target.recyclerView = null;
    target.mScrollView = null;
    target.ly_sollview = null;
  }
}
