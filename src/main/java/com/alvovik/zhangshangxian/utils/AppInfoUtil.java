/*
 * Reads the app's version from the package manager, measures and empties its cache folders on
 * worker threads, and opens its store page. getPkgSize and cleanApplicationData report back by
 * sending the given what code to the caller's handler, so results arrive on that handler's thread.
 * The recursive helpers dirSize and deleteContents walk both the internal and the external cache
 * folders.
 */
package com.alvovik.zhangshangxian.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;

public class AppInfoUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** Sends what with the size of the app's caches as display text (e.g. "12.5kb") in obj. */
    public static void getPkgSize(final Context context, final Handler handler, final int what) {
        new Thread() {
            @Override
            public void run() {
                long size = dirSize(context.getCacheDir()) + dirSize(context.getExternalCacheDir());
                Message msg = handler.obtainMessage(what);
                // Below 1 MiB the size is shown in kb, otherwise in MB, each with one decimal:
                // 12800 bytes gives "12.5kb" and 3145728 bytes gives "3.0MB". String.format uses
                // the default locale, so the decimal separator can be a comma.
                msg.obj = size < 1024 * 1024 ? String.format("%.1fkb", size / 1024f)
                        : String.format("%.1fMB", size / 1024f / 1024f);
                handler.sendMessage(msg);
            }
        }.start();
    }

    /** Empties the app's caches, then sends what. */
    public static void cleanApplicationData(final Context context, final Handler handler, final int what) {
        new Thread() {
            @Override
            public void run() {
                deleteContents(context.getCacheDir());
                deleteContents(context.getExternalCacheDir());
                // Sent once both folders have been walked, whether or not each delete succeeded.
                handler.sendEmptyMessage(what);
            }
        }.start();
    }

    /** Opens the app store page of appPkg, in the store marketPkg when one is given. */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static long dirSize(File file) {
        // A null folder, such as an unavailable external cache, or a missing path counts as 0
        // bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder or on an I/O error, and such a folder
        // adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File f : children) {
                size += dirSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                // Children are cleared first because File.delete fails on a non-empty folder. The
                // cache folders passed in are kept; only their contents are removed.
                deleteContents(f);
            }
            f.delete();
        }
    }
}
