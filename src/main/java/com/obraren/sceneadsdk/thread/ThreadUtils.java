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

    /** atFront: before the work already waiting. */
    public static void runInUIThread(Runnable runnable, boolean atFront) {
        if (atFront) {
            sMainHandler.postAtFrontOfQueue(runnable);
        } else {
            sMainHandler.post(runnable);
        }
    }
}
