/*
 * Shows one forum thread in an X5WebView by loading a readapp URL that Constants.getBBSUrl builds
 * from a tid of id and the current user's userid. onCreate sets the layout, then initViews
 * prepares the web view, and only then does loadData load the thread. A RESULT_OK return from
 * another activity reloads it. Other loaders add author, page or type=desc parameters to the same
 * request. Message 20482 carries a typed page number, which is checked against totalPage before
 * that page loads. id, totalPage, title, thumb, shareUtil and handler come from BaseShareActivity.
 */
package com.alvovik.zhangshangxian.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.dialog.DialogUtil;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.widget.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 论坛文章详情
 */
public class BBSDetailsActivity extends BaseShareActivity implements View.OnClickListener {
    private X5WebView wv_bbs_details;
    /**
     * The last page jumped to through message 20482. It starts at 1.
     */
    private int page = 1;
    private ImageView image_share, image_back, image_close;
    private ProgressBar pb_bbs_details;
    private String url;
    private DialogUtil dialogUtil;
    private Dialog bbstypedialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_details);
        // initViews must run first, because loadData uses wv_bbs_details, which is still null
        // until then.
        initViews();
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads, so canceled returns keep the current page and scroll state.
        if (resultCode == RESULT_OK) {
            loadData();
        }
    }

    /**
     * Only this method sets url, so sharing always uses the thread's base address even after a
     * page jump.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // Concatenating with "" turns id into a string whatever its declared type.
        map.put("tid", "" + id);
        map.put("userid", TouTiaoApplication.getUser_2().getUserid());
        String bbsUrl = Constants.getBBSUrl
                ("readapp.php?m=Toutiao&c=Service", map);
        url = bbsUrl;
        wv_bbs_details.loadUrl(bbsUrl);
    }

    private void updataauthor() {
        Map<String, String> map = new HashMap<>();
        map.put("tid", "" + id);
        map.put("userid", TouTiaoApplication.getUser_2().getUserid());
        // Same request as loadData, with author set to "1".
        map.put("author", "1");
        String bbsUrl = Constants.getBBSUrl
                ("readapp.php?m=Toutiao&c=Service", map);
        wv_bbs_details.loadUrl(bbsUrl);
    }

    private void updatapage(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("tid", "" + id);
        map.put("userid", TouTiaoApplication.getUser_2().getUserid());
        // The page value is appended as a string. For example, page 4 gives "4".
        map.put("page", page + "");
        String bbsUrl = Constants.getBBSUrl
                ("readapp.php?m=Toutiao&c=Service", map);
        wv_bbs_details.loadUrl(bbsUrl);
    }

    private void updatatype() {
        Map<String, String> map = new HashMap<>();
        map.put("tid", "" + id);
        map.put("userid", TouTiaoApplication.getUser_2().getUserid());
        // Same request as loadData, with type set to "desc".
        map.put("type", "desc");
        String bbsUrl = Constants.getBBSUrl
                ("readapp.php?m=Toutiao&c=Service", map);
        wv_bbs_details.loadUrl(bbsUrl);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown.
        wv_bbs_details.destroy();
        super.onDestroy();
    }

    @Override
    void initViews() {
        pb_bbs_details = (ProgressBar) findViewById(R.id.pb_bbs_details);
        wv_bbs_details = (X5WebView) findViewById(R.id.wv_bbs_details);
        image_share = (ImageView) findViewById(R.id.image_share);
        image_back = (ImageView) findViewById(R.id.image_black);
        image_close = (ImageView) findViewById(R.id.image_close);
        // The dialog helper gets the handler, and message 20482 comes back through updateUi.
        dialogUtil = new DialogUtil(this, handler);

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
        image_share.setOnClickListener(this);
        image_back.setOnClickListener(this);
        image_close.setOnClickListener(this);
        webviewInit(wv_bbs_details);
        wv_bbs_details.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                if (i == 100) {
                    pb_bbs_details.setVisibility(View.GONE);
                } else {
                    if (pb_bbs_details.getVisibility() == View.GONE) {
                        pb_bbs_details.setVisibility(View.VISIBLE);
                    }
                    pb_bbs_details.setProgress(i);
                }
                super.onProgressChanged(webView, i);
            }
        });
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white_color)
                .init();
    }

    /**
     * Enables JavaScript and DOM storage, and keeps pinch zoom while hiding the zoom buttons.
     * setJavascript and aboutNews from the base class then add their own setup.
     */
    private void webviewInit(X5WebView wv_news_details) {
        wv_news_details.getSettings().setJavaScriptEnabled(true);
        wv_news_details.getSettings().setDomStorageEnabled(true);
        wv_news_details.getSettings().setBuiltInZoomControls(true);
        wv_news_details.getSettings().setDisplayZoomControls(false);
        setJavascript(wv_news_details);
        aboutNews(wv_news_details);
    }

    @Override
    void updateUi(Message messages) {
        super.updateUi(messages);
        // obj is the page number typed as a string.
        if (messages.what == 20482) { //跳转页码
            String pagestring = (String) messages.obj;
            // If parsing fails, the page stays at 1, so bad input loads page 1 when totalPage is
            // at least 1.
            int pageint = 1;
            try {
                pageint = Integer.valueOf(pagestring);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // For example, with totalPage 3, "2" loads page 2 and closes the dialog. "5" only
            // shows a toast, and the dialog stays open.
            if (pageint >= 1 && pageint <= totalPage) {
                page = pageint;
                updatapage(page);
                dialogUtil.dismissEditDialog();
            } else {
                toastMessage(getString(R.string.bbs_no_page));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Back calls goHome and close finishes the activity, and share passes the base url with
        // the inherited title and thumb.
        if (v == image_back) {
            goHome();
        } else if (v == image_share) {
            shareUtil.showShareDialog(url, "华商头条", title, thumb);
        } if (v == image_close) {

            finish();
        }
    }

}
