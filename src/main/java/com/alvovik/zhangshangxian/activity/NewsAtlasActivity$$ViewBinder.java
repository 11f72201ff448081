/*
 * Binds NewsAtlasActivity's views and click handling to its layout for ButterKnife. bind looks up
 * each required view by resource id through the supplied Finder and casts it into the matching
 * field of the target. For clickable views it installs a debounced listener that forwards the
 * click to target.onclick, which tells the views apart by id. Some views get only a listener and
 * no field. unbind nulls the same fields that bind filled, so it belongs after bind, and the
 * target must not use those fields once it has run.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

/**
 * Typed on T so the same binder serves NewsAtlasActivity and any subclass; every field it writes
 * must be reachable from this package, which is why the activity declares its view fields without
 * private.
 */
public class NewsAtlasActivity$$ViewBinder<T extends com.alvovik.zhangshangxian.activity.NewsAtlasActivity>  implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description when an id is not in the layout, so a
   * layout lacking any of these ids fails here at bind time rather than later through a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reassigning view afterwards does not change which callback a click reaches.
    View view;
    // The description names both the field and the handler, so an error message points at
    // whichever binding could not be satisfied.
    view = finder.findRequiredView(source, R.id.top_user, "field 'topUser' and method 'onclick'");
    target.topUser = finder.castView(view, R.id.top_user, "field 'topUser'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click, from
    // any such listener, has not yet been released by its posted runnable; otherwise it calls
    // doClick, which passes the clicked view on so onclick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // A view whose description has no 'and method' part is only stored in its field; clicks on it
    // are not routed to onclick by this binder.
    view = finder.findRequiredView(source, R.id.top_name, "field 'topName'");
    target.topName = finder.castView(view, R.id.top_name, "field 'topName'");
    view = finder.findRequiredView(source, R.id.top_follow, "field 'topFollow' and method 'onclick'");
    target.topFollow = finder.castView(view, R.id.top_follow, "field 'topFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_follow, "field 'imageFollow' and method 'onclick'");
    target.imageFollow = finder.castView(view, R.id.image_follow, "field 'imageFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_newzan, "field 'image_newzan'");
    target.image_newzan = finder.castView(view, R.id.image_newzan, "field 'image_newzan'");
    view = finder.findRequiredView(source, R.id.newzan_number, "field 'newzan_number'");
    target.newzan_number = finder.castView(view, R.id.newzan_number, "field 'newzan_number'");
    view = finder.findRequiredView(source, R.id.image_zan, "field 'image_zan' and method 'onclick'");
    target.image_zan = finder.castView(view, R.id.image_zan, "field 'image_zan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commentnumber, "field 'tv_commentnumber'");
    target.tv_commentnumber = finder.castView(view, R.id.tv_commentnumber, "field 'tv_commentnumber'");
    view = finder.findRequiredView(source, R.id.ad_list, "field 'ad_list'");
    target.ad_list = finder.castView(view, R.id.ad_list, "field 'ad_list'");
    view = finder.findRequiredView(source, R.id.about_newslist, "field 'aboutNewslist'");
    target.aboutNewslist = finder.castView(view, R.id.about_newslist, "field 'aboutNewslist'");
    view = finder.findRequiredView(source, R.id.ly_about, "field 'ly_about'");
    target.ly_about = finder.castView(view, R.id.ly_about, "field 'ly_about'");
    view = finder.findRequiredView(source, R.id.about_newscomment, "field 'aboutNewscomment'");
    target.aboutNewscomment = finder.castView(view, R.id.about_newscomment, "field 'aboutNewscomment'");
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_name, "field 'news_name'");
    target.news_name = finder.castView(view, R.id.news_name, "field 'news_name'");
    view = finder.findRequiredView(source, R.id.news_time, "field 'news_time'");
    target.news_time = finder.castView(view, R.id.news_time, "field 'news_time'");
    // The layout's web view goes into the field named X5WebView after its class; the activity
    // later swaps in a new instance, after which the field no longer refers to the view found
    // here.
    view = finder.findRequiredView(source, R.id.news_h5, "field 'X5WebView'");
    target.X5WebView = finder.castView(view, R.id.news_h5, "field 'X5WebView'");
    view = finder.findRequiredView(source, R.id.ly_botttom, "field 'ly_botttom' and method 'onclick'");
    target.ly_botttom = finder.castView(view, R.id.ly_botttom, "field 'ly_botttom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_comment, "field 'ly_comment'");
    target.ly_comment = finder.castView(view, R.id.ly_comment, "field 'ly_comment'");
    view = finder.findRequiredView(source, R.id.ed_context, "field 'editText'");
    target.editText = finder.castView(view, R.id.ed_context, "field 'editText'");
    view = finder.findRequiredView(source, R.id.ly_imagepost, "field 'rl_imagepost'");
    target.rl_imagepost = finder.castView(view, R.id.ly_imagepost, "field 'rl_imagepost'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.bottom_list, "field 'bottom_list'");
    target.bottom_list = finder.castView(view, R.id.bottom_list, "field 'bottom_list'");
    view = finder.findRequiredView(source, R.id.loadview, "field 'loadview'");
    target.loadview = finder.castView(view, R.id.loadview, "field 'loadview'");
    view = finder.findRequiredView(source, R.id.image_save, "field 'image_save' and method 'onclick'");
    target.image_save = finder.castView(view, R.id.image_save, "field 'image_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_author, "field 'ly_author'");
    target.ly_author = finder.castView(view, R.id.ly_author, "field 'ly_author'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onclick'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    view = finder.findRequiredView(source, R.id.tv_post, "field 'tv_post' and method 'onclick'");
    target.tv_post = finder.castView(view, R.id.tv_post, "field 'tv_post'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.copyfrom, "field 'copyfrom'");
    target.copyfrom = finder.castView(view, R.id.copyfrom, "field 'copyfrom'");
    view = finder.findRequiredView(source, R.id.bannerContainer, "field 'bannerContainer'");
    target.bannerContainer = finder.castView(view, R.id.bannerContainer, "field 'bannerContainer'");
    // The resource id parent_layoput is used exactly as spelled; renaming it in the layout without
    // changing it here makes bind throw.
    view = finder.findRequiredView(source, R.id.parent_layoput, "field 'mParentLayout'");
    target.mParentLayout = finder.castView(view, R.id.parent_layoput, "field 'mParentLayout'");
    view = finder.findRequiredView(source, R.id.webview_relayout, "field 'web_relayout'");
    target.web_relayout = finder.castView(view, R.id.webview_relayout, "field 'web_relayout'");
    // From here on views are looked up only to attach the click listener; the activity keeps no
    // field for them, so unbind has nothing to clear for these ids.
    view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_zan, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_chose, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_del, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_comment, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_share, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_more, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mid_sharewx, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mid_sharepyq, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_wx, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views, and
   * the view hierarchy itself is left to the activity.
   */
  @Override public void unbind(T target) {
    target.topUser = null;
    target.topName = null;
    target.topFollow = null;
    target.imageFollow = null;
    target.image_newzan = null;
    target.newzan_number = null;
    target.image_zan = null;
    target.tv_commentnumber = null;
    target.ad_list = null;
    target.aboutNewslist = null;
    target.ly_about = null;
    target.aboutNewscomment = null;
    target.myscrollview = null;
    target.newtop_view = null;
    target.news_user = null;
    target.newtitle = null;
    target.news_icon = null;
    target.news_name = null;
    target.news_time = null;
    // Nulls whatever web view the field holds at this point, which may be the instance the
    // activity created rather than the one bind found.
    target.X5WebView = null;
    target.ly_botttom = null;
    target.ly_comment = null;
    target.editText = null;
    target.rl_imagepost = null;
    target.image = null;
    target.bottom_list = null;
    target.loadview = null;
    target.image_save = null;
    target.ly_author = null;
    target.tv_name = null;
    target.no_text = null;
    target.gif_view = null;
    target.tv_copyright = null;
    target.tv_post = null;
    target.copyfrom = null;
    target.bannerContainer = null;
    target.mParentLayout = null;
    target.web_relayout = null;
  }
}
