package com.obraren.sceneadsdk.core;

/**
 * Entry of the scene ad SDK.
 */
public class SceneAdSdk {

    /** This SDK's version code, sent in the request header. */
    private static final int SDK_VERSION_CODE = 1;

    public static int getAppVersionCode() {
        return SDK_VERSION_CODE;
    }
}
