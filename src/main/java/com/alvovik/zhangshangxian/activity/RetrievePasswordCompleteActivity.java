/*
 * Takes a new password twice, validates it, and submits it with the phone and verification code
 * passed in from RetrievePasswordActivity. Replies come back as handler messages. A successful
 * edit triggers a login with the same MD5-hashed password. A successful login stores the user id
 * and token and then requests user info, and message 10004 closes the screen. If the login reply
 * has no data, the user is sent to the login screen and both password screens are finished.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.LoginBean;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ParseMD5;

/**
 * 填写新密码
 *
 */
public class RetrievePasswordCompleteActivity extends BaseActivity implements View.OnClickListener {


	private EditText passwordEditText, passwordtowEditText;
	private TextView submittextview;

	private String code, phone, password, towpassword;

	private boolean isPasswordShow = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retrievepasswordcomplete);
		initViews();
		// Read after initViews. These are null if the activity was started without the extras.
		code = getIntent().getStringExtra("code");
		phone = getIntent().getStringExtra("phone");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	void initViews() {
		initTitle(0);
		titleTextView.setText("修改密码");
		passwordEditText = (EditText) findViewById(R.id.ac_retrievepasswordcomplete_editpassword);
		passwordtowEditText = (EditText) findViewById(R.id.ac_retrievepasswordcomplete_toweditpassword);
		submittextview = (TextView) findViewById(R.id.btn_submit);
		leftLayout.setOnClickListener(this);
		submittextview.setOnClickListener(this);
	}

	@Override
	void updateUi(Message msg) {
		// 10016 and 10017 are replies to the password edit, and 10006 and 10007 are replies to the
		// login. In each pair the second code passes null, and 10004 simply finishes the screen.
		if (msg.what == 10016) {
			resultEditpasswd((BaseBean) msg.obj);
		} else if (msg.what == 10017) {
			resultEditpasswd(null);
		}else if(msg.what == 10006){
			resultLogin((LoginBean) msg.obj);
		}else if(msg.what == 10007){
			resultLogin(null);
		}else if(msg.what == 10004){
			finish();
		}
	}

	//登录后请求响应的结果
	private void resultLogin(LoginBean loginbean) {
		dismissLoading();
		// A null reply, or one without data, falls back to a manual login.
		// RetrievePasswordActivity is closed only if isCreat shows it still exists.
		if(loginbean==null || loginbean.getData()==null){
			toastMessage("修改成功，请登录");
			LoginInfoUtil.login(this);
			if(RetrievePasswordActivity.isCreat){
				RetrievePasswordActivity.retrievePasswordActivity.finish();
			}
			finish();
		}else{
			toastMessage(TtException.buildErrorMsg(loginbean.getError(), loginbean.getErrmsg(), "修改成功"));
			if(loginbean.getError()== TtException.OK){
				TouTiaoApplication.getUser_2().setUserid(loginbean.getData().getUserid());
				TouTiaoApplication.getUser_2().setToken(loginbean.getData().getToken());
				TouTiaoApplication.getTtApi().userinfo(TouTiaoApplication.getContext(), loginbean.getData().getUserid(), loginbean.getData().getToken(), handler);
			}
		}
	}

	private void resultEditpasswd(BaseBean basebean) {
		if(basebean==null){
			// On success the loading dialog stays visible, because the login request follows and
			// resultLogin dismisses it.
			dismissLoading();
			toastMessage("修改失败");
		}else{
			// Here an error value of 0 counts as success, and it starts an automatic login with
			// the new password.
			if (basebean.getError() == 0) {//修改成功
				TouTiaoApplication.getTtApi().login(this, phone, ParseMD5.parseStrToMd5L32(password), handler);
			}else{
				dismissLoading();
				toastMessage(TtException.buildErrorMsg(basebean.getError(), basebean.getErrmsg(), "修改失败"));
			}
		}
	}



	@Override
	public void onClick(View v) {
		if (v == leftLayout) {
			finish();
		} else if (v == submittextview) {
			rightTextViewClick();
		}
	}



	private void rightTextViewClick() {
		// Unlike the phone field, the passwords are not trimmed, so spaces count toward the length
		// and the match.
		password = passwordEditText.getText().toString();
		towpassword = passwordtowEditText.getText().toString();
		// The rules, in order, are: length from 6 to 20, not all digits, and equal to the
		// confirmation. For example, "123456" fails the digits rule, while "abc123" passes if both
		// fields match.
		if (TextUtils.isEmpty(password) || password.length() < 6) {
			toastMessage("密码不能小于6位");
			return;
		}
		if (password.length() > 20) {
			toastMessage("密码不能大于20位");
			return;
		}
		if (password.matches("[0-9]+")) {
			toastMessage("密码不能为纯数字");
			return;
		}
		if (!password.equals(towpassword)) {
			toastMessage("两次输入密码要一致");
			return;
		}
		showLoading("正在提交");
		TouTiaoApplication.getTtApi().editpasswd(phone, code, ParseMD5.parseStrToMd5L32(password), handler);

	}
}
