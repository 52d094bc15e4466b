/*
 * Wraps one SharedPreferences file: the account_private file, the dialog file or the default file,
 * with each factory returning a new wrapper. Reads go straight to SharedPreferences. Writes go
 * through one lazily created Editor per wrapper, and each put applies it at once.
 */
package com.quavafen.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's shared preference files. Puts and clear take effect at once (apply); commit also
 * waits until they are on disk.
 */
public class PreferencesManager {

    private final SharedPreferences mPreferences;
    /**
     * Created on the first write and then reused for every later put, clear and commit on this
     * wrapper.
     */
    private SharedPreferences.Editor mEditor;

    private PreferencesManager(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static PreferencesManager getAccountPrivatePreference(Context context) {
        return new PreferencesManager(context.getSharedPreferences("account_private", Context.MODE_PRIVATE));
    }

    /**
     * Every call wraps the same SharedPreferences object, which Android caches, so a value written
     * through one wrapper is visible through another at once.
     */
    public static PreferencesManager getDefaultSharedPreference(Context context) {
        return new PreferencesManager(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static PreferencesManager getDialogPreference(Context context) {
        return new PreferencesManager(context.getSharedPreferences("dialog", Context.MODE_PRIVATE));
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, without reporting
        // failure.
        editor().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        editor().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        editor().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        editor().putBoolean(key, value).apply();
    }

    public void clear() {
        editor().clear().apply();
    }

    public boolean commit() {
        // Returns whether the synchronous write succeeded.
        return editor().commit();
    }

    /**
     * synchronized so that two threads writing at once cannot create two editors for one wrapper.
     */
    private synchronized SharedPreferences.Editor editor() {
        if (mEditor == null) {
            mEditor = mPreferences.edit();
        }
        return mEditor;
    }
}
