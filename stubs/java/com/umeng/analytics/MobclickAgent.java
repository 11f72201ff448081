// Stand-in for UMeng's MobclickAgent (page and session statistics): an analytics service, not rebuilt; it
// records nothing (see UMConfigure for why the served class isn't used).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
