// Stand-in for JD Kepler (a shop service not rebuilt): opening a JD page opens the JD app for the
// URL when it is installed, else answers status 3.
package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {

    private static final WebViewService SERVICE = new WebViewService();

    public static WebViewService getWebViewService() {
        return SERVICE;
    }

    public static class WebViewService {
        public void openAppWebViewPage(Context context, String url, KeplerAttachParameter params, OpenAppAction action) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.jingdong.app.mall");
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                action.onStatus(3, url);
                return;
            }
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            action.onStatus(1, url);
        }
    }

    public static void asyncInitSdk(Application application, String appKey, String appSecret, Object callback) {
    }
}
