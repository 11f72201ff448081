/*
 * Receives push broadcasts, keeps the app badge count in step with them and opens the screen a
 * tapped notification points to. onReceive branches on the intent action. Arriving notifications
 * raise TouTiaoApplication.count, are posted again on a high-importance channel on Android 8.0 and
 * later, and are recorded by a "catid-objectId" key so a newer push for the same item replaces the
 * older one through cancle. Opened notifications reset the count and read the JSON extra to pick
 * an activity, fetching live-stream details from the server before routing channel 14. Custom
 * messages go to the one static OnTouTiaoMessageListener, if one is set.
 */
package com.alvovik.zhangshangxian.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.GraphicliveActivity;
import com.alvovik.zhangshangxian.activity.HelpDetailsActivity;
import com.alvovik.zhangshangxian.activity.Live360Activity;
import com.alvovik.zhangshangxian.activity.LiveActivity;
import com.alvovik.zhangshangxian.activity.LoadAdPicActivity;
import com.alvovik.zhangshangxian.activity.MeMessageActivity;
import com.alvovik.zhangshangxian.activity.NearActivity;
import com.alvovik.zhangshangxian.activity.NearVideoActivity;
import com.alvovik.zhangshangxian.activity.NewImagesActivity;
import com.alvovik.zhangshangxian.activity.NewSpecialActivity;
import com.alvovik.zhangshangxian.activity.NewVedioActivity;
import com.alvovik.zhangshangxian.activity.NewsAtlasActivity;
import com.alvovik.zhangshangxian.activity.YaoqiangActivity;
import com.alvovik.zhangshangxian.api.TtApi;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.LiveInfobean;
import com.alvovik.zhangshangxian.utils.BadgeUtils;
import com.alvovik.zhangshangxian.utils.JsonUtils;
import com.alvovik.zhangshangxian.utils.LogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JpReceiver extends BroadcastReceiver {

    /**
     * Shared by the LogUtil and android.util.Log calls below, so all receiver output can be
     * filtered by one tag.
     */
    private static final String TAG = "JPush";
    private static final int PUSH_NOTIFICATION_ID = 0x1;
    /**
     * The same id names the channel created in onReceive and is passed to the
     * NotificationCompat.Builder, so the two must stay equal or the notification has no channel.
     */
    private static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    private static final String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME";
    /**
     * Maps a "catid-objectId" key to the id of the last notification shown for it. It is static
     * and created lazily, so it outlives a single onReceive call and is reachable from the static
     * cancle method.
     */
    private static Map<String, Integer> notificationIds;
    /**
     * Cached from the first Context that reaches onReceive; cancle relies on it being set.
     */
    private static NotificationManager notificationManager = null;
    /**
     * A single slot: each call to the setter replaces the previous listener, and while it is null
     * custom messages are only logged.
     */
    private static OnTouTiaoMessageListener onTouTiaoMessageListener;

    public static void setOnTouTiaoMessageListener(OnTouTiaoMessageListener listener) {
        onTouTiaoMessageListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both statics are initialised before any branch runs, so cancle and the bookkeeping at
        // the end of the notification branch can use them.
        if (notificationIds == null) {
            notificationIds = new HashMap<>();
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        LogUtil.i(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            LogUtil.i(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // A custom message raises the unread count but, unlike the notification branch, does
            // not refresh the badge.
            TouTiaoApplication.count++;
            LogUtil.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            printBundle(bundle);
            if (onTouTiaoMessageListener != null)
                onTouTiaoMessageListener.updateMsg(bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            // The id the push SDK gave this notification, stored against its key once the extras
            // have been parsed.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            TouTiaoApplication.count++;
            //是否设置角标
            BadgeUtils.setCount(TouTiaoApplication.count, context);
            Log.e(TAG, "onReceive: " + TouTiaoApplication.count);
            String s = printBundle(bundle);
            Log.e(TAG, "onReceive: " + s);
            //获取文章id
            int objectId = -1;
            //获取分类id
            int catid = -1;
            try {
                JSONObject object = new JSONObject(s);
                // isNull is true for a missing key or an explicit JSON null, so either leaves the
                // default. For example, the extra {"id":42,"catid":3} gives objectId 42 and catid
                // 3.
                if (!object.isNull("id")) {
                    objectId = object.getInt("id");
                }
                if (!object.isNull("catid")) {
                    catid = object.getInt("catid");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                Log.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
                // Only from API 26 is a notification built and posted here; on older releases this
                // block adds nothing and only the key bookkeeping below runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    int notifyId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                    // The channel is created on every push. The system keeps the user-visible
                    // settings of a channel that already exists, so later calls do not reset
                    // vibration or importance the user has changed.
                    NotificationChannel mChannel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                    mChannel.setLightColor(Color.RED);
                    mChannel.enableVibration(true);
                    mChannel.setShowBadge(true);
                    // Vibration pattern in milliseconds: the first value is the delay before
                    // starting, then the values alternate between vibrating and pausing.
                    mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    manager.createNotificationChannel(mChannel);
                    NotificationCompat.Builder notification = new NotificationCompat.Builder(context, PUSH_CHANNEL_ID);

                    String text = bundle.getString("cn.jpush.android.ALERT");

                    // The title and body come from the push's own content-title and alert extras.
                    // Priority and defaults only take effect on releases without channels, where
                    // the channel settings do not apply.
                    notification.setContentTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"))
                            .setContentText(text)
                            .setWhen(System.currentTimeMillis())
                            .setSmallIcon(R.drawable.icon)
                            .setNumber(5)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setDefaults(Notification.DEFAULT_ALL);
                    Notification mm = notification.build();
                    // Auto-cancel removes the notification from the shade once the user taps it.
                    mm.flags |= Notification.FLAG_AUTO_CANCEL;
                    if (manager != null)
                        manager.notify("JPush", notifyId, mm);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "极光推送出错:" + e.getMessage());
            }

            // Any earlier notification under the same key is cancelled before the new id is
            // stored. Two pushes for catid 3 and id 42 both map to "3-42", so when the second
            // arrives the first one's id is cancelled and replaced.
            String key = catid + "-" + objectId;
            cancle(key);
            notificationIds.put(key, notifactionId);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtil.i(TAG, "[MyReceiver] 用户点击打开了通知");
            // Opening any notification counts as reading everything, so the count drops to 0 and
            // the badge is cleared.
            TouTiaoApplication.count = 0;
            BadgeUtils.setCount(TouTiaoApplication.count, context);
            String s = printBundle(bundle);
            int objectId = -1;
            String id = "";
            int catid = -1;
            //跳转类型
            int is_jump = -1;//等于1跳转至H5  其他跳转至原生
            String jump_url = "";
            String mid = "";
            // Parsing stops at the first JSONException, so fields after a failing read keep their
            // defaults. For example, is_jump without "jumplinks" throws before channel, type and
            // mid are read.
            try {
                JSONObject object = new JSONObject(s);
                if (!object.isNull("is_jump")) {
                    is_jump = object.getInt("is_jump");
                    jump_url = object.getString("jumplinks");
                }

                // "channel" selects the destination screen below, and "objectid" is the item id
                // passed along to it.
                if (!object.isNull("channel")) {
                    objectId = object.getInt("channel");
                    id = object.getString("objectid");
                }
                if (!object.isNull("type")) {
                    catid = object.getInt("type");
                }
                if (!object.isNull("mid")) {
                    mid = object.getString("mid");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // is_jump == 1 is checked first, so an H5 link wins over any channel value; the URL
            // goes to LoadAdPicActivity.
            if (is_jump == 1) {
                Intent intent1 = new Intent(context, LoadAdPicActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("url", jump_url);
                intent1.putExtra("isN", true);
                context.startActivity(intent1);

            } else if (objectId == 1) {
                Intent intent1 = new Intent(context, NewsAtlasActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("aid", id);
                intent1.putExtra("isN", true);
                context.startActivity(intent1);

            } else if (objectId == 2) {
                Intent intent1 = new Intent(context, NewImagesActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("aid", id);
                intent1.putExtra("isN", true);
                context.startActivity(intent1);
            } else if (objectId == 3) {
                Intent intent1 = new Intent(context, NewVedioActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("aid", id);
                intent1.putExtra("isN", true);
                context.startActivity(intent1);
            } else if (objectId == 4) {
                Intent intent1 = new Intent(context, NewSpecialActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("aid", id);
                intent1.putExtra("isN", true);
                context.startActivity(intent1);
            } else if (objectId == 6) {
                // For channel 6, type 3 opens the video variant and any other type, including the
                // default -1, opens NearActivity; both take the id under "id".
                if (catid == 3) {
                    Intent intent1 = new Intent(context, NearVideoActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.putExtra("id", id);
                    intent1.putExtra("isN", true);
                    context.startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(context, NearActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.putExtra("id", id);
                    intent1.putExtra("isN", true);
                    context.startActivity(intent1);
                }
            } else if (objectId == 7) {
                Intent intent1 = new Intent(context, NearVideoActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("id", id);
                intent1.putExtra("isN", true);
                context.startActivity(intent1);
            } else if (objectId == 8) {
                // Channel 8 opens the same screen as channel 1 but also passes the channel as the
                // string "8".
                Intent intent1 = new Intent(context, NewsAtlasActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("aid", id);
                intent1.putExtra("channel", "" + objectId);
                intent1.putExtra("isN", true);
                context.startActivity(intent1);
            } else if (objectId == 14) {
                TouTiaoApplication.getTtApi();
                TtApi
                        .baseapi("https://app.example/news/api/living_info")
                        .addParams("objectid", id)
                        .build().execute(new StringCallback() {
                    // A failed request is ignored, so tapping the notification then opens no
                    // screen.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The server may send "data":false when there is nothing to show.
                        // Rewriting it to null lets the parser build a LiveInfobean with no data
                        // instead of failing on a boolean where an object is expected.
                        String newS = response.replace("\"data\":false", "\"data\":null");
                        try {
                            LiveInfobean bean = JsonUtils.parseObjectFromJson(newS, LiveInfobean.class);
                            // A "data" rewritten to null above leaves getData() null, and then no
                            // activity starts.
                            if (bean.getData() != null) {
                                LiveInfobean.DataBean dataBean = bean.getData();
                                Intent intent = null;
                                int ltype = dataBean
                                        .getLtype();
                                // The isAllview flag is checked before ltype: isAllview == 1
                                // always opens the 360 player, ltype 1 opens LiveActivity, and
                                // anything else opens the graphic live screen.
                                if (dataBean.getIsAllview() == 1) {
                                    intent = new Intent(context,
                                            Live360Activity.class);
                                } else if (ltype == 1) {
                                    intent = new Intent(context,
                                            LiveActivity.class);
                                } else {
                                    intent = new Intent(context,
                                            GraphicliveActivity.class);
                                }

                                intent.putExtra("title", dataBean
                                        .getTitle());
                                intent.putExtra("url",
                                        dataBean.getZburl());
                                intent.putExtra("poster", dataBean
                                        .getLitpic());
                                intent.putExtra("aid", dataBean
                                        .getId());
                                intent.putExtra("living", dataBean
                                        .getLiving());
                                // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a
                                // receiver context rather than an activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (objectId == 100 || objectId == 101 || objectId == 102) {
                Intent intent1 = new Intent(context, YaoqiangActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("id", id);
                intent1.putExtra("mid", mid);
                intent1.putExtra("isN", true);
                context.startActivity(intent1);
            } else if (objectId == 20 || objectId == 21) {
                Intent intent1 = new Intent(context, HelpDetailsActivity.class);
                intent1.putExtra("id", id);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("isN", true);
                context.startActivity(intent1);
            } else {
                Intent intent1 = new Intent(context, MeMessageActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("isN", true);
                context.startActivity(intent1);
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            LogUtil.i(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the broadcast carries no connection flag.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            LogUtil.i(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtil.i(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 取消相应键的通知
     *
     * @param key 通知的键（分类id-文章id）
     */
    public static void cancle(String key) {

        // It only acts when a notification was recorded under the key. The map is non-null only
        // after onReceive has also set notificationManager, so the manager is available here.
        // Removing the entry makes a repeated call for the same key do nothing.
        if (JpReceiver.notificationIds != null && JpReceiver.notificationIds.containsKey(key)) {
            notificationManager.cancel(JpReceiver.notificationIds.get(key));
            JpReceiver.notificationIds.remove(key);
        }

    }

    // 取出推送附带的 extra 数据，没有时返回空串
    private static String printBundle(Bundle bundle) {
        String messge = "";
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.EXTRA")) {
                messge = bundle.getString(key);
                break;
            }
        }

        return messge;
    }
}
