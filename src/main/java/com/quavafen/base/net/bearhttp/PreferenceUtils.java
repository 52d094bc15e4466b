package com.quavafen.base.net.bearhttp;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavafen.base.utils.ContextUtil;

/**
 * The bear services' own values, kept in the "bear_preference" file; -1 means none stored.
 */
public class PreferenceUtils {

    private static final String PAY_CHANNEL = "pay_channel";
    private static final String WINDOWS_H5_DATA = "windows_h5_data";
    private static final String ORIGINAL_CHANNEL = "original_channel";

    private static SharedPreferences preferences() {
        return ContextUtil.get().getContext().getSharedPreferences("bear_preference", Context.MODE_PRIVATE);
    }

    public static int getOriginalChannel() {
        return preferences().getInt(ORIGINAL_CHANNEL, -1);
    }

    public static void putOriginalChannel(int channel) {
        preferences().edit().putInt(ORIGINAL_CHANNEL, channel).apply();
    }

    /** The data of the web pop-up window that is opening, for its page to read. */
    public static String getWindowsH5Data() {
        return preferences().getString(WINDOWS_H5_DATA, "");
    }

    public static void putWindowsH5Data(String data) {
        preferences().edit().putString(WINDOWS_H5_DATA, data).apply();
    }

    /** The channel the logged-in user paid through, -1 when none. */
    public static int getPayChannel() {
        return preferences().getInt(PAY_CHANNEL, -1);
    }

    public static void putPayChannel(int channel) {
        preferences().edit().putInt(PAY_CHANNEL, channel).apply();
    }
}
