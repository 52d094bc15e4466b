// Stand-in for Alibaba Baichuan's page opener: loads the URL in the given WebView, else starts an ACTION_VIEW intent.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

/**
 * Show, taoke and extra parameters are ignored, and success is reported as soon as the page opens,
 * whereas Baichuan reports success only after a trade such as adding to cart or paying.
 */
public class AlibcTrade {

    static final String CART_URL = "https://h5.m.taobao.com/mlapp/cart.html";

    public static void openByUrl(Activity activity, String title, String url, WebView webView,
                                 WebViewClient webViewClient, WebChromeClient webChromeClient,
                                 AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                 Map<String, String> exParams, AlibcTradeCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onFailure(-1, "empty url");
            return;
        }
        if (webView != null) {
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            webView.loadUrl(url);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        callback.onTradeSuccess(new AlibcTradeResult(url));
    }

    public static void openByBizCode(Activity activity, AlibcDetailPage page, WebView webView,
                                     WebViewClient webViewClient, WebChromeClient webChromeClient,
                                     String bizCode, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                     Map<String, String> exParams, AlibcTradeCallback callback) {
        String url = "cart".equals(bizCode) ? CART_URL : page.getUrl();
        openByUrl(activity, "", url, webView, webViewClient, webChromeClient, showParams, taokeParams, exParams, callback);
    }
}
