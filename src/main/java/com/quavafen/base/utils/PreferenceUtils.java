package com.quavafen.base.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Flags the web pages keep in the app.
 */
public class PreferenceUtils {

    /** Whether the user's second Taobao authorization is done. */
    public static void setSecondTaobaoAuth(Context context, boolean done) {
        PreferencesManager.getDefaultSharedPreference(context).putBoolean("second_taobao_auth", done);
    }

    public static boolean isSecondTaobaoAuth(Context context) {
        return PreferencesManager.getDefaultSharedPreference(context).getBoolean("second_taobao_auth", false);
    }

    /** Whether notifications are on; the answer is also kept for the pages. */
    public static boolean getIsOpenNotification() {
        Context context = ContextUtil.get().getContext();
        boolean open = NotificationManagerCompat.from(context).areNotificationsEnabled();
        PreferencesManager.getDefaultSharedPreference(context).putBoolean("is_open_notification", open);
        return open;
    }
}
