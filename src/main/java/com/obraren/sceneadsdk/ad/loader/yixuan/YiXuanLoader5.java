/*
 * Loads a rewarded video through the Advance SDK and relays its playback, reward, click and close
 * events to the shared ad listener. loadAfterInit clears the ready flag, registers a listener and
 * starts the request. The listener fills in the loaded item and the flag: onAdLoaded stores the
 * item and, if its SDK tag is not "bayes", moves on with loadNext; onVideoCached marks a "bayes"
 * item ready and reports onAdLoaded upward. doShow reads this shared state and plays only a cached
 * Mercury item.
 */
package com.obraren.sceneadsdk.ad.loader.yixuan;

import android.app.Activity;

import com.advance.AdvanceRewardVideo;
import com.advance.AdvanceRewardVideoItem;
import com.advance.AdvanceRewardVideoListener;
import com.advance.mercury.MercuryRewardVideoAdItem;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.ad.source.AdSource;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.sceneadsdk.core.IAdListener;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.log.LogUtils;

public class YiXuanLoader5 extends BaseYiXuanLoader {

    /**
     * Written from the SDK's onAdLoaded callback and read by doShow; it is null until the first
     * load answers.
     */
    private AdvanceRewardVideoItem advanceRewardVideoItem;
    /**
     * True only between onVideoCached and the next loadAfterInit or a non-"bayes" onAdLoaded;
     * doShow refuses to play while it is false.
     */
    private boolean isReady = false;

    public YiXuanLoader5(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem config, IAdListener listener, AdWorkerParams params, String positionId) {
        super(activity, adSource, config, listener, params, positionId);
    }

    @Override
    protected void loadAfterInit() {
        // Cleared first so that a reload never shows a video that was cached on an earlier
        // request.
        isReady = false;
        String mediaId = SceneAdSdk.getParams().getMercuryMediaId();
        AdvanceRewardVideo advanceRewardVideo = new AdvanceRewardVideo(activity, mediaId, positionId);

        advanceRewardVideo.setDefaultSdkSupplier(getSdkSupplier());
        advanceRewardVideo.setAdListener(new AdvanceRewardVideoListener() {
            /**
             * 客户端判断广告类型回调
             */
            @Override
            public void onAdLoaded(AdvanceRewardVideoItem advanceRewardVideoItem) {
                // The item is stored even when its tag is not accepted; the ready flag is what
                // keeps doShow from playing it.
                YiXuanLoader5.this.advanceRewardVideoItem = advanceRewardVideoItem;

                LogUtils.logi(null,"YiXuanLoader onAdLoaded");

                //判断视频广告类型，如果不是 SDK_TAG_MERCURY 的广告则加载下一个
                if (!"bayes".equals(advanceRewardVideoItem.getSdkTag())) {
                    loadNext();
                    LogUtils.logi(null,"onAdLoaded 加载非 SDK_TAG_MERCURY 广告");
                    isReady = false;
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils.logi(null,"YiXuanLoader onVideoCached");
                // An item handed on to the next source in onAdLoaded is neither ready nor reported.
                if (!"bayes".equals(advanceRewardVideoItem.getSdkTag())) {
                    return;
                }
                // Marks the item playable; the listener hears onAdLoaded only at this point, after
                // caching, not when onAdLoaded arrives from the SDK.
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
            public void onAdClose() {
                LogUtils.logi(null,"YiXuanLoader onAdClosed");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdReward() {
                LogUtils.logi(null,"YiXuanLoader onAdReward");
                if (adListener != null) {
                    adListener.onRewardFinish();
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
                // Gives the next source a chance first, then records the failure.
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

        // 加载广告
        advanceRewardVideo.loadAd();
    }

    @Override
    protected void doShow() {
        // 展示广告
        if (advanceRewardVideoItem != null && isReady && advanceRewardVideoItem instanceof MercuryRewardVideoAdItem) {
            ((MercuryRewardVideoAdItem) advanceRewardVideoItem).showAD();
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

}
