/*
 * Screen where the user types an SMS verification code for the phone number passed in the intent,
 * and where verification leads to one of three follow-ups chosen by the intent's "type". initData
 * sets up the code watcher, a 60-second resend countdown and the resend action. Submit sends a
 * code check whose reply arrives in updateUi as what 10121. On success, type 1 calls logins, type
 * 2 calls threeloginmobile and type 3 calls updatamobile, and their replies close this screen and
 * earlier ones. The trimmed code is stored in `code` at submit, and the follow-up requests reuse
 * that stored value.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.UserData;
import com.alvovik.zhangshangxian.beans.UserBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.utils.Imutils;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ParseMD5;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class loginsendActivity extends BaseActivity {

    EditText edit_code;
    TextView tv_phone;
    TextView tv_submit;
    TextView tv_time;
    LinearLayout ly_send;
    LinearLayout ly_time;
    TextView tv_send;

    /**
     * Selects the follow-up after a successful code check: 1 logs in, 2 logs in by mobile for the
     * binding flow, 3 updates the bound mobile.
     */
    private int type;
    private String code;
    private String phone;
    private CountDownTimer timer;
    /**
     * Set on the first failed push-alias result and never reset, so each instance of this screen
     * retries at most once.
     */
    private boolean aliasRetried;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
        // Without a "type" extra the screen behaves as a plain login.
        type = getIntent().getIntExtra("type",1);
        tv_phone.setText("已发送至  "+phone);
        edit_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only once at least six characters are present. Deleting back
                // to five disables it again.
                if (s.toString().length() >= 6) {
                    tv_submit.setEnabled(true);
                } else {
                    tv_submit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Submit starts disabled because the watcher fires only on later text changes.
        tv_submit.setEnabled(false);
        // The timer runs 60 s with 1 s ticks, and the label shows whole seconds by integer
        // division, so 59400 ms shows "59秒". When it finishes, the label clears and the resend row
        // replaces the countdown row.
        timer=new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_time.setText(millisUntilFinished/1000+"秒");
            }

            @Override
            public void onFinish() {
                tv_time.setText("");
                ly_send.setVisibility(View.VISIBLE);
                ly_time.setVisibility(View.GONE);
            }
        };
        timer.start();
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ly_send.setVisibility(View.GONE);
                ly_time.setVisibility(View.VISIBLE);
                // Resending swaps back to the countdown row and restarts the same timer from 60 s
                // before requesting a new code with purpose "login".
                timer.start();
                TouTiaoApplication.getTtApi().sendcode(phone,"login",handler);
            }
        });
    }

    @Override
    protected void getDataForNet() {

    }

    @Override
    protected void updateUi(Message msg) {
        // msg.what tells which request replied: 10121 is the code check, 10128 the login, 10292
        // the mobile update and 10277 a message shown as success.
        switch (msg.what) {
            case 10121:
                BaseBean check_code = (BaseBean) msg.obj;
                // An error value of 0 means the code was accepted. Any type other than 1, 2 or 3
                // then does nothing further.
                if (check_code.getError() == 0) {
                    if(type==1){
                        login(phone,code);
                    }else if(type==2){
                        logintwo(phone,code);
                    }else if(type==3){
                        // Unlike the two login paths, the mobile update sends only the phone and
                        // not the code.
                        TouTiaoApplication.getTtApi().updatamobile(phone,handler);
                    }

                } else {
                    promptDialog.showError(check_code.getErrmsg());
                }
                break;
            case 10128:
                UserBean login = (UserBean) msg.obj;
                if (login.getError() == 0) {
                    promptDialog.showSuccess("登录成功");
                    // The user is saved before this screen closes. With several accounts, saveuser
                    // starts NumLoginActivity before the finish on the next line.
                    saveuser(login.getErrmsg());
                    finish();
                    // Earlier screens in the flow are closed through their static instance
                    // references, and the bind-mobile screen is closed only on type 2.
                    if(type==2 && BangMobileActivity.bangMobileActivity != null)
                        BangMobileActivity.bangMobileActivity.finish();
                    if (LoginActivity.loginActivity != null)
                        LoginActivity.loginActivity.finish();
                } else {
                    promptDialog.showError("登录失败");
                }
                break;
            case 10292:
                finish();
                // Hands the verified phone back to the screen held in
                // BingPhoneActivity.loginActivity as result code 100 and closes that screen too.
                Intent data = new Intent();
                data.putExtra("phone",phone);
                if (BingPhoneActivity.loginActivity != null) {
                    BingPhoneActivity.loginActivity.setResult(100,data);
                    BingPhoneActivity.loginActivity.finish();
                }
                break;
            case 10277:
                String password1 = (String) msg.obj;
                // msg.obj is a String here and becomes the success text, shown after a 100 ms
                // delay.
                promptDialog.showSuccessDelay(password1,100L);
                break;
        }
    }

    public void onclick(View v){
        switch (v.getId()){
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_submit:
                code = edit_code.getText().toString().trim();
                // An empty or whitespace-only code stops here with a toast, and no request is
                // sent.
                if(TextUtils.isEmpty(code)){
                    Toast.makeText(this,"请输入正确的验证码",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The loading dialog stays up until a reply in updateUi replaces it with a success
                // or error message.
                promptDialog.showLoading("验证登录");
                checkcode(phone,code);
                break;
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden from the code field before closing, so it does not stay open over
        // the next screen.
        if(imm.isActive()){
            imm.hideSoftInputFromWindow(edit_code.getWindowToken(),0);
        }
        super.finish();
    }

    private void checkcode(String phone,String code){
        TouTiaoApplication.getTtApi().checkcode(phone,code,"",handler);
    }

    private void login(String mobile,String code){
        TouTiaoApplication.getTtApi().logins(mobile, code, handler);
    }

    private void logintwo(String mobile,String code){
        TouTiaoApplication.getTtApi().threeloginmobile(mobile,code,handler);
    }

    /**
     * One account is persisted to shared preferences and the app-wide user, marked for update, and
     * registered for push alias and IM. With several accounts, the stored fields are blanked and
     * the list goes to NumLoginActivity to choose from. An empty list changes nothing.
     */
    private void saveuser(List<UserData> list){
        if(list.size()==1){
            UserData user = list.get(0);
            TouTiaoApplication.getSp().edit()
                    .putString(SpConstant.SP_AVATAR, user.getAvatar())
                    .putString(SpConstant.SP_MOBILE, user.getMobile())
                    .putString(SpConstant.SP_NICKNAME, user.getUsername())
                    .putString(SpConstant.SP_USERID, user.getUid())
                    .putString(SpConstant.SP_TOKEN, user.getToken())
                    .apply();
            TouTiaoApplication.getUser_2().setUid(user.getUid());
            TouTiaoApplication.getUser_2().setToken(user.getToken());
            TouTiaoApplication.getUser_2().setUsername(user.getUsername());
            TouTiaoApplication.getUser_2().setMobile(user.getMobile());
            TouTiaoApplication.getUser_2().setAvatar(user.getAvatar());
            LoginInfoUtil.isUpdate = true;
            logjg(user.getUid());
            Imutils.logIM(user.getUid(),user.getUsername());
        }else if(list.size()>1){
            TouTiaoApplication.getSp().edit()
                    .putString(SpConstant.SP_AVATAR, "")
                    .putString(SpConstant.SP_MOBILE, "")
                    .putString(SpConstant.SP_NICKNAME, "")
                    .putString(SpConstant.SP_USERID, "")
                    .putString(SpConstant.SP_TOKEN, "")
                    .apply();
            Intent intent = new Intent(this,NumLoginActivity.class);
            intent.putExtra("data", (Serializable) list);
            startActivity(intent);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching views after the screen is destroyed.
        if(timer!=null)
            timer.cancel();
    }
    /**
     * The push alias is the ParseMD5 hash of "topi_" followed by the uid, and a failed result
     * leads to one retry with the same uid.
     */
    public void logjg(final String uid) {
        JPushInterface.setAlias(this, ParseMD5.parseStrToMd5L32("topi_" + uid), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                // A non-zero result retries at once, but only once.
                if (i != 0 && !aliasRetried) {
                    aliasRetried = true;
                    logjg(uid);
                }
            }
        });
    }
}
