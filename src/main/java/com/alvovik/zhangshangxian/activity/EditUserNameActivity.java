/*
 * Screen for editing the user's nickname. Tapping the save text checks the entry and calls
 * editnickname. updateUi receives the reply as 10010 with a BaseBean or 10011 on failure. On
 * success the new name is stored in the in-memory user, in preferences and through Imutils, and
 * LoginInfoUtil.isUpdate is set. A token error sends the user to log in again.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.utils.Imutils;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;

public class EditUserNameActivity extends BaseActivity implements View.OnClickListener {
	
	private EditText nameEditText;
	private ImageView deleteImageView;
	/**
	 * Captured when save is tapped and written everywhere on success, so later edits in the field
	 * do not affect a request already sent.
	 */
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editusername);
	    initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	void initViews() {
		initTitle(1);
		titleTextView.setText("修改昵称");
		rightTextView.setText(getResources().getString(R.string.sac_editusername_save));
		// Title mode 1 supplies rightTextView, used here as the save button.
		rightTextView.setTextColor(getResources().getColor(R.color.active_title_checked));

		ImmersionBar.with(this)
				.statusBarDarkFont(true,0.2f)//状态栏字体是深色
				.navigationBarColor(R.color.white_color)
				.fitsSystemWindows(true)
				.init();
		nameEditText=findViewById(R.id.ac_editusername_edit);
		deleteImageView=findViewById(R.id.ac_editusername_delete);
		
		leftLayout.setOnClickListener(this);
		rightTextView.setOnClickListener(this);
		deleteImageView.setOnClickListener(this);
	}

	@Override
	void updateUi(Message msg) {
		if(msg.what == 10010){
			resultEditnickname((BaseBean)msg.obj);
		}else if(msg.what == 10011){
			resultEditnickname(null);
		}
	}
	private void resultEditnickname(BaseBean bean) {
		// Runs for both the success and the failure message, so the loading dialog shown by
		// rightTextViewClick is always closed.
		dismissLoading();
		if(bean == null){
			toastMessage("修改失败");
		}else{
			toastMessage(TtException.buildErrorMsg(bean.getError(), bean.getErrmsg(), "修改成功"));
			if(bean.getError() == TtException.OK){
				TouTiaoApplication.getUser_2().setNickname(name);
				TouTiaoApplication.getSp().edit().putString(SpConstant.SP_NICKNAME, name).commit();
				Imutils.updatauser(name);
				// Set on both success and token error.
				LoginInfoUtil.isUpdate = true;
				finish();
			}else if(bean.getError() == TtException.TOKEN){
				LoginInfoUtil.isUpdate = true;
				LoginInfoUtil.toLogin(EditUserNameActivity.this, null);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(v == leftLayout){
			finish();
		}else if(v == rightTextView){
			rightTextViewClick();
		}else if(v == deleteImageView){
			// Only clears the field; nothing is saved until the save text is tapped.
			nameEditText.setText("");
		}
	}

	private void rightTextViewClick() {
		// The text is not trimmed, so spaces count toward the length check.
		name = nameEditText.getText().toString();	
		if(TextUtils.isEmpty(name)){
			toastMessage("昵称不能为空");
		}else if(name.length() < 2){
			toastMessage("昵称太短");
		}else{
			showLoading("正在保存");
			TouTiaoApplication.getTtApi().editnickname(TouTiaoApplication.getUser_2().getUserid(), TouTiaoApplication.getUser_2().getToken(), name, handler);
		}
	}
	
}
