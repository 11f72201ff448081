/*
 * Shows one fixed web page in a WebView with JavaScript and DOM storage enabled, after handing the
 * view to the base class's setJavascript and aboutNews setup.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alvovik.zhangshangxian.R;

public class TextActivity extends BaseShareActivity {

    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_activity);

        webView = findViewById(R.id.webview);
        webviewInit(webView);

        webView.loadUrl("https://news.example/wapapp/20180205huaxue/index.html?7");
    }

    private void webviewInit(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);

        setJavascript(webView);

        aboutNews(webView);

        // Mixed content mode exists only from Lollipop on; there, a page loaded over HTTPS is not
        // allowed to load resources over plain HTTP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }
}
