/*
 * Starts Umeng analytics for a phone device with the given app key, channel and push secret, and
 * turns SDK logging on only when debug is true.
 */
package com.quavafen.statistics;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng statistics.
 */
public class StatisticsUtil {

    public static void UmengStatisticInit(Application application, String appKey, String channel,
                                          String pushSecret, boolean debug) {
        UMConfigure.setLogEnabled(debug);
        UMConfigure.init(application, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
    }
}
