/*
 * The widget module's log at info and warn level; info goes through LogUtils and warn goes
 * straight to Android's Log.
 */
package com.obraren.sceneadsdk.widget;

import com.obraren.sceneadsdk.log.LogUtils;

/**
 * The widget module's log.
 */
class Logger {

    static void i(String tag, String msg) {
        LogUtils.logi(tag, msg);
    }

    static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }
}
