/*
 * Builds the one broadcast PendingIntent that carries the alarm action to OubiReceiver.
 */
package com.ralterix.oubi.constans;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ralterix.oubi.receiver.OubiReceiver;

public class ConsAlarm {
    public static final String ACTION_ALARM = "com.oubi.action.alarm";

    public static PendingIntent getDefaultPendingIntent(Context context) {
        return getPendingIntent(context, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** With FLAG_NO_CREATE this returns null while no alarm intent is registered. */
    public static PendingIntent getPendingIntent(Context context, int flags) {
        Intent intent = new Intent(ACTION_ALARM);
        intent.setClass(context, OubiReceiver.class);
        // The fixed request code 0, action and class make every call address the same
        // PendingIntent, and FLAG_IMMUTABLE is added to whatever flags the caller passes.
        return PendingIntent.getBroadcast(context, 0, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }
}
