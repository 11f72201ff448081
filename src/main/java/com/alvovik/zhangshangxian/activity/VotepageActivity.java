/*
 * Shows a vote topic or an event sign-up topic whose HTML comes from the server. The "ac" extra
 * picks which request loadData sends, along with the inherited id and catid and the current user's
 * id and token. The reply arrives in updateUi as 10078 (page data) or 10079 (failure), and
 * resultShow dismisses the loader, then toasts and loads the HTML into the WebView.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.NewsDeatailsBean;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.utils.LogUtil;
import com.alnoto.view.GestureWebView;

/**
 * 投票、活动报名页面
 */

public class VotepageActivity extends BaseShareActivity implements View.OnClickListener {

    private GestureWebView webView;

    /**
     * -1 means no type was passed. In that case loadData sends nothing and no loader is shown.
     */
    private int ac=-1;//判断是投票专题还是活动报名专题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proh5details);

        ac=getIntent().getIntExtra("ac",-1);

        initViews();
        loadData();
    }

    /**
     * 获取网络数据
     */
    private void loadData() {
        // Both ac and id must be set. Otherwise the page stays empty with no request and no
        // loading dialog.
        if(ac!=-1&&id!=-1){
            showLoading("正在加载");
            // 0 requests the vote page. Any other non -1 value requests the sign-up page.
            if(ac==0) {
                //投票专题
                TouTiaoApplication.getTtApi().votepage(TouTiaoApplication.getUser_2().getUserid(), TouTiaoApplication.getUser_2().getToken(), id, catid, handler);
            }else{
                //活动报名专题
                TouTiaoApplication.getTtApi().actapplypage(TouTiaoApplication.getUser_2().getUserid(), TouTiaoApplication.getUser_2().getToken(), id, catid, handler);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base teardown runs.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    void initViews() {
        initTitle(0);
        webView = (GestureWebView) findViewById(R.id.ac_proh5details_webview);
        leftLayout.setOnClickListener(this);
        webviewInit(webView);
    }

    /**
     * WebView初始化配置
     */
    private void webviewInit(WebView webView) {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 开启storage
        webSettings.setDomStorageEnabled(true);
        setJavascript(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, and returning true stops the system
                // from opening it elsewhere.
                view.loadUrl(url);
                return true;
            }
        });
    }



    @Override
    void updateUi(Message msg) {
        if (msg.what==10078) {
            resultShow((NewsDeatailsBean) msg.obj);
        }else if(msg.what==10079){
            resultShow(null);
        }
    }

    private void resultShow(NewsDeatailsBean response) {
        // The loader is dismissed on both success and failure, before any checks.
        dismissLoading();
        if (response == null) {
            toastMessage("加载失败");
            return;
        }
        if (response.getData() != null) {
            // The toast text comes from the response's error fields, with "加载成功" as the default.
            // If data is null, no toast is shown at all.
            toastMessage(TtException.buildErrorMsg(response.getError(), response.getErrmsg(), "加载成功"));
            // When the HTML is empty, the WebView is left as it was.
            if (TextUtils.isEmpty(response.getData().getHtml()))
                return;
            try {
                // With a null base URL, relative links in the HTML have no base to resolve
                // against. Any exception is logged rather than shown.
                webView.loadDataWithBaseURL(null, response.getData().getHtml(), "text/html", "utf-8", null);
            } catch (Exception e) {
                LogUtil.i(this.getClass().getName(), e.toString());
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v == leftLayout) {
            // Back goes home instead of just finishing. rightLayout taps do nothing.
            goHome();
        } else if (v == rightLayout) {

        }
    }
}
