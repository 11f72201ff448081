/*
 * Shows account details passed in the starting intent, under the extras top_name, cardname and
 * mobile, in three text views, and closes when the back image is tapped. It requests nothing from
 * the network and ignores handler messages.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.base.BaseActivity;

public class TouTiaoZhanghaoActivity extends BaseActivity {

    TextView tv_name;
    TextView tv_cardname;
    TextView tv_mobile;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra gives null, and setText(null) shows empty text.
        String name = intent.getStringExtra("top_name");
        String case_name = intent.getStringExtra("cardname");
        String mobile = intent.getStringExtra("mobile");

        tv_name.setText(name);
        tv_cardname.setText(case_name);
        tv_mobile.setText(mobile);
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_toutiaozhanghao;
    }

    @Override
    protected void getDataForNet() {

    }

    @Override
    protected void updateUi(Message msg) {
    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_black:
                finish();
                break;
        }
    }
}
