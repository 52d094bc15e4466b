package com.quavafen.base.download;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads of named files to the public download folder.
 */
public class DownloadManager {

    private static DownloadManager sInstance;

    private final Context mContext;

    public static synchronized DownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private DownloadManager(Context context) {
        mContext = context;
    }

    /**
     * Starts the download of url into path (the public download folder when null), named after
     * the URL's last segment; tag names the download for its caller.
     */
    public long startDowaload(String url, String tag, String path, boolean install) {
        String folder = path != null ? path
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        return QuavafenDownloadManager.download(mContext, url, folder + "/" + Uri.parse(url).getLastPathSegment());
    }
}
