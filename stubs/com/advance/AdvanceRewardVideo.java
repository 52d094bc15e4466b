// Stand-in for the Advance ad SDK's reward video: a "bayes" supplier gives a Mercury item that plays at once.
package com.advance;

import android.app.Activity;

import com.advance.mercury.MercuryRewardVideoAdItem;

public class AdvanceRewardVideo extends AdvanceVideo<AdvanceRewardVideoListener> {

    public AdvanceRewardVideo(Activity activity, String mediaId, String adspotId) {
        super(adspotId);
    }

    public void loadAd() {
        if (supplier.fails()) {
            listener.onAdFailed();
            return;
        }
        final String tag = supplier.sdkTag;
        listener.onAdLoaded("bayes".equals(tag) ? new MercuryRewardVideoAdItem(listener) : () -> tag);
        listener.onVideoCached();
    }
}
