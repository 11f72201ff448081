/*
 * Connects the personal-verification screen's views to its fields and its click handler. bind
 * looks up each required view by id in the source, casts it to the field's type and stores it on
 * the target. Six clickable views all route to the single target.onclick method, which tells them
 * apart by view id. unbind clears only the stored field references, so the target's fields are
 * usable only between bind and unbind, and the click listeners set in bind stay attached after
 * unbind.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class PerSonalAoutActivity$$ViewBinder<T extends PerSonalAoutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the description string in its message when the id is absent from
    // the layout, and castView does the same when the view is not an ImageView, so a layout change
    // surfaces here at bind time rather than as a later null.
    target.image_user = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_user,
        "field 'image_user'"), R.id.image_user, "field 'image_user'");
    target.image_cardid = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_cardid,
        "field 'image_cardid'"), R.id.image_cardid, "field 'image_cardid'");
    target.rl_userid = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_userid,
        "field 'rl_userid'"), R.id.rl_userid, "field 'rl_userid'");
    target.ry_carid = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ry_carid,
        "field 'ry_carid'"), R.id.ry_carid, "field 'ry_carid'");
    // The view is looked up once and used for both the field and the listener, and the description
    // names both uses so a missing id reports each of them.
    View deleUserView = (View) finder.findRequiredView(source, R.id.image_dele_user,
        "field 'image_dele_user' and method 'onclick'");
    target.image_dele_user = (ImageView) finder.castView(deleUserView, R.id.image_dele_user, "field 'image_dele_user'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap on delete does not run onclick twice.
    deleUserView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    View deleCardView = (View) finder.findRequiredView(source, R.id.image_dele_card,
        "field 'image_dele_card' and method 'onclick'");
    target.image_dele_card = (ImageView) finder.castView(deleCardView, R.id.image_dele_card, "field 'image_dele_card'");
    deleCardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    View gotoView = (View) finder.findRequiredView(source, R.id.tv_goto, "field 'tv_goto' and method 'onclick'");
    target.tv_goto = (TextView) finder.castView(gotoView, R.id.tv_goto, "field 'tv_goto'");
    gotoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.ed_name = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'"),
        R.id.ed_name, "field 'ed_name'");
    target.ed_cardid = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_cardid,
        "field 'ed_cardid'"), R.id.ed_cardid, "field 'ed_cardid'");
    target.ed_phone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_phone,
        "field 'ed_phone'"), R.id.ed_phone, "field 'ed_phone'");
    ((View) finder.findRequiredView(source, R.id.image_black, "method 'onclick'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      // These three views get no field; they are looked up only to attach the click handler, which
      // is why unbind has nothing to clear for them.
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    ((View) finder.findRequiredView(source, R.id.updata_userid, "method 'onclick'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    ((View) finder.findRequiredView(source, R.id.updata_carid, "method 'onclick'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  /**
   * Only the ten view fields are nulled; image_black, updata_userid and updata_carid were never
   * stored, and the listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.image_user = null;
    target.image_cardid = null;
    target.rl_userid = null;
    target.ry_carid = null;
    target.image_dele_user = null;
    target.image_dele_card = null;
    target.tv_goto = null;
    target.ed_name = null;
    target.ed_cardid = null;
    target.ed_phone = null;
  }
}
