/*
 * Holds one shared DisplayImageOptions that caches images in memory and on disk; getDefaultOption
 * hands out that same instance on every call.
 */
package com.obraren.sceneadsdk.imageLoader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Image display options of the SDK's views.
 */
public class ImageOptionUtils {

    private static final DisplayImageOptions DEFAULT = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static DisplayImageOptions getDefaultOption() {
        return DEFAULT;
    }
}
