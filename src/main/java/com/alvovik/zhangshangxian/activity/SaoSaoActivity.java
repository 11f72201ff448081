/*
 * Scans a QR code with the zxing capture fragment and returns the outcome to the caller. The
 * fragment is placed in fl_my_container, and its callback ends the activity through back with
 * either the decoded text or a failure.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * QR scanner. Returns RESULT_OK with result_type (1 decoded, 2 failed) and result_string.
 */
public class SaoSaoActivity extends BaseActivity {

    @Override
    protected int setlayoutId() {
        return R.layout.activity_saosao;
    }

    @Override
    protected void initData() {
        findViewById(R.id.image_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving this way sets no result, so the caller receives RESULT_CANCELED.
                finish();
            }
        });
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                back(CodeUtils.RESULT_SUCCESS, result);
            }

            @Override
            public void onAnalyzeFailed() {
                // A failure also comes back as RESULT_OK, with the failure type and an empty
                // string, so callers must check result_type rather than the result code.
                back(CodeUtils.RESULT_FAILED, "");
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * Puts the type and text into the result extras, sets RESULT_OK and closes.
     */
    private void back(int type, String result) {
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, type);
        bundle.putString(CodeUtils.RESULT_STRING, result);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void getDataForNet() {
    }

    @Override
    protected void updateUi(Message msg) {
    }
}
