// Stand-in for UMeng's UMSLEnvelopeBuild: only the application context it holds once UMConfigure has run
// (see UMConfigure for why the served class isn't used).
package com.umeng.commonsdk.stateless;

import android.content.Context;

public class UMSLEnvelopeBuild {
    public static Context mContext;
}
