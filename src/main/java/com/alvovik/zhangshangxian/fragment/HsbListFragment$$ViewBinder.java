/*
 * Attaches the list fragment's back button, grid and pull-to-refresh container to its three
 * annotated fields. bind looks up each id in the inflated layout and casts it, failing if any
 * required id is missing. unbind sets all three fields back to null.
 */
package com.alvovik.zhangshangxian.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.NoScrollGridView;

public class HsbListFragment$$ViewBinder<T extends HsbListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back_btn'");
    target.back_btn = finder.castView(view, R.id.back, "field 'back_btn'");
    view = finder.findRequiredView(source, R.id.ac_hsb_nsgridview, "field 'noScrollGridView'");
    target.noScrollGridView = finder.castView(view, R.id.ac_hsb_nsgridview, "field 'noScrollGridView'");
    view = finder.findRequiredView(source, R.id.ac_hsb_framelayout, "field 'pullToRefreshView'");
    target.pullToRefreshView = finder.castView(view, R.id.ac_hsb_framelayout, "field 'pullToRefreshView'");
  }

  @Override public void unbind(T target) {
    target.back_btn = null;
    target.noScrollGridView = null;
    target.pullToRefreshView = null;
  }
}
