/*
 * Keeps CacheObjects in an insertion-ordered map keyed by string. Entries stay until removed one
 * by one or cleared together, since the map has no size limit or eviction.
 */
package com.alvovik.zhangshangxian.cache;

import com.alvovik.zhangshangxian.utils.LogUtil;

import java.util.LinkedHashMap;

public class MemoryCache {

	private static final String TAG = MemoryCache.class.getSimpleName();;

	/**
	 * 内存缓存存储容器
	 */
	private LinkedHashMap<String, CacheObject> cache;

	private static MemoryCache MEMORY_INSTANCE;

	public MemoryCache() {
		// Every instance gets its own map, so separate instances do not share entries.
		cache = new LinkedHashMap<String, CacheObject>();
	}

	public static MemoryCache getInstance() {
		if (MEMORY_INSTANCE == null) {
			MEMORY_INSTANCE = new MemoryCache();
		}
		return MEMORY_INSTANCE;
	}

	/**
	 * 从缓存中获取数据
	 * 
	 * @return CacheObject
	 */
	public CacheObject get(String key) {
		if (cache != null) {
			// Logs the whole map's contents on every lookup.
			LogUtil.i(TAG, cache.toString());
		} else {
			LogUtil.i(TAG, "cache==null");
		}
		if (key != null) {
			return cache.get(key);

		}
		return null;
	}

	/**
	 * 将对象放到缓存中
	 * 
	 * @return boolean
	 */
	public boolean put(String key, CacheObject obj) {
		if (key == null || "".equals(key) || obj == null)
			return false;
		cache.put(key, obj);
		return true;
	}

	/**
	 * 清空缓存中的该对象
	 * 
	 * @return boolean
	 */
	public boolean clear(String key) {
		// Returns true for any non-null key, whether or not it was present.
		if (key != null) {
			cache.remove(key);
			return true;
		}
		return false;
	}

	/**
	 * 清空缓存中所有对象
	 */
	public void clear() {
		cache.clear();
	}
}
