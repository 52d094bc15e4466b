package com.obraren.sceneadsdk.core;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * Entry of the scene ad SDK.
 */
public class SceneAdSdk {

    /** This SDK's version code, sent in the request header. */
    private static final int SDK_VERSION_CODE = 1;

    /** The SDK server; -Dwhale.backend points it at the backend stand-in, as for the app. */
    private static final String HOST = "https://test.api-host.example/";

    private static RequestQueue sRequestQueue;
    private static SceneAdParams sParams;
    private static String sDeviceId;

    /**
     * Opens the app's login when an ad page needs a user.
     */
    public interface IGotoLoginHandler {
        void gotoLogin();
    }

    public static void init(Application application, SceneAdParams params) {
        sParams = params;
        // The SDK's views load their images with Universal Image Loader.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        }
    }

    /** The params given to init, or null before it. */
    public static SceneAdParams getParams() {
        return sParams;
    }

    public static String getDeviceId() {
        return sDeviceId;
    }

    public static void deviceId(String deviceId) {
        sDeviceId = deviceId;
    }

    public static void updateActivityChannel(String activityChannel) {
        if (sParams != null) {
            sParams.setActivityChannel(activityChannel);
        }
    }

    public static void updateUserIdentify(String userIdentify) {
        if (sParams != null) {
            sParams.userIdentify = userIdentify;
        }
    }

    public static String getHost() {
        return System.getProperty("whale.backend", HOST);
    }

    /**
     * The one Volley queue of the SDK's requests.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "scene_sdk_volley");
            sRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            sRequestQueue.start();
        }
        return sRequestQueue;
    }

    public static int getAppVersionCode() {
        return SDK_VERSION_CODE;
    }
}
