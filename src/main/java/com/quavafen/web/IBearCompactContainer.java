package com.quavafen.web;

import android.view.View;

/**
 * The title bar calls of the newer pages.
 */
public interface IBearCompactContainer {

    /** type 1: an icon, 2: an image (src). */
    void addBearCompactRightButton(int type, String src, String textColor, View.OnClickListener listener);

    void setBearCompactTitleStyle(String tint, String titleColor, String background, String leftIcon, String endTint);
}
