// Stand-in for the Advance ad SDK's full-screen video listener.
package com.advance;

public interface AdvanceFullScreenVideoListener {

    void onAdLoaded(AdvanceFullScreenItem item);

    void onVideoCached();

    void onVideoComplete();

    void onVideoSkipped();

    void onAdClose();

    void onAdShow();

    void onAdFailed();

    void onAdClicked();
}
