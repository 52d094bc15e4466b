/*
 * Loads a full-screen video through the Advance SDK and relays its events, including skips, to the
 * shared ad listener. loadAfterInit clears the ready flag, attaches a listener to a new
 * AdvanceFullScreenVideo and starts the request. onAdLoaded keeps the returned item and hands off
 * to loadNext when its SDK tag is not "bayes". onVideoCached sets the flag and reports onAdLoaded
 * for a "bayes" item.
 * doShow plays the stored item only once that flag is set.
 */
package com.obraren.sceneadsdk.ad.loader.yixuan;

import android.app.Activity;

import com.advance.AdvanceFullScreenItem;
import com.advance.AdvanceFullScreenVideo;
import com.advance.AdvanceFullScreenVideoListener;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.ad.source.AdSource;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.sceneadsdk.core.IAdListener;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.log.LogUtils;

public class YiXuanLoader6 extends BaseYiXuanLoader {

    /**
     * Filled in by the SDK's onAdLoaded callback; doShow treats null as nothing loaded yet.
     */
    private AdvanceFullScreenItem advanceFullScreenItem;
    /**
     * Set by onVideoCached; cleared at the start of every load and when an item with a tag other
     * than "bayes" arrives.
     */
    private boolean isReady = false;

    public YiXuanLoader6(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem config, IAdListener listener, AdWorkerParams params, String positionId) {
        super(activity, adSource, config, listener, params, positionId);
    }

    @Override
    protected void loadAfterInit() {
        // Reset before the new request so that a stale cached item from an earlier load cannot
        // pass the check in doShow.
        isReady = false;
        String mediaId = SceneAdSdk.getParams().getMercuryMediaId();
        // Created fresh on each load and held only as a local, so later events reach this loader
        // only through the listener below.
        AdvanceFullScreenVideo advanceFullScreenVideo = new AdvanceFullScreenVideo(activity, mediaId, positionId);

        advanceFullScreenVideo.setDefaultSdkSupplier(getSdkSupplier());
        advanceFullScreenVideo.setAdListener(new AdvanceFullScreenVideoListener() {

            @Override
            public void onAdLoaded(AdvanceFullScreenItem advanceFullScreenItem) {

                YiXuanLoader6.this.advanceFullScreenItem = advanceFullScreenItem;

                LogUtils.logi(null,"YiXuanLoader onAdLoaded");

                //判断视频广告类型，如果不是 SDK_TAG_MERCURY 的广告则加载下一个
                if (!"bayes".equals(advanceFullScreenItem.getSdkTag())) {
                    loadNext();
                    LogUtils.logi(null,"onAdLoaded 加载非 SDK_TAG_MERCURY 广告");
                    isReady = false;
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils.logi(null,"YiXuanLoader onVideoCached");
                // An item handed on to the next source in onAdLoaded is neither ready nor reported.
                if (!"bayes".equals(advanceFullScreenItem.getSdkTag())) {
                    return;
                }
                // Becoming ready here is what lets doShow play, and the upward onAdLoaded is sent
                // only at this point.
                isReady = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logi(null,"YiXuanLoader onVideoComplete");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoSkipped() {
                LogUtils.logi(null,"YiXuanLoader onVideoSkipped");
                if (adListener != null) {
                    // A skip is passed on separately; whether onVideoComplete also fires for a
                    // skipped video depends on the SDK.
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onAdClose() {
                LogUtils.logi(null,"YiXuanLoader onAdClosed");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShow() {
                LogUtils.logi(null,"YiXuanLoader onAdShow");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdFailed() {
                LogUtils.logi(null,"YiXuanLoader onAdFailed");
                // The next source is tried before the failure is recorded.
                loadNext();

                loadFailStat("onAdFailed");
                LogUtils.logi(null,"YiXuanLoader onAdFailed");
            }

            @Override
            public void onAdClicked() {
                LogUtils.logi(null,"YiXuanLoader onAdClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });
        advanceFullScreenVideo.loadAd();
    }

    @Override
    protected void doShow() {
        // Calling this before the video is cached, or with no item loaded, does nothing.
        if (advanceFullScreenItem != null && isReady) {
            advanceFullScreenItem.showAd();
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

}
