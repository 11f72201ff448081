/*
 * Abstract base activity whose handler passes every message to the abstract updateUi, so
 * subclasses give this handler to API calls and get replies on the thread that built the activity.
 * It also binds the title bar through initTitle, shows a loading dialog that is built once and
 * then reused, adds slide transitions on start and finish when isOpenStart or isOpenFinish is set,
 * and reports page and duration events to MobclickAgent in onResume and onPause. onDestroy drops
 * pending messages, resets ToastUtils and dismisses the dialog. initViews is declared here but not
 * called, so each subclass calls it itself.
 */
package com.alvovik.zhangshangxian.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.utils.AppInfoUtil;
import com.alvovik.zhangshangxian.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 */
public abstract class BaseActivity extends Activity {
	/**
	 * This Handler has no Looper argument, so it binds to the creating thread's looper, which is
	 * the main thread for an activity field.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			updateUi(msg);
		};
	};//全局handler
	private Dialog dialog;//加载框
	private Animation animation;//动画

	/**左侧View布局*/
	protected LinearLayout leftLayout;
	/**左侧View*/
	protected ImageView leftImage;
	/**右侧Layout*/
	protected LinearLayout rightLayout;
	/**右侧View*/
	protected ImageView rightImage;
	/**title*/
	protected TextView titleTextView;
	/** 文本型title*/
	protected TextView rightTextView;
	/**是否启动页显示动画，默认是true*/
	protected boolean isOpenStart = true;
	/**是否结束页显示动画，默认是true*/
	protected boolean isOpenFinish = true;

	private ImageView loadingImageView;
	private TextView loadTextView;

	protected long REFRESH_DELAY_START = 500;// 第一次刷新延迟时间
	protected int REFRESH_START = 2000;// 第一次刷新延迟时间
	public static boolean isAnimation;
	protected int PAGE = 1;
	protected final int PAGE_COUNT = 20;
	protected final int FIRST = 1;
	protected int versionCode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取版本号
		versionCode = AppInfoUtil.getVersionCode(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName()); // 以类名作为统计页面名称
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing queued messages keeps updateUi from running for replies that arrive after
		// destruction.
		if (null != handler) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		// 关闭ToastUtils展示
		ToastUtils.reset();
		dismissLoading();
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		if (isOpenStart) {
			overridePendingTransition(R.anim.start_in_from_right,
					R.anim.start_out_from_right);
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		if (isOpenStart) {
			overridePendingTransition(R.anim.start_in_from_right,
					R.anim.start_out_from_right);
		}
	}

	@Override
	public void finish() {
		super.finish();
		if (isOpenFinish) {
			overridePendingTransition(R.anim.end_in_from_right,
					R.anim.end_out_from_right);
		}
	}

	/***
	 * TOAST
	 * 
	 * @param msg
	 *            提示内容
	 */
	protected void toastMessage(String msg) {
		ToastUtils.makeText(BaseActivity.this, msg, 0)
				.show();
	}

	protected void showLoading(String msg) {
		// The dialog, its views and the animation are created on the first call only; later calls
		// reuse them.
		if (null == dialog) {
			dialog = new Dialog(this, R.style.laodingdialog);
			dialog.setContentView(R.layout.dialog_loading);
			loadingImageView = (ImageView) dialog
					.findViewById(R.id.dl_loading_loading);
			loadTextView = (TextView) dialog.findViewById(R.id.dl_loading_text);
			dialog.setCanceledOnTouchOutside(false);
			animation = AnimationUtils.loadAnimation(this,
					R.anim.loading_animation);
			dialog.getWindow().setGravity(Gravity.CENTER);
		}
		// A null or empty message falls back to the default loading text.
		if (!TextUtils.isEmpty(msg)) {
			loadTextView.setText(msg);
		} else {
			loadTextView.setText("加载中...");
		}
		// The animation restarts on every call, even when the dialog is already showing.
		loadingImageView.startAnimation(animation);
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	protected void dismissLoading() {
		// The method returns quietly if showLoading was never called.
		if (null == dialog) {
			return;
		}
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	protected void initTitle(int type) {
		leftLayout = (LinearLayout) findViewById(R.id.v_top_leftlayout);
		leftImage = (ImageView) findViewById(R.id.v_top_leftimage);
		titleTextView = (TextView) findViewById(R.id.v_top_title);
		// Type 1 shows the right text view and type 2 the right image layout; any other value,
		// such as 0, binds only the left side and the title, and the right-side fields stay null.
		if (type == 1) {
			rightTextView = (TextView) findViewById(R.id.v_top_right);
			rightTextView.setVisibility(View.VISIBLE);
		} else if (type == 2) {
			rightLayout = (LinearLayout) findViewById(R.id.v_top_rightlayout);
			rightImage = (ImageView) findViewById(R.id.v_top_rightimage);
			rightLayout.setVisibility(View.VISIBLE);
		}
	}

	abstract void initViews();

	/**
	 * Default hooks: isEdit reports false and setEditable does nothing unless a subclass overrides
	 * them.
	 */
	public boolean isEdit() {
		return false;
	}

	public void setEditable() {
	}

	abstract void updateUi(Message msg);
}
