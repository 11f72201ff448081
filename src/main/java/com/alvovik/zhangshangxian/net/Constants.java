package com.alvovik.zhangshangxian.net;

import java.util.Map;

/**
 * Server addresses, client keys and device values shared by the network layer.
 */
public class Constants {

    /** Host of the legacy "?m=...&c=Service" API; getAddress may replace it. */
    public static String HOST_URL = "https://api.newsportal.example/";
    public static final String baseurl = "https://api.newsportal.example/topi/api/";
    public static final String USER_URL = "https://passport.newsportal.example/index.php";
    private static final String BBS_URL = "https://bbs.example/toutiao/";
    private static final String HSB_URL = "https://api.newsportal.example/";
    /** Share links are this plus "channel=<n>&oid=<id>". */
    public static final String SHARE_URL = "https://www.newsapp.example/share/index.html?";
    /** Action under baseurl that lists the home tabs. */
    public static final String HOME_TAB = "index_column_lists";

    public static final String appid = "10001";
    public static final String appsecret = "localappsecret01";
    /** AES key of HttpRequest's securestr: 16 characters. */
    public static final String toutiaokey = "localtoutiaokey1";
    public static final String GDTPosID = "0000000000000000";

    /** [0] the device id sent as uuid, [1] its kind sent as uuid_type; set at startup. */
    public static String[] device_id;
    public static String app_version = "";

    public static String getUrl(String path) {
        return HOST_URL + path;
    }

    public static String getUserUrl(String path) {
        return USER_URL + path;
    }

    public static String getHSBUrl(String path) {
        return HSB_URL + path;
    }

    public static String getBBSUrl(String path) {
        return BBS_URL + path;
    }

    public static String getBBSUrl(String path, Map<String, String> params) {
        StringBuilder url = new StringBuilder(getBBSUrl(path));
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (url.charAt(url.length() - 1) != '?') {
                url.append('&');
            }
            url.append(e.getKey()).append('=').append(e.getValue());
        }
        return url.toString();
    }
}
