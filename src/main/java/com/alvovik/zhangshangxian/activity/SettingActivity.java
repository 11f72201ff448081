/*
 * Settings screen that shows the cache size, a push-notification switch and the installed version,
 * and handles navigation, cache clearing, rating, agreements, the update check and logout.
 * Background work reports back through the base class handler: updateUi dispatches on msg.what,
 * with the two cache codes plus 10080 and 20484 for the update flow. An update check goes from a
 * click to a delayed 20484 message, then a network request whose 10080 reply is evaluated by
 * resultVersion. initData must run before any logout click, because it builds the confirm button
 * that the logout alert reuses.
 */
package com.alvovik.zhangshangxian.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.bean.UpdateBean;
import com.alvovik.zhangshangxian.bean.UpdateData;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.service.DownloadService;
import com.alvovik.zhangshangxian.utils.AppInfoUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.ServiceUtil;
import com.alnoto.view.SwitchView;
import com.ycbjie.ycupdatelib.UpdateFragment;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * 设置页面
 */

public class SettingActivity extends BaseActivity {


    /**
     * The view fields are package-private so the generated binder can assign them. They are null
     * after unbind.
     */
    TextView tvtitle;

    TextView tvappsize;

    SwitchView openrecice;
    TextView tv_vsion;


    /**
     * These codes travel with AppInfoUtil's asynchronous results and come back in msg.what. They
     * must not collide with 10080 or 20484 in updateUi.
     */
    private final int GET_CACHE_SIZE = 1;
    private final int CLEAR_CACHE_FILE = 2;

    /**
     * Built once in initData and reused by every logout alert. It is null until initData has run.
     */
    private PromptButton confirm;

    @Override
    protected void initData() {
        tvtitle.setText("设置");
        // The size is computed elsewhere and arrives as a GET_CACHE_SIZE message whose obj is the
        // display String.
        AppInfoUtil.getPkgSize(this, handler, GET_CACHE_SIZE);
        //设置消息开关
        boolean recivenotify = TouTiaoApplication.getSp().getBoolean(SpConstant.RECIVE_NOTIFY, true);
        // The stored flag defaults to true, so push shows as enabled until the user turns it off.
        openrecice.initSwitch(recivenotify);
        openrecice.SetOnChangedListener(SpConstant.RECIVE_NOTIFY, new SwitchView.OnChangedListener() {
            @Override
            public void OnChanged(String key, boolean checkState) {
                // Turning the switch on re-initialises and resumes JPush, and turning it off stops
                // it. The choice is saved with apply(), which writes asynchronously, so this
                // screen reads it back on its next open.
                if (checkState) {
                    JPushInterface.init(SettingActivity.this);
                    JPushInterface.resumePush(SettingActivity.this);
                } else {
                    JPushInterface.stopPush(SettingActivity.this);
                }
                TouTiaoApplication.getSp().edit().putBoolean(SpConstant.RECIVE_NOTIFY, checkState).apply();
            }
        });
        String version = AppInfoUtil.getVersionName(this);
        tv_vsion.setText(version);
        // Installed version code, later compared with server version strings that have their dots
        // stripped.
        oldversion = AppInfoUtil.getVersionCode(this);

        confirm = new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                LoginInfoUtil.outlogin();
                finish();
            }
        });
    }

    /**
     * Nothing is fetched when the screen opens. The update request runs only after the user taps
     * check-for-update.
     */
    @Override
    protected void getDataForNet() {

    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {

            case GET_CACHE_SIZE:
                tvappsize.setText((String) msg.obj);
                break;
            case CLEAR_CACHE_FILE:
                // After cleaning, the size is not measured again; a fixed zero label is shown.
                tvappsize.setText("0.0kb");
                break;

            case 10080:
                // Reply to the update request. Loading is dismissed before evaluation, so a null
                // bean simply ends the check with nothing shown.
                UpdateBean bean = (UpdateBean) msg.obj;
                dismissLoading();
                resultVersion(bean);
                break;
            case 20484:
                // Reached one second after the update-check click. The result comes back to this
                // same handler as message 10080.
                TouTiaoApplication.getTtApi().updatev6(handler);
                break;
        }
    }


    /**
     * version is the server's latest version as a number, and oldversion is the installed code.
     */
    private int version = 0;
    private int oldversion = 0;

    private void resultVersion(UpdateBean bean) {


        if (bean != null && bean.getData() != null) {
            data = bean.getData();
            String newVersion = data.getVersion();
            String oldVersion = data.getLimitVersion();
            //最低要求版本，未设置时取当前版本
            int limitversion = oldversion;
            if (!TextUtils.isEmpty(oldVersion)) {
                // An empty limit keeps the installed code, so the limit check can never force an
                // update. Otherwise the dots are removed, for example "1.1.0" becomes 110. A part
                // that is not a digit makes Integer.valueOf throw NumberFormatException.
                limitversion = Integer.valueOf(oldVersion.replace(".", ""));
            }
            version = Integer.valueOf(newVersion.replace(".", ""));
            // The download URL is stored in a static application field for code outside this
            // screen.
            TouTiaoApplication.urlownload = data.getUrl();
            int update = data.getUpdate();
            if (oldversion >= version) {
                //已是最新版本
                promptDialog.showWarn("当前已是最新版本！");
            } else {
                // The update becomes forced either when the server sends update 1 or when the
                // installed code is below the limit. For example, installed 105, limit 110 and
                // update 0 give update 1.
                if (update != 1
                        && oldversion < limitversion) {
                    update = 1;
                }
                // The second argument makes the update forced. The saved name takes the numeric
                // version, for example "toutiao_213".
                UpdateFragment.showFragment(SettingActivity.this, update == 1, data.getUrl(), "toutiao_" + version, data.getDescription(), "com.alvovik.zhangshangxian");
            }

        }
    }

    private Dialog updateDialog;
    private UpdateData data;

    /**
     * The dialog is built only on the first call, with the data present at that moment. Later
     * calls show the same text even if data has changed. data must be non-null on that first call.
     */
    private void showDialog() {
        if (updateDialog == null) {
            updateDialog = new Dialog(this, R.style.update_style);
            updateDialog.setContentView(R.layout.dialog_update);
            Window window = updateDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            double width = ScreenUtil.getScreenWidth(this);
            // The dialog is 90% of the screen width; a 1080 px screen gives 972.
            layoutParams.width = (int) (width * 0.9);
            updateDialog.getWindow().setAttributes(layoutParams);
            TextView tv_findnewsvsion = (TextView) updateDialog.findViewById(R.id.tv_findnewsvsion);
            TextView dialog_update_content = (TextView) updateDialog.findViewById(R.id.dialog_update_content);
            TextView dialog_update_ok = (TextView) updateDialog.findViewById(R.id.dialog_update_ok);
            TextView dialog_update_cancle = (TextView) updateDialog.findViewById(R.id.dialog_update_cancle);
            dialog_update_content.setText(Html.fromHtml(data.getDescription()));
            tv_findnewsvsion.setText("检测到新版本" + data.getVersion() + ", 是否下载");
            //滚动
            dialog_update_content.setMovementMethod(ScrollingMovementMethod.getInstance());
            dialog_update_ok.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), DownloadService.class);
                    // The service is started before it is bound, so it keeps running after the
                    // connection from ServiceUtil is unbound.
                    getApplicationContext().startService(intent);//第一次绑定服务
                    getApplicationContext().bindService(intent, ServiceUtil.getConnection(), BIND_AUTO_CREATE);
                    updateDialog.dismiss();
                }
            });
            dialog_update_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                }
            });
            updateDialog.getWindow().setGravity(Gravity.CENTER);
            updateDialog.getWindow().setWindowAnimations(R.style.dialog_ok_anim_style);

        }
        updateDialog.show();
    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_black://返回
                finish();
                break;
            case R.id.account_Settings://个人信息设置
                // Without a login, the login screen opens instead of account settings.
                if (LoginInfoUtil.isLogin()) {
                    startActivity(new Intent(this, AccountSetActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.clearCache://清除缓存
                clearLayoutClick();
                break;
            case R.id.rateus://去应用市场给控制评价
                // When no app handles the market: URI, startActivity throws and a toast is shown
                // instead.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.uerAgreement://用户条户
                Intent intent = new Intent(this, UserAgreementActivity.class);
                // UserAgreementActivity receives "type": 0 for the user agreement and 1 for the
                // privacy policy.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.privacyagreement://隐私条款
                Intent intent2 = new Intent(this, UserAgreementActivity.class);
                intent2.putExtra("type", 1);
                startActivity(intent2);
                break;
            case R.id.updatevsion://检查版本
                showLoading("正在检测新版本");
                // The request is not sent here. It starts one second later, when updateUi handles
                // 20484, and the loading indicator covers the wait.
                handler.sendEmptyMessageDelayed(20484, 1000);
                break;
            case R.id.out_login://退出登录
                // The cancel button's handler is empty. The confirm button from initData logs out
                // and finishes the activity.
                promptDialog.showWarnAlert("你确定要退出登录？", new PromptButton("取消", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {

                    }
                }), confirm);
                break;

        }


    }


    @Override
    protected int setlayoutId() {
        return R.layout.activity_setting;
    }


    //清除图片缓存的方法
    private void clearLayoutClick() {
        // Completion comes back as a CLEAR_CACHE_FILE message, which resets the size label.
        AppInfoUtil.cleanApplicationData(this, handler, CLEAR_CACHE_FILE);
    }
}
