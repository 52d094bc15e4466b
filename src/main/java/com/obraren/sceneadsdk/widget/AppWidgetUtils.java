/*
 * Requests that the launcher pin the given widget provider; below Android 8.0, or on a launcher
 * without pin support, the call does nothing.
 */
package com.obraren.sceneadsdk.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

/**
 * Asks the launcher to pin a widget (Android 8.0 and later).
 */
class AppWidgetUtils {

    static void addAppWidgetShortCuts(Context context, Class<?> providerClass) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context.getApplicationContext());
        if (manager.isRequestPinAppWidgetSupported()) {
            // No extras and no success callback are passed, so the caller is never told whether
            // the user agreed.
            manager.requestPinAppWidget(new ComponentName(context, providerClass), null, null);
        }
    }
}
