// Stand-in for the Advance ad SDK's loaded full-screen video.
package com.advance;

public interface AdvanceFullScreenItem {

    String getSdkTag();

    void showAd();
}
