/*
 * Static helpers that register a repeating system alarm described by an AlarmEvent, or cancel one
 * by its PendingIntent. Each returns true only when the AlarmManager call finishes without an
 * exception. When FormatLog.checkParamIsNull reports a null context, nothing is done and false is
 * returned.
 */
package com.ralterix.oubi.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.ralterix.oubi.bean.AlarmEvent;
import com.ralterix.oubi.log.FormatLog;

public class AlarmUtil {

	public static final String TAG = "AlarmUtil";
	
	/**
	 * Private constructor, so the class is used only through its static methods.
	 */
	private AlarmUtil() { }
	
	public static boolean regToSystemAlarm(Context context, AlarmEvent alarmEvent) {
		boolean isOK = false;
		boolean isNull = FormatLog.checkParamIsNull(context, "context", "regToSystemAlarm", TAG);
		if (!isNull) {
		     try {
				    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				    // A null alarmEvent throws inside the try. The exception is logged and false
				    // is returned.
				    alarmManager.setRepeating(alarmEvent.getAlarmType(), alarmEvent.getTriggerAtMillis(),
					alarmEvent.getIntervalMillis(), alarmEvent.getPendingIntent());
		            isOK = true;
		     } catch (Exception e) {
				  FormatLog.logMethodException(e, TAG, "regToSystemAlarm");
		     }
		}
		return isOK;
	}
	
	public static boolean unregFromSystemAlarm(Context context, PendingIntent pendingIntent) {
		boolean isOK = false;
		boolean isNull = FormatLog.checkParamIsNull(context, "context", "unregFromSystemAlarm", TAG);
		if (!isNull) {
			 try {
				    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				    // Removes any alarm whose PendingIntent matches the one given.
				    alarmManager.cancel(pendingIntent);
				    isOK = true;
			 } catch (Exception e) {
				    FormatLog.logMethodException(e, TAG, "unregFromSystemAlarm");
			 }
		}
		return isOK;
	}
}
