/*
 * Wires HsbMenuFragment's views: bind finds the back button and the catalog list by id through the
 * ButterKnife finder, which requires each view to exist, and casts it into the fragment's field;
 * unbind sets both fields to null so the fragment releases them.
 */
package com.alvovik.zhangshangxian.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;

public class HsbMenuFragment$$ViewBinder<T extends HsbMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back_btn'");
    target.back_btn = finder.castView(view, R.id.back, "field 'back_btn'");
    view = finder.findRequiredView(source, R.id.phel_hsbcatalog, "field 'phel_hsbcatalog'");
    target.phel_hsbcatalog = finder.castView(view, R.id.phel_hsbcatalog, "field 'phel_hsbcatalog'");
  }

  @Override public void unbind(T target) {
    target.back_btn = null;
    target.phel_hsbcatalog = null;
  }
}
