package com.quavafen.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's shared preference files.
 */
public class PreferencesManager {

    public static SharedPreferences getAccountPrivatePreference(Context context) {
        return context.getSharedPreferences("account_private", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getDefaultSharedPreference(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
