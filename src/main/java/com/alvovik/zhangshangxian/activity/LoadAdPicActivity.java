/*
 * Shows a web page in an embedded WebView with a title bar, a back button and a share button.
 * initData reads the url, title and thumb extras, sets up the WebView and loads the url. Web links
 * stay inside the view and other schemes go to the system. Back steps through the WebView history
 * before calling goHome, and the share button sends the page currently shown.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.utils.ShareUtil;

/**
 * In-app browser for links and ads. Extras: url, title (else the page's own), thumb for the
 * share card, isN to return to the main screen on leaving.
 */
public class LoadAdPicActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private TextView tv_title;
    private String url;
    private String title;
    private String thumb;
    private ShareUtil shareUtil;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_loadadpic;
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        thumb = getIntent().getStringExtra("thumb");
        tv_title = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webView);
        findViewById(R.id.image_black).setOnClickListener(this);
        findViewById(R.id.image_share).setOnClickListener(this);
        tv_title.setText(title);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on so that script-driven pages work, and wide viewport
        // with overview mode fits wide pages to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    // no app for this scheme
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A title passed in the intent always wins; the page's own title is shown only
                // when that extra was empty.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    tv_title.setText(pageTitle);
                }
            }
        });
        // Without a url extra nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_black:
                onBackPressed();
                break;
            case R.id.image_share:
                // The ShareUtil is created and set up on the first share tap and reused
                // afterwards.
                if (shareUtil == null) {
                    shareUtil = new ShareUtil();
                    shareUtil.instance(this, 0, 0);
                }
                String shareTitle = TextUtils.isEmpty(title) ? tv_title.getText().toString() : title;
                // After navigation the address shown can differ from the starting url; the
                // starting url is used only while the WebView reports none.
                shareUtil.showShareDialog(webView.getUrl() == null ? url : webView.getUrl(), shareTitle, shareTitle, thumb);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back image and the system back key both land here. Each press steps back one page
        // while history remains, and only from the first page does it call goHome.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            goHome();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void getDataForNet() {
    }

    @Override
    protected void updateUi(Message msg) {
    }
}
