/*
 * Screen that only inflates activity_yaoqiangresult; its data, network and message hooks are
 * empty, so it shows the layout as it is.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Message;

import com.alvovik.zhangshangxian.R;

/**
 * 绑定结果
 */

public class YaoqingresultActivity extends com.alvovik.zhangshangxian.base.BaseActivity {
    @Override
    protected int setlayoutId() {
        return R.layout.activity_yaoqiangresult;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getDataForNet() {

    }

    @Override
    protected void updateUi(Message msg) {

    }
}
