package com.quavafen.base.provider;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.base.data.LoadDataCallback;

/**
 * The main module's provider, routed at PATH.
 */
public interface IMainService extends IProvider {

    String PATH = "/main/provider/MainService";

    /**
     * Opens the page an Action JSON leads to.
     */
    void comSkipwithWebview(Context context, String actionJson, WebView webView);

    /** Opens a route, or a web page when it is a URL. */
    void comSkip4Casar(Context context, String url);

    /** Asks the server for the user of this token; the callback gets a CasarLoginResult. */
    void getUserInfo(String accessToken, LoadDataCallback callback);
}
