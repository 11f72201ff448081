/*
 * Binds ToutiaoUserActivity's views. Each required view is looked up by id, cast to the field's
 * declared type and stored on the target. Clicks on image_follow and image_black are sent to the
 * target's onclick through a debouncing listener. unbind nulls the twelve stored fields;
 * image_black has no field and is wired only for clicks.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.R;
import com.lzy.widget.HeaderViewPager;

public class ToutiaoUserActivity$$ViewBinder<T extends ToutiaoUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's type, here HeaderViewPager. A layout element of another type
    // fails at this point with the given description.
    target.scrollableLayout = finder.castView(finder.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'"), R.id.scrollableLayout, "field 'scrollableLayout'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.image_toutiaoicon = finder.castView(finder.findRequiredView(source, R.id.image_toutiaoicon, "field 'image_toutiaoicon'"), R.id.image_toutiaoicon, "field 'image_toutiaoicon'");
    target.tv_pusnum = finder.castView(finder.findRequiredView(source, R.id.tv_pusnum, "field 'tv_pusnum'"), R.id.tv_pusnum, "field 'tv_pusnum'");
    target.tv_follownum = finder.castView(finder.findRequiredView(source, R.id.tv_follownum, "field 'tv_follownum'"), R.id.tv_follownum, "field 'tv_follownum'");
    target.tv_zannum = finder.castView(finder.findRequiredView(source, R.id.tv_zannum, "field 'tv_zannum'"), R.id.tv_zannum, "field 'tv_zannum'");
    // image_follow is both kept as a field, so its image can be swapped, and wired for clicks, so
    // it can start a follow request.
    view = finder.findRequiredView(source, R.id.image_follow, "field 'image_follow' and method 'onclick'");
    target.image_follow = finder.castView(view, R.id.image_follow, "field 'image_follow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_rank = finder.castView(finder.findRequiredView(source, R.id.tv_rank, "field 'tv_rank'"), R.id.tv_rank, "field 'tv_rank'");
    target.tv_desc = finder.castView(finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'"), R.id.tv_desc, "field 'tv_desc'");
    // The field acHomeTab is filled from the view with id R.id.tab, so the field name and the
    // layout id differ here.
    target.acHomeTab = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'acHomeTab'"), R.id.tab, "field 'acHomeTab'");
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.image_large = finder.castView(finder.findRequiredView(source, R.id.image_large, "field 'image_large'"), R.id.image_large, "field 'image_large'");
    // A repeated rapid click on image_black is dropped by the debouncing listener rather than
    // calling onclick twice.
    view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Nulling every stored field lets the target stop referring to views of a layout that is no
   * longer bound.
   */
  @Override
  public void unbind(T target) {
    target.scrollableLayout = null;
    target.tv_title = null;
    target.image_toutiaoicon = null;
    target.tv_pusnum = null;
    target.tv_follownum = null;
    target.tv_zannum = null;
    target.image_follow = null;
    target.tv_rank = null;
    target.tv_desc = null;
    target.acHomeTab = null;
    target.viewpager = null;
    target.image_large = null;
  }
}
