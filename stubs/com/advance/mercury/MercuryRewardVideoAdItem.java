// Stand-in for the Advance ad SDK's Mercury reward video: showing plays it through to its reward.
package com.advance.mercury;

import com.advance.AdvanceRewardVideoItem;
import com.advance.AdvanceRewardVideoListener;

public class MercuryRewardVideoAdItem implements AdvanceRewardVideoItem {

    private final AdvanceRewardVideoListener listener;

    public MercuryRewardVideoAdItem(AdvanceRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public String getSdkTag() {
        return "bayes";
    }

    public void showAD() {
        listener.onAdShow();
        listener.onAdReward();
        listener.onVideoComplete();
        listener.onAdClose();
    }
}
