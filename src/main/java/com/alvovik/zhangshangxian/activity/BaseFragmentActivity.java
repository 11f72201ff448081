/*
 * Gives fragment-hosting screens a Handler, created with the activity, that forwards every message
 * to updateUi. It also provides a loading dialog built on first use, toasts through ToastUtils and
 * slide animations on start and finish. Subclasses implement initViews and updateUi. onDestroy
 * closes the dialog, drops pending messages and resets ToastUtils.
 */
package com.alvovik.zhangshangxian.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.utils.ToastUtils;

/**
 * activity.BaseActivity for screens that host fragments: every message sent to handler goes to
 * updateUi; the same loading dialog, toast and slide transitions.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateUi(msg);
        }
    };
    /**
     * Clearing this skips the slide-in animation for startActivity, while finish always plays its
     * exit animation.
     */
    protected boolean isOpenStart = true;
    private Dialog dialog;
    private ImageView loadingImageView;
    private TextView loadTextView;

    abstract void initViews();

    abstract void updateUi(Message msg);

    @Override
    protected void onDestroy() {
        // Dismissed first so the dialog is not left showing on a window that is going away.
        dismissLoading();
        super.onDestroy();
        // Dropping every pending callback and message stops late replies from reaching updateUi
        // after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        ToastUtils.reset();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (isOpenStart) {
            overridePendingTransition(R.anim.start_in_from_right, R.anim.start_out_from_right);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.end_in_from_right, R.anim.end_out_from_right);
    }

    protected void toastMessage(String msg) {
        ToastUtils.makeText(this, msg, 0).show();
    }

    protected void showLoading(String msg) {
        // The dialog and its two views are built once and reused; later calls only change the text
        // and restart the animation.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.laodingdialog);
            dialog.setContentView(R.layout.dialog_loading);
            loadingImageView = (ImageView) dialog.findViewById(R.id.dl_loading_loading);
            loadTextView = (TextView) dialog.findViewById(R.id.dl_loading_text);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        // A null or empty message falls back to the default loading text.
        loadTextView.setText(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        loadingImageView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_animation));
        // Showing only when hidden lets repeated calls update the text of a dialog that is already
        // open.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    protected void dismissLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
