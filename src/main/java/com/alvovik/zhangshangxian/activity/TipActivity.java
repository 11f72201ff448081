/*
 * Inflates the tip layout and then has UserAgereeFragment show itself, with this activity passed
 * in as the host.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.fragment.UserAgereeFragment;

public class TipActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip);
        initView();
    }
    private void initView() {

        UserAgereeFragment.showFragment(TipActivity.this);
    }

}
