package com.quavafen.base.provider;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The main module's provider, routed at PATH.
 */
public interface IMainService extends IProvider {

    String PATH = "/main/provider/MainService";

    /**
     * Opens the page an Action JSON leads to.
     */
    void comSkipwithWebview(Context context, String actionJson, WebView webView);
}
