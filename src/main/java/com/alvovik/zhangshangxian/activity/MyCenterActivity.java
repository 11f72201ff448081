package com.alvovik.zhangshangxian.activity;

import android.os.Bundle;

import com.alvovik.zhangshangxian.app.TouTiaoApplication;

/**
 * The signed-in user's own page: UserCenterActivity for the current uid.
 */
public class MyCenterActivity extends UserCenterActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra("id") == null) {
            getIntent().putExtra("id", TouTiaoApplication.getUser_2().getUid());
        }
        super.onCreate(savedInstanceState);
    }
}
