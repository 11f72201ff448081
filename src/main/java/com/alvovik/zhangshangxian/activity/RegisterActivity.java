/*
 * Registers an account by phone number, SMS verification code and password, then tries to log the
 * new user in. Tapping the code button sends a captcha request. On success the send time is saved
 * in shared preferences and a one-second Timer counts down from 60; setLastTime resumes that
 * countdown from the saved time when the screen opens again within a minute. The register button
 * checks the input and calls phonereg with the MD5-hashed password. A successful reply triggers a
 * login with the same phone and hash, and a successful login copies the profile into the in-memory
 * user and into preferences before finishing. Replies arrive in updateUi as message codes, and
 * STOP_TIME ends the countdown.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.LoginBean;
import com.alvovik.zhangshangxian.bean.PhoneregBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ParseMD5;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private TextView termsTextView;
    private TextView getcodeTextView;
    private EditText phoneEditText;
    private EditText codeEditText;
    private EditText passwordEditText;
    private TextView tvregister;

    private View passwordline;
    private View yanzhenmaline;

    private ImageView imageView_del;

    private String phone;
    private String code;
    /**
     * Kept from the last register attempt so resultPhonereg can log in with the same phone and
     * password.
     */
    private String password;

    /**
     * Checked by clickRightTextView before the register request is sent.
     */
    private boolean isAgreement = true;//是否同意服务条款,默认是同意

    /**
     * 倒计时
     */
    private Timer mTimer;
    /**
     * Seconds left before another code may be requested. It is 60 when no countdown is running,
     * and each timer tick lowers it by one.
     */
    private int time = 60;
    /**
     * Message code that updateUi takes as the end of the countdown; it differs from every reply
     * code handled there.
     */
    private final int STOP_TIME = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOpenFinish = true;
        isOpenStart = true;
        setContentView(R.layout.activity_register);
        initViews();
        // Runs after initViews because a resumed countdown writes into getcodeTextView.
        setLastTime();
    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks that would otherwise post label updates after the activity
        // is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    void initViews() {
        initTitle(0);
        titleTextView.setText("注册");
        termsTextView = ((TextView) findViewById(R.id.ac_register_terms));
        getcodeTextView = ((TextView) findViewById(R.id.ac_register_getcode));
        codeEditText = ((EditText) findViewById(R.id.ac_register_editcode));
        passwordEditText = ((EditText) findViewById(R.id.ac_register_editpassword));
        passwordline=findViewById(R.id.line_password);
        phoneEditText = ((EditText) findViewById(R.id.ac_register_editphone));
        yanzhenmaline=findViewById(R.id.line_yanzhenma);
        imageView_del= (ImageView) findViewById(R.id.image_del);
        tvregister = (TextView) findViewById(R.id.ac_register_register);
        leftLayout.setOnClickListener(this);
        termsTextView.setOnClickListener(this);
        getcodeTextView.setOnClickListener(this);
        imageView_del.setOnClickListener(this);
        tvregister.setOnClickListener(this);
        getcodeTextView.setText(" " + getResources().getString(R.string.sac_register_code) + " ");


        // Two separate Animation instances, each with fillAfter so its line keeps the final state.
        // The isshow flags make each animation play only on the first focus.
        final Animation animation=AnimationUtils.loadAnimation(this,R.anim.alpha_line);
        animation.setFillAfter(true);
        final Animation animation2=AnimationUtils.loadAnimation(this,R.anim.alpha_line);
        animation2.setFillAfter(true);
         codeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
             @Override
             public void onFocusChange(View v, boolean hasFocus) {
                 if(hasFocus){
                     if(!isshowyanzhenmaline) {
                         yanzhenmaline.startAnimation(animation);
                         isshowyanzhenmaline=true;
                     }
                 }
             }
         });
         passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
             @Override
             public void onFocusChange(View v, boolean hasFocus) {
                 if(hasFocus){
                     if(!isshowpasswordline) {
                         passwordline.startAnimation(animation2);
                         isshowpasswordline=true;
                     }
                 }
             }
         });
    }
    /**
     * Set once the matching underline animation has played, so later focus changes don't restart
     * it.
     */
    private boolean isshowpasswordline=false;
    private boolean isshowyanzhenmaline=false;

    @Override
    void updateUi(Message msg) {
        // The timer sends STOP_TIME once time has reached 0. Here the timer is cancelled and time
        // is reset to 60, which lets the code button work again.
        if (msg.what == STOP_TIME) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            time = 60;
        } else if (msg.what == 10000) {
            resultSendcaptcha((BaseBean) msg.obj);
        } else if (msg.what == 10001) {
            resultSendcaptcha(null);
        } else if (msg.what == 10002) {
            resultPhonereg((PhoneregBean) msg.obj);
        } else if (msg.what == 10003) {
            resultPhonereg(null);
        } else if (msg.what == 10006) {
            resultLogin((LoginBean) msg.obj);
        } else if (msg.what == 10007) {
            resultLogin(null);
        }
    }

    /**
     * 获取短信验证码结果处理
     *
     * @param baseBean
     */
    private void resultSendcaptcha(BaseBean baseBean) {
        dismissLoading();
        if (baseBean == null) {
            toastMessage("发送失败");
            return;
        }
        toastMessage(TtException.buildErrorMsg(baseBean.getError(), baseBean.getErrmsg(), "发送成功"));
        // Only a successful send stores the time and starts the countdown, so after a failed send
        // the user can try again at once.
        if (baseBean.getError() == TtException.OK) {
            // commit() writes synchronously, so setLastTime can read this time if the screen is
            // opened again.
            TouTiaoApplication.getSp().edit().putLong(getResources().getString(R.string.sp_getcode_time), System.currentTimeMillis()).commit();
            setTime();
        }
    }

    /**
     * 注册结果处理
     *
     * @param phoneregBean
     */
    private void resultPhonereg(PhoneregBean phoneregBean) {
        dismissLoading();
        if (phoneregBean == null) {
            toastMessage("注册失败");
            return;
        }
        if (phoneregBean.getError() == TtException.OK) {
            // Logs in with the phone and password captured at registration, hashed the same way as
            // for phonereg; the reply comes back as 10006 or 10007.
            TouTiaoApplication.getTtApi().login(this, phone, ParseMD5.parseStrToMd5L32(password), handler);
        } else {
            toastMessage(TtException.buildErrorMsg(phoneregBean.getError(), phoneregBean.getErrmsg(), "注册失败"));
        }
    }

    /**
     * 登录结果处理
     *
     * @param loginBean
     */
    private void resultLogin(LoginBean loginBean) {
        dismissLoading();
        // A failed or empty login still follows a successful registration. The user is sent to the
        // login screen and this one closes.
        if (loginBean == null || loginBean.getData() == null) {
            toastMessage("注册完成，请登录");
            LoginInfoUtil.login(this);
            finish();
            return;
        }
        // On success the profile fields are copied into the in-memory user and into shared
        // preferences under the SpConstant keys, and then the activity finishes. A non-OK reply
        // that still carries data leaves the screen open with no message.
        if (loginBean.getError() == TtException.OK) {
            TouTiaoApplication.getUser_2().setAvatar(loginBean.getData().getAvatar());
            TouTiaoApplication.getUser_2().setCount(loginBean.getData().getPubnum());
            TouTiaoApplication.getUser_2().setFavor(loginBean.getData().getCollectnum());
            TouTiaoApplication.getUser_2().setCommentcount(loginBean.getData().getCommentcount());
            TouTiaoApplication.getUser_2().setLikecount(loginBean.getData().getLikecount());
            TouTiaoApplication.getUser_2().setInvitecode(loginBean.getData().getInvitecode());
            TouTiaoApplication.getUser_2().setMobile(loginBean.getData().getMobile());
            TouTiaoApplication.getUser_2().setNickname(loginBean.getData().getNickname());
            TouTiaoApplication.getUser_2().setGold(loginBean.getData().getGold());
            TouTiaoApplication.getUser_2().setJb(loginBean.getData().getJb());
            TouTiaoApplication.getUser_2().setIspunch(loginBean.getData().getIspunch());
            TouTiaoApplication.getUser_2().setPunchok(loginBean.getData().getPunchok());
            TouTiaoApplication.getUser_2().setToken(loginBean.getData().getToken());
            TouTiaoApplication.getUser_2().setUserid(loginBean.getData().getUserid());
            TouTiaoApplication.getSp().edit().putString(SpConstant.SP_AVATAR, loginBean.getData().getAvatar())
                    .putInt(SpConstant.SP_COUNT, loginBean.getData().getPubnum())
                    .putInt(SpConstant.SP_FAVOR, loginBean.getData().getCollectnum())
                    .putString(SpConstant.SP_INVITECODE, loginBean.getData().getInvitecode())
                    .putString(SpConstant.SP_MOBILE, loginBean.getData().getMobile())
                    .putString(SpConstant.SP_NICKNAME, loginBean.getData().getNickname())
                    .putInt(SpConstant.SP_COMMENTCOUNT, loginBean.getData().getCommentcount())
                    .putInt(SpConstant.SP_LIKECOUNT, loginBean.getData().getLikecount())
                    .putInt(SpConstant.SP_GOLD, loginBean.getData().getGold())
                    .putString(SpConstant.SP_JB, loginBean.getData().getJb())
                    .putInt(SpConstant.SP_ISPUNCH, loginBean.getData().getIspunch())
                    .putString(SpConstant.SP_TOKEN, loginBean.getData().getToken())
                    .putInt(SpConstant.SP_PUNCHOK, loginBean.getData().getPunchok())
                    .putString(SpConstant.SP_USERID, loginBean.getData().getUserid()).commit();
            LoginInfoUtil.isUpdate = true;
            finish();

        }
    }


    @Override
    public void onClick(View v) {
        if (v == leftLayout) {
            finish();
        } else if (v == tvregister) {
            clickRightTextView();
        } else if (v == imageView_del) {
        	phoneEditText.setText("");
        }
        // A second chain, checked after the first; the views are distinct, so one tap runs at most
        // one branch.
        if (v == termsTextView) {
            clickTerms();
        } else if (v == getcodeTextView) {
            clickGetcodeTextView();
        }
    }

    /**
     * 获取验证码按钮
     */
    private void clickGetcodeTextView() {
        // Blocks a new request while the timer exists or time is partway through a count; time is
        // back at 60 once STOP_TIME has reset it.
        if (mTimer != null || (time != 0 && time != 60)) {
            toastMessage(time + "秒后再试");
            return;
        }
        phone = phoneEditText.getText().toString().trim();
        // The phone must be non-empty, at least 7 characters long and start with '1': '1381234'
        // passes, '2381234' fails.
        if (TextUtils.isEmpty(phone) || phone.length() < 7 || !phone.startsWith("1")) {
            toastMessage("请正确填写手机号码");
            return;
        }
        showLoading("正在发送");
        TouTiaoApplication.getTtApi().sendcaptcha(phone, "1", TouTiaoApplication.getUser_2().getUserid(), handler);
    }

    /**
     * 注册按钮
     */
    private void clickRightTextView() {
        phone = phoneEditText.getText().toString().trim();
        // This check needs only 6 characters and no leading '1'.
        if (TextUtils.isEmpty(phone) || phone.length() < 6) {
            toastMessage("账号不能小于6位");
            return;
        }
        code = codeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toastMessage("请获取验证码");
            return;
        }
        // The password is not trimmed, so spaces count towards its length.
        password = passwordEditText.getText().toString();
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            toastMessage("密码不能小于6位");
            return;
        }
        // The password must be 6 to 20 characters long.
        if (password.length() > 20) {
            toastMessage("密码不能大于20位");
            return;
        }
        // A password of digits only is rejected: '123456' fails, while 'abc123' passes.
        if (password.matches("[0-9]+")) {
            toastMessage("密码不能为纯数字");
            return;
        }
        if (!isAgreement) {
            toastMessage("请查看服务条款");
            return;
        }
        if (!TouTiaoApplication.isNetworkConnected()) {
            toastMessage("请检查网络");
            return;
        }
        showLoading("正在注册");
        // Only the hashed form of the password is sent, and the reply arrives as 10002 or 10003.
        TouTiaoApplication.getTtApi().phonereg(phone, code, ParseMD5.parseStrToMd5L32(password), handler);
    }

    /**
     * 服务条款
     */
    private void clickTerms() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("type", "state");
        startActivity(intent);
    }


    /**
     * 设置记录倒计时时间
     */
    private void setLastTime() {
        long currentTime = System.currentTimeMillis();
        // If no send time is stored, the default is now. That gives decTime 0, so no countdown
        // starts.
        long decTime = currentTime - TouTiaoApplication.getSp().getLong(getResources().getString(R.string.sp_getcode_time), currentTime);
        if (decTime < 60000 && decTime != 0) {
            // Elapsed whole seconds are subtracted: a code sent 15.4 s ago gives decTime 15400,
            // which is 15 s, so time becomes 45.
            time = 60 - (int) (decTime / 1000);//设置倒计时时间
            setTime();//开始倒计时
        }
    }

    /**
     * 设置倒计时时间
     */
    private void setTime() {
        // The task runs on the Timer's background thread, so each label change is posted to the UI
        // thread with runOnUiThread.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Starting from 60, the first tick (1 s in) shows 59 and the 60th shows 0.
                        // The next tick restores the label and sends STOP_TIME, and handling that
                        // message cancels the timer.
                        if (time > 0) {
                            time--;
                            getcodeTextView.setText("  " + time + "s  ");
                        } else {
                            getcodeTextView.setText(getResources().getString(R.string.sac_register_code));
                            RegisterActivity.this.handler.sendEmptyMessage(STOP_TIME);
                        }
                    }
                });

            }
        }, 1000, 1000);
    }
}
