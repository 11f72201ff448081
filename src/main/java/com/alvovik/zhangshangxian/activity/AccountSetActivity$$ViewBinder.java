/*
 * Binds the account settings screen's views to its fields and routes three clickable views to the
 * screen's click handler. Each view is looked up by id in the source and cast to the field's type.
 * The unbind step clears the same fields again.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;
import com.suke.widget.SwitchButton;

public class AccountSetActivity$$ViewBinder<T extends AccountSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so every view here must exist
    // in the inflated layout before the screen can start.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    // castView converts the found view to the field's declared type, TextView for the labels and
    // SwitchButton for the three switches below.
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tv_qq'");
    target.tv_qq = finder.castView(view, R.id.tv_qq, "field 'tv_qq'");
    view = finder.findRequiredView(source, R.id.tv_wx, "field 'tv_wx'");
    target.tv_wx = finder.castView(view, R.id.tv_wx, "field 'tv_wx'");
    view = finder.findRequiredView(source, R.id.tv_wb, "field 'tv_wb'");
    target.tv_wb = finder.castView(view, R.id.tv_wb, "field 'tv_wb'");
    view = finder.findRequiredView(source, R.id.myphone, "field 'myphone'");
    target.myphone = finder.castView(view, R.id.myphone, "field 'myphone'");
    view = finder.findRequiredView(source, R.id.swithchqq, "field 'swithchqq'");
    target.swithchqq = finder.castView(view, R.id.swithchqq, "field 'swithchqq'");
    view = finder.findRequiredView(source, R.id.swithchwx, "field 'swithchwx'");
    target.swithchwx = finder.castView(view, R.id.swithchwx, "field 'swithchwx'");
    view = finder.findRequiredView(source, R.id.swithchwb, "field 'swithchwb'");
    target.swithchwb = finder.castView(view, R.id.swithchwb, "field 'swithchwb'");
    // The back arrow, the phone row and the tv_ups view all go to the same onclick method, which
    // tells them apart by view id; the debouncing listener drops repeated taps that come in quick
    // succession.
    view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.association_phone, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ups, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to their views.
    target.tv_title = null;
    target.tv_qq = null;
    target.tv_wx = null;
    target.tv_wb = null;
    target.myphone = null;
    target.swithchqq = null;
    target.swithchwx = null;
    target.swithchwb = null;
  }
}
