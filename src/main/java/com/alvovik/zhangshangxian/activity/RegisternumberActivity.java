/*
 * Shows the account-withdrawal policy in a web view and, once the user confirms in a warning
 * dialog, sends a withdraw request whose result comes back as a message to updateUi. initData
 * builds the confirm button, so onclick relies on initData having run first.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.widget.X5WebView;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

public class RegisternumberActivity extends BaseActivity {
    TextView v_top_title;
    X5WebView webView;
    private PromptButton confirm;

    @Override
    protected void initData() {
        v_top_title.setText("注销账号");
        webView.loadUrl("https://passport.newsportal.example/index.php?m=Home&c=Register&a=withdraw_policy");
        webView.getSettings().setSupportZoom(true);
        // The confirm button is created once and reused for every warning dialog; passing the
        // shared handler routes the response to updateUi.
        confirm = new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                TouTiaoApplication.getTtApi().withdraw(handler);
            }
        });
    }


    @Override
    protected void getDataForNet() {

    }

    @Override
    protected void updateUi(Message msg) {
        // 10259: result of the account withdraw request
        if (msg.what == 10259) {
            BaseBean baseBean = (BaseBean) msg.obj;
            // An error code of 0 means success; any other value shows the server's errmsg as an
            // error.
            if (baseBean.getError() == 0) {
                promptDialog.showSuccess(baseBean.getErrmsg());
                // After a successful withdrawal the user is logged out, and the account settings
                // screen is closed too.
                LoginInfoUtil.outlogin();
                // The static reference is null when that screen is not open, so it is checked
                // first.
                if (AccountSetActivity.mAccountSetActivity != null) {
                    AccountSetActivity.mAccountSetActivity.finish();
                }
                finish();
            } else {
                promptDialog.showError(baseBean.getErrmsg());
            }
        }
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_registernumber;
    }

    /**
     * Handles the back image and the confirm image, the two views the binder wires to this method.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.v_top_leftimage:
                finish();
                break;
            case R.id.image_ok:
                // cancel just closes the dialog
                promptDialog.showWarnAlert("你确定要注销账号吗？", new PromptButton("取消", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {

                    }
                }), confirm);
                break;
        }
    }
}
