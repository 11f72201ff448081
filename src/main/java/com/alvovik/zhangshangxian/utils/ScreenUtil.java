/*
 * Reads display metrics and the status bar height from resources, converts dp to px, finds the
 * device's IPv4 address, and supplies a device id that stays the same across calls. The methods
 * are independent of each other. The only state kept is the fallback id saved in shared
 * preferences.
 */
package com.alvovik.zhangshangxian.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

public class ScreenUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. For
        // example, 3 dp at density 1.5 is 4.5, which becomes 5.0 and so 5; 10 dp at 2.625 is
        // 26.25, which gives 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the framework's own dimension by name. If the system has no such resource, the
        // id is 0 and a height of 0 is reported.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** The device's first non-loopback IPv4 address, or "" when it has none. */
    public static String getIp() {
        try {
            // Interfaces and their addresses are scanned in enumeration order, so with several
            // networks up, the first IPv4 address met wins; IPv6 addresses are skipped. An
            // exception during the scan gives "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * [0] the device id, [1] its kind: "1" the Android id, "2" a random id kept in preferences
     * when the Android id is unavailable.
     */
    public static String[] getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // isEmpty covers both a null and an empty Android id.
        if (!TextUtils.isEmpty(androidId)) {
            return new String[]{androidId, "1"};
        }
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        // The random id is made only once and then stored, so later calls return the same value
        // for as long as the preferences keep it. Removing the hyphens leaves 32 hex digits.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            // apply writes to disk asynchronously, but the value is already in the in-memory
            // preferences, so a following call in the same process reads it.
            sp.edit().putString("uuid", uuid).apply();
        }
        return new String[]{uuid, "2"};
    }
}
