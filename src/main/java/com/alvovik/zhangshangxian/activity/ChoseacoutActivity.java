/*
 * Shows two account kinds and opens PerSonalAoutActivity with type 2 for the personal row and type
 * 1 for the organisation row. While the screen is alive, its instance is kept in the static
 * mChoseacoutActivity so other screens can reach it.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.base.BaseActivity;

/**
 * Choice of the kind of account to apply for: personal (type 2) or organisation (type 1). The
 * application screens that follow close this one through mChoseacoutActivity when done.
 */
public class ChoseacoutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in initData and cleared in onDestroy; null when no instance has set it or the one that
     * did is destroyed.
     */
    public static ChoseacoutActivity mChoseacoutActivity;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_choseacout;
    }

    @Override
    protected void initData() {
        mChoseacoutActivity = this;
        findViewById(R.id.image_black).setOnClickListener(this);
        findViewById(R.id.ly_personal).setOnClickListener(this);
        findViewById(R.id.ly_mechanism).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_black:
                finish();
                break;
            case R.id.ly_personal:
                startActivity(new Intent(this, PerSonalAoutActivity.class).putExtra("type", 2));
                break;
            case R.id.ly_mechanism:
                startActivity(new Intent(this, PerSonalAoutActivity.class).putExtra("type", 1));
                break;
        }
    }

    @Override
    protected void getDataForNet() {
    }

    @Override
    protected void updateUi(Message msg) {
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's reference in place when an older instance is
        // destroyed after it.
        if (mChoseacoutActivity == this) {
            mChoseacoutActivity = null;
        }
        super.onDestroy();
    }
}
