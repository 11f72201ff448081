/*
 * Binds the eight views of the account-info editing screen into the activity's fields. For each id
 * it finds the view, failing if the layout lacks it, and casts it to the field's widget type. No
 * click listeners are attached. unbind sets the same eight fields back to null, so the activity
 * stops holding the views.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;

public class EditeToutiaoActivity$$ViewBinder<T extends com.alvovik.zhangshangxian.activity.EditeToutiaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_face, "field 'user_face'");
    // castView converts the found view to the field's type, so each id must name a widget of that
    // type in the layout.
    target.user_face = (ImageView) finder.castView(view, R.id.user_face, "field 'user_face'");
    view = finder.findRequiredView(source, R.id.image_add, "field 'image_add'");
    target.image_add = (ImageView) finder.castView(view, R.id.image_add, "field 'image_add'");
    view = finder.findRequiredView(source, R.id.ed_toutiaoname, "field 'ed_toutiaoname'");
    target.ed_toutiaoname = (EditText) finder.castView(view, R.id.ed_toutiaoname, "field 'ed_toutiaoname'");
    view = finder.findRequiredView(source, R.id.ed_toutiaoscr, "field 'ed_toutiaoscr'");
    target.ed_toutiaoscr = (EditText) finder.castView(view, R.id.ed_toutiaoscr, "field 'ed_toutiaoscr'");
    view = finder.findRequiredView(source, R.id.ed_rank, "field 'ed_rank'");
    target.ed_rank = (EditText) finder.castView(view, R.id.ed_rank, "field 'ed_rank'");
    view = finder.findRequiredView(source, R.id.tv_goto, "field 'tv_goto'");
    target.tv_goto = (TextView) finder.castView(view, R.id.tv_goto, "field 'tv_goto'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = (TextView) finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_shuoming, "field 'tv_shuoming'");
    target.tv_shuoming = (TextView) finder.castView(view, R.id.tv_shuoming, "field 'tv_shuoming'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned, in the same order.
    target.user_face = null;
    target.image_add = null;
    target.ed_toutiaoname = null;
    target.ed_toutiaoscr = null;
    target.ed_rank = null;
    target.tv_goto = null;
    target.tv_type = null;
    target.tv_shuoming = null;
  }
}
