/*
 * Manages binding to DownloadService through static fields shared by every caller. getConnection()
 * lazily creates one ServiceConnection for callers to bind with. When the connection is made, it
 * stores the DownloadBinder and immediately calls start(). stop() unbinds, stops the service if a
 * binder was ever received, and clears the binder and flag, but keeps the connection object for
 * reuse.
 */
package com.alvovik.zhangshangxian.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alvovik.zhangshangxian.service.DownloadService;

public class ServiceUtil {

    /**
     * Created once and reused, so bind and unbind always refer to the same connection.
     */
    private static ServiceConnection conn;
    /**
     * Set true on connect, and false on disconnect or stop.
     */
    private static boolean isBinded = false;
    private static DownloadService.DownloadBinder binder;

    public static ServiceConnection getConnection() {

        if (conn == null) {
            conn = new ServiceConnection() {

                //与服务的连接断开时调用
                public void onServiceDisconnected(ComponentName name) {

                    isBinded = false;

                }

                //与服务建立连接时调用，取得binder并开始下载
                public void onServiceConnected(ComponentName name,
                                               IBinder service) {

                    // The cast assumes DownloadService returns a DownloadBinder from onBind.
                    binder = (DownloadService.DownloadBinder) service;

                    System.out.println("服务启动!!!");
                    isBinded = true;
                    // Downloading begins as soon as binding completes, with no further call from
                    // the caller.
                    binder.start();

                }

            };
        }
        return conn;


    }

    //退出的时候停止服务，并且解绑
    public static void stop(Context context) {
        // Unbinds whenever a connection exists; unbinding a connection that is not bound throws, which is ignored.
        if (conn != null) {
            // unbindService throws IllegalArgumentException for a connection that is not bound; it
            // is caught so stop can be called repeatedly.
            try {
                context.unbindService(conn);
            } catch (IllegalArgumentException e) {
                // not bound
            }
        }

        // stopService is called only when a binder was received.
        if (binder != null) {
            Intent service = new Intent(context, DownloadService.class);
            context.stopService(service);
        }

        isBinded = false;
        binder = null;


    }

}
