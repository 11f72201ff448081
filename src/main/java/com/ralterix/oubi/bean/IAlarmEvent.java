/*
 * AlarmEvent backed by plain settable fields. createDefaultEvent builds the event for the upload
 * alarm: a wakeup alarm on the elapsed-realtime clock that first fires 15 seconds from now and
 * repeats at the stored repeat time.
 */
package com.ralterix.oubi.bean;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import com.ralterix.oubi.constans.ConsAlarm;

public class IAlarmEvent implements AlarmEvent {

	long triggerAtMillis;
	long intervalMillis;
	PendingIntent pendingIntent;
	int type;
	
	@Override
	public long getTriggerAtMillis() {
		return triggerAtMillis;
	}

	@Override
	public long getIntervalMillis() {
		return intervalMillis;
	}

	@Override
	public PendingIntent getPendingIntent() {
		return pendingIntent;
	}

	@Override
	public int getAlarmType() {
		return type;
	}

	public void setIntervalMillis(long intervalMillis) {
		this.intervalMillis = intervalMillis;
	}

	public void setPendingIntent(PendingIntent pendingIntent) {
		this.pendingIntent = pendingIntent;
	}

	public void setTriggerAtMillis(long triggerAtMillis) {
		this.triggerAtMillis = triggerAtMillis;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	public static IAlarmEvent createDefaultEvent(Context context){
		IAlarmEvent alarmEvent = new IAlarmEvent();
		alarmEvent.setPendingIntent(ConsAlarm.getDefaultPendingIntent(context));
		// loadConfig reads shared preferences, so the interval is whatever was last saved, or
		// 86400000 ms when the stored value is zero or missing.
		alarmEvent.setIntervalMillis(SdkConfig.loadConfig(context).getRepeatTime());
		// Measured on the boot-relative clock that matches ELAPSED_REALTIME_WAKEUP. Example: at
		// elapsedRealtime 1,000,000 the first trigger is 1,015,000.
		long fristTime = SystemClock.elapsedRealtime() + 15000L;
		alarmEvent.setTriggerAtMillis(fristTime);
		alarmEvent.setType(AlarmManager.ELAPSED_REALTIME_WAKEUP);
		return alarmEvent;
	}

}
