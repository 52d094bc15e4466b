package com.quavafen.base.consts;

import android.os.Environment;

/**
 * Fixed paths.
 */
public interface Constants {

    interface Path {
        /** Where downloaded APKs go. */
        String DOWNLOAD_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/whaleunique/download";
    }
}
