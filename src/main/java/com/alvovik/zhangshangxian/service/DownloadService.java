/*
 * A bound service: the client calls DownloadBinder.start, which starts a worker thread that
 * streams the file into update.apk in app storage. The worker then posts install to the main
 * thread, and install opens the package installer and asks the service to stop. The downloading
 * flag makes the service ignore a second start while a download runs. Toasts also go through the
 * main handler, because the worker thread does not show them itself.
 */
package com.alvovik.zhangshangxian.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.alvovik.zhangshangxian.app.TouTiaoApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the update APK at TouTiaoApplication.urlownload once bound and started, then opens
 * the installer.
 */
public class DownloadService extends Service {
    private final DownloadBinder binder = new DownloadBinder();
    /**
     * All UI work, both the toasts and the installer launch, goes through this main-looper handler
     * because the download runs on its own thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set on the calling thread and cleared in the worker's finally block, so a new start is
     * accepted after either success or failure.
     */
    private boolean downloading;

    public class DownloadBinder extends Binder {
        public void start() {
            download(TouTiaoApplication.urlownload);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void download(final String url) {
        // An empty URL, or a start while a download is already running, returns without any toast.
        if (downloading || TextUtils.isEmpty(url)) {
            return;
        }
        downloading = true;
        toast("开始下载新版本");
        new Thread() {
            @Override
            public void run() {
                File dir = getExternalFilesDir(null);
                // App-specific external files are used when available; otherwise internal files
                // hold update.apk. Every download overwrites this same file name.
                final File apk = new File(dir == null ? getFilesDir() : dir, "update.apk");
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    // A failed status or a missing body becomes an IOException, so the single
                    // catch below reports it. The body is closed first to release the connection.
                    if (!response.isSuccessful() || response.body() == null) {
                        if (response.body() != null) {
                            response.body().close();
                        }
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    InputStream in = response.body().byteStream();
                    OutputStream out;
                    try {
                        // If the output file cannot be opened, the input is closed here, because
                        // the finally block below has not been entered yet.
                        out = new FileOutputStream(apk);
                    } catch (java.io.IOException e) {
                        in.close();
                        throw e;
                    }
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    // The install is queued only after both streams are closed, so the installer
                    // reads the complete file.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            install(apk);
                        }
                    });
                } catch (Exception e) {
                    toast("下载失败");
                } finally {
                    downloading = false;
                }
            }
        }.start();
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
        // Stop is requested only after the installer has launched, so a failed download leaves the
        // service running.
        stopSelf();
    }

    private void toast(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
