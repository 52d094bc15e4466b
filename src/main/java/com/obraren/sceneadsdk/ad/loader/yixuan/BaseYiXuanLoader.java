package com.obraren.sceneadsdk.ad.loader.yixuan;

import android.app.Activity;

import com.advance.SdkSupplier;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.ad.source.AdSource;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.sceneadsdk.core.IAdListener;
import com.obraren.sceneadsdk.log.LogUtils;

/**
 * A loader of one position config item on the YiXuan (Advance) network. A failure hands over to
 * the next item through loadNext.
 */
public abstract class BaseYiXuanLoader {

    private static final String TAG = "YiXuanLoader";

    protected final Activity activity;
    protected final AdSource adSource;
    protected final PositionConfigBean.PositionConfigItem config;
    protected final IAdListener adListener;
    protected final AdWorkerParams params;
    protected final String positionId;
    private Runnable loadNextCallback;

    public BaseYiXuanLoader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem config,
                            IAdListener listener, AdWorkerParams params, String positionId) {
        this.activity = activity;
        this.adSource = adSource;
        this.config = config;
        this.adListener = listener;
        this.params = params;
        this.positionId = positionId;
    }

    /**
     * What loadNext runs: the AdWorker's next item.
     */
    public void setLoadNextCallback(Runnable loadNextCallback) {
        this.loadNextCallback = loadNextCallback;
    }

    /**
     * A video tells when it has loaded; any other ad (a banner) is fetched when shown, so it is
     * ready once set up.
     */
    public void load() {
        loadAfterInit();
        if (!isVideo() && adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public void show() {
        doShow();
    }

    protected abstract void loadAfterInit();

    protected abstract void doShow();

    protected abstract boolean isVideo();

    protected void loadNext() {
        if (loadNextCallback != null) {
            loadNextCallback.run();
        }
    }

    protected void loadFailStat(String msg) {
        LogUtils.loge(TAG, "position " + positionId + " ad spot " + config.getAdId() + ": " + msg);
    }

    protected SdkSupplier getSdkSupplier() {
        return new SdkSupplier(config.getAdId(), config.getSdkTag());
    }
}
