// Stand-in for the Advance ad SDK's banner: a plain placeholder view in the container; a tap is a click.
package com.advance;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdvanceBanner {

    private final Activity activity;
    private final ViewGroup container;
    private AdvanceBannerListener listener;
    private SdkSupplier supplier;
    private TextView adView;

    public AdvanceBanner(Activity activity, ViewGroup container, String mediaId, String adspotId) {
        this.activity = activity;
        this.container = container;
        this.supplier = new SdkSupplier(adspotId, "bayes");
    }

    /**
     * This size and the refresh interval are ignored, unlike the SDK, which sizes and reloads its
     * banner by them; the placeholder is 120 pixels high.
     */
    public AdvanceBanner setCsjExpressViewAcceptedSize(int widthDp, int heightDp) {
        return this;
    }

    public AdvanceBanner setRefreshInterval(int seconds) {
        return this;
    }

    public AdvanceBanner setAdListener(AdvanceBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public void setDefaultSdkSupplier(SdkSupplier supplier) {
        this.supplier = supplier;
    }

    public void setUseCache(boolean useCache) {
    }

    public void loadAd() {
        if (supplier.fails()) {
            listener.onAdFailed();
            return;
        }
        adView = new TextView(activity);
        adView.setText("广告");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.rgb(0x15, 0x65, 0xc0));
        adView.setOnClickListener(v -> listener.onAdClicked());
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        listener.onAdShow();
    }

    public void destroy() {
        if (adView != null) {
            container.removeView(adView);
        }
    }
}
