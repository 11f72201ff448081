/*
 * Wires HsbPageContentFragment's four views from its layout: the back button, the page title text,
 * the definition toggle button and the page ViewPager. bind looks each up by id through the
 * ButterKnife finder, which requires the view to exist, and casts it into the fragment field;
 * unbind sets all four fields to null so the fragment drops its view references.
 */
package com.alvovik.zhangshangxian.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;

public class HsbPageContentFragment$$ViewBinder<T extends HsbPageContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back_btn'");
    target.back_btn = finder.castView(view, R.id.back, "field 'back_btn'");
    view = finder.findRequiredView(source, R.id.pageTitle, "field 'tv_page_title'");
    target.tv_page_title = finder.castView(view, R.id.pageTitle, "field 'tv_page_title'");
    view = finder.findRequiredView(source, R.id.change_definition_btn, "field 'change_definition_btn'");
    target.change_definition_btn = finder.castView(view, R.id.change_definition_btn, "field 'change_definition_btn'");
    view = finder.findRequiredView(source, R.id.vp_hsbpage, "field 'vp_hsbpage'");
    target.vp_hsbpage = finder.castView(view, R.id.vp_hsbpage, "field 'vp_hsbpage'");
  }

  @Override public void unbind(T target) {
    target.back_btn = null;
    target.tv_page_title = null;
    target.change_definition_btn = null;
    target.vp_hsbpage = null;
  }
}
