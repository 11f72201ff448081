/*
 * Wires StarActivity to its layout. bind looks up the rating bar, the text box and the counter by
 * id and stores them in the target's fields, then routes clicks on image_balck and tv_post to the
 * target's onclick method. unbind clears only the three fields, and the click listeners stay on
 * the views.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cb.ratingbar.CBRatingBar;
import com.alvovik.zhangshangxian.R;

public class StarActivity$$ViewBinder<T extends StarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the layout lacks the id, and castView fails when the view has
    // another type.
    target.star = (CBRatingBar) finder.castView((View) finder.findRequiredView(source, R.id.star, "field 'star'"), R.id.star, "field 'star'");
    target.ed_desc = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_desc, "field 'ed_desc'"), R.id.ed_desc, "field 'ed_desc'");
    target.tv_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'"), R.id.tv_num, "field 'tv_num'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.image_balck, "method 'onclick'");
    // DebouncingOnClickListener ignores a second tap that arrives before the next frame, so a
    // quick double tap on post reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_post, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.star = null;
    target.ed_desc = null;
    target.tv_num = null;
  }
}
