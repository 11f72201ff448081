/*
 * Shows one of three fixed web pages in the WebView, chosen by the "type" intent extra: 0 the user
 * agreement, 1 the privacy agreement, and any other value the posting notice. initData sets the
 * title and loads the URL. On the privacy page, a logged-in user who has not yet agreed also gets
 * an agree button, which saves that choice in shared preferences.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;

public class UserAgreementActivity extends BaseActivity {
    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra reads as 0, so the user agreement is shown.
        int type = intent.getIntExtra("type", 0);
        String url;
        if (type == 0) {
            v_top_title.setText("用户协议");
            url = "https://passport.newsportal.example/index.php?m=Home&c=Register&a=user_agreement";
        } else if (type == 1) {
            v_top_title.setText("隐私协议");
            // The agree button is wired only when the stored flag is false and the user is logged
            // in. Once agreed, later visits skip this block.
            if (!TouTiaoApplication.getSp().getBoolean(SpConstant.SP_AGREE_PRIVACY, false)) {
                if (LoginInfoUtil.isLogin()) {
                    tv_agree.setVisibility(View.VISIBLE);
                    tv_agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // commit() writes the flag synchronously, so it is saved before the
                            // button is hidden.
                            TouTiaoApplication.getSp().edit().putBoolean(SpConstant.SP_AGREE_PRIVACY,true).commit();
                            tv_agree.setVisibility(View.GONE);

                        }
                    });

                }


            }
            url = "https://passport.newsportal.example/index.php?m=Home&c=Register&a=privacy_policy";
        } else {
            v_top_title.setText("群众呼声发帖须知");
            url = "https://passport.newsportal.example/index.php?m=Home&c=Register&a=notice_massesvoice";
        }

        webView.loadUrl(url);
    }

    @OnClick(R.id.v_top_leftimage)
    public void onclick() {
        finish();
    }

    @Bind(R.id.v_top_title)
    TextView v_top_title;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.tv_ok)
    TextView tv_agree;

    @Override
    protected void getDataForNet() {

    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_useragree;
    }

    @Override
    protected void updateUi(Message msg) {

    }


}
