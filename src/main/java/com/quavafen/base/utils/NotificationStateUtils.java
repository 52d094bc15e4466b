/*
 * Reads whether notifications are allowed, via NotificationManagerCompat on ContextUtil's stored
 * context, and opens the system's per-app notification settings.
 */
package com.quavafen.base.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may notify, and its notification settings page.
 */
public class NotificationStateUtils {

    public static boolean isNotificationEnabled() {
        // ContextUtil must be initialized first, or the context here is null.
        return NotificationManagerCompat.from(ContextUtil.get().getContext()).areNotificationsEnabled();
    }

    public static void openDetailSettingIntent(Context context) {
        // ACTION_APP_NOTIFICATION_SETTINGS exists from Android 8.0; NEW_TASK lets a non-activity
        // context start it.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
