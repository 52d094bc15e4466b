package com.quavafen.account.sensorsAnalytics;

import android.app.Application;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * Sensors analytics: the user's properties go with every event.
 */
public class SensorsAnalyticsUtil {

    private static final String SERVER_URL = "https://sensors.api-host.example/sa?project=default";

    public static void initSensorData(Application application, boolean debug) {
        SAConfigOptions options = new SAConfigOptions(SERVER_URL);
        options.enableLog(debug);
        SensorsDataAPI.startWithConfigOptions(application, options);
    }

    /** The user logged in: events carry the user's id (token) and properties. */
    public static void updateLoginData(JSONObject properties, String loginId) {
        SensorsDataAPI.sharedInstance().login(loginId);
        updateData(properties);
    }

    /** The user logged out: the user's properties are the logged-out ones, and the login id goes. */
    public static void updateLogoutData(JSONObject properties) {
        SensorsDataAPI.sharedInstance().logout();
        updateData(properties);
    }

    public static void updateData(JSONObject properties) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
    }
}
