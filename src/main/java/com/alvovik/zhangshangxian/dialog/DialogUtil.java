/*
 * Builds and shows the app's pop-up dialogs and reports most button choices as Message codes on
 * the Handler given to the constructor, leaving the reaction to that handler. The confirm,
 * message, picture-choice and order dialogs are built on first call and kept in fields, so later
 * calls show the same window. CustomDialog, EditDialog and InviteDialog are made new on every show
 * call and dropped by their dismiss methods. The handler cannot tell every source apart by what
 * alone: 20482 comes from the confirm, message and page dialogs, and only the page dialog sets
 * obj.
 */
package com.alvovik.zhangshangxian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.ImageChooseActivity;
import com.alvovik.zhangshangxian.utils.ScreenUtil;

/**
 * 对话框弹出封装类
 * 
 */
public class DialogUtil {
	/**
	 * Built on the first showMakeSureDialog call and reused afterwards; its listeners read this
	 * field when clicked.
	 */
	private Dialog makeSureDialog = null;
	/**
	 * showChooseReleaseTypeDialog and showChoosetitleTypeDialog both use
	 * this field. Whichever runs first picks the layout and handlers, and the other then shows
	 * that same dialog.
	 */
	private Dialog chooseImageDialog = null;
	/**
	 * Order-choice dialog, built once by showChooseOrderTypeDialog and never shared with the
	 * picture dialogs.
	 */
	private Dialog chooseOrderDialog = null;
	private Context context = null;
	private Handler handler = null;
	private CustomDialog mCustomDialog;// 对话框调出
	private EditDialog editDialog;// 对话框调出
	private InviteDialog inviteDialog;// 邀请码的dialog
	/**
	 * Message dialog built once by showDialog; its three texts are rewritten on each call.
	 */
	private Dialog messDialog;
	
	/**
	 * context must be able to host dialog windows and start an activity for the picture chooser.
	 * handler is used without a null check in the click listeners.
	 */
	public DialogUtil(Context context,Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	/**
	 * 
	 * 描述：显示确认提示对话框
	 * 
	 */
	public void showMakeSureDialog(String str) {
		// Only the first call inflates the layout, sizes and positions the window and attaches
		// listeners; later calls reuse that Dialog.
		if (null == makeSureDialog) {
			makeSureDialog = new Dialog(context, R.style.okdialog);
			makeSureDialog.setContentView(R.layout.dialog_ok_cancle);
			Button cancleButton = (Button) makeSureDialog.findViewById(R.id.dl_ok_canclebutton);
			Button okButton = (Button) makeSureDialog.findViewById(R.id.dl_ok_okbutton);
			TextView mess = (TextView) makeSureDialog.findViewById(R.id.dl_ok_ok);
			// This text is set here and again on every call before the dialog is shown.
			mess.setText(str);
			cancleButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (null != makeSureDialog) {
						makeSureDialog.dismiss();// 关闭对话框
					}
				}
			});
			// 确定按钮
			okButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					makeSureDialog.dismiss();
					// The message is posted 200 ms later rather than at once; the cancel button
					// sends nothing, so the handler hears only about confirmation.
					handler.sendEmptyMessageDelayed(20482, 200);// 发送确定消息
				}
			});
			WindowManager.LayoutParams lp1 = makeSureDialog.getWindow().getAttributes();// 获取对话框当前的参数值
			// 75% of the screen width, cast down to int: a 1080 px screen gives 810, and 1081 px
			// gives 810.75, which truncates to 810 as well.
			lp1.width = (int) (ScreenUtil.getScreenWidth(context) * 0.75);
			makeSureDialog.getWindow().setAttributes(lp1);
			makeSureDialog.getWindow().setGravity(Gravity.CENTER);
			makeSureDialog.getWindow().setWindowAnimations(R.style.dialog_ok_anim_style);
		}
		((TextView) makeSureDialog.findViewById(R.id.dl_ok_ok)).setText(str);
		makeSureDialog.show();
	}

	/**
	 * 
	 * 描述：从相册中选择图片
	 */
	public void showChooseReleaseTypeDialog(final int from) {
		// The listeners are made only on the first build, so the choice listener keeps the from
		// value of that call. Later calls with a different from still start ImageChooseActivity
		// with the first value. The dialog spans the full screen width and is anchored at the
		// bottom.
		if (null==chooseImageDialog) {
			chooseImageDialog = new Dialog(context,R.style.bottom_style);
			chooseImageDialog.setContentView(R.layout.dialog_picture_choice);
			WindowManager.LayoutParams lp1 = chooseImageDialog.getWindow().getAttributes();// 获取对话框当前的参数值
			lp1.width = ScreenUtil.getScreenWidth(context);
			chooseImageDialog.getWindow().setAttributes(lp1);
			TextView take = (TextView) chooseImageDialog.findViewById(R.id.dl_pic_choice_take);
			TextView choice = (TextView) chooseImageDialog.findViewById(R.id.dl_pic_choice_choice);
			TextView cancle = (TextView) chooseImageDialog.findViewById(R.id.dl_pic_choice_cancle);
			take.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					chooseImageDialog.dismiss();
					// Taking a photo is left to the handler through code 20483, sent after 200 ms;
					// only the choice option starts an activity here.
					handler.sendEmptyMessageDelayed(20483, 200);
				}
			});
			choice.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					chooseImageDialog.dismiss();
					Intent intent = new Intent(context, ImageChooseActivity.class);
					intent.putExtra("from", from);
					context.startActivity(intent);
				}
			});
			cancle.setOnClickListener(new OnClickListener() {
				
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
	 * 
	 * 描述：评论内容排序选择
	 */
	public void showChooseOrderTypeDialog() {
		// Uses the same build-once pattern as the picture dialog but has its own field. It reuses
		// the view ids dl_pic_choice_take and dl_pic_choice_choice from a different layout,
		// dialog_bbsorder_choice, and its cancel view is dl_chane.
		if (null==chooseOrderDialog) {
			chooseOrderDialog = new Dialog(context,R.style.bottom_style);
			chooseOrderDialog.setContentView(R.layout.dialog_bbsorder_choice);
			WindowManager.LayoutParams lp1 = chooseOrderDialog.getWindow().getAttributes();// 获取对话框当前的参数值
			lp1.width = ScreenUtil.getScreenWidth(context);
			chooseOrderDialog.getWindow().setAttributes(lp1);
			TextView hot = (TextView) chooseOrderDialog.findViewById(R.id.dl_pic_choice_take);
			TextView newest = (TextView) chooseOrderDialog.findViewById(R.id.dl_pic_choice_choice);
			TextView cancle = (TextView) chooseOrderDialog.findViewById(R.id.dl_chane);
			hot.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					chooseOrderDialog.dismiss();
					// The first option posts 10100 and the second posts 10101, both after 200 ms;
					// cancel posts nothing.
					handler.sendEmptyMessageDelayed(10100, 200);
				}
			});
			newest.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					chooseOrderDialog.dismiss();
					handler.sendEmptyMessageDelayed(10101, 200);
				}
			});
			cancle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					chooseOrderDialog.dismiss();
				}
			});
			
			chooseOrderDialog.getWindow().setGravity(Gravity.BOTTOM);
			chooseOrderDialog.getWindow().setWindowAnimations(R.style.bottom_anim_style);
		}
		chooseOrderDialog.show();
	}

	/**
	 * The labels and the visibility of the second option are fixed on the first build, so later
	 * calls ignore their arguments. The view with id dl_pic_choice_take shows choostext and sends
	 * 20487; the one with dl_pic_choice_choice shows choosetext and sends 20488. Unlike the other
	 * dialogs, these messages are sent at once, not after 200 ms.
	 */
	public void showChoosetitleTypeDialog(String choostext,String choosetext) {
		if (null==chooseImageDialog) {
			chooseImageDialog = new Dialog(context,R.style.bottom_style);
			chooseImageDialog.setContentView(R.layout.dialog_picture_choice);
			WindowManager.LayoutParams lp1 = chooseImageDialog.getWindow().getAttributes();// 获取对话框当前的参数值
			lp1.width = ScreenUtil.getScreenWidth(context);
			chooseImageDialog.getWindow().setAttributes(lp1);
			TextView choose = (TextView) chooseImageDialog.findViewById(R.id.dl_pic_choice_take);
			TextView take = (TextView) chooseImageDialog.findViewById(R.id.dl_pic_choice_choice);
			TextView cancle = (TextView) chooseImageDialog.findViewById(R.id.dl_pic_choice_cancle);
			// A null or empty choosetext hides the second option, leaving only the first option
			// and cancel.
			if (TextUtils.isEmpty(choosetext)) {
				take.setVisibility(View.GONE);
			}
			choose.setText(choostext);
			take.setText(choosetext);
			choose.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					chooseImageDialog.dismiss();
					Message msg=handler.obtainMessage();
					msg.what=20487;
					handler.sendMessage(msg);
				}
			});
			take.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					chooseImageDialog.dismiss();
					Message msg=handler.obtainMessage();
					msg.what=20488;
					handler.sendMessage(msg);
				}
			});
			cancle.setOnClickListener(new OnClickListener() {
				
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
	 *
	 * 描述:对话框调出
	 */
	public void showCustomDialog(String title,String message,android.view.View.OnClickListener listener){
		// A fresh CustomDialog replaces the field on each call. The left button dismisses it. The
		// right button is given the caller's listener as is, and this method adds no dismiss to
		// it, so closing after confirmation is left to the caller, for example through
		// dismissCustomDialog.
		mCustomDialog = new CustomDialog(context);
		mCustomDialog.setTitle(title);
		mCustomDialog.setMessage(message);
		mCustomDialog.setOnLeftButtonClickListener("取消", null, new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mCustomDialog.dismiss();
			}
		});
		mCustomDialog.setOnRightButtonClickListener("确定", null, listener);
		mCustomDialog.show();
	}
	/**
	 *
	 * 描述:关闭对话框
	 */
	public void dismissCustomDialog(){
		// Works when nothing has been shown yet, and clearing the field makes a second call do
		// nothing.
		if (mCustomDialog!=null) {
			mCustomDialog.dismiss();
		}
		mCustomDialog = null;
	}
	/**
	 *
	 * 描述: 页码输入框
	 */
	public void showEditDialog(int currentPage,int totalPage){
		// For currentPage 3 and totalPage 10 the label reads 当前3/10页. The confirm button sends
		// 20482 with the typed text as obj, unparsed and possibly empty, and does not close the
		// dialog; dismissEditDialog does that.
		editDialog = new EditDialog(context);
		editDialog.setPage("当前"+currentPage+"/"+totalPage+"页");
		editDialog.setOnLeftButtonClickListener("确定", null, new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
					Message msg = handler.obtainMessage();
					msg.what = 20482;
					msg.obj = editDialog.et_page.getText().toString();
					handler.sendMessage(msg);
			}
		});
		editDialog.setOnRightButtonClickListener("取消", null, new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				editDialog.dismiss();
			}
		});
		editDialog.show();
	}
	/**
	 *
	 * 描述: 关闭页码输入框
	 */
	public void dismissEditDialog(){
		// Null-checked like dismissCustomDialog; the next showEditDialog builds a new dialog
		// anyway.
		if (editDialog!=null) {
			editDialog.dismiss();
		}
		editDialog = null;
	}
	/**
	 *
	 * 描述:邀请码的dialog弹出
	 */
	public void showInviteDialog(String title,String message,android.view.View.OnClickListener listener){
		// Each call builds a new InviteDialog from the caller's title, message and listener and
		// stores it, replacing whatever the field held.
		inviteDialog = new InviteDialog(context,title,message,listener);
		if (!inviteDialog.isShowing()) {
			inviteDialog.show();
		}
	}
	/**
	 *
	 * 描述: 邀请码的dialog关闭
	 */
	public void dismissInviteDialog(){

		if (inviteDialog!=null) {
			inviteDialog.dismiss();
		}
		inviteDialog = null;
	}
	/**
	 * 弹出消息对话框
	 */
	public void showDialog(String content,String sure,String cance) {
		// Built once and reused like the confirm dialog. The texts set during the build are
		// written again after it on every call, so each call's content, sure and cance strings are
		// shown. Width is 70% of the screen width, so 1080 px gives 756.
		if (null == messDialog) {
			messDialog = new Dialog(context, R.style.update_style);
			messDialog.setContentView(R.layout.dialog_message);
			WindowManager.LayoutParams lp = messDialog.getWindow().getAttributes();// 获取对话框当前的参数值
			lp.width = (int) (ScreenUtil.getScreenWidth(context) * 0.7);
			messDialog.getWindow().setAttributes(lp);
			
			TextView message = (TextView) messDialog.findViewById(R.id.message);
			TextView okDialog = (TextView) messDialog.findViewById(R.id.sure);
			TextView cancleDialog = (TextView) messDialog.findViewById(R.id.cance);
			
			message.setText(content);
			okDialog.setText(sure);
			cancleDialog.setText(cance);
			
			okDialog.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg=handler.obtainMessage();
					msg.what=20482;
					// 20482 is sent immediately, before the dismiss, and carries no obj; the
					// cancel view only closes the dialog.
					handler.sendMessage(msg);
					messDialog.dismiss();
				}
			});
			cancleDialog.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					messDialog.dismiss();
				}
			});
			
			messDialog.getWindow().setGravity(Gravity.CENTER);
			messDialog.getWindow().setWindowAnimations(R.style.dialog_ok_anim_style);
		}
		((TextView) messDialog.findViewById(R.id.message)).setText(content);
		((TextView) messDialog.findViewById(R.id.sure)).setText(sure);
		((TextView) messDialog.findViewById(R.id.cance)).setText(cance);
		messDialog.show();
	}
	public void showBBSchooseDialog() {

	}
}
