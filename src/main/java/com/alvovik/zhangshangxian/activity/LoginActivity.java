/*
 * Runs the login screen, which offers a phone-number path and three third-party authorization
 * paths, all gated by the agreement checkbox. initData wires the widgets that the view binder has
 * already filled in, and onclick dispatches taps. Replies are read in updateUi by message code,
 * which opens the verification-code screen, saves the user and closes, or opens the phone-binding
 * screen. The third-party path asks UMShareAPI for the platform profile, with onActivityResult
 * handing activity results back to it, and then calls the app's threelogin API. A successful login
 * is written both to shared preferences and to the application's in-memory user.
 */
package com.alvovik.zhangshangxian.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.UserData;
import com.alvovik.zhangshangxian.beans.UserBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.utils.Imutils;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    EditText editPhone;

    TextView tv_sendcode;

    CheckBox checkBox_agree;

    TextView tv_user_agreement;

    ImageView image_back;

    private String phone ;
    /**
     * Set to "1", "2" or "3" by the three social login helpers before each authorization request.
     */
    private String platform ;

    /**
     * Mirrors the checkbox through its listener. Because it starts false, onclick refuses every
     * action until the box is ticked.
     */
    private Boolean isAgree = false; //是否勾选的用户协议和隐私政策

    //activity 可以用来结束LoginActivity
    public static Activity loginActivity;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // Publishes this instance through the static field. onDestroy clears it only while it
        // still points here.
        loginActivity = this;

        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Enables the send-code text once the field holds 11 or more characters. Typing
                // the eleventh digit turns it on, and deleting back to ten turns it off. The
                // length is taken from the raw text, so spaces count too.
                if (s.toString().length()>=11){
                    tv_sendcode.setEnabled(true);
                }else {
                    tv_sendcode.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        checkBox_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });

        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Starts disabled because the watcher only reacts to later edits of the field.
        tv_sendcode.setEnabled(false);

        setAgreeTextViewSpannableString();
    }

    /**
     * 设置协议观点的TextView的SpannableString，实现点击功能
     */
    private void setAgreeTextViewSpannableString(){
        SpannableString spannableString = new SpannableString("我已阅读并同意用户协议和隐私政策，未注册绑定的手机号验证成功后将自动注册");

        // Both spans draw their text in the same color without an underline and open
        // UserAgreementActivity. They differ only in the type extra they pass.
        ClickableSpan userAgreementClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                goToUserAgreementActivity(0);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FF2633"));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacyClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                goToUserAgreementActivity(1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FF2633"));
                ds.setUnderlineText(false);
            }
        };

        // Span ranges are character offsets into the sentence, with the end exclusive. 7 to 11
        // covers the four characters of the user-agreement phrase, and 12 to 16 covers the four of
        // the privacy phrase, skipping the joining character at 11. Changing the sentence means
        // recomputing these offsets.
        spannableString.setSpan(userAgreementClickableSpan, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyClickableSpan, 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置TextView的文字和文字监听
        tv_user_agreement.setText(spannableString);
        //设置LinkMovementMethod，否则点击不生效
        tv_user_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 跳转到用户协议/隐私政策界面
     * @param type 0用户协议 1隐私政策
     */
    private void goToUserAgreementActivity(int type){
        Intent intent = new Intent(LoginActivity.this, UserAgreementActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    protected void getDataForNet() {

    }


    @Override
    protected void updateUi(Message msg){
        // Each case casts msg.obj to the bean type its reply carries, so a message code paired
        // with another object type would throw ClassCastException.
        switch (msg.what) {
            case 10128: {
                UserBean data = (UserBean) msg.obj;
                // On success the bean's errmsg holds the user list rather than text, and saveuser
                // stores it before the screen closes.
                if (data.getError() == 0) {
                    saveuser(data.getErrmsg());
                    finish();
                } else {
                    Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case 10121: {
                BaseBean data = (BaseBean) msg.obj;
                if (data.getError() == 0) {
                    // The verification screen receives the phone captured in onclick, so this
                    // reply depends on phone having been set by the send-code tap.
                    Intent intent = new Intent(this, loginsendActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    promptDialog.showError(data.getErrmsg());
                }

            }
            break;

            // This case opens the binding screen without reading msg.obj.
            case 10256: {
                Intent intent = new Intent(this, BangMobileActivity.class);
                startActivity(intent);
            }
        }

    }


    public void onclick(View view){
        // The agreement check comes first, so neither the code request nor any social login starts
        // until the box is ticked.
        if(!isAgree){
            Toast.makeText(this,"请先阅读并同意用户协议和隐私政策",Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()){
            case R.id.tv_sendcode:
                //点击获取验证码 跳转到验证登录界面
                phone = editPhone.getText().toString().trim();

                // Trimming happens before the empty check, so a field holding only spaces counts
                // as empty.
                if (!TextUtils.isEmpty(phone)) {
                    sendcode(phone);
                } else {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.login_weibo://微博登录
                loginSina();
                break;
            case R.id.login_qq://qq登录
                loginQQ();
                break;
            case R.id.login_weixin://微信登录
                loginWeichat();
                break;
        }
    }

    /**
     * Each helper records its platform code and asks UMShareAPI for the user's profile on that
     * platform. The answer arrives in umAuthListener.
     */
    private void loginQQ(){
        platform = "1";
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
    }
    private void loginSina(){
        platform = "2";
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
    }
    private void loginWeichat(){
        platform = "3";
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(LoginActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
            Log.e("sss", "onComplete: "+data.toString() );
            String nickname = data.get("name") ;  //用户名称
            String picurl = data.get("iconurl");
            String openid = "";//标识字段名
            String openidValue = "";//标识值
            int type = 0;//类型 1qq 2微信 3微博


            // Maps the platform to the type number and identifier field name sent to the server,
            // reading the identifier from a different key of the returned map for each platform. A
            // platform outside these three leaves type 0 and empty identifier strings.
            if (platform== SHARE_MEDIA.QQ){//QQ
                type = 1;
                openid = "accesstoken";
                openidValue = data.get("accessToken");

            }
            if (platform == SHARE_MEDIA.WEIXIN ){
                type = 2;
                openid = "unionid";
                openidValue = data.get("unionid");
            }
            if (platform == SHARE_MEDIA.SINA){//微博
                type = 3;
                openid = "openid";
                openidValue = data.get("uid");
            }

            // Hands the collected profile to threelogin together with the activity's handler for
            // the reply.
            TouTiaoApplication.getTtApi().threelogin(type,openid,openidValue,nickname,picurl, handler);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            String message = t.getMessage();

            // A null message or one without a space falls back to the generic failure text. For a
            // message "x y z" the toast shows "y".
            String errorMsg;

            //取错误信息中的第二段作为提示
            if (message != null && message.split(" ") != null && message.split(" ").length > 1){
                errorMsg = message.split(" ")[1];
            }else{
                errorMsg = "授权失败";
            }

            Toast.makeText(LoginActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(LoginActivity.this, "取消授权", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void finish() {
        // Hides the soft keyboard tied to the phone field's window before closing. Both the back
        // arrow and a successful login go through finish, so both hide it.
        if(imm.isActive())
            imm.hideSoftInputFromWindow(editPhone.getWindowToken(),0);

        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when it still points to this instance, so a newer
        // LoginActivity that already replaced it keeps its entry.
        if (loginActivity == this) loginActivity = null;
        super.onDestroy();
    }

    public void sendcode(String phone){
        // Requests a code for the "login" purpose and passes handler for the reply.
        TouTiaoApplication.getTtApi().sendcode(phone,"login",handler);
    }

    /**
     * 重写Activity的onActivityResult方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first, and then the same result goes to UMShareAPI for the
        // authorization started through getPlatformInfo.
        super.onActivityResult(requestCode, resultCode, data);
        /** 交给UMShareAPI处理授权回调 */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Expects at least one entry and takes only the first as the current user, but stores the
     * whole list as JSON.
     */
    private void saveuser(List<UserData> data){
        UserData userData = data.get(0);
        // apply writes in the background. The in-memory user below is set in the same call, so
        // code reading it sees the login at once.
        TouTiaoApplication.getSp().edit()
                .putString(SpConstant.SP_AVATAR,userData.getAvatar())
                .putString(SpConstant.SP_MOBILE,userData.getMobile())
                .putString(SpConstant.SP_NICKNAME,userData.getUsername())
                .putString(SpConstant.SP_USERID,userData.getUid())
                .putString(SpConstant.SP_TOKEN,userData.getToken())
                .apply();

        TouTiaoApplication.getUser_2().setUid(userData.getUid());
        TouTiaoApplication.getUser_2().setToken(userData.getToken());
        TouTiaoApplication.getUser_2().setUsername(userData.getUsername());
        TouTiaoApplication.getUser_2().setMobile(userData.getMobile());
        TouTiaoApplication.getUser_2().setAvatar(userData.getAvatar());
       LoginInfoUtil.isUpdate=true;
        String jsonString = new Gson().toJson(data);
        TouTiaoApplication.getSp().edit().putString(SpConstant.SP_USEARLIST,jsonString).apply();
        Imutils.logIM(userData.getUid(),userData.getUsername());
    }

}
