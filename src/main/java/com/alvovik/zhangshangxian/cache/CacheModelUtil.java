/*
 * Two-level cache that stores values in memory, in files, or both, each wrapped in a CacheObject
 * with its store time and lifetime. Combined reads check memory first and fall back to the file
 * cache. Expiry is checked only when an entry is read: an expired entry is deleted from the layers
 * that read consulted, and null is returned. One shared instance holds both layers, so every
 * caller sees the same entries.
 */
package com.alvovik.zhangshangxian.cache;

import android.content.Context;

import com.alvovik.zhangshangxian.utils.LogUtil;

/**
 * 缓存系统
 */
public class CacheModelUtil {
    private static final String TAG = "CacheModelUtil";

    private FileCache mFileCache;
    private MemoryCache mMemoryCache;
    /**
     * Shared instance, built on the first getInstance call; the Context passed to any later call
     * is ignored.
     */
    private static CacheModelUtil M_INSTANCE;

    public static CacheModelUtil getInstance(Context context) {
        if (M_INSTANCE == null) {
            M_INSTANCE = new CacheModelUtil(context);
        }
        return M_INSTANCE;
    }

    private CacheModelUtil (Context context) {
        mFileCache = new FileCache(context);
        mMemoryCache = new MemoryCache();
    }

    /**
     * 从缓存中获取数据<br>
     * 先从内存缓存中获取，如果没有，则再从文件缓存中获取
     *
     * @return Object
     */
    public Object getCacheObject(String key) {
        // Null, empty and whitespace-only keys are rejected before either layer is touched.
        if(key==null || "".equals(key.trim()))
            return null;
        CacheObject cacheObject = mMemoryCache.get(key);
        if(cacheObject==null) {
            // The file layer is read only on a memory miss, and a file hit is not copied back into
            // memory.
            cacheObject = mFileCache.getFileCache(key);
        }
        if(cacheObject!=null) {
            // A negative lifetime means the entry never expires.
            if(cacheObject.mExpiredTime>=0) { //验证过期时间
                long curTime = System.currentTimeMillis();
                // The entry expires only when the elapsed time is strictly greater than its
                // lifetime. For example, stored at 1000 with a lifetime of 500, it is still valid
                // at 1500 and expired at 1501; a lifetime of 0 expires once any millisecond has
                // passed.
                if((curTime - cacheObject.mCacheTime) > cacheObject.mExpiredTime) {
                    // Nulling the value on the fetched instance is what makes this call return
                    // null, even though both layers are also cleared below.
                    cacheObject.mObject = null;
                    if(mFileCache.clearFileCache(key))
                        LogUtil.i(TAG, "clear file cache -> " + key);
                    if(mMemoryCache.clear(key))
                        LogUtil.i(TAG, "clear memory cache -> " + key);
                }
            }
            return cacheObject.mObject;
        }else
            return null;
    }

    /**
     * 从内存缓存中获取数据
     *
     * @return Object
     */
    public Object getMemoryCacheObject(String key) {
        if(key == null || "".equals(key.trim()))
            return null;
        CacheObject cacheObject = mMemoryCache.get(key);
        if(cacheObject != null) {
            if(cacheObject.mExpiredTime >= 0) { // 验证过期时间
                long curTime = System.currentTimeMillis();
                if((curTime-cacheObject.mCacheTime) > cacheObject.mExpiredTime) {
                    cacheObject.mObject = null;
                    if(mMemoryCache.clear(key))
                        LogUtil.i(TAG, "clear memory cache -> " + key);
                }
            }
            return cacheObject.mObject;
        }else
            return null;
    }

    /**
     * 从文件缓存中获取数据，注意：该方法不会从内存缓存中获取
     *
     * @return Object
     */
    public Object getFileCacheObject(String key) {
        if(key == null || "".equals(key.trim()))
            return null;
        CacheObject cacheObject = mFileCache.getFileCache(key);
        if(cacheObject != null) {
            //验证过期时间
            if(cacheObject.mExpiredTime >= 0) {
                long curTime = System.currentTimeMillis();
                if((curTime - cacheObject.mCacheTime) > cacheObject.mExpiredTime) {
                    cacheObject.mObject = null;
                    if(mFileCache.clearFileCache(key))
                        LogUtil.i(TAG, "clear file cache -> " + key);
                }
            }
            return cacheObject.mObject;
        }else
            return null;
    }

    /**
     * 将数据放到缓存中
     *
     * @param key 缓存保存的key
     * @param obj 缓存的数据，需实现Serializable接口
     * @param saveToMemory 是否保存至内存缓存中，实际的优先级要低于saveToFile
     * @param saveToFile 是否保存至文件缓存中，优先级高saveToMemory
     * @param expiredTime 设置数据过期时间，单位为毫秒，如果小于0，则不做过期限制
     * @return boolean
     */
    public boolean putCacheObject(String key, Object obj, boolean saveToMemory, boolean saveToFile, long expiredTime) {
        boolean result = false;
        if(key==null || "".equals(key.trim()) || obj==null)
            return false;
        CacheObject cacheObject = new CacheObject();
        cacheObject.mObject = obj;
        cacheObject.mCacheTime = System.currentTimeMillis();
        cacheObject.mExpiredTime = expiredTime;
        // Memory and file writes are independent, so one entry can land in both layers.
        if(saveToMemory) {
            result = mMemoryCache.put(key, cacheObject);
            if(result)
                LogUtil.i(TAG, "obj put memory -> " + key);
        }
        if(saveToFile) {
            // When saveToFile is set, this overwrites the memory result, so the return value
            // reflects only the file write. For example, memory succeeding and file failing gives
            // false.
            result = mFileCache.putFileCache(key, cacheObject);
            if(result)
                LogUtil.i(TAG, "obj put file -> " + key);
        }
        return result;
    }

    /**
     * 将数据放到内存缓存中
     *
     * @param key 缓存保存的key
     * @param obj 缓存的数据，需实现Serializable接口
     * @return boolean
     */
    public boolean putMemoryCacheObject(String key, Object obj) {
        if(key == null || "".equals(key.trim()) || obj == null)
            return false;
        CacheObject cacheObject = new CacheObject();
        cacheObject.mObject = obj;
        cacheObject.mCacheTime = System.currentTimeMillis();
        // Entries put only in memory get a negative lifetime, so they never expire.
        cacheObject.mExpiredTime = -1;

        boolean result = mMemoryCache.put(key, cacheObject);
        if(result)
            LogUtil.i(TAG, "obj put memory -> " + key);
        return result;
    }

    /**
     * 从缓存中清除该对象，注意：该方法会将内存缓存及文件缓存都进行清除
     *
     * @return boolean
     */
    public boolean clearCacheObject(String key) {
        // The file clear runs whatever the memory clear returned. Both reject blank keys, so
        // for those neither cache is touched.
        return clearMemoryCacheObject(key) & clearFileCacheObject(key);
    }

    /**
     * 从内存缓存中清除该对象，注意：该方法只进行内存缓存的清除
     *
     * @return boolean
     */
    public boolean clearMemoryCacheObject(String key) {
        if(key==null || "".equals(key.trim()))
            return false;
        // MemoryCache.clear returns true for any non-null key, so this is true even when the key
        // was not cached.
        boolean result = mMemoryCache.clear(key);
        if(result)
            LogUtil.i(TAG, "obj clear memory cache -> " + key);
        return result;
    }

    /**
     * 从文件缓存中清除该对象，注意：该方法只清除文件缓存
     *
     * @return boolean
     */
    public boolean clearFileCacheObject(String key) {
        if(key == null || "".equals(key.trim()))
            return false;
        boolean result = mFileCache.clearFileCache(key);
        if(result)
            LogUtil.i(TAG, "obj clear file cache -> " + key);
        return result;
    }

    /**
     * 清空内存中的所有对象
     */
    public void clearAllMemoryCacheObject() {
        if(mMemoryCache!=null)
            mMemoryCache.clear();
        // The message is logged even when the memory layer is null.
        LogUtil.i(TAG, "清空内存中对象");
    }

}
