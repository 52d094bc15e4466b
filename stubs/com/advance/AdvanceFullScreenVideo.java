// Stand-in for the Advance ad SDK's full-screen video: showing plays it, or skips it with -Dwhale.advance.skip=true.
package com.advance;

import android.app.Activity;

public class AdvanceFullScreenVideo extends AdvanceVideo<AdvanceFullScreenVideoListener> {

    public AdvanceFullScreenVideo(Activity activity, String mediaId, String adspotId) {
        super(adspotId);
    }

    public void loadAd() {
        if (supplier.fails()) {
            listener.onAdFailed();
            return;
        }
        final String tag = supplier.sdkTag;
        listener.onAdLoaded(new AdvanceFullScreenItem() {
            @Override
            public String getSdkTag() {
                return tag;
            }

            @Override
            public void showAd() {
                listener.onAdShow();
                if (Boolean.getBoolean("whale.advance.skip")) {
                    listener.onVideoSkipped();
                } else {
                    listener.onVideoComplete();
                }
                listener.onAdClose();
            }
        });
        listener.onVideoCached();
    }
}
