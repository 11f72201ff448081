/*
 * Screen for binding a new phone number or changing the current one, using an SMS code. Getting a
 * code calls sendcaptcha and, on success, saves the send time and starts a one-second countdown
 * that blocks resending for 60 seconds. Saving first checks the code with checkcaptcha and only
 * then calls editeditphone from save(). API replies arrive in updateUi as message codes, each
 * success or failure pair going to one result method. The countdown is kept in the time and mTimer
 * fields, and it resumes after a restart because onCreate reads the saved send time.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;

import java.util.Timer;
import java.util.TimerTask;

public class EditPhoneActivity extends BaseActivity implements View.OnClickListener {

	private String info;
	private TextView getcodeTextView;
	private TextView suertextview;
	private EditText codeEditText;
	private EditText phoneEditText;
	/**
	 * Seconds left before a new code may be sent; 60 or 0 means the button is free.
	 */
	private int time = 60;// 倒计时
	private Timer mTimer;
	/**
	 * Sent through handler when the countdown reaches zero, so updateUi can stop the timer and
	 * reset time.
	 */
	private final int STOP_TIME = -1;

	/**
	 * Set when a code is requested or a save is tried, and written to the user and preferences on
	 * success.
	 */
	private String phone;
	private String code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edituserphone);
		info = getIntent().getStringExtra("info");
	    initViews();
		// Must run after initViews, because setTime writes to getcodeTextView.
		setLastTime();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops ticks that would otherwise keep posting UI updates after the
		// activity is gone.
		if(mTimer!=null){
			mTimer.cancel();
			mTimer=null;
		}
	}

	@Override
	void initViews() {
		initTitle(0);
		getcodeTextView=(TextView)findViewById(R.id.ac_edituserphone_getcode);
		codeEditText=(EditText)findViewById(R.id.ac_edituserphone_editcode);
		phoneEditText=(EditText)findViewById(R.id.ac_edituserphone_edit);
		suertextview=findViewById(R.id.tv_sure);

		ImmersionBar.with(this)
				.statusBarDarkFont(true, 0.2f)//状态栏字体是深色
				.navigationBarColor(R.color.white_color)
				.fitsSystemWindows(true)
				.init();
		leftLayout.setOnClickListener(this);
		getcodeTextView.setOnClickListener(this);
		getcodeTextView.setText(" "+getResources().getString(R.string.sac_register_code)+" ");
		suertextview.setOnClickListener(this);
		// A mobile that is empty or "0" counts as no number bound, so the screen is titled for
		// binding; any other value means changing it.
		if (!TextUtils.isEmpty(TouTiaoApplication.getUser_2().getMobile()) && !TouTiaoApplication.getUser_2().getMobile().equals("0")) {
			titleTextView.setText("修改手机号");
			phoneEditText.setHint("请输入新的手机号");
		}else{
			titleTextView.setText("绑定手机号");
			phoneEditText.setHint("请输入手机号码");
		}
	}

	@Override
	void updateUi(Message msg) {
		if(msg.what == 10012){
			resultEditphone((BaseBean)msg.obj);
		}else if(msg.what == 10013){
			resultEditphone(null);
		}else if(msg.what == STOP_TIME){
			if(mTimer!=null){
				mTimer.cancel();
				mTimer=null;
			}
			// Resetting to 60 lets clickGetcodeTextView accept a new request.
			time=60;
		}else if(msg.what == 10000){
			resultSendcaptcha((BaseBean)msg.obj);
		}else if(msg.what == 10001){
			resultSendcaptcha(null);
		}else if(msg.what == 10014){
			resultCheckcaptcha((BaseBean)msg.obj);
		}else if(msg.what == 10015){
			resultCheckcaptcha(null);
		}
	}

	private void resultCheckcaptcha(BaseBean bean) {
		if(bean == null){
			dismissLoading();
			toastMessage("验证失败");
		}else{
			// On success the loading dialog stays up while save() sends the edit request;
			// resultEditphone dismisses it.
			if (bean.getError() == TtException.OK) {
				save();
			} else {
				dismissLoading();
				toastMessage(TtException.buildErrorMsg(bean.getError(), bean.getErrmsg(), "验证成功"));
			}
		}
	}
	private void resultSendcaptcha(BaseBean bean) {
		dismissLoading();
		if(bean == null){
			toastMessage("发送失败");
		}else{
			toastMessage(TtException.buildErrorMsg(bean.getError(), bean.getErrmsg(), "发送成功"));
			if(bean.getError() == TtException.OK){
				// The send time is saved so setLastTime can resume the countdown if the screen is
				// reopened within a minute.
				TouTiaoApplication.getSp().edit().putLong(getResources().getString(R.string.sp_getcode_time), System.currentTimeMillis()).commit();
				setTime();
			}
		}
	}
	
	private void resultEditphone(BaseBean bean) {
		dismissLoading();
		if(bean == null){
			toastMessage("修改失败");
		}else{
			toastMessage(TtException.buildErrorMsg(bean.getError(), bean.getErrmsg(), TextUtils.isEmpty(info) ? "修改成功" : info));
			if(bean.getError() == TtException.OK){
				TouTiaoApplication.getUser_2().setMobile(phone);
				TouTiaoApplication.getSp().edit().putString(SpConstant.SP_MOBILE, phone).commit();
				LoginInfoUtil.isUpdate = true;
				finish();
			}else if(bean.getError() == TtException.TOKEN){
				LoginInfoUtil.isUpdate = true;
				LoginInfoUtil.toLogin(EditPhoneActivity.this, null);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(v == leftLayout){
			finish();
		}else if (v==suertextview){
			rightTextViewClick();
		}else if(v==getcodeTextView){
			clickGetcodeTextView();
		}
	}


	private void clickGetcodeTextView() {
		// Requests are allowed only with no timer running and time at 60 or 0. Otherwise the toast
		// shows the seconds left, e.g. "45秒后再试".
		if(mTimer == null && (time == 0 || time == 60)){
			phone=phoneEditText.getText().toString().trim();
			// A number must have at least 7 characters and start with "1" before a code is sent.
			if(!TextUtils.isEmpty(phone) && (phone.length() >= 7 && phone.startsWith("1"))){
				showLoading("正在发送");
				TouTiaoApplication.getTtApi().sendcaptcha(phone, "3",TouTiaoApplication.getUser_2().getUserid(), handler);
			}else{
				toastMessage("请正确填写手机号码");
			}
		}else{
			toastMessage(time + "秒后再试");
		}
	}

	private void rightTextViewClick() {
		phone=phoneEditText.getText().toString().trim();
		// Saving checks only length, not the leading "1" that code requests require.
		if(!TextUtils.isEmpty(phone) && phone.length() >= 7){
			if(phone.equals(TouTiaoApplication.getUser_2().getMobile())){
				toastMessage("请输入新的号码");
				return;
			}else{
				code=codeEditText.getText().toString().trim();
				if(TextUtils.isEmpty(code)){
					toastMessage("请填写验证码");
					return;
				}
			}
			
			showLoading("正在保存");
			TouTiaoApplication.getTtApi().checkcaptcha(phone,code,handler);

		}else{
			toastMessage("请正确填写手机号码");
		}
	}
	
	private void save() {
		TouTiaoApplication.getTtApi().editeditphone(TouTiaoApplication.getUser_2().getUserid(), TouTiaoApplication.getUser_2().getToken(), phone, handler);
	}

	private void setLastTime() {
		long current = System.currentTimeMillis();
		// If no send time is saved, current is returned, so dis is 0 and no countdown starts.
		long time = TouTiaoApplication.getSp().getLong(getResources().getString(R.string.sp_getcode_time), current);
		long dis = current - time;
		if(dis < 60000 && dis != 0){
			// Example: a code sent 15,000 ms ago gives dis / 1000 = 15, so the countdown resumes
			// at 45.
			this.time = 60 - (int)(dis / 1000);
			setTime();
		}
	}

	/**
	 * Ticks start after one second and repeat every second; each tick is posted to the UI thread,
	 * where time and the button text change.
	 */
	private void setTime() {
		mTimer = new Timer(); 
		mTimer.schedule(new TimerTask(){
			@Override
			public void run(){
				EditPhoneActivity.this.runOnUiThread(new Runnable(){
					@Override
					public void run() {
						if(time > 0){
							time--;
							getcodeTextView.setText(" "+time + "秒后重新发送 ");
						}else{
							getcodeTextView.setText(getResources().getString(R.string.sac_register_code));
							if (handler != null) {
								handler.sendEmptyMessage(STOP_TIME);
							}
						}
					}
				});
			}
		}, 1000, 1000);
	}
}
