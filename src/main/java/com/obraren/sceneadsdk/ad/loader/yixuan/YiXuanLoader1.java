/*
 * Loads a banner from the Advance SDK into the container given in the worker params and relays its
 * callbacks to the shared ad listener. loadAfterInit builds and configures the AdvanceBanner
 * without requesting anything, and doShow then starts the request with loadAd, so the banner is
 * fetched only when it is shown. A failure destroys the banner before handing off to loadNext and
 * recording the failure with loadFailStat.
 */
package com.obraren.sceneadsdk.ad.loader.yixuan;

import android.app.Activity;
import android.view.ViewGroup;

import com.advance.AdvanceBanner;
import com.advance.AdvanceBannerListener;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.ad.source.AdSource;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.sceneadsdk.core.IAdListener;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.log.LogUtils;
import com.obraren.sceneadsdk.util.graphics.PxUtils;

public class YiXuanLoader1 extends BaseYiXuanLoader{

    /**
     * Set only in loadAfterInit; it stays null if no container was supplied, which is why doShow
     * checks it.
     */
    private AdvanceBanner advanceBanner;

    public YiXuanLoader1(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem config, IAdListener listener, AdWorkerParams params, String positionId) {
        super(activity, adSource, config, listener, params, positionId);
    }

    @Override
    protected void loadAfterInit() {
        // Without a container there is nowhere to place the banner, so the loader gives up at once
        // and moves on through loadNext rather than building an AdvanceBanner.
        if (params == null || params.getBannerContainer() == null){
            LogUtils.loge(null, "YiXuanLoader 加载Banner要一个ViewGroup容器");
            loadNext();
            return;
        }
        advanceBanner = new AdvanceBanner(activity, params.getBannerContainer(), SceneAdSdk.getParams().getMercuryMediaId(), positionId);

        // A default width in dp, kept when the container has not been laid out yet and reports a
        // width of zero or less.
        int acceptW = 640;

        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            // Inner width in pixels: a 1080 px wide container with 20 px padding on each side
            // gives 1080 - 20 - 20 = 1040, which px2dip then turns into the dp width handed to the
            // SDK.
            int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();

            if (width > 0) {
                acceptW = PxUtils.px2dip(width);
            }
        }

        // A height of 0 is passed together with the measured width, and banners rotate every 60
        // seconds.
        advanceBanner.setCsjExpressViewAcceptedSize(acceptW, 0) //期望模板广告view的size,单位dp
                .setRefreshInterval(60) //设置广告轮播时间
                .setAdListener(new AdvanceBannerListener() {
                    @Override
                    public void onDislike() {
                        LogUtils.logi(null,"YiXuan onDislike");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(null,"YiXuan onAdShow");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdFailed() {
                        LogUtils.logi(null,"YiXuan onAdFailed");
                        // The failed banner is destroyed before the next source is tried.
                        advanceBanner.destroy();

                        LogUtils.logi(null, "Mob loadNext: YiXuan onAdFailed");

                        loadNext();

                        loadFailStat("YiXuan onAdFailed");
                    }

                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(null,"YiXuan onAdClicked");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });
        advanceBanner.setDefaultSdkSupplier(getSdkSupplier());
        // Set after the listener and the default supplier, and before doShow calls loadAd.
        advanceBanner.setUseCache(true);
    }

    @Override
    protected void doShow() {
        if (advanceBanner != null) {
            advanceBanner.loadAd();
        }
    }

    @Override
    protected boolean isVideo() {
        return false;
    }

}
