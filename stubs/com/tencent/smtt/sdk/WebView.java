// Stand-in for Tencent X5's WebView: the system WebView, so the JS bridge really runs.
package com.tencent.smtt.sdk;

import android.content.Context;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }
}
