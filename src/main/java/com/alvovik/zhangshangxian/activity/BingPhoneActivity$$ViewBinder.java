/*
 * ButterKnife view binder for BingPhoneActivity: bind finds the required views in source, fills
 * the phone input and send-code fields, and routes clicks on the send-code view and the back image
 * to target.onclick through debouncing listeners. unbind clears only the two fields, not the
 * listeners.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class BingPhoneActivity$$ViewBinder<T extends BingPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'edit_phone'");
    target.edit_phone = finder.castView(view, R.id.edit_phone, "field 'edit_phone'");
    // The send-code view is both stored in a field and given a click listener, so its lookup
    // message names both.
    view = finder.findRequiredView(source, R.id.tv_sendcode, "field 'tv_sendcode' and method 'onclick'");
    target.tv_sendcode = finder.castView(view, R.id.tv_sendcode, "field 'tv_sendcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // The back image is not kept in a field; it only gets the click listener.
    view = finder.findRequiredView(source, R.id.image_back, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edit_phone = null;
    target.tv_sendcode = null;
  }
}
