package com.quavafen.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts; a single toast replaces the one still showing.
 */
public class ToastUtils {

    private static Toast sToast;

    public static void showSingleToast(Context context, String msg) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
