/*
 * Binds HsbTabActivity's radio group and its three radio buttons by resource id, casting each
 * found view to its field's type. No click listeners are set here, and unbind only nulls the four
 * fields.
 */
package com.alvovik.zhangshangxian.activity;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.R;

@SuppressWarnings("unchecked")
public class HsbTabActivity$$ViewBinder<T extends com.alvovik.zhangshangxian.activity.HsbTabActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Field RadioGBottem is bound to the view with id RadioG_Bottem.
        target.RadioGBottem = finder.castView(finder.findRequiredView(source, R.id.RadioG_Bottem, "field 'RadioGBottem'"), R.id.RadioG_Bottem, "field 'RadioGBottem'");
        target.tab_day = finder.castView(finder.findRequiredView(source, R.id.tab_day, "field 'tab_day'"), R.id.tab_day, "field 'tab_day'");
        target.tab_week = finder.castView(finder.findRequiredView(source, R.id.tab_week, "field 'tab_week'"), R.id.tab_week, "field 'tab_week'");
        target.tab_content = finder.castView(finder.findRequiredView(source, R.id.tab_content, "field 'tab_content'"), R.id.tab_content, "field 'tab_content'");
    }

    @Override
    public void unbind(T target) {
        target.RadioGBottem = null;
        target.tab_day = null;
        target.tab_week = null;
        target.tab_content = null;
    }
}
