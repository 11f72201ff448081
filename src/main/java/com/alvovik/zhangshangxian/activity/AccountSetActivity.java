/*
 * Shows and changes which third-party accounts (QQ, WeChat, Weibo) and which phone number are
 * linked to the signed-in user. On start it asks the server for the current links, and the reply
 * sets three bound flags, the switches and the labels. Turning a switch on starts the platform's
 * authorization, and a successful result is sent to the server as a bind request. Turning a switch
 * off sends an unbind request. Every server reply comes back through updateUi as a message code,
 * which updates the matching flag and label.
 */
package com.alvovik.zhangshangxian.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.BingData;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.suke.widget.SwitchButton;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;

public class AccountSetActivity extends BaseActivity {


    /**
     * Static handle to the open settings screen, set in initData and cleared in onDestroy.
     */
    public static  Activity mAccountSetActivity;

    TextView tv_title;
    TextView tv_qq;
    TextView tv_wx;
    TextView tv_wb;
    TextView myphone;
    SwitchButton swithchqq;
    SwitchButton swithchwx;
    SwitchButton swithchwb;

    private PromptButton confirm;

    //qq// sina//wx//
    private String platform;
    /**
     * Starts the QQ authorization. The outcome arrives asynchronously in umAuthListener, which
     * either sends the bind request or turns the switch back off.
     */
    private void loginQQ() {
        platform="1";
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
    }
    private void loginSina() {
        platform="2";
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
    }
    private void loginWeichat() {
        platform="3";
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN,umAuthListener);
    }

    /**
     * Turns a finished platform authorization into a bind request to the server. The bind reply
     * then comes back to updateUi.
     */
    private UMAuthListener umAuthListener =new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // bindtype numbers the platforms as QQ 1, WeChat 2 and Weibo 3. These are the same
            // numbers the switch listeners pass to unbangbing.
            int bindtype=0;
            String accesstoken="";
            String uid="";
            String type="";
            String wname=map.get("name");
            String userheadurl=map.get("iconurl");
            // The identifier sent as uid differs by platform: the QQ access token, the WeChat
            // unionid or the Weibo uid. type names which kind was sent. If the platform matches
            // none of the three, bindtype stays 0 and the identifiers stay empty.
            if (share_media==SHARE_MEDIA.QQ){
                accesstoken=map.get("accessToken");
                type="accesstoken";
                uid=accesstoken;
                bindtype=1;
            }
            if (share_media==SHARE_MEDIA.WEIXIN){
                accesstoken=map.get("unionid");
                type="unionid";
                uid=accesstoken;
                bindtype=2;
            }
            if (share_media==SHARE_MEDIA.SINA){
                accesstoken=map.get("uid");
                type="openid";
                uid=accesstoken;
                bindtype=3;
            }
            TouTiaoApplication.getTtApi().bangbing(bindtype,type,uid,wname,handler);

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // A failed authorization puts the switch back to off. The flag was already false here,
            // because login only starts when it is false, so the switch's change listener cannot
            // send an unbind request.
            if (share_media==SHARE_MEDIA.QQ){
                swithchqq.setChecked(false);
                isqq=false;
            }
            if (share_media==SHARE_MEDIA.WEIXIN){
                swithchwx.setChecked(false);
                iswx=false;
            }
            if (share_media==SHARE_MEDIA.SINA){
                swithchwb.setChecked(false);
                iswb=false;
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            // A cancelled authorization is handled the same way as an error: the switch goes back
            // off and the platform stays unbound.
            if (share_media==SHARE_MEDIA.QQ){
                swithchqq.setChecked(false);
                isqq=false;
            }
            if (share_media==SHARE_MEDIA.WEIXIN){
                swithchwx.setChecked(false);
                iswx=false;
            }
            if (share_media==SHARE_MEDIA.SINA){
                swithchwb.setChecked(false);
                iswb=false;
            }
        }
    };
    /**
     * These flags hold the bind state the server last confirmed. The switch listeners compare the
     * switch against these flags. Only a real difference between the two sends a bind or unbind
     * request.
     */
    private boolean isqq,iswb,iswx;
    @Override
    protected int setlayoutId() {
        return R.layout.activity_accountsetting;
    }

    @Override
    protected void initData() {
        tv_title.setText("账号设置");
        swithchqq.setShadowEffect(true);
        swithchwx.setShadowEffect(true);
        swithchwb.setShadowEffect(true);
        mAccountSetActivity = this;
        swithchqq.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Example: updata sets isqq to true before setChecked(true). If the listener
                // fires, isChecked && !isqq is false and !isChecked is false, so no request is
                // sent. The same holds when both are false.
                if(isChecked&&!isqq){
                    loginQQ();
                }else if(!isChecked&&isqq){
                    TouTiaoApplication.getTtApi().unbangbing(1,handler);
                }
            }
        });
        swithchwx.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked&&!iswx){
                    loginWeichat();
                }else if(!isChecked&&iswx){
                    TouTiaoApplication.getTtApi().unbangbing(2,handler);
                }
            }
        });
        swithchwb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked&&!iswb){
                    loginSina();
                }else if(!isChecked&&iswb){
                    TouTiaoApplication.getTtApi().unbangbing(3,handler);
                }
            }
        });
    }

    @Override
    protected void getDataForNet() {
        // The bind status reply arrives as message 10279 and is applied by updata.
        TouTiaoApplication.getTtApi().getbind(handler);
    }

    @Override
    protected void onDestroy() {
        // The static handle is cleared only if it still points at this instance. A newer instance
        // that was already published is not wiped when an older one is destroyed.
        if (mAccountSetActivity == this) {
            mAccountSetActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what){
            // bind status
            case 10279:
                updata((BingData.ErrmsgBean) msg.obj);
                break;
            // QQ bound
            case 10280:
                // After a bind reply only the flag and the label change. The switch is already on,
                // because the user turned it on to start the bind.
                isqq=true;
                String name1 = (String) msg.obj;
                tv_qq.setText("QQ("+name1+")");
                break;
            // WeChat bound
            case 10281:
                iswx=true;
                String name2 = (String) msg.obj;
                tv_wx.setText("微信("+name2+")");
                break;
            // Weibo bound
            case 10288:
                iswb=true;
                String name3 = (String) msg.obj;
                tv_wb.setText("微博("+name3+")");
                break;
            // QQ unbound
            case 10289:
                // After an unbind reply the flag goes back to false. The label then drops the
                // nickname and shows only the platform name.
                isqq=false;
                tv_qq.setText("QQ");
                break;
            // WeChat unbound
            case 10290:
                iswx=false;
                tv_wx.setText("微信");
                break;
            // Weibo unbound
            case 10291:
                iswb=false;
                tv_wb.setText("微博");
                break;
            case 10259:
                BaseBean baseBean=(BaseBean)msg.obj;
                // An error value of 0 shows the reply's message, signs the user out through
                // LoginInfoUtil and closes the screen. Any other value only shows the message as
                // an error.
                if(baseBean.getError()==0){
                    promptDialog.showSuccess(baseBean.getErrmsg());
                    LoginInfoUtil.outlogin();
                    finish();
                }else{
                    promptDialog.showError(baseBean.getErrmsg());
                }
                break;
        }
    }

    @OnClick({R.id.image_black,R.id.association_phone,R.id.tv_ups})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_black:
                finish();
                break;
            case R.id.association_phone:
                Intent intent1=new Intent(AccountSetActivity.this,BingPhoneActivity.class);
                // Request code 100 is matched in onActivityResult, which shows the returned phone
                // number.
                startActivityForResult(intent1,100);
                break;
            case R.id.tv_ups:
                Intent intent2=new Intent(AccountSetActivity.this,RegisternumberActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Sets each platform's flag, switch and label from the server's bind status. A platform counts
     * as bound only when its value is 1 and its nickname is non-empty; otherwise it is reset to
     * unbound. The flag is set before setChecked so the change listener sees matching state and
     * sends no request.
     */
    public void updata(BingData.ErrmsgBean errmsgBean){
        int qq = errmsgBean.getQq();
        String qq_nickname = errmsgBean.getQq_nickname();
        if (qq==1&&!TextUtils.isEmpty(qq_nickname)){
            isqq=true;
            swithchqq.setChecked(true);
            tv_qq.setText("QQ("+qq_nickname+")");
        }else{
            isqq=false;
            swithchqq.setChecked(false);
            tv_qq.setText("QQ");
        }

        int wx = errmsgBean.getWx();
        String wx_nickname = errmsgBean.getWx_nickname();
        if (wx==1&&!TextUtils.isEmpty(wx_nickname)){
            iswx=true;
            swithchwx.setChecked(true);
            tv_wx.setText("微信("+wx_nickname+")");
        }else{
            iswx=false;
            swithchwx.setChecked(false);
            tv_wx.setText("微信");
        }

        int wb = errmsgBean.getWb();
        String wb_nickname = errmsgBean.getWb_nickname();
        if (wb==1&&!TextUtils.isEmpty(wb_nickname)){
            iswb=true;
            swithchwb.setChecked(true);
            tv_wb.setText("微博("+wb_nickname+")");
        }else{
            iswb=false;
            swithchwb.setChecked(false);
            tv_wb.setText("微博");
        }

        String mobile = errmsgBean.getMobile();
        // An empty or null mobile number leaves the phone label as it is.
        if(!TextUtils.isEmpty(mobile)){
            myphone.setText(getStarMobile(mobile));
        }

    }

    /**
     * 将手机中间四位改为****
     */
    public static String getStarMobile(String mobile){
        // Example: "13812345678" becomes "138" + "****" + "5678" = "138****5678". Input shorter
        // than 11 characters is returned unchanged, and null or empty gives "". With more than 11
        // characters, everything from index 7 on is kept.
        if(!TextUtils.isEmpty(mobile)){
            return mobile.length()>=11?mobile.substring(0,3)+"****"+ mobile.substring(7, mobile.length()):mobile;
        }else{
            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==100){
            // Without result data the label keeps its current text. If the data carries no phone
            // extra, getStringExtra returns null and getStarMobile turns that into "", which
            // clears the label.
            if(data!=null){
                String phone=data.getStringExtra("phone");
                myphone.setText(getStarMobile(phone));
            }
        }
    }
}
