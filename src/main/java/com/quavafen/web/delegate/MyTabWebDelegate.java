package com.quavafen.web.delegate;

import android.app.Activity;

/**
 * A web page shown inside another page's activity: its container is that activity.
 */
public class MyTabWebDelegate {

    private final Activity mActivity;

    public MyTabWebDelegate(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }
}
