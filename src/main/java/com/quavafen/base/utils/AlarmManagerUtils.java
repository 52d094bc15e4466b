/*
 * Lazily created singleton that keeps the application context and schedules repeating AlarmManager
 * broadcasts aimed only at this app's own package.
 */
package com.quavafen.base.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Repeating alarms that broadcast the given action every interval, the first one interval from now.
 */
public class AlarmManagerUtils {

    private static AlarmManagerUtils sInstance;

    private final Context mContext;

    private AlarmManagerUtils(Context context) {
        mContext = context;
    }

    public static synchronized AlarmManagerUtils getInstance(Context context) {
        if (sInstance == null) {
            // Storing the application context rather than the caller's keeps the singleton from
            // holding an activity alive.
            sInstance = new AlarmManagerUtils(context.getApplicationContext());
        }
        return sInstance;
    }

    public void startWorkAlarmManager(String action, long interval) {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // The action's hashCode is the request code, so scheduling the same action again matches
        // the same PendingIntent. FLAG_UPDATE_CURRENT refreshes that PendingIntent, and
        // setRepeating then replaces the earlier alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, action.hashCode(),
                new Intent(action).setPackage(mContext.getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // ELAPSED_REALTIME_WAKEUP counts time since boot, sleep included, and wakes the device.
        // With interval 60000, the first broadcast comes about one minute from now and then about
        // every minute after that.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + interval, interval, pendingIntent);
    }
}
