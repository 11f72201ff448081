/*
 * A security settings screen with entries for changing the bound phone number and the password,
 * which shows the logged-in user's mobile number masked. The number is written in initViews and
 * again in onResume when LoginInfoUtil.isUpdate is set, so a change made on another screen appears
 * on return. The password entry opens RetrievePasswordActivity in change-password mode, and only
 * when a mobile number is bound.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;

/** 修改密码、修改手机号
 */
public class SafeActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout rlsetphone, rlsetpassword;
    private TextView phoneTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
        initViews();
    }

    @Override
    protected void onResume() {
        // Masks the middle four digits, so "13812345678" becomes "138****5678". A value without 11
        // consecutive digits is shown unchanged.
        if (LoginInfoUtil.isUpdate && LoginInfoUtil.isLogin())
            phoneTextView.setText(TouTiaoApplication.getUser_2().getMobile()
                    .replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        super.onResume();
    }

    @Override
    void initViews() {
        initTitle(0);
        titleTextView.setText(getResources().getString(
                R.string.sac_safe_title));
        rlsetphone = (RelativeLayout) findViewById(R.id.ac_setting_updatephone);
        rlsetpassword = (RelativeLayout) findViewById(R.id.ac_setting_password);
        phoneTextView = (TextView) findViewById(R.id.tv_phone_number);

        rlsetphone.setOnClickListener(this);
        rlsetpassword.setOnClickListener(this);
        leftLayout.setOnClickListener(this);


        // The number is filled in only for a logged-in user. Otherwise the label keeps its layout
        // text.
        if (LoginInfoUtil.isLogin())
            phoneTextView
                    .setText(TouTiaoApplication.getUser_2()
                            .getMobile()
                            .replaceAll("(\\d{3})\\d{4}(\\d{4})",
                                    "$1****$2"));

        // Sets a white navigation bar and dark status-bar icons, fits the content to the system
        // windows, and lets the layout adjust for the keyboard.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white_color)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    void updateUi(Message msg) {

    }

    @Override
    public void onClick(View v) {
        if (v == rlsetphone) {
            startActivity(new Intent(this, EditPhoneActivity.class));
        } else if (v == rlsetpassword) {
            // An empty mobile number, or the value "0", counts as not bound.
            if (TextUtils.isEmpty(TouTiaoApplication.getUser_2().getMobile()) || TouTiaoApplication.getUser_2().getMobile().equals("0")) {
                toastMessage("请先绑定手机号");
            } else {
                // No "tag" extra is passed, so the next screen shows the "修改密码" title.
                startActivity(new Intent(this, RetrievePasswordActivity.class));
            }
        } else if (v == leftLayout) {
            finish();
        }
    }


}
