/*
 * Shows the signed-in user's name, avatar and invite code, plus a QR image of a download link that
 * carries the code. initData fills the profile fields from the stored user. The code is requested
 * through getusercode and drawn in updateUi.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.MycodeBean;
import com.bumptech.glide.Glide;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * The user's invite card: the invite code and a QR code of the download link carrying it, in the
 * form the scanner of the "me" screen reads back.
 */
public class MyqrActivity extends BaseActivity {
    /**
     * Base of the invite link; the Base64 form of the code is appended directly after it.
     */
    private static final String INVITE_URL = "https://www.newsapp.example/topdownload/index.html?base=";
    private ImageView image_qr;
    private TextView tv_code;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_myqr;
    }

    @Override
    protected void initData() {
        image_qr = (ImageView) findViewById(R.id.image_qr);
        tv_code = (TextView) findViewById(R.id.tv_code);
        ((TextView) findViewById(R.id.tv_name)).setText(TouTiaoApplication.getUser_2().getUsername());
        Glide.with(this).load(TouTiaoApplication.getUser_2().getAvatar()).into((ImageView) findViewById(R.id.image_user));
        findViewById(R.id.image_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void getDataForNet() {
        TouTiaoApplication.getTtApi().getusercode(handler);
    }

    @Override
    protected void updateUi(Message msg) {
        if (msg.what == 10249) {
            MycodeBean bean = (MycodeBean) msg.obj;
            // Without a code nothing changes, and the code text and QR image stay as laid out.
            if (bean.getData() == null || TextUtils.isEmpty(bean.getData().getCode())) {
                return;
            }
            String code = bean.getData().getCode();
            tv_code.setText("邀请码：" + code);
            // NO_WRAP keeps the Base64 on one line, e.g. code AB12 becomes QUIxMg== after the
            // base.
            String link = INVITE_URL + Base64.encodeToString(code.getBytes(), Base64.NO_WRAP);
            // Encodes the link as a 500 by 500 pixel QR bitmap with no logo.
            image_qr.setImageBitmap(CodeUtils.createImage(link, 500, 500, null));
        }
    }
}
