package com.quavafen.base.net.bearhttp;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavafen.base.utils.ContextUtil;

/**
 * The bear services' own values, kept in the "bear_preference" file; -1 means none stored.
 */
public class PreferenceUtils {

    private static final String PAY_CHANNEL = "pay_channel";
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

    /** The channel the logged-in user paid through, -1 when none. */
    public static int getPayChannel() {
        return preferences().getInt(PAY_CHANNEL, -1);
    }

    public static void putPayChannel(int channel) {
        preferences().edit().putInt(PAY_CHANNEL, channel).apply();
    }
}
