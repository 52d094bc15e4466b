/*
 * Measures start-up time. init records elapsedRealtime and registers lifecycle callbacks that log,
 * on the first onActivityResumed only, the milliseconds since that moment. The span starts when
 * init runs, so how much of start-up it covers depends on where init is called.
 */
package com.quavafen.performance;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

/**
 * Start-up performance: logs how long the app took from init to its first resumed activity.
 */
public class PerformanceUtil {

    private static final String TAG = "PerformanceUtil";

    public static void init(Application application) {
        // elapsedRealtime is monotonic and keeps counting through deep sleep, so changes to the
        // wall clock do not skew the span.
        final long start = SystemClock.elapsedRealtime();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // One flag per registration. The callbacks stay registered after the first log, so
            // each later resume only checks it.
            private boolean logged;

            @Override
            public void onActivityResumed(Activity activity) {
                if (!logged) {
                    logged = true;
                    Log.i(TAG, "first activity shown after " + (SystemClock.elapsedRealtime() - start) + " ms");
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
