package com.quavafen.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preference files.
 */
public class PreferencesManager {

    public static SharedPreferences getAccountPrivatePreference(Context context) {
        return context.getSharedPreferences("account_private", Context.MODE_PRIVATE);
    }
}
