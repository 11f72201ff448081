/*
 * Builds and shows three kinds of dialogs for a context, and reports some button presses by
 * posting message codes to the handler given at construction. The confirm dialog and the
 * picture-source dialog are built on first use and then reused, so their listeners, size and
 * animation are set up only once. The custom dialog is created new on each call, and only the
 * latest one is kept for dismissal.
 */
package com.alvovik.zhangshangxian.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.ImageChooseActivity;
import com.alvovik.zhangshangxian.dialog.CustomDialog;

public class DialogUtil {

	/**
	 * Created lazily by showMakeSureDialog and kept for reuse across calls.
	 */
	private Dialog makeSureDialog = null;

	private Dialog chooseImageDialog = null;

	/**
	 * Holds only the most recent custom dialog, and dismissCustomDialog acts on this one.
	 */
	private CustomDialog mCustomDialog;

	private Context context = null;
	private Handler handler = null;

	public DialogUtil(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void showMakeSureDialog(String msg) {
		// The dialog is built once; the title is set to msg on every call.
		if (makeSureDialog == null) {
			makeSureDialog = new Dialog(context, R.style.okdialog);
			makeSureDialog.setContentView(R.layout.dialog_ok_cancle);

			Button cancleButton = (Button) makeSureDialog.findViewById(R.id.dl_ok_canclebutton);
			Button okButton = (Button) makeSureDialog.findViewById(R.id.dl_ok_okbutton);
			TextView title = (TextView) makeSureDialog.findViewById(R.id.dl_ok_ok);
			title.setText(msg);
			
			cancleButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (makeSureDialog != null) {
						makeSureDialog.dismiss();
					}
				}
			});
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is dismissed first, and then the confirm code 20482 is posted to
					// handler with a 200 ms delay.
					makeSureDialog.dismiss();
					handler.sendEmptyMessageDelayed(20482, 200);
				}
			});

			WindowManager.LayoutParams wl = makeSureDialog.getWindow().getAttributes();
			// Three quarters of the screen width, for example 810 px on a 1080 px wide screen.
			wl.width = (int) (ScreenUtil.getScreenWidth(context) * 0.75);
			makeSureDialog.getWindow().setAttributes(wl);

			makeSureDialog.getWindow().setGravity(Gravity.CENTER);
			makeSureDialog.getWindow().setWindowAnimations(R.style.dialog_ok_anim_style);
		}
		((TextView) makeSureDialog.findViewById(R.id.dl_ok_ok)).setText(msg);
		makeSureDialog.show();
	}

	public void showChooseReleaseTypeDialog() {
		if (chooseImageDialog == null) {
			chooseImageDialog = new Dialog(context, R.style.bottom_style);
			chooseImageDialog.setContentView(R.layout.dialog_picture_choice);

			WindowManager.LayoutParams wl = chooseImageDialog.getWindow().getAttributes();
			// Full screen width; the window is anchored at the bottom further down.
			wl.width = ScreenUtil.getScreenWidth(context);
			chooseImageDialog.getWindow().setAttributes(wl);

			TextView takepicButton = (TextView) chooseImageDialog.findViewById(R.id.dl_pic_choice_take);
			TextView choiceButton = (TextView) chooseImageDialog.findViewById(R.id.dl_pic_choice_choice);

			TextView cancleButton = (TextView) chooseImageDialog.findViewById(R.id.dl_pic_choice_cancle);

			takepicButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					chooseImageDialog.dismiss();
					// Taking a picture is left to the handler: code 20483 is posted 200 ms after
					// the dialog is dismissed.
					handler.sendEmptyMessageDelayed(20483, 200);
				}
			});
			choiceButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					chooseImageDialog.dismiss();
					// Choosing an existing image opens ImageChooseActivity directly with the
					// constructor's context instead of notifying the handler.
					Intent intent = new Intent(context, ImageChooseActivity.class);
					context.startActivity(intent);
				}
			});
			cancleButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					chooseImageDialog.dismiss();
				}
			});

			chooseImageDialog.getWindow().setGravity(Gravity.BOTTOM);
			chooseImageDialog.getWindow().setWindowAnimations(R.style.bottom_anim_style);
		}
		chooseImageDialog.show();
	}

	/**
	 * Uses the context argument, not the field. It replaces mCustomDialog without dismissing an
	 * earlier dialog, so an earlier one still on screen can no longer be closed through
	 * dismissCustomDialog. The right button runs the caller's listener.
	 */
	public void showCustomDialog(Context context, String title, String message, View.OnClickListener listener) {
		final CustomDialog dialog = new CustomDialog(context);
		mCustomDialog = dialog;
		mCustomDialog.setTitle(title);
		mCustomDialog.setMessage(message);
		mCustomDialog.setOnLeftButtonClickListener("取消", null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses the dialog this button belongs to.
				dialog.dismiss();
			}
		});
		mCustomDialog.setOnRightButtonClickListener("确定", null, listener);
		mCustomDialog.show();
	}

	public void dismissCustomDialog() {
		if(mCustomDialog != null){
			mCustomDialog.dismiss();
		}
		// Clearing the reference makes a repeated call do nothing.
		mCustomDialog = null;
	}
}
