package com.quavafen.base.utils;

import android.os.Build;

/**
 * The device's push type: 1 for Xiaomi, which delivers push through its own channel, 0 otherwise.
 */
public class DeviceUtils {

    public static int getDeviceType() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) ? 1 : 0;
    }
}
