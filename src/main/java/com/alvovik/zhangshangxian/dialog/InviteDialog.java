/*
 * Shows an invitation card with a user's head image and name. A close icon dismisses the card, and
 * the OK button runs the caller's listener.
 */
package com.alvovik.zhangshangxian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;

public class InviteDialog extends Dialog {
	private ImageView iv_dialog_invite_close, iv_dialog_invite_head;
	private TextView tv_dialog_invite_name;
	private Button btn_dialog_invite_ok;

	private Context context;

	/**
	 * Only stores the contexts; no layout is set and no views are looked up, so every view field
	 * stays null with this constructor.
	 */
	public InviteDialog(Context adapterContext, Context context) {
		super(adapterContext);
		this.context = context;
	}

	public InviteDialog(Context context, String headurl, String userName,
			android.view.View.OnClickListener listener) {
		super(context, R.style.CustomDialog);
		this.context = context;
		setContentView(R.layout.dialog_invite);

		iv_dialog_invite_close = (ImageView) findViewById(R.id.iv_dialog_invite_close);
		iv_dialog_invite_head = (ImageView) findViewById(R.id.iv_dialog_invite_head);
		tv_dialog_invite_name = (TextView) findViewById(R.id.tv_dialog_invite_name);
		btn_dialog_invite_ok = (Button) findViewById(R.id.btn_dialog_invite_ok);

		ImageLoadTypeUtil.displayImage(headurl, iv_dialog_invite_head,
				ImageUtil.userImageOption());
		tv_dialog_invite_name.setText(userName);

		iv_dialog_invite_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The dialog does not dismiss itself on OK, so the listener must call dismiss if the card
		// should close.
		btn_dialog_invite_ok.setOnClickListener(listener);

	}
}
