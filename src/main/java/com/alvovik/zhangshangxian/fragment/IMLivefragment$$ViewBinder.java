/*
 * Wires the views of IMLivefragment's layout into the fragment's fields and click handling. bind
 * looks up each view id in the given source and stores it in the matching field of target. For
 * each clickable id it also attaches a debouncing listener that passes the clicked view to
 * target.onclick, which then switches on the view id. unbind clears those same fields, so it must
 * come after bind, and any later use of the fields has to allow for null.
 */
package com.alvovik.zhangshangxian.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class IMLivefragment$$ViewBinder<T extends IMLivefragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for an id that is absent from the source, so every id listed here
    // must exist in the view inflated from fragment_imlive.
    view = finder.findRequiredView(source, R.id.message_list, "field 'message_list'");
    target.message_list = finder.castView(view, R.id.message_list, "field 'message_list'");
    view = finder.findRequiredView(source, R.id.ly_comment, "field 'ly_comment'");
    target.ly_comment = finder.castView(view, R.id.ly_comment, "field 'ly_comment'");
    view = finder.findRequiredView(source, R.id.ly_bottom, "field 'ly_bottom' and method 'onclick'");
    target.ly_bottom = finder.castView(view, R.id.ly_bottom, "field 'ly_bottom'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so rapid taps reach onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_context, "field 'editText'");
    target.editText = finder.castView(view, R.id.ed_context, "field 'editText'");
    view = finder.findRequiredView(source, R.id.tv_post, "field 'tv_post' and method 'onclick'");
    target.tv_post = finder.castView(view, R.id.tv_post, "field 'tv_post'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commentnumber, "field 'tv_commentnumber'");
    target.tv_commentnumber = finder.castView(view, R.id.tv_commentnumber, "field 'tv_commentnumber'");
    view = finder.findRequiredView(source, R.id.image_zan, "field 'image_zan' and method 'onclick'");
    target.image_zan = finder.castView(view, R.id.image_zan, "field 'image_zan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // rl_comment, image_share and image_wx get only a click listener and no field, so unbind has
    // nothing to clear for them.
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

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.message_list = null;
    target.ly_comment = null;
    target.ly_bottom = null;
    target.editText = null;
    target.tv_post = null;
    target.tv_commentnumber = null;
    target.image_zan = null;
  }
}
