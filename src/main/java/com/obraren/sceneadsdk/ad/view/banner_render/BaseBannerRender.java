package com.obraren.sceneadsdk.ad.view.banner_render;

import com.obraren.sceneadsdk.ad.data.result.NativeAd;

/**
 * Shows a native ad as a banner.
 */
public abstract class BaseBannerRender {

    public abstract void render(NativeAd<?> nativeAd);
}
