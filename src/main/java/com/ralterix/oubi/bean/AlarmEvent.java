package com.ralterix.oubi.bean;

import android.app.PendingIntent;

public interface AlarmEvent {
	/**
	 * 闹钟第一次启动时间
	 */
	long getTriggerAtMillis();
	/**
	 * 闹钟重复时间间隔
	 */
	long getIntervalMillis();
	/**
	 * 闹钟延期意图
	 */
	PendingIntent getPendingIntent();
	
	/**
	 * AlarmManager type constant. createDefaultEvent sets AlarmManager.ELAPSED_REALTIME_WAKEUP.
	 */
	int getAlarmType();
}
