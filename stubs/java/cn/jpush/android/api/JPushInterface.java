// Stand-in for JPush's JPushInterface: registers locally, answers alias/tag calls as accepted (code 0).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static String registrationId;
    private static String alias;
    private static Set<String> tags;

    public static void setDebugMode(boolean debug) {
    }

    /** Registers the device and broadcasts its registration id to the app, as the push service does. */
    public static void init(Context context) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            Intent intent = new Intent("cn.jpush.android.intent.REGISTRATION");
            intent.setPackage(context.getPackageName());
            intent.putExtra("cn.jpush.android.REGISTRATION_ID", registrationId);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Both resumePush and stopPush do nothing in this stub; in JPush they resume and stop push
     * delivery.
     */
    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        answer(callback);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.tags = tags;
        answer(callback);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    private static void answer(final TagAliasCallback callback) {
        final String a = alias;
        final Set<String> t = tags;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, a, t);
            }
        });
    }
}
