/*
 * Starts loading the X5 web core for the app's WebViews. The result arrives later through the
 * callback, which only logs whether the X5 core is in use.
 */
package com.quavafen.web;

import android.app.Application;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Loads the X5 web core for the app's web pages.
 */
public class WebManager {

    public static void initX5(Application application) {
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Log.i("WebManager", "X5 core loaded: " + isX5Core);
            }
        });
    }
}
