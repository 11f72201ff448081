/*
 * Butter Knife binder for ChoseReporterActivity: bind looks up the required checkbox and two
 * clickable views, storing the checkbox in the target and sending both views' clicks to
 * target.onclick. Clicks go through DebouncingOnClickListener, so quick repeat taps are dropped.
 * unbind only clears the checkbox field; the listeners stay on their views.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

public class ChoseReporterActivity$$ViewBinder<T extends ChoseReporterActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.checkbox = finder.castView(finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'");
		View view;
		// The same local is reused for each clickable view because only the listener needs it.
		view = finder.findRequiredView(source, R.id.image_close, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onclick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.go_helpVoice_rule, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onclick(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.checkbox = null;
	}
}
