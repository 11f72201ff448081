/*
 * Binds a phone number to an account signed in through a third-party platform, using the identity
 * passed in the intent extras. The user enters a number and asks for a code, and sendcaptcha's
 * reply (10000 or 10001) starts a 60-second countdown. Its start time is saved in preferences, so
 * setLastTime resumes it when the screen is reopened. Confirming sends the number and code to
 * checkcaptcha, and a 10014 success then calls openloginbingphonev5 with the stored extras and the
 * number. A successful 10076 reply stores the user id and token on the global user and requests
 * user info. A 10004 message closes this screen, and the login screen too if it is still open.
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
import com.alvovik.zhangshangxian.bean.LoginBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;

import java.util.Timer;
import java.util.TimerTask;

public class OauthEditPhoneActivity extends BaseActivity implements View.OnClickListener{

    private String openid;
    private String unionid;
    private String accesstoken;
    private String platfrom;
    private String app;
    private String username;
    private String icon;
    private String code;
    /**
     * Reassigned on each code request and on confirm, so the number bound is the one in the field
     * when confirm is pressed, not necessarily the one the code was sent to.
     */
    private String phone;
    private EditText codeEditText;
    private EditText phoneEditText;
    private TextView getcodeTextView;
    private TextView suertextview;
    /**
     * Seconds left on the countdown: 60 when idle, counting down to 0 while a timer runs, and set
     * back to 60 once STOP_TIME is handled.
     */
    private int time = 60;
    private Timer mTimer;
    private final int STOP_TIME = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edituserphone);
        //传递来的openid
        Intent intent = getIntent();
        openid = intent.getStringExtra("openid");
        unionid = intent.getStringExtra("unionid");
        platfrom = intent.getStringExtra("platfrom");
        app = intent.getStringExtra("app");
        username = intent.getStringExtra("username");
        icon = intent.getStringExtra("icon");
        accesstoken = intent.getStringExtra("accesstoken");
        initViews();
        // Runs after initViews because a resumed countdown writes to getcodeTextView.
        setLastTime();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer thread from posting ticks to a destroyed screen.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }


    @Override
    void initViews() {
        initTitle(0);
        getcodeTextView = (TextView) findViewById(R.id.ac_edituserphone_getcode);
        codeEditText = (EditText) findViewById(R.id.ac_edituserphone_editcode);
        phoneEditText = (EditText) findViewById(R.id.ac_edituserphone_edit);
        suertextview = (TextView) findViewById(R.id.tv_sure);
        leftLayout.setOnClickListener(this);
        getcodeTextView.setOnClickListener(this);
        getcodeTextView.setText(" " + getResources().getString(R.string.sac_register_code) + " ");
        suertextview.setOnClickListener(this);
        titleTextView.setText("绑定手机号");
        phoneEditText.setHint("请输入手机号码");
    }

    @Override
    void updateUi(Message message) {
        // Sent by the timer at 0: cancels it and resets time to 60 so a new code can be requested.
        if (message.what == STOP_TIME) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            time = 60;
            return;
        }
        if (message.what == 10000) {
            resultSendcaptcha((BaseBean) message.obj);
            return;
        }
        if (message.what == 10001) {
            resultSendcaptcha(null);
            return;
        }
        if (message.what == 10014) {
            resultCheckcaptcha((BaseBean) message.obj);
            return;
        }
        if (message.what == 10015) {
            resultCheckcaptcha(null);
            return;
        }
        if (message.what == 10076) {
            resultLogin((LoginBean) message.obj);
            return;
        }
        if (message.what == 10005) {
            resultLogin(null);
            return;
        }

        if (message.what == 10004) {
            finish();
            // LoginActivity.loginActivity is null once that screen has been destroyed.
            if (LoginActivity.loginActivity != null) {
                LoginActivity.loginActivity.finish();
            }
        }

    }

    private void resultCheckcaptcha(BaseBean bean) {
        if (bean == null || bean.getError() != TtException.OK) {
            dismissLoading();
            toastMessage("验证失败");
            return;
        }
        dismissLoading();
        //验证成功开始绑定手机走登录流程
        toastMessage(TtException.buildErrorMsg(bean.getError(), bean.getErrmsg(), "验证成功"));
        // The reply arrives as 10076 or 10005 and goes to resultLogin.
        TouTiaoApplication.getTtApi().openloginbingphonev5(openid, unionid, accesstoken,
                platfrom, app, username, icon, phone, handler);
    }

    private void resultSendcaptcha(BaseBean bean) {
        dismissLoading();
        if (bean == null) {
            toastMessage("发送失败");
            return;
        }
        toastMessage(TtException.buildErrorMsg(bean.getError(), bean.getErrmsg(), "发送成功"));
        if (bean.getError() == TtException.OK) {
            // The send time is saved so setLastTime can resume the countdown if the screen is
            // reopened within the minute.
            TouTiaoApplication.getSp().edit().putLong(getResources().getString(R.string.sp_getcode_time),
                    System.currentTimeMillis()).commit();
            // Restarts from 60; the first tick, one second later, shows 59.
            time = 60;
            setTime();
        }
    }

    private void resultEditphone(BaseBean bean) {
        dismissLoading();
        if (bean == null) {
            toastMessage("修改失败");
            return;
        }
        if (bean.getError() == TtException.OK) {
            TouTiaoApplication.getUser_2().setMobile(phone);
            TouTiaoApplication.getSp().edit().putString(SpConstant.SP_MOBILE, phone).commit();
            LoginInfoUtil.isUpdate = true;
            finish();
        } else if (bean.getError() == TtException.TOKEN) {
            LoginInfoUtil.isUpdate = true;
            LoginInfoUtil.toLogin(this, null);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == leftLayout) {
            finish();
        } else if (view == suertextview) {
            rightTextViewClick();
        } else if (view == getcodeTextView) {
            clickGetcodeTextView();
        }
    }

    /**
     * 点击获取验证码
     */
    private void clickGetcodeTextView() {
        // A request is allowed only while idle (60) or finished (0); with time at 42, for example,
        // the user sees "42秒后再试".
        if (time != 0 && time != 60) {
            toastMessage(time + "秒后再试");
            return;
        }
        phone = phoneEditText.getText().toString().trim();
        // The number must be 11 characters and start with 1; the confirm step checks only
        // emptiness and length.
        if (TextUtils.isEmpty(phone) || phone.length() != 11 || !phone.startsWith("1")) {
            toastMessage("请正确填写手机号码");
            return;
        }
        showLoading("正在发送");
        // The reply arrives as 10000 or 10001 and goes to resultSendcaptcha.
        TouTiaoApplication.getTtApi().sendcaptcha(phone, "3", TouTiaoApplication.getUser_2().getUserid(), handler);
    }

    /**
     * 完成
     */
    private void rightTextViewClick() {
        phone = phoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            toastMessage("请正确填写手机号码");
            return;
        }
        code = codeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toastMessage("请填写验证码");
            return;
        }
        showLoading("正在登录");
        // The reply arrives as 10014 or 10015 and goes to resultCheckcaptcha.
        TouTiaoApplication.getTtApi().checkcaptcha(phone, code, handler);
    }

    private void setLastTime() {
        long currentTime = System.currentTimeMillis();
        // With no saved time the default is now, so time2 is 0 and no countdown starts. For
        // example, a code sent 25 s ago gives time2 = 25000 and time = 60 - 25 = 35, and the label
        // shows 34 after one second; at 60000 ms or more nothing resumes.
        long time2 = currentTime - TouTiaoApplication.getSp().
                getLong(getResources().getString(R.string.sp_getcode_time), currentTime);
        if (time2 >= 60 * 1000 || time2 == 0) {
            return;
        }
        this.time = 60 - (int) (time2 / 1000);
        setTime();
    }

    private void setTime() {
        // Cancelling the old timer first keeps two timers from decrementing time together.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // The TimerTask runs on the timer's own thread, so each tick is passed to the UI thread;
        // the first runs after 1 s, then every 1 s.
        mTimer.schedule(new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // At 0 the label is restored, and STOP_TIME asks updateUi to cancel the
                        // timer and reset time.
                        if (time > 0) {
                            time--;
                            getcodeTextView.setText(" " + time + "秒后重新发送 ");
                        } else {
                            getcodeTextView.setText(getResources().
                                    getString(R.string.sac_register_code));
                            if (handler != null) {
                                handler.sendEmptyMessage(STOP_TIME);
                            }
                        }
                    }
                });
            }
        }, 1000, 1000);
    }


    private void resultLogin(LoginBean loginBean) {
        dismissLoading();
        if (loginBean == null) {
            toastMessage("登录失败");
            return;
        }
        if (loginBean.getError() == TtException.OK) {
            toastMessage(TtException.buildErrorMsg(loginBean.getError(), loginBean.getErrmsg(), "登录成功"));
            // The new id and token go on the global user, then user info is requested with them
            // through handler.
            TouTiaoApplication.getUser_2().setUserid(loginBean.getData().getUserid());
            TouTiaoApplication.getUser_2().setToken(loginBean.getData().getToken());
            TouTiaoApplication.getTtApi().userinfo(getApplicationContext().getApplicationContext(), loginBean.getData().getUserid()
                    , loginBean.getData().getToken(), handler);
        } else {
            // On a non-OK error the server's message is shown as is.
            toastMessage(loginBean.getErrmsg());
        }
    }
}
