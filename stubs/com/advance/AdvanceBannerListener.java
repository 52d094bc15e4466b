// Stand-in for the Advance ad SDK's banner listener.
package com.advance;

public interface AdvanceBannerListener {

    void onDislike();

    void onAdShow();

    void onAdFailed();

    void onAdClicked();
}
