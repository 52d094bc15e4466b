package com.obraren.sceneadsdk.core;

/**
 * What an AdWorker tells its user about the ad it loads and shows.
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onVideoFinish();

    /** The reward is earned. */
    void onStimulateSuccess();

    void onRewardFinish();

    void onSkippedVideo();
}
