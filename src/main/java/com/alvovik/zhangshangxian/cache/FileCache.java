/*
 * Maps each key to one file path and lets get, put and clear act on that file; the folder is made
 * once, in the constructor.
 */
package com.alvovik.zhangshangxian.cache;

import android.content.Context;

import com.alvovik.zhangshangxian.utils.ParseMD5;

import java.io.File;

/**
 * 文件缓存: one file per key under the app's cache folder, written and read by FileCacheHelper.
 */
public class FileCache {
    private final File dir;

    public FileCache(Context context) {
        dir = new File(context.getCacheDir(), "objcache");
        // mkdirs also returns false when the folder already exists, so its result is not checked.
        dir.mkdirs();
    }

    private File fileOf(String key) {
        // The file name comes from ParseMD5.parseStrToMd5L32 applied to the key, so the key's own
        // characters never reach the file system.
        return new File(dir, ParseMD5.parseStrToMd5L32(key));
    }

    public CacheObject getFileCache(String key) {
        File f = fileOf(key);
        // A key with no file gives null, the same result a caller sees for a missing entry.
        return f.exists() ? FileCacheHelper.readCacheObject(f) : null;
    }

    public boolean putFileCache(String key, CacheObject obj) {
        return FileCacheHelper.saveCacheObject(fileOf(key), obj);
    }

    public boolean clearFileCache(String key) {
        File f = fileOf(key);
        // An absent file counts as cleared, so clearing twice returns true both times.
        return !f.exists() || f.delete();
    }
}
