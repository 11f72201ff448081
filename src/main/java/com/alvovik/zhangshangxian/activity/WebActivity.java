/*
 * Shows either the disclaimer or the about-us text as server-provided HTML. The "type" extra
 * "state" selects the disclaimer, and any other value, including a missing extra, selects about
 * us. initViews sends the request with the shared handler. updateUi treats 10048 and 10050 as page
 * data and 10049 and 10051 as failures, and result dismisses the loader and loads the returned
 * HTML.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.AboutBean;

/**
 * 设置相关Acitivity，显示网页内容
 */

public class WebActivity extends BaseShareActivity implements View.OnClickListener {

    private WebView webView;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent extra = getIntent();
        type = extra.getStringExtra("type");

        setContentView(R.layout.activity_web);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    void initViews() {
        initTitle(0);
        // The loader is shown before the request. result dismisses it for every success or failure
        // code.
        showLoading("正在加载");
        // Calling equals on the literal means a null type falls through to about us rather than
        // throwing.
        if ("state".equals(type)) {
            titleTextView.setText(getResources().getString(R.string.sac_set_state));
            TouTiaoApplication.getTtApi().disclaimer(handler);
        } else {
            titleTextView.setText(getResources().getString(R.string.sac_set_about));
            TouTiaoApplication.getTtApi().aboutus(handler);
        }
        webView = (WebView) findViewById(R.id.ac_web_webview);
        webviewInit(webView);
        leftLayout.setOnClickListener(this);
    }


    /**
     * WebView初始化配置
     */
    private void webviewInit(WebView webView) {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 开启storage
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    void updateUi(Message msg) {
        if (msg.what == 10048 || msg.what == 10050) {
            result((AboutBean) msg.obj);
        } else {
            if (msg.what == 10049 || msg.what == 10051) {
                result(null);
            }
        }
    }

    private void result(AboutBean response) {
        dismissLoading();
        // On failure, the loader closes and the page stays blank, with no message.
        if (response == null) {
            return;
        }

        // getData is used directly as the HTML string, with no base URL.
        webView.loadDataWithBaseURL(null, response.getData(), "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View v) {
        if (v == leftLayout) {
            // Back only closes this screen.
            finish();
        }
    }
}
