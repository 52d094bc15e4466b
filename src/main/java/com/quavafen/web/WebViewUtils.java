package com.quavafen.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * WebView helpers.
 */
public class WebViewUtils {

    /** Runs the JS in the page; the callback, when given, gets its result. */
    public static void evaluateJavascript(WebView webView, String js, ValueCallback<String> callback) {
        if (webView != null && js != null) {
            webView.evaluateJavascript(js.startsWith("javascript:") ? js.substring("javascript:".length()) : js, callback);
        }
    }

    /**
     * Opens a WeChat mini program (its source id and page path; miniType 0 release, 1 test,
     * 2 preview) through WeChat's launch link.
     */
    public static void launchMiniProgram(Context context, String sourceId, String path, int miniType) {
        Uri uri = Uri.parse("weixin://dl/business/").buildUpon()
                .appendQueryParameter("appid", sourceId)
                .appendQueryParameter("path", path)
                .appendQueryParameter("env_version", miniType == 1 ? "trial" : miniType == 2 ? "develop" : "release")
                .build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
