// Stand-in for ImmersionBar (com.gyf.immersionbar), written for this app: colours the status and navigation bars, dark status icons, lays the content under a transparent status bar (title bar or status-bar view padded by its height), hides bars, and keeps input above the keyboard.
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity mActivity;
    private int mStatusBarColor = Color.TRANSPARENT, mTitleBarId, mStatusBarViewId;
    private Integer mNavigationBarColor;
    private Boolean mFits;
    private boolean mDarkFont, mKeyboardEnable;
    private float mDarkAlpha;
    private BarHide mBarHide = BarHide.FLAG_SHOW_BAR;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    /**
     * Each call builds a new instance, so settings from an earlier with() chain on the same
     * activity are not kept and unset options fall back to their defaults; ImmersionBar itself
     * hands back one instance per activity.
     */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    public ImmersionBar navigationBarColor(@ColorRes int navigationBarColor) {
        mNavigationBarColor = ContextCompat.getColor(mActivity, navigationBarColor);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        mDarkAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFits = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        mBarHide = barHide;
        return this;
    }

    public ImmersionBar titleBar(@IdRes int viewId) {
        mTitleBarId = viewId;
        return this;
    }

    public ImmersionBar statusBarView(@IdRes int viewId) {
        mStatusBarViewId = viewId;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        int statusHeight = getStatusBarHeight(mActivity);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int ui = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int color = mStatusBarColor;
        if (mDarkFont) {
            if (Build.VERSION.SDK_INT >= 23) ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            else color = blendBlack(color, mDarkAlpha);
        }
        if (mBarHide == BarHide.FLAG_HIDE_BAR) {
            ui |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        window.setStatusBarColor(color);
        if (mNavigationBarColor != null) window.setNavigationBarColor(mNavigationBarColor);
        window.getDecorView().setSystemUiVisibility(ui);
        if (mKeyboardEnable) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
        View root = content == null ? null : content.getChildAt(0);
        if (root != null && mFits != null) {
            root.setFitsSystemWindows(mFits);
            root.requestApplyInsets();
        }
        View title = mTitleBarId == 0 ? null : mActivity.findViewById(mTitleBarId);
        if (title != null && title.getTag(mTitleBarId) == null) {
            title.setTag(mTitleBarId, Boolean.TRUE);
            ViewGroup.LayoutParams lp = title.getLayoutParams();
            if (lp != null && lp.height > 0) lp.height += statusHeight;
            title.setPadding(title.getPaddingLeft(), title.getPaddingTop() + statusHeight, title.getPaddingRight(), title.getPaddingBottom());
            title.setLayoutParams(lp);
        }
        View bar = mStatusBarViewId == 0 ? null : mActivity.findViewById(mStatusBarViewId);
        if (bar != null) {
            ViewGroup.LayoutParams lp = bar.getLayoutParams();
            if (lp != null) {
                lp.height = statusHeight;
                bar.setLayoutParams(lp);
            }
            bar.setBackgroundColor(color);
        }
    }

    private static int blendBlack(int color, float alpha) {
        float keep = 1 - alpha;
        return Color.argb(Math.max(Color.alpha(color), (int) (alpha * 255)), (int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }

    private static int dimen(Activity activity, String name) {
        Resources res = activity.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Activity activity) {
        return dimen(activity, "status_bar_height");
    }

    /**
     * Reads the system dimension whether or not a navigation bar is shown, and always by the
     * portrait key; ImmersionBar's version reports 0 on a device without a navigation bar and uses
     * the landscape dimension in landscape.
     */
    public static int getNavigationBarHeight(Activity activity) {
        return dimen(activity, "navigation_bar_height");
    }

    public static int getNavigationBarWidth(Activity activity) {
        return dimen(activity, "navigation_bar_width");
    }
}
