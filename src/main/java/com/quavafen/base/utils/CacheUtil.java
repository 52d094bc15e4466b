/*
 * Measures and empties the internal and external cache folders by walking their trees recursively.
 */
package com.quavafen.base.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's caches: the internal and external cache folders.
 */
public class CacheUtil {

    /** Their size, such as "1.25MB". */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        // Divides bytes by 1024 twice: 1310720 bytes gives "1.25MB". Locale.US keeps the decimal
        // separator a dot.
        return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        // getExternalCacheDir returns null when external storage is unavailable, and that case
        // counts as size 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder or on an I/O error, and such a folder
        // adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /** Deletes what the folder holds, keeping the folder. */
    private static void delete(File dir) {
        // Skips a null folder and one that cannot be listed.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete removes only an empty directory.
                delete(child);
                child.delete();
            }
        }
    }
}
