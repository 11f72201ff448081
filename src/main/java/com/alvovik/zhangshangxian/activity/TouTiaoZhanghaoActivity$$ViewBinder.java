/*
 * Binds the three text views by id and sends clicks on image_black to the target's onclick through
 * a debouncing listener. unbind clears only the three text fields.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class TouTiaoZhanghaoActivity$$ViewBinder<T extends com.alvovik.zhangshangxian.activity.TouTiaoZhanghaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.tv_cardname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cardname, "field 'tv_cardname'"), R.id.tv_cardname, "field 'tv_cardname'");
    target.tv_mobile = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'"), R.id.tv_mobile, "field 'tv_mobile'");
    // image_black is looked up only to attach the listener. No field holds it, so unbind has
    // nothing to clear for it.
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
    target.tv_name = null;
    target.tv_cardname = null;
    target.tv_mobile = null;
  }
}
