/*
 * Holds the application's custom push-message permission name as a string constant.
 */
package com.alvovik.zhangshangxian;

/**
 * 应用程序的"清单"类
 */
public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE="com.alvovik.zhangshangxian.permission.JPUSH_MESSAGE"; 
	}
}
