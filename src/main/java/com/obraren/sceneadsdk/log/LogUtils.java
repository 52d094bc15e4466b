/*
 * Forwards the SDK's log lines to Android's Log at info or error level, under the caller's tag.
 */
package com.obraren.sceneadsdk.log;

import android.util.Log;

/**
 * The SDK's log.
 */
public class LogUtils {

    public static void logi(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, msg);
    }
}
