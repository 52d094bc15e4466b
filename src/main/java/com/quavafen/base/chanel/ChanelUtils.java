/*
 * Reads the integer "CHANNEL" meta-data from the app's own manifest entry. A missing meta-data
 * bundle, a missing key or a failed package lookup each give 0.
 */
package com.quavafen.base.chanel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The build's channel, from the manifest's "CHANNEL" meta-data (0 when it has none).
 */
public class ChanelUtils {

    public static int getChannelID(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? 0 : info.metaData.getInt("CHANNEL", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
