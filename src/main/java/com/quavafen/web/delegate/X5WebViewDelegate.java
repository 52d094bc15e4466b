package com.quavafen.web.delegate;

import android.app.Activity;

/**
 * A web page shown inside another page's activity: its container is that activity.
 */
public class X5WebViewDelegate {

    private final Activity mActivity;

    public X5WebViewDelegate(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }
}
