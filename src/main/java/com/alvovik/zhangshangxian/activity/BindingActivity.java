/*
 * Binds a new mobile number to the logged-in user in two server steps: the user requests a
 * captcha, then confirming checks the captcha and, if it passes, submits the number change. Each
 * request goes through TouTiaoApplication's API object with this activity's handler, and each
 * result comes back as a Message that updateUi dispatches by its code. A one-minute cooldown on
 * captcha requests is kept in time and a Timer that ticks once a second on the UI thread. The send
 * timestamp is saved in shared preferences, so reopening the screen resumes the remaining
 * countdown. A successful binding writes the new number to the cached user and to preferences, and
 * sets LoginInfoUtil.isUpdate.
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

public class BindingActivity extends BaseActivity implements View.OnClickListener{
    private TextView okTextView, getcodeTextView;
    private EditText codeEditText, phoneEditText;
    //60秒后才可以继续发送验证码
    private int time = 60;
    /**
     * Message code the timer posts to the handler when the countdown reaches zero; -1 does not
     * clash with the server result codes handled in updateUi.
     */
    private final int STOP_TIME =-1;
    /**
     * Non-null only while a countdown is running; clickGetcodeTextView refuses new requests while
     * it is set.
     */
    private Timer mTimer;
    private String code,phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bangdingphone);
        initViews();
        // Runs after initViews because setTime writes to getcodeTextView.
        setLastTime();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer task from posting UI updates and STOP_TIME to a destroyed
        // activity.
        if(mTimer!=null){
            mTimer.cancel();
            mTimer=null;
        }
        super.onDestroy();
    }

    @Override
    void initViews() {
        initTitle(0);
        okTextView=findViewById(R.id.ac_bangdingphone_ok);
        getcodeTextView=findViewById(R.id.ac_bangdingphone_getcode);
        codeEditText=findViewById(R.id.ac_bangdingphone_editcode);
        phoneEditText=findViewById(R.id.ac_bangdingphone_edit);
        titleTextView.setVisibility(View.INVISIBLE);
        rightTextView.setText(getResources().getString(R.string.sac_bangding_save));
        leftLayout.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        getcodeTextView.setOnClickListener(this);
        okTextView.setOnClickListener(this);
        getcodeTextView.setText(" "+getResources().getString(R.string.sac_register_code)+" ");
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white_color).fitsSystemWindows(true).init();
    }

    @Override
    void updateUi(Message message) {
        // Each request has a pair of codes: the first carries the BaseBean response, the second
        // passes null, which the result methods treat as a failure.
        if(message.what==10012){
            resultEditphone((BaseBean) message.obj);
        }else if(message.what==10013){
            resultEditphone(null);
        }else if(message.what==STOP_TIME){
            if(mTimer!=null){
                mTimer.cancel();
                mTimer=null;
            }
            // Resetting to 60 lets clickGetcodeTextView accept the next request, and the next
            // countdown starts from a full minute.
            time=60;
        }else if(message.what==10000){
            resultSendcaptcha((BaseBean) message.obj);
        }else if(message.what==10001){
            resultSendcaptcha(null);
        }else if(message.what==10014){
            resultCheckcaptcha((BaseBean) message.obj);
        }else if(message.what==10015){
            resultCheckcaptcha(null);
        }
    }
    /**
     * On OK the loading dialog is left open because save() goes on with the bind request, and
     * resultEditphone dismisses it.
     */
    private void resultCheckcaptcha(BaseBean baseBean){
        if (baseBean==null){
            dismissLoading();
            toastMessage("验证失败");
            return;
        }
        if (baseBean.getError() == TtException.OK){
           save();
        }else {
            dismissLoading();
            toastMessage(TtException.buildErrorMsg(baseBean.getError(), baseBean.getErrmsg(), "验证成功"));
        }
    }
    private void resultSendcaptcha(BaseBean baseBean){
        dismissLoading();
        if (baseBean==null){
            toastMessage("发送失败");
            return;
        }
        toastMessage(TtException.buildErrorMsg(baseBean.getError(), baseBean.getErrmsg(), "发送成功"));
        // The timestamp is stored and the countdown started only on OK, so after a failed send the
        // user can request again at once.
        if (baseBean.getError() == TtException.OK){
            TouTiaoApplication.getSp().edit()
                    .putLong(
                            getResources().getString(
                                    R.string.sp_getcode_time),
                            System.currentTimeMillis()).commit();
            setTime();
        }
    }
    private void resultEditphone(BaseBean baseBean){
        dismissLoading();
        if (baseBean==null){
            toastMessage("绑定失败");
            return;
        }
        if(baseBean.getError()==TtException.OK){
            // Updates the in-memory user and the persisted mobile before finishing, so both hold
            // the new number.
            TouTiaoApplication.getUser_2().setMobile(phone);
            TouTiaoApplication.getSp().edit().putString(SpConstant.SP_MOBILE,phone).commit();
            LoginInfoUtil.isUpdate=true;
            finish();
        }else if(baseBean.getError()==TtException.TOKEN){
            LoginInfoUtil.isUpdate=true;
            LoginInfoUtil.toLogin(BindingActivity.this,null);
        }else {
            toastMessage(TtException.buildErrorMsg(baseBean.getError(), baseBean.getErrmsg(), "绑定成功"));
        }
    }

    @Override
    public void onClick(View v) {
        if(v==leftLayout){
            finish();
        }else if(v==rightTextView){
            rightTextViewClick();
        }else if(v==okTextView){
            //确认绑定
            rightTextViewClick();
        }else if(v==getcodeTextView){
            //获取验证码
            clickGetcodeTextView();
        }
    }

    private void clickGetcodeTextView() {
        // A request is allowed only with no running timer and time at 0 or 60; otherwise the toast
        // shows the seconds left, e.g. time 42 gives "42秒后再试".
        if (mTimer==null&&(time==0||time==60)){
            phone = phoneEditText.getText().toString().trim();
            // The phone must be non-empty, at least 7 characters and start with "1"; the confirm
            // path in rightTextViewClick does not check the leading "1".
            if (!TextUtils.isEmpty(phone) && phone.length() >= 7 && phone.startsWith("1")) {
                showLoading("正在发送");
                TouTiaoApplication.getTtApi().sendcaptcha(phone, "3",TouTiaoApplication.getUser_2().getUserid(), handler);
            } else {
                toastMessage("请正确填写手机号码");
            }
        }else {
            toastMessage(time+"秒后再试");
        }
    }
    /**
     * Both the title save button and the OK button land here; a passing captcha check leads to
     * save() through resultCheckcaptcha.
     */
    private void rightTextViewClick() {
            phone = phoneEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(phone) && phone.length() >= 7) {
                // Rejects the number the cached user already has, so a bind always changes the
                // mobile.
                if (phone.equals(TouTiaoApplication.getUser_2().getMobile())){
                    toastMessage("请输入新的号码");
                    return;
                }
                code = codeEditText.getText().toString().trim();
                if(TextUtils.isEmpty(code)){
                    toastMessage("请填写验证码");
                }else{
                    showLoading("正在绑定");
                    TouTiaoApplication.getTtApi().checkcaptcha(phone,code, handler);
                }
            } else {
                toastMessage("请正确填写手机号码");
            }
    }
    /**
     * Sends the phone that rightTextViewClick stored; the result comes back as 10012 or 10013.
     */
    private void save(){
        TouTiaoApplication.getTtApi().editeditphone(TouTiaoApplication.getUser_2().getUserid(), TouTiaoApplication.getUser_2().getToken(),phone,handler);
    }
    /**
     * With no stored send time, the default is the current time, so difftime is 0 and no countdown
     * starts. Example: a send 15,400 ms ago gives difftime 15400 and time 60 - 15 = 45, so the
     * countdown resumes from 45.
     */
    private void setLastTime() {
        long currenttime = System.currentTimeMillis();
        long lasttime = TouTiaoApplication.getSp().getLong(getResources().getString(R.string.sp_getcode_time),currenttime);
        long difftime = currenttime - lasttime;
        if (difftime < 60000 && difftime != 0) {
            time = 60 - (int) (difftime / 1000);
            setTime();
        }
    }
    /**
     * The first tick comes after 1 s and then one every second; the TimerTask runs on the timer's
     * thread, so the label updates go through runOnUiThread. Starting at 60, 60 ticks reach
     * "0秒后重新发送"; the next tick restores the label and posts STOP_TIME, and the handler then
     * cancels the timer.
     */
    private void setTime() {
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (time > 0) {
                            time--;
                            getcodeTextView.setText(" "+time + "秒后重新发送 ");
                        } else {
                            getcodeTextView.setText(getResources().getString(R.string.sac_register_code));
                            try {
                                handler.sendEmptyMessage(STOP_TIME);
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        };
        mTimer.schedule(timerTask, 1000, 1000);
    }
}
