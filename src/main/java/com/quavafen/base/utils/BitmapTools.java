/*
 * Encodes a bitmap as PNG bytes in memory.
 */
package com.quavafen.base.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap conversions.
 */
public class BitmapTools {

    /** The bitmap as PNG bytes. */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
