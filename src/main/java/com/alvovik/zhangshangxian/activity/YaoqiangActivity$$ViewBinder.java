/*
 * Binds the views and click handlers of YaoqiangActivity. bind looks up each layout id in source,
 * casts the view and stores it in the matching target field, then routes clicks on the back image
 * and the two answer buttons to target.onclick. The lookups use findRequiredView, so a layout
 * missing any of these ids makes binding fail instead of leaving a null field. unbind clears only
 * the fields; the click listeners stay on the views.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

@SuppressWarnings("unchecked")
public class YaoqiangActivity$$ViewBinder<T extends com.alvovik.zhangshangxian.activity.YaoqiangActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.rl_yaoqiong, "field 'rl_yaoqiong'");
        target.rl_yaoqiong = finder.castView(view, R.id.rl_yaoqiong, "field 'rl_yaoqiong'");
        view = finder.findRequiredView(source, R.id.ly_ok, "field 'ly_ok'");
        target.ly_ok = finder.castView(view, R.id.ly_ok, "field 'ly_ok'");
        view = finder.findRequiredView(source, R.id.tv_addmess, "field 'tv_addmess'");
        target.tv_addmess = finder.castView(view, R.id.tv_addmess, "field 'tv_addmess'");
        view = finder.findRequiredView(source, R.id.tv_yunying, "field 'tv_yunying'");
        target.tv_yunying = finder.castView(view, R.id.tv_yunying, "field 'tv_yunying'");
        view = finder.findRequiredView(source, R.id.image_ok, "field 'image_ok'");
        target.image_ok = finder.castView(view, R.id.image_ok, "field 'image_ok'");
        view = finder.findRequiredView(source, R.id.tv_mark, "field 'tv_mark'");
        target.tv_mark = finder.castView(view, R.id.tv_mark, "field 'tv_mark'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        // DebouncingOnClickListener passes a click to doClick only when no other click was just
        // handled, so a quick double tap does not send two answers.
        view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
        ((android.view.View) view).setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              // Each handler passes on the clicked view, so onclick tells the buttons apart by its
              // id.
              target.onclick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.tv_goto, "method 'onclick'");
        ((android.view.View) view).setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onclick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.tv_nogoto, "method 'onclick'");
        ((android.view.View) view).setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onclick(p0);
            }
          });
    }

    /**
     * Listeners set in bind are not removed here.
     */
    @Override public void unbind(T target) {
      target.tv_title = null;
      target.rl_yaoqiong = null;
      target.ly_ok = null;
      target.tv_addmess = null;
      target.tv_yunying = null;
      target.image_ok = null;
      target.tv_mark = null;
      target.tv_name = null;
    }
}
