// Stand-in for UMeng's UMConfigure (analytics start-up). The served umeng common 9.8.9 AAR's classes have no
// stack map frames, and the JVM under Robolectric rejects them (VerifyError); an analytics service is not
// rebuilt, so this keeps the application context, as the real one does, and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appkey, String channel) {
        UMSLEnvelopeBuild.mContext = context.getApplicationContext();
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        UMSLEnvelopeBuild.mContext = context.getApplicationContext();
    }
}
