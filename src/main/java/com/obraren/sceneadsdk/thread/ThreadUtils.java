package com.obraren.sceneadsdk.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class ThreadUtils {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void runInUIThread(Runnable runnable) {
        sMainHandler.post(runnable);
    }
}
