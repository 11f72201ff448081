/*
 * Shows a product detail page in a gesture-aware WebView. initViews sets up the view and requests
 * the detail record, and updateUi receives the reply through the inherited handler. A record of
 * type 4 is opened as a remote page with a fromapp=1 parameter appended. Any other type is
 * rendered from its inline HTML, and its image list goes to loadImage through a delayed message
 * 102. The loaded record is kept so the share button can use its share value, title and thumbnail,
 * and the back key walks the WebView history before leaving through goHome.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.ImageData;
import com.alvovik.zhangshangxian.bean.NewsDeatailsBean;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alnoto.view.GestureWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介:产品h5详情
 */
public class ProH5DetailsActivity extends BaseShareActivity implements View.OnClickListener {

    private GestureWebView webView;
    /**
     * Holds the last successful reply; it stays null until one arrives, and while it is null the
     * share button does nothing.
     */
    private NewsDeatailsBean newsDeatailsBean;
    /**
     * Images of the current inline-HTML record; the list is created on first use and cleared on
     * each load so earlier images don't carry over.
     */
    private List<ImageData> imageDatas = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proh5details);
        initViews();
    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base teardown runs.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    void initViews() {
        initTitle(2);
        webView = (GestureWebView) findViewById(R.id.ac_proh5details_webview);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        rightImage.setBackgroundResource(R.drawable.share);
        webviewInit(webView);
        showLoading("正在加载");
        // The width argument is the screen width divided by the density, e.g. 1080 / 3 = 360 on a
        // density-3 screen. updateUi takes code 10052 as a loaded NewsDeatailsBean and 10053 as a
        // failure.
        TouTiaoApplication.getTtApi().actshow(TouTiaoApplication.getUser_2().getUserid(), id, catid, ScreenUtil.getScreenWidth(this) / ScreenUtil.getScreenDensity(this), handler);
    }

    /**
     * Turns on JavaScript and DOM storage and fits wide pages to the screen in a single column,
     * then attaches the inherited JavaScript interface and related-news listener.
     */
    private void webviewInit(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        /**
         * 添加js接口
         */
        setJavascript(webView);
        /**
         * 添加相关新闻点击事件监听者
         */
        aboutNews(webView);
    }

    @Override
    void updateUi(Message msg) {
        super.updateUi(msg);
        // 10052 carries the record in msg.obj, 10053 is a failed request, and 102 is the delayed
        // image message posted by resultShow.
        if (msg.what == 10052) {
            newsDeatailsBean = (NewsDeatailsBean) msg.obj;
            resultShow(newsDeatailsBean);
        } else if (msg.what == 10053) {
            resultShow(null);
        } else if (msg.what == 102) {// 加载图片
            loadImage(webView, imageDatas);
        }
    }

    /**
     * 展示加载结果并且加载详情
     *
     * @param newsDeatailsBean
     */
    private void resultShow(NewsDeatailsBean newsDeatailsBean) {
        dismissLoading();
        // A null record means the request failed; the loading dialog has already been dismissed
        // above.
        if (newsDeatailsBean == null) {
            toastMessage("加载失败");
            return;
        }
        if (newsDeatailsBean.getData() != null) {
            if (newsDeatailsBean.getData().getType() == 4) {
                /*url是否已存在'?'：判断url最后一位是不是'?'；*/
                if (newsDeatailsBean.getData().getUrl().contains("?") && !(newsDeatailsBean.getData().getUrl().endsWith("?")) /*有参数*/) {
                    webView.loadUrl(newsDeatailsBean.getData().getUrl() + "&fromapp=1");
                } else /*无参数*/ {
                    webView.loadUrl(newsDeatailsBean.getData().getUrl() + "?fromapp=1");
                }
            } else {
                // Records of any type other than 4 are rendered from the record's HTML string as
                // UTF-8 text/html, with no base URL.
                webView.loadDataWithBaseURL(null, newsDeatailsBean.getData().getHtml(), "text/html", "utf-8", null);

                if (imageDatas == null) {
                    imageDatas = new ArrayList<ImageData>();
                }
                imageDatas.clear();
                if (newsDeatailsBean.getData().getImages() != null && newsDeatailsBean.getData().getImages().size() > 0) {
                    imageDatas.addAll(newsDeatailsBean.getData().getImages());
                }
                // Image loading runs 500 ms later through message 102. The same list object is
                // passed, so a newer reply that arrives before then replaces its contents.
                handler.sendEmptyMessageDelayed(102, 500);
            }
        }
    }

    /**
     * 点击侦听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v == leftLayout) {
            goHome();
        } else if (v == rightLayout) {
            // Sharing needs a loaded record with data; before the reply arrives, or after a
            // failure, the tap is ignored.
            if (newsDeatailsBean == null) return;
            if (newsDeatailsBean.getData() == null) return;
            shareUtil.showShareDialog(newsDeatailsBean.getData().getShare(), newsDeatailsBean.getData().getTitle(), null, newsDeatailsBean.getData().getThumb());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history, and calls goHome only when there is
        // none. Returning true stops the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                goHome();
            }
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
