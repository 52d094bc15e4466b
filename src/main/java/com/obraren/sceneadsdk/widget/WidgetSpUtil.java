/*
 * Wraps one private shared preferences file for the widget module behind a singleton. Day flags
 * store the date they were set on as yyyy-MM-dd and count as set only while that date is today, so
 * they lapse on the next day. Boolean switches persist until changed, and all writes use apply, so
 * they return before the disk write.
 */
package com.obraren.sceneadsdk.widget;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The widget flags, in shared preferences; "today" flags keep the date they were set on.
 */
class WidgetSpUtil {

    private static final String CONFIG_DAY = "config_day";
    private static final String DIALOG_DAY = "dialog_day";
    private static final String GUIDE_DIALOG = "guide_dialog";
    private static final String INVISIBLE_WIDGET = "invisible_widget";
    private static final String WIDGET_ADDED = "widget_added";
    private static final String NOT_SHOW_GUIDE_AGAIN = "not_show_guide_again";

    private static WidgetSpUtil sInstance;

    private final SharedPreferences mSp;

    /**
     * One instance on the application context, so every caller reads and writes the same
     * preferences object.
     */
    static synchronized WidgetSpUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WidgetSpUtil(context.getApplicationContext());
        }
        return sInstance;
    }

    private WidgetSpUtil(Context context) {
        mSp = context.getSharedPreferences("scene_sdk_widget", Context.MODE_PRIVATE);
    }

    /**
     * Uses the device's local date; Locale.US keeps the digits ASCII whatever the user's locale.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    boolean hasRequestConfigToday() {
        // A missing key reads as null, which never equals today, so a never-set flag is false, as
        // is one stored on any earlier day.
        return today().equals(mSp.getString(CONFIG_DAY, null));
    }

    void setConfigSuccess() {
        mSp.edit().putString(CONFIG_DAY, today()).apply();
    }

    boolean hasWidgetDialogShowToday() {
        return today().equals(mSp.getString(DIALOG_DAY, null));
    }

    void setWidgetDialogShowToday() {
        mSp.edit().putString(DIALOG_DAY, today()).apply();
    }

    /**
     * Both switches read as off until a setter writes them.
     */
    boolean isGuideDialogEnable() {
        return mSp.getBoolean(GUIDE_DIALOG, false);
    }

    void setGuideDialogSwitch(boolean enable) {
        mSp.edit().putBoolean(GUIDE_DIALOG, enable).apply();
    }

    boolean isInvisibleWidgetEnable() {
        return mSp.getBoolean(INVISIBLE_WIDGET, false);
    }

    void setInvisibleWidgetSwitch(boolean enable) {
        mSp.edit().putBoolean(INVISIBLE_WIDGET, enable).apply();
    }

    /**
     * Set to true by setWidgetAddSuccess and back to false by setWidgetClear.
     */
    boolean hasWidgetAddSuccess() {
        return mSp.getBoolean(WIDGET_ADDED, false);
    }

    void setWidgetAddSuccess() {
        mSp.edit().putBoolean(WIDGET_ADDED, true).apply();
    }

    void setWidgetClear() {
        mSp.edit().putBoolean(WIDGET_ADDED, false).apply();
    }

    boolean isNotShowGuideAgain() {
        return mSp.getBoolean(NOT_SHOW_GUIDE_AGAIN, false);
    }

    /**
     * One-way here: no method in this class sets the flag back to false.
     */
    void setNotShowGuideAgain() {
        mSp.edit().putBoolean(NOT_SHOW_GUIDE_AGAIN, true).apply();
    }
}
