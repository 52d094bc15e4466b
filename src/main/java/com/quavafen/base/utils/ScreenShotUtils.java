package com.quavafen.base.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Screenshots of an activity's window.
 */
public class ScreenShotUtils {

    /** The part of the window from (x, y) of this size; the whole window when the size is 0. */
    public static Bitmap takeScreenShot(Activity activity, int x, int y, int width, int height) {
        View root = activity.getWindow().getDecorView();
        Bitmap full = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(full));
        if (width <= 0 || height <= 0) {
            return full;
        }
        return Bitmap.createBitmap(full, x, y, Math.min(width, full.getWidth() - x), Math.min(height, full.getHeight() - y));
    }
}
