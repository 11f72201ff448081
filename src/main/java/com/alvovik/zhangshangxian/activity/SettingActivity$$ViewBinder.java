/*
 * Attaches SettingActivity to its inflated layout. bind looks up four views by id and casts them
 * into the activity's package-visible fields. It then puts a debouncing click listener on nine
 * views, and every listener forwards to the activity's single onclick method, which switches on
 * the view id. bind has to run before the activity touches those fields. unbind clears only the
 * fields. Any id missing from the layout, or a widget of the wrong type, makes binding fail at
 * once instead of leaving a null field.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;
import com.alnoto.view.SwitchView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for ids. The quoted description strings are used only
   * to build the error message when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is filled in two steps: a required lookup, then a checked cast. A layout that
    // declares a different widget type for this id fails here, not later at first use.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvtitle'");
    target.tvtitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvtitle'");
    view = finder.findRequiredView(source, R.id.tvappsize, "field 'tvappsize'");
    target.tvappsize = (TextView) finder.castView(view, R.id.tvappsize, "field 'tvappsize'");
    view = finder.findRequiredView(source, R.id.swithchrecive, "field 'openrecice'");
    // The field name on the activity differs from the layout id. Renaming either one means
    // changing both the lookup and the cast, and their description strings.
    target.openrecice = (SwitchView) finder.castView(view, R.id.swithchrecive, "field 'openrecice'");
    view = finder.findRequiredView(source, R.id.tv_vsion, "field 'tv_vsion'");
    target.tv_vsion = (TextView) finder.castView(view, R.id.tv_vsion, "field 'tv_vsion'");
    view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not call onclick
    // twice, for example when opening a screen or showing the logout alert.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The nine listeners are identical and differ only by id. onclick must tell them apart by
    // view.getId(), so an id added here also needs a case there.
    view = finder.findRequiredView(source, R.id.account_Settings, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_blacklist, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clearCache, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rateus, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uerAgreement, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.privacyagreement, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.updatevsion, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.out_login, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the four fields are nulled. The click listeners stay attached to their views, which still
   * reference the activity until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.tvtitle = null;
    target.tvappsize = null;
    target.openrecice = null;
    target.tv_vsion = null;
  }
}
