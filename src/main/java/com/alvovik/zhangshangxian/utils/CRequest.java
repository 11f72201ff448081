package com.alvovik.zhangshangxian.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the query of a URL into a map.
 */
public class CRequest {

    /**
     * "hs://vote?ac=3&x=1" gives {ac=3, x=1}. Keys are lower-cased; a key without "=" is skipped.
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> map = new HashMap<String, String>();
        if (url == null) {
            return map;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return map;
        }
        for (String pair : url.substring(q + 1).split("[&]")) {
            String[] kv = pair.split("[=]", 2);
            if (kv.length == 2 && kv[0].length() > 0) {
                map.put(kv[0].toLowerCase(), kv[1]);
            }
        }
        return map;
    }
}
