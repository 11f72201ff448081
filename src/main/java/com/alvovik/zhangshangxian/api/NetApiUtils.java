package com.alvovik.zhangshangxian.api;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NetApiUtils {

    /**
     * Joins the map as "k1=v1&k2=v2" with keys in ascending order, URL-encoding the values when
     * urlEncode is set and lower-casing the keys when keyToLower is set.
     */
    public static String formatUrlMap(Map<String, String> paraMap, boolean urlEncode, boolean keyToLower) {
        List<String> keys = new ArrayList<String>(paraMap.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        try {
            for (String key : keys) {
                String value = paraMap.get(key);
                if (urlEncode) {
                    value = URLEncoder.encode(value, "UTF-8");
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(keyToLower ? key.toLowerCase() : key).append('=').append(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
