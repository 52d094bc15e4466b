// Stand-in for the Advance ad SDK's reward video listener.
package com.advance;

public interface AdvanceRewardVideoListener {

    void onAdLoaded(AdvanceRewardVideoItem item);

    void onVideoCached();

    void onVideoComplete();

    void onAdClose();

    void onAdReward();

    void onAdShow();

    void onAdFailed();

    void onAdClicked();
}
