/*
 * A custom-styled dialog with an input field, a text label and up to two text buttons, all looked
 * up once in the constructor. Callers fill the label with setPage and read or clear the input
 * through et_page. Each button setter makes its own button visible. It shows the divider
 * dialog_line2 only when the other button is already visible, so the divider appears once the
 * second button is set, in either order.
 */
package com.alvovik.zhangshangxian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;

public class EditDialog extends Dialog {

	private TextView leftbtn, rightbtn;
	private View dialog_line2;

	public EditText et_page;
	private TextView tv_page;
	private Context context;

	public EditDialog(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;
		setContentView(R.layout.dialog_edit);

		et_page = (EditText) findViewById(R.id.et_page);
		tv_page = (TextView) findViewById(R.id.tv_page);

		leftbtn = (TextView) findViewById(R.id.dialog_left_btn);
		rightbtn = (TextView) findViewById(R.id.dialog_right_btn);

		dialog_line2 = findViewById(R.id.dialog_line2);

	}

	/**
	 * Passing null empties the input, so the same dialog can be reused without leftover text.
	 */
	public void clearEdit() {
		et_page.setText(null);
	}

	public void setPage(String page) {
		tv_page.setText(page);
	}

	public void setOnLeftButtonClickListener(String title, Integer res,
			android.view.View.OnClickListener listener) {
		leftbtn.setText(title);
		leftbtn.setOnClickListener(listener);
		leftbtn.setVisibility(View.VISIBLE);

		// A null res keeps the button's current icon; otherwise the drawable is drawn to the left
		// of the title.
		if (res != null) {
			Drawable leftDrawable = context.getResources().getDrawable(res);
			leftbtn.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null,
					null, null);
		}

		if (rightbtn.getVisibility() == View.VISIBLE) {
			dialog_line2.setVisibility(View.VISIBLE);
		}

	}

	public void setOnRightButtonClickListener(String title, Integer res,
			android.view.View.OnClickListener listener) {
		rightbtn.setText(title);
		rightbtn.setOnClickListener(listener);
		rightbtn.setVisibility(View.VISIBLE);

		if (res != null) {
			Drawable leftDrawable = context.getResources().getDrawable(res);
			rightbtn.setCompoundDrawablesWithIntrinsicBounds(leftDrawable,
					null, null, null);
		}

		if (leftbtn.getVisibility() == View.VISIBLE) {
			dialog_line2.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Uses the left button alone with the single-button background selector. The right button is
	 * left as it is, so the divider shows only if that button was made visible earlier.
	 */
	public void setOnSingleButtonClickListener(String title, Integer res,
			android.view.View.OnClickListener listener) {
		leftbtn.setText(title);
		leftbtn.setOnClickListener(listener);
		leftbtn.setVisibility(View.VISIBLE);
		leftbtn.setBackgroundResource(R.drawable.dialog_btn_single_selector);
		if (res != null) {
			Drawable leftDrawable = context.getResources().getDrawable(res);
			leftbtn.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null,
					null, null);
		}

		if (rightbtn.getVisibility() == View.VISIBLE) {
			dialog_line2.setVisibility(View.VISIBLE);
		}

	}

}
