package com.obraren.sceneadsdk.core;

import android.view.ViewGroup;

/**
 * Options of an AdWorker: the container that a banner shows in.
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }
}
