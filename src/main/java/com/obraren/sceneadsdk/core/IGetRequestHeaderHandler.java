package com.obraren.sceneadsdk.core;

import org.json.JSONObject;

/**
 * Gives the app's request header, sent with the SDK's requests.
 */
public interface IGetRequestHeaderHandler {

    JSONObject getRequestHeader();
}
