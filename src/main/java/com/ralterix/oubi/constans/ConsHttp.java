/*
 * Builds the two upload endpoint URLs by appending a path to one shared host prefix.
 */
package com.ralterix.oubi.constans;

public class ConsHttp {
    private static final String HOST = "https://oubi.tracker.example/";

    public static String getdefaultUploadDeviceActUrl() {
        return HOST + "upload/deviceAct";
    }

    public static String getdefaultUploadMoblieActUrl() {
        return HOST + "upload/mobileAct";
    }
}
