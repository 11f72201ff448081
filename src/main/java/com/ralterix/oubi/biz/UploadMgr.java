package com.ralterix.oubi.biz;

import android.app.PendingIntent;
import android.content.Context;

import com.galnobex.ndtracker.dtd.Activity;
import com.ralterix.oubi.bean.IAlarmEvent;
import com.ralterix.oubi.bean.SdkConfig;
import com.ralterix.oubi.constans.ConsAlarm;
import com.ralterix.oubi.log.FormatLog;
import com.ralterix.oubi.log.LogUtil;
import com.ralterix.oubi.util.AesDesUtil;
import com.ralterix.oubi.util.AlarmUtil;
import com.ralterix.oubi.util.DeviceUtil;
import com.ralterix.oubi.util.IOUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the DeviceAct / MoblieAct messages, encrypts them as the stored SdkConfig says and posts
 * them to its URLs. Calls block: callers run them on background tasks.
 */
public class UploadMgr {
    private static final String TAG = "UploadMgr";
    private static UploadMgr mInstance;

    public static synchronized UploadMgr getInstance() {
        if (mInstance == null) {
            mInstance = new UploadMgr();
        }
        return mInstance;
    }

    public void uploadDeviceAct(Context context) {
        SdkConfig config = SdkConfig.loadConfig(context);
        double[] loc = DeviceUtil.getLastKnowLatitudeAndLongitude(context);
        Activity.DeviceAct.Builder builder = Activity.DeviceAct.newBuilder()
                .setCreatedAt(System.currentTimeMillis())
                .setDeviceId(orNull(DeviceUtil.getDeviceId(context)))
                .setDeviceMac(orNull(DeviceUtil.getWifiMacAddress(context)))
                .setAndroidId(orNull(DeviceUtil.getAndroidId(context)))
                .setClientId(orNull(config.getClientId()))
                .setDeviceVender(orNull(DeviceUtil.getDeviceVender(context)))
                .setDeviceModel(orNull(DeviceUtil.getDeviceModel(context)))
                .setOsString(DeviceUtil.getOs(context))
                .setOsVersion(orNull(DeviceUtil.getOsVersion(context)))
                .setOperator(DeviceUtil.getOperator(context))
                .setIp(DeviceUtil.getIp(context))
                .setLatitude(loc[0])
                .setLongitude(loc[1])
                .setScreen(orNull(DeviceUtil.getScreen(context)));
        if (DeviceUtil.SHOW_APPS) {
            List<String> apps = DeviceUtil.getApps(context);
            if (apps != null) {
                builder.addAllApps(apps);
            }
        }
        post(context, config.getDeviceActUrl(), builder.build().toByteArray());
    }

    /** A null pageCode names the page after the context's class. */
    public void uploadMobileAct(Context context, String pageCode, HashMap<String, String> extras) {
        SdkConfig config = SdkConfig.loadConfig(context);
        double[] loc = DeviceUtil.getLastKnowLatitudeAndLongitude(context);
        Activity.MoblieAct.Builder builder = Activity.MoblieAct.newBuilder()
                .setCreatedAt(System.currentTimeMillis())
                .setDeviceId(orNull(DeviceUtil.getDeviceId(context)))
                .setOptApp(DeviceUtil.getOptApp(context))
                .setDeviceMac(orNull(DeviceUtil.getWifiMacAddress(context)))
                .setClientId(orNull(config.getClientId()))
                .setIp(DeviceUtil.getIp(context))
                .setLatitude(loc[0])
                .setLongitude(loc[1])
                .setScreen(orNull(DeviceUtil.getScreen(context)))
                .setPageCode(pageCode != null ? pageCode : DeviceUtil.getPageCode(context))
                .setDeviceVender(orNull(DeviceUtil.getDeviceVender(context)))
                .setDeviceModel(orNull(DeviceUtil.getDeviceModel(context)))
                .setOsString(DeviceUtil.getOs(context))
                .setOsVersion(orNull(DeviceUtil.getOsVersion(context)))
                .setNetType(DeviceUtil.getNetType(context));
        if (extras != null) {
            for (Map.Entry<String, String> e : extras.entrySet()) {
                builder.addParams(Activity.Pair.newBuilder().setKey(orNull(e.getKey())).setValue(orNull(e.getValue())));
            }
        }
        post(context, config.getMobileActUrl(), builder.build().toByteArray());
    }

    public void regUploadAlarm(Context context) {
        AlarmUtil.regToSystemAlarm(context, IAlarmEvent.createDefaultEvent(context));
    }

    public void unRegAlarm(Context context) {
        PendingIntent pendingIntent = ConsAlarm.getDefaultPendingIntent(context);
        AlarmUtil.unregFromSystemAlarm(context, pendingIntent);
        pendingIntent.cancel();
    }

    public boolean uploadAlarmIsRegistered(Context context) {
        return ConsAlarm.getPendingIntent(context, PendingIntent.FLAG_NO_CREATE) != null;
    }

    private static String orNull(String value) {
        return value == null ? DeviceUtil.DEFAULT_NULL : value;
    }

    private boolean post(Context context, String url, byte[] data) {
        byte[] body = AesDesUtil.encryptData(context, data);
        if (body == null) {
            LogUtil.e(TAG, "--- encrypt failed , so abandon upload ---");
            return false;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-protobuf");
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
            } finally {
                IOUtils.closeQuietly(out);
            }
            int code = conn.getResponseCode();
            LogUtil.i(TAG, "--- upload to " + url + " , response code : " + code + " ---");
            return code / 100 == 2;
        } catch (Exception e) {
            FormatLog.logMethodException(e, TAG, "post");
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
