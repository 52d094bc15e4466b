/*
 * Sends widget events to the SDK server as fire-and-forget POSTs on the SDK's shared Volley queue.
 * getIns keeps one instance built on the application context, and doWidgetEvent builds the JSON
 * body, ignores the response and only logs a failure.
 */
package com.obraren.sceneadsdk.statistics;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's statistics, posted to the SDK server.
 */
public class StatisticsManager {

    private static final String TAG = "StatisticsManager";
    private static StatisticsManager sIns;

    private final Context mContext;

    /**
     * The application context is kept rather than the caller's, so an activity passed here is not
     * held by the singleton.
     */
    public static synchronized StatisticsManager getIns(Context context) {
        if (sIns == null) {
            sIns = new StatisticsManager(context.getApplicationContext());
        }
        return sIns;
    }

    private StatisticsManager(Context context) {
        mContext = context;
    }

    /**
     * A widget event, such as shown or asked for, of a widget size ("3X1", "1X1").
     */
    public void doWidgetEvent(String eventName, String widgetSize) {
        JSONObject body = new JSONObject();
        try {
            body.put("event_name", eventName);
            body.put("widget_size", widgetSize);
        } catch (JSONException e) {
            // If the body cannot be built, the event is dropped with no request and no log.
            return;
        }
        SceneAdSdk.getRequestQueue(mContext).add(new JsonObjectRequest(Request.Method.POST,
                SceneAdSdk.getHost() + "sdk/statistics/widget", body, response -> { },
                error -> LogUtils.loge(TAG, "widget event not sent: " + error)));
    }
}
