// Stand-in for JD Kepler (a shop service not rebuilt): init only.
package com.kepler.jd.login;

import android.app.Application;

public class KeplerApiManager {

    public static void asyncInitSdk(Application application, String appKey, String appSecret, Object callback) {
    }
}
