/*
 * Connects the layout's views to NewAtasActivity2. bind looks up each id in the source, casts the
 * view to the type of the matching field and stores it on the target. Six of the views also send
 * their clicks to the target's single onclick method, which tells them apart by view id. unbind
 * clears the same twenty fields, so after unbinding the target no longer holds those views.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.widget.ObservableScrollView;
import com.alvovik.zhangshangxian.widget.X5WebView;

import pl.droidsonroids.gif.GifImageView;

/**
 * T is bounded by NewAtasActivity2 so that the binder can write that activity's package-private
 * view fields directly.
 */
public class NewAtasActivity2$$ViewBinder<T extends NewAtasActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each listener below is attached right after its
    // own lookup, before view is reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.top_user, "field 'topUser' and method 'onclick'");
    target.topUser = finder.castView(view, R.id.top_user, "field 'topUser'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_name, "field 'topName'");
    target.topName = finder.castView(view, R.id.top_name, "field 'topName'");
    view = finder.findRequiredView(source, R.id.top_follow, "field 'topFollow' and method 'onclick'");
    target.topFollow = finder.castView(view, R.id.top_follow, "field 'topFollow'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_follow, "field 'imageFollow' and method 'onclick'");
    target.imageFollow = finder.castView(view, R.id.image_follow, "field 'imageFollow'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_scrollView, "field 'myscrollview'");
    target.myscrollview = finder.castView(view, R.id.my_scrollView, "field 'myscrollview'");
    view = finder.findRequiredView(source, R.id.newtop_view, "field 'newtop_view'");
    target.newtop_view = finder.castView(view, R.id.newtop_view, "field 'newtop_view'");
    view = finder.findRequiredView(source, R.id.news_user, "field 'news_user'");
    target.news_user = finder.castView(view, R.id.news_user, "field 'news_user'");
    view = finder.findRequiredView(source, R.id.newtitle, "field 'newtitle'");
    target.newtitle = finder.castView(view, R.id.newtitle, "field 'newtitle'");
    view = finder.findRequiredView(source, R.id.news_icon, "field 'news_icon' and method 'onclick'");
    target.news_icon = finder.castView(view, R.id.news_icon, "field 'news_icon'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_name, "field 'news_name'");
    target.news_name = finder.castView(view, R.id.news_name, "field 'news_name'");
    view = finder.findRequiredView(source, R.id.news_time, "field 'news_time'");
    target.news_time = finder.castView(view, R.id.news_time, "field 'news_time'");
    // The id news_h5 fills the activity field named X5WebView, which has the same name as its
    // type.
    view = finder.findRequiredView(source, R.id.news_h5, "field 'X5WebView'");
    target.X5WebView = finder.castView(view, R.id.news_h5, "field 'X5WebView'");
    view = finder.findRequiredView(source, R.id.loadview, "field 'loadview'");
    target.loadview = finder.castView(view, R.id.loadview, "field 'loadview'");
    view = finder.findRequiredView(source, R.id.ly_author, "field 'ly_author'");
    target.ly_author = finder.castView(view, R.id.ly_author, "field 'ly_author'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onclick'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_text, "field 'no_text'");
    target.no_text = finder.castView(view, R.id.no_text, "field 'no_text'");
    view = finder.findRequiredView(source, R.id.gif_view, "field 'gif_view'");
    target.gif_view = finder.castView(view, R.id.gif_view, "field 'gif_view'");
    view = finder.findRequiredView(source, R.id.tv_copyright, "field 'tv_copyright'");
    target.tv_copyright = finder.castView(view, R.id.tv_copyright, "field 'tv_copyright'");
    view = finder.findRequiredView(source, R.id.copyfrom, "field 'copyfrom'");
    target.copyfrom = finder.castView(view, R.id.copyfrom, "field 'copyfrom'");
    view = finder.findRequiredView(source, R.id.image_more, "field 'image_more'");
    target.image_more = finder.castView(view, R.id.image_more, "field 'image_more'");
    // image_black has no field. It is looked up only to attach the click listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.topUser = null;
    target.topName = null;
    target.topFollow = null;
    target.imageFollow = null;
    target.myscrollview = null;
    target.newtop_view = null;
    target.news_user = null;
    target.newtitle = null;
    target.news_icon = null;
    target.news_name = null;
    target.news_time = null;
    target.X5WebView = null;
    target.loadview = null;
    target.ly_author = null;
    target.tv_name = null;
    target.no_text = null;
    target.gif_view = null;
    target.tv_copyright = null;
    target.copyfrom = null;
    target.image_more = null;
  }
}
