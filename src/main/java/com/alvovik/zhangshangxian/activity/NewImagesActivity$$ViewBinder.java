/*
 * Connects the views of the NewImagesActivity layout to that activity's fields and routes their
 * clicks to its single onclick method. bind looks each view up by ID in the source, casts it to
 * the field's declared type, and stores it on the target. Clickable views also get a
 * DebouncingOnClickListener that forwards the click to target.onclick. unbind clears the same
 * fields, so bind must run before the activity touches them and unbind releases those view
 * references afterwards.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

/**
 * ButterKnife finds this class by the target's class name plus the $$ViewBinder suffix and calls
 * it for NewImagesActivity or any subclass.
 */
public class NewImagesActivity$$ViewBinder<T extends NewImagesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every view that needs both a field and a listener, so the lookup happens only
    // once per such view.
    View view;
    // findRequiredView fails when the ID is absent from the source, and the description string
    // names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onclick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'");
    // The debouncing listener drops a repeat click that arrives right after one has been handled,
    // so a quick double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views that only need a field are looked up and cast in one expression, and no listener is
    // attached to them.
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.newimages_viewpager, "field 'viewPager'"), R.id.newimages_viewpager, "field 'viewPager'");
    target.imageWeixin = finder.castView(finder.findRequiredView(source, R.id.image_weixin, "field 'imageWeixin'"), R.id.image_weixin, "field 'imageWeixin'");
    target.lyImagenumber = finder.castView(finder.findRequiredView(source, R.id.ly_imagenumber, "field 'lyImagenumber'"), R.id.ly_imagenumber, "field 'lyImagenumber'");
    target.image_title = finder.castView(finder.findRequiredView(source, R.id.image_title, "field 'image_title'"), R.id.image_title, "field 'image_title'");
    target.imagesContext = finder.castView(finder.findRequiredView(source, R.id.images_context, "field 'imagesContext'"), R.id.images_context, "field 'imagesContext'");
    target.bootomLayout = finder.castView(finder.findRequiredView(source, R.id.newimages_bottomlayout, "field 'bootomLayout'"), R.id.newimages_bottomlayout, "field 'bootomLayout'");
    target.bar = finder.castView(finder.findRequiredView(source, R.id.imagesdetails_probar, "field 'bar'"), R.id.imagesdetails_probar, "field 'bar'");
    target.tv_postion = finder.castView(finder.findRequiredView(source, R.id.tv_postion, "field 'tv_postion'"), R.id.tv_postion, "field 'tv_postion'");
    target.tv_number = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'"), R.id.tv_number, "field 'tv_number'");
    target.tv_comment_number = finder.castView(finder.findRequiredView(source, R.id.tv_comment_number, "field 'tv_comment_number'"), R.id.tv_comment_number, "field 'tv_comment_number'");
    // Same pattern as the back button: the view is stored in a field and also forwards its clicks
    // to onclick, which tells the views apart by ID.
    view = finder.findRequiredView(source, R.id.ly_botttom, "field 'ly_botttom' and method 'onclick'");
    target.ly_botttom = finder.castView(view, R.id.ly_botttom, "field 'ly_botttom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ly_comment = finder.castView(finder.findRequiredView(source, R.id.ly_comment, "field 'ly_comment'"), R.id.ly_comment, "field 'ly_comment'");
    target.editText = finder.castView(finder.findRequiredView(source, R.id.ed_context, "field 'editText'"), R.id.ed_context, "field 'editText'");
    target.rl_imagepost = finder.castView(finder.findRequiredView(source, R.id.ly_imagepost, "field 'rl_imagepost'"), R.id.ly_imagepost, "field 'rl_imagepost'");
    target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    // The like icon is kept in a field because updateUi and init change its drawable, and it is
    // clickable as well.
    view = finder.findRequiredView(source, R.id.image_zan, "field 'image_zan' and method 'onclick'");
    target.image_zan = finder.castView(view, R.id.image_zan, "field 'image_zan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Click-only views are not stored in any field, so unbind has nothing to clear for them.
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
    view = finder.findRequiredView(source, R.id.tv_post, "method 'onclick'");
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
    view = finder.findRequiredView(source, R.id.image_wx, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners stay on the views, which still hold a
   * reference to the target.
   */
  @Override
  public void unbind(T target) {
    target.lyBack = null;
    target.viewPager = null;
    target.imageWeixin = null;
    target.lyImagenumber = null;
    target.image_title = null;
    target.imagesContext = null;
    target.bootomLayout = null;
    target.bar = null;
    target.tv_postion = null;
    target.tv_number = null;
    target.tv_comment_number = null;
    target.ly_botttom = null;
    target.ly_comment = null;
    target.editText = null;
    target.rl_imagepost = null;
    target.image = null;
    target.image_zan = null;
  }
}
