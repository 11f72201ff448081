/*
 * Holds a cached value with its store time and lifetime, and is serialized whole when written to a
 * file.
 */
package com.alvovik.zhangshangxian.cache;

import java.io.Serializable;

/**
 * 缓存对象实体类
 */
public class CacheObject implements Serializable {

    private static final long serialVersionUID = 8441608995569160867L;

    public Object mObject;

    /**
     * 缓存时间，单位为毫秒
     */
    public long mCacheTime;

    /**
     * 缓存过期时间，单位为毫秒，如果值为负，则不做过期时间验证
     */
    public long mExpiredTime;

    public CacheObject() {
    }
}
