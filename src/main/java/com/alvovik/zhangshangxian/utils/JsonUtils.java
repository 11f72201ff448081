/*
 * Turns JSON text into objects with Gson, and reads JSON text from the app's asset files.
 */
package com.alvovik.zhangshangxian.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class JsonUtils {

    public static <T> T parseObjectFromJson(String json, Class<T> cls) {
        // A new Gson is made per call, and a null json gives null instead of throwing.
        return new Gson().fromJson(json, cls);
    }

    /** The text of an asset file, or null if it can't be read. */
    public static String getJson(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read returns -1, and decodes as UTF-8 only at the
            // end, so a multi-byte character split across two chunks still decodes correctly.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
