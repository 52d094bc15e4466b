/*
 * Builds activity PendingIntents for widget taps, either to a named class or to the app's launcher
 * activity. Both paths share toPendingIntent, which adds the task flag and keys the PendingIntent
 * by action.
 */
package com.obraren.sceneadsdk.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Pending intents of widget taps: they open an activity with the widget's action.
 */
class WidgetPendingIntentUtil {

    static PendingIntent generateClickActivityIntent(Context context, String action, String className) {
        Intent intent = new Intent(action).setClassName(context, className);
        return toPendingIntent(context, intent);
    }

    /**
     * Opens the app's launcher activity.
     */
    static PendingIntent generateDefaultClickActivityIntent(Context context, String action) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // When the package has no launch intent, a package-only intent is used instead.
        if (intent == null) {
            intent = new Intent().setPackage(context.getPackageName());
        }
        return toPendingIntent(context, intent.setAction(action));
    }

    private static PendingIntent toPendingIntent(Context context, Intent intent) {
        // NEW_TASK is needed because the intent is started from outside an activity, such as a
        // widget host.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the action's hash, so intents with the same action share one
        // PendingIntent and UPDATE_CURRENT replaces its extras, while different actions get
        // separate ones.
        return PendingIntent.getActivity(context, intent.getAction().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
