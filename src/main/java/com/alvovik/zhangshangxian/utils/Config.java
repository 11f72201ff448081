/*
 * Builds a cache directory path under the external storage root, which is resolved once when the
 * class loads.
 */
package com.alvovik.zhangshangxian.utils;

import android.os.Environment;

public class Config {
    public static final String SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String DEFAULT_CACHE_DIR = SDCARD_DIR + "/PLDroidPlayer";
}
