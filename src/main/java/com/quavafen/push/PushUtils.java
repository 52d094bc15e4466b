package com.quavafen.push;

import android.content.Context;

/**
 * Starts Getui push and reports this device's client id.
 */
public class PushUtils {

    /** Getui is push type 1. */
    private static final int PUSH_TYPE_GETUI = 1;

    public static void initPushConfig(Context context) {
        com.igexin.sdk.PushManager getui = com.igexin.sdk.PushManager.getInstance();
        getui.initialize(context.getApplicationContext());
        PushManager.getInstance(context).updateClientId(PUSH_TYPE_GETUI, getui.getClientid(context));
    }
}
