/*
 * Butter Knife binder for BangMobileActivity: it finds the required views by id, stores editPhone
 * and tv_sendcode on the target, and sends clicks on tv_sendcode and image_back to target.onclick
 * through debouncing listeners. unbind clears only the two stored fields.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class BangMobileActivity$$ViewBinder<T extends BangMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = (EditText) finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.tv_sendcode, "field 'tv_sendcode' and method 'onclick'");
    target.tv_sendcode = (TextView) finder.castView(view, R.id.tv_sendcode, "field 'tv_sendcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // image_back is not kept in a field; only its click is bound, so onclick tells it apart by
    // view id.
    view = finder.findRequiredView(source, R.id.image_back, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.editPhone = null;
    target.tv_sendcode = null;
  }
}
