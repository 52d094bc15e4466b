/*
 * Runs Runnables on the main looper through one static Handler. Each public method first calls
 * initMainHandler, so callers need no setup step in a set order. removeFromUIThread only drops a
 * Runnable that is the same instance that was posted.
 */
package com.quavafen.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread through one shared handler.
 */
public class ThreadUtils {

    /**
     * The Handler is created on first use and kept for the process; posted work runs on the UI
     * thread whichever thread posts it.
     */
    private static Handler sMainHandler;

    public static void initMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void runInUIThreadDelay(Runnable runnable, long delayMillis) {
        initMainHandler();
        sMainHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeFromUIThread(Runnable runnable) {
        initMainHandler();
        sMainHandler.removeCallbacks(runnable);
    }

    public static void runInUIThread(Runnable runnable) {
        initMainHandler();
        sMainHandler.post(runnable);
    }

    /** atFront: before the work already waiting. */
    public static void runInUIThread(Runnable runnable, boolean atFront) {
        initMainHandler();
        if (atFront) {
            // Runs this Runnable ahead of the messages already queued.
            sMainHandler.postAtFrontOfQueue(runnable);
        } else {
            sMainHandler.post(runnable);
        }
    }
}
