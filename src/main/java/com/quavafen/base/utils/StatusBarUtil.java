package com.quavafen.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Status bar looks.
 */
public class StatusBarUtil {

    /**
     * Colours the status bar; a light colour gets dark icons.
     */
    public static void setTranslateByColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
        if (androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Draws the page under a transparent status bar; dark draws its icons dark.
     */
    public static void setTranslate(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
