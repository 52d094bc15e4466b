package com.quavafen.base.utils;

import android.content.Context;

/**
 * Holds the application context, set once when the application attaches its base context.
 */
public class ContextUtil {

    private static final ContextUtil sInstance = new ContextUtil();

    private Context mContext;

    public static ContextUtil get() {
        return sInstance;
    }

    public void initContext(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return mContext;
    }
}
