// Stand-in for ImmersionBar's OSUtils (com.gyf.immersionbar), written for this app: detects Huawei EMUI 3.x from the system property.
package com.gyf.immersionbar;

public class OSUtils {
    public static boolean isEMUI3_x() {
        String v = prop("ro.build.version.emui");
        return v.contains("EmotionUI_3.0") || v.contains("EmotionUI 3") || v.contains("EmotionUI_3.1");
    }

    private static String prop(String key) {
        try {
            Object v = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, key, "");
            return v == null ? "" : v.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
