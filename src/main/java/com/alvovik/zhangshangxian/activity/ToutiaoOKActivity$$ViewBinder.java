/*
 * Binds ToutiaoOKActivity's views from a layout source. Each required view is looked up by
 * resource id, cast to the field's declared type and stored on the target. Clicks on user_face,
 * tv_goto and image_black are all forwarded to the target's onclick. unbind nulls the six stored
 * fields; image_black is wired only for clicks and has no field to clear.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class ToutiaoOKActivity$$ViewBinder<T extends ToutiaoOKActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id bound
    // here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.user_face, "field 'user_face' and method 'onclick'");
    target.user_face = finder.castView(view, R.id.user_face, "field 'user_face'");
    // The debouncing listener ignores a repeated rapid click instead of delivering it twice, so a
    // double tap does not reach onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.image_add = finder.castView(finder.findRequiredView(source, R.id.image_add, "field 'image_add'"), R.id.image_add, "field 'image_add'");
    target.ed_toutiaoname = finder.castView(finder.findRequiredView(source, R.id.ed_toutiaoname, "field 'ed_toutiaoname'"), R.id.ed_toutiaoname, "field 'ed_toutiaoname'");
    target.ed_toutiaoscr = finder.castView(finder.findRequiredView(source, R.id.ed_toutiaoscr, "field 'ed_toutiaoscr'"), R.id.ed_toutiaoscr, "field 'ed_toutiaoscr'");
    target.ed_rank = finder.castView(finder.findRequiredView(source, R.id.ed_rank, "field 'ed_rank'"), R.id.ed_rank, "field 'ed_rank'");
    view = finder.findRequiredView(source, R.id.tv_goto, "field 'tv_goto' and method 'onclick'");
    target.tv_goto = finder.castView(view, R.id.tv_goto, "field 'tv_goto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The description names only the method because this view is used for its click and is not
    // stored on the target.
    view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields after unbind stops the target from holding views of a layout that is no
    // longer bound.
    target.user_face = null;
    target.image_add = null;
    target.ed_toutiaoname = null;
    target.ed_toutiaoscr = null;
    target.ed_rank = null;
    target.tv_goto = null;
  }
}
