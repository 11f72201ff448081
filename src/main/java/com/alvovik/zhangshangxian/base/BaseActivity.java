/*
 * Base class for the app's screens. onCreate inflates the layout a subclass names, binds views,
 * and runs the subclass's initData and getDataForNet. It then reads the launch extras and styles
 * the system bars. The follow, like and delete requests pass the shared handler, and every message
 * it receives goes to the subclass's updateUi until onDestroy clears and nulls it. A loading
 * dialog is built on the first showLoading and reused. Back presses go first to the video player,
 * then to goHome, which either returns to TabActivity or just finishes, depending on the isN
 * extra.
 */
package com.alvovik.zhangshangxian.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import me.leefeng.promptlibrary.PromptDialog;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Read from the "isN" intent extra in onCreate, false when absent; when true, goHome brings
     * TabActivity forward before finishing.
     */
    protected boolean isN = false;
    protected boolean mIsFullScreen = false;
    /**
     * Created during construction on the activity's thread, so updateUi runs where views can be
     * touched.
     */
    protected Handler handler = new Handler() {
        // The null check drops any message handled after onDestroy has set the field to null.
        @Override
        public void handleMessage(Message msg) {
            if (handler != null) {
                updateUi(msg);
            }
        }
    };
    protected boolean isStatusBarTranslate = false;
    public PromptDialog promptDialog;
    public InputMethodManager imm;
    /**
     * Sent with channel in share statistics; getStringExtra returns null when the "aid" extra is
     * absent, which replaces this empty default.
     */
    private String aid = "";
    /**
     * From the "channel" extra, defaulting to 1 when absent.
     */
    private int channel;
    protected static final int REQUECT_CODE_SDCARD = 2;
    protected static final int REQUECT_CODE_CAMERA = 3;
    /**
     * The loading dialog and its two views are created on the first showLoading and reused on
     * later calls.
     */
    private Dialog dialog;
    private TextView loadTextView;
    private ImageView loadingImageView;

    protected ImmersionBar mImmersionBar;

    /**
     * Order matters here. The content view must be set before ButterKnife binds. initData and
     * getDataForNet run before isN, aid and channel are read, so during those hooks the fields
     * still hold false, "" and 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setlayoutId());
        ButterKnife.bind(this);
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        promptDialog = new PromptDialog(this);
        initData();
        getDataForNet();
        isN = getIntent().getBooleanExtra("isN", false);
        aid = getIntent().getStringExtra("aid");
        channel = getIntent().getIntExtra("channel", 1);
        initImmersionBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On EMUI 3.x only, the immersion bar is applied again on every resume.
        if (OSUtils.isEMUI3_x()) {
            //将此设置的最原始状态
            ImmersionBar.with(this).init();
        }
    }

    /**
     * Receives every message delivered to handler, including replies to the follow, like and
     * delete requests sent below.
     */
    protected abstract void updateUi(Message msg);

    protected abstract void initData();

    protected abstract void getDataForNet();

    /**
     * Layout resource id that onCreate passes to setContentView.
     */
    protected abstract int setlayoutId();

    /**
     * Dismisses the loading dialog before teardown, then unbinds views. Removing all queued
     * messages and nulling handler keeps late replies away from updateUi.
     */
    @Override
    protected void onDestroy() {
        dismissLoading();
        ButterKnife.unbind(this);
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Sets a white navigation bar and a dark status-bar font with 0.2 alpha, fits content to the
     * system windows and adjusts for the soft keyboard. Subclasses may override this.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white_color)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }


    /**
     * In full-screen mode, removes the title, hides the status bar and keeps the screen on;
     * requestFeature only works before content is set. Otherwise, on API 23+, it draws content
     * behind a transparent status bar with dark icons and records this in isStatusBarTranslate.
     */
    private void initStatusBar() {
        Window window = getWindow();
        if (mIsFullScreen) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // 设置statusBar透明
        } else if (Build.VERSION.SDK_INT >= 23) {
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            isStatusBarTranslate = true;
        }
    }

    /**
     * Applies the immersion bar again after a configuration change such as rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ImmersionBar.with(this).init();
    }

    /**
     * With isNormal true, restores full window alpha and shows the rank_normal icon to the right
     * of the title. With false, it shows rank_pressed and leaves alpha as it is. setBounds is
     * needed because setCompoundDrawables draws nothing without bounds.
     */
    protected void setTitleDropDown(TextView title, boolean isNormal) {
        if (isNormal) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
            Drawable drawable = getResources().getDrawable(
                    R.drawable.rank_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            title.setCompoundDrawables(null, null, drawable, null);

        } else {
            Drawable drawable = getResources().getDrawable(
                    R.drawable.rank_pressed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            title.setCompoundDrawables(null, null, drawable, null);

        }

    }

    private Animation animation;

    /**
     * Repeated calls only update the text, restart the spinner and show the dialog if it is
     * hidden. Null or empty content falls back to the default label, so showLoading(null) displays
     * "加载中...".
     */
    protected void showLoading(String content) {
        if (dialog == null) {
            dialog = new Dialog(BaseActivity.this, R.style.laodingdialog);
            // 设置Content前设定
            dialog.setContentView(R.layout.dialog_loading);
            loadingImageView = ((ImageView) dialog
                    .findViewById(R.id.dl_loading_loading));
            loadTextView = ((TextView) dialog.findViewById(R.id.dl_loading_text));
            dialog.setCanceledOnTouchOutside(false);
            animation = AnimationUtils.loadAnimation(this,
                    R.anim.loading_animation);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }

        if (!TextUtils.isEmpty(content)) {
            loadTextView.setText(content);
        } else {
            loadTextView.setText("加载中...");
        }
        loadingImageView.startAnimation(animation); // 开始动画

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Does nothing before the first showLoading; the dialog object is kept for reuse rather than
     * released.
     */
    protected void dismissLoading() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void share() {

    }

    /**
     * When logged in, the request carries handler, so its reply arrives in updateUi; otherwise the
     * login screen opens and nothing is sent.
     */
    public void addfollow(int type, String fc_sid) {
        if (LoginInfoUtil.isLogin()) {
            TouTiaoApplication.getTtApi().addfollow(type, fc_sid,
                    handler);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Same login gate as addfollow, sending a like request.
     */
    public void addzan(int type, String id) {
        if (LoginInfoUtil.isLogin()) {
            TouTiaoApplication.getTtApi().addzan(type, id,
                    handler);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Same login gate as addfollow, sending a delete request for the comment.
     */
    public void deletecommment(int id, String cid) {
        if (LoginInfoUtil.isLogin()) {
            TouTiaoApplication.getTtApi().delete(id, cid,
                    handler);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    public void updatazan(int num) {

    }

    /**
     * When JZVideoPlayer.backPress() returns true, the player has consumed the press and the
     * activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        goHome();
    }

    /**
     * Releases all videos so playback stops whenever the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    public void sharewx(int type) {

    }


    /**
     * REORDER_TO_FRONT brings an existing TabActivity instance forward instead of stacking a new
     * one, and this screen then finishes.
     */
    protected void goHome() {
        if (isN) {
            Intent intent = new Intent(this, TabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * The keyboard is hidden after super.finish, while the window and its focused view still
     * exist.
     */
    @Override
    public void finish() {
        super.finish();
        hideKeyboard();
    }

    /**
     * Runs only when a view has focus, because the window token comes from that view.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    /**
     * The result is forwarded to UMShareAPI so the share SDK gets the outcome of screens it
     * launched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * onStart reports the share with channel and aid. WEIXIN, WEIXIN_CIRCLE and QZONE map to type
     * 1, QQ to 2 and SINA to 3, and any other platform keeps 1. For example, a SINA share sends
     * statistics_share(channel, aid, 3).
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            int type = 1;
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                type = 1;
            } else if (platform == SHARE_MEDIA.QQ) {
                type = 2;
            } else if (platform == SHARE_MEDIA.QZONE) {
                type = 1;
            } else if (platform == SHARE_MEDIA.SINA) {
                type = 3;
            }
            TouTiaoApplication.getTtApi().statistics_share(channel, aid, type);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            } else if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            } else if (platform == SHARE_MEDIA.SINA) {
            }
        }

        // Logs the throwable's message under the tag "throw".
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            String w = t.getMessage();
            String array[];
            if (w != null) {
                array = w.split(" ");
                if (array != null && array.length > 1) {
                    String s = array[1];
                }
            }
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}
