package com.obraren.sceneadsdk.util.graphics;

import android.content.res.Resources;

/**
 * Pixel and dp conversions on the screen's density.
 */
public class PxUtils {

    public static int dip2px(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
