/*
 * Fetches the widget config with a GET on the SDK's Volley queue and hands the listener only the
 * response's data object, which is null when the response has none.
 */
package com.obraren.sceneadsdk.widget;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obraren.sceneadsdk.core.SceneAdSdk;

import org.json.JSONObject;

/**
 * The widget config request: its data holds the pendantBox and transparentPendant switches.
 */
class WidgetNetController {

    private final Context mContext;

    WidgetNetController(Context context) {
        // The application context is kept, so a controller that outlives an activity does not hold
        // it.
        mContext = context.getApplicationContext();
    }

    void getWidgetConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        SceneAdSdk.getRequestQueue(mContext).add(new JsonObjectRequest(Request.Method.GET,
                SceneAdSdk.getHost() + "sdk/widget/config", null,
                response -> listener.onResponse(response.optJSONObject("data")), errorListener));
    }
}
