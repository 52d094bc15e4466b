package com.obraren.sceneadsdk.ad.data.result;

import android.view.View;

import java.util.List;

/**
 * A native ad of an ad network (its own ad object T): the view the network made for it, or its
 * images.
 */
public class NativeAd<T> {

    private final T origin;
    private final View advancedView;
    private final List<String> imageUrlList;

    public NativeAd(T origin, View advancedView, List<String> imageUrlList) {
        this.origin = origin;
        this.advancedView = advancedView;
        this.imageUrlList = imageUrlList;
    }

    public View getAdvancedView() {
        return advancedView;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }
}
