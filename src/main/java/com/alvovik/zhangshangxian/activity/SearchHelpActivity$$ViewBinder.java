/*
 * Wires SearchHelpActivity to its layout. bind looks up each required view in source by id and
 * casts it into the matching field of target. It also routes clicks on the clear-text, close and
 * clear-history ids to target.onclick, which tells them apart by view id. findRequiredView fails
 * with the quoted description when an id is missing from the layout, so ids and field names must
 * stay in step. unbind nulls the six fields but leaves the click listeners attached.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class SearchHelpActivity$$ViewBinder<T extends SearchHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.ac_search_key, "field 'ac_search_key'");
    target.ac_search_key = finder.castView(view, R.id.ac_search_key, "field 'ac_search_key'");
    view = finder.findRequiredView(source, R.id.labels, "field 'labelsView'");
    target.labelsView = finder.castView(view, R.id.labels, "field 'labelsView'");
    view = finder.findRequiredView(source, R.id.ly_Labels, "field 'ly_Labels'");
    target.ly_Labels = finder.castView(view, R.id.ly_Labels, "field 'ly_Labels'");
    view = finder.findRequiredView(source, R.id.ly, "field 'ly'");
    target.ly = finder.castView(view, R.id.ly, "field 'ly'");
    // These three views get no field; each is looked up only so a click listener can be attached.
    view = finder.findRequiredView(source, R.id.ac_search_delete, "method 'onclick'");
    // The debouncing listener filters rapid repeat taps, so a quick double tap normally reaches
    // onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_close, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_dele, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tab = null;
    target.viewpager = null;
    target.ac_search_key = null;
    target.labelsView = null;
    target.ly_Labels = null;
    target.ly = null;
  }
}
