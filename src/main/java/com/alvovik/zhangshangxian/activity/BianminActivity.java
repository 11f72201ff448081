package com.alvovik.zhangshangxian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvovik.zhangshangxian.R;

/**
 * 便民服务
 * 
 */
public class BianminActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout leftLayout;
	private RelativeLayout closeLayout;
	private RelativeLayout refreshLayout;
	private WebView webView;
	private ImageView refreshImageView;
	private String url;
	private Animation refreshanimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loadadpic);
		// The page to open comes from the intent extra "url".
		url = getIntent().getStringExtra("url");
		initViews();
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity is torn down.
		webView.destroy();
		super.onDestroy();
	}

	@Override
	void initViews() {
		leftLayout = (LinearLayout) findViewById(R.id.ac_loadadpic_leftlayout);
		leftImage = (ImageView) findViewById(R.id.ac_loadadpic_left);
		closeLayout = (RelativeLayout) findViewById(R.id.ac_loadadpic_closelayout);
		refreshLayout = (RelativeLayout) findViewById(R.id.ac_loadadpic_refreshlayout);
		webView = (WebView) findViewById(R.id.ac_loadadpic_webview);
		refreshImageView = (ImageView) findViewById(R.id.ac_loadadpic_refreshimage);
		leftLayout.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
		refreshLayout.setOnClickListener(this);
		webviewInit(webView);
		refreshanimation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
		refreshImageView.startAnimation(refreshanimation);
		handler.sendEmptyMessageDelayed(0, 500);
		refreshImageView.startAnimation(refreshanimation);
		webView.loadUrl(url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void webviewInit(WebView webView) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// tel: links go to tell(). Every other URL is loaded in this same WebView with the
				// loading animation restarted.
				if (!TextUtils.isEmpty(url) && "tel".equalsIgnoreCase(Uri.parse(url).getScheme())) {
					tell(url);
				} else {
					refreshImageView.startAnimation(refreshanimation);// 加载动画
					view.loadUrl(url);
				}
				// Returning true means the WebView does not load the URL itself, because it was
				// already handled above.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// The animation stops on both finish and error, so it does not spin forever.
				refreshImageView.clearAnimation();
				// 页面加载完
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				refreshImageView.clearAnimation();
			}
		});
	}

	/**
	 * 拨打电话
	 */
	private void tell(String telUrl) {
		// This compares the page's starting url field, not telUrl. tel: links open the dialer only
		// when this page was opened with that address and are ignored otherwise.
		if (("http://portal.example/TelephoneServlet?type=index").equals(url)) {
			// ACTION_DIAL only opens the dialer with the number filled in. It does not place the
			// call.
			Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(telUrl));
			startActivity(phoneIntent);
		}
	}

	@Override
	void updateUi(Message msg) {
	}

	@Override
	public void onClick(View v) {
		if (v == leftLayout) {
			goBack();
		} else if (v == closeLayout) {
			goHome();
		} else if (v == refreshLayout) {
			webView.reload();
		}
	}

	/**
	 * 关闭页面
	 */
	private void goHome() {
		finish();
	}

	/**
	 * 返回
	 */
	private void goBack() {
		// Back first steps through the WebView history and closes the page only when there is
		// none.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			goHome();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret;
		// The back key is consumed here so it follows the same path as the on-screen back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			ret = true;
		} else {
			ret = super.onKeyUp(keyCode, event);
		}
		return ret;
	}
}
