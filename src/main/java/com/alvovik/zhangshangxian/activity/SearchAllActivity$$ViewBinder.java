/*
 * Connects SearchAllActivity to its layout. bind looks up six views by resource id, casts each to
 * its field's declared type and stores it on the target. It then attaches click listeners to three
 * more ids, and all three forward to the same onclick method. unbind clears the six view fields
 * afterwards. The string passed with each lookup names the field or method, for use in error
 * messages.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.donkingliang.labels.LabelsView;
import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.R;

public class SearchAllActivity$$ViewBinder<T extends SearchAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, so each
    // field set below is non-null once bind completes.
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
    view = finder.findRequiredView(source, R.id.ac_search_delete, "method 'onclick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_close, "method 'onclick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_dele, "method 'onclick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the six view fields are cleared here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.tab = null;
    target.viewpager = null;
    target.ac_search_key = null;
    target.labelsView = null;
    target.ly_Labels = null;
    target.ly = null;
  }
}
