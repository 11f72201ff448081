/*
 * Lets the user request an SMS verification code for a phone number, check that code, and on
 * success open RetrievePasswordCompleteActivity with the phone and code. Requests go through the
 * app's API object, and replies come back as handler messages that updateUi routes to the two
 * result methods. A resend countdown is kept in the time field. A successful send stores its
 * timestamp in shared preferences and starts a one-second Timer, and onCreate resumes a countdown
 * left over from a recent send. The static isCreat and retrievePasswordActivity fields let the
 * next screen finish this one.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.exception.TtException;

import java.util.Timer;
import java.util.TimerTask;

//找回密码 | 修改密码
public class RetrievePasswordActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy, so another activity can check that this screen is
	 * still alive before it finishes it through retrievePasswordActivity.
	 */
	public static boolean isCreat = false;
	public static RetrievePasswordActivity retrievePasswordActivity;

	private EditText codeEditText, phoneEditText;
	private TextView getcodeTextView,suretextview;
	private Timer mTimer;

	private String code, phone;

	private int tag;

	/**
	 * Seconds left before another code may be requested. Both 60 and 0 mean no countdown is
	 * running, and clickGetcodeTextView relies on that.
	 */
	private int time = 60;
	/**
	 * Message code the timer task posts to the handler when the countdown reaches zero.
	 */
	private final int STOP_TIME = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isCreat=true;
		retrievePasswordActivity=this;
		setContentView(R.layout.activity_retrievepassword);
		initViews();
		// Runs after initViews because setTime writes into getcodeTextView.
		setLastTime();
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled here so that its task does not keep touching views after the
		// activity is destroyed.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		isCreat=false;
		retrievePasswordActivity=null;
		super.onDestroy();
	}

	@Override
	void initViews() {
		initTitle(0);
		// This is -1 when no "tag" extra was passed. Only its presence matters, and it picks the
		// title.
		tag = getIntent().getIntExtra("tag", -1);// 有tag表示忘记密码，否则为修改密码

		getcodeTextView = (TextView) findViewById(R.id.ac_retrievepassword_getcode);
		codeEditText = (EditText) findViewById(R.id.ac_retrievepassword_editcode);
		phoneEditText = (EditText) findViewById(R.id.ac_retrievepassword_editphone);
		suretextview = (TextView) findViewById(R.id.tv_sure);
		if (tag != -1) {
			titleTextView.setText("忘记密码");
		}else{
			titleTextView.setText("修改密码");
		}

		leftLayout.setOnClickListener(this);
		suretextview.setOnClickListener(this);
		getcodeTextView.setOnClickListener(this);
		getcodeTextView.setText(" " + getResources().getString(R.string.sac_register_code) + " ");

	}

	@Override
	void updateUi(Message msg) {
		// STOP_TIME cancels the timer and puts time back to 60, so the next click on the code
		// button is allowed again.
		if (msg.what == STOP_TIME) {
			if (mTimer != null) {
				mTimer.cancel();
				mTimer = null;
			}
			time = 60;
		}else if (msg.what == 10000) {
			resultSendcaptcha((BaseBean) msg.obj);
		} else if (msg.what == 10001) {
			resultSendcaptcha(null);
		}else if (msg.what == 10014) {
			resultCheckcaptcha((BaseBean) msg.obj);
		} else if (msg.what == 10015) {
			resultCheckcaptcha(null);
		}
	}



	//验证验证码请求返回
	private void resultCheckcaptcha(BaseBean base) {
		dismissLoading();
		if(base==null){
			toastMessage("验证失败");
		}else{
			toastMessage(TtException.buildErrorMsg(base.getError(),
					base.getErrmsg(), "验证成功"));
			// The next screen opens only when the reply is OK, using the phone and code that
			// rightTextViewClick stored.
			if(base.getError()== TtException.OK){
				Intent intent = new Intent(this,RetrievePasswordCompleteActivity.class);
				intent.putExtra("phone", phone);
				intent.putExtra("code", code);
				startActivity(intent);

			}
		}
	}



	//发送验证码请求返回
	private void resultSendcaptcha(BaseBean basebean) {
		dismissLoading();
		if(basebean==null){
			toastMessage("发送失败");
		}else{
			toastMessage(TtException.buildErrorMsg(basebean.getError(), basebean.getErrmsg(), "发送成功"));
			if(basebean.getError()==TtException.OK){
				// Records the send time, so setLastTime can resume the countdown if this screen is
				// reopened within 60 seconds.
				TouTiaoApplication.getSp().edit().putLong(getResources().getString(R.string.sp_getcode_time), System.currentTimeMillis()).commit();
				setTime();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == leftLayout) {
			finish();
		} else if (v == suretextview) {
			rightTextViewClick();
		} else if (v == getcodeTextView) {
			clickGetcodeTextView();
		}
	}

	//去验证验证码
	private void rightTextViewClick(){
		phone = phoneEditText.getText().toString().trim();
		// A phone number shorter than 7 characters after trimming is rejected here, before any
		// request is made.
		if(TextUtils.isEmpty(phone) || phone.length() < 7){
			toastMessage("请正确填写手机号码");
			return;
		}
		code = codeEditText.getText().toString().trim();
		if(TextUtils.isEmpty(code)){
			toastMessage("请获取验证码");
			return;
		}
		showLoading("正在验证");
		TouTiaoApplication.getTtApi().checkcaptcha(phone, code, handler);

	}



	private void clickGetcodeTextView() {
		// Blocks a resend while a countdown is running. For example, with time at 45 the user sees
		// "45秒后再试" and nothing is sent.
		if (time != 0 && time != 60) {
			toastMessage(time + "秒后再试");
			return;
		}
		phone = phoneEditText.getText().toString().trim();
		if(TextUtils.isEmpty(phone) || phone.length() < 7){
			toastMessage("请正确填写手机号码");
			return;
		}
		showLoading("正在发送");
		TouTiaoApplication.getTtApi().sendcaptcha(phone, 2+"", TouTiaoApplication.getUser_2().getUserid(), handler);
	}



	private void setLastTime() {
		long currentTime = System.currentTimeMillis();
		// When no send time is stored, the default is currentTime, which gives a distance of 0 and
		// skips the countdown. For example, if the code was sent 15.4 s ago, timeDistance is 15400
		// and time becomes 60 - 15 = 45.
		long timeDistance = currentTime
				- TouTiaoApplication.getSp().getLong(getResources()
				.getString(R.string.sp_getcode_time), currentTime);
		if (timeDistance < 60000 && timeDistance != 0) {
			time = 60 - (int) (timeDistance / 1000);
			setTime();
		}
	}

	private void setTime() {
		// Any previous timer is cancelled first, so two tasks never decrement time at once.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = new Timer();
		// The task fires every second after a one-second delay, and it hops to the UI thread
		// because the Timer runs on its own thread. Each tick decrements time and shows the
		// remaining seconds. At 0 it restores the label and posts STOP_TIME.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (time > 0) {
							time--;
							getcodeTextView.setText(" " + time+ "秒后重新发送 ");
						} else {
							getcodeTextView.setText(getResources().getString(R.string.sac_register_code));
							handler.sendEmptyMessage(STOP_TIME);
						}
					}
				});

			}
		}, 1000, 1000);
	}
}
