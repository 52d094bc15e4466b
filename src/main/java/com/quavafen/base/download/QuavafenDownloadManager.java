package com.quavafen.base.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * APK downloads through the system download manager.
 */
public class QuavafenDownloadManager {

    /**
     * Starts downloading the URL to the file path; returns the download id.
     */
    public static long download(Context context, String url, String filePath) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setDestinationUri(Uri.fromFile(new File(filePath)))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        return ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    public static boolean deleteApk(String filePath) {
        return new File(filePath).delete();
    }
}
