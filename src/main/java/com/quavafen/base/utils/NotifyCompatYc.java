/*
 * Creates a notification channel and binds the builder to it on Android 8.0 and later; on older
 * versions the method does nothing.
 */
package com.quavafen.base.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Notification channels, which Android 8.0 and later need before a notification shows.
 */
public class NotifyCompatYc {

    public static void setONotifyChannel(NotificationManager manager, NotificationCompat.Builder builder,
                                         String channelId, String channelName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists keeps the user's settings for it, so this
            // can run before every notification.
            manager.createNotificationChannel(new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(channelId);
        }
    }
}
